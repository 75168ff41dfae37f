/*
 * Runs a login screen with two modes, chosen by `type`: phone plus password, or phone plus SMS
 * code. Each keystroke in the four inputs re-checks whether the login button is enabled. The
 * button, or the keyboard's done action on the password field, sends the form through `userLogin`.
 * On success `callback` saves the token and, 100 ms later, calls `onLoginSuccess`, which saves the
 * credentials and posts a `LoginEvent`. `onLoginEvent` receives that event, opens `MainActivity`,
 * maybe opens a guide, and finishes this screen. The back key needs two presses within 3 s to
 * clear cookies and close every activity.
 */
package com.brilelin.tokersold.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.common.helps.WidgetHelp;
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
import com.brilelin.tokersold.callback.SmsCodeServiceListener;
import com.brilelin.tokersold.constants.Api;
import com.brilelin.tokersold.data.bean.SmsCodeBean;
import com.brilelin.tokersold.data.bean.UserInfoBean;
import com.brilelin.tokersold.data.entity.UserEntity;
import com.brilelin.tokersold.service.SmsImgCodeService;
import com.brilelin.tokersold.service.UserInfoService;
import com.brilelin.tokersold.upush.UPushService;
import com.brilelin.tokersold.utils.BackgroundUtils;
import com.brilelin.tokersold.utils.MemberUtil;
import com.brilelin.tokersold.utils.XmlUtils;
import com.brilelin.tokersold.widget.TimeSmsCode;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：登录界面
 */
