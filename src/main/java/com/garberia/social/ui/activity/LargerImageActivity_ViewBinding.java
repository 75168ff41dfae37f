/*
 * Binds the activity's cbImg field to the ConvenientBanner with id cb_img found under a source
 * view, and clears that field again on unbind. The one-argument constructor uses the window's
 * decor view as that source.
 */
package com.garberia.social.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.garberia.social.R;

public class LargerImageActivity_ViewBinding implements Unbinder {
  private LargerImageActivity target;

  @UiThread
  public LargerImageActivity_ViewBinding(LargerImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LargerImageActivity_ViewBinding(LargerImageActivity target, View source) {
    this.target = target;

    target.cbImg = Utils.findRequiredViewAsType(source, R.id.cb_img, "field 'cbImg'", ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LargerImageActivity target = this.target;
    // target is nulled on the first unbind, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbImg = null;
  }
}
