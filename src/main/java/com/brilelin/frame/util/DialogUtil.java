package com.brilelin.frame.util;

import android.app.Activity;
import android.content.DialogInterface;

import com.brilelin.frame.dialog.DialogFactory;

/**
 * 对话框工具：与 DialogFactory 相同（showDialog2Btn、showDialog1Btn）
 */
public class DialogUtil extends DialogFactory {

    /**
     * 显示系统dialog窗口 2个按钮 自定义文本（同 showDialog2Btn）
     */
    public static void showDialog2(Activity activity, String negativeStr, String positiveStr, String title,
                                   String message, DialogInterface.OnClickListener listener) {
        showDialog2Btn(activity, negativeStr, positiveStr, title, message, listener);
    }
}
