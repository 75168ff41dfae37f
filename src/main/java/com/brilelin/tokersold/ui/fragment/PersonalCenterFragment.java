/*
 * Shows the user's profile and counters, and sends taps on its entries to web pages, the language
 * screen, the mall module or logout. Three triggers reload the data: a pull-to-refresh, a call to
 * firstFromPage, or a return from the profile page with request code 301. Each ends in userInfo,
 * which posts the stored login token, saves the parsed UserEntity through MemberUtil and fills the
 * views in initUserInfo. The handler's message 10000 is the delayed reload trigger shared by
 * firstFromPage and onActivityResult, and onDestroy removes any that are still queued. The mall
 * entry first shows a disclaimer, and acceptance is remembered as an MD5 hash of the mall name in
 * a shared-preferences string set.
 */
package com.brilelin.tokersold.ui.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.data.event.LoginEvent;
import com.brilelin.frame.dialog.DialogFactory;
import com.brilelin.frame.util.EventBusUtil;
import com.brilelin.frame.util.HttpUtil;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.frame.util.MemberUtils;
import com.brilelin.frame.util.ToastUtil;
import com.brilelin.frame.common.helps.WidgetHelp;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;
import com.brilelin.tokersold.R;
import com.brilelin.tokersold.R2;
import com.brilelin.tokersold.base.BaseFragment;
import com.brilelin.tokersold.constants.Api;
import com.brilelin.tokersold.constants.H5;
import com.brilelin.tokersold.data.bean.UserInfoBean;
import com.brilelin.tokersold.data.entity.UserEntity;
import com.brilelin.tokersold.ui.activity.BrowserActivity;
import com.brilelin.tokersold.ui.activity.LanguageActivity;
import com.brilelin.tokersold.ui.activity.LoginActivity;
import com.brilelin.tokersold.ui.activity.MainActivity;
import com.brilelin.tokersold.utils.MemberUtil;
import com.brilelin.tokersold.widget.CircleImageView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Implements OnRefreshListener so the swipe gesture calls onRefresh directly. The annotated view
 * fields are filled by PersonalCenterFragment_ViewBinding and set back to null by its unbind.
 */
