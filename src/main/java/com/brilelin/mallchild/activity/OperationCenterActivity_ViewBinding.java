/*
 * Connects six OperationCenterActivity view fields, including the search box and the address
 * label, to views looked up by id, casting each to the field's type, and clears them again in
 * unbind. Either constructor must run on the UI thread after the layout is set; the one-argument
 * form searches the window's decor view.
 */
package com.brilelin.mallchild.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilelin.frame.widget.ClearEditText;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;
import com.brilelin.mallchild.R;

public class OperationCenterActivity_ViewBinding implements Unbinder {
  private OperationCenterActivity target;

  @UiThread
  public OperationCenterActivity_ViewBinding(OperationCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperationCenterActivity_ViewBinding(OperationCenterActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is not found under source or the view has
    // another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh_search_results, "field 'mRefresh'", VpSwipeRefreshLayout.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
    target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperationCenterActivity target = this.target;
    // A second call throws, because the first call nulls target before it clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefresh = null;
    target.tv_back = null;
    target.tv_title_bar = null;
    target.etSearch = null;
    target.tvAddr = null;
  }
}
