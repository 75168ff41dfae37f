/*
 * Builds a full-width, bottom-styled dialog. It shows a sender's nickname and avatar from the
 * serializable "entity_data" argument and a message from the "msg" argument. tv_close dismisses
 * it.
 */
package com.garberia.social.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.garberia.social.R;
import com.garberia.social.data.bean.TimCustomBean;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.frame.widget.CircleImageView;

/**
 * Dialog shown for an expired red packet: the sender's avatar and name and the "expired" message,
 * closed by its close control.
 */
public class OverdueHongBaoFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog mDialog = new Dialog(getActivity(), R.style.BottomDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.cloud_fragment_overdue_hong_bao);
        // Touches outside the dialog do not dismiss it; only the close control does.
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        Bundle bundle = getArguments();
        if (bundle != null) {
            TextView title = mDialog.findViewById(R.id.tv_name);
            TextView tvMsg = mDialog.findViewById(R.id.tv_msg);
            CircleImageView ivHead = mDialog.findViewById(R.id.iv_head);
            // The cast assumes the stored value is a TimCustomBean. A missing entry yields null,
            // and the name and avatar are left as the layout defines them.
            TimCustomBean data = (TimCustomBean) bundle.getSerializable("entity_data");
            if (data != null) {
                title.setText(data.getIdentifierNick());
                ImageDisplayUtil.display(mDialog.getContext(), data.getHeadUrl(), ivHead, R.drawable.icon_im_head);
            }
            // Set even when entity_data is absent; a missing "msg" passes null, which a TextView
            // shows as empty text.
            tvMsg.setText(bundle.getString("msg"));
        }
        // Bound outside the arguments check, so the dialog can always be closed, even when no
        // arguments were given.
        mDialog.findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        return mDialog;
    }
}
