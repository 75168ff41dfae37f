/*
 * Binds the fragment's three view fields to views found by id in the inflated root, and nulls them
 * again on unbind. findRequiredViewAsType fails with an exception that names the field when the id
 * is missing or the type does not match.
 */
package com.brilelin.mallchild.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilelin.frame.widget.VpSwipeRefreshLayout;
import com.brilelin.mallchild.R;

public class HomeRecommendGoodsFragment_ViewBinding implements Unbinder {
  private HomeRecommendGoodsFragment target;

  @UiThread
  public HomeRecommendGoodsFragment_ViewBinding(HomeRecommendGoodsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.child_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", VpSwipeRefreshLayout.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecommendGoodsFragment target = this.target;
    // A second unbind throws. target is cleared first, so this binding cannot be reused.
    // Afterwards the fragment's view fields are null, which is why the scroll listener checks
    // tvTop.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvTop = null;
  }
}