@Route(path = "/tookeen/kookeen_login")
public class LoginActivity extends BaseActivity implements TextView.OnEditorActionListener, TextWatcher {

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.cet_phone_sold)
    ClearEditText cetPhone;
    @BindView(R.id.cet_pwd)
    PasswordEditText cetPwd;
    @BindView(R.id.cet_register_phone)
    ClearEditText cetRegisterPhone;
    @BindView(R.id.cet_sms_code)
    PasswordEditText cetSmsCode;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_get_code)
    TextView tv_getSMS;
    @BindView(R.id.tv_login_register_hint)
    TextView tvLoginRegisterHint;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.ll_register)
    LinearLayout llRegister;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    /**
     * Each click on tv_register flips this flag. It decides which fields `userLogin` sends,
     * whether tv_get_code does anything, and whether `onFail` handles code 999.
     */
    private boolean type = false; //false 登陆   true 注册
    /**
     * A new one is created on each successful SMS request and runs its countdown on tv_getSMS.
     */
    private TimeSmsCode timeSmsCode;

    @Override
    protected int getLayoutID() {
        // Showing the status bar here is a side effect; the method's return value is only the
        // layout id.
        BarUtils.setStatusBarVisibility(this, true);
        return R.layout.sold_activity_login;
    }

    @Override
    protected void init() {
        // Every @BindView field stays null until this call, so the steps below that touch views
        // must come after it.
        ButterKnife.bind(this);
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.translucent));
        BackgroundUtils.getBackGround(mContext, "1", iv_img);

    }


    @Override
    protected void setListeners() {
        // Only the password field is watched for the keyboard action, so only it can reach
        // `onEditorAction`.
        cetPwd.setOnEditorActionListener(this);
        // The activity itself is the watcher for all four inputs, so any edit reaches
        // `onTextChanged` and recomputes the button state.
        cetPhone.addTextChangedListener(this);
        cetPwd.addTextChangedListener(this);

        cetRegisterPhone.addTextChangedListener(this);
        cetSmsCode.addTextChangedListener(this);

        // 登陆按钮颜色
        XmlUtils.changeGradientDrawable(tvLogin, mActivity, R.color.toker_color_trans_AB9282);
    }

    //事件订阅 用于内部通信
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // A failed event is ignored, and the user stays on this screen.
        if (event.isSuccess) {
            SPUtils.getInstance().remove("is_disclaimer");  // 免责声明
            SPUtil.remove("code_share");
            start(MainActivity.class);

            //  添加新手引导： id:1
            int infoVersionCode = SPUtil.getInt(String.format("app_mask_code_%1$d", 1));
            if (infoVersionCode != AppUtils.getAppVersionCode()) {
                ARouter.getInstance()
                        .build("/tookeen/sold_mask")
                        .withInt("guide_id", 1)
                        .navigation();
            }
            // Finishing after `MainActivity` starts takes this screen off the back stack.
            finish();
        }
    }

    @Override
    public boolean isUserEventBus() {
        // Returning true asks for EventBus delivery, which `onLoginEvent` depends on to run at
        // all.
        return true;
    }


    @OnClick({R.id.iv_logo, R.id.tv_register, R.id.tv_forget, R.id.tv_login, R.id.tv_get_code})
    public void onViewClicked(View view) {

        //防止快速点击
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        if (view.getId() == R.id.iv_logo) {
        } else if (view.getId() == R.id.tv_register) {
            // Going from false to true hides the password layout, shows the SMS layout and swaps
            // both labels; the next click reverses this.
            type = !type;
            if (type) {
                llLogin.setVisibility(View.GONE);
                llRegister.setVisibility(View.VISIBLE);
                tvRegister.setText(getString(R.string.reg_account_login));
                tvLoginRegisterHint.setText(getString(R.string.register_account));
            } else {
                llLogin.setVisibility(View.VISIBLE);
                llRegister.setVisibility(View.GONE);
                tvRegister.setText(getString(R.string.reg_accoun_register));
                tvLoginRegisterHint.setText(getString(R.string.login));
            }
        } else if (view.getId() == R.id.tv_forget) {  // 忘记登录密码
            start(FindBackPasswordActivity.class);
        } else if (view.getId() == R.id.tv_login) {
            userLogin();
        } else if (view.getId() == R.id.tv_get_code) {   // 获取验证码
            // In password mode the get-code button does nothing.
            if (type)
                smsCode();
        }

    }

    //获取注册电话号
    private String getRegisterPhone() {
        return cetRegisterPhone.getText().toString();
    }

    //获取电话号
    private String getloginPhone() {
        return cetPhone.getText().toString();
    }

    //获取cetPwd
    private String getPassword() {
        return cetPwd.getText().toString();
    }

    private String getCode() {
        return cetSmsCode.getText().toString();
    }

    /**
     * The inputs are not validated here. The loading dialog opened below is closed in
     * `callback.onFinished` on every outcome.
     */
    private void userLogin() {
        showLodingDialog();
        HashMap<String, String> map = new HashMap<>(16);
        // SMS mode sends the register phone, the code and loginType "1". Password mode sends the
        // login phone, the password and loginType "2".
        if (type) {
            map.put("phone", getRegisterPhone());
            map.put("mobileCode", getCode());
            map.put("loginType", "1");
        } else {
            map.put("phone", getloginPhone());
            map.put("password", getPassword());
            map.put("loginType", "2");
        }
        // The push registration id is sent in both modes.
        map.put("upushRegistrationId", UPushService.getRegistrationId(mContext));
        HttpUtil.sendHttpPost(mContext, Api.USER_LOGIN, map, callback);
    }

    /**
     * 登录回调
     */
    private HttpCallback callback = new HttpCallback() {
        // The parsed entity is saved under "loginUserInfo" even when it has no result. Only a
        // non-null result leads to the token save and the success path.
        @Override
        public void onSuccess(String json) {
            UserEntity entity = GsonUtil.jsonToBean(json, UserEntity.class);
            SPUtil.put("loginUserInfo", GsonUtil.bean2String(entity));
            if (entity.getResult() != null) {
                MemberUtil.saveLoginToken(entity.getResult().getLoginToken());
                // The 100 ms delay comes before the server message toast and `onLoginSuccess`.
                // `entity` is captured by the Runnable.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort(entity.message);
                        LoginActivity.this.onLoginSuccess(entity.getResult());
                    }
                }, 100L);
            }
        }

        @Override
        public void onFail(int code, String message) {
            // 999：验证码登录的手机号尚未注册，转去设置登录密码
            if (type && code == 999 && null != cetRegisterPhone) {
                Bundle bundle = new Bundle();
                bundle.putString("key_phone", getRegisterPhone());
                // The phone travels under "key_phone" to `SetLoginPassword`.
                start(SetLoginPassword.class, bundle);
            } else {
                com.blankj.utilcode.util.ToastUtils.showShort(message);
            }
        }

        @Override
        public void onFinished() {
            // This runs on both the success and the failure path, so the dialog opened in
            // `userLogin` always closes.
            dissmissDialog();
            if (cetPhone == null) return;
        }
    };

    public void onLoginSuccess(UserInfoBean accountInfo) {
        // The saved user name follows the current mode. The password is always read from cetPwd,
        // so in SMS mode it holds whatever that field contains.
        SPUtil.put("sp_user_name", type ? getRegisterPhone() : getloginPhone());
        SPUtil.put("sp_user_pwd", getPassword());
        SPUtil.put("user_id", accountInfo.getUserId());
        // Posting this event is what triggers `onLoginEvent` to navigate away. `UserInfoService`
        // is started right after.
        EventBusUtil.post(new LoginEvent(true));
        startService(new Intent(this, UserInfoService.class));
    }

    //实现TextView.OnEditorActionListener的方法
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false below leaves the default handling of the done action in place.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onLoginClicked();
            userLogin();
        }
        return false;
    }

    /**
     * 登陆
     */
    private void onLoginClicked() {

    }

    /**
     * This starts at 0, so the first back press always shows the toast. Afterwards it holds the
     * time of the last press that showed the toast.
     */
    long exitTime = 0;

    @Override
    public void onBackPressed() {
        onExitAPP();
    }

    public void onExitAPP() {
        // If the toast was shown at t, a press at t+2000 exits. A press at t+3500 shows the toast
        // again and resets the timer.
        if ((System.currentTimeMillis() - exitTime) > 3000) {
            ToastUtils.showShort(R.string.app_exit);
            exitTime = System.currentTimeMillis();
        } else {
            try {
                //清除所有Cookie
                CookieSyncManager.createInstance(mContext);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookie();
                cookieManager.removeSessionCookie();
                // Below Lollipop the removal is synced with `CookieSyncManager`; from Lollipop on
                // it is written out with `flush`.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    CookieSyncManager.getInstance().sync();
                } else {
                    CookieManager.getInstance().flush();
                }

            } catch (Exception e) {
                // A cookie failure is only logged, and every activity is still finished
                // afterwards.
                e.printStackTrace();
                LogUtils.e(e.getMessage());
            }
            //清除所有打开的页面
            ActivityUtils.finishAllActivities();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The state is recomputed after every character change. `beforeTextChanged` and
        // `afterTextChanged` are no-ops.
        loginBtnState();
    }


    //根据输入内容更新登录按钮状态
    private void loginBtnState() {
        // Both field pairs are checked whatever the current mode, so text left in the hidden
        // layout still counts.
        int phoneCount = getloginPhone().length();
        int pwdCount = getPassword().length();

        int registerphoneCount = getRegisterPhone().length();
        int code = getCode().length();

        // Either complete pair enables the button. For example, login phone "138" with an empty
        // password, plus register phone "1" and code "2", enables it through the second pair.
        if ((phoneCount > 0 && pwdCount > 0) || (registerphoneCount > 0 && code > 0)) {
            tvLogin.setClickable(true);
            tvLogin.setFocusable(true);
            tvLogin.setSelected(true);
            XmlUtils.changeGradientDrawable(tvLogin, mActivity, R.color.toker_color_default);
        } else {
            // This reverts to the same color `setListeners` applies at start, and the button stops
            // taking clicks and focus.
            XmlUtils.changeGradientDrawable(tvLogin, mActivity, R.color.toker_color_trans_AB9282);
            tvLogin.setClickable(false);
            tvLogin.setFocusable(false);
            tvLogin.setSelected(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void smsCode() {
        String phone = getRegisterPhone();
        // An empty phone stops here with a toast.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(R.string.please_input_phone_number);
            return;
        }
        // Only length is checked. More than 11 characters is rejected, while a 10-digit input
        // passes and is sent.
        if (phone.length() > 11) {
            ToastUtils.showShort(R.string.please_input_phone_number_true);
        } else {
            showLodingDialog();
            // The phone is sent with fixed arguments. The dialog is closed in `onFinished`
            // whatever the outcome.
            SmsImgCodeService.smsCode(mContext, phone, 7, "", "", new SmsCodeServiceListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFail(int code) {

                }

                @Override
                public void onFinished() {
                    dissmissDialog();
                }

                @Override
                public void onSuccess(SmsCodeBean bean) {
                    // The views may have been unbound by the time this arrives, and without a bean
                    // there is no timeout to count down.
                    if (null == cetSmsCode || bean == null) {
                        return;
                    }
                    // The old code is cleared and the field focused so the new code can be typed
                    // at once.
                    cetSmsCode.setText("");
                    cetSmsCode.setFocusable(true);
                    cetSmsCode.setFocusableInTouchMode(true);
                    cetSmsCode.requestFocus();
                    // The server's timeout becomes the countdown on tv_getSMS.
                    long timeout = bean.getSmsTimeOut();
                    timeSmsCode = new TimeSmsCode(tv_getSMS, timeout);
                    timeSmsCode.start();
                    // The keyboard opens 100 ms after focus is requested, once the field has taken
                    // focus.
                    cetSmsCode.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtils.showSoftInput(cetSmsCode);
                        }
                    }, 100);
                }
            });
        }
    }

}
