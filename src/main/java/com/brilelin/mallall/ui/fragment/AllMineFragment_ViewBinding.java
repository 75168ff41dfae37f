/*
 * Connects AllMineFragment's view fields and click handler to its inflated layout. The constructor
 * looks up each required view by id, casts it to the field's type and assigns it. For each
 * clickable id it installs a DebouncingOnClickListener that forwards the clicked view to
 * onViewClicked. Views that only need a click are held in this object's own fields, not in the
 * fragment. unbind undoes all of it once: it nulls the fragment's view fields, removes every
 * listener and drops its own references, and a second call throws.
 */
package com.brilelin.mallall.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelin.frame.widget.CircleImageView;
import com.brilelin.mallall.R;

public class AllMineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private AllMineFragment target;

  private View llConsumptionView;
  private View llEshopView;
  private View llSettingView;
  private View tvMineWalletView;
  private View llRuzhuView;
  private View llCenterView;
  private View tvMineAllOrderView;
  private View tvOrder1View;
  private View tvOrder2View;
  private View tvOrder3View;
  private View tvOrder4View;
  private View tvOrder5View;
  private View rlRootViewView;
  private View llMyBargainView;

  /**
   * Must run on the UI thread, with source as the root of the inflated layout. The findRequired
   * helpers throw if an id is missing or has the wrong type, and the quoted field or method name
   * goes into the message. As a result, a layout that drops a bound id fails here rather than at
   * first use.
   */
  @UiThread
  public AllMineFragment_ViewBinding(final AllMineFragment target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.cvInfo = Utils.findRequiredViewAsType(source, R.id.cv_info, "field 'cvInfo'", CardView.class);
    // Ids that are both a field and a click target are looked up once, cast for the field, then
    // saved and given a listener, so the field and the listener share one view.
    view = Utils.findRequiredView(source, R.id.ll_consumption, "field 'llConsumption' and method 'onViewClicked'");
    target.llConsumption = Utils.castView(view, R.id.ll_consumption, "field 'llConsumption'", LinearLayout.class);
    llConsumptionView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has moved past the
    // current one, so a quick double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_eshop, "field 'llEshop' and method 'onViewClicked'");
    target.llEshop = Utils.castView(view, R.id.ll_eshop, "field 'llEshop'", LinearLayout.class);
    llEshopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onViewClicked'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_contribution = Utils.findRequiredViewAsType(source, R.id.tv_contribution, "field 'tv_contribution'", TextView.class);
    // The ids and fields are paired as the fragment declares them: tv_all_income fills
    // tvDiscountCoupon and tv_income fills tvExchange.
    target.tvDiscountCoupon = Utils.findRequiredViewAsType(source, R.id.tv_all_income, "field 'tvDiscountCoupon'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvExchange = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvExchange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_wallet, "field 'tvMineWallet' and method 'onViewClicked'");
    target.tvMineWallet = Utils.castView(view, R.id.tv_mine_wallet, "field 'tvMineWallet'", TextView.class);
    tvMineWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRuzhu = Utils.findRequiredViewAsType(source, R.id.tv_ruzhu, "field 'tvRuzhu'", TextView.class);
    // The same view object is later disabled by the fragment for pending or rejected applications;
    // the listener stays attached, but a disabled, non-clickable view does not deliver the click.
    view = Utils.findRequiredView(source, R.id.ll_ruzhu, "field 'll_ruzhu' and method 'onViewClicked'");
    target.ll_ruzhu = Utils.castView(view, R.id.ll_ruzhu, "field 'll_ruzhu'", LinearLayout.class);
    llRuzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the ids have no matching field in the fragment, so the found view is kept only
    // in this object, so that unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.ll_center, "method 'onViewClicked'");
    llCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_all_order, "method 'onViewClicked'");
    tvMineAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_1, "method 'onViewClicked'");
    tvOrder1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_2, "method 'onViewClicked'");
    tvOrder2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_3, "method 'onViewClicked'");
    tvOrder3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_4, "method 'onViewClicked'");
    tvOrder4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_5, "method 'onViewClicked'");
    tvOrder5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_root_view, "method 'onViewClicked'");
    rlRootViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_bargain, "method 'onViewClicked'");
    llMyBargainView = view;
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
    AllMineFragment target = this.target;
    // The first unbind set target to null, so any later call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvLevel = null;
    target.tvRecommend = null;
    target.cvInfo = null;
    target.llConsumption = null;
    target.llEshop = null;
    target.llSetting = null;
    target.tv_contribution = null;
    target.tvDiscountCoupon = null;
    target.tvBalance = null;
    target.tvExchange = null;
    target.tvMineWallet = null;
    target.tvRuzhu = null;
    target.ll_ruzhu = null;

    // Each saved view is non-null here because the constructor assigned all fourteen or threw
    // before finishing.
    llConsumptionView.setOnClickListener(null);
    llConsumptionView = null;
    llEshopView.setOnClickListener(null);
    llEshopView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    tvMineWalletView.setOnClickListener(null);
    tvMineWalletView = null;
    llRuzhuView.setOnClickListener(null);
    llRuzhuView = null;
    llCenterView.setOnClickListener(null);
    llCenterView = null;
    tvMineAllOrderView.setOnClickListener(null);
    tvMineAllOrderView = null;
    tvOrder1View.setOnClickListener(null);
    tvOrder1View = null;
    tvOrder2View.setOnClickListener(null);
    tvOrder2View = null;
    tvOrder3View.setOnClickListener(null);
    tvOrder3View = null;
    tvOrder4View.setOnClickListener(null);
    tvOrder4View = null;
    tvOrder5View.setOnClickListener(null);
    tvOrder5View = null;
    rlRootViewView.setOnClickListener(null);
    rlRootViewView = null;
    llMyBargainView.setOnClickListener(null);
    llMyBargainView = null;
  }
}
