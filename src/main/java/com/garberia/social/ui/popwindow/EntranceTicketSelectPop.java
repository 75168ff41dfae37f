/*
 * Shows a two-option ticket type picker and reports the choice as the string "1" or "2" through
 * OnClickItem. The type field starts as the constructor value and is overwritten by each item tap,
 * so the back button reports whichever type is current. None of the three buttons closes the
 * window; only the outside area dismisses it, so closing after a choice is left to the listener.
 */
package com.garberia.social.ui.popwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.garberia.social.R;

/**
 * 门票类型选择弹框
 */

public class EntranceTicketSelectPop extends PopupWindow {

    private Context context;
    /**
     * Currently selected type, starting from the constructor argument.
     */
    private String  type;

    private OnClickItem clickItem;

    public void setClickItem(OnClickItem item) {
        clickItem = item;
    }

    public interface OnClickItem {
        void Click(String type);
    }

    public EntranceTicketSelectPop(Context context, String type) {
        super(context);
        this.context = context;
        this.type = type;
        init();
    }

    private void init() {
        View popupView = LayoutInflater.from(context).inflate(
                R.layout.cloud_pop_entrance_ticket_select, null);

        popupView.findViewById(R.id.view_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Item one records "1" and reports it; without a listener the tap does nothing, and type
        // is not updated either.
        popupView.findViewById(R.id.tv_item_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickItem != null){
                    type = "1";
                    clickItem.Click(type);
                }
            }
        });

        popupView.findViewById(R.id.tv_item_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickItem != null){
                    type = "2";
                    clickItem.Click(type);
                }
            }
        });

        // Back reports the current type unchanged, e.g. "2" after item two was tapped earlier, or
        // else the constructor value.
        popupView.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickItem != null){
                    clickItem.Click(type);
                }
            }
        });

        // Window settings are applied after the listeners are wired, once the inflated view
        // exists.
        setPopupWindow(popupView);
    }


    /**
     * 设置窗口属性
     *
     * @param view
     */
    @SuppressLint("InlinedApi")
    private void setPopupWindow(View view) {
        // 设置弹出窗口的View
        this.setContentView(view);
        // 设置弹出窗口的宽
        this.setWidth(-1);
        // 设置弹出窗口的高
        this.setHeight(-2);
        // 设置弹出窗口可点击
        this.setFocusable(true);
        // 设置弹出窗口动画效果
        this.setAnimationStyle(R.style.pop_return_goods_anim_style);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x0000000);
        // 设置弹出窗口的背景
        this.setBackgroundDrawable(dw);

        this.setOutsideTouchable(true);
        this.setFocusable(true);
    }

    /**
     * Height becomes screen height minus the anchor's bottom edge on API level 24 only; other
     * levels keep wrap content.
     */
    @Override
    public void showAsDropDown(View parent) {
        if (Build.VERSION.SDK_INT == 24) {
            Rect rect = new Rect();
            parent.getGlobalVisibleRect(rect);
            int h = parent.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(parent);
    }

}
