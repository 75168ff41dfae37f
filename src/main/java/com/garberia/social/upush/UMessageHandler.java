/*
 * Handles incoming Umeng push messages. Both notification and custom messages are logged and
 * checked for a forced-logout signal, and custom messages can also switch LibAppConfig.IS_DEBUG.
 * When the extra "signId" parses to 3001, the stored user info is reset and the IM session is
 * logged out. If the app is in the foreground, what=1 is then posted to the handler, which shows a
 * warning dialog on the top activity. The dialog's only button reopens MainActivity on tab 0.
 */
package com.garberia.social.upush;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.garberia.social.R;
import com.garberia.social.ui.activity.MainActivity;
import com.garberia.social.uikit.TUIKit;
import com.garberia.social.utils.CloudMemberUtil;
import com.brilelin.frame.constants.LibAppConfig;
import com.brilelin.frame.dialog.DialogFactory;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

public class UMessageHandler extends UmengMessageHandler
{
    /**
     * The no-argument Handler binds to the Looper of the thread that creates this object. loginOut
     * posts what=1 here, so the dialog is built on that thread instead of directly inside the push
     * callback.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what == 1)
            {
                showLoginOutDialog(ActivityUtils.getTopActivity());
            }
        }
    };

    @Override
    public void dealWithNotificationMessage(Context context, UMessage msg)
    {
        LogUtils.i("custom====" + msg.custom);
        LogUtils.i("extra====" + msg.extra);
        // The logout check runs before the default notification handling, so user data is already
        // cleared by the time the SDK shows or processes the notification.
        loginOut(msg);
        super.dealWithNotificationMessage(context, msg);
    }

    @Override
    public void dealWithCustomMessage(Context context, UMessage msg)
    {
        {
            LogUtils.i(this, "dealWithCustomMessage====" + msg.custom);
            loginOut(msg);
            if (msg != null && msg.extra != null)
            {
                // "0" turns debug off and "1" turns it on. A missing key or any other value leaves
                // the current flag unchanged.
                String is_debug = msg.extra.get("is_debug");
                if ("0".equals(is_debug))
                {
                    LibAppConfig.IS_DEBUG = false;
                } else
                {
                    if ("1".equals(is_debug))
                    {
                        LibAppConfig.IS_DEBUG = true;
                    }
                }
            }
        }
    }

    private void loginOut(UMessage msg)
    {
        try
        {
            // A missing or non-numeric signId, or a null extra map, throws here and lands in the
            // catch below. Ordinary messages therefore pass through without any effect.
            int signId = Integer.valueOf(msg.extra.get("signId"));
            if (3001 == signId)
            {
                CloudMemberUtil.cleanUserInfo();
                TUIKit.logoutTim();
                // Data is cleared even in the background; only the dialog depends on the app being
                // in the foreground.
                if (AppUtils.isAppForeground())
                {
                    handler.sendEmptyMessage(1);
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            LogUtils.e(e.getMessage());
        }
    }

    private void showLoginOutDialog(Activity act)
    {
        DialogFactory.showDialog1Btn(act, act.getString(R.string.lib_warm_prompt),
                act.getString(R.string.lib_login_into_another_device), act.getString(R.string.lib_i_know_the)
                , new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Tab index 0 tells MainActivity which tab to open when the user
                        // acknowledges the dialog.
                        Bundle bundle = new Bundle();
                        bundle.putInt("tab_index", 0);
                        ActivityUtils.startActivity(bundle, MainActivity.class);
                    }
                });
    }
}
