/*
 * Connects the back view of a TookeenCodeActivity to its no-argument onViewClicked and removes
 * that listener in unbind, which throws on a second call. No field is bound, so the view is kept
 * only here, and its listener can still be cleared.
 */
package com.brilelin.tokersold.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelin.tokersold.R;

public class TookeenCodeActivity_ViewBinding implements Unbinder {
  private TookeenCodeActivity target;

  private View ivBackView;

  @UiThread
  public TookeenCodeActivity_ViewBinding(TookeenCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TookeenCodeActivity_ViewBinding(final TookeenCodeActivity target, View source) {
    this.target = target;

    View view;
    // The message names only the method because the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target method takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TookeenCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
