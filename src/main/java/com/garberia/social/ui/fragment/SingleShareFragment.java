/*
 * Shows a full-width dialog previewing a share to a single recipient, with an avatar loaded from
 * the "img_url" argument, a name and a content title from arguments, and a message box. Cancel
 * dismisses. Send passes the trimmed message to the ShareCallBack but does not dismiss, leaving
 * the dialog open for the host to close. Views and both buttons are wired only when arguments are
 * present; without them the buttons do nothing and getMsg returns an empty string because etMsg
 * stays null.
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

import com.garberia.social.R;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.frame.widget.CircleImageView;
import com.brilelin.frame.widget.ClearEditText;

public class SingleShareFragment extends DialogFragment implements View.OnClickListener {
    private ClearEditText etMsg;
    private ShareCallBack callBack;
    /**
     * These start empty but are overwritten in initView, where getString yields null for any
     * missing key.
     */
    private String headUrl = "";
    private String name = "";
    private String content = "";

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.cloud_fragment_single_share);
        dialog.setCanceledOnTouchOutside(false);
        // A transparent ColorDrawable replaces the default window background, and MATCH_PARENT
        // stretches the dialog across the full screen width.
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            CircleImageView ivHead = dialog.findViewById(R.id.iv_head);
            TextView tvName = dialog.findViewById(R.id.tv_name);
            TextView tvTitle = dialog.findViewById(R.id.tv_title);
            this.etMsg = dialog.findViewById(R.id.et_msg);

            headUrl = arguments.getString("img_url");
            name = arguments.getString("name");
            content = arguments.getString("content");

            ImageDisplayUtil.display(dialog.getContext(), headUrl, ivHead);
            // String.valueOf turns a null name or content into the text "null" instead of passing
            // null to setText.
            tvName.setText(String.valueOf(name));
            tvTitle.setText(String.valueOf(content));

            // The cancel and send listeners are attached only inside the arguments branch.
            dialog.findViewById(R.id.tv_cacnel).setOnClickListener(this);
            dialog.findViewById(R.id.tv_send).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cacnel) {
            dismiss();
        } else if (id == R.id.tv_send) {
            // Needs setShareCallBack to have been called first, otherwise the tap is
            // ignored.
            if (callBack != null) {
                callBack.onSuccess(getMsg());
            }
        }
    }

    /**
     * Reads the box at tap time, so the text sent is whatever the user typed last.
     */
    private String getMsg() {
        if (etMsg == null) {
            return "";
        } else {
            // Trimmed, so a message of only spaces is sent as an empty string.
            return etMsg.getText().toString().trim();
        }
    }

    public void setShareCallBack(ShareCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * onSuccess receives the trimmed message, which may be empty; the user can send without typing
     * anything.
     */
    public interface ShareCallBack {
        void onSuccess(String msg);

        void onError();
    }
}
