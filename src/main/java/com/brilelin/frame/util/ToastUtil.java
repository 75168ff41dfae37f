/*
 * Shows short toasts from a resource id or a string; the debug variants show only when the library
 * debug flag is set.
 */
package com.brilelin.frame.util;

import com.blankj.utilcode.util.ToastUtils;
import com.brilelin.frame.constants.LibAppConfig;

public class ToastUtil {
    public static void showShort(int pResId)
    {
        ToastUtils.showShort(pResId);
    }

    public static void showShortDebug(int pResId)
    {
        if(LibAppConfig.IS_DEBUG) {
            // The id's number itself is appended to the prefix, not the resource's text.
            ToastUtils.showShort("仅测试可见:"+pResId);
        }
    }

    public static void showShort(String pMessage)
    {
        ToastUtils.showShort(pMessage);
    }

    public static void showShortDebug(String pMessage)
    {
        if(LibAppConfig.IS_DEBUG) {
            ToastUtils.showShort("仅测试可见:"+pMessage);
        }
    }
}
