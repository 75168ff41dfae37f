/*
 * Binds MainActivity's views from a layout and forwards clicks on most of them to
 * MainActivity.onViewClicked. The constructor finds each required view, assigns it to the matching
 * field on the activity, and for 22 of them installs a click listener that it also stores locally.
 * Four views (content, ivTabBg, ivMainPop, ivMainClose) are bound without a listener. unbind
 * reverses this: it nulls the activity's 26 view fields, detaches every stored listener, and can
 * run only once per binding.
 */
package com.brilelin.mallchild.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelin.mallchild.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set in the constructor and cleared by unbind, and unbind treats
   * null as the sign that bindings are already cleared.
   */
  private MainActivity target;

  /**
   * Each view... field keeps a view that got a click listener in the constructor, so unbind can
   * detach it later; there are 22 such fields, one per listener.
   */
  private View view7f0b01a1;

  private View view7f0b00c7;

  private View view7f0b01a2;

  private View view7f0b00c8;

  private View view7f0b01a3;

  private View view7f0b00c9;

  private View view7f0b01a4;

  private View view7f0b00ca;

  private View view7f0b01a5;

  private View view7f0b00cb;

  private View view7f0b0092;

  private View view7f0b0091;

  private View view7f0b0094;

  private View view7f0b0093;

  private View view7f0b0096;

  private View view7f0b0095;

  private View view7f0b0098;

  private View view7f0b0097;

  private View view7f0b00b6;

  private View view7f0b009a;

  private View view7f0b0099;

  private View view7f0b0177;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window; it must run after the activity's content view is set, or the first required lookup
   * throws.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order, and any missing view or wrong view type throws IllegalStateException
   * from ButterKnife's Utils before later views are bound, leaving the activity partly bound.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for every clickable view: it holds the found view long enough to cast it, store it
    // for unbind and attach its listener.
    View view;
    // Bound with no click handler, so it needs no stored view field and unbind only nulls the
    // activity field.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    // The description string goes only into the exception message when the id is not found, naming
    // the field and click method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_tab0, "field 'tvTab0' and method 'onViewClicked'");
    // castView checks that the found view is a TextView and throws IllegalStateException naming
    // the field if it is not.
    target.tvTab0 = Utils.castView(view, R.id.tv_tab0, "field 'tvTab0'", TextView.class);
    // Stored so unbind can remove this listener without looking the view up again.
    view7f0b01a1 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives soon after another one,
    // so a fast double tap reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click goes to the same onViewClicked method with the clicked view, so the
        // activity has to tell the tabs apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab0, "field 'llTab0' and method 'onViewClicked'");
    target.llTab0 = Utils.castView(view, R.id.ll_tab0, "field 'llTab0'", LinearLayout.class);
    view7f0b00c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tvTab1' and method 'onViewClicked'");
    target.tvTab1 = Utils.castView(view, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    view7f0b01a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab1, "field 'llTab1' and method 'onViewClicked'");
    target.llTab1 = Utils.castView(view, R.id.ll_tab1, "field 'llTab1'", LinearLayout.class);
    view7f0b00c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2, "field 'tvTab2' and method 'onViewClicked'");
    target.tvTab2 = Utils.castView(view, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    view7f0b01a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab2, "field 'llTab2' and method 'onViewClicked'");
    target.llTab2 = Utils.castView(view, R.id.ll_tab2, "field 'llTab2'", LinearLayout.class);
    view7f0b00c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab3, "field 'tvTab3' and method 'onViewClicked'");
    target.tvTab3 = Utils.castView(view, R.id.tv_tab3, "field 'tvTab3'", TextView.class);
    view7f0b01a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab3, "field 'llTab3' and method 'onViewClicked'");
    target.llTab3 = Utils.castView(view, R.id.ll_tab3, "field 'llTab3'", LinearLayout.class);
    view7f0b00ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab4, "field 'tvTab4' and method 'onViewClicked'");
    target.tvTab4 = Utils.castView(view, R.id.tv_tab4, "field 'tvTab4'", TextView.class);
    view7f0b01a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab4, "field 'llTab4' and method 'onViewClicked'");
    target.llTab4 = Utils.castView(view, R.id.ll_tab4, "field 'llTab4'", LinearLayout.class);
    view7f0b00cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Background image only; it gets no click listener.
    target.ivTabBg = Utils.findRequiredViewAsType(source, R.id.iv_tab_bg, "field 'ivTabBg'", ImageView.class);
    // Each tab has a pressed and a normal image, and both forward clicks to the same handler, so a
    // tap lands in onViewClicked whichever image is showing.
    view = Utils.findRequiredView(source, R.id.iv_tab0_pressed, "field 'ivTab0Pressed' and method 'onViewClicked'");
    target.ivTab0Pressed = Utils.castView(view, R.id.iv_tab0_pressed, "field 'ivTab0Pressed'", ImageView.class);
    view7f0b0092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tab0_normal, "field 'ivTab0Normal' and method 'onViewClicked'");
    target.ivTab0Normal = Utils.castView(view, R.id.iv_tab0_normal, "field 'ivTab0Normal'", ImageView.class);
    view7f0b0091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tab1_pressed, "field 'ivTab1Pressed' and method 'onViewClicked'");
    target.ivTab1Pressed = Utils.castView(view, R.id.iv_tab1_pressed, "field 'ivTab1Pressed'", ImageView.class);
    view7f0b0094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tab1_normal, "field 'ivTab1Normal' and method 'onViewClicked'");
    target.ivTab1Normal = Utils.castView(view, R.id.iv_tab1_normal, "field 'ivTab1Normal'", ImageView.class);
    view7f0b0093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tab2_pressed, "field 'ivTab2Pressed' and method 'onViewClicked'");
    target.ivTab2Pressed = Utils.castView(view, R.id.iv_tab2_pressed, "field 'ivTab2Pressed'", ImageView.class);
    view7f0b0096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tab2_normal, "field 'ivTab2Normal' and method 'onViewClicked'");
    target.ivTab2Normal = Utils.castView(view, R.id.iv_tab2_normal, "field 'ivTab2Normal'", ImageView.class);
    view7f0b0095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tab3_pressed, "field 'ivTab3Pressed' and method 'onViewClicked'");
    target.ivTab3Pressed = Utils.castView(view, R.id.iv_tab3_pressed, "field 'ivTab3Pressed'", ImageView.class);
    view7f0b0098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tab3_normal, "field 'ivTab3Normal' and method 'onViewClicked'");
    target.ivTab3Normal = Utils.castView(view, R.id.iv_tab3_normal, "field 'ivTab3Normal'", ImageView.class);
    view7f0b0097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pop layout forwards its clicks, but the two images bound right after it get no listener
    // of their own.
    view = Utils.findRequiredView(source, R.id.ll_main_pop, "field 'llMainPop' and method 'onViewClicked'");
    target.llMainPop = Utils.castView(view, R.id.ll_main_pop, "field 'llMainPop'", LinearLayout.class);
    view7f0b00b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without listeners, so they have no stored view field and unbind only nulls them on the
    // activity.
    target.ivMainPop = Utils.findRequiredViewAsType(source, R.id.iv_main_pop, "field 'ivMainPop'", ImageView.class);
    target.ivMainClose = Utils.findRequiredViewAsType(source, R.id.iv_main_close, "field 'ivMainClose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_tab4_pressed, "field 'ivTab4Pressed' and method 'onViewClicked'");
    target.ivTab4Pressed = Utils.castView(view, R.id.iv_tab4_pressed, "field 'ivTab4Pressed'", ImageView.class);
    view7f0b009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tab4_normal, "field 'ivTab4Normal' and method 'onViewClicked'");
    target.ivTab4Normal = Utils.castView(view, R.id.iv_tab4_normal, "field 'ivTab4Normal'", ImageView.class);
    view7f0b0099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The hint text is clickable too and goes through the same debounced handler as the tabs.
    view = Utils.findRequiredView(source, R.id.tv_hint, "field 'tvHint' and method 'onViewClicked'");
    target.tvHint = Utils.castView(view, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view7f0b0177 = view;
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
    MainActivity target = this.target;
    // A second call finds target already null and throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the already-cleared check above fails on any later
    // call even though the local copy is still used below.
    this.target = null;

    // Nulls all 26 view fields on the activity so it no longer refers to views from the unbound
    // layout.
    target.content = null;
    target.tvTab0 = null;
    target.llTab0 = null;
    target.tvTab1 = null;
    target.llTab1 = null;
    target.tvTab2 = null;
    target.llTab2 = null;
    target.tvTab3 = null;
    target.llTab3 = null;
    target.tvTab4 = null;
    target.llTab4 = null;
    target.ivTabBg = null;
    target.ivTab0Pressed = null;
    target.ivTab0Normal = null;
    target.ivTab1Pressed = null;
    target.ivTab1Normal = null;
    target.ivTab2Pressed = null;
    target.ivTab2Normal = null;
    target.ivTab3Pressed = null;
    target.ivTab3Normal = null;
    target.llMainPop = null;
    target.ivMainPop = null;
    target.ivMainClose = null;
    target.ivTab4Pressed = null;
    target.ivTab4Normal = null;
    target.tvHint = null;

    // Each anonymous listener captured the activity, so a view that outlives this binding would
    // keep the activity reachable until its listener is set to null here.
    view7f0b01a1.setOnClickListener(null);
    view7f0b01a1 = null;
    view7f0b00c7.setOnClickListener(null);
    view7f0b00c7 = null;
    view7f0b01a2.setOnClickListener(null);
    view7f0b01a2 = null;
    view7f0b00c8.setOnClickListener(null);
    view7f0b00c8 = null;
    view7f0b01a3.setOnClickListener(null);
    view7f0b01a3 = null;
    view7f0b00c9.setOnClickListener(null);
    view7f0b00c9 = null;
    view7f0b01a4.setOnClickListener(null);
    view7f0b01a4 = null;
    view7f0b00ca.setOnClickListener(null);
    view7f0b00ca = null;
    view7f0b01a5.setOnClickListener(null);
    view7f0b01a5 = null;
    view7f0b00cb.setOnClickListener(null);
    view7f0b00cb = null;
    view7f0b0092.setOnClickListener(null);
    view7f0b0092 = null;
    view7f0b0091.setOnClickListener(null);
    view7f0b0091 = null;
    view7f0b0094.setOnClickListener(null);
    view7f0b0094 = null;
    view7f0b0093.setOnClickListener(null);
    view7f0b0093 = null;
    view7f0b0096.setOnClickListener(null);
    view7f0b0096 = null;
    view7f0b0095.setOnClickListener(null);
    view7f0b0095 = null;
    view7f0b0098.setOnClickListener(null);
    view7f0b0098 = null;
    view7f0b0097.setOnClickListener(null);
    view7f0b0097 = null;
    view7f0b00b6.setOnClickListener(null);
    view7f0b00b6 = null;
    view7f0b009a.setOnClickListener(null);
    view7f0b009a = null;
    view7f0b0099.setOnClickListener(null);
    view7f0b0099 = null;
    view7f0b0177.setOnClickListener(null);
    view7f0b0177 = null;
  }
}
