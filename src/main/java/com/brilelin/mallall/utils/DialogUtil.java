package com.brilelin.mallall.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.brilelin.frame.dialog.DialogFactory;

/**
 * Describe: 全国优品 dialogs
 */
public class DialogUtil {

    /**
     * 两个按钮(取消/确定)的提示框, the listener hears the confirm button
     */
    public static void showDialog2Btn(Activity activity, String title, String message, DialogInterface.OnClickListener listener) {
        DialogFactory.showDialog2Btn(activity, title, message, listener);
    }

    /**
     * 只有确定按钮的提示框
     */
    public static void showDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
