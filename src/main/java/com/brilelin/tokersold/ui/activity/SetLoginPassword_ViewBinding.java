/*
 * Binds the three input fields of a SetLoginPassword and sends taps on its back and register views
 * to onViewClicked; unbind clears the fields, detaches both listeners and may run only once. The
 * back and register views are looked up only for their clicks. The activity has no fields for
 * them, so only this object keeps them.
 */
package com.brilelin.tokersold.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelin.frame.widget.ClearEditText;
import com.brilelin.frame.widget.PasswordEditText;
import com.brilelin.tokersold.R;

public class SetLoginPassword_ViewBinding implements Unbinder {
  private SetLoginPassword target;

  private View ivBackView;

  private View tvRegisterView;

  @UiThread
  public SetLoginPassword_ViewBinding(SetLoginPassword target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetLoginPassword_ViewBinding(final SetLoginPassword target, View source) {
    this.target = target;

    View view;
    target.cetWxNum = Utils.findRequiredViewAsType(source, R.id.cet_wx_num, "field 'cetWxNum'", ClearEditText.class);
    target.cetPwd = Utils.findRequiredViewAsType(source, R.id.cet_pwd, "field 'cetPwd'", PasswordEditText.class);
    target.cetInviter = Utils.findRequiredViewAsType(source, R.id.cet_inviter, "field 'cetInviter'", ClearEditText.class);
    // The message names only the method because no field is bound to this id; a missing view still
    // throws.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    tvRegisterView = view;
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
    SetLoginPassword target = this.target;
    // A second call to unbind throws here, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetWxNum = null;
    target.cetPwd = null;
    target.cetInviter = null;

    // The listeners are removed after the fields are cleared, using the views kept in this object.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
