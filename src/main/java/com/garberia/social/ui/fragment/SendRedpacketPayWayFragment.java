/*
 * Shows a centered dialog for choosing how to pay for a red packet: balance, the wx row, the ali
 * row, or back. The host passes the balance text in the "balance" argument and must call
 * setListener before the user taps. Each tap forwards to the matching ClickPayWayListener method
 * and then dismisses. With no listener set, taps do nothing and the dialog stays open, and
 * touching outside cannot close it either.
 */
package com.garberia.social.ui.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ScreenUtils;
import com.garberia.social.R;
import com.garberia.social.ui.widget.PayPwdView;

public class SendRedpacketPayWayFragment extends DialogFragment implements View.OnClickListener {
    private PayPwdView.InputCallBack inputCallBack;
    private ClickPayWayListener listener;
    public static final String EXTRA_CONTENT = "extra_content";

    public void setListener(ClickPayWayListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // BottomDialog and AnimBottom supply the dialog theme and enter and exit animation; the
        // layout is set right after the title feature is removed, which must happen before
        // setContentView.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.cloud_fragment_send_red_packet_pay_way);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        // A ColorDrawable of color 0 is fully transparent, removing the default window frame so
        // only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 90% of the screen, truncated to int: a 1080px-wide screen gives (int)(1080 *
        // 0.9) = 972px.
        params.width = (int)(ScreenUtils.getScreenWidth() * 0.9);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        dialog.findViewById(R.id.ll_balance_pay).setOnClickListener(this);
        dialog.findViewById(R.id.ll_wx_pay).setOnClickListener(this);
        dialog.findViewById(R.id.ll_ali_pay).setOnClickListener(this);
        dialog.findViewById(R.id.tv_back).setOnClickListener(this);
        Bundle arguments = this.getArguments();
        // Without arguments the label keeps its layout text; if the "balance" key is missing,
        // getString returns null and the label reads "零钱(null)".
        if (arguments != null) {
            ((TextView)dialog.findViewById(R.id.tv_remaining_sum)).setText("零钱(" + arguments.getString("balance") + ")");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // dismiss sits inside the null check, so without a listener even the back button leaves
        // the dialog open.
        if (id == R.id.tv_back){
            if (listener != null) {
                listener.onClickBack();
                dismiss();
            }

        } else if (id == R.id.ll_balance_pay) {
            if (listener != null) {
                listener.onClickBalance();
                dismiss();
            }

        } else if (id == R.id.ll_wx_pay){
            if (listener != null) {
                listener.onClickWeixin();
                dismiss();
            }

        } else if (id == R.id.ll_ali_pay){
            if (listener != null) {
                listener.onClickAli();
                dismiss();
            }

        }
    }

    /**
     * One method per clickable row; each tap calls exactly one of them and then the dialog
     * dismisses itself.
     */
    public interface ClickPayWayListener{
        void onClickBack();
        void onClickBalance();
        void onClickWeixin();
        void onClickAli();
    }
}
