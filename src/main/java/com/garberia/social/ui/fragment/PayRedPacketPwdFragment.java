/*
 * Shows a centred dialog, 90% of the screen width, with the amount from extra_content and the
 * balance from "balance" inside a fixed label. A text watcher sends the typed password to the
 * input callback once it reaches six characters, then clears the field. tv_close dismisses the
 * dialog; tv_pay_way dismisses it and then notifies the pay-way listener. Both callbacks are
 * optional and are set through their setters before the user types or taps.
 */
package com.garberia.social.ui.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ScreenUtils;
import com.garberia.social.R;
import com.garberia.social.ui.widget.PayPwdView;

/**
 * Red-packet balance payment dialog: shows the amount (arg extra_content) and the balance (arg
 * balance) and takes the 6-digit pay password, handed to PayPwdView.InputCallBack once complete.
 * "Other ways to pay" hands over to ClickPayWayListener.
 */
public class PayRedPacketPwdFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Argument key for the text shown in tv_content; it is public so callers can build the bundle
     * with the same key.
     */
    public static final String EXTRA_CONTENT = "extra_content";
    /**
     * Length of the pay password.
     */
    private static final int PWD_LENGTH = 6;
    /**
     * Both stay null until their setters run; the null checks below make each one optional.
     */
    private PayPwdView.InputCallBack inputCallBack;
    private ClickPayWayListener listener;

    public void setPaySuccessCallBack(PayPwdView.InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    public void setListener(ClickPayWayListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.cloud_fragment_pay_red_packet_pwd);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = window.getAttributes();
        // For example, a 1080px-wide screen gives a 972px dialog; the int cast drops any fraction.
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.9);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            ((TextView) dialog.findViewById(R.id.tv_content)).setText(arguments.getString(EXTRA_CONTENT));
            ((TextView) dialog.findViewById(R.id.tv_remaining_sum)).setText("零钱(" + arguments.getString("balance") + ")");
        }
        dialog.findViewById(R.id.tv_close).setOnClickListener(this);
        dialog.findViewById(R.id.tv_pay_way).setOnClickListener(this);
        // Wired even without arguments, so the password can still be typed.
        final EditText etPwd = dialog.findViewById(R.id.et_pwd);
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole password goes out once, when its last digit is typed.
                if (s.length() == PWD_LENGTH && inputCallBack != null) {
                    // Copied before clear(), because s is the live Editable. Clearing re-enters
                    // afterTextChanged with length 0, which fails this check, so the password is
                    // sent only once.
                    String pwd = s.toString();
                    s.clear();
                    inputCallBack.onInputFinish(pwd);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_close) {
            dismiss();
        } else if (id == R.id.tv_pay_way) {
            // Dismisses before notifying, so the listener runs with this dialog already closing.
            dismiss();
            if (listener != null) {
                listener.onClickPayWayListener();
            }
        }
    }

    public interface ClickPayWayListener {
        void onClickPayWayListener();
    }
}
