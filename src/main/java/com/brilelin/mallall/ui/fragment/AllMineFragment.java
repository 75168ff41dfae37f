/*
 * Shows the member's profile page. It fetches member info over HTTP on init, on every resume and
 * after login or refresh events, then fills the name, level, referrer, avatar, money totals and
 * contribution text. The same fetch sets the store-application row from the application status.
 * The fetched is_store flag is kept in a field, so a later tap on the merchant-center row can
 * choose between a dialog and the business-center page. Taps on the bound rows go through one
 * click handler, which opens native activities or H5 pages through SignMarkJumpHelper.
 */
package com.brilelin.mallall.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.data.event.LoginEvent;
import com.brilelin.frame.util.GsonUtil;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.frame.util.MemberUtils;
import com.brilelin.frame.util.ToastUtil;
import com.brilelin.frame.widget.CircleImageView;
import com.brilelin.mallall.R;
import com.brilelin.mallall.base.BaseFragment;
import com.brilelin.mallall.constants.H5;
import com.brilelin.mallall.data.bean.UserInfo;
import com.brilelin.mallall.data.event.UpdateRefreshEvent;
import com.brilelin.mallall.helps.SignMarkJumpHelper;
import com.brilelin.mallall.ui.activity.ConsumptionPlatformActivity;
import com.brilelin.mallall.ui.activity.MainActivity;
import com.brilelin.mallall.ui.activity.SettingActivity;
import com.brilelin.mallall.utils.DialogUtil;
import com.brilelin.mallall.utils.HttpClient;
import com.brilelin.mallall.utils.StringUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllMineFragment extends BaseFragment {


    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.cv_info)
    CardView cvInfo;
    @BindView(R.id.ll_consumption)
    LinearLayout llConsumption;
    @BindView(R.id.ll_eshop)
    LinearLayout llEshop;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.tv_contribution)
    TextView tv_contribution;
    @BindView(R.id.tv_all_income)
    TextView tvDiscountCoupon;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_income)
    TextView tvExchange;
    @BindView(R.id.tv_mine_wallet)
    TextView tvMineWallet;
    @BindView(R.id.tv_ruzhu)
    TextView tvRuzhu;
    @BindView(R.id.ll_ruzhu)
    LinearLayout ll_ruzhu;

    /**
     * Merchant flag from the last successful fetch; 0 means not a merchant. It stays 0 until a
     * fetch succeeds, so a merchant-center tap before then shows the not-a-merchant dialog.
     */
    private int is_store = 0;



    @Override
    protected int getLayoutID() {
        return R.layout.all_fragment_mine;
    }

    @Override
    protected void init() {
        getInfo();
    }

    /**
     * Each call shows the loading dialog before the request, and onFinished below dismisses it.
     * Views change only inside onSuccess, so a failed request leaves whatever the last successful
     * fetch wrote.
     */
    private void getInfo() {

        showLodingDialog();
        HttpClient.getMemberInfo(getActivity(), new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                UserInfo info = GsonUtil.jsonToBean(json, UserInfo.class);
                tvDiscountCoupon.setText(String.valueOf(info.getResult().getSum_money()));
                tvExchange.setText(String.valueOf(info.getResult().getExpect_money()));
                tvBalance.setText(String.valueOf(info.getResult().getMoney()));
                // Falls back to the mobile number when the nickname is empty, e.g. nickname ""
                // shows the mobile in its place.
                tvName.setText(StringUtil.isEmpty(info.getResult().getNickname()) ? info.getResult().getMobile() : info.getResult().getNickname());
                tvLevel.setText(info.getResult().getLevelName());
                // The referrer's mobile is formatted into the all_str_referrer template; the
                // contribution text below likewise puts total and valid contribution into one
                // string.
                tvRecommend.setText(getString(R.string.all_str_referrer, info.getResult().getFirst_leader_mobile()));
                ImageDisplayUtil.display(getActivity(), info.getResult().getHead_pic(), ivHead, R.drawable.all_default_head);
                tv_contribution.setText(getString(R.string.all_str_contribution, info.getResult().getContribution_total(), info.getResult().getContribution_valid()));
                is_store = info.getResult().getIs_store();


                int childstore_apply = info.getResult().getChildstore_apply();
                // Any status outside the four cases leaves the row's text and state as they were.
                // For pending (10) and rejected (20) the row is made disabled, non-clickable and
                // non-focusable, so taps on it no longer reach onViewClicked.
                switch (childstore_apply) {
                    //(无申请 0，待审核 10，审核未通过 20，审核通过 30)
                    case 0:
                        tvRuzhu.setText(getString(R.string.all_mine_ruzhu_0));
                        break;
                    case 10:
                        ll_ruzhu.setEnabled(false);
                        ll_ruzhu.setClickable(false);
                        ll_ruzhu.setFocusable(false);
                        tvRuzhu.setText(getString(R.string.all_mine_ruzhu_1));
                        break;
                    case 20:
                        ll_ruzhu.setEnabled(false);
                        ll_ruzhu.setClickable(false);
                        ll_ruzhu.setFocusable(false);
                        tvRuzhu.setText(getString(R.string.all_mine_ruzhu_2));
                        break;
                    case 30:
                        tvRuzhu.setText(getString(R.string.all_mine_ruzhu_3));
                        break;
                }


            }

            @Override
            public void onFail(int code, String msg) {
                // Shows the failure message as a short toast; the displayed values are left
                // untouched.
                ToastUtil.showShort(msg);
            }

            @Override
            public void onFinished() {
                // Runs after success or failure handling, so the dialog shown at the start of
                // getInfo is closed on both paths.
                super.onFinished();
                dissmissDialog();
            }
        });
    }


    @Override
    public boolean isUserEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        LogUtils.d("event.isSuccess==" + event.isSuccess);
        if (event.isSuccess) {
            getInfo();
        } else {

            Intent intent = new Intent();
            intent.setClass(getActivity(), MainActivity.class);
            intent.putExtra("tab_index", 0);
            start(intent);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(UpdateRefreshEvent event) {
        LogUtils.d("event.isSuccess==" + event.isRefresh);
        if (event.isRefresh) {
            getInfo();
        }
    }


    /**
     * One handler for every bound row, with the view id choosing the target. The order rows,
     * e-shop, bargain and business-center rows pass their H5 URL through StringUtil.getTokenUrl
     * before opening it. The store-application and wallet rows pass their H5 URL as it stands.
     */
    @OnClick({R.id.ll_consumption, R.id.tv_mine_all_order, R.id.tv_order_1, R.id.tv_order_2, R.id.tv_order_3, R.id.tv_order_4, R.id.tv_order_5, R.id.ll_eshop, R.id.ll_setting, R.id.rl_root_view, R.id.ll_ruzhu, R.id.tv_mine_wallet, R.id.ll_my_bargain, R.id.ll_center})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_consumption) {
            start(ConsumptionPlatformActivity.class);
        } else if (id == R.id.tv_mine_all_order) {
            SignMarkJumpHelper.goSignMark(0, 0, StringUtil.getTokenUrl(H5.HOME_ORDER_LIST), getString(R.string.all_str_mine_service2));
        } else if (id == R.id.tv_order_1) {
            SignMarkJumpHelper.goSignMark(0, 0, StringUtil.getTokenUrl(H5.HOME_ORDER_STATE_NEW), getString(R.string.all_str_mine_service2));
        } else if (id == R.id.tv_order_2) {
            SignMarkJumpHelper.goSignMark(0, 0, StringUtil.getTokenUrl(H5.HOME_ORDER_STATE_PAY), getString(R.string.all_str_mine_service2));
        } else if (id == R.id.tv_order_3) {
            SignMarkJumpHelper.goSignMark(0, 0, StringUtil.getTokenUrl(H5.HOME_ORDER_STATE_SEND), getString(R.string.all_str_mine_service2));
        } else if (id == R.id.tv_order_4) {
            SignMarkJumpHelper.goSignMark(0, 0, StringUtil.getTokenUrl(H5.HOME_ORDER_STATE_EVALUATION), getString(R.string.all_str_mine_service2));
        } else if (id == R.id.tv_order_5) {
            SignMarkJumpHelper.goSignMark(0, 0, StringUtil.getTokenUrl(H5.HOME_ORDER_STATE_FINISH), getString(R.string.all_str_mine_service2));
        } else if (id == R.id.ll_eshop) {// 我店需要跳转
            SignMarkJumpHelper.goSignMark(0, 0, StringUtil.getTokenUrl(H5.MY_ESHOP), getString(R.string.all_str_mine_service2));
        } else if (id == R.id.ll_setting) {
            start(SettingActivity.class);
        } else if (id == R.id.ll_my_bargain) {
            // 我的砍价
            SignMarkJumpHelper.goSignMark(0, 0, StringUtil.getTokenUrl(H5.MY_BARGAIN), getString(R.string.all_str_mine_service4));
        } else if (id == R.id.ll_center) {
            //商家中心
            if (MemberUtils.isLogin()) {
                // Merchant center needs a login, and a tap while logged out does nothing.
                // Otherwise is_store from the last fetch decides: 0 shows a dialog saying the user
                // is not yet a merchant, and any other value opens the business-center page.
                if (is_store == 0) {
                    DialogUtil.showDialog(getActivity(), "你还不是商家，暂时无法进入");
                } else {
                    SignMarkJumpHelper.goSignMark(0, 0, StringUtil.getTokenUrl(H5.BUSINESS_CENTER), getString(R.string.all_str_mine_service7));
                }
            }
        } else if (id == R.id.ll_ruzhu) {
            // Store application and wallet both require login and ignore the tap otherwise; their
            // page titles come from the mallchild module's string resources.
            if (MemberUtils.isLogin()) {
                SignMarkJumpHelper.goSignMark(0, 0, H5.ENTERAPPLY, getString(com.brilelin.mallchild.R.string.child_mine_my_wallet));
            }
        } else if (id == R.id.tv_mine_wallet) {
            if (MemberUtils.isLogin()) {
                SignMarkJumpHelper.goSignMark(0, 0, H5.WALLET, getString(com.brilelin.mallchild.R.string.child_mine_my_wallet));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getInfo();
    }
}
