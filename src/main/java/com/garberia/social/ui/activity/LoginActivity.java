/*
 * Drives a phone login screen with two modes held in loginScene: password (1) and SMS code (2).
 * Text watchers on the three inputs keep the login button enabled only when the current mode's
 * fields are filled. The button or the keyboard's done action validates input and posts a login
 * request, which the callback field handles. A good response saves the user and form values and
 * starts push and TIM services, but the activity finishes only when a successful CloudLoginEvent
 * arrives. That event and an already-logged-in start both broadcast sacred_sdk_info with profile
 * data, and backing out broadcasts a cancel.
 */
package com.garberia.social.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.callback.SmsCodeServiceListener;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.constants.CloudAppConfig;
import com.garberia.social.constants.CloudH5;
import com.garberia.social.data.event.CloudLoginEvent;
import com.garberia.social.service.LoginTIMService;
import com.garberia.social.service.SmsImgCodeService;
import com.garberia.social.ui.dialog.InputImgCodeFragment;
import com.garberia.social.ui.widget.TimeSmsCode;
import com.garberia.social.upush.UPushService;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.DialogUtil;
import com.garberia.social.utils.GsonUtil;
import com.garberia.social.utils.WidgetHelp;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.constants.LibUserInfoBean;
import com.brilelin.frame.util.CloudEncryptUtil;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.util.CloudSPUtil;
import com.brilelin.frame.util.ToastUtil;
import com.brilelin.frame.widget.ClearEditText;
import com.brilelin.frame.widget.PasswordEditText;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 描述 ${登录页面}
 */
