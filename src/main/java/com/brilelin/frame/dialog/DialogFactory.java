/*
 * Builds and shows modal confirmation dialogs with the AppCompat AlertDialog builder, using the
 * given Activity as context. Each of the three static methods skips an empty title or message,
 * pads the message with blank lines and wires the positive button to the caller's listener. In the
 * two-button variants, the negative button only dismisses. All of them turn off dismissal by
 * touching outside, so the user must press a button or go back.
 */
package com.brilelin.frame.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.brilelin.frame.R;

public class DialogFactory {
    /**
     * 显示系统dialog窗口 2个按钮
     *
     * @param activity
     * @param title    标题(可为空)
     * @param message  内容(可为空)
     * @param listener
     */
    public static void showDialog2Btn(
            Activity activity,
            String title,
            String message,
            DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            // Padding with a newline on each side turns a message "Saved" into "\nSaved\n", which
            // adds an empty line above and below the text.
            builder.setMessage("\n" + message + "\n");
        }

        builder.setPositiveButton(activity.getString(R.string.lib_confirm), listener);
        // The negative button never calls the caller's listener; it only dismisses, so the
        // listener only hears the positive choice.
        builder.setNegativeButton(activity.getString(R.string.lib_cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        // Touches outside the dialog are ignored, but the back key can still cancel it, since
        // cancelable is left at the builder's default.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Buttons exist only once the dialog has been shown, so this recolouring must come after
        // show(). Only this variant tints the cancel text grey.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(activity, R.color.lib_gray_6));
    }


    /**
     * 显示系统dialog窗口 2个按钮 自定义文本
     *
     * @param activity
     * @param negativeStr
     * @param positiveStr
     * @param title       标题(可为空)
     * @param message     内容(可为空)
     * @param listener
     */
    public static void showDialog2Btn(
            Activity activity, String negativeStr, String positiveStr, String title,
            String message,
            DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage("\n" + message + "\n");
        }

        // Here the button labels come from the caller instead of the library's confirm and cancel
        // strings.
        builder.setPositiveButton(positiveStr, listener);
        builder.setNegativeButton(negativeStr, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 显示系统dialog窗口 1个按钮
     *
     * @param activity
     * @param title       标题(可为空)
     * @param message     内容(可为空)
     * @param positiveStr
     * @param listener
     */
    public static void showDialog1Btn(
            Activity activity,
            String title,
            String message, String positiveStr,
            DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage("\n" + message + "\n");
        }

        builder.setPositiveButton(positiveStr, listener);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


}
