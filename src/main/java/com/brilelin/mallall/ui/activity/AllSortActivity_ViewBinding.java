/*
 * Binds AllSortActivity's views into its fields and routes clicks on four of them to
 * onViewClicked. The constructor finds each view by id in the source root, casts it to the
 * declared type and assigns it to the target field. For each clickable view it also keeps a
 * private reference, so unbind can detach the listener. unbind may run only once; after it the
 * target's view fields are null again.
 */
package com.brilelin.mallall.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelin.frame.widget.VpSwipeRefreshLayout;
import com.brilelin.mallall.R;

/**
 * ButterKnife binding for AllSortActivity's @BindView fields and its @OnClick method, in the form
 * of the other checked-in *_ViewBinding files (this one was not checked in).
 */
public class AllSortActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; that null is how a second unbind is detected.
   */
  private AllSortActivity target;

  /**
   * The four private *View fields keep the clickable views only so that unbind can clear their
   * listeners.
   */
  private View ivBackView;

  private View tvAllView;

  private View tvPriceView;

  private View tvNewProductView;

  @UiThread
  public AllSortActivity_ViewBinding(final AllSortActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the text passed in names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap runs onViewClicked once; the
    // clicked view is passed on so one method can serve all four.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are found and cast in one step and are not kept privately,
    // because unbind has no listener to remove from them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvSorts = Utils.findRequiredViewAsType(source, R.id.rv_sorts, "field 'rvSorts'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onViewClicked'");
    target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    tvPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_product, "field 'tvNewProduct' and method 'onViewClicked'");
    target.tvNewProduct = Utils.castView(view, R.id.tv_new_product, "field 'tvNewProduct'", TextView.class);
    tvNewProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", VpSwipeRefreshLayout.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllSortActivity target = this.target;
    // A second unbind fails fast instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvSorts = null;
    target.tvAll = null;
    target.tvPrice = null;
    target.tvNewProduct = null;
    target.refresh = null;
    target.rvGoods = null;

    // Removing the listeners drops the anonymous classes, which hold the activity through the
    // captured target, so the views no longer keep it reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvPriceView.setOnClickListener(null);
    tvPriceView = null;
    tvNewProductView.setOnClickListener(null);
    tvNewProductView = null;
  }
}
