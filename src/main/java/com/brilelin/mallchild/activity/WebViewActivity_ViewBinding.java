/*
 * Binds WebViewActivity's fields to the views found under the given source root and sends clicks
 * on the back, close and right-hand text views to its onViewClicked. Those three views are also
 * kept here so unbind can detach their listeners. The web view, progress bar, refresh layout,
 * title text and title bar are only found and cast.
 */
package com.brilelin.mallchild.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelin.frame.widget.ObserWebView;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;
import com.brilelin.mallchild.R;

/**
 * ButterKnife binding for WebViewActivity's @BindView fields and its @OnClick method, in the form
 * of the other checked-in *_ViewBinding files (this one was not checked in).
 */
public class WebViewActivity_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind; a null value makes a second unbind throw.
   */
  private WebViewActivity target;

  /**
   * Kept apart from the target's fields so unbind can still reach these views after nulling the
   * target's fields.
   */
  private View tvBackView;

  private View tvCloseView;

  private View tvRightView;

  /**
   * findRequiredView throws IllegalStateException with the quoted description if an id is missing
   * under source. castView throws if the view has another type.
   */
  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // The debouncing listener drops a second tap that arrives while the first is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method with the clicked view, so onViewClicked must
        // branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title text has no click binding and is found and cast in one step.
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The web_view view must be an ObserWebView in the layout, or the cast fails here.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", ObserWebView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", VpSwipeRefreshLayout.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // Reading into a local and nulling the field first makes unbind one-shot; a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvClose = null;
    target.tvTitleBar = null;
    target.tvRight = null;
    target.webView = null;
    target.pb = null;
    target.refresh = null;
    target.rlTitleBar = null;

    // The listeners capture target, so they are removed before the view references are dropped.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
