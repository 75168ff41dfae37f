/*
 * Binds `LoginActivity`'s view fields to the views in its layout and routes five clickable views
 * to `onViewClicked`. The constructor finds each view by id, casts it and stores it in the
 * target's field. `findRequiredView` fails if an id is missing or has the wrong type. `unbind`
 * reverses every assignment and listener, and can run only once.
 */
package com.brilelin.tokersold.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelin.frame.widget.ClearEditText;
import com.brilelin.frame.widget.PasswordEditText;
import com.brilelin.tokersold.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * While this is non-null the binding is active; `unbind` clears it.
   */
  private LoginActivity target;

  /**
   * The clickable views are kept here so `unbind` can detach their listeners.
   */
  private View ivLogoView;
  private View tvRegisterView;
  private View tvForgetView;
  private View tvLoginView;
  private View tvGetCodeView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the search root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the view is
    // absent.
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'onViewClicked'");
    target.ivLogo = Utils.castView(view, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    ivLogoView = view;
    // `DebouncingOnClickListener` ignores a click that follows another too closely, then forwards
    // it to `onViewClicked`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one step.
    target.cetPhone = Utils.findRequiredViewAsType(source, R.id.cet_phone_sold, "field 'cetPhone'", ClearEditText.class);
    target.cetPwd = Utils.findRequiredViewAsType(source, R.id.cet_pwd, "field 'cetPwd'", PasswordEditText.class);
    target.cetRegisterPhone = Utils.findRequiredViewAsType(source, R.id.cet_register_phone, "field 'cetRegisterPhone'", ClearEditText.class);
    target.cetSmsCode = Utils.findRequiredViewAsType(source, R.id.cet_sms_code, "field 'cetSmsCode'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onViewClicked'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_getSMS' and method 'onViewClicked'");
    target.tv_getSMS = Utils.castView(view, R.id.tv_get_code, "field 'tv_getSMS'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLoginRegisterHint = Utils.findRequiredViewAsType(source, R.id.tv_login_register_hint, "field 'tvLoginRegisterHint'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.llRegister = Utils.findRequiredViewAsType(source, R.id.ll_register, "field 'llRegister'", LinearLayout.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, late callbacks in `LoginActivity` see null fields, which is what its null checks
    // on cetRegisterPhone and cetSmsCode test for.
    target.ivLogo = null;
    target.cetPhone = null;
    target.cetPwd = null;
    target.cetRegisterPhone = null;
    target.cetSmsCode = null;
    target.tvRegister = null;
    target.tvForget = null;
    target.tvLogin = null;
    target.tv_getSMS = null;
    target.tvLoginRegisterHint = null;
    target.iv_img = null;
    target.llRegister = null;
    target.llLogin = null;

    // Clearing the listeners keeps the views from referring to the target after unbinding.
    ivLogoView.setOnClickListener(null);
    ivLogoView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
  }
}
