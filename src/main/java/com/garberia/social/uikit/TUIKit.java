/*
 * Static entry point for the IM UI kit. Each method forwards its arguments unchanged to the
 * same-named static method of TUIKitImpl, so behaviour and any shared state come from there.
 */
package com.garberia.social.uikit;

import android.content.Context;

import com.garberia.social.uikit.common.IUIKitCallBack;
import com.garberia.social.uikit.config.TUIKitConfigs;

public class TUIKit {

    private static final String TAG = "TUIKIT";

    /**
     * 初始化
     *
     * @param context 应用的上下文
     */
    public static void init(Context context, int sdkAppId, TUIKitConfigs configs) {
        TUIKitImpl.init(context, sdkAppId, configs);
    }

    /**
     * 反初始化
     */
    public static void unInit() {
        TUIKitImpl.unInit();
    }

    /**
     * 获取应用的上下文
     *
     * @return 应用程序的上下文
     */
    public static Context getAppContext() {
        return TUIKitImpl.getAppContext();
    }

    /**
     * 获取TUIKitConfig配置
     */
    public static TUIKitConfigs getConfigs() {
        return TUIKitImpl.getConfigs();
    }

    /**
     * 设置IM事件监听
     */
    public static void setIMEventListener(IMEventListener listener) {
        TUIKitImpl.setIMEventListener(listener);
    }

    /**
     *  用户名登录
     *
     * @param userId    用户名
     * @param userSig   用户密钥
     * @param loginCallback   登录状态回调
     */
    public static void login(final String userId, final String userSig, IUIKitCallBack loginCallback) {
        // userSig is passed as the credential for userId. Success or failure is reported through
        // loginCallback, since the method returns nothing.
        TUIKitImpl.login(userId, userSig, loginCallback);
    }

    public static void logoutTim() {
        TUIKitImpl.logoutTim();
    }



}
