/*
 * Runs the account registration screen: the user picks a province, city and district, enters a
 * phone number, an image captcha, an SMS code, the password twice, a nickname and an inviter's
 * phone, and may add WeChat and Alipay handles. Then the form is posted to the register endpoint.
 * init binds the views and fetches the agreement URL, and setListeners loads the first image
 * captcha. That captcha's sessionId must exist before smsCode can request a text message. Tapping
 * the area row either starts ProvinceCityService and waits for its ProvinceCityActivityEvent, or
 * reopens the cached picker. onOptionSelect fills the region ids that userReg requires. A
 * successful registration stores the returned user, token and credentials, posts a LoginEvent and
 * closes the screen.
 */
package com.brilelin.tokersold.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.data.event.LoginEvent;
import com.brilelin.frame.util.EventBusUtil;
import com.brilelin.frame.util.GsonUtil;
import com.brilelin.frame.util.HttpUtil;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.frame.util.SPUtil;
import com.brilelin.frame.util.ToastUtil;
import com.brilelin.frame.widget.ClearEditText;
import com.brilelin.frame.widget.PasswordEditText;
import com.brilelin.tokersold.R;
import com.brilelin.tokersold.base.BaseActivity;
import com.brilelin.tokersold.callback.ImgCodeServiceListener;
import com.brilelin.tokersold.callback.SmsCodeServiceListener;
import com.brilelin.tokersold.constants.Api;
import com.brilelin.tokersold.data.bean.ImgCodeBean;
import com.brilelin.tokersold.data.bean.ProvinceBean;
import com.brilelin.tokersold.data.bean.SmsCodeBean;
import com.brilelin.tokersold.data.bean.UserInfoBean;
import com.brilelin.tokersold.data.entity.UserEntity;
import com.brilelin.tokersold.data.event.ProvinceCityActivityEvent;
import com.brilelin.tokersold.service.ProvinceCityService;
import com.brilelin.tokersold.service.SmsImgCodeService;
import com.brilelin.tokersold.upush.UPushService;
import com.brilelin.tokersold.utils.MemberUtil;
import com.brilelin.tokersold.widget.TimeSmsCode;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jaaksi.pickerview.dataset.OptionDataSet;
import org.jaaksi.pickerview.picker.BasePicker;
import org.jaaksi.pickerview.picker.OptionPicker;
import org.jaaksi.pickerview.widget.DefaultCenterDecoration;
import org.jaaksi.pickerview.widget.PickerView;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements OptionPicker.OnOptionSelectListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.cet_phone)
    ClearEditText cetPhone;
    @BindView(R.id.rl_area)
    RelativeLayout rlArea;

    @BindView(R.id.iv_img_code)
    ImageView ivImgCode;
    @BindView(R.id.cet_img_code)
    ClearEditText cetImgCode;
    @BindView(R.id.tv_sms_code)
    TextView tvSmsCode;
    @BindView(R.id.cet_sms_code)
    ClearEditText cetSmsCode;

    @BindView(R.id.cet_pwd)
    PasswordEditText cetPwd;
    @BindView(R.id.cet_pwd_again)
    PasswordEditText cetPwdAgain;

    @BindView(R.id.cet_name)
    ClearEditText cetName;
    @BindView(R.id.cet_wx_num)
    ClearEditText cetWxNum;
    @BindView(R.id.cet_alipay_num)
    ClearEditText cetAlipayNum;

    @BindView(R.id.cet_inviter)
    ClearEditText cetInviter;

    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_goto_login)
    TextView tvGotoLogin;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.iv_select)
    AppCompatImageView ivSelect;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    /**
     * Captcha session returned by the latest imgCode call; smsCode sends it with the typed
     * captcha, so it stays null until the first captcha loads.
     */
    private String sessionId;
    private TimeSmsCode timeSmsCode;
    private OptionPicker cityPicker;
    private ArrayList<ProvinceBean> cityDataAll;
    /**
     * Relative path of the registration agreement, appended to Api.BASE_URL; it starts empty, so
     * the agreement tap refetches instead of opening until a path longer than 10 characters has
     * been stored.
     */
    private String url = "";
    /**
     * Agreement checkbox state where true means not accepted: it starts true, each tap on
     * iv_select flips it and swaps the icon, and userReg refuses to submit while it is true.
     */
    boolean isSelest = true;
    /**
     * Region values taken from the picker's option values (getValue), sent to the server as
     * province, city and district; userReg treats an empty province as "no area chosen".
     */
    public String province;
    public String city;
    public String district;

    /**
     * Display labels of the chosen region, joined with dashes into tvArea; provinceName starts
     * empty while the other two start null.
     */
    public String provinceName = "";
    public String cityName;
    public String areaName;
    @Override
    protected int getLayoutID() {
        return R.layout.sold_activity_register;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        initData();
    }


    private void initData() {
        // A phone number passed in by the caller under "key_phone" prefills the field, with the
        // cursor placed after its last character.
        String stringExtra = getIntent().getStringExtra("key_phone");
        if (!StringUtils.isEmpty(stringExtra)) {
            cetPhone.setText(stringExtra);
            cetPhone.setSelection(stringExtra.length());

        }
        getRegagreementurl();
        // Phone editing is tied to the area: before any change, an empty tvArea shows a toast and
        // disables the phone field, and onOptionSelect enables it again once a region is picked.
        cetPhone.addTextChangedListener(new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {
              if (TextUtils.isEmpty(tvArea.getText().toString())){
                  ToastUtil.showShort(getString(R.string.register_toast_area));
                  cetPhone.setEnabled(false);
              }else {
                  cetPhone.setEnabled(true);
              }
          }

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {

          }

          @Override
          public void afterTextChanged(Editable s) {

          }
      });
    }

    @Override
    protected void setListeners() {
        // The first captcha is loaded with is_first true, so the field is not cleared and the
        // keyboard does not pop up when the screen opens.
        imgCode(true);
    }

    @OnClick({R.id.iv_back, R.id.rl_area, R.id.iv_img_code, R.id.tv_sms_code, R.id.tv_register, R.id.tv_goto_login, R.id.iv_select, R.id.tv_agreement})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.rl_area) {
            // The region list is fetched only while nothing is cached; the service reports back
            // through onProvinceCityActivityEvent, which closes this loading dialog and opens the
            // picker.
            if (cityDataAll == null || cityDataAll.size() == 0) {
                showLodingDialog();
                Intent intent = new Intent(mContext, ProvinceCityService.class);
                intent.putExtra("key_scene", 4);
                startCustomService(intent);
            } else {
                showAddressPicker();
            }
        } else if (view.getId() == R.id.iv_img_code) {
            // Tapping the captcha image clears the typed captcha and loads a new one, which also
            // replaces sessionId.
            cetImgCode.setText("");
            imgCode(false);
        } else if (view.getId() == R.id.tv_sms_code) {
            smsCode();
        } else if (view.getId() == R.id.tv_register) {
            userReg();
        } else if (view.getId() == R.id.tv_goto_login) {
            start(LoginActivity.class);
        } else if (view.getId() == R.id.iv_select) {
            if (isSelest) {
                ivSelect.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.registered_select_yes));
                isSelest = false;
            } else {
                ivSelect.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.registered_select_no));
                isSelest = true;
            }
        } else if (view.getId() == R.id.tv_agreement) {
            // An agreement path of 10 characters or fewer counts as not loaded; the tap then only
            // refetches it, and the user must tap again to open the browser.
            if (url != null && url.length() > 10) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "注册协议");
                bundle.putString("url", Api.BASE_URL + url);
                LogUtils.e(" H5.BASE_URL + url " + Api.BASE_URL + url);
                ActivityUtils.startActivity(bundle, BrowserActivity.class);
            } else {
                getRegagreementurl();
            }
        }
    }


    /**
     * Delivered on the main thread; the loading dialog is closed whether or not loading succeeded,
     * but the list is copied and the picker shown only on success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProvinceCityActivityEvent(ProvinceCityActivityEvent event) {
        LogUtils.i("event==" + event.isSuccess);
        dissmissDialog();
        if (event.isSuccess) {
            cityDataAll = new ArrayList<>(event.listProvince);
            showAddressPicker();
        }
    }

    /**
     * The picker is built and given its data only once; later taps reuse it with the list it was
     * created with, which stays valid because rl_area fetches again only while cityDataAll is
     * empty.
     */
    private void showAddressPicker() {
        if (cityPicker == null) {
            DefaultCenterDecoration decoration = new DefaultCenterDecoration(mActivity);
            decoration.setLineColor(ColorUtils.getColor(R.color.gray_c));
            decoration.setLineWidth(1);
            decoration.setMargin(0, 0, 0, 0);
            // Builds a three-column linked picker that reports the choice to onOptionSelect on
            // this activity; the interceptor styles every column with one shared divider
            // decoration, 12/14 text sizes and two grey shades.
            cityPicker = new OptionPicker.Builder(mContext, 3, this)
                    .setInterceptor(new BasePicker.Interceptor() {
                        @Override
                        public void intercept(PickerView pickerView, LinearLayout.LayoutParams lp) {
                            pickerView.setCenterDecoration(decoration);
                            pickerView.setTextSize(12, 14);
                            pickerView.setColor(ColorUtils.getColor(R.color.lib_text_color_gray_3),
                                    ColorUtils.getColor(R.color.lib_text_color_gray_9));
                        }
                    }).create();
            cityPicker.setData(cityDataAll);
        }
        cityPicker.show();
    }

    @Override
    public void onOptionSelect(OptionPicker picker, int[] selectedPos, OptionDataSet[] optionsDatas) {
        // Joins the non-empty labels with dashes: labels "P", "C" and "D" give "P-C-D", while an
        // empty district label gives just "P-C"; a null column leaves its fields untouched.
        StringBuilder sb = new StringBuilder();
        if (optionsDatas[0] != null) {
            province = optionsDatas[0].getValue();
            provinceName = StringUtils.null2Length0(optionsDatas[0].getCharSequence().toString());
            if (provinceName.length() > 0) {
                sb.append(provinceName);
            }
        }
        if (optionsDatas[1] != null) {
            city = optionsDatas[1].getValue();
            cityName = StringUtils.null2Length0(optionsDatas[1].getCharSequence().toString());
            if (cityName.length() > 0) {
                sb.append("-").append(cityName);
            }
        }
        if (optionsDatas[2] != null) {
            district = optionsDatas[2].getValue();
            areaName = StringUtils.null2Length0(optionsDatas[2].getCharSequence().toString());
            if (areaName.length() > 0) {
                sb.append("-").append(areaName);
            }
        }
        tvArea.setText(sb.toString());
        // Enables the phone field again after the area text was filled, undoing the lock set by
        // the TextWatcher in initData.
        cetPhone.setEnabled(true);
    }

    private void userReg() {
        // Checks run in a fixed order and stop at the first failure with a toast: agreement, area,
        // phone present and well formed, both passwords, length, match, SMS code, inviter,
        // nickname. WeChat and Alipay handles are optional and may be sent empty.
        if (isSelest) {
            ToastUtil.showShort(getString(R.string.reg_agreement_3));
            return;
        }
        // Every input is trimmed before it is checked and sent, so "  abc123 " is submitted as the
        // six-character password "abc123".
        String phone = cetPhone.getText().toString().trim();
        String imgCode = cetImgCode.getText().toString().trim();
        String smsCode = cetSmsCode.getText().toString().trim();
        String pwd = cetPwd.getText().toString().trim();
        String pwdAgain = cetPwdAgain.getText().toString().trim();
        String name = cetName.getText().toString().trim();
        String wxNum = cetWxNum.getText().toString().trim();
        String alipayNum = cetAlipayNum.getText().toString().trim();
        String inviter = cetInviter.getText().toString().trim();

        if (StringUtils.isEmpty(province)) {
            ToastUtils.showShort(R.string.please_select_area);
            return;
        }

        //手机号
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShort(R.string.please_input_phone_number);
            return;
        }

        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showShort(R.string.please_input_phone_number_true);
            return;
        }

        //密码
        if (StringUtils.isEmpty(pwd)) {
            ToastUtils.showShort(R.string.please_input_login_pwd);
            return;
        }

        if (StringUtils.isEmpty(pwdAgain)) {
            ToastUtils.showShort(R.string.please_input_login_pwd_again);
            return;
        }

        //密码长度
        if (pwd.length() < 6 || pwd.length() > 18) {
            ToastUtils.showShort(R.string.hint_password_leng);
            return;
        }

        if (!pwd.equals(pwdAgain)) {
            ToastUtils.showShort(R.string.hint_input_password_no_same);
            return;
        }

        if (smsCode.length() == 0) {
            ToastUtils.showShort(R.string.please_input_sms_code);
            return;
        }

        if (StringUtils.isEmpty(inviter)) {
            ToastUtils.showShort(R.string.please_input_inviter_phone);
            return;
        }

        if (StringUtils.isEmpty(name)) {
            ToastUtils.showShort(R.string.please_input_nick_name);
            return;
        }

        showLodingDialog();
        HashMap<String, String> map = new HashMap<>(16);
        map.put("phone", phone);
        map.put("code", smsCode);
        map.put("password", pwd);
        map.put("passwordConfirm", pwdAgain);
        map.put("invitePhone", inviter);
        map.put("nickname", name);
        map.put("paytypeZfb", alipayNum);
        map.put("paytypeWx", wxNum);
        map.put("province", province);
        map.put("city", city);
        map.put("district", district);

        // The push registration id for this device is sent with the account, next to the form
        // fields.
        String upushRegistrationId = UPushService.getRegistrationId(mContext);
        map.put("upushRegistrationId", upushRegistrationId);

        HttpUtil.sendHttpPost(mContext, Api.USER_REGISTER, map, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                // Each callback returns early when the bound phone view is null, so nothing
                // touches the views or shows a toast then.
                if (cetPhone == null) {
                    return;
                }
                // Clears the stored "is_disclaimer" and "code_share" values, then saves the parsed
                // response re-serialized as JSON under "loginUserInfo"; the save happens even when
                // the response has no result.
                SPUtils.getInstance().remove("is_disclaimer");
                SPUtil.remove("code_share");
                UserEntity userEntity = GsonUtil.jsonToBean(data, UserEntity.class);
                String userString = GsonUtil.bean2String(userEntity);
                SPUtil.put("loginUserInfo", userString);
                // The user is logged in and the screen closed only when the response carries a
                // result; otherwise the dialog just closes and the screen stays open.
                if (userEntity.getResult() != null) {
                    ToastUtil.showShort(userEntity.message);
                    onLoginSuccess(userEntity.getResult());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (cetPhone == null) {
                    return;
                }
                ToastUtils.showShort(msg);
            }

            @Override
            public void onFinished() {
                if (cetPhone == null) {
                    return;
                }
                dissmissDialog();
            }
        });
    }

    @Override
    public boolean isUserEventBus() {
        return true;
    }
    /**
     * Stores the login token, the user id, and the phone and password exactly as they appear in
     * the fields (not trimmed), then broadcasts a successful LoginEvent before finishing.
     */
    public void onLoginSuccess(UserInfoBean data) {
        MemberUtil.saveLoginToken(data.getLoginToken());
        SPUtil.put("sp_user_name", cetPhone.getText().toString());
        SPUtil.put("sp_user_pwd", cetPwd.getText().toString());
        SPUtil.put("user_id", data.getUserId());
        EventBusUtil.post(new LoginEvent(true));
        finish();
    }

    private void imgCode(final boolean is_first) {
        showLodingDialog();
        // Requests a captcha for the same scene value 1 that smsCode uses, showing the loading
        // dialog until onFinished, which also runs after a failure.
        SmsImgCodeService.imgCode(mContext, 1, new ImgCodeServiceListener() {
            @Override
            public void onSuccess(ImgCodeBean bean) {
                if (cetImgCode == null) {
                    return;
                }
                // On a refresh the field is cleared again and the keyboard is opened after 100 ms,
                // giving the view time to accept focus.
                if (!is_first) {
                    cetImgCode.setText("");
                    cetImgCode.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtils.showSoftInput(cetImgCode);
                        }
                    }, 100);
                }
                // Storing the new sessionId pairs later SMS requests with the image now shown; a
                // typed answer for an older image would be checked against this session.
                sessionId = bean.getSessionId();
                ImageDisplayUtil.display(mContext, bean.getImgCodeUrl(), ivImgCode, R.drawable.img_bg_default);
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

    /**
     * Checks the raw phone text without trimming, so a number with surrounding spaces fails the
     * format test here even though userReg would trim it.
     */
    public void smsCode() {
        String phone = cetPhone.getText().toString();
        String imgCode = cetImgCode.getText().toString();
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showShort(R.string.please_input_phone_number);
            return;
        }
        if (imgCode.length() == 0) {
            ToastUtils.showShort(R.string.please_input_img_code);
            return;
        }
        showLodingDialog();
        // The server checks the typed captcha against sessionId; on success the SMS field is
        // focused and a countdown is started on tvSmsCode using the timeout the server returns.
        SmsImgCodeService.smsCode(mContext, phone, 1, sessionId, imgCode, new SmsCodeServiceListener() {
            @Override
            public void onSuccess(SmsCodeBean bean) {
                // A null bean ends the callback before the countdown starts, so the send button
                // stays as it was.
                if (cetSmsCode == null || bean == null) {
                    return;
                }
                cetSmsCode.setText("");
                cetSmsCode.setFocusable(true);
                cetSmsCode.setFocusableInTouchMode(true);
                cetSmsCode.requestFocus();
                long smsTimeOut = bean.getSmsTimeOut();
                // A new TimeSmsCode is made per successful request, and the field keeps only the
                // latest one.
                timeSmsCode = new TimeSmsCode(tvSmsCode, smsTimeOut);
                timeSmsCode.start();
                // Opening the keyboard is delayed 100 ms so that it runs after requestFocus has
                // taken effect.
                cetSmsCode.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils.showSoftInput(cetSmsCode);
                    }
                }, 100);
            }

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
        });
    }

    //获取注册协议的Url
    private void getRegagreementurl() {
        // Sends an empty form; the shared callback field below stores the returned path into url.
        showLodingDialog();
        HashMap<String, String> map = new HashMap<>(16);
        HttpUtil.sendHttpPost(mContext, Api.GET_USER_REGAGREEMENTURL, map, callback);
    }

    /**
     * A field initializer, so it already exists when init calls getRegagreementurl, even though it
     * is declared after that method.
     */
    private HttpCallback callback = new HttpCallback() {
        @Override
        public void onSuccess(String data) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                JSONObject result = jsonObject.getJSONObject("result");
                // Reads result.url; optString yields an empty string when the key is missing, and
                // a parse error leaves url unchanged, so either case keeps the agreement tap in
                // its refetch branch.
                url = result.optString("url");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFail(int code, String msg) {
            ToastUtils.showShort(msg);
        }

        @Override
        public void onFinished() {
            // Closes the loading dialog opened by getRegagreementurl after success or failure.
            dissmissDialog();
        }
    };


}
