/*
 * Looks up eight views of the fragment's layout into its fields. It puts a debounced click
 * listener on four of them: back, tvTop, find and the toolbar. Each listener calls the fragment's
 * single onViewClicked with the clicked view, so that method must tell them apart by id. The
 * clickable views are also kept in this object's own fields, so unbind can detach their listeners
 * after the target's fields are nulled. The target field marks whether the binding is still live.
 */
package com.garberia.social.ui.fragment;

import android.view.View;
import android.widget.ImageView;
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

/**
 * Binds the views of MomentFragment and routes the toolbar clicks to onViewClicked; unbind must
 * run at most once.
 */
public class MomentFragment_ViewBinding implements Unbinder {
  private MomentFragment target;

  /**
   * Held only so unbind can remove this view's click listener; the three view fields below serve
   * the same purpose.
   */
  private View tvTopView;

  private View ivBackView;

  private View ivFindView;

  private View rlToolbarView;

  @UiThread
  public MomentFragment_ViewBinding(final MomentFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped first so the listener can be set on it,
    // then cast into the fragment's field.
    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", VpSwipeRefreshLayout.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'rlParent'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_moment, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView throws if the view found under iv_back is not an ImageView, naming the field in the
    // message.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_top, "field 'tvTop' and method 'onViewClicked'");
    target.tvTop = Utils.castView(view, R.id.tv_top, "field 'tvTop'", TextView.class);
    tvTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_find, "field 'ivFind' and method 'onViewClicked'");
    target.ivFind = Utils.castView(view, R.id.iv_find, "field 'ivFind'", ImageView.class);
    ivFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar' and method 'onViewClicked'");
    target.rlToolbar = Utils.castView(view, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    rlToolbarView = view;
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
    MomentFragment target = this.target;
    // A second unbind finds target null and throws, so the fields below are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rlParent = null;
    target.recyclerView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvTop = null;
    target.ivFind = null;
    target.rlToolbar = null;

    // Detaching the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer reference it.
    tvTopView.setOnClickListener(null);
    tvTopView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivFindView.setOnClickListener(null);
    ivFindView = null;
    rlToolbarView.setOnClickListener(null);
    rlToolbarView = null;
  }
}
