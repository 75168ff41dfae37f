/*
 * Binds MainActivity's views from a layout root and wires click handling for the four tabs,
 * following ButterKnife's Unbinder contract. The constructor looks up every view by resource id
 * and assigns it into the activity's fields. Each tab's pressed icon, normal icon, label and
 * container gets a debouncing click listener that forwards to the activity's onViewClicked. The
 * binding keeps its own reference to every view that has a listener. unbind() can then clear the
 * activity's fields first and still detach those listeners afterwards; a second unbind() throws.
 */
package com.brilelin.mallall.ui.activity;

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

import com.brilelin.mallall.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run, so this field doubles as the already-unbound flag checked there.
   */
  private MainActivity target;

  /**
   * Only views that receive a click listener are kept here (16, four per tab); content and ivTabBg
   * get no listener, so no reference is saved for them.
   */
  private View ivTab0PressedView;
  private View ivTab0NormalView;
  private View tvTab0View;
  private View llTab0View;
  private View ivTab1PressedView;
  private View ivTab1NormalView;
  private View tvTab1View;
  private View llTab1View;
  private View ivTab2PressedView;
  private View ivTab2NormalView;
  private View tvTab2View;
  private View llTab2View;
  private View ivTab3PressedView;
  private View ivTab3NormalView;
  private View tvTab3View;
  private View llTab3View;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws at bind time, with
   * the quoted description naming the field in the message, so a layout change shows up
   * immediately rather than as a later NullPointerException.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is found once, cast into the activity field,
    // saved for unbind, and then given its listener.
    View view;
    // content and ivTabBg are only assigned to fields; clicks on them are not routed anywhere by
    // this binding.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.ivTabBg = Utils.findRequiredViewAsType(source, R.id.iv_tab_bg, "field 'ivTabBg'", ImageView.class);
    // Found as a plain View first because the same instance is needed both for the typed field and
    // for the listener.
    view = Utils.findRequiredView(source, R.id.iv_tab0_pressed, "field 'ivTab0Pressed' and method 'onViewClicked'");
    target.ivTab0Pressed = Utils.castView(view, R.id.iv_tab0_pressed, "field 'ivTab0Pressed'", ImageView.class);
    ivTab0PressedView = view;
    // All 16 listeners call the same target method and pass the clicked view, so MainActivity has
    // to tell tabs and sub-views apart by view id; the debouncing base class ignores clicks that
    // arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tab0_normal, "field 'ivTab0Normal' and method 'onViewClicked'");
    target.ivTab0Normal = Utils.castView(view, R.id.iv_tab0_normal, "field 'ivTab0Normal'", ImageView.class);
    ivTab0NormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab0, "field 'tvTab0' and method 'onViewClicked'");
    target.tvTab0 = Utils.castView(view, R.id.tv_tab0, "field 'tvTab0'", TextView.class);
    tvTab0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab0, "field 'llTab0' and method 'onViewClicked'");
    target.llTab0 = Utils.castView(view, R.id.ll_tab0, "field 'llTab0'", LinearLayout.class);
    llTab0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Tabs 1 to 3 repeat the tab 0 pattern exactly, differing only in resource ids and field
    // names.
    view = Utils.findRequiredView(source, R.id.iv_tab1_pressed, "field 'ivTab1Pressed' and method 'onViewClicked'");
    target.ivTab1Pressed = Utils.castView(view, R.id.iv_tab1_pressed, "field 'ivTab1Pressed'", ImageView.class);
    ivTab1PressedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tab1_normal, "field 'ivTab1Normal' and method 'onViewClicked'");
    target.ivTab1Normal = Utils.castView(view, R.id.iv_tab1_normal, "field 'ivTab1Normal'", ImageView.class);
    ivTab1NormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tvTab1' and method 'onViewClicked'");
    target.tvTab1 = Utils.castView(view, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    tvTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab1, "field 'llTab1' and method 'onViewClicked'");
    target.llTab1 = Utils.castView(view, R.id.ll_tab1, "field 'llTab1'", LinearLayout.class);
    llTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tab2_pressed, "field 'ivTab2Pressed' and method 'onViewClicked'");
    target.ivTab2Pressed = Utils.castView(view, R.id.iv_tab2_pressed, "field 'ivTab2Pressed'", ImageView.class);
    ivTab2PressedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tab2_normal, "field 'ivTab2Normal' and method 'onViewClicked'");
    target.ivTab2Normal = Utils.castView(view, R.id.iv_tab2_normal, "field 'ivTab2Normal'", ImageView.class);
    ivTab2NormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2, "field 'tvTab2' and method 'onViewClicked'");
    target.tvTab2 = Utils.castView(view, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    tvTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab2, "field 'llTab2' and method 'onViewClicked'");
    target.llTab2 = Utils.castView(view, R.id.ll_tab2, "field 'llTab2'", LinearLayout.class);
    llTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tab3_pressed, "field 'ivTab3Pressed' and method 'onViewClicked'");
    target.ivTab3Pressed = Utils.castView(view, R.id.iv_tab3_pressed, "field 'ivTab3Pressed'", ImageView.class);
    ivTab3PressedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tab3_normal, "field 'ivTab3Normal' and method 'onViewClicked'");
    target.ivTab3Normal = Utils.castView(view, R.id.iv_tab3_normal, "field 'ivTab3Normal'", ImageView.class);
    ivTab3NormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab3, "field 'tvTab3' and method 'onViewClicked'");
    target.tvTab3 = Utils.castView(view, R.id.tv_tab3, "field 'tvTab3'", TextView.class);
    tvTab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab3, "field 'llTab3' and method 'onViewClicked'");
    target.llTab3 = Utils.castView(view, R.id.ll_tab3, "field 'llTab3'", LinearLayout.class);
    llTab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Order matters: target is cleared and checked first, then the activity's fields are nulled,
   * then listeners are removed through the saved references, which stay valid even though the
   * activity fields are already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind() ends here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the activity's view fields lets the view hierarchy be collected even if the
    // activity object lives on.
    target.content = null;
    target.ivTabBg = null;
    target.ivTab0Pressed = null;
    target.ivTab0Normal = null;
    target.tvTab0 = null;
    target.llTab0 = null;
    target.ivTab1Pressed = null;
    target.ivTab1Normal = null;
    target.tvTab1 = null;
    target.llTab1 = null;
    target.ivTab2Pressed = null;
    target.ivTab2Normal = null;
    target.tvTab2 = null;
    target.llTab2 = null;
    target.ivTab3Pressed = null;
    target.ivTab3Normal = null;
    target.tvTab3 = null;
    target.llTab3 = null;

    // Each saved reference is non-null here, because the constructor would have thrown before
    // completing if any lookup had failed; clearing the listener drops the anonymous class's hold
    // on the activity.
    ivTab0PressedView.setOnClickListener(null);
    ivTab0PressedView = null;
    ivTab0NormalView.setOnClickListener(null);
    ivTab0NormalView = null;
    tvTab0View.setOnClickListener(null);
    tvTab0View = null;
    llTab0View.setOnClickListener(null);
    llTab0View = null;
    ivTab1PressedView.setOnClickListener(null);
    ivTab1PressedView = null;
    ivTab1NormalView.setOnClickListener(null);
    ivTab1NormalView = null;
    tvTab1View.setOnClickListener(null);
    tvTab1View = null;
    llTab1View.setOnClickListener(null);
    llTab1View = null;
    ivTab2PressedView.setOnClickListener(null);
    ivTab2PressedView = null;
    ivTab2NormalView.setOnClickListener(null);
    ivTab2NormalView = null;
    tvTab2View.setOnClickListener(null);
    tvTab2View = null;
    llTab2View.setOnClickListener(null);
    llTab2View = null;
    ivTab3PressedView.setOnClickListener(null);
    ivTab3PressedView = null;
    ivTab3NormalView.setOnClickListener(null);
    ivTab3NormalView = null;
    tvTab3View.setOnClickListener(null);
    tvTab3View = null;
    llTab3View.setOnClickListener(null);
    llTab3View = null;
  }
}
