/*
 * Connects SearchResultsGoodsActivity's view fields to the views found under the given source
 * root, and routes clicks from sixteen views to its single onViewClicked method. The constructor
 * finds each view, casts it to its field's type and stores it on the target. Each clickable view
 * is also kept in a private field here, so its listener can still be removed after the target's
 * fields are cleared. unbind runs once: it nulls the target's fields, then detaches every
 * listener; a second call throws.
 */
package com.brilelin.mallchild.activity;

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

/**
 * ButterKnife binding for SearchResultsGoodsActivity, in the form of the other checked-in *_ViewBinding
 * files (this one was not checked in). The activity names its ids by number; public.xml pins the R.id
 * names used here to those numbers. Every clickable view goes to onViewClicked.
 */
public class SearchResultsGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; null here means the bindings are already
   * cleared.
   */
  private SearchResultsGoodsActivity target;

  /**
   * These private view fields exist only so unbind can reach each clicked view. unbind nulls the
   * target's fields before removing listeners, and search_layout has no target field at all.
   */
  private View llParentViewView;

  private View llPullViewView;

  private View llSortSynthesiseView;

  private View tvSortSynthesiseView;

  private View tvSortNewView;

  private View llSortPriceView;

  private View tvSortPriceView;

  private View llSortSalesVolumeView;

  private View tvSortSalesVolumeView;

  private View tvPullSynthesiseView;

  private View tvPullNewView;

  private View tvPullHotView;

  private View ivViewView;

  private View tvBackView;

  private View tvTopView;

  /**
   * The only reference kept to search_layout, since no field on the activity receives it.
   */
  private View searchLayoutView;

  /**
   * Annotated for the UI thread. findRequiredView throws IllegalStateException if an id is missing
   * from source, and castView throws if the view has another type. The quoted strings are only
   * used in those error messages.
   */
  @UiThread
  public SearchResultsGoodsActivity_ViewBinding(final SearchResultsGoodsActivity target, View source) {
    this.target = target;

    // Reused for every clickable view. It holds the found view just long enough to cast it into
    // the target, keep it for unbind and attach the listener.
    View view;
    // Views without a click binding are found and cast in one step; only the clickable ones go
    // through the separate find, cast and keep sequence.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh_search_results, "field 'refreshLayout'", VpSwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // A clickable view is first found untyped, so the same View object can be cast into the target
    // field and also stored for unbind.
    view = Utils.findRequiredView(source, R.id.ll_parent_view, "field 'llParentView' and method 'onViewClicked'");
    target.llParentView = Utils.castView(view, R.id.ll_parent_view, "field 'llParentView'", LinearLayout.class);
    llParentViewView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the one being handled
    // is done, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. All sixteen listeners call the same method, so onViewClicked
        // must tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pull_view, "field 'llPullView' and method 'onViewClicked'");
    target.llPullView = Utils.castView(view, R.id.ll_pull_view, "field 'llPullView'", LinearLayout.class);
    llPullViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each ll_sort_* container and its tv_sort_* label get their own listener. A tap reaches
    // onViewClicked with whichever view received it, so both ids must be handled.
    view = Utils.findRequiredView(source, R.id.ll_sort_synthesise, "field 'llSortSynthesise' and method 'onViewClicked'");
    target.llSortSynthesise = Utils.castView(view, R.id.ll_sort_synthesise, "field 'llSortSynthesise'", LinearLayout.class);
    llSortSynthesiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_synthesise, "field 'tvSortSynthesise' and method 'onViewClicked'");
    target.tvSortSynthesise = Utils.castView(view, R.id.tv_sort_synthesise, "field 'tvSortSynthesise'", TextView.class);
    tvSortSynthesiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_new, "field 'tvSortNew' and method 'onViewClicked'");
    target.tvSortNew = Utils.castView(view, R.id.tv_sort_new, "field 'tvSortNew'", TextView.class);
    tvSortNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sort_price, "field 'llSortPrice' and method 'onViewClicked'");
    target.llSortPrice = Utils.castView(view, R.id.ll_sort_price, "field 'llSortPrice'", LinearLayout.class);
    llSortPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_price, "field 'tvSortPrice' and method 'onViewClicked'");
    target.tvSortPrice = Utils.castView(view, R.id.tv_sort_price, "field 'tvSortPrice'", TextView.class);
    tvSortPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The price icon is bound with no listener, so it is only a field on the activity.
    target.ivSortPrice = Utils.findRequiredViewAsType(source, R.id.iv_sort_price, "field 'ivSortPrice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_sort_sales_volume, "field 'llSortSalesVolume' and method 'onViewClicked'");
    target.llSortSalesVolume = Utils.castView(view, R.id.ll_sort_sales_volume, "field 'llSortSalesVolume'", LinearLayout.class);
    llSortSalesVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_sales_volume, "field 'tvSortSalesVolume' and method 'onViewClicked'");
    target.tvSortSalesVolume = Utils.castView(view, R.id.tv_sort_sales_volume, "field 'tvSortSalesVolume'", TextView.class);
    tvSortSalesVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sales icon, like the price icon, is bound without a click handler.
    target.ivSortSales = Utils.findRequiredViewAsType(source, R.id.iv_sort_sales, "field 'ivSortSales'", ImageView.class);
    // The three tv_pull_* texts each get their own listener and reach onViewClicked with their own
    // ids.
    view = Utils.findRequiredView(source, R.id.tv_pull_synthesise, "field 'tvPullSynthesise' and method 'onViewClicked'");
    target.tvPullSynthesise = Utils.castView(view, R.id.tv_pull_synthesise, "field 'tvPullSynthesise'", TextView.class);
    tvPullSynthesiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pull_new, "field 'tvPullNew' and method 'onViewClicked'");
    target.tvPullNew = Utils.castView(view, R.id.tv_pull_new, "field 'tvPullNew'", TextView.class);
    tvPullNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pull_hot, "field 'tvPullHot' and method 'onViewClicked'");
    target.tvPullHot = Utils.castView(view, R.id.tv_pull_hot, "field 'tvPullHot'", TextView.class);
    tvPullHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_view, "field 'ivView' and method 'onViewClicked'");
    target.ivView = Utils.castView(view, R.id.iv_view, "field 'ivView'", ImageView.class);
    ivViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toolbar is display-only; its clickable children tv_back and tv_top are bound separately
    // below.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top, "field 'tvTop' and method 'onViewClicked'");
    target.tvTop = Utils.castView(view, R.id.tv_top, "field 'tvTop'", TextView.class);
    tvTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener. The field name tv_keyword is used exactly as the activity declares
    // it.
    target.tv_keyword = Utils.findRequiredViewAsType(source, R.id.tv_keyword, "field 'tv_keyword'", TextView.class);
    // The one binding with a method but no field: the description names only onViewClicked, and no
    // target field receives the view.
    view = Utils.findRequiredView(source, R.id.search_layout, "method 'onViewClicked'");
    searchLayoutView = view;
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
    // The target is copied to a local so the field can be nulled before the work. Any later unbind
    // then finds null and throws.
    SearchResultsGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any of these fields read from the activity are null, so the activity must not
    // touch them once unbind has run.
    target.refreshLayout = null;
    target.recyclerView = null;
    target.llParentView = null;
    target.llPullView = null;
    target.llSortSynthesise = null;
    target.tvSortSynthesise = null;
    target.tvSortNew = null;
    target.llSortPrice = null;
    target.tvSortPrice = null;
    target.ivSortPrice = null;
    target.llSortSalesVolume = null;
    target.tvSortSalesVolume = null;
    target.ivSortSales = null;
    target.tvPullSynthesise = null;
    target.tvPullNew = null;
    target.tvPullHot = null;
    target.ivView = null;
    target.toolbar = null;
    target.tvBack = null;
    target.tvTop = null;
    target.tv_keyword = null;

    // Each listener is an anonymous class that captures target, so it is detached here and the
    // view reference dropped.
    llParentViewView.setOnClickListener(null);
    llParentViewView = null;
    llPullViewView.setOnClickListener(null);
    llPullViewView = null;
    llSortSynthesiseView.setOnClickListener(null);
    llSortSynthesiseView = null;
    tvSortSynthesiseView.setOnClickListener(null);
    tvSortSynthesiseView = null;
    tvSortNewView.setOnClickListener(null);
    tvSortNewView = null;
    llSortPriceView.setOnClickListener(null);
    llSortPriceView = null;
    tvSortPriceView.setOnClickListener(null);
    tvSortPriceView = null;
    llSortSalesVolumeView.setOnClickListener(null);
    llSortSalesVolumeView = null;
    tvSortSalesVolumeView.setOnClickListener(null);
    tvSortSalesVolumeView = null;
    tvPullSynthesiseView.setOnClickListener(null);
    tvPullSynthesiseView = null;
    tvPullNewView.setOnClickListener(null);
    tvPullNewView = null;
    tvPullHotView.setOnClickListener(null);
    tvPullHotView = null;
    ivViewView.setOnClickListener(null);
    ivViewView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvTopView.setOnClickListener(null);
    tvTopView = null;
    // search_layout is cleared through its private field, the only reference this binding has to
    // it.
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
  }
}
