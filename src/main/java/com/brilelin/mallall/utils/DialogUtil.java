/*
 * Offers two static prompts: a two-button prompt passed unchanged to DialogFactory, and a
 * one-button AlertDialog that is built and shown immediately.
 */
package com.brilelin.mallall.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.brilelin.frame.dialog.DialogFactory;

/**
 * Describe: national mall dialogs
 */
public class DialogUtil {

    /**
     * Prompt with two buttons (cancel/confirm), the listener hears the confirm button
     */
    public static void showDialog2Btn(Activity activity, String title, String message, DialogInterface.OnClickListener listener) {
        DialogFactory.showDialog2Btn(activity, title, message, listener);
    }

    /**
     * Prompt with only a confirm button
     */
    public static void showDialog(Context context, String message) {
        // The OK button has a null listener, so pressing it only dismisses the dialog and nothing
        // is reported back to the caller.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
