/*
 * Connects MainActivity's view fields to the views in its layout and sends taps on the tab bar and
 * pop-up views to the activity's single onViewClicked method. The constructor looks up each id
 * under a root view and casts the view into the matching field of the activity. For clickable
 * views it also keeps the view in a private field and attaches a debouncing listener. unbind
 * reverses this: it clears the activity's fields, then detaches and drops every stored listener,
 * and it may run only once per binding. Every lookup here is required, so the activity's layout
 * must already be in place when the binding is built.
 */
package com.brilelin.tokersold.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelin.tokersold.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private MainActivity target;

  /**
   * Each of these fields keeps a view that received a click listener, so unbind can remove that
   * listener later; views bound only as fields have no entry here.
   */
  private View ivTab0PressedClickView;
  private View ivTab0NormalClickView;
  private View tvTab0ClickView;
  private View llTab0ClickView;
  private View rlTab0ClickView;
  private View ivTab1PressedClickView;
  private View ivTab1NormalClickView;
  private View tvTab1ClickView;
  private View llTab1ClickView;
  private View ivTab2PressedClickView;
  private View ivTab2NormalClickView;
  private View tvTab2ClickView;
  private View llTab2ClickView;
  private View ivTab3PressedClickView;
  private View ivTab3NormalClickView;
  private View tvTab3ClickView;
  private View llTab3ClickView;
  private View ivTab4PressedClickView;
  private View ivTab4NormalClickView;
  private View tvTab4ClickView;
  private View llTab4ClickView;
  private View ivMainPopClickView;
  private View ivMainCloseClickView;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window;
   * the activity's content view must already be set, or the required lookups below fail.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target parameter is final so the anonymous listeners below can capture it and call back
   * into the activity.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view long enough to cast it, store it in
    // a click-view field and attach its listener.
    View view;
    // findRequiredViewAsType finds and casts in one step and throws an IllegalStateException
    // naming the field if the id is absent or the type is wrong; content and ivBtmBg get no click
    // handling.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.ivBtmBg = Utils.findRequiredViewAsType(source, R.id.iv_btm_bg, "field 'ivBtmBg'", ImageView.class);
    // For clickable views the lookup and the cast are split, so the same View can also be kept in
    // ivTab0PressedClickView and given a listener; the description string names both the field and
    // the method for the error message.
    view = Utils.findRequiredView(source, R.id.iv_tab0_pressed, "field 'ivTab0Pressed' and method 'onViewClicked'");
    target.ivTab0Pressed = Utils.castView(view, R.id.iv_tab0_pressed, "field 'ivTab0Pressed'", ImageView.class);
    ivTab0PressedClickView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a quick double tap on these views reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same method with the tapped view, so
        // MainActivity must tell the tabs and pop-up views apart by the view's id.
        target.onViewClicked(v);
      }
    });
    // The pressed and normal images of a tab both forward to onViewClicked, so a tap reaches the
    // handler whichever of the two images is hit.
    view = Utils.findRequiredView(source, R.id.iv_tab0_normal, "field 'ivTab0Normal' and method 'onViewClicked'");
    target.ivTab0Normal = Utils.castView(view, R.id.iv_tab0_normal, "field 'ivTab0Normal'", ImageView.class);
    ivTab0NormalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab0, "field 'tvTab0' and method 'onViewClicked'");
    target.tvTab0 = Utils.castView(view, R.id.tv_tab0, "field 'tvTab0'", TextView.class);
    tvTab0ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The tab's LinearLayout is clickable too, so a tap on the layout outside its icon and label
    // also reaches the handler.
    view = Utils.findRequiredView(source, R.id.ll_tab0, "field 'llTab0' and method 'onViewClicked'");
    target.llTab0 = Utils.castView(view, R.id.ll_tab0, "field 'llTab0'", LinearLayout.class);
    llTab0ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivHomeBig is bound as a field only; rlTab0 below carries the click. This gives tab 0 five
    // clickable views, against four for each other tab.
    target.ivHomeBig = Utils.findRequiredViewAsType(source, R.id.iv_home_big, "field 'ivHomeBig'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_tab0, "field 'rlTab0' and method 'onViewClicked'");
    target.rlTab0 = Utils.castView(view, R.id.rl_tab0, "field 'rlTab0'", RelativeLayout.class);
    rlTab0ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Tabs 1 to 4 repeat the tab 0 pattern of a pressed image, a normal image, a label and a
    // layout, each forwarding to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_tab1_pressed, "field 'ivTab1Pressed' and method 'onViewClicked'");
    target.ivTab1Pressed = Utils.castView(view, R.id.iv_tab1_pressed, "field 'ivTab1Pressed'", ImageView.class);
    ivTab1PressedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tab1_normal, "field 'ivTab1Normal' and method 'onViewClicked'");
    target.ivTab1Normal = Utils.castView(view, R.id.iv_tab1_normal, "field 'ivTab1Normal'", ImageView.class);
    ivTab1NormalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tvTab1' and method 'onViewClicked'");
    target.tvTab1 = Utils.castView(view, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    tvTab1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab1, "field 'llTab1' and method 'onViewClicked'");
    target.llTab1 = Utils.castView(view, R.id.ll_tab1, "field 'llTab1'", LinearLayout.class);
    llTab1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // unreadNum is bound with no listener, as are ivNewFind and tvTab3New further down, so it has
    // no stored click view and unbind only nulls the field.
    target.unreadNum = Utils.findRequiredViewAsType(source, R.id.unread_num, "field 'unreadNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_tab2_pressed, "field 'ivTab2Pressed' and method 'onViewClicked'");
    target.ivTab2Pressed = Utils.castView(view, R.id.iv_tab2_pressed, "field 'ivTab2Pressed'", ImageView.class);
    ivTab2PressedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tab2_normal, "field 'ivTab2Normal' and method 'onViewClicked'");
    target.ivTab2Normal = Utils.castView(view, R.id.iv_tab2_normal, "field 'ivTab2Normal'", ImageView.class);
    ivTab2NormalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2, "field 'tvTab2' and method 'onViewClicked'");
    target.tvTab2 = Utils.castView(view, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    tvTab2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab2, "field 'llTab2' and method 'onViewClicked'");
    target.llTab2 = Utils.castView(view, R.id.ll_tab2, "field 'llTab2'", LinearLayout.class);
    llTab2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivNewFind = Utils.findRequiredViewAsType(source, R.id.iv_new_find, "field 'ivNewFind'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_tab3_pressed, "field 'ivTab3Pressed' and method 'onViewClicked'");
    target.ivTab3Pressed = Utils.castView(view, R.id.iv_tab3_pressed, "field 'ivTab3Pressed'", ImageView.class);
    ivTab3PressedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tab3_normal, "field 'ivTab3Normal' and method 'onViewClicked'");
    target.ivTab3Normal = Utils.castView(view, R.id.iv_tab3_normal, "field 'ivTab3Normal'", ImageView.class);
    ivTab3NormalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab3, "field 'tvTab3' and method 'onViewClicked'");
    target.tvTab3 = Utils.castView(view, R.id.tv_tab3, "field 'tvTab3'", TextView.class);
    tvTab3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab3, "field 'llTab3' and method 'onViewClicked'");
    target.llTab3 = Utils.castView(view, R.id.ll_tab3, "field 'llTab3'", LinearLayout.class);
    llTab3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTab3New = Utils.findRequiredViewAsType(source, R.id.tv_tab3_new, "field 'tvTab3New'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_tab4_pressed, "field 'ivTab4Pressed' and method 'onViewClicked'");
    target.ivTab4Pressed = Utils.castView(view, R.id.iv_tab4_pressed, "field 'ivTab4Pressed'", ImageView.class);
    ivTab4PressedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tab4_normal, "field 'ivTab4Normal' and method 'onViewClicked'");
    target.ivTab4Normal = Utils.castView(view, R.id.iv_tab4_normal, "field 'ivTab4Normal'", ImageView.class);
    ivTab4NormalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab4, "field 'tvTab4' and method 'onViewClicked'");
    target.tvTab4 = Utils.castView(view, R.id.tv_tab4, "field 'tvTab4'", TextView.class);
    tvTab4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab4, "field 'llTab4' and method 'onViewClicked'");
    target.llTab4 = Utils.castView(view, R.id.ll_tab4, "field 'llTab4'", LinearLayout.class);
    llTab4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llMainPop is bound without a listener, while ivMainPop and ivMainClose below each get one.
    target.llMainPop = Utils.findRequiredViewAsType(source, R.id.ll_main_pop, "field 'llMainPop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_main_pop, "field 'ivMainPop' and method 'onViewClicked'");
    target.ivMainPop = Utils.castView(view, R.id.iv_main_pop, "field 'ivMainPop'", ImageView.class);
    ivMainPopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last binding. If any earlier required lookup threw, this listener and the ones
    // before it that were not yet reached are never attached, and the constructor does not
    // complete.
    view = Utils.findRequiredView(source, R.id.iv_main_close, "field 'ivMainClose' and method 'onViewClicked'");
    target.ivMainClose = Utils.castView(view, R.id.iv_main_close, "field 'ivMainClose'", ImageView.class);
    ivMainCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a later call reports the bindings as cleared
    // rather than running the clearing again.
    this.target = null;

    // Nulling the activity's view fields lets the views be released while the activity object
    // lives on; code that reads these fields after unbind sees null.
    target.content = null;
    target.ivBtmBg = null;
    target.ivTab0Pressed = null;
    target.ivTab0Normal = null;
    target.tvTab0 = null;
    target.llTab0 = null;
    target.ivHomeBig = null;
    target.rlTab0 = null;
    target.ivTab1Pressed = null;
    target.ivTab1Normal = null;
    target.tvTab1 = null;
    target.llTab1 = null;
    target.unreadNum = null;
    target.ivTab2Pressed = null;
    target.ivTab2Normal = null;
    target.tvTab2 = null;
    target.llTab2 = null;
    target.ivNewFind = null;
    target.ivTab3Pressed = null;
    target.ivTab3Normal = null;
    target.tvTab3 = null;
    target.llTab3 = null;
    target.tvTab3New = null;
    target.ivTab4Pressed = null;
    target.ivTab4Normal = null;
    target.tvTab4 = null;
    target.llTab4 = null;
    target.llMainPop = null;
    target.ivMainPop = null;
    target.ivMainClose = null;

    // The anonymous listeners hold the target activity. Removing each one keeps a view that
    // outlives the binding from keeping the activity reachable.
    ivTab0PressedClickView.setOnClickListener(null);
    ivTab0PressedClickView = null;
    ivTab0NormalClickView.setOnClickListener(null);
    ivTab0NormalClickView = null;
    tvTab0ClickView.setOnClickListener(null);
    tvTab0ClickView = null;
    llTab0ClickView.setOnClickListener(null);
    llTab0ClickView = null;
    rlTab0ClickView.setOnClickListener(null);
    rlTab0ClickView = null;
    ivTab1PressedClickView.setOnClickListener(null);
    ivTab1PressedClickView = null;
    ivTab1NormalClickView.setOnClickListener(null);
    ivTab1NormalClickView = null;
    tvTab1ClickView.setOnClickListener(null);
    tvTab1ClickView = null;
    llTab1ClickView.setOnClickListener(null);
    llTab1ClickView = null;
    ivTab2PressedClickView.setOnClickListener(null);
    ivTab2PressedClickView = null;
    ivTab2NormalClickView.setOnClickListener(null);
    ivTab2NormalClickView = null;
    tvTab2ClickView.setOnClickListener(null);
    tvTab2ClickView = null;
    llTab2ClickView.setOnClickListener(null);
    llTab2ClickView = null;
    ivTab3PressedClickView.setOnClickListener(null);
    ivTab3PressedClickView = null;
    ivTab3NormalClickView.setOnClickListener(null);
    ivTab3NormalClickView = null;
    tvTab3ClickView.setOnClickListener(null);
    tvTab3ClickView = null;
    llTab3ClickView.setOnClickListener(null);
    llTab3ClickView = null;
    ivTab4PressedClickView.setOnClickListener(null);
    ivTab4PressedClickView = null;
    ivTab4NormalClickView.setOnClickListener(null);
    ivTab4NormalClickView = null;
    tvTab4ClickView.setOnClickListener(null);
    tvTab4ClickView = null;
    llTab4ClickView.setOnClickListener(null);
    llTab4ClickView = null;
    ivMainPopClickView.setOnClickListener(null);
    ivMainPopClickView = null;
    // The stored views are used without a null check, which relies on the constructor having
    // completed and assigned all of them.
    ivMainCloseClickView.setOnClickListener(null);
    ivMainCloseClickView = null;
  }
}
