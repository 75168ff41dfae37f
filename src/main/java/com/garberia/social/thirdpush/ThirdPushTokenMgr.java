package com.garberia.social.thirdpush;

import android.os.Build;

import com.blankj.utilcode.util.LogUtils;
import com.garberia.social.constants.CloudAppConfig;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushToken;

/**
 * Vendor push token: keeps the vendor channel's regId and reports it to the IM after login, for
 * offline push.
 */
public class ThirdPushTokenMgr {

    private static final String TAG = "ThirdPushTokenMgr";
    private static final ThirdPushTokenMgr instance = new ThirdPushTokenMgr();

    private String mThirdPushToken;

    public static ThirdPushTokenMgr getInstance() {
        return instance;
    }

    public void setThirdPushToken(String token) {
        this.mThirdPushToken = token;
    }

    /**
     * Picks the certificate id by phone brand and reports the token.
     */
    public void setPushTokenToTIM() {
        String token = mThirdPushToken;
        if (token == null || token.isEmpty()) {
            LogUtils.i(TAG, "setPushTokenToTIM third token is empty");
            return;
        }
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
        long buzId;
        if (brand.contains("huawei") || brand.contains("honor")) {
            buzId = CloudAppConfig.HW_PUSH_BUZID;
        } else if (brand.contains("meizu")) {
            buzId = CloudAppConfig.MZ_PUSH_BUZID;
        } else if (brand.contains("vivo")) {
            buzId = CloudAppConfig.VIVO_PUSH_BUZID;
        } else {
            buzId = CloudAppConfig.XM_PUSH_BUZID;
        }
        TIMManager.getInstance().setOfflinePushToken(new TIMOfflinePushToken(buzId, token), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.e(TAG, "setOfflinePushToken err code = " + code + " desc = " + desc);
            }

            @Override
            public void onSuccess() {
                LogUtils.i(TAG, "setOfflinePushToken success");
            }
        });
    }
}
