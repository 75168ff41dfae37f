/*
 * Shows a full-screen status dialog on the activity details page, with the icon, title and message
 * chosen by the type given to the constructor. The constructor stores context and type, then calls
 * init. init inflates the layout, routes every clickable view to this class's onClick and fills in
 * the texts. It then hands the view to setPopupWindow. Button taps reach OnCloseActivityListener,
 * which has to be set before the user taps; with no listener the dialog just dismisses.
 */
package com.garberia.social.ui.popwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garberia.social.R;
import com.garberia.social.common.helps.SignMarkJumpHelper;
import com.garberia.social.constants.CloudH5;

/**
 * @情境含义: 活动详情页面里面输出各种状态的弹框提示
 */

public class ActivityDetailsTypePop extends PopupWindow implements View.OnClickListener {
    private Context context;
    private int type;
    /**
     * Type value that turns the dialog into a one-button notice; onClick also compares type with
     * it to decide the boolean passed to onClose.
     */
    public static final int CLOSE_ACTIVITY = 999;

    public ActivityDetailsTypePop(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
        // init reads both context and type, so it has to follow the two assignments above.
        init();
    }

    private OnCloseActivityListener listener;

    public void setListener(OnCloseActivityListener listener) {
        this.listener = listener;
    }
    

    private void init() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.cloud_pop_activity_details_type, null);
        TextView tv_state = inflate.findViewById(R.id.tv_state);   //显示状态内容
        TextView tv_state_content = inflate.findViewById(R.id.tv_state_content);   //显示状态内容
        TextView tv_issue = inflate.findViewById(R.id.tv_issue);   //提工单内容
        ImageView iv_img = inflate.findViewById(R.id.iv_img);   //显示图标
        TextView tv_ok = inflate.findViewById(R.id.tv_ok);
        TextView tv_close = inflate.findViewById(R.id.tv_close);   //关闭

        // setFlags replaces all of the paint's flags with the underline flag, so anti-aliasing is
        // switched back on right after.
        tv_issue.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_issue.getPaint().setAntiAlias(true);

        tv_issue.setOnClickListener(this);
        // Tapping view_outside only dismisses and calls no listener method.
        inflate.findViewById(R.id.view_outside).setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        tv_close.setOnClickListener(this);

        // 对数据进行判断
        switch (type) {
            // A type other than 0, 1, 2 or CLOSE_ACTIVITY matches no case and keeps the icon and
            // texts from the layout; only CLOSE_ACTIVITY hides tv_ok.
            case 0:
                iv_img.setImageResource(R.drawable.icon_activity_details_pop_state_auditing);
                tv_state.setText("活动审核中");
                tv_state_content.setText("活动审核中, 请耐心等待");
                break;

            case 2:
                iv_img.setImageResource(R.drawable.icon_activity_details_pop_state_audit_fail);
                tv_state.setText("活动审核不通过");
                tv_state_content.setText("活动审核不通过, 请重新发布或编辑活动");
                break;

            case 1:
                iv_img.setImageResource(R.drawable.icon_activity_details_pop_state_audit_fail);
                tv_state.setText("活动编辑");
                tv_state_content.setText("确定要编辑活动吗？");
                break;
            case CLOSE_ACTIVITY:
                iv_img.setImageResource(R.drawable.icon_activity_details_pop_state_close);
                tv_state.setText("关闭提示");
                tv_state_content.setText("当前活动已有人报名，不能关闭");
                // With tv_ok gone, tv_close is the single acknowledge button, and pressing it
                // reports onClose(true).
                tv_ok.setVisibility(View.GONE);
                tv_close.setText("我知道了");
                tv_close.setBackgroundResource(R.drawable.shape_activity_details_apply);
                break;
        }

        setPopupWindow(inflate);
    }

    @SuppressLint("InlinedApi")
    private void setPopupWindow(View mPopView) {
        setContentView(mPopView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.pop_return_goods_anim_style);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * On API level 24 only, the height becomes screen height minus the bottom of the anchor's
     * visible rect, so the window fills just the space below the anchor; for example 1920 − 300 =
     * 1620 px. The new height stays set for later shows.
     */
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT == 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_ok) {
            //活动编辑
            dismiss();
            if (listener != null) {
                listener.onEdit();
            }
        } else if (id == R.id.view_outside) {
            dismiss();
        } else if (id == R.id.tv_issue) {
            //活动提工单
            SignMarkJumpHelper.goSignMark(0, 0, CloudH5.CLOUD_ISSUE);
            dismiss();
        } else if (id == R.id.tv_close) {
            dismiss();
            if (listener != null) {
                // True only for a CLOSE_ACTIVITY dialog; for types 0, 1 and 2 the same button
                // reports false.
                listener.onClose(type == CLOSE_ACTIVITY);
            }
        }
    }

    /**
     * 关闭活动监听
     */
    public interface OnCloseActivityListener {
        void onClose(boolean close);

        void onEdit();
    }
}
