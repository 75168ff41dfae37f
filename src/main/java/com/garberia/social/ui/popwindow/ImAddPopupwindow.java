/*
 * Small menu placed near the top-right corner with three actions: start group chat, add and scan.
 * Each tap forwards to the OnCommitClickListener together with this window, so the listener
 * decides what to open and can call closePop. The window does not close on its own after a tap.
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

import com.blankj.utilcode.util.ConvertUtils;
import com.garberia.social.R;

public class ImAddPopupwindow extends PopupWindow {

    private View mPopView;
    private OnCommitClickListener mListener;

    public ImAddPopupwindow(Context context) {
        super();
        init(context);
        setPopupWindow();
    }

    private void init(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.cloud_pop_im_add, null);

        // mListener is read at tap time, so addClickListener must be called before the window is
        // shown and tapped.
        mPopView.findViewById(R.id.tv_msg).setOnClickListener(view -> mListener.onStartGroupChat(ImAddPopupwindow.this));
        mPopView.findViewById(R.id.tv_add).setOnClickListener(view -> mListener.onAdd(ImAddPopupwindow.this));
        mPopView.findViewById(R.id.tv_scan).setOnClickListener(view -> mListener.onScan(ImAddPopupwindow.this));
    }

    @SuppressLint("InlinedApi")
    private void setPopupWindow() {
        // 设置弹出窗口的View
        this.setContentView(mPopView);
        // 设置弹出窗口的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗口的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗口可点击
        this.setFocusable(true);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x0000000);
        // 设置弹出窗口的背景
        this.setBackgroundDrawable(dw);

        // The window wraps its content in both directions, and touches outside it dismiss it.
        this.setOutsideTouchable(true);
        this.setFocusable(true);
    }


    /**
     * Offsets are 10 dp from the right edge and 76 dp from the top, converted to pixels for the
     * current screen density.
     */
    public void show(View parent) {
        showAtLocation(parent, Gravity.RIGHT | Gravity.TOP, ConvertUtils.dp2px(10),
                ConvertUtils.dp2px(76));
    }


    public void addClickListener(OnCommitClickListener listener) {
        mListener = listener;
    }


    public void closePop() {
        this.dismiss();
    }

    public interface OnCommitClickListener {

        void onStartGroupChat(ImAddPopupwindow popupWindow);

        void onAdd(ImAddPopupwindow popupWindow);

        void onScan(ImAddPopupwindow popupWindow);
    }

}
