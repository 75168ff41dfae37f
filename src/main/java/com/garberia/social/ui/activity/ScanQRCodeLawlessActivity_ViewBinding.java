/*
 * Binds tv_complete and tv_title_bar of ScanQRCodeLawlessActivity and sends taps on tv_complete
 * and tv_back to onViewClicked. tv_back has no field on the activity; it is stored here only so
 * unbind can detach its listener. unbind nulls both view fields and throws IllegalStateException
 * when called a second time.
 */
package com.garberia.social.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garberia.social.R;

public class ScanQRCodeLawlessActivity_ViewBinding implements Unbinder {
  private ScanQRCodeLawlessActivity target;

  /**
   * Keeps the tv_complete view so unbind can remove its click listener.
   */
  private View view2131428015;

  /**
   * Keeps the tv_back view so unbind can remove its click listener.
   */
  private View view2131427981;

  @UiThread
  public ScanQRCodeLawlessActivity_ViewBinding(ScanQRCodeLawlessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanQRCodeLawlessActivity_ViewBinding(final ScanQRCodeLawlessActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    view2131428015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    // The description names only the method, because tv_back is looked up for its click handler
    // alone.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131427981 = view;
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
    ScanQRCodeLawlessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvComplete = null;
    target.tvTitleBar = null;

    // Removing the listeners drops their captured reference to the activity.
    view2131428015.setOnClickListener(null);
    view2131428015 = null;
    view2131427981.setOnClickListener(null);
    view2131427981 = null;
  }
}
