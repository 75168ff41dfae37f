/*
 * Connects MainActivity's fields and click handling to the views under source. The constructor
 * looks up each id, casts it into the target's matching field and, for clickable ids, installs a
 * debounced listener that forwards to target.onViewClicked; unbind reverses all of it. Views that
 * get a listener are also kept in view_ fields, because unbind must clear those listeners after it
 * has nulled the target's fields. The target reference is the state both methods share: it is set
 * here and cleared by the first unbind, so each binding can unbind once. All tab containers, icons
 * and labels, plus back, add, contact and rl_tab0, reach one handler, which must tell them apart
 * by view id.
 */
package com.garberia.social.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.garberia.social.R;

/**
 * Binds MainActivity's views and click handlers, the same as the other checked-in bindings; all ids are
 * required in the layout.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is non-null from construction until unbind, and
   * unbind uses its null state to detect a second call.
   */
  private MainActivity target;

  /**
   * Each view_ field holds a view that got a click listener, whether or not it also fills a field
   * on the target. Views that only fill a field are not kept here, because unbind has no listener
   * to remove from them.
   */
  private View view_ll_tab0;
  private View view_iv_tab0_normal;
  private View view_iv_tab0_pressed;
  private View view_tv_tab0;
  private View view_ll_tab1;
  private View view_iv_tab1_normal;
  private View view_iv_tab1_pressed;
  private View view_tv_tab1;
  private View view_ll_tab2;
  private View view_iv_tab2_normal;
  private View view_iv_tab2_pressed;
  private View view_tv_tab2;
  private View view_ll_tab3;
  private View view_iv_tab3_normal;
  private View view_iv_tab3_pressed;
  private View view_tv_tab3;
  private View view_ll_tab4;
  private View view_iv_tab4_normal;
  private View view_iv_tab4_pressed;
  private View view_tv_tab4;
  private View view_tv_back;
  private View view_iv_add;
  private View view_iv_contact;
  /**
   * rl_tab0 only has a listener and fills no field on the target, so this reference is the only
   * way unbind can reach it.
   */
  private View view_rl_tab0;

  /**
   * Every lookup below is required. If the layout lacks one of these ids, or holds it as a
   * different view type, the constructor throws before the activity can use any field.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source; the description string only
    // names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_contact, "field 'ivContact' and method 'onViewClicked'");
    // castView checks the found view against ImageView and fails with a similar message if the
    // type differs, so the field is never given a view of another class.
    target.ivContact = Utils.castView(view, R.id.iv_contact, "field 'ivContact'", ImageView.class);
    view_iv_contact = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // re-enables it by posting to the main thread. Two taps in the same frame, even on different
    // views here, therefore reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call. These views get no
    // listener, so no view_ reference is kept and unbind only nulls the field.
    target.tvUnreadNum = Utils.findRequiredViewAsType(source, R.id.tv_unread_num, "field 'tvUnreadNum'", TextView.class);
    target.rlTitleView = Utils.findRequiredViewAsType(source, R.id.rl_title_view, "field 'rlTitleView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view_tv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    view_iv_add = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHomeBig = Utils.findRequiredViewAsType(source, R.id.iv_home_big, "field 'ivHomeBig'", ImageView.class);
    target.ivNewFind = Utils.findRequiredViewAsType(source, R.id.iv_new_find, "field 'ivNewFind'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // From here each tab index 0 to 4 repeats one pattern: the normal icon, the pressed icon and
    // the label each get the same forwarding listener. A tap on any of the three reaches
    // onViewClicked as that exact view, not as a tab index.
    view = Utils.findRequiredView(source, R.id.iv_tab0_normal, "field 'ivTab0Normal' and method 'onViewClicked'");
    target.ivTab0Normal = Utils.castView(view, R.id.iv_tab0_normal, "field 'ivTab0Normal'", ImageView.class);
    view_iv_tab0_normal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tab0_pressed, "field 'ivTab0Pressed' and method 'onViewClicked'");
    target.ivTab0Pressed = Utils.castView(view, R.id.iv_tab0_pressed, "field 'ivTab0Pressed'", ImageView.class);
    view_iv_tab0_pressed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab0, "field 'tvTab0' and method 'onViewClicked'");
    target.tvTab0 = Utils.castView(view, R.id.tv_tab0, "field 'tvTab0'", TextView.class);
    view_tv_tab0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tab1_normal, "field 'ivTab1Normal' and method 'onViewClicked'");
    target.ivTab1Normal = Utils.castView(view, R.id.iv_tab1_normal, "field 'ivTab1Normal'", ImageView.class);
    view_iv_tab1_normal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tab1_pressed, "field 'ivTab1Pressed' and method 'onViewClicked'");
    target.ivTab1Pressed = Utils.castView(view, R.id.iv_tab1_pressed, "field 'ivTab1Pressed'", ImageView.class);
    view_iv_tab1_pressed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tvTab1' and method 'onViewClicked'");
    target.tvTab1 = Utils.castView(view, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    view_tv_tab1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tab2_normal, "field 'ivTab2Normal' and method 'onViewClicked'");
    target.ivTab2Normal = Utils.castView(view, R.id.iv_tab2_normal, "field 'ivTab2Normal'", ImageView.class);
    view_iv_tab2_normal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tab2_pressed, "field 'ivTab2Pressed' and method 'onViewClicked'");
    target.ivTab2Pressed = Utils.castView(view, R.id.iv_tab2_pressed, "field 'ivTab2Pressed'", ImageView.class);
    view_iv_tab2_pressed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2, "field 'tvTab2' and method 'onViewClicked'");
    target.tvTab2 = Utils.castView(view, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    view_tv_tab2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tab3_normal, "field 'ivTab3Normal' and method 'onViewClicked'");
    target.ivTab3Normal = Utils.castView(view, R.id.iv_tab3_normal, "field 'ivTab3Normal'", ImageView.class);
    view_iv_tab3_normal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tab3_pressed, "field 'ivTab3Pressed' and method 'onViewClicked'");
    target.ivTab3Pressed = Utils.castView(view, R.id.iv_tab3_pressed, "field 'ivTab3Pressed'", ImageView.class);
    view_iv_tab3_pressed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab3, "field 'tvTab3' and method 'onViewClicked'");
    target.tvTab3 = Utils.castView(view, R.id.tv_tab3, "field 'tvTab3'", TextView.class);
    view_tv_tab3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tab4_normal, "field 'ivTab4Normal' and method 'onViewClicked'");
    target.ivTab4Normal = Utils.castView(view, R.id.iv_tab4_normal, "field 'ivTab4Normal'", ImageView.class);
    view_iv_tab4_normal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tab4_pressed, "field 'ivTab4Pressed' and method 'onViewClicked'");
    target.ivTab4Pressed = Utils.castView(view, R.id.iv_tab4_pressed, "field 'ivTab4Pressed'", ImageView.class);
    view_iv_tab4_pressed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab4, "field 'tvTab4' and method 'onViewClicked'");
    target.tvTab4 = Utils.castView(view, R.id.tv_tab4, "field 'tvTab4'", TextView.class);
    view_tv_tab4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTab3New = Utils.findRequiredViewAsType(source, R.id.tv_tab3_new, "field 'tvTab3New'", TextView.class);
    // The field name and the id name differ here, so a search for one name will not find the
    // other.
    target.ivBtmBg = Utils.findRequiredViewAsType(source, R.id.iv_bg_img_4tab, "field 'ivBtmBg'", ImageView.class);
    // The tab containers are clickable too. Android delivers a touch to the clickable child under
    // the finger, so a tap on an icon or label reaches the handler as that child. Only taps
    // elsewhere in the container arrive as llTab0 to llTab4.
    view = Utils.findRequiredView(source, R.id.ll_tab0, "field 'llTab0' and method 'onViewClicked'");
    target.llTab0 = Utils.castView(view, R.id.ll_tab0, "field 'llTab0'", LinearLayout.class);
    view_ll_tab0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab1, "field 'llTab1' and method 'onViewClicked'");
    target.llTab1 = Utils.castView(view, R.id.ll_tab1, "field 'llTab1'", LinearLayout.class);
    view_ll_tab1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab2, "field 'llTab2' and method 'onViewClicked'");
    target.llTab2 = Utils.castView(view, R.id.ll_tab2, "field 'llTab2'", LinearLayout.class);
    view_ll_tab2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab3, "field 'llTab3' and method 'onViewClicked'");
    target.llTab3 = Utils.castView(view, R.id.ll_tab3, "field 'llTab3'", LinearLayout.class);
    view_ll_tab3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab4, "field 'llTab4' and method 'onViewClicked'");
    target.llTab4 = Utils.castView(view, R.id.ll_tab4, "field 'llTab4'", LinearLayout.class);
    view_ll_tab4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    // This id is bound for its click only: the description names no field, and no cast is done
    // because no typed field receives the view.
    view = Utils.findRequiredView(source, R.id.rl_tab0, "method 'onViewClicked'");
    view_rl_tab0 = view;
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
    // A second call finds target already null and fails here, instead of calling
    // setOnClickListener on view_ fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before anything else, so nothing can reach the activity through
    // this binding afterwards.
    this.target = null;

    // Nulling the target's fields stops the activity from holding views of a discarded layout; any
    // later access to them in the activity gets null.
    target.ivContact = null;
    target.tvUnreadNum = null;
    target.rlTitleView = null;
    target.tvBack = null;
    target.ivAdd = null;
    target.ivHomeBig = null;
    target.ivNewFind = null;
    target.tvTitle = null;
    target.ivTab0Normal = null;
    target.ivTab0Pressed = null;
    target.tvTab0 = null;
    target.ivTab1Normal = null;
    target.ivTab1Pressed = null;
    target.tvTab1 = null;
    target.ivTab2Normal = null;
    target.ivTab2Pressed = null;
    target.tvTab2 = null;
    target.ivTab3Normal = null;
    target.ivTab3Pressed = null;
    target.tvTab3 = null;
    target.ivTab4Normal = null;
    target.ivTab4Pressed = null;
    target.tvTab4 = null;
    target.tvTab3New = null;
    target.ivBtmBg = null;
    target.llTab0 = null;
    target.llTab1 = null;
    target.llTab2 = null;
    target.llTab3 = null;
    target.llTab4 = null;
    target.llRoot = null;

    // Removing each listener drops from the view the anonymous DebouncingOnClickListener, which
    // holds the target, so the views no longer keep the activity reachable. The order among the
    // views does not matter.
    view_ll_tab0.setOnClickListener(null);
    view_ll_tab0 = null;
    view_iv_tab0_normal.setOnClickListener(null);
    view_iv_tab0_normal = null;
    view_iv_tab0_pressed.setOnClickListener(null);
    view_iv_tab0_pressed = null;
    view_tv_tab0.setOnClickListener(null);
    view_tv_tab0 = null;
    view_ll_tab1.setOnClickListener(null);
    view_ll_tab1 = null;
    view_iv_tab1_normal.setOnClickListener(null);
    view_iv_tab1_normal = null;
    view_iv_tab1_pressed.setOnClickListener(null);
    view_iv_tab1_pressed = null;
    view_tv_tab1.setOnClickListener(null);
    view_tv_tab1 = null;
    view_ll_tab2.setOnClickListener(null);
    view_ll_tab2 = null;
    view_iv_tab2_normal.setOnClickListener(null);
    view_iv_tab2_normal = null;
    view_iv_tab2_pressed.setOnClickListener(null);
    view_iv_tab2_pressed = null;
    view_tv_tab2.setOnClickListener(null);
    view_tv_tab2 = null;
    view_ll_tab3.setOnClickListener(null);
    view_ll_tab3 = null;
    view_iv_tab3_normal.setOnClickListener(null);
    view_iv_tab3_normal = null;
    view_iv_tab3_pressed.setOnClickListener(null);
    view_iv_tab3_pressed = null;
    view_tv_tab3.setOnClickListener(null);
    view_tv_tab3 = null;
    view_ll_tab4.setOnClickListener(null);
    view_ll_tab4 = null;
    view_iv_tab4_normal.setOnClickListener(null);
    view_iv_tab4_normal = null;
    view_iv_tab4_pressed.setOnClickListener(null);
    view_iv_tab4_pressed = null;
    view_tv_tab4.setOnClickListener(null);
    view_tv_tab4 = null;
    view_tv_back.setOnClickListener(null);
    view_tv_back = null;
    view_iv_add.setOnClickListener(null);
    view_iv_add = null;
    view_iv_contact.setOnClickListener(null);
    view_iv_contact = null;
    view_rl_tab0.setOnClickListener(null);
    view_rl_tab0 = null;
  }
}
