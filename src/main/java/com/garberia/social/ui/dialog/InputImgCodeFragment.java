/*
 * Shows a top-anchored dialog where the user types a picture code on a custom keypad and, on
 * confirm, requests an SMS code for the phone and scene given as arguments. On creation it fetches
 * a code image through SmsImgCodeService, keeps the returned sessionId, and suppresses the system
 * keyboard so characters arrive only through receive. receive keeps sbImgCode, mirrors it into the
 * field and enables confirm at four or more characters. On a successful request the dialog closes
 * and hands sessionId and the buffer to the callback. The host must be a BaseActivity, whose
 * loading dialog wraps each request.
 */
package com.garberia.social.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.callback.ImgCodeServiceListener;
import com.garberia.social.callback.SmsCodeServiceListener;
import com.garberia.social.data.bean.ImgCodeBean;
import com.garberia.social.service.SmsImgCodeService;
import com.garberia.social.ui.widget.PwdInputMethodView;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.frame.util.ToastUtil;
import com.brilelin.frame.widget.ClearEditText;

import java.lang.reflect.Method;

public class InputImgCodeFragment extends DialogFragment implements View.OnClickListener, PwdInputMethodView.InputReceiver, TextWatcher {

    /**
     * Called only after the SMS request succeeds, with the sessionId of the current code image and
     * the characters typed on the keypad.
     */
    public interface InputSuccessCallBack {
        public void inputSuccess(String sessionId, String smsCode);
    }

    /**
     * If it is never set, a successful request neither calls back nor dismisses the dialog,
     * because both steps sit inside the same null check.
     */
    private InputSuccessCallBack inputCallBack;

    private RelativeLayout rlRoot;
    private RelativeLayout llDown;
    private LinearLayout llContent;
    private LinearLayout llCode;
    private ImageView ivCode;
    private TextView tvCode;
    private TextView tvConfirm;
    private ClearEditText etImgCode;
    private PwdInputMethodView pimvKeyboard;

