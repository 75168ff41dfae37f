/*
 * Shows a full-screen promotional image for an AdvertInfo, loaded from its image URL. Tapping the
 * image passes the advert's sign id, mark id and detail URL to SignMarkJumpHelper and then closes
 * the window; the close icon only closes it.
 */
package com.garberia.social.ui.popwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.garberia.social.R;
import com.garberia.social.common.helps.SignMarkJumpHelper;
import com.garberia.social.data.entity.AdvertInfo;
import com.brilelin.frame.util.ImageDisplayUtil;

/**
 * 活动弹窗
 */
public class EventDialog extends PopupWindow {

    private AdvertInfo info;
    private Activity   activity;

    public EventDialog(Activity activity, AdvertInfo advertInfo) {
        super(activity);
        info = advertInfo;
        this.activity = activity;
        View layout = LayoutInflater.from(activity)
                .inflate(R.layout.cloud_dialog_event, null);

        // initUI reads info and activity, so both are assigned before it runs.
        initUI(layout);
        setPopupWindow(layout);
    }

    /**
     * 设置窗口属性
     *
     * @param layout
     */
    @SuppressLint("InlinedApi")
    private void setPopupWindow(View layout) {
        // 设置弹出窗口的View
        this.setContentView(layout);
        // 设置弹出窗口的宽
        this.setWidth(-1);
        // 设置弹出窗口的高
        this.setHeight(-1);
        // 设置弹出窗口可点击
        this.setFocusable(true);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x0000000);
        // 设置弹出窗口的背景
        this.setBackgroundDrawable(dw);

        // Width and height above are both -1, ViewGroup.LayoutParams.MATCH_PARENT, so the layout
        // fills the screen, unlike the wrap-content pickers.
        this.setOutsideTouchable(true);
        this.setFocusable(true);
    }


    private void initUI(View layout) {
        ImageView ivDialog = layout.findViewById(R.id.iv_dialog);
        ImageDisplayUtil.display(activity, info.getImgUrl(), ivDialog);
        ivDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The jump is started before dismiss, using the advert given to the constructor.
                SignMarkJumpHelper.goSignMark(info.getSignId(), info.getMarkId(), info.getDetailUrl());
                dismiss();
            }
        });

        layout.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
