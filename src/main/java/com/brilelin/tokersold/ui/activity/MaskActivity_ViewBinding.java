/*
 * Binds MaskActivity's banner, next button and content container from the window's view tree, and
 * sends taps on tv_next to its onViewClicked through a debouncing listener. unbind clears the
 * three fields and the listener, and throws if called a second time.
 */
package com.brilelin.tokersold.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.brilelin.tokersold.R;

public class MaskActivity_ViewBinding implements Unbinder {
  private MaskActivity target;

  /**
   * Kept only so unbind can take the listener off tv_next.
   */
  private View tvNextClickView;

  @UiThread
  public MaskActivity_ViewBinding(MaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaskActivity_ViewBinding(final MaskActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing id or a wrong view type throws an
    // IllegalStateException naming the field.
    target.cbBanner = Utils.findRequiredViewAsType(source, R.id.cb_banner, "field 'cbBanner'", ConvenientBanner.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rlContent is bound without a listener; initData fills it with images later.
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaskActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbBanner = null;
    target.tvNext = null;
    target.rlContent = null;

    tvNextClickView.setOnClickListener(null);
    tvNextClickView = null;
  }
}
