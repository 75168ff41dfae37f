/*
 * ButterKnife binding for PersonalCenterFragment. The constructor finds each annotated view in the
 * inflated source view and assigns it to the fragment's fields. For the fifteen clickable ids it
 * also sets a debouncing listener that forwards to onViewClicked. Each clickable view is kept in a
 * private field of its own, including six with no fragment field, so that unbind can detach every
 * listener. The constructor must run on the UI thread before the fragment touches its views, and
 * unbind may run only once.
 */
package com.brilelin.tokersold.ui.fragment;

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

import com.brilelin.frame.widget.VpSwipeRefreshLayout;
import com.brilelin.tokersold.R;
import com.brilelin.tokersold.widget.CircleImageView;

/**
 * Holds the fragment and every view that carries a listener, from construction until unbind.
 */
public class PersonalCenterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind also uses it as the "already cleared" flag.
   */
  private PersonalCenterFragment target;

  /**
   * Each ...ClickView field keeps a view whose listener captures target, so unbind can remove that
   * listener later.
   */
  private View ivBackClickView;

  private View tvAllMallClickView;

  private View tvMallManageClickView;

  private View llGxClickView;

  private View llXxClickView;

  private View llUserSettingClickView;

  private View llComplaintClickView;

  private View llLanguageClickView;

  private View tvLoginOutClickView;

  private View llKefuClickView;

  private View tvAnliClickView;

  private View tvFaqClickView;

  private View tvUserSettingClickView;

  private View tvComplaintClickView;

  private View tvKefuClickView;

  /**
   * Every lookup is required: if an id is missing from source, construction fails, and the quoted
   * description names the field and method in the error.
   */
  @UiThread
  public PersonalCenterFragment_ViewBinding(final PersonalCenterFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views with a fragment field take three steps: a plain lookup, a cast into the
    // field, and a listener, with the view also kept in its ...ClickView field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener drops a second click that arrives before the main thread has run
    // again, then calls doClick, which forwards to the fragment with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views use findRequiredViewAsType, which does the lookup and the cast in one
    // call and gets no listener.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvRight1 = Utils.findRequiredViewAsType(source, R.id.tv_right_1, "field 'tvRight1'", TextView.class);
    // vLine is a plain View, so no cast type is passed.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", VpSwipeRefreshLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.civHeard = Utils.findRequiredViewAsType(source, R.id.civ_heard, "field 'civHeard'", CircleImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvInviter = Utils.findRequiredViewAsType(source, R.id.tv_inviter, "field 'tvInviter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_mall, "field 'tvAllMall' and method 'onViewClicked'");
    target.tvAllMall = Utils.castView(view, R.id.tv_all_mall, "field 'tvAllMall'", TextView.class);
    tvAllMallClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mall_manage, "field 'tvMallManage' and method 'onViewClicked'");
    target.tvMallManage = Utils.castView(view, R.id.tv_mall_manage, "field 'tvMallManage'", TextView.class);
    tvMallManageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGx = Utils.findRequiredViewAsType(source, R.id.tv_gx, "field 'tvGx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_gx, "field 'llGx' and method 'onViewClicked'");
    target.llGx = Utils.castView(view, R.id.ll_gx, "field 'llGx'", LinearLayout.class);
    llGxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvXx = Utils.findRequiredViewAsType(source, R.id.tv_xx, "field 'tvXx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_xx, "field 'llXx' and method 'onViewClicked'");
    target.llXx = Utils.castView(view, R.id.ll_xx, "field 'llXx'", LinearLayout.class);
    llXxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUserService = Utils.findRequiredViewAsType(source, R.id.ll_user_service, "field 'llUserService'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_user_setting, "field 'llUserSetting' and method 'onViewClicked'");
    target.llUserSetting = Utils.castView(view, R.id.ll_user_setting, "field 'llUserSetting'", LinearLayout.class);
    llUserSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_complaint, "field 'llComplaint' and method 'onViewClicked'");
    target.llComplaint = Utils.castView(view, R.id.ll_complaint, "field 'llComplaint'", LinearLayout.class);
    llComplaintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_language, "field 'llLanguage' and method 'onViewClicked'");
    target.llLanguage = Utils.castView(view, R.id.ll_language, "field 'llLanguage'", LinearLayout.class);
    llLanguageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'tvLoginOut' and method 'onViewClicked'");
    target.tvLoginOut = Utils.castView(view, R.id.tv_login_out, "field 'tvLoginOut'", TextView.class);
    tvLoginOutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The counter labels are looked up here and later filled by initUserInfo.
    target.tv_jdr = Utils.findRequiredViewAsType(source, R.id.tv_jdr, "field 'tv_jdr'", TextView.class);
    target.tv_my_gx = Utils.findRequiredViewAsType(source, R.id.tv_my_gx, "field 'tv_my_gx'", TextView.class);
    target.tv_ll = Utils.findRequiredViewAsType(source, R.id.tv_ll, "field 'tv_ll'", TextView.class);
    target.tv_team_gx = Utils.findRequiredViewAsType(source, R.id.tv_team_gx, "field 'tv_team_gx'", TextView.class);
    target.tvSuoDing = Utils.findRequiredViewAsType(source, R.id.tv_suo_ding, "field 'tvSuoDing'", TextView.class);
    // ll_kefu, tv_anli, tv_faq, tv_user_setting, tv_complaint and tv_kefu have no fragment field;
    // the description names only the method, and the view lives only in this binding.
    view = Utils.findRequiredView(source, R.id.ll_kefu, "method 'onViewClicked'");
    llKefuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_anli, "method 'onViewClicked'");
    tvAnliClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_faq, "method 'onViewClicked'");
    tvFaqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_user_setting and tv_complaint lead to the same branches in onViewClicked as
    // ll_user_setting and ll_complaint.
    view = Utils.findRequiredView(source, R.id.tv_user_setting, "method 'onViewClicked'");
    tvUserSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complaint, "method 'onViewClicked'");
    tvComplaintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu, "method 'onViewClicked'");
    tvKefuClickView = view;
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
    PersonalCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its fragment reference before the view fields are cleared.
    this.target = null;

    target.ivBack = null;
    target.ivClose = null;
    target.tvTitleBar = null;
    target.tvRight = null;
    target.tvRight1 = null;
    target.vLine = null;
    target.rlTitleBar = null;
    // Once refreshLayout is null, the fragment's HTTP callbacks see the views as gone and return
    // early.
    target.refreshLayout = null;
    target.tvName = null;
    target.civHeard = null;
    target.tvLevel = null;
    target.tvInviter = null;
    target.tvAllMall = null;
    target.tvMallManage = null;
    target.tvGx = null;
    target.llGx = null;
    target.tvXx = null;
    target.llXx = null;
    target.llUserService = null;
    target.llUserSetting = null;
    target.llComplaint = null;
    target.tvLanguage = null;
    target.llLanguage = null;
    target.tvLoginOut = null;
    target.tv_jdr = null;
    target.tv_my_gx = null;
    target.tv_ll = null;
    target.tv_team_gx = null;
    target.tvSuoDing = null;

    // Each listener captures the fragment through the constructor's final target, so clearing them
    // stops the views from keeping the fragment alive.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvAllMallClickView.setOnClickListener(null);
    tvAllMallClickView = null;
    tvMallManageClickView.setOnClickListener(null);
    tvMallManageClickView = null;
    llGxClickView.setOnClickListener(null);
    llGxClickView = null;
    llXxClickView.setOnClickListener(null);
    llXxClickView = null;
    llUserSettingClickView.setOnClickListener(null);
    llUserSettingClickView = null;
    llComplaintClickView.setOnClickListener(null);
    llComplaintClickView = null;
    llLanguageClickView.setOnClickListener(null);
    llLanguageClickView = null;
    tvLoginOutClickView.setOnClickListener(null);
    tvLoginOutClickView = null;
    // The last six views have no fragment field, so these lines are the only place their listeners
    // are removed.
    llKefuClickView.setOnClickListener(null);
    llKefuClickView = null;
    tvAnliClickView.setOnClickListener(null);
    tvAnliClickView = null;
    tvFaqClickView.setOnClickListener(null);
    tvFaqClickView = null;
    tvUserSettingClickView.setOnClickListener(null);
    tvUserSettingClickView = null;
    tvComplaintClickView.setOnClickListener(null);
    tvComplaintClickView = null;
    tvKefuClickView.setOnClickListener(null);
    tvKefuClickView = null;
  }
}
