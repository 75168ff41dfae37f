/*
 * Looks up the fragment's photo view and three clickable views (the bottom area, save and code)
 * into its fields. Each clickable view gets a debounced listener that forwards to the fragment's
 * single onViewClicked, which must tell them apart by view id. The clickable views are also kept
 * here, so unbind can detach their listeners after the target's fields are nulled. A null target
 * marks a cleared binding.
 */
package com.garberia.social.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garberia.social.R;
import uk.co.senab.photoview.PhotoView;

/**
 * Binds the views of PreviewImageFragment and routes the save, QR-code and backdrop clicks to
 * onViewClicked; unbind must run at most once.
 */
public class PreviewImageFragment_ViewBinding implements Unbinder {
  private PreviewImageFragment target;

  /**
   * Held only so unbind can remove this view's listener; the same holds for tvCodeView and
   * rlBtmView.
   */
  private View tvSaveView;

  private View tvCodeView;

  private View rlBtmView;

  @UiThread
  public PreviewImageFragment_ViewBinding(final PreviewImageFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped so the listener can be attached, then
    // cast into the fragment's field.
    View view;
    target.photoImg = Utils.findRequiredViewAsType(source, R.id.photo_img, "field 'photoImg'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.rl_btm, "field 'rlBtm' and method 'onViewClicked'");
    // castView throws if rl_btm is not a RelativeLayout, naming the field in the message.
    target.rlBtm = Utils.castView(view, R.id.rl_btm, "field 'rlBtm'", RelativeLayout.class);
    rlBtmView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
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
    PreviewImageFragment target = this.target;
    // A second unbind finds target null and throws, because the target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoImg = null;
    target.rlBtm = null;
    target.tvSave = null;
    target.tvCode = null;

    // Removing the listeners drops the anonymous classes that capture the fragment.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    rlBtmView.setOnClickListener(null);
    rlBtmView = null;
  }
}