    private String phone;
    /**
     * Holds the keypad input; the text field only displays it. It is replaced whenever a new image
     * arrives or the field becomes empty.
     */
    private StringBuilder sbImgCode;
    /**
     * Set from each image-code response and sent with the SMS request, so fetching a new image
     * replaces the session that confirm uses.
     */
    private String sessionId;
    /**
     * Defaults to 0 when the arguments lack key_scene; the same value drives both the image
     * request and the SMS request.
     */
    private int scene;

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        LogUtils.i("onCreateDialog");
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.cloud_dialog_input_img_code);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width at the top of the screen, with a transparent window background so only the
        // layout's views show.
        lp.gravity = Gravity.TOP;
        window.setAttributes(lp);

        initView(dialog);

        return dialog;
    }

    private void initView(Dialog dialog) {
        rlRoot = dialog.findViewById(R.id.rl_root);
        llContent = dialog.findViewById(R.id.ll_content);
        llCode = dialog.findViewById(R.id.ll_code);
        ivCode = dialog.findViewById(R.id.iv_code);
        tvCode = dialog.findViewById(R.id.tv_code);
        tvConfirm = dialog.findViewById(R.id.tv_confirm);
        etImgCode = dialog.findViewById(R.id.cet_img_code);
        pimvKeyboard = dialog.findViewById(R.id.pimv_keyboard);
        // layout_hide is looked up inside the keypad view rather than the dialog, and initData
        // hides it.
        llDown = pimvKeyboard.findViewById(R.id.layout_hide);

        initData();

        setListeners();
    }

    private void initData() {
        llDown.setVisibility(View.GONE);
        sbImgCode = new StringBuilder();
        Bundle arg = getArguments();
        // Without arguments, phone stays null, and confirm then only shows an error toast.
        if (null != arg) {
            phone = arg.getString("key_phone");
            scene = arg.getInt("key_scene");
        }

        SpannableString ss = new SpannableString(getString(R.string.hint_input_login_sms_code));
        // Sizes the whole hint at 14 dip (the true flag selects device-independent units) without
        // changing the size of typed text.
        AbsoluteSizeSpan hintSize = new AbsoluteSizeSpan(14, true);
        ss.setSpan(hintSize, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etImgCode.setHint(new SpannedString(ss));
    }

    private void setListeners() {
        rlRoot.setOnClickListener(this);
        llContent.setOnClickListener(this);
        tvCode.setOnClickListener(this);
        ivCode.setOnClickListener(this);
        llCode.setOnClickListener(this);
        pimvKeyboard.setInputReceiver(this);
        tvConfirm.setOnClickListener(this);
        etImgCode.addTextChangedListener(this);
        // Confirm starts disabled; receive enables it once four characters are entered.
        tvConfirm.setClickable(false);

        // The first image is requested as soon as the listeners are in place, so the image and
        // sessionId arrive without any tap.
        imgCode(scene);
        disableShowInput(etImgCode);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.i("onStart");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_code || id == R.id.tv_code || id == R.id.ll_code) {
            // 重新加载新的图片验证码
            ((BaseActivity) getActivity()).showLodingDialog();
            // A tap on the image or its label requests a fresh image; that request's success
            // handler resets the buffer and the field.
            imgCode(scene);
        } else if (id == R.id.tv_confirm) {
            if (StringUtils.isEmpty(phone)) {
                ToastUtil.showShort(R.string.lib_down_load_error);
                return;
            }
            // Reads the field, which receive keeps equal to sbImgCode.
            String code = etImgCode.getText().toString();
            smsCode(phone, scene, sessionId, code);
        } else if (id == R.id.rl_root) {
            this.dismiss();
        }
    }

    private void smsCode(String phone, final int scene, final String sessionId, String imgCode) {
        SmsImgCodeService.smsCode(getActivity(), phone, scene, sessionId, imgCode, new SmsCodeServiceListener() {
            @Override
            public void onSuccess() {
                if (null != inputCallBack) {
                    InputImgCodeFragment.this.dismiss();
                    // Dismiss is requested before the callback runs. The callback receives the
                    // sessionId captured when smsCode was called, not the field's later value.
                    inputCallBack.inputSuccess(sessionId, sbImgCode.toString());
                }
            }

            @Override
            public void onFail(int code) {

            }

            @Override
            public void onFinished() {
                // The fragment may be detached by the time the response arrives, so the loading
                // dialog is hidden only while an activity is still attached.
                if (null != getActivity()) {
                    ((BaseActivity) getActivity()).dissmissDialog();
                }
            }
        });
    }

    private void imgCode(int scene) {
        ((BaseActivity) getActivity()).showLodingDialog();
        SmsImgCodeService.imgCode(getActivity(), scene, new ImgCodeServiceListener() {
            @Override
            public void onSuccess(ImgCodeBean result) {
                // A new image makes anything typed stale, so the buffer and the field are cleared
                // and confirm is disabled again; clearing the field also fires onTextChanged with
                // empty text.
                sbImgCode = new StringBuilder();
                etImgCode.setText("");
                sessionId = result.getSessionId();
                ImageDisplayUtil.display(getActivity(), result.getImgCodeUrl(), ivCode, R.drawable.cloud_img_bg_default);
                tvConfirm.setClickable(false);
                tvConfirm.setFocusable(false);
                tvConfirm.setSelected(false);
            }

            @Override
            public void onFail(int code) {

            }

            @Override
            public void onFinished() {
                if (null != getActivity()) {
                    ((BaseActivity) getActivity()).dissmissDialog();
                }
            }
        });
    }

    @Override
    public void receive(String value) {
        // 删除
        if ("-1".equals(value)) {
            // 删除无意义
            if (sbImgCode.length() < 1) {
                return;
            }
            sbImgCode = sbImgCode.deleteCharAt(sbImgCode.length() - 1);
        } else {
            sbImgCode.append(value);
        }
        etImgCode.setText(sbImgCode.toString());
        // Enables confirm from four characters up: typing the fourth character makes the length 4
        // and enables it, and deleting back to 3 disables it.
        if (sbImgCode.length() > 3) {
            tvConfirm.setClickable(true);
            tvConfirm.setFocusable(true);
            tvConfirm.setSelected(true);
        } else {
            tvConfirm.setClickable(false);
            tvConfirm.setFocusable(false);
            tvConfirm.setSelected(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the field and disables confirm as the view is torn down.
        etImgCode.setText("");
        tvConfirm.setClickable(false);
        tvConfirm.setFocusable(false);
        tvConfirm.setSelected(false);
    }

    public void disableShowInput(EditText editText) {
        try {
            // Calls setShowSoftInputOnFocus(false) by reflection so that focusing the field does
            // not open the system keyboard; if the lookup or the call throws, it falls back to
            // hiding the keyboard once.
            Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(editText, false);
        } catch (Exception e) {
            KeyboardUtils.hideSoftInput(editText);
        }
    }

    public void setInputSuccessCallBack(InputSuccessCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            // Moves the cursor after the last character each time receive replaces the text.
            etImgCode.setSelection(s.length());
        }
        if (s.length() == 0) {
            // Empty text, whether the field was cleared or one of the resets above ran, also
            // empties the buffer, so the next keypad input starts fresh.
            sbImgCode = new StringBuilder();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
