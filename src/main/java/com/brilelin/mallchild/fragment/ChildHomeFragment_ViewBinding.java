/*
 * Binds ChildHomeFragment's views and click handlers, and releases them again. The constructor
 * looks up each required view in the source layout and stores it in the fragment's fields. It
 * sends clicks on the search bar, the new button and the back-to-top button to onViewClicked.
 * unbind reverses this once: it nulls the fragment's view fields and removes the listeners.
 */
package com.brilelin.mallchild.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelin.frame.widget.VpSwipeRefreshLayout;
import com.brilelin.mallchild.R;

public class ChildHomeFragment_ViewBinding implements Unbinder {
  private ChildHomeFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners; only the search bar
   * also has a fragment field.
   */
  private View rlSearchView;
  private View tvNewView;
  private View ivTopView;

  @UiThread
  public ChildHomeFragment_ViewBinding(final ChildHomeFragment target, View source) {
    this.target = target;

    View view;
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", VpSwipeRefreshLayout.class);
    // The search bar is looked up once and used both as the rl_search field and as a click source.
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rl_search' and method 'onViewClicked'");
    target.rl_search = Utils.castView(view, R.id.rl_search, "field 'rl_search'", LinearLayout.class);
    rlSearchView = view;
    // ButterKnife's debouncing listener ignores a click that follows another too closely, so a
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llStoreInfo = Utils.findRequiredViewAsType(source, R.id.ll_store_info, "field 'llStoreInfo'", LinearLayout.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.tv_storeName, "field 'storeName'", TextView.class);
    target.storeImage = Utils.findRequiredViewAsType(source, R.id.iv_storeImage, "field 'storeImage'", ImageView.class);
    // The new and back-to-top buttons bind only their click handler, with no fragment field.
    view = Utils.findRequiredView(source, R.id.tv_new, "method 'onViewClicked'");
    tvNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top, "method 'onViewClicked'");
    ivTopView = view;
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
    ChildHomeFragment target = this.target;
    // A second call throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields makes late network callbacks in the fragment see null views; getList
    // checks llStoreInfo and getHead checks refresh.
    target.rvGoods = null;
    target.refresh = null;
    target.rl_search = null;
    target.llStoreInfo = null;
    target.storeName = null;
    target.storeImage = null;

    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    tvNewView.setOnClickListener(null);
    tvNewView = null;
    ivTopView.setOnClickListener(null);
    ivTopView = null;
  }
}
