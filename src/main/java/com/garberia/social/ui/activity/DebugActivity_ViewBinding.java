/*
 * Butter Knife binding for DebugActivity: the constructor finds the three radio buttons, the radio
 * group, the three ClearEditText fields and the OK text view, stores them in the activity's fields
 * and hooks the OK click to onViewClicked; unbind clears them again.
 */
package com.garberia.social.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garberia.social.R;
import com.brilelin.frame.widget.ClearEditText;

public class DebugActivity_ViewBinding implements Unbinder {
  private DebugActivity target;

  private View tvOkView;

  @UiThread
  public DebugActivity_ViewBinding(DebugActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DebugActivity_ViewBinding(final DebugActivity target, View source) {this.target = target;

    View view;
    // Each lookup fails with the quoted field description if the id is missing or the view has a
    // different type.
    target.rbDev = Utils.findRequiredViewAsType(source, R.id.rb_dev, "field 'rbDev'", RadioButton.class);
    target.rbApi = Utils.findRequiredViewAsType(source, R.id.rb_api, "field 'rbApi'", RadioButton.class);
    target.rbRelease = Utils.findRequiredViewAsType(source, R.id.rb_release, "field 'rbRelease'", RadioButton.class);
    target.rgRootview = Utils.findRequiredViewAsType(source, R.id.rg_rootview, "field 'rgRootview'", RadioGroup.class);
    target.cetUrlH5 = Utils.findRequiredViewAsType(source, R.id.cet_url_h5, "field 'cetUrlH5'", ClearEditText.class);
    target.cetUrlBase = Utils.findRequiredViewAsType(source, R.id.cet_url_base, "field 'cetUrlBase'", ClearEditText.class);
    target.cetApiVersion = Utils.findRequiredViewAsType(source, R.id.cet_api_version, "field 'cetApiVersion'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    // Only the OK view gets a listener, and it calls the no-argument onViewClicked, so the clicked
    // view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DebugActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rbDev = null;
    target.rbApi = null;
    target.rbRelease = null;
    target.rgRootview = null;
    target.cetUrlH5 = null;
    target.cetUrlBase = null;
    target.cetApiVersion = null;
    target.tvOk = null;

    // The listener is removed so the OK view no longer refers back to the activity.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
