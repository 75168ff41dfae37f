/*
 * Connects the annotated view fields of ScanQRCodeAddActivity to views found under a source view,
 * and routes taps on tv_back, tv_join, iv_close and tv_update to onViewClicked. The constructor
 * looks up each required view, casts it to its field's type and stores the four clickable views in
 * numbered fields. unbind uses those fields later to detach the listeners. unbind also clears
 * every view field on the activity, including llUser, which the activity's network callbacks test
 * for null to ignore late responses. A second unbind throws IllegalStateException.
 */
package com.garberia.social.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garberia.social.R;
import com.brilelin.frame.widget.CircleImageView;

public class ScanQRCodeAddActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is null after unbind, which is how a repeated unbind is detected.
   */
  private ScanQRCodeAddActivity target;

  /**
   * Holds the tv_back view so unbind can remove its click listener.
   */
  private View view2131427981;

  /**
   * Holds the tv_join view so unbind can remove its click listener.
   */
  private View view2131428070;

  /**
   * Holds the tv_update view so unbind can remove its click listener.
   */
  private View view2131428179;

  /**
   * Holds the iv_close view so unbind can remove its click listener.
   */
  private View view2131427557;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set; every
   * lookup here is required and fails if its id is absent.
   */
  @UiThread
  public ScanQRCodeAddActivity_ViewBinding(ScanQRCodeAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanQRCodeAddActivity_ViewBinding(final ScanQRCodeAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source. The description string names
    // the field and the method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view2131427981 = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession before calling
    // doClick; the activity applies isFastDoubleClick as a further filter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in a single call.
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvRight1 = Utils.findRequiredViewAsType(source, R.id.tv_right_1, "field 'tvRight1'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    target.ivGroupAvatar = Utils.findRequiredViewAsType(source, R.id.iv_group_avatar, "field 'ivGroupAvatar'", CircleImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'onViewClicked'");
    target.tvJoin = Utils.castView(view, R.id.tv_join, "field 'tvJoin'", TextView.class);
    view2131428070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131427557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUpperLimit = Utils.findRequiredViewAsType(source, R.id.tv_upper_limit, "field 'tvUpperLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'tvUpdate' and method 'onViewClicked'");
    target.tvUpdate = Utils.castView(view, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    view2131428179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUpperLimit = Utils.findRequiredViewAsType(source, R.id.ll_upper_limit, "field 'llUpperLimit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanQRCodeAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call reaches the throw above.
    this.target = null;

    target.tvBack = null;
    target.tvClose = null;
    target.tvTitleBar = null;
    target.tvRight = null;
    target.tvRight1 = null;
    target.rlTitleBar = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvJob = null;
    target.tvCompany = null;
    target.llUser = null;
    target.llGroup = null;
    target.ivGroupAvatar = null;
    target.tvGroupName = null;
    target.tvNum = null;
    target.tvJoin = null;
    target.ivClose = null;
    target.tvUpperLimit = null;
    target.tvUpdate = null;
    target.llUpperLimit = null;

    // The listeners capture target, so removing them stops the views from keeping a reference to
    // the activity.
    view2131427981.setOnClickListener(null);
    view2131427981 = null;
    view2131428070.setOnClickListener(null);
    view2131428070 = null;
    view2131428179.setOnClickListener(null);
    view2131428179 = null;
    view2131427557.setOnClickListener(null);
    view2131427557 = null;
  }
}