public class LoginActivity extends BaseActivity implements TextWatcher, InputImgCodeFragment.InputSuccessCallBack,
                                                           TextView.OnEditorActionListener {
    @BindView(R.id.iv_close)
    ImageView             ivClose;
    @BindView(R.id.cet_phone)
    ClearEditText         cetPhone;
    @BindView(R.id.cet_pwd)
    PasswordEditText      cetPwd;
    @BindView(R.id.cet_sms_code)
    ClearEditText         cetSmsCode;
    @BindView(R.id.tv_sms_code)
    TextView              tvSmsCode;
    @BindView(R.id.tv_code_line)
    TextView              tvCodeLine;
    @BindView(R.id.cb_remember_pwd)
    CheckBox              cbRememberPwd;
    @BindView(R.id.tv_login)
    TextView              tvLogin;
    @BindView(R.id.fl_content)
    FrameLayout           flContent;
    @BindView(R.id.tv_bottom)
    TextView              tvBottom;
    @BindView(R.id.tv_forget_pwd)
    TextView              tvForgetPwd;
    @BindView(R.id.tv_register)
    TextView              tvRegister;
    @BindView(R.id.iv_logo)
    ImageView             ivLogo;
    @BindView(R.id.iv_top)
    ImageView             ivTop;
    @BindView(R.id.tv_sms_login)
    TextView              tvSmsLogin;
    /**
     * Holds the last countdown started on the send-code button; it is replaced on each send and
     * cancelled in onDestroy.
     */
    private TimeSmsCode          timeSmsCode;
    //1 密码登录，2 短信验证码登录
    private int                  loginScene = 1;
    /**
     * Created on first need in showImgCode and reused after that.
     */
    private InputImgCodeFragment inputImgCodeFragment;
    /**
     * Passed unchanged, with imgCode, to SmsImgCodeService.smsCode when requesting a code.
     */
    private String               sessionId;
    private String               imgCode;

    @Override
    protected int getLayoutID() {
        // Status bar styling and the pan input mode are set before the layout id is returned; pan
        // mode shifts the window so the focused field stays visible above the keyboard instead of
        // resizing the layout.
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.cloud_activity_login;
    }

    @Override
    protected void init() {
        // A user who is already logged in never sees the form: the same success broadcast that
        // onCloudLoginEvent sends goes out, the activity closes and view setup is skipped.
        if (CloudMemberUtil.isLogin()) {
            //通知登录成功
            Intent intent = new Intent("sacred_sdk_info");
            intent.putExtra("imgUrl", CloudMemberUtil.getUserInfo().getUserHeadImg());
            intent.putExtra("userName", CloudMemberUtil.getUserInfo().getNickName());
            intent.putExtra("openId", CloudMemberUtil.getUserInfo().getCrm_openid());
            intent.putExtra("cancel", false);
            sendBroadcast(intent);

            finish();
            return;
        }
        initEditTextView();
        initView();
    }

    @Override protected void onNewIntent(Intent intent) {
        // A missing key_phone extra becomes an empty string, so setSelection gets 0 rather than
        // failing on null; initView then re-applies the login label.
        String phone = StringUtils.null2Length0(intent.getStringExtra("key_phone"));
        cetPhone.setText(phone);
        cetPhone.setSelection(phone.length());
        initView();
    }

    private void initView() {
        // Only debug builds read the stored debug_api value to change the login button label;
        // other builds always show the plain login string.
        if (CloudAppConfig.IS_DEBUG) {
            String api = SPUtils.getInstance().getString("debug_api");
            //设置开发环境
            if (api.equals("http://dev-server.example/") || api.equals("http://api-server.example/")) {
                tvLogin.setText("开发环境登录api");
            } else if (api.equals("http://api-server.example/")) {
                tvLogin.setText("正式环境登录www");
            } else {
                tvLogin.setText(R.string.login);
            }
        } else {
            tvLogin.setText(R.string.login);
        }
    }

    private void initEditTextView() {
        // The button starts unclickable and is turned on only by loginBtnState once the needed
        // text is entered.
        tvLogin.setClickable(false);
        SpannableString phoneHint = new SpannableString(getString(R.string.hint_input_login_name));
        // AbsoluteSizeSpan with dip set to true fixes the hint at 14dp whatever the field's text
        // size; the span covers the whole hint, from 0 to its length.
        phoneHint.setSpan(new AbsoluteSizeSpan(14, true), 0, phoneHint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        cetPhone.setHint(new SpannedString(phoneHint));

        SpannableString pwdHint = new SpannableString(getString(R.string.hint_input_login_password));
        pwdHint.setSpan(new AbsoluteSizeSpan(14, true), 0, pwdHint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        cetPwd.setHint(new SpannedString(pwdHint));

        SpannableString smsCodeHint = new SpannableString(getString(R.string.hint_input_login_sms_code));
        smsCodeHint.setSpan(new AbsoluteSizeSpan(14, true), 0, smsCodeHint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        cetSmsCode.setHint(new SpannedString(smsCodeHint));
        cetSmsCode.addRight(ConvertUtils.dp2px(100.0F));
    }

    @Override
    protected void setListeners() {
        // All three inputs share this activity as their watcher, so any edit re-runs
        // loginBtnState; only the password and SMS fields submit on the keyboard action.
        cetPhone.addTextChangedListener(this);
        cetPwd.addTextChangedListener(this);
        cetSmsCode.addTextChangedListener(this);
        cetPwd.setOnEditorActionListener(this);
        cetSmsCode.setOnEditorActionListener(this);

        // Restores what onLoginSuccess saved: the last phone is always refilled, and the password
        // only when the remember flag was saved as true. The watchers are already attached, so
        // these setText calls also update the button state.
        String userName = CloudSPUtil.getString("cloud_sp_user_name", "");
        String userPwd = CloudSPUtil.getString("cloud_sp_user_pwd", "");
        boolean isRemember = CloudSPUtil.getBoolean("cloud_sp_remember_pwd", false);
        cetPhone.setText(userName);
        cetPhone.setSelection(userName.length());
        cbRememberPwd.setChecked(isRemember);
        if (isRemember) {
            cetPwd.setText(userPwd);
            cetPwd.setSelection(userPwd.length());
        }
    }

    @Override public void onBackPressed() {
        // The close icon also routes here, so both paths send the cancel broadcast after the
        // activity starts finishing.
        super.onBackPressed();
        cloes();
        //通知取消登录
        Intent intent = new Intent("sacred_sdk_info");
        intent.putExtra("cancel", true);
        sendBroadcast(intent);
    }

    @OnClick({ R.id.iv_close, R.id.tv_forget_pwd, R.id.tv_login, R.id.tv_register, R.id.tv_sms_login, R.id.iv_logo,
               R.id.tv_sms_code, R.id.sv_root, R.id.rl_root })
    public void onViewClicked(View view) {

        // Rapid repeat taps are dropped before any branch runs, so they also don't count toward
        // the logo tap counter.
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }

        Bundle bundle = new Bundle();
        int id = view.getId();
        if (id == R.id.iv_close) {                  //关闭
            onBackPressed();
        } else if (id == R.id.tv_forget_pwd) {      //忘记密码
            bundle.putString("url", CloudH5.FORGET_PWD);
            start(CloudBrowserActivity.class, bundle);
        } else if (id == R.id.tv_login) {           //登录
            onLoginClicked();
        } else if (id == R.id.tv_register) {        //注册
            // The phone is passed to registration only when it matches the simple mobile pattern;
            // otherwise RegisterActivity gets an empty bundle.
            String phone = cetPhone.getText().toString().trim();
            if (RegexUtils.isMobileSimple(phone)) {
                bundle.putString("key_phone", phone);
            }
            start(RegisterActivity.class, bundle);
        } else if (id == R.id.tv_sms_login) {       //切换登录方式
            changeLoginScene();
        } else if (id == R.id.iv_logo) {            //进入调试模式
            // Taps are counted in every build but act only in debug: the fifth counted tap makes
            // loginCount 5, which passes the greater-than-4 check, opens DebugActivity and resets
            // the count.
            loginCount++;
            if (CloudAppConfig.IS_DEBUG) {
                if (loginCount > 4) {
                    start(DebugActivity.class);
                    loginCount = 0;
                }
            }
        } else if (id == R.id.sv_root || id == R.id.rl_root) {  //点击空白，隐藏键盘
            KeyboardUtils.hideSoftInput(this);
        } else if (id == R.id.tv_sms_code) {        //获取验证码
            String tel = cetPhone.getText().toString().trim();

            if (StringUtils.isEmpty(tel)) {
                ToastUtil.showShort(R.string.please_input_login_name);
                return;
            }
            if (RegexUtils.isMobileSimple(tel)) {
                // Scene 1 is the value passed to the SMS service, together with the current
                // sessionId and imgCode fields.
                smsCode(tel, 1, sessionId, imgCode);
            } else {
                ToastUtil.showShort(R.string.please_input_phone_number_true);
            }
        }
    }

    private void loginBtnState() {
        LogUtils.i("loginBtnState");
        // Lengths are taken after trim, so input made only of whitespace keeps the button off.
        int phone_length = cetPhone.getText().toString().trim().length();
        int pwd_length = cetPwd.getText().toString().trim().length();
        int smsCode_length = cetSmsCode.getText().toString().trim().length();

        // Scene 1 needs a phone and a password, and scene 2 needs a phone and an SMS code; any
        // other scene value leaves the button as it was.
        if (loginScene == 1) {
            if (phone_length > 0 && pwd_length > 0) {
                tvLogin.setClickable(true);
                tvLogin.setFocusable(true);
                tvLogin.setSelected(true);
            } else {
                tvLogin.setClickable(false);
                tvLogin.setFocusable(false);
                tvLogin.setSelected(false);
            }
        } else if (loginScene == 2) {
            if (phone_length > 0 && smsCode_length > 0) {
                tvLogin.setClickable(true);
                tvLogin.setFocusable(true);
                tvLogin.setSelected(true);
            } else {
                tvLogin.setClickable(false);
                tvLogin.setFocusable(false);
                tvLogin.setSelected(false);
            }
        }
    }

    /**
     * 切换登录风格（普通密码登录、短信快捷登录）
     */
    private void changeLoginScene() {
        // Switching to SMS mode clears and hides the password, shows the code field with its send
        // button and divider, and focuses the code field when a phone is already typed, otherwise
        // the phone field.
        if (loginScene == 1) {
            cetPwd.setText("");
            cetPwd.setVisibility(View.GONE);
            cetSmsCode.setVisibility(View.VISIBLE);
            tvCodeLine.setVisibility(View.VISIBLE);
            tvSmsCode.setVisibility(View.VISIBLE);
            tvSmsLogin.setText(R.string.user_pwd_login);
            loginScene = 2;
            if (cetPhone.length() > 0) {
                cetSmsCode.setFocusable(true);
                cetSmsCode.setFocusableInTouchMode(true);
                cetSmsCode.requestFocus();
            } else {
                cetPhone.setFocusable(true);
                cetPhone.setFocusableInTouchMode(true);
                cetPhone.requestFocus();
            }

            // INVISIBLE rather than GONE keeps the checkbox's space, so the layout doesn't shift
            // between modes.
            cbRememberPwd.setVisibility(View.INVISIBLE);
        } else if (loginScene == 2) {
            // The reverse switch clears the SMS code, hides its row and restores the password
            // field and the remember checkbox, with the same focus rule.
            cetSmsCode.setText("");
            tvCodeLine.setVisibility(View.GONE);
            tvSmsCode.setVisibility(View.GONE);
            cetSmsCode.setVisibility(View.GONE);
            cetPwd.setVisibility(View.VISIBLE);
            tvSmsLogin.setText(R.string.sms_quick_login);
            loginScene = 1;
            if (cetPhone.length() > 0) {
                cetPwd.setFocusable(true);
                cetPwd.setFocusableInTouchMode(true);
                cetPwd.requestFocus();
            } else {
                cetPhone.setFocusable(true);
                cetPhone.setFocusableInTouchMode(true);
                cetPhone.requestFocus();
            }
            cbRememberPwd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取验证码
     */
    private void smsCode(final String phone, int scene, String sessionId, String imgCode) {
        // The loading dialog shown here is dismissed in onSuccess and onFail; onFinished does
        // nothing.
        showLodingDialog();
        SmsImgCodeService.smsCode(mContext, phone, scene, sessionId, imgCode, new SmsCodeServiceListener() {
            @Override public void onSuccess() {
                dissmissDialog();
                cetSmsCode.setText("");
                cetSmsCode.setFocusable(true);
                cetSmsCode.setFocusableInTouchMode(true);
                cetSmsCode.requestFocus();
                // A new countdown is bound to the send-code button each time a code is sent,
                // replacing the reference to any earlier one.
                timeSmsCode = new TimeSmsCode(tvSmsCode);
                timeSmsCode.start();

                KeyboardUtils.showSoftInput(LoginActivity.this);
            }

            @Override public void onFail(int code) {
                dissmissDialog();
                // Code 1001 leads to the image code dialog and 1002 to the register prompt; any
                // other failure only closes the loading dialog.
                if (code == 1001) {
                    showImgCode(phone);
                } else if (1002 == code) {
                    showRegisterDialog();
                }
            }

            @Override public void onFinished() {
            }
        });
    }

    /**
     * 弹出图片验证码对话框
     */
    private void showImgCode(String phone) {
        // The dialog fragment is created once, with this activity as its success callback; its
        // arguments are replaced on each show with the phone and scene 1.
        if (inputImgCodeFragment == null) {
            inputImgCodeFragment = new InputImgCodeFragment();
            inputImgCodeFragment.setInputSuccessCallBack(this);
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_phone", phone);
        bundle.putInt("key_scene", 1);

        inputImgCodeFragment.setArguments(bundle);
        inputImgCodeFragment.show(getSupportFragmentManager(), "input");
    }

    /**
     * 图片验证码验证成功
     */
    @Override
    public void inputSuccess(String phone, String code) {
        // Called from the image code dialog, this repeats the smsCode success steps: clear and
        // focus the code field, then restart the countdown.
        cetSmsCode.setText("");
        cetSmsCode.setFocusable(true);
        cetSmsCode.setFocusableInTouchMode(true);
        cetSmsCode.requestFocus();
        timeSmsCode = new TimeSmsCode(tvSmsCode);
        timeSmsCode.start();
        // The keyboard is shown 100 ms later on the code field; the null check covers the field
        // being cleared before the delayed run.
        cetSmsCode.postDelayed(new Runnable() {
            @Override public void run() {
                if (cetSmsCode != null) {
                    KeyboardUtils.showSoftInput(cetSmsCode);
                }
            }
        }, 100);
    }

    /**
     * 登录点击(密码登录、验证码登录)
     */
    private void onLoginClicked() {
        // Checks run in this order: phone present, phone matching the simple mobile pattern, then
        // a non-empty field for the current scene; the first failure shows a toast and stops.
        String phone = cetPhone.getText().toString();

        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShort(R.string.please_input_login_name);
            return;
        }
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showShort(R.string.please_input_phone_number_true);
            return;
        }
        String password = cetPwd.getText().toString();
        String smsCode = cetSmsCode.getText().toString();

        if (loginScene == 1) {
            if (password.length() == 0) {
                ToastUtils.showShort(R.string.please_input_login_password);
                return;
            }
        } else if (loginScene == 2) {
            if (smsCode.length() == 0) {
                ToastUtils.showShort(R.string.hint_input_login_sms_code);
                return;
            }
        }

        // Both values are passed, but userLogin uses only the one that matches loginScene.
        userLogin(phone, password, smsCode);
    }

    private void userLogin(String phone, String password, String smsCode) {
        showLodingDialog();
        // The initial capacity of 16 is more than the at most six entries put here.
        HashMap<String, String> map = new HashMap<>(16);

        map.put("phone", phone);
        // Scene 1 sends the password through CloudEncryptUtil.encryptPwd; scene 2 sends the SMS
        // code as typed.
        if (loginScene == 1) {
            map.put("passWord", CloudEncryptUtil.encryptPwd(password));
        } else if (loginScene == 2) {
            map.put("verifySmsCode", smsCode);
        }

        // The scene is sent as text, for example "2" in SMS mode.
        map.put("scene", String.valueOf(loginScene));
        map.put("upushRegistrationId", UPushService.getRegistrationId(mContext));
        // The stored push_tag set is sent as a JSON list; any exception here leaves upushTags out,
        // and the request still goes ahead.
        try {
            Set<String> stringSet = SPUtils.getInstance().getStringSet("push_tag");
            map.put("upushTags", GsonUtil.listToJsonString(new ArrayList<>(stringSet)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reply is handled by the shared callback field below.
        CloudHttpUtil.sendHttpPost(mContext, CloudApi.USER_LOGIN, map, callback);
    }

    /**
     * Shared response handler for the login request. Each result path first checks cetPhone and
     * returns early when it is null, so no UI is touched then; onFinished dismisses the loading
     * dialog in every case.
     */
    private HttpCallback callback = new HttpCallback() {
        @Override public void onSuccess(String result) {
            if (cetPhone == null) {
                return;
            }
            try {
                // The response's msg is toasted, then its data object is mapped to
                // LibUserInfoBean; a missing data object or a parse error goes to onError instead
                // of onLoginSuccess.
                JSONObject jsonObject = new JSONObject(result);
                ToastUtils.showShort(jsonObject.optString("msg"));
                JSONObject json = jsonObject.getJSONObject("data");
                LibUserInfoBean bean = GsonUtil.jsonToBean(json.toString(), LibUserInfoBean.class);
                onLoginSuccess(bean);
            } catch (Exception e) {
                e.printStackTrace();
                onError(e);
            }
        }

        @Override public void onFail(int code, String msg) {
            if (cetPhone == null) {
                return;
            }
            ToastUtils.showShort(msg);
        }

        @Override public void onFinished() {
            dissmissDialog();
        }
    };

    public void onLoginSuccess(LibUserInfoBean bean) {
        // Saves the user, then stores the values that setListeners reads on the next start; the
        // activity stays open here and finishes in onCloudLoginEvent.
        CloudMemberUtil.saveUserInfo(bean);

        CloudSPUtil.put("user_head", bean.getUserHeadImg());
        CloudSPUtil.put("cloud_sp_user_name", cetPhone.getText().toString());
        CloudSPUtil.put("cloud_sp_user_pwd", cetPwd.getText().toString());
        CloudSPUtil.put("cloud_sp_remember_pwd", cbRememberPwd.isChecked());

        CloudSPUtil.put("user_id", bean.getUserId());

        // Starts the TIM login service and registers the push alias using the account's phone.
        ServiceUtils.startService(LoginTIMService.class);
        UPushService.saveAlias(mContext, bean.getPhone());
        UPushService.pushRegistration(mContext);
    }

    /**
     * true开启，false关闭
     */
    @Override
    public boolean isUserEventBus() {
        // Kept true because onCloudLoginEvent relies on event delivery.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloudLoginEvent(CloudLoginEvent event) {
        // Only a success event acts: it clears is_disclaimer, sends the same broadcast as init
        // with cancel set to false, and finishes. A failed event leaves the form open.
        if (event.isSuccess) {
            CloudSPUtil.remove("is_disclaimer");
            //通知登录成功
            Intent intent = new Intent("sacred_sdk_info");
            intent.putExtra("imgUrl", CloudMemberUtil.getUserInfo().getUserHeadImg());
            intent.putExtra("userName", CloudMemberUtil.getUserInfo().getNickName());
            intent.putExtra("openId", CloudMemberUtil.getUserInfo().getCrm_openid());
            intent.putExtra("cancel", false);
            sendBroadcast(intent);

            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so UMShareAPI can complete flows started from this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void showRegisterDialog() {
        DialogUtil.showDialog2Btn(this, getString(R.string.warm_prompt), getString(R.string.phone_not_register_go_to),
                                  new DialogInterface.OnClickListener() {
                                      @Override public void onClick(DialogInterface dialog, int which) {
                                          dialog.dismiss();
                                          Bundle bundle = new Bundle();
                                          bundle.putString("key_phone", cetPhone.getText().toString()
                                                                                           .trim());
                                          start(RegisterActivity.class, bundle);
                                      }
                                  });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any countdown started by smsCode or inputSuccess, so it doesn't outlive the
        // activity.
        if (timeSmsCode != null) {
            timeSmsCode.cancel();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the done action submits; returning false leaves the event unconsumed, so the
        // default editor handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onLoginClicked();
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every edit to any of the three fields recomputes the button state for the current scene.
        loginBtnState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Counts logo taps for onViewClicked; it is reset only after DebugActivity opens.
     */
    private int loginCount = 0;
}
