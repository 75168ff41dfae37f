/*
 * Shows a full-screen menu placed at the top-right of the window and turns each menu tap into one
 * of three OnClickItemListener callbacks. The constructor inflates the layout and routes the root
 * view and three items to onClick. setPopupWindow then installs that view, and show displays it.
 * Every tap closes the menu first; a tap on the root closes it without a callback.
 */
package com.garberia.social.ui.popwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.garberia.social.R;

/**
 * @info    活动广场的添加弹窗
 */

public class ActivitySquareAddPopupwindow extends PopupWindow implements View.OnClickListener{

    private  View  mPopView;

    public   void   setOnClickItemListener(OnClickItemListener  onClickItemListener){

        this.onClickItemListener=onClickItemListener;
    }

    /**
     * Optional; each callback is skipped while it is null.
     */
    private OnClickItemListener onClickItemListener;

    public ActivitySquareAddPopupwindow(Context cxt) {

        init(cxt);

        setPopupWindow();
    }

    private void init(Context cxt) {
        mPopView = LayoutInflater.from(cxt).inflate(R.layout.cloud_pop_im_activity_square_add, null);

        mPopView.findViewById(R.id.rl_root_view).setOnClickListener(this);

        mPopView.findViewById(R.id.tv_issue).setOnClickListener(this);

        mPopView.findViewById(R.id.tv_activity).setOnClickListener(this);

        mPopView.findViewById(R.id.tv_apply).setOnClickListener(this);

    }


    @SuppressLint("InlinedApi")
    private void setPopupWindow() {
        this.setContentView(mPopView);// 设置View
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗口的宽
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗口的高
        this.setFocusable(true);// 设置弹出窗口可获得焦点
        this.setBackgroundDrawable(new ColorDrawable(50000000));
        // 设置背景透明
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void show(View v) {
        // TOP | RIGHT gravity with zero offsets places the window in the top-right corner of the
        // window that holds v.
        showAtLocation(v, Gravity.TOP | Gravity.RIGHT, 0, 0);
    }



    @Override
    public void onClick(View v) {

        // Runs for every tap, including rl_root_view, which matches none of the branches below.
        dismiss();

        int id = v.getId();

        if (id == R.id.tv_issue) {

            if(onClickItemListener != null) onClickItemListener.onIssue();

        } else if (id == R.id.tv_activity) {

            if(onClickItemListener!=null) onClickItemListener.onActivity();

        } else if (id == R.id.tv_apply) {

            if(onClickItemListener!=null) onClickItemListener.onApply();

        }
    }


     public interface OnClickItemListener {

        void onActivity();

        void onIssue();

        void onApply();
    }
}
