package com.brilelin.mallall.utils;

import android.text.TextUtils;
import android.widget.TextView;

import com.brilelin.mallchild.view.IconTextSpan;

/**
 * Describe: 全国优品 string helpers; prices, token URLs and titles with a tag in front
 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 获取 人民币 处理
     */
    public static String getRMB(String str) {
        return com.brilelin.mallchild.utils.StringUtil.getRMB(str);
    }

    /**
     * 获取 和web约定好的带token的URL
     */
    public static String getTokenUrl(String url) {
        return com.brilelin.mallchild.utils.StringUtil.getTokenUrl(url);
    }

    /***
     * 商品标题加标签处理; style 1 (the only one callers use) is the orange rounded tag
     */
    public static void getHtmlTitle(int style, String titleStr, String tag, TextView view) {
        if (TextUtils.isEmpty(tag)) {
            view.setText(titleStr);
        } else {
            String color = style == 1 ? "#FF8707" : "#F73B37";
            new IconTextSpan().setTagTextView(view, tag, titleStr == null ? "" : titleStr, color, color, 2);
        }
    }
}
