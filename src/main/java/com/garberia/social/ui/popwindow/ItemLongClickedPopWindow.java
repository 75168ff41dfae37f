/*
 * Popup whose layout is chosen by a type constant, for long-press menus and similar overlays. The
 * constructor stores the type and inflates the matching layout in initTab. It then applies the
 * caller's width and height and makes the window focusable and dismissible by outside touches.
 * Callers reach the inflated views through getView to attach their own listeners.
 */
package com.garberia.social.ui.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.garberia.social.R;

public class ItemLongClickedPopWindow extends PopupWindow {

    public static final int FAVORITES_ITEM_POPUPWINDOW = 0;

    public static final int FAVORITES_VIEW_POPUPWINDOW = 1;

    public static final int HISTORY_ITEM_POPUPWINDOW  = 3;

    public static final int HISTORY_VIEW_POPUPWINDOW   = 4;

    public static final int IMAGE_VIEW_POPUPWINDOW     = 5;

    public static final int ACHOR_VIEW_POPUPWINDOW     = 6;

    /**
     * Shares the value 6 with ACHOR_VIEW_POPUPWINDOW, so either constant selects the promotion
     * rules layout in initTab.
     */
    public static final int PROMOTION_RULES            = 6;
    public static final int MOMENTS_COVER              = 7;

    /**
     * 复制文字
     */
    public static final int TXT_COPY                   = 8;

    /**
     * 聊天界面
     **/
    public static final int POP_CHAT                   = 9;

    private int type;

    private LayoutInflater itemLongClickedPopWindowInflater;

    private View           itemLongClickedPopWindowView;

    private Context        context;


    public ItemLongClickedPopWindow(Context context, int type, int width, int height) {
        super(context);
        this.context = context;
        this.type = type;
        // initTab has to run before setContentView, since it creates the view that is set.
        initTab();
        setWidth(width);
        setHeight(height);
        setContentView(itemLongClickedPopWindowView);
        setOutsideTouchable(true);
        setFocusable(true);
    }

    //根据类型加载布局
    private void initTab() {
        itemLongClickedPopWindowInflater = LayoutInflater.from(context);
        // Types with no case, such as 0, 1, 3 and 4, inflate nothing and leave the content view
        // null.
        switch (type) {
            case TXT_COPY:
                itemLongClickedPopWindowView = itemLongClickedPopWindowInflater.inflate(R.layout.cloud_item_longclicked_txt_copy, null);
                // Only the text-copy and chat types set an empty ColorDrawable background; the
                // others keep the window's default background.
                this.setBackgroundDrawable(new ColorDrawable());
                break;
            case POP_CHAT:
                itemLongClickedPopWindowView = itemLongClickedPopWindowInflater.inflate(R.layout.cloud_item_longclicked_pop_chat, null);
                this.setBackgroundDrawable(new ColorDrawable());
                break;
            case PROMOTION_RULES:
                itemLongClickedPopWindowView = itemLongClickedPopWindowInflater.inflate(R.layout.cloud_item_promotion_rules_text, null);
                break;
            case MOMENTS_COVER:
                itemLongClickedPopWindowView = itemLongClickedPopWindowInflater.inflate(R.layout.cloud_item_longclicked_moments_cover, null);
                break;
            case IMAGE_VIEW_POPUPWINDOW:
                itemLongClickedPopWindowView = itemLongClickedPopWindowInflater.inflate(R.layout.cloud_item_longclicked_text, null);
                break;
            default:
                break;
        }
    }

    //获得指定ID内容
    public View getView(int id) {
        // Searches the inflated layout for a child by id, e.g. a button the caller wants to hook
        // up.
        return itemLongClickedPopWindowView.findViewById(id);
    }


    public void setListener() {
    }
}
