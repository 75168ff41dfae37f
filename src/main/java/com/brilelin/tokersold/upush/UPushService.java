/*
 * Looks up the device's Umeng push registration id and the tag set saved in SPUtils under
 * "push_tag", then passes both to the three-argument pushRegistration.
 */
package com.brilelin.tokersold.upush;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.umeng.message.PushAgent;

import java.util.Set;

/**
 * desc   : 推送注册
 */
public class UPushService {

    public static String getRegistrationId(Context context) {
        PushAgent mPushAgent= PushAgent.getInstance(context);
        return mPushAgent.getRegistrationId();
    }

    public static void pushRegistration(Context context) {
        Set<String> tags;
        try {
            tags = SPUtils.getInstance().getStringSet("push_tag");
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            // A failed read of the saved tags is logged and treated as no tags, so registration
            // still goes ahead with the id alone.
            tags = null;
        }
        pushRegistration(context, PushAgent.getInstance(context).getRegistrationId(), tags);
    }

    public static void pushRegistration(Context context, String id, Set<String> tags) {
    }

    public static void saveAlias(Context context, String alias) {
    }

    public static void saveTag(Context context, Set<String> tags) {
    }
}
