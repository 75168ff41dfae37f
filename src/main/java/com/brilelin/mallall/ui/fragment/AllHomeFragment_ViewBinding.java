/*
 * Connects AllHomeFragment's annotated fields and click handler to views in an inflated layout,
 * and later disconnects them. The constructor looks up each view by id, stores the four bound
 * views into the fragment, and routes clicks on search, top, go-back and back to onViewClicked.
 * unbind may run only once; it clears the fragment fields and every listener set here.
 */
package com.brilelin.mallall.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelin.frame.widget.VpSwipeRefreshLayout;
import com.brilelin.mallall.R;

public class AllHomeFragment_ViewBinding implements Unbinder {
  private AllHomeFragment target;

  /**
   * Kept so unbind can detach listeners; go-back and back have no fragment field, only these
   * references.
   */
  private View rlSearchView;

  private View ivTopView;

  private View tvGoBackView;

  private View ivBackView;

  @UiThread
  public AllHomeFragment_ViewBinding(final AllHomeFragment target, View source) {
    this.target = target;

    View view;
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", VpSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rl_search' and method 'onViewClicked'");
    target.rl_search = Utils.castView(view, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    rlSearchView = view;
    // The debouncing listener drops a click that follows right after another, so rapid taps reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'iv_top' and method 'onViewClicked'");
    target.iv_top = Utils.castView(view, R.id.iv_top, "field 'iv_top'", ImageView.class);
    ivTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_back, "method 'onViewClicked'");
    tvGoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllHomeFragment target = this.target;
    // A second unbind throws instead of acting on references that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGoods = null;
    target.refresh = null;
    target.rl_search = null;
    target.iv_top = null;

    // Detaching the listeners drops their references to the fragment.
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    ivTopView.setOnClickListener(null);
    ivTopView = null;
    tvGoBackView.setOnClickListener(null);
    tvGoBackView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
