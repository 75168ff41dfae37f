/*
 * Connects CollegeItemFragment to its layout: finds the four views by id in the given root, stores
 * them in the fragment's fields, and sends taps on tv_top to onViewClicked through a debouncing
 * listener. unbind clears those fields and the listener, and a second unbind throws.
 */
package com.brilelin.tokersold.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelin.frame.widget.VpSwipeRefreshLayout;
import com.brilelin.tokersold.R;

public class CollegeItemFragment_ViewBinding implements Unbinder {
  private CollegeItemFragment target;

  /**
   * Holds the tv_top view so unbind can remove its click listener.
   */
  private View view7f0b0441;

  @UiThread
  public CollegeItemFragment_ViewBinding(final CollegeItemFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field description if the view is absent or of another
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", VpSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_top, "field 'tvTop' and method 'onViewClicked'");
    target.tvTop = Utils.castView(view, R.id.tv_top, "field 'tvTop'", TextView.class);
    view7f0b0441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollegeItemFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvTop = null;
    target.rlParent = null;

    view7f0b0441.setOnClickListener(null);
    view7f0b0441 = null;
  }
}
