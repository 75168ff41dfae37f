/*
 * Registers an account from the phone, SMS code and password fields after checking each one on the
 * device. The SMS button first validates the phone. If the server answers code 1001, the image
 * captcha dialog opens, and its success callback restarts the countdown here. The register request
 * runs only when every check passes, and a success closes the screen.
 */
package com.garberia.social.ui.activity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.callback.SmsCodeServiceListener;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.constants.CloudH5;
import com.garberia.social.service.SmsImgCodeService;
import com.garberia.social.ui.dialog.InputImgCodeFragment;
import com.garberia.social.ui.widget.TimeSmsCode;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudEncryptUtil;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.widget.ClearEditText;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Cloud social register: phone (LoginActivity may pass it as key_phone), SMS code (image captcha
 * first when needed), password and the accepted register agreement, sent as userRegister; on
 * success back to the login page.
 */
public class RegisterActivity extends BaseActivity implements InputImgCodeFragment.InputSuccessCallBack {

    /** SMS/image code scene for register (login is 1) */
    private static final int SCENE_REGISTER = 2;

    /**
     * Looked up in init, which must run before setListeners reads them.
     */
    private ClearEditText cetPhone;
    private ClearEditText cetSmsCode;
    private ClearEditText cetPwd;
    private TextView tvSmsCode;
    private CheckBox cbAgree;
    private InputImgCodeFragment inputImgCodeFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_activity_register;
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    protected void init() {
        cetPhone = findViewById(R.id.cet_phone);
        cetSmsCode = findViewById(R.id.cet_sms_code);
        cetPwd = findViewById(R.id.cet_pwd);
        tvSmsCode = findViewById(R.id.tv_sms_code);
        cbAgree = findViewById(R.id.cb_agree);
        ((TextView) findViewById(R.id.tv_title_bar)).setText(R.string.cloud_register_title);

        // A phone passed in as key_phone is pre-filled; with no extra the field stays empty.
        String phone = getIntent().getStringExtra("key_phone");
        if (phone != null) {
            cetPhone.setText(phone);
        }
    }

    @Override
    protected void setListeners() {
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        // The phone is checked with RegexUtils.isMobileSimple before any SMS request is sent.
        tvSmsCode.setOnClickListener(v -> {
            String phone = cetPhone.getText().toString().trim();
            if (!RegexUtils.isMobileSimple(phone)) {
                ToastUtils.showShort("请输入正确的手机号");
                return;
            }
            smsCode(phone);
        });
        findViewById(R.id.tv_protocol).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", CloudH5.REGISTER_PROTOCOL);
            start(CloudBrowserActivity.class, bundle);
        });
        findViewById(R.id.tv_register).setOnClickListener(v -> register());
    }

    /**
     * The two empty strings go to SmsImgCodeService as given. A successful send starts the
     * countdown on the button.
     */
    private void smsCode(String phone) {
        showLodingDialog();
        SmsImgCodeService.smsCode(mContext, phone, SCENE_REGISTER, "", "", new SmsCodeServiceListener() {
            @Override
            public void onSuccess() {
                dissmissDialog();
                new TimeSmsCode(tvSmsCode).start();
            }

            // Any failure other than 1001 only closes the dialog, with no message shown.
            @Override
            public void onFail(int code) {
                dissmissDialog();
                // 1001: the image captcha must be entered first
                if (code == 1001) {
                    showImgCode(phone);
                }
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Reuses one fragment and replaces its arguments on each call, so it always carries the latest
     * phone and the register scene.
     */
    private void showImgCode(String phone) {
        if (inputImgCodeFragment == null) {
            inputImgCodeFragment = new InputImgCodeFragment();
            inputImgCodeFragment.setInputSuccessCallBack(this);
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_phone", phone);
        bundle.putInt("key_scene", SCENE_REGISTER);
        inputImgCodeFragment.setArguments(bundle);
        inputImgCodeFragment.show(getSupportFragmentManager(), "input");
    }

    /**
     * Image captcha passed, SMS sent
     */
    @Override
    public void inputSuccess(String sessionId, String smsCode) {
        // Clears any old code and focuses the field so the user can type the new SMS code while
        // the countdown runs.
        cetSmsCode.setText("");
        cetSmsCode.requestFocus();
        new TimeSmsCode(tvSmsCode).start();
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast. The order is
     * phone, non-empty code, password of at least 6 characters after trimming, then the agreement
     * box. For example, " 12345 " trims to 5 characters and is rejected.
     */
    private void register() {
        String phone = cetPhone.getText().toString().trim();
        String code = cetSmsCode.getText().toString().trim();
        String pwd = cetPwd.getText().toString().trim();
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }
        if (code.isEmpty()) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        if (pwd.length() < 6) {
            ToastUtils.showShort("请输入6位以上的密码");
            return;
        }
        if (!cbAgree.isChecked()) {
            ToastUtils.showShort("请阅读并同意注册协议");
            return;
        }
        showLodingDialog();
        HashMap<String, String> map = new HashMap<>(16);
        map.put("phone", phone);
        map.put("verifySmsCode", code);
        // The password is sent only after CloudEncryptUtil.encryptPwd, never as typed.
        map.put("passWord", CloudEncryptUtil.encryptPwd(pwd));
        CloudHttpUtil.sendHttpPost(mContext, CloudApi.USER_REGISTER, map, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                try {
                    ToastUtils.showShort(new JSONObject(json).optString("msg"));
                } catch (Exception e) {
                    ToastUtils.showShort(e.getMessage());
                }
                finish();
            }

            @Override
            public void onFail(int code, String failMsg) {
                ToastUtils.showShort(failMsg);
            }

            @Override
            public void onFinished() {
                dissmissDialog();
            }
        });
    }
}
