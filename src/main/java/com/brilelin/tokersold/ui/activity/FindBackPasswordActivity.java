/*
 * Resets a forgotten login password in two steps. A tap on the code button checks the phone number
 * and asks SmsImgCodeService for a code in the recovery scene, then starts a countdown on that
 * button. The submit button checks all four fields in order and posts them to the server. A
 * loading dialog covers each request and is dismissed in onFinished, whether the request succeeded
 * or failed. The countdown is the only state kept between calls, and onDestroy cancels it.
 */
package com.brilelin.tokersold.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.HttpUtil;
import com.brilelin.tokersold.R;
import com.brilelin.tokersold.base.BaseActivity;
import com.brilelin.tokersold.callback.SmsCodeServiceListener;
import com.brilelin.tokersold.constants.Api;
import com.brilelin.tokersold.data.bean.SmsCodeBean;
import com.brilelin.tokersold.service.SmsImgCodeService;
import com.brilelin.tokersold.widget.TimeSmsCode;

import java.util.HashMap;

/**
 * Login password recovery: phone + SMS code + new password, sent to Api.USER_FORGETPWD; on success
 * back to the login page.
 */
public class FindBackPasswordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * SMS code scene: password recovery (1 is register, 7 code login)
     */
    private static final int SCENE_FORGET_PWD = 2;

    private EditText cetPhone;
    private EditText cetSmsCode;
    private EditText cetPwd;
    private EditText cetPwdAgain;
    private TextView tvSmsCode;
    /**
     * Made afresh on each successful code request and kept only so onDestroy can cancel it; it is
     * null until the first code is sent.
     */
    private TimeSmsCode timeSmsCode;

    @Override
    protected int getLayoutID() {
        return R.layout.sold_activity_find_back_password;
    }

    @Override
    protected void init() {
        cetPhone = findViewById(R.id.cet_phone);
        cetSmsCode = findViewById(R.id.cet_sms_code);
        cetPwd = findViewById(R.id.cet_pwd);
        cetPwdAgain = findViewById(R.id.cet_pwd_again);
        tvSmsCode = findViewById(R.id.tv_sms_code);
        tvSmsCode.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            cloes();
        } else if (v.getId() == R.id.tv_sms_code) {
            smsCode();
        } else if (v.getId() == R.id.tv_submit) {
            forgetPwd();
        }
    }

    private void smsCode() {
        // The input is trimmed, so spaces typed around the number do not fail the mobile check.
        String phone = cetPhone.getText().toString().trim();
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showShort(R.string.please_input_phone_number_true);
            return;
        }
        showLodingDialog();
        // Scene 2 marks the code as a recovery code, and the two empty strings leave the
        // image-code arguments blank. A failed send only closes the dialog, so the button stays
        // usable for another try.
        SmsImgCodeService.smsCode(mContext, phone, SCENE_FORGET_PWD, "", "", new SmsCodeServiceListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onSuccess(SmsCodeBean bean) {
                // The reply can arrive after the page has started closing; a countdown started
                // then would tick on a view that is gone.
                if (tvSmsCode == null || isFinishing()) {
                    return;
                }
                // getSmsTimeOut is passed as the countdown length in ms, so a value of 60000
                // disables the button for 60 one-second ticks.
                timeSmsCode = new TimeSmsCode(tvSmsCode, bean.getSmsTimeOut());
                timeSmsCode.start();
                cetSmsCode.requestFocus();
            }

            @Override
            public void onFail(int code) {
            }

            @Override
            public void onFinished() {
                dissmissDialog();
            }
        });
    }

    private void forgetPwd() {
        String phone = cetPhone.getText().toString().trim();
        String smsCode = cetSmsCode.getText().toString().trim();
        String pwd = cetPwd.getText().toString().trim();
        String pwdAgain = cetPwdAgain.getText().toString().trim();
        // The checks run in a fixed order and stop at the first failure, so only one toast appears
        // per tap and no request is sent until every field passes.
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showShort(R.string.please_input_phone_number_true);
            return;
        }
        if (smsCode.length() == 0) {
            ToastUtils.showShort(R.string.please_input_sms_code);
            return;
        }
        if (StringUtils.isEmpty(pwd)) {
            ToastUtils.showShort(R.string.please_input_login_pwd);
            return;
        }
        // Both bounds are inclusive and apply to the trimmed text: 6 and 18 characters pass, while
        // "abc12" (5 characters) or a 19-character password is rejected.
        if (pwd.length() < 6 || pwd.length() > 18) {
            ToastUtils.showShort(R.string.hint_password_leng);
            return;
        }
        // An empty confirmation also fails here, because pwd is known to be non-empty by this
        // point.
        if (!pwd.equals(pwdAgain)) {
            ToastUtils.showShort(R.string.hint_input_password_no_same);
            return;
        }
        showLodingDialog();
        HashMap<String, String> map = new HashMap<>(16);
        map.put("phone", phone);
        map.put("code", smsCode);
        map.put("password", pwd);
        // Both copies are sent, even though they were just compared equal.
        map.put("passwordConfirm", pwdAgain);
        HttpUtil.sendHttpPost(mContext, Api.USER_FORGETPWD, map, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                ToastUtils.showShort(R.string.str_find_back_pwd_success);
                // The page closes only on success; on failure the fields are kept so the user can
                // correct them.
                cloes();
            }

            @Override
            public void onFail(int code, String message) {
                // Shows the server's message exactly as it was returned.
                ToastUtils.showShort(message);
            }

            @Override
            public void onFinished() {
                dissmissDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer writes to tvSmsCode after the page is destroyed; the
        // field is null when no code was ever sent.
        if (timeSmsCode != null) {
            timeSmsCode.cancel();
        }
    }
}
