/*
 * Connects a RegisterActivity to the views of its layout. The constructor looks up each view by
 * id, casts it to the declared type and stores it in the activity's field. It also attaches a
 * click listener to six of those views, and each listener forwards the click to the activity's
 * single onViewClicked method. unbind reverses this by nulling the activity's fields and detaching
 * the six listeners. Bind once and unbind once, in that order, because unbind relies on the stored
 * target and views to know what to clear.
 */
package com.brilelin.mallall.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelin.frame.widget.ClearEditText;
import com.brilelin.mallall.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private RegisterActivity target;

  /**
   * This and the five similar fields hold the views that received click listeners, so unbind can
   * detach exactly those listeners without looking the views up again.
   */
  private View view2131427467;

  private View view2131427489;

  private View view2131427639;

  private View view2131427385;

  private View view2131427750;

  private View view2131427745;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method so that, if the id is absent or the view
    // has the wrong type, the thrown error points to them.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131427467 = view;
    // A debouncing listener ignores further clicks arriving before the current one has been
    // processed, so a quick double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method with the clicked view, so the activity tells them
        // apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call; a missing or mistyped view
    // fails here just as the clickable ones do.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.cetPhone = Utils.findRequiredViewAsType(source, R.id.cet_phone, "field 'cetPhone'", ClearEditText.class);
    target.cetPicCode = Utils.findRequiredViewAsType(source, R.id.cet_pic_code, "field 'cetPicCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pic_code, "field 'ivPicCode' and method 'onViewClicked'");
    target.ivPicCode = Utils.castView(view, R.id.iv_pic_code, "field 'ivPicCode'", ImageView.class);
    view2131427489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cetPhoneCode = Utils.findRequiredViewAsType(source, R.id.cet_phone_code, "field 'cetPhoneCode'", ClearEditText.class);
    target.cetPwd = Utils.findRequiredViewAsType(source, R.id.cet_pwd, "field 'cetPwd'", ClearEditText.class);
    target.cetPwdAgain = Utils.findRequiredViewAsType(source, R.id.cet_pwd_again, "field 'cetPwdAgain'", ClearEditText.class);
    target.cetName = Utils.findRequiredViewAsType(source, R.id.cet_name, "field 'cetName'", ClearEditText.class);
    target.cetWxNum = Utils.findRequiredViewAsType(source, R.id.cet_wx_num, "field 'cetWxNum'", ClearEditText.class);
    target.cetAlipayNum = Utils.findRequiredViewAsType(source, R.id.cet_alipay_num, "field 'cetAlipayNum'", ClearEditText.class);
    target.cet_recommend_phone = Utils.findRequiredViewAsType(source, R.id.cet_recommend_phone, "field 'cet_recommend_phone'", ClearEditText.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_area, "field 'rlArea' and method 'onViewClicked'");
    target.rlArea = Utils.castView(view, R.id.rl_area, "field 'rlArea'", RelativeLayout.class);
    view2131427639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    view2131427385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goto_login, "field 'tvGotoLogin' and method 'onViewClicked'");
    target.tvGotoLogin = Utils.castView(view, R.id.tv_goto_login, "field 'tvGotoLogin'", TextView.class);
    view2131427750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_sms_code, "field 'tv_get_sms_code' and method 'onViewClicked'");
    target.tv_get_sms_code = Utils.castView(view, R.id.tv_get_sms_code, "field 'tv_get_sms_code'", TextView.class);
    view2131427745 = view;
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
    RegisterActivity target = this.target;
    // A second unbind finds target already null and throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its view tree after unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.cetPhone = null;
    target.cetPicCode = null;
    target.ivPicCode = null;
    target.cetPhoneCode = null;
    target.cetPwd = null;
    target.cetPwdAgain = null;
    target.cetName = null;
    target.cetWxNum = null;
    target.cetAlipayNum = null;
    target.cet_recommend_phone = null;
    target.tvArea = null;
    target.rlArea = null;
    target.btnRegister = null;
    target.tvGotoLogin = null;
    target.tv_get_sms_code = null;

    // Each listener captured the activity as target, so removing it breaks the reference from the
    // view back to the activity.
    view2131427467.setOnClickListener(null);
    view2131427467 = null;
    view2131427489.setOnClickListener(null);
    view2131427489 = null;
    view2131427639.setOnClickListener(null);
    view2131427639 = null;
    view2131427385.setOnClickListener(null);
    view2131427385 = null;
    view2131427750.setOnClickListener(null);
    view2131427750 = null;
    view2131427745.setOnClickListener(null);
    view2131427745 = null;
  }
}
