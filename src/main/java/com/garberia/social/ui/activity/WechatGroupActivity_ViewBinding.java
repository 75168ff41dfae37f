/*
 * Connects WechatGroupActivity's annotated fields to views found in a source view, which defaults
 * to the window's decor view. Clicks on tv_back and tv_right_1 go to onViewClicked through
 * debouncing listeners. unbind clears the fields and listeners once. The activity's HTTP callbacks
 * then see a null viewPager and stop.
 */
package com.garberia.social.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.garberia.social.R;

public class WechatGroupActivity_ViewBinding implements Unbinder {
  private WechatGroupActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View tvBackClick;

  private View tvRight1Click;

  @UiThread
  public WechatGroupActivity_ViewBinding(WechatGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WechatGroupActivity_ViewBinding(final WechatGroupActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming the field and method in its message.
    // castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackClick = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, in addition to the activity's own
    // isFastDoubleClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_1, "field 'tvRight1' and method 'onViewClicked'");
    target.tvRight1 = Utils.castView(view, R.id.tv_right_1, "field 'tvRight1'", TextView.class);
    tvRight1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WechatGroupActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvClose = null;
    target.tvTitleBar = null;
    target.tvRight = null;
    target.tvRight1 = null;
    target.rlTitleBar = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    tvBackClick.setOnClickListener(null);
    tvBackClick = null;
    tvRight1Click.setOnClickListener(null);
    tvRight1Click = null;
  }
}
