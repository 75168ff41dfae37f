/*
 * Full-screen menu of shortcuts opened from the top-right corner, with one click handler for all
 * its items. Each tap first closes the window and then, by view id, opens an activity through
 * ActivityUtils, starts a SignMarkJumpHelper jump, or calls OnClickItemListener for moments and
 * logout. Most entries check CloudMemberUtil.isLogin and open LoginActivity instead when no member
 * is logged in.
 */
package com.garberia.social.ui.popwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.ActivityUtils;
import com.garberia.social.R;
import com.garberia.social.common.helps.SignMarkJumpHelper;
import com.garberia.social.ui.activity.ConnectionSearchActivity;
import com.garberia.social.ui.activity.GroupVisitingCardActivity;
import com.garberia.social.ui.activity.LoginActivity;
import com.garberia.social.ui.activity.PersonalVisitingCardActivity;
import com.garberia.social.ui.activity.ReleaseActivity;
import com.garberia.social.ui.activity.TurnCardAutoActivity;
import com.garberia.social.ui.activity.TurnMoreGroupActivity;
import com.garberia.social.utils.CloudMemberUtil;

/**
 * Acts as its own click listener, so every item id is routed through onClick.
 */
public class ImHomeAddPopupwindow extends PopupWindow implements View.OnClickListener {

    private View              mPopView;
    private Context           context;
    private OnClickItemListener onClickItemListener;

    /**
     * onMoment fires only for a logged-in member; onExitLogin fires without a login check.
     */
    public interface OnClickItemListener {
        void onMoment();
        void onExitLogin();
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public ImHomeAddPopupwindow(Context context) {
        super();
        init(context);
        setPopupWindow();
    }

    private void init(Context context) {
        this.context = context;
        mPopView = LayoutInflater.from(context).inflate(R.layout.cloud_pop_im_home_add, null);

        // The root view has no branch in onClick, so tapping the area around the items only closes
        // the menu.
        mPopView.findViewById(R.id.rl_root_view).setOnClickListener(this);
        mPopView.findViewById(R.id.tv_add).setOnClickListener(this);
        mPopView.findViewById(R.id.tv_scan).setOnClickListener(this);

        mPopView.findViewById(R.id.tv_personal).setOnClickListener(this);
        mPopView.findViewById(R.id.tv_group).setOnClickListener(this);
        mPopView.findViewById(R.id.tv_moment).setOnClickListener(this);
        mPopView.findViewById(R.id.tv_activity).setOnClickListener(this);
        mPopView.findViewById(R.id.tv_exit).setOnClickListener(this);
        mPopView.findViewById(R.id.tv_utils).setOnClickListener(this);
        mPopView.findViewById(R.id.tv_card).setOnClickListener(this);
    }

    @SuppressLint("InlinedApi")
    private void setPopupWindow() {
        // 设置弹出窗口的View
        this.setContentView(mPopView);
        // 设置弹出窗口的宽
        this.setWidth(-1);
        // 设置弹出窗口的高
        this.setHeight(-1);
        // 设置弹出窗口可点击
        this.setFocusable(true);
        // 实例化背景ColorDrawable
        ColorDrawable dw = new ColorDrawable(50000000);
        // 设置弹出窗口的背景
        this.setBackgroundDrawable(dw);

        // Width and height are both -1 (match parent), so the root view covers the screen and
        // catches taps around the items.
        this.setOutsideTouchable(true);
        this.setFocusable(true);
    }

    /**
     * Anchored at the top-right with no offset; since the window fills the screen, this only fixes
     * its origin.
     */
    public void show(View parent) {
            showAtLocation(parent, Gravity.RIGHT | Gravity.TOP, 0,
                    0);
    }

    @Override
    public void onClick(View v) {
        // Dismissing before routing means the menu closes even when the tap ends at the login
        // screen or no listener is set.
        dismiss();
        if (v.getId() == R.id.tv_moment) {
            //动态
            if (!CloudMemberUtil.isLogin()) {
                ActivityUtils.startActivity(LoginActivity.class);
                return;
            }

            if (null != onClickItemListener) {
                onClickItemListener.onMoment();
            }
        } else if (v.getId() == R.id.tv_add) {
            //添加好友
            if (!CloudMemberUtil.isLogin()) {
                ActivityUtils.startActivity(LoginActivity.class);
                return;
            }

            Bundle b = new Bundle();
            b.putInt("scene_type", 1);
            ActivityUtils.startActivity(b, ConnectionSearchActivity.class);
        } else if (v.getId() == R.id.tv_scan) {
            //扫一扫
            if (!CloudMemberUtil.isLogin()) {
                ActivityUtils.startActivity(LoginActivity.class);
                return;
            }
            // Scan goes through the jump helper with a fixed sign id, mark id 0 and an empty URL,
            // not a direct activity start.
            SignMarkJumpHelper.goSignMark(6007,0,"");

        } else if (v.getId() == R.id.tv_personal) {
            //个人名片
            if (!CloudMemberUtil.isLogin()) {
                ActivityUtils.startActivity(LoginActivity.class);
                return;
            }


            ActivityUtils.startActivity(PersonalVisitingCardActivity.class);
        } else if (v.getId() == R.id.tv_group) {
            //群名片
            if (!CloudMemberUtil.isLogin()) {
                ActivityUtils.startActivity(LoginActivity.class);
                return;
            }

            ActivityUtils.startActivity(GroupVisitingCardActivity.class);
        } else if (v.getId() == R.id.tv_activity) {
            //活动
            if (!CloudMemberUtil.isLogin()) {
                ActivityUtils.startActivity(LoginActivity.class);
                return;
            }

            ActivityUtils.startActivity(ReleaseActivity.class);
        } else if (v.getId() == R.id.tv_exit) {
            //退出登录
            if (null != onClickItemListener){
                // Logout is left to the listener; nothing happens here if none is set.
                onClickItemListener.onExitLogin();
            }
        } else if (v.getId() == R.id.tv_utils) {
            //人脉工具
            ActivityUtils.startActivity(TurnMoreGroupActivity.class);
        } else if (v.getId() == R.id.tv_card) {
            // The tools and card entries open their screens without any login check.
            ActivityUtils.startActivity(TurnCardAutoActivity.class);
        }
    }
}
