/*
 * An IntentService that, each time it handles an intent, asks the TIM SDK for the offline push
 * settings and writes them back with push enabled and both the one-to-one and group reminder
 * sounds set to null. Both callbacks end in the same setOfflinePushSettings call. On success the
 * fetched object is changed; on error a new settings object is built. So push is switched on
 * either way.
 */
package com.garberia.social.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.imsdk.TIMValueCallBack;

/***
 * 应用内消息通知功能配置服务
 */

public class TIMPushService extends IntentService {

    private static final String TAG = "TIMPushService";

    public TIMPushService() {
        // IntentService needs a worker thread name, and a single space is passed here.
        super(" ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        TIMPushConfig(this);
        LogUtils.i(TAG, "聊天消息推送配置服务启动");
    }

    private void TIMPushConfig(Context context) {
        TIMManager.getInstance().getOfflinePushSettings(new TIMValueCallBack<TIMOfflinePushSettings>() {
            @Override
            public void onError(int i, String s) {
                LogUtils.e(TAG,s);
                // The fetch failed, so there is nothing to modify; a new object gets the same
                // three values as the success path.
                TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
                settings.setEnabled(true);
                settings.setC2cMsgRemindSound(null);
                settings.setGroupMsgRemindSound(null);
                TIMManager.getInstance().setOfflinePushSettings(settings);
            }

            @Override
            public void onSuccess(TIMOfflinePushSettings timOfflinePushSettings) {
                LogUtils.e(TAG,"onSuccess");
                timOfflinePushSettings.setEnabled(true);
                timOfflinePushSettings.setC2cMsgRemindSound(null);
                timOfflinePushSettings.setGroupMsgRemindSound(null);
                TIMManager.getInstance().setOfflinePushSettings(timOfflinePushSettings);
            }
        });
    }
}
