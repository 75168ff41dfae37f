/*
 * Connects the fragment's annotated view fields to views in the inflated layout and clears them
 * again on unbind. The constructor looks each one up by id as a required view of the expected
 * type, so a missing view or a wrong type fails there instead of at first use. unbind nulls every
 * field and can run only once per binding.
 */
package com.brilelin.mallchild.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilelin.mallchild.R;
import com.tencent.smtt.sdk.WebView;

public class CartH5Fragment_ViewBinding implements Unbinder {
  private CartH5Fragment target;

  @UiThread
  public CartH5Fragment_ViewBinding(CartH5Fragment target, View source) {
    this.target = target;

    target.pbCart = Utils.findRequiredViewAsType(source, R.id.pb_fragment_cart_h5, "field 'pbCart'", ProgressBar.class);
    target.wvCart = Utils.findRequiredViewAsType(source, R.id.webView_fragment_cart_h5, "field 'wvCart'", WebView.class);
    target.rfCart = Utils.findRequiredViewAsType(source, R.id.layout_refresh_fragment_cart_h5, "field 'rfCart'", SwipeRefreshLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'back'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartH5Fragment target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbCart = null;
    target.wvCart = null;
    target.rfCart = null;
    target.mTitle = null;
    target.back = null;
  }
}
