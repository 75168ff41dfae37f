/*
 * Links this device's Umeng push registration to the logged-in account. pushRegistration takes the
 * registration id from PushAgent and any tags cached under "push_tag". It posts them with the
 * current login token to the PUSH_REGIST endpoint, and only after success stores the id under
 * "push_regid". saveAlias and saveTag register an alias or tags with the push SDK directly and
 * only log the outcome.
 */
package com.garberia.social.upush;

import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.utils.CloudMemberUtil;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class UPushService {

    public static String getRegistrationId(Context context) {
        String registrationId = PushAgent.getInstance(context).getRegistrationId();
        return registrationId;
    }

    public static void pushRegistration(final Context context) {

        // If reading the cached tags fails, the set stays null and the request is sent without the
        // upushTags field.
        Set<String> stringSet = null;
        try {
            stringSet = SPUtils.getInstance().getStringSet("push_tag");
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        pushRegistration(context, PushAgent.getInstance(context).getRegistrationId(), stringSet);
    }

    public static void pushRegistration(final Context context, final String registId, Set<String> tagSet) {
        HashMap<String, String> params = new HashMap<>(16);
        params.put("upushRegistrationId", registId);
        params.put("loginToken", CloudMemberUtil.getToken());
        if (tagSet != null) {
            // The set is copied to a list so it serializes as a JSON array, for example tags a and
            // b become ["a","b"] in the set's iteration order.
            params.put("upushTags", GsonUtils.toJson(new ArrayList<>(tagSet)));
        }
        CloudHttpUtil.sendHttpPost(context, CloudApi.PUSH_REGIST, params, new
                HttpCallback() {
                    @Override
                    public void onSuccess(String json) {
                        // The id is persisted only after the server accepts it; on failure nothing
                        // is stored and the call is not retried.
                        SPUtils.getInstance().put("push_regid", registId);
                        LogUtils.i(this,json);
                    }

                    @Override
                    public void onFail(int errorCode, String error) {
                        LogUtils.i(error);
                    }
                });
    }

    /**
     * Binds the alias (the phone number) to Umeng push, with the alias type "phone".
     */
    public static void saveAlias(Context context, String upAlias) {
        // Null or empty aliases are ignored, so no SDK call is made before a phone number is
        // known.
        if (upAlias == null || upAlias.isEmpty()) {
            return;
        }
        PushAgent.getInstance(context).setAlias(upAlias, "phone", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                LogUtils.i("setAlias " + isSuccess + " " + message);
            }
        });
    }

    public static void saveTag(Context context, Set<String> tagSet) {
        // An empty or null set skips the SDK call entirely.
        if (tagSet == null || tagSet.isEmpty()) {
            return;
        }
        PushAgent.getInstance(context).getTagManager().addTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(boolean isSuccess, ITagManager.Result result) {
                LogUtils.i("addTags " + isSuccess);
            }
        }, tagSet.toArray(new String[0]));
    }
}
