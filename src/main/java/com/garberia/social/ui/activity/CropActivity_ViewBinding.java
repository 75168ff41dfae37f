/*
 * Butter Knife binding for CropActivity: the constructor looks up the crop button, back button and
 * crop view, assigns them to the activity's fields and routes both button clicks to onViewClicked;
 * unbind undoes all of it.
 */
package com.garberia.social.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garberia.social.R;
import com.brilelin.frame.cropview.view.ImageCropView;

public class CropActivity_ViewBinding implements Unbinder {
  private CropActivity target;

  private View ivCropView;
  private View ivBackView;

  @UiThread
  public CropActivity_ViewBinding(CropActivity target) {
    // Binding an activity alone searches its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CropActivity_ViewBinding(final CropActivity target, View source) {this.target = target;

    View view;
    // findRequiredView fails with the quoted field and method description when the layout lacks
    // the id.
    view = Utils.findRequiredView(source, R.id.iv_crop, "field 'ivCrop' and method 'onViewClicked'");
    target.ivCrop = Utils.castView(view, R.id.iv_crop, "field 'ivCrop'", ImageView.class);
    ivCropView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // and passes the clicked view so onViewClicked can tell crop from back by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imageCropView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageCropView'", ImageCropView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CropActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivCrop = null;
    target.ivBack = null;
    target.imageCropView = null;

    // Removing the listeners stops the buttons from holding references back to the activity after
    // unbind.
    ivCropView.setOnClickListener(null);
    ivCropView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
