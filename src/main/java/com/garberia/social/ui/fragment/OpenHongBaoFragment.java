/*
 * Shows a centred dialog for opening a red packet, filled from the "entity_data" TimCustomBean,
 * the "msg" text and the "scene_type" arguments with the sender's nickname, avatar and message.
 * Tapping open posts the scene, the red packet id and the login token to the pull endpoint. On
 * success, the red packet id is stored in the local database under the current IM login user, and
 * the raw reply goes to the callback; on failure, a toast shows the server message and onError is
 * called. setCallBack must be called before open is tapped, because both outcomes call the
 * callback directly.
 */
package com.garberia.social.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ToastUtils;
import com.garberia.social.R;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.data.bean.TimCustomBean;
import com.garberia.social.db.DBHelper;
import com.garberia.social.utils.CloudMemberUtil;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.frame.widget.CircleImageView;
import com.tencent.imsdk.TIMManager;

import java.util.HashMap;

public class OpenHongBaoFragment extends DialogFragment implements View.OnClickListener {
    public static final String EXTRA_CONTENT = "extra_content";
    private HongbaoCallBack callBack;
    private TimCustomBean data;
    /**
     * The scene taken from the "scene_type" argument, 1 when that argument is absent; it is sent
     * as "scene".
     */
    int type = 0;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Full width and centred, on a transparent window background, and a touch outside does not
        // cancel it.
        Dialog mDialog = new Dialog(getActivity(), R.style.BottomDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.cloud_fragment_open_hong_bao);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        initView(mDialog);
        return mDialog;
    }

    private void initView(Dialog mDialog) {
        Bundle bundle = getArguments();
        // Without arguments nothing is filled in and no button listeners are set.
        if (bundle != null) {
            TextView titleImg = mDialog.findViewById(R.id.tv_close);
            TextView title = mDialog.findViewById(R.id.tv_name);
            TextView tv_msg = mDialog.findViewById(R.id.tv_msg);
            TextView tv_open_list = mDialog.findViewById(R.id.tv_open_list);
            CircleImageView iv_head = mDialog.findViewById(R.id.iv_head);

            data = (TimCustomBean) bundle.getSerializable("entity_data");
            title.setText(data.getIdentifierNick());
            tv_msg.setText(bundle.getString("msg"));
            ImageDisplayUtil.display(mDialog.getContext(), data.getHeadUrl(), iv_head, R.drawable.icon_im_head);

            // Any non-zero scene hides the list link with GONE, though it still gets a listener;
            // scene 0 keeps the link's space with INVISIBLE.
            type = bundle.getInt("scene_type", 1);
            if (type != 0) {
                tv_open_list.setVisibility(View.GONE);
                tv_open_list.setOnClickListener(this);
            } else {
                tv_open_list.setVisibility(View.INVISIBLE);
            }

            titleImg.setOnClickListener(this);
            mDialog.findViewById(R.id.open).setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                dismiss();
                break;
            // The list link only closes the dialog, the same as the close button.
            case R.id.tv_open_list:
                dismiss();
                break;
            case R.id.open:
                getHongBao(data);
                break;
            default:
                break;
        }
    }

    public void getHongBao(TimCustomBean item) {
        HashMap<String, String> map = new HashMap<>(16);
        map.put("scene", String.valueOf(type));
        map.put("redpackId", item.getRedPackId());
        map.put("loginToken", CloudMemberUtil.getToken());
        CloudHttpUtil.sendHttpPost(getActivity(), CloudApi.API_IM_REDPACKPULL, map, new HttpCallback() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                // The record is keyed by the IM login user and the red packet id before the
                // callback runs.
                DBHelper.insertRedpkgOne(getActivity(), TIMManager.getInstance().getLoginUser(), item.getRedPackId());
                callBack.onSuccess(result);
            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                ToastUtils.showShort(strMsg);
                callBack.onError();
            }
        });
    }

    public interface HongbaoCallBack {
        void onSuccess(String result);
        void onError();
    }

    public void setCallBack(HongbaoCallBack callBack) {
        this.callBack = callBack;
    }

}
