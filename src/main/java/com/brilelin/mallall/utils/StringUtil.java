/*
 * Provides string helpers for the mall screens. Price and token-URL formatting are delegated
 * unchanged to the mallchild StringUtil of the same name. getHtmlTitle writes a goods title into a
 * TextView, with a coloured tag span in front when a tag is given.
 */
package com.brilelin.mallall.utils;

import android.text.TextUtils;
import android.widget.TextView;

import com.brilelin.mallchild.view.IconTextSpan;

/**
 * Describe: national mall string helpers; prices, token URLs and titles with a tag in front
 */
public class StringUtil {

    /**
     * Whitespace counts as content here, so "  " is not empty; null and "" are.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Price in RMB
     */
    public static String getRMB(String str) {
        return com.brilelin.mallchild.utils.StringUtil.getRMB(str);
    }

    /**
     * URL with the token, as agreed with the web side
     */
    public static String getTokenUrl(String url) {
        return com.brilelin.mallchild.utils.StringUtil.getTokenUrl(url);
    }

    /***
     * Goods title with a tag in front; style 1 (the only one callers use) is the orange rounded tag
     */
    public static void getHtmlTitle(int style, String titleStr, String tag, TextView view) {
        // A null or empty tag shows the bare title, and style is then ignored.
        if (TextUtils.isEmpty(tag)) {
            view.setText(titleStr);
        } else {
            // Style 1 gives #FF8707; any other value, such as 0 or 2, gives #F73B37. The same
            // colour is passed as both colour arguments.
            String color = style == 1 ? "#FF8707" : "#F73B37";
            // A null title becomes "", so tag "New" with a null title shows the tag span alone.
            new IconTextSpan().setTagTextView(view, tag, titleStr == null ? "" : titleStr, color, color, 2);
        }
    }
}
