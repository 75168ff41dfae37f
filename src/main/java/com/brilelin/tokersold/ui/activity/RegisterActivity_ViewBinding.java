/*
 * Binds the views of a RegisterActivity layout to the activity's fields and sends taps on eight of
 * them to its onViewClicked, then undoes both in unbind. The constructor finds each id under the
 * source view, casts it to the field's type and writes it into the activity. Clickable views are
 * also kept in this object's own fields, so unbind can detach their listeners after the activity's
 * references are cleared. Construct it on the UI thread after the layout is inflated, and call
 * unbind only once.
 */
package com.brilelin.tokersold.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelin.frame.widget.ClearEditText;
import com.brilelin.frame.widget.PasswordEditText;
import com.brilelin.tokersold.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks the binding as already
   * released.
   */
  private RegisterActivity target;

  /**
   * Kept apart from target.ivBack because unbind nulls the activity field before it removes the
   * listener; the same holds for the other seven ...View fields below.
   */
  private View ivBackView;

  private View ivImgCodeView;

  private View tvSmsCodeView;

  private View rlAreaView;

  private View tvRegisterView;

  private View tvGotoLoginView;

  private View tvAgreementView;

  private View ivSelectView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The one-argument form searches the whole window through the decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the source hierarchy or the view is
    // of another class; the quoted text names the field in that exception's message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    // For a field that is also clickable, the view is looked up once, then cast, stored and given
    // a listener, so the field and the click target are always the same view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
    // moved past the current one, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same onViewClicked and pass the clicked view, so the
        // activity must tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.cetPhone = Utils.findRequiredViewAsType(source, R.id.cet_phone, "field 'cetPhone'", ClearEditText.class);
    target.cetPwd = Utils.findRequiredViewAsType(source, R.id.cet_pwd, "field 'cetPwd'", PasswordEditText.class);
    target.cetPwdAgain = Utils.findRequiredViewAsType(source, R.id.cet_pwd_again, "field 'cetPwdAgain'", PasswordEditText.class);
    target.cetName = Utils.findRequiredViewAsType(source, R.id.cet_name, "field 'cetName'", ClearEditText.class);
    target.cetWxNum = Utils.findRequiredViewAsType(source, R.id.cet_wx_num, "field 'cetWxNum'", ClearEditText.class);
    target.cetAlipayNum = Utils.findRequiredViewAsType(source, R.id.cet_alipay_num, "field 'cetAlipayNum'", ClearEditText.class);
    target.cetImgCode = Utils.findRequiredViewAsType(source, R.id.cet_img_code, "field 'cetImgCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_img_code, "field 'ivImgCode' and method 'onViewClicked'");
    target.ivImgCode = Utils.castView(view, R.id.iv_img_code, "field 'ivImgCode'", ImageView.class);
    ivImgCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cetSmsCode = Utils.findRequiredViewAsType(source, R.id.cet_sms_code, "field 'cetSmsCode'", ClearEditText.class);
    target.cetInviter = Utils.findRequiredViewAsType(source, R.id.cet_inviter, "field 'cetInviter'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sms_code, "field 'tvSmsCode' and method 'onViewClicked'");
    target.tvSmsCode = Utils.castView(view, R.id.tv_sms_code, "field 'tvSmsCode'", TextView.class);
    tvSmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_area, "field 'rlArea' and method 'onViewClicked'");
    target.rlArea = Utils.castView(view, R.id.rl_area, "field 'rlArea'", RelativeLayout.class);
    rlAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goto_login, "field 'tvGotoLogin' and method 'onViewClicked'");
    target.tvGotoLogin = Utils.castView(view, R.id.tv_goto_login, "field 'tvGotoLogin'", TextView.class);
    tvGotoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'ivSelect' and method 'onViewClicked'");
    // ivSelect is cast to AppCompatImageView, not ImageView, so the layout must hold that class or
    // a subclass at this id.
    target.ivSelect = Utils.castView(view, R.id.iv_select, "field 'ivSelect'", AppCompatImageView.class);
    ivSelectView = view;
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
    // A second call to unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the views of the layout being torn
    // down.
    target.tvTitle = null;
    target.rlRoot = null;
    target.ivBack = null;
    target.cetPhone = null;
    target.cetPwd = null;
    target.cetPwdAgain = null;
    target.cetName = null;
    target.cetWxNum = null;
    target.cetAlipayNum = null;
    target.cetImgCode = null;
    target.ivImgCode = null;
    target.cetSmsCode = null;
    target.cetInviter = null;
    target.tvSmsCode = null;
    target.tvArea = null;
    target.rlArea = null;
    target.tvRegister = null;
    target.tvGotoLogin = null;
    target.tvAgreement = null;
    target.ivSelect = null;

    // The listeners are removed so the views no longer hold anonymous classes that reference
    // target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivImgCodeView.setOnClickListener(null);
    ivImgCodeView = null;
    tvSmsCodeView.setOnClickListener(null);
    tvSmsCodeView = null;
    rlAreaView.setOnClickListener(null);
    rlAreaView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvGotoLoginView.setOnClickListener(null);
    tvGotoLoginView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
  }
}
