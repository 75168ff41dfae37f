/*
 * Binds the activity's views from its layout into the activity's fields and routes clicks on five
 * of them to the activity's single onViewClicked handler. The constructor looks up every required
 * id under the given root, casts each view to its field type and assigns it. For each clickable
 * view it keeps a private reference so unbind can remove the listener later. unbind may run once:
 * it clears the target, nulls every bound field and detaches the five listeners.
 */
package com.garberia.social.ui.activity.marketing;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garberia.social.R;

/**
 * Implements Unbinder so the activity's owner can drop every view reference and listener with one
 * call when the views go away.
 */
public class WelcomToJoinActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private WelcomToJoinActivity target;

  /**
   * This field and the four after it hold only the views that got a click listener, so unbind can
   * detach exactly those.
   */
  private View viewTvBack;

  private View viewBtnStart;

  private View viewTvAddGroup;

  private View viewTvDelGroup;

  private View viewTvName44;

  @UiThread
  public WelcomToJoinActivity_ViewBinding(WelcomToJoinActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups below will not find their ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomToJoinActivity_ViewBinding(final WelcomToJoinActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the exception thrown when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, so the layout and the field type must
    // agree.
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    viewTvBack = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // debounced, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same handler with the clicked view, so onViewClicked must
        // tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up, cast and assigned in a single step.
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvRight1 = Utils.findRequiredViewAsType(source, R.id.tv_right_1, "field 'tvRight1'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onViewClicked'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
    viewBtnStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_group, "field 'tvAddGroup' and method 'onViewClicked'");
    target.tvAddGroup = Utils.castView(view, R.id.tv_add_group, "field 'tvAddGroup'", TextView.class);
    viewTvAddGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del_group, "field 'tvDelGroup' and method 'onViewClicked'");
    target.tvDelGroup = Utils.castView(view, R.id.tv_del_group, "field 'tvDelGroup'", TextView.class);
    viewTvDelGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName11 = Utils.findRequiredViewAsType(source, R.id.tv_name_11, "field 'tvName11'", TextView.class);
    target.tvName22 = Utils.findRequiredViewAsType(source, R.id.tv_name_22, "field 'tvName22'", TextView.class);
    target.tvName33 = Utils.findRequiredViewAsType(source, R.id.tv_name_33, "field 'tvName33'", TextView.class);
    // Of the four name views, only this one gets a click listener.
    view = Utils.findRequiredView(source, R.id.tv_name_44, "field 'tvName44' and method 'onViewClicked'");
    target.tvName44 = Utils.castView(view, R.id.tv_name_44, "field 'tvName44'", TextView.class);
    viewTvName44 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_group_num, "field 'tvGroupNum'", TextView.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomToJoinActivity target = this.target;
    // A second unbind fails fast instead of running against cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a later call hits the check above.
    this.target = null;

    // Nulling the fields stops the activity from holding on to views after unbinding.
    target.tvBack = null;
    target.tvClose = null;
    target.tvTitleBar = null;
    target.tvRight = null;
    target.tvRight1 = null;
    target.rlTitleBar = null;
    target.etContent = null;
    target.btnStart = null;
    target.tvAddGroup = null;
    target.tvDelGroup = null;
    target.tvName11 = null;
    target.tvName22 = null;
    target.tvName33 = null;
    target.tvName44 = null;
    target.tvGroupNum = null;
    target.llGroup = null;

    // Each listener captures the activity through the final target parameter, so removing it
    // breaks the path from the view back to the activity.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewBtnStart.setOnClickListener(null);
    viewBtnStart = null;
    viewTvAddGroup.setOnClickListener(null);
    viewTvAddGroup = null;
    viewTvDelGroup.setOnClickListener(null);
    viewTvDelGroup = null;
    viewTvName44.setOnClickListener(null);
    viewTvName44 = null;
  }
}
