/*
 * Connects the activity's layout views to its fields and its click handlers. The two-argument
 * constructor looks up each id in `source`, casts it into the matching field, and for clickable
 * views attaches a `DebouncingOnClickListener` that forwards to `onViewClicked`.
 * `findRequiredView` and `findRequiredViewAsType` fail when an id is missing from `source`, so the
 * layout must already be in place when binding. `unbind` clears every field and detaches the six
 * click listeners.
 */
package com.garberia.social.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garberia.social.R;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;

public class ActivitySquareListActivity_ViewBinding implements Unbinder {
  private ActivitySquareListActivity target;

  /**
   * The six clicked views are kept here only so that `unbind` can detach their listeners.
   */
  private View tvBackView;

  private View tvRightView;

  private View llCityView;

  private View llTimeView;

  private View llNewView;

  private View llSortView;

  @UiThread
  public ActivitySquareListActivity_ViewBinding(ActivitySquareListActivity target) {
    // Binds against the activity's decor view, so ids are searched through the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySquareListActivity_ViewBinding(final ActivitySquareListActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need the view; it is used in the
    // error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // All clickable views share one handler, and `onViewClicked` tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", ImageView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.tvActivityNum = Utils.findRequiredViewAsType(source, R.id.tv_activity_num, "field 'tvActivityNum'", TextView.class);
    target.llActivity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onViewClicked'");
    target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    llCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llChoice = Utils.findRequiredViewAsType(source, R.id.ll_choice, "field 'llChoice'", LinearLayout.class);
    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", VpSwipeRefreshLayout.class);
    // `ll_new` and `ll_sort` have no matching field in the activity; only their click handler is
    // bound.
    view = Utils.findRequiredView(source, R.id.ll_new, "method 'onViewClicked'");
    llNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sort, "method 'onViewClicked'");
    llSortView = view;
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
    ActivitySquareListActivity target = this.target;
    // A second `unbind` throws, because `target` was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // `target` is cleared before the fields, so a failure partway through still marks the binding
    // as used.
    this.target = null;

    // Nulling these fields is what makes the activity's `rvNews == null` check drop late
    // responses.
    target.tvBack = null;
    target.tvTitleBar = null;
    target.tvRight = null;
    target.rlTitleBar = null;
    target.tvActivityNum = null;
    target.llActivity = null;
    target.tvCity = null;
    target.tvNew = null;
    target.tvSort = null;
    target.llCity = null;
    target.tvTime = null;
    target.llTime = null;
    target.llChoice = null;
    target.rvNews = null;
    target.refreshLayout = null;

    // Listeners are removed so the views no longer hold the forwarding callbacks that reference
    // the activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llCityView.setOnClickListener(null);
    llCityView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
    llNewView.setOnClickListener(null);
    llNewView = null;
    llSortView.setOnClickListener(null);
    llSortView = null;
  }
}
