/*
 * Takes an inviter phone, a password and a WeChat account for the phone number passed in the
 * launching intent, and posts them as a registration request. A tap on the register view checks
 * the inputs, shows a loading dialog and sends the request. The shared callback stores the
 * returned user entity. When the entity has a result, the callback saves the token and
 * credentials, posts a LoginEvent, starts UserInfoService and closes the page. onFinished
 * dismisses the dialog however the request ends.
 */
package com.brilelin.tokersold.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.data.event.LoginEvent;
import com.brilelin.frame.util.EventBusUtil;
import com.brilelin.frame.util.GsonUtil;
import com.brilelin.frame.util.HttpUtil;
import com.brilelin.frame.util.SPUtil;
import com.brilelin.frame.util.ToastUtil;
import com.brilelin.frame.widget.ClearEditText;
import com.brilelin.frame.widget.PasswordEditText;
import com.brilelin.tokersold.R;
import com.brilelin.tokersold.base.BaseActivity;
import com.brilelin.tokersold.constants.Api;
import com.brilelin.tokersold.data.bean.UserInfoBean;
import com.brilelin.tokersold.data.entity.UserEntity;
import com.brilelin.tokersold.service.UserInfoService;
import com.brilelin.tokersold.upush.UPushService;
import com.brilelin.tokersold.utils.MemberUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 * desc    : 设置登录密码
 * </pre>
 */
public class SetLoginPassword extends BaseActivity {

    @BindView(R.id.cet_wx_num)
    ClearEditText cetWxNum;
    @BindView(R.id.cet_pwd)
    PasswordEditText cetPwd;
    @BindView(R.id.cet_inviter)
    ClearEditText cetInviter;
    /**
     * Set from the "key_phone" extra in init; getStringExtra returns null when the extra is
     * absent, so the empty default is replaced even then.
     */
    private String phone = "";

    @Override
    protected int getLayoutID() {
        return R.layout.sold_activity_set_login_password;
    }

    @Override
    protected void init() {
        phone = getIntent().getStringExtra("key_phone");
    }

    /**
     * LoginActivity, still open underneath, handles the LoginEvent (main page, guide 1) and closes;
     * this page closing itself in onLoginSuccess keeps the main page and the guide from opening twice.
     */
    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @OnClick({R.id.iv_back, R.id.tv_register})
    public void onViewClicked(View view) {
        // Only the two ids bound for onViewClicked reach this method; any other id falls through
        // both branches.
        if (view.getId() == R.id.iv_back) {
            SetLoginPassword.this.finish();
        } else if (view.getId() == R.id.tv_register) {
            onRegisterClicked();
        }
    }

    private void onRegisterClicked() {
        String inviter = getInviter();
        if (TextUtils.isEmpty(inviter)) {
            ToastUtils.showShort(R.string.please_input_login_name);
            return;
        }
        // The length is measured after trimming, so six spaces count as 0 and are rejected,
        // "abc123" passes with 6, and a 21-character password fails.
        if (getPassword().length() < 6 || getPassword().length() > 20) {
            ToastUtils.showShort(R.string.hint_password_leng);
            return;
        }
        userLogin(inviter, getPassword());
    }

    private void userLogin(String inviter, String pwd) {
        showLodingDialog();
        // 16 is only the initial capacity; five entries are put.
        Map<String, String> params = new HashMap<>(16);

        params.put("invitePhone", inviter);
        params.put("phone", phone);
        params.put("password", pwd);
        // Sent trimmed and possibly empty; only the inviter and the password length are checked
        // before the request.
        params.put("paytypeWx", getWxNum());
        params.put("upushRegistrationId", UPushService.getRegistrationId(mContext));
        HttpUtil.sendHttpPost(mContext, Api.USER_REGISTER, params, callback);
    }

    private HttpCallback callback = new HttpCallback() {
        @Override
        public void onSuccess(String json) {

            // These keys are removed before parsing, so they are gone even when the response
            // carries no result.
            SPUtils.getInstance().remove("is_disclaimer");
            SPUtil.remove("code_share");

            UserEntity userEntity = GsonUtil.jsonToBean(json, UserEntity.class);
            // The entity is stored under "loginUserInfo" before its result is checked, so a
            // response with a null result still overwrites the saved value.
            SPUtil.put("loginUserInfo", GsonUtil.bean2String(userEntity));
            // With a null result nothing more happens: the page stays open and onFinished still
            // dismisses the dialog.
            if (userEntity.getResult() != null) {
                ToastUtil.showShort(userEntity.message);
                onLoginSuccess(userEntity.getResult());
            }
        }

        @Override
        public void onFail(int code, String errorStr) {
            ToastUtils.showShort(errorStr);
        }

        @Override
        public void onFinished() {
            dissmissDialog();
        }

    };

    public void onLoginSuccess(UserInfoBean userInfo) {
        MemberUtil.saveLoginToken(userInfo.getLoginToken());
        SPUtil.put("sp_user_name", phone);
        // The password is saved from the field untrimmed, while the request sent the trimmed
        // value.
        SPUtil.put("sp_user_pwd", cetPwd.getText().toString());
        SPUtil.put("user_id", userInfo.getUserId());
        // The event is posted first, then the service is started, then the page closes.
        EventBusUtil.post(new LoginEvent(true));
        startService(new Intent(this, UserInfoService.class));
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        if (event.isSuccess) {
            SPUtils.getInstance().remove("is_disclaimer");
            SPUtil.remove("code_share");
            start(MainActivity.class);

            // The key is formatted with 1, giving "app_mask_code_1"; the guide with guide_id 1
            // opens only when the stored value differs from the installed app's version code.
            int currentVersionCode = SPUtil.getInt(String.format("app_mask_code_%1$d", 1));
            if (currentVersionCode != AppUtils.getAppVersionCode()) {
                ARouter.getInstance().build("/tookeen/sold_mask")
                        .withInt("guide_id", 1)
                        .navigation();
            }
            finish();
        }
    }

    private String getInviter() {
        // All three getters trim, so surrounding spaces never reach the checks or the request.
        return cetInviter.getText().toString().trim();
    }

    private String getPassword() {
        return cetPwd.getText().toString().trim();
    }

    private String getWxNum() {
        return cetWxNum.getText().toString().trim();
    }

}
