/*
 * Drives the account registration screen. It loads a picture captcha, requests an SMS code using
 * that captcha's session id, and lets the user pick a province/city/district. It then validates
 * the form and submits it through HttpClient. Region data is loaded lazily: the first tap on the
 * area row starts ProvinceCityService, and the result returns through an EventBus event that fills
 * cityDataAll and opens the picker. The picker's selection callback writes the chosen ids and
 * names into public fields, which the register request later reads.
 */
package com.brilelin.mallall.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.GsonUtil;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.frame.util.ToastUtil;
import com.brilelin.frame.widget.ClearEditText;
import com.brilelin.mallall.R;
import com.brilelin.mallall.base.BaseActivity;
import com.brilelin.mallall.base.BaseBean;
import com.brilelin.mallall.data.bean.ProvinceBean;
import com.brilelin.mallall.data.event.ProvinceCityActivityEvent;
import com.brilelin.mallall.service.ProvinceCityService;
import com.brilelin.mallall.utils.HttpClient;

import java.util.ArrayList;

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
    @BindView(R.id.cet_pic_code)
    ClearEditText cetPicCode;
    @BindView(R.id.iv_pic_code)
    ImageView ivPicCode;
    @BindView(R.id.cet_phone_code)
    ClearEditText cetPhoneCode;
    @BindView(R.id.tv_get_sms_code)
    TextView tv_get_sms_code;
    @BindView(R.id.cet_pwd)
    ClearEditText cetPwd;
    @BindView(R.id.cet_pwd_again)
    ClearEditText cetPwdAgain;
    @BindView(R.id.cet_name)
    ClearEditText cetName;
    @BindView(R.id.cet_wx_num)
    ClearEditText cetWxNum;
    @BindView(R.id.cet_alipay_num)
    ClearEditText cetAlipayNum;
    @BindView(R.id.cet_recommend_phone)
    ClearEditText cet_recommend_phone;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.tv_goto_login)
    TextView tvGotoLogin;

    @BindView(R.id.tv_area)
    TextView tvArea;

    @BindView(R.id.rl_area)
    RelativeLayout rlArea;

    /***
     * 省名
     */
    public String provinceName = "";
    /***
     * 所选省、市、区的 ID 和名称
     */
    public String provinceId;
    /**
     * Filled only by onOptionSelect; until a region is picked these stay null and are passed to
     * the register call as such.
     */
    public String cityId;
    public String cityName;
    public String areaId;
    public String areaName;


    /**
     * Null until the first successful region event; a non-empty list is what lets a tap on rl_area
     * open the picker directly.
     */
    private ArrayList<ProvinceBean> cityDataAll;
    /**
     * Built lazily on first show and then reused, so it keeps the data it was created with.
     */
    private OptionPicker cityPicker;
    /**
     * Session id returned with the current captcha image; getSmsCode sends it together with the
     * typed captcha text, and each captcha refresh replaces it.
     */
    private String sessionId = "";

    @Override
    protected int getLayoutID() {
        return R.layout.all_activity_register;
    }

    /**
     * Sets the title and fetches the first captcha as soon as the screen is initialised.
     */
    @Override
    protected void init() {
        tvTitle.setText(R.string.all_goto_regist);
        getPicCode();
    }

    /**
     * Fetches a captcha image; on success the image is displayed and sessionId is replaced, while
     * a failure leaves the previous image and session id in place.
     */
    private void getPicCode() {
        HttpClient.getPicCode(mContext, 1, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtils.e(response);
                BaseBean bean = GsonUtil.jsonToBean(response, BaseBean.class);
                // Only result code 10000 is handled; any other code leaves the screen unchanged.
                if (bean.code == 10000) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String url = jsonObject.getJSONObject("result").getString("img");

                        sessionId = jsonObject.getJSONObject("result").getString("sessionId");

                        ImageDisplayUtil.display(mContext, url, ivPicCode);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String message) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Binds the @BindView fields and @OnClick handler against this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * Both tv_goto_login and iv_back simply close this screen; the other ids each start one
     * request or the picker.
     */
    @OnClick({R.id.iv_back, R.id.rl_area, R.id.btn_register, R.id.tv_goto_login, R.id.tv_get_sms_code, R.id.iv_pic_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_goto_login:
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_area:
                // Picker opens immediately only when region data already exists; otherwise a
                // loading dialog is shown and the service is asked to load it.
                if (cityDataAll != null && cityDataAll.size() != 0) {
                    showAddressPicker();
                } else {
                    // 数据由服务加载，完成后通过 onProvinceCityActivityEvent 回调
                    showLodingDialog();
                    Intent intent4 = new Intent(mContext, ProvinceCityService.class);
                    // Scene value 4 is what this screen passes to ProvinceCityService; the
                    // matching event handler below dismisses the dialog.
                    intent4.putExtra("key_scene", 4);
                    startCustomService(intent4);
                }
                break;
            case R.id.btn_register:
                // All inputs are trimmed, so a field containing only spaces counts as empty.
                String phong = cetPhone.getText().toString().trim();
                String picCode = cetPicCode.getText().toString().trim();
                String phoneCode = cetPhoneCode.getText().toString().trim();
                String pwd = cetPwd.getText().toString().trim();
                String pwdAgain = cetPwdAgain.getText().toString().trim();
                String name = cetName.getText().toString().trim();
                String wxNum = cetWxNum.getText().toString().trim();
                String alipayNum = cetAlipayNum.getText().toString().trim();
                String recommendPhone = cet_recommend_phone.getText().toString().trim();

                // Every field except the recommending phone is required; the region is not
                // checked, so registration can be submitted without a picked area.
                if (StringUtils.isEmpty(phong) || StringUtils.isEmpty(picCode)
                        || StringUtils.isEmpty(phoneCode) || StringUtils.isEmpty(pwd)
                        || StringUtils.isEmpty(pwdAgain) || StringUtils.isEmpty(name)
                        || StringUtils.isEmpty(wxNum) || StringUtils.isEmpty(alipayNum)) {
                    ToastUtil.showShort(R.string.all_str_content_complete_pls);
                    return;
                }

                // Checked after the emptiness test, so both passwords are known non-empty here.
                if (!TextUtils.equals(pwd, pwdAgain)) {
                    ToastUtil.showShort(R.string.all_str_pwd_not_same);
                    return;
                }
                // The dialog is dismissed in onFinished, which runs after either success or
                // failure.
                showLodingDialog();
                HttpClient.register(mContext, phong, pwd, pwdAgain, phoneCode, name, wxNum, alipayNum, provinceId, cityId, areaId, recommendPhone,
                        new HttpCallback() {
                            @Override
                            public void onSuccess(String response) {
                            }

                            @Override
                            public void onFail(int errorCode, String message) {
                                ToastUtil.showShort(message);
                            }

                            @Override
                            public void onFinished() {
                                super.onFinished();
                                dissmissDialog();
                            }
                        });

                break;
            case R.id.tv_get_sms_code:
                // No emptiness check here; the typed phone and captcha are sent as they are, along
                // with the current sessionId.
                String phone = cetPhone.getText().toString().trim();
                String picCode1 = cetPicCode.getText().toString().trim();
                getSmsCode(phone, picCode1);
                break;
            case R.id.iv_pic_code:
                // Tapping the captcha image fetches a new one, which also replaces sessionId, so
                // any SMS request after this must use the new captcha text.
                getPicCode();
                break;
        }


    }

    /**
     * Request type 1 matches the value used when fetching the captcha; only failures are reported,
     * as a toast with the server message.
     */
    private void getSmsCode(String phone, String picCode) {
        HttpClient.getSmsCode(mContext, phone, 1, sessionId, picCode, new HttpCallback() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onFail(int errorCode, String message) {
                ToastUtil.showShort(message);
            }
        });
    }


    /**
     * Creates the picker only on first call and assigns cityDataAll to it at that moment; later
     * calls just show the same instance.
     */
    private void showAddressPicker() {
        if (null == cityPicker) {
            DefaultCenterDecoration centerDecoration = new DefaultCenterDecoration(mActivity);
            centerDecoration.setLineColor(Color.parseColor("#eeeeee"));
            centerDecoration.setLineWidth(1.0F);
            centerDecoration.setMargin(0, 0, 0, 0);
            // Three linked columns for province, city and district, with this activity receiving
            // the selection.
            cityPicker = new OptionPicker.Builder(mContext, 3, this)
                    .setInterceptor(new BasePicker.Interceptor() {
                        @Override
                        public void intercept(PickerView view, LinearLayout.LayoutParams params) {
                            view.setCenterDecoration(centerDecoration);
                            // Per column, text size and colour are set for normal and selected
                            // items, and a 1px light divider marks the centre row.
                            view.setTextSize(12, 14);
                            view.setColor(ColorUtils.getColor(R.color.lib_text_color_gray_3), ColorUtils.getColor(R.color.lib_text_color_gray_9));
                        }
                    })
                    .create();
            cityPicker.setData(cityDataAll);
        }
        cityPicker.show();
    }

    @Override
    public void onOptionSelect(OptionPicker picker, int[] selectedPosition, OptionDataSet[] selectedOptions) {
        StringBuilder sb = new StringBuilder();
        if (selectedOptions[0] != null) {
            provinceId = selectedOptions[0].getValue();
            provinceName = StringUtils.null2Length0(selectedOptions[0].getCharSequence().toString());
            if (provinceName.length() > 0) {
                sb.append(provinceName);
            }
        }
        if (selectedOptions[1] != null) {
            cityId = selectedOptions[1].getValue();
            cityName = StringUtils.null2Length0(selectedOptions[1].getCharSequence().toString());
            if (cityName.length() > 0) {
                sb.append("-");
                sb.append(cityName);
            }
        }
        if (selectedOptions[2] != null) {
            areaId = selectedOptions[2].getValue();
            areaName = StringUtils.null2Length0(selectedOptions[2].getCharSequence().toString());
            if (areaName.length() > 0) {
                sb.append("-");
                sb.append(areaName);
            }
        }
        // The label shows only the names; the ids stay in the fields for the register request.
        tvArea.setText(sb.toString());
    }

    @Override
    public boolean isUserEventBus() {
        return true;
    }

    /**
     * Delivered on the main thread, so the dialog and picker can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProvinceCityActivityEvent(ProvinceCityActivityEvent event) {
        LogUtils.i("event==" + event.isSuccess);
        // Dismissed whether or not loading succeeded; after a failure, the next tap on the area
        // row simply requests the data again.
        dissmissDialog();
        if (event.isSuccess) {
            // Copies the event's list into a new ArrayList before showing the picker.
            cityDataAll = new ArrayList<>(event.listProvince);
            showAddressPicker();
        }

    }
}
