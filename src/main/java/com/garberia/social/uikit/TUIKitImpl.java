package com.garberia.social.uikit;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.brilelin.frame.util.EventBusUtil;
import com.garberia.social.data.event.TIMConversationEvent;
import com.garberia.social.data.event.TIMLoginOutEvent;
import com.garberia.social.uikit.common.IUIKitCallBack;
import com.garberia.social.uikit.common.UIKitMessageRevokedManager;
import com.garberia.social.uikit.config.TUIKitConfigs;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMGroupEventListener;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;

import java.util.List;

/**
 * TUIKit 实现：初始化 IM SDK，登录、登出，并把 SDK 的事件转给 IMEventListener 和会话列表
 */
public class TUIKitImpl {

    private static final String TAG = "TUIKit";

    private static Context sAppContext;
    private static TUIKitConfigs sConfigs;
    private static IMEventListener sIMEventListener;

    public static void init(Context context, int sdkAppId, TUIKitConfigs configs) {
        sAppContext = context;
        sConfigs = configs;
        if (sConfigs.getSdkConfig() == null) {
            sConfigs.setSdkConfig(new TIMSdkConfig(sdkAppId));
        }
        if (!TIMManager.getInstance().init(context, sConfigs.getSdkConfig())) {
            // SDK 未能初始化（如本机库未加载）：不再设置用户配置和监听，登录时由 SDK 返回错误
            LogUtils.e(TAG, "TIMManager init failed");
            return;
        }
        TIMUserConfig userConfig = new TIMUserConfig();
        userConfig.setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                if (sIMEventListener != null) {
                    sIMEventListener.onForceOffline();
                }
            }

            @Override
            public void onUserSigExpired() {
                if (sIMEventListener != null) {
                    sIMEventListener.onUserSigExpired();
                }
            }
        });
        userConfig.setConnectionListener(new TIMConnListener() {
            @Override
            public void onConnected() {
                if (sIMEventListener != null) {
                    sIMEventListener.onConnected();
                }
            }

            @Override
            public void onDisconnected(int code, String desc) {
                if (sIMEventListener != null) {
                    sIMEventListener.onDisconnected(code, desc);
                }
            }

            @Override
            public void onWifiNeedAuth(String name) {
                if (sIMEventListener != null) {
                    sIMEventListener.onWifiNeedAuth(name);
                }
            }
        });
        userConfig.setRefreshListener(new TIMRefreshListener() {
            @Override
            public void onRefresh() {
                EventBusUtil.post(new TIMConversationEvent());
            }

            @Override
            public void onRefreshConversation(List<TIMConversation> conversations) {
                if (sIMEventListener != null) {
                    sIMEventListener.onRefreshConversation(conversations);
                }
                EventBusUtil.post(new TIMConversationEvent(conversations));
            }
        });
        userConfig.setGroupEventListener(new TIMGroupEventListener() {
            @Override
            public void onGroupTipsEvent(TIMGroupTipsElem elem) {
                if (sIMEventListener != null) {
                    sIMEventListener.onGroupTipsEvent(elem);
                }
            }
        });
        userConfig.setMessageRevokedListener(UIKitMessageRevokedManager.getInstance());
        TIMManager.getInstance().setUserConfig(userConfig);
        TIMManager.getInstance().addMessageListener(new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> msgs) {
                if (sIMEventListener != null) {
                    sIMEventListener.onNewMessages(msgs);
                }
                // 新消息刷新会话列表；返回 false 让其他监听者继续收到
                EventBusUtil.post(new TIMConversationEvent());
                return false;
            }
        });
    }

    public static void unInit() {
        sIMEventListener = null;
        TIMManager.getInstance().unInit();
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    /**
     * init 之前也可调用，取默认配置
     */
    public static TUIKitConfigs getConfigs() {
        if (sConfigs == null) {
            sConfigs = TUIKitConfigs.getConfigs();
        }
        return sConfigs;
    }

    public static void setIMEventListener(IMEventListener listener) {
        sIMEventListener = listener;
    }

    public static void login(String userId, String userSig, final IUIKitCallBack callback) {
        TIMManager.getInstance().login(userId, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callback.onError(TAG, code, desc);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess(null);
            }
        });
    }

    /**
     * 退出IM，结果以 TIMLoginOutEvent 通知
     */
    public static void logoutTim() {
        if (!TIMManager.getInstance().isInited()) {
            // SDK 未初始化即未登录 IM，直接视为已退出
            EventBusUtil.post(new TIMLoginOutEvent(true));
            return;
        }
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.e(TAG, "logout fail: " + code + "=" + desc);
                EventBusUtil.post(new TIMLoginOutEvent(false));
            }

            @Override
            public void onSuccess() {
                EventBusUtil.post(new TIMLoginOutEvent(true));
            }
        });
    }
}
