/*
 * Wires LoginActivity to its layout. Each required id is looked up in the source view, cast to its
 * field's type and stored on the activity. Nine views get a debounced click listener that calls
 * onViewClicked with the tapped view. Those views are also held here, so unbind can clear the
 * activity's fields first and then detach every listener. The constructor runs on the UI thread,
 * and unbind may be called at most once after it.
 */
package com.garberia.social.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.brilelin.frame.widget.ClearEditText;
import com.brilelin.frame.widget.PasswordEditText;
import com.garberia.social.R;

/**
 * Binds LoginActivity's views and click handlers, the same as the other checked-in bindings; all ids are
 * required in the layout.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These are used only by unbind. sv_root and rl_root have no activity field, so these two are
   * their only references.
   */
  private View view_iv_close;
  private View view_tv_forget_pwd;
  private View view_tv_login;
  private View view_tv_register;
  private View view_tv_sms_login;
  private View view_iv_logo;
  private View view_tv_sms_code;
  private View view_sv_root;
  private View view_rl_root;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent. castView then fails
    // with the field name when the view is of a different type.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view_iv_close = view;
    // All nine listeners call the same onViewClicked, which has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The input fields are bound without listeners. findRequiredViewAsType does the lookup and the
    // type check in one call.
    target.cetPhone = Utils.findRequiredViewAsType(source, R.id.cet_phone, "field 'cetPhone'", ClearEditText.class);
    target.cetPwd = Utils.findRequiredViewAsType(source, R.id.cet_pwd, "field 'cetPwd'", PasswordEditText.class);
    target.cetSmsCode = Utils.findRequiredViewAsType(source, R.id.cet_sms_code, "field 'cetSmsCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sms_code, "field 'tvSmsCode' and method 'onViewClicked'");
    target.tvSmsCode = Utils.castView(view, R.id.tv_sms_code, "field 'tvSmsCode'", TextView.class);
    view_tv_sms_code = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCodeLine = Utils.findRequiredViewAsType(source, R.id.tv_code_line, "field 'tvCodeLine'", TextView.class);
    target.cbRememberPwd = Utils.findRequiredViewAsType(source, R.id.cb_remember_pwd, "field 'cbRememberPwd'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view_tv_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    view_tv_forget_pwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    view_tv_register = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'onViewClicked'");
    target.ivLogo = Utils.castView(view, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    view_iv_logo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_sms_login, "field 'tvSmsLogin' and method 'onViewClicked'");
    target.tvSmsLogin = Utils.castView(view, R.id.tv_sms_login, "field 'tvSmsLogin'", TextView.class);
    view_tv_sms_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // sv_root and rl_root are bound only for their clicks. Taps on these containers reach the same
    // onViewClicked as the buttons.
    view = Utils.findRequiredView(source, R.id.sv_root, "method 'onViewClicked'");
    view_sv_root = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_root, "method 'onViewClicked'");
    view_rl_root = view;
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
    LoginActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing things
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so after unbind the activity reads null
    // from all of them.
    target.ivClose = null;
    target.cetPhone = null;
    target.cetPwd = null;
    target.cetSmsCode = null;
    target.tvSmsCode = null;
    target.tvCodeLine = null;
    target.cbRememberPwd = null;
    target.tvLogin = null;
    target.flContent = null;
    target.tvBottom = null;
    target.tvForgetPwd = null;
    target.tvRegister = null;
    target.ivLogo = null;
    target.ivTop = null;
    target.tvSmsLogin = null;

    // Each listener is removed before its stored reference is dropped. Skipping one would let a
    // later tap call onViewClicked on an activity whose fields are already null.
    view_iv_close.setOnClickListener(null);
    view_iv_close = null;
    view_tv_forget_pwd.setOnClickListener(null);
    view_tv_forget_pwd = null;
    view_tv_login.setOnClickListener(null);
    view_tv_login = null;
    view_tv_register.setOnClickListener(null);
    view_tv_register = null;
    view_tv_sms_login.setOnClickListener(null);
    view_tv_sms_login = null;
    view_iv_logo.setOnClickListener(null);
    view_iv_logo = null;
    view_tv_sms_code.setOnClickListener(null);
    view_tv_sms_code = null;
    view_sv_root.setOnClickListener(null);
    view_sv_root = null;
    view_rl_root.setOnClickListener(null);
    view_rl_root = null;
  }
}
