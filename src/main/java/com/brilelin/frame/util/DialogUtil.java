/*
 * Thin subclass that makes DialogFactory's static dialogs available from the util package and adds
 * a shorter-named alias.
 */
package com.brilelin.frame.util;

import android.app.Activity;
import android.content.DialogInterface;

import com.brilelin.frame.dialog.DialogFactory;

/**
 * Dialog helper: same as DialogFactory (showDialog2Btn, showDialog1Btn)
 */
public class DialogUtil extends DialogFactory {

    /**
     * Shows a system dialog with two buttons and custom text (same as showDialog2Btn)
     */
    public static void showDialog2(Activity activity, String negativeStr, String positiveStr, String title,
                                   String message, DialogInterface.OnClickListener listener) {
        // Arguments pass straight through in the same order, so the behaviour is exactly
        // showDialog2Btn's.
        showDialog2Btn(activity, negativeStr, positiveStr, title, message, listener);
    }
}