public class PersonalCenterFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R2.id.tv_jdr)
    TextView tv_jdr;
    @BindView(R2.id.tv_my_gx)
    TextView tv_my_gx;
    @BindView(R2.id.tv_ll)
    TextView tv_ll;
    @BindView(R2.id.tv_team_gx)
    TextView tv_team_gx;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R2.id.tv_right)
    TextView tvRight;
    @BindView(R2.id.tv_right_1)
    TextView tvRight1;
    @BindView(R2.id.v_line)
    View vLine;
    @BindView(R2.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    /**
     * Besides showing the spinner, this field acts as the "views still bound" flag: the HTTP
     * callbacks check it for null before touching any view.
     */
    @BindView(R2.id.refreshLayout)
    VpSwipeRefreshLayout refreshLayout;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.civ_heard)
    CircleImageView civHeard;


    @BindView(R2.id.tv_level)
    TextView tvLevel;
    @BindView(R2.id.tv_inviter)
    TextView tvInviter;
    @BindView(R2.id.tv_all_mall)
    TextView tvAllMall;
    @BindView(R2.id.tv_mall_manage)
    TextView tvMallManage;
    @BindView(R2.id.tv_gx)
    TextView tvGx;
    @BindView(R2.id.ll_gx)
    LinearLayout llGx;
    @BindView(R2.id.tv_xx)
    TextView tvXx;
    @BindView(R2.id.ll_xx)
    LinearLayout llXx;
    @BindView(R2.id.ll_user_service)
    LinearLayout llUserService;
    @BindView(R2.id.ll_user_setting)
    LinearLayout llUserSetting;
    @BindView(R2.id.ll_complaint)
    LinearLayout llComplaint;
    @BindView(R2.id.tv_language)
    TextView tvLanguage;
    @BindView(R2.id.ll_language)
    LinearLayout llLanguage;
    @BindView(R2.id.tv_login_out)
    TextView tvLoginOut;
    @BindView(R2.id.tv_suo_ding)
    TextView tvSuoDing;

    public static PersonalCenterFragment newInstance() {
        return new PersonalCenterFragment();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.sold_fragment_personal_center;
    }

    @Override
    protected void init() {
        // The back arrow is hidden, yet its id stays in the click list, where a click would switch
        // MainActivity to tab 0.
        ivBack.setVisibility(View.GONE);
        tvTitleBar.setText(R.string.personal_center);
    }

    /**
     * Does not call userInfo directly: it queues message 10000 for 50 ms later, and handleMessage
     * turns that into the request. Each call queues its own message, so two quick calls cause two
     * reloads.
     */
    public void firstFromPage() {
        handler.sendEmptyMessageDelayed(10000, 50);
    }

    @Override
    protected void setListeners() {
        // The guard skips listener setup when the refresh view is not bound.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
        }
    }

    @OnClick({R2.id.iv_back, R2.id.tv_all_mall, R2.id.tv_mall_manage, R2.id.ll_gx, R2.id.ll_xx, R2.id.ll_user_setting, R2.id.ll_complaint, R2.id.ll_language, R2.id.tv_login_out, R2.id.tv_anli, R2.id.tv_kefu, R2.id.tv_user_setting, R2.id.tv_complaint, R2.id.ll_kefu, R2.id.tv_faq})
    public void onViewClicked(View view) {
        // A quick second tap is dropped here, on top of the debouncing listener that the binding
        // installs.
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }

        // One Bundle serves every branch; the web-page branches put the page address under the key
        // "url" before starting BrowserActivity.
        Bundle bundle = new Bundle();
        // Matches against R.id, while the annotation lists R2.id; both name the same views. The
        // ll_gx and ll_xx ids are bound for clicks but match no branch here.
        if (view.getId() == R.id.iv_back) {
            ((MainActivity) getActivity()).setTabSelection(0);
        } else if (view.getId() == R.id.tv_all_mall) {
            gotoMallAll();
        } else if (view.getId() == R.id.tv_mall_manage) {
            bundle.putString("url", H5.USER_MALL);
            start(BrowserActivity.class, bundle);
        } else if (view.getId() == R.id.ll_user_setting || view.getId() == R.id.tv_user_setting) {
            // Uses startActivityForResult with request code 301, unlike the other pages, so that
            // onActivityResult can reload the profile when the user comes back from the detail
            // page.
            Intent intent = new Intent(getActivity(), BrowserActivity.class);
            intent.putExtra("url", H5.USER_DETAIL);
            startActivityForResult(intent, 301);
        } else if (view.getId() == R.id.ll_complaint || view.getId() == R.id.tv_complaint) {
            bundle.putString("url", H5.TS_PAGE);
            start(BrowserActivity.class, bundle);
        } else if (view.getId() == R.id.ll_language) {
            start(LanguageActivity.class);
        } else if (view.getId() == R.id.tv_login_out) {
            loginOut();
        } else if (view.getId() == R.id.ll_kefu || view.getId() == R.id.tv_kefu) {
            bundle.putString("url", H5.KEFU_PAGE);
            start(BrowserActivity.class, bundle);
        } else if (view.getId() == R.id.tv_anli) {
            bundle.putString("url", H5.ANLI);
            start(BrowserActivity.class, bundle);
        } else if (view.getId() == R.id.tv_faq) {
            bundle.putString("url", H5.FAQ);
            start(BrowserActivity.class, bundle);
        }
    }

    /**
     * Turns the spinner on before the request, so a reload started by the handler shows progress
     * just as a swipe does.
     */
    private void userInfo() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        HashMap<String, String> params = new HashMap<>(16);
        params.put("loginToken", MemberUtils.getToken());
        HttpUtil.sendHttpPost(getActivity(), Api.API_USER_INFO, params, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                // refreshLayout is null once the binding has been cleared while the request was in
                // flight, so the callback drops the result instead of writing to released views.
                if (refreshLayout == null) {
                    return;
                }
                UserEntity userEntity = GsonUtils.fromJson(json, UserEntity.class);
                // The entity is saved before the result check, so stored user info is replaced
                // even when the response carries no result.
                MemberUtil.saveUserInfo(userEntity);
                if (userEntity.getResult() != null) {
                    initUserInfo(userEntity.getResult());
                }
            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                // Same unbound-view guard as in onSuccess; the error toast is skipped for a
                // fragment whose views are gone.
                if (refreshLayout == null) {
                    return;
                }
                ToastUtil.showShort(strMsg);
            }

            @Override
            public void onFinished() {
                if (refreshLayout == null) {
                    return;
                }
                // Stops the spinner that was turned on at the start of userInfo.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Needs bound views and a non-null record; userInfo calls it only with a non-null result. The
     * level label becomes visible only here, so it keeps its layout state until the first
     * successful load.
     */
    public void initUserInfo(UserInfoBean record) {
        ImageDisplayUtil.display(getActivity(), record.getHeadPic(), civHeard, R.drawable.img_heard_default);
        tvName.setText(record.getNickname());
        tvLevel.setText(record.getLevelName());
        tvLevel.setVisibility(View.VISIBLE);
        tvInviter.setText(getString(R.string.invite_s, record.getFirstLeaderMobile()));
        // tvGx, tvXx and tvSuoDing share the gxrs_s format and differ only in the count passed in.
        tvGx.setText(getString(R.string.gxrs_s, record.getZtjNum()));
        tvXx.setText(getString(R.string.gxrs_s, record.getTeamNum()));
        tvSuoDing.setText(getString(R.string.gxrs_s, record.getTemporaryLockingNum()));

        tv_jdr.setText(getString(R.string.tok_mine_jdr, record.getConnecterMobile()));
        tv_my_gx.setText(getString(R.string.tok_mine_my_gx, record.getUserContribution()));
        tv_ll.setText(getString(R.string.tok_mine_ll, record.getCompensateNum()));
        tv_team_gx.setText(getString(R.string.tok_mine_team_gx, record.getTeamContribution()));
    }

    /**
     * Nothing happens until the user confirms in the two-button dialog.
     */
    private void loginOut() {
        DialogFactory.showDialog2Btn(getActivity(), getString(R.string.warm_prompt), getString(R.string.user_exit_login), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Order on confirm: post LoginEvent(false), clear the stored user info, then open
                // LoginActivity. No server call is made in this method.
                EventBusUtil.post(new LoginEvent(false));
                MemberUtil.cleanUserInfo();
                start(LoginActivity.class);
            }
        });
    }

    @Override
    public void onRefresh() {
        userInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 301 (the profile page) triggers a reload, and resultCode and data are
        // not read. Any return from that page therefore refreshes through the same delayed message
        // that firstFromPage uses.
        if (requestCode == 301) {
            handler.sendEmptyMessageDelayed(10000, 50);
        }
    }

    @Override
    public boolean isUserEventBus() {
        // This class declares no event subscriber; loginOut only posts a LoginEvent.
        return false;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment. Being an
     * anonymous inner class, it holds the fragment, which is why onDestroy purges its queue.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = new Bundle();
            // Only what == 10000 leads to a reload; any other message is ignored.
            if (msg.what == 10000) {
                userInfo();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token matches every pending message and callback, so a queued 10000 cannot call
        // userInfo after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The sign is the MD5 hex of the localized mall name, so the stored acceptance is tied to the
     * current language's string. If switching language changes the name, the hash changes and the
     * disclaimer appears again.
     */
    private void gotoMallAll() {
        String mallName = getString(R.string.platform_mall);
        String sign = EncryptUtils.encryptMD5ToString(mallName);

        SPUtils spUtils = SPUtils.getInstance();
        Set<String> stringSet = spUtils.getStringSet("is_disclaimer");//声明内容
        // Both a null set and a set without the sign lead to the disclaimer; only a stored match
        // goes straight to the mall route.
        if (stringSet == null) {
            showOtherDialog(sign, mallName);
        } else {
            boolean isContain = false;
            // The loop keeps scanning after a match; the outcome is the same as a contains check.
            for (String cs : stringSet) {
                if (cs.equals(sign)) {
                    isContain = true;
                }

            }
            if (isContain) {
                ARouter.getInstance().build("/all/all_main").navigation();
            } else {
                showOtherDialog(sign, mallName);
            }
        }
    }

    /**
     * A single-button dialog; the sign is added to the stored set only when the button is pressed,
     * and then the "/all/all_main" route opens.
     */
    private void showOtherDialog(String sign, String mallName) {
        DialogFactory.showDialog1Btn(getActivity(), getString(R.string.str_disclaimer_title), mActivity.getString(R.string.str_disclaimer_content , mallName), getString(R.string.str_know_the), (dialog, which) -> {
            SPUtils spUtils = SPUtils.getInstance();
            // Reads the current set, with an empty HashSet as the default, adds the new sign and
            // writes it back under the same key. Earlier signs are kept, so the set grows by one
            // entry per accepted name.
            Set<String> stringSet1 = spUtils.getStringSet("is_disclaimer", new HashSet<>());
            stringSet1.add(sign);
            spUtils.put("is_disclaimer", stringSet1);
            ARouter.getInstance().build("/all/all_main").navigation();
            dialog.dismiss();
        });
    }
}
