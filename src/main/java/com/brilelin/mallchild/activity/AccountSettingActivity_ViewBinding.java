/*
 * Connects AccountSettingActivity's views to its fields and click handler. The constructor looks
 * up each view by id under the source view and fills the seven bound fields. It gives the ten
 * clickable views a debouncing listener that calls onViewClicked. References to those clickable
 * views are kept so that unbind can detach their listeners. unbind then clears the target's
 * fields, and it may run only once.
 */
package com.brilelin.mallchild.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelin.frame.widget.CircleImageView;
import com.brilelin.mallchild.R;

public class AccountSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private AccountSettingActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners; views bound without a
   * click handler are not kept.
   */
  private View ivHeadView;
  private View tvNameView;
  private View tvIsAuthenticationView;
  private View tvVersionView;
  private View ivBackView;
  private View tvLogOutView;
  private View tvAddrView;
  private View llPhoneView;
  private View tvChangePayPassView;
  private View tvChangePassView;

  @UiThread
  public AccountSettingActivity_ViewBinding(AccountSettingActivity target) {
    // Uses the window's decor view as the search root, so every id must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSettingActivity_ViewBinding(final AccountSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description when the id is missing or the view
    // has the wrong type. A layout mismatch therefore fails at bind time instead of leaving a null
    // field.
    target.tvHeadBar = Utils.findRequiredViewAsType(source, R.id.tv_head_bar, "field 'tvHeadBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_setting_personal_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_setting_personal_head, "field 'ivHead'", CircleImageView.class);
    ivHeadView = view;
    // The debouncing listener drops a click that arrives before the previous one has been reset on
    // the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_personal_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_setting_personal_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_isAuthentication, "field 'tvIsAuthentication' and method 'onViewClicked'");
    target.tvIsAuthentication = Utils.castView(view, R.id.tv_isAuthentication, "field 'tvIsAuthentication'", TextView.class);
    tvIsAuthenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_version, "field 'tvVersion' and method 'onViewClicked'");
    target.tvVersion = Utils.castView(view, R.id.tv_version, "field 'tvVersion'", TextView.class);
    tvVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRecommendName = Utils.findRequiredViewAsType(source, R.id.tv_recommend_name, "field 'tvRecommendName'", TextView.class);
    // The back button and the five rows after it have no field; they are looked up only to get
    // click listeners.
    view = Utils.findRequiredView(source, R.id.iv_back_but, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_log_out, "method 'onViewClicked'");
    tvLogOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_addr, "method 'onViewClicked'");
    tvAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onViewClicked'");
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_change_pay_pass, "method 'onViewClicked'");
    tvChangePayPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_change_pass, "method 'onViewClicked'");
    tvChangePassView = view;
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
    AccountSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any code that reads these fields after unbind gets null.
    target.tvHeadBar = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvIsAuthentication = null;
    target.tvPhone = null;
    target.tvVersion = null;
    target.tvRecommendName = null;

    // Each listener is removed before its view reference is dropped, so the views stop holding
    // listeners that point back at the target.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvIsAuthenticationView.setOnClickListener(null);
    tvIsAuthenticationView = null;
    tvVersionView.setOnClickListener(null);
    tvVersionView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvLogOutView.setOnClickListener(null);
    tvLogOutView = null;
    tvAddrView.setOnClickListener(null);
    tvAddrView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    tvChangePayPassView.setOnClickListener(null);
    tvChangePayPassView = null;
    tvChangePassView.setOnClickListener(null);
    tvChangePassView = null;
  }
}
