/*
 * Connects MineFragment's view fields to views found by id under a root view, and sends clicks on
 * eleven of those views to the fragment's single onViewClicked(View) method. The constructor runs
 * on the UI thread once the layout is inflated. For each view it finds the required view, casts it
 * to the field's type and stores it on the fragment. For each clickable view it also keeps its own
 * reference, so the listener can be removed later. unbind() reverses all of this: it nulls the
 * fragment's fields, detaches each listener and drops its own references, and it works only once.
 */
package com.brilelin.mallchild.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelin.frame.widget.CircleImageView;
import com.brilelin.frame.widget.VerticalScrollView;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;
import com.brilelin.mallchild.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the views. unbind() sets it to null, which is how a second unbind()
   * call is detected.
   */
  private MineFragment target;

  /**
   * Clickable views are held here apart from the fragment's fields, so unbind() can clear their
   * listeners after those fields are nulled. Three of them (the income, balance and all-income
   * rows) have no fragment field at all.
   */
  private View ivMineSetView;

  private View ivMsgView;

  private View ivSettingView;

  private View ivMineUserPortraitView;

  private View tvMineLevelView;

  private View tvMineWalletView;

  private View llEmptyView;

  private View tvHintView;

  private View llIncomeView;

  private View llBalanceView;

  private View llAllIncomeView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id. The description string only
    // feeds that error message, naming the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.iv_mine_set, "field 'ivMineSet' and method 'onViewClicked'");
    // castView throws instead of returning null when the found view is not an ImageView, so a
    // mismatch between layout and field type fails at bind time.
    target.ivMineSet = Utils.castView(view, R.id.iv_mine_set, "field 'ivMineSet'", ImageView.class);
    ivMineSetView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a reset posted
    // to the main thread runs. A burst of taps therefore reaches onViewClicked once. The clicked
    // view is passed on so the fragment can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'iv_msg' and method 'onViewClicked'");
    target.iv_msg = Utils.castView(view, R.id.iv_msg, "field 'iv_msg'", ImageView.class);
    ivMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'iv_setting' and method 'onViewClicked'");
    target.iv_setting = Utils.castView(view, R.id.iv_setting, "field 'iv_setting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one step and need no retained reference.
    target.layout_title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layout_title'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_mine_user_portrait, "field 'ivMineUserPortrait' and method 'onViewClicked'");
    target.ivMineUserPortrait = Utils.castView(view, R.id.iv_mine_user_portrait, "field 'ivMineUserPortrait'", CircleImageView.class);
    ivMineUserPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_level, "field 'tvMineLevel' and method 'onViewClicked'");
    target.tvMineLevel = Utils.castView(view, R.id.tv_mine_level, "field 'tvMineLevel'", TextView.class);
    tvMineLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Field names and ids do not pair by name here: tvDiscountCoupon gets the tv_all_income view
    // and tvExchange gets the tv_income view.
    target.tvDiscountCoupon = Utils.findRequiredViewAsType(source, R.id.tv_all_income, "field 'tvDiscountCoupon'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvExchange = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvExchange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_wallet, "field 'tvMineWallet' and method 'onViewClicked'");
    target.tvMineWallet = Utils.castView(view, R.id.tv_mine_wallet, "field 'tvMineWallet'", TextView.class);
    tvMineWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvReferrer = Utils.findRequiredViewAsType(source, R.id.tv_mine_inviterName, "field 'tvReferrer'", TextView.class);
    target.verticalScrollView = Utils.findRequiredViewAsType(source, R.id.verticalScrollView, "field 'verticalScrollView'", VerticalScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'refreshLayout'", VpSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_empty, "field 'llEmpty' and method 'onViewClicked'");
    target.llEmpty = Utils.castView(view, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    llEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hintText, "field 'tvHint' and method 'onViewClicked'");
    target.tvHint = Utils.castView(view, R.id.tv_hintText, "field 'tvHint'", TextView.class);
    tvHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_RecyclerView, "field 'rlRecyclerView'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_title_bar_web = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_web, "field 'tv_title_bar_web'", TextView.class);
    target.tvGongXian = Utils.findRequiredViewAsType(source, R.id.tv_mine_gong_xian, "field 'tvGongXian'", TextView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    // These three rows are only click targets. The fragment has no field for them, so the
    // description names just the method and no cast is done.
    view = Utils.findRequiredView(source, R.id.ll_income, "method 'onViewClicked'");
    llIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_balance, "method 'onViewClicked'");
    llBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all_income, "method 'onViewClicked'");
    llAllIncomeView = view;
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
    MineFragment target = this.target;
    // A second unbind() finds target already null and throws here instead of writing to a null
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes this binding unusable even if a later step
    // throws.
    this.target = null;

    // Nulling the fragment's fields lets the view hierarchy be collected while the fragment object
    // itself lives on.
    target.ivMineSet = null;
    target.iv_msg = null;
    target.iv_setting = null;
    target.layout_title = null;
    target.ivMineUserPortrait = null;
    target.tvMineName = null;
    target.tvMineLevel = null;
    target.tvDiscountCoupon = null;
    target.tvBalance = null;
    target.tvExchange = null;
    target.tvMineWallet = null;
    target.tvReferrer = null;
    target.verticalScrollView = null;
    target.refreshLayout = null;
    target.llEmpty = null;
    target.tvHint = null;
    target.rlRecyclerView = null;
    target.recyclerView = null;
    target.tv_title_bar_web = null;
    target.tvGongXian = null;
    target.ivTop = null;

    // Removing the listener breaks the view's link to the anonymous listener, which holds the
    // fragment. Each retained view is non-null here because the constructor assigned all eleven.
    ivMineSetView.setOnClickListener(null);
    ivMineSetView = null;
    ivMsgView.setOnClickListener(null);
    ivMsgView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    ivMineUserPortraitView.setOnClickListener(null);
    ivMineUserPortraitView = null;
    tvMineLevelView.setOnClickListener(null);
    tvMineLevelView = null;
    tvMineWalletView.setOnClickListener(null);
    tvMineWalletView = null;
    llEmptyView.setOnClickListener(null);
    llEmptyView = null;
    tvHintView.setOnClickListener(null);
    tvHintView = null;
    llIncomeView.setOnClickListener(null);
    llIncomeView = null;
    llBalanceView.setOnClickListener(null);
    llBalanceView = null;
    llAllIncomeView.setOnClickListener(null);
    llAllIncomeView = null;
  }
}
