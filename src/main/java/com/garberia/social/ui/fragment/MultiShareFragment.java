package com.garberia.social.ui.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ConvertUtils;
import com.garberia.social.R;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.frame.widget.CircleImageView;
import com.brilelin.frame.widget.ClearEditText;

import java.util.ArrayList;

/**
 * Share confirmation dialog for several recipients: a row of their avatars (arg img_url), the
 * content (arg content) and an optional message, the multi-recipient twin of SingleShareFragment.
 */
public class MultiShareFragment extends DialogFragment implements View.OnClickListener {
    private ClearEditText etMsg;
    private ShareCallBack callBack;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.cloud_fragment_multi_share);
        dialog.setCanceledOnTouchOutside(false);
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
            LinearLayout llHeads = dialog.findViewById(R.id.ll_heads);
            TextView tvTitle = dialog.findViewById(R.id.tv_title);
            this.etMsg = dialog.findViewById(R.id.et_msg);

            ArrayList<String> headUrls = arguments.getStringArrayList("img_url");
            if (headUrls != null) {
                int size = ConvertUtils.dp2px(36);
                int margin = ConvertUtils.dp2px(4);
                for (String url : headUrls) {
                    CircleImageView ivHead = new CircleImageView(dialog.getContext());
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                    lp.rightMargin = margin;
                    llHeads.addView(ivHead, lp);
                    ImageDisplayUtil.display(dialog.getContext(), url, ivHead, R.drawable.icon_im_head);
                }
            }
            tvTitle.setText(String.valueOf(arguments.getString("content")));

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
            if (callBack != null) {
                callBack.onSuccess(getMsg());
            }
        }
    }

    private String getMsg() {
        if (etMsg == null) {
            return "";
        } else {
            return etMsg.getText().toString().trim();
        }
    }

    public void setShareCallBack(ShareCallBack callBack) {
        this.callBack = callBack;
    }

    public interface ShareCallBack {
        void onSuccess(String msg);

        void onError();
    }
}
