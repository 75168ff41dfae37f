/*
 * Static entry point that initialises the IM SDK and registers a user config whose listeners
 * forward status, connection, group-tip and message events to a single replaceable
 * IMEventListener. Conversation refreshes and new messages are also posted on the event bus as
 * TIMConversationEvent. Login reports through IUIKitCallBack, and logout reports through a
 * TIMLoginOutEvent. init must run before login. All state lives in static fields, so a later init
 * or setIMEventListener call replaces what came before.
 */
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
 * TUIKit implementation: initialises the IM SDK, logs in and out, and passes SDK events to
 * IMEventListener and the conversation list
 */
public class TUIKitImpl {

    private static final String TAG = "TUIKit";

    /**
     * Set by init; getAppContext returns null until then.
     */
    private static Context sAppContext;
    /**
     * Holds either the configs passed to init or, if getConfigs ran first, the default configs,
     * which init then overwrites.
     */
    private static TUIKitConfigs sConfigs;
    /**
     * The single receiver for forwarded SDK events. Every forwarding callback checks it for null,
     * because it may never be set or may be cleared by unInit.
     */
    private static IMEventListener sIMEventListener;

    public static void init(Context context, int sdkAppId, TUIKitConfigs configs) {
        sAppContext = context;
        sConfigs = configs;
        // Builds an SDK config from sdkAppId only when the caller's configs carry none, so a
        // config the caller supplies takes precedence.
        if (sConfigs.getSdkConfig() == null) {
            sConfigs.setSdkConfig(new TIMSdkConfig(sdkAppId));
        }
        if (!TIMManager.getInstance().init(context, sConfigs.getSdkConfig())) {
            // Init failed (e.g. no native library): no config or listeners; login returns the SDK error
            LogUtils.e(TAG, "TIMManager init failed");
            return;
        }
        // The user config is assembled completely and then handed to the SDK in a single
        // setUserConfig call below.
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
        // onRefresh posts an event with no conversations, while onRefreshConversation posts one
        // carrying the changed list. Subscribers to TIMConversationEvent receive both forms.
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
                // The bus event is posted even when no IMEventListener is set, so conversation
                // updates do not depend on the listener.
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
        // Revoke notices go to the shared manager, which passes each one to the handlers
        // registered by chat pages.
        userConfig.setMessageRevokedListener(UIKitMessageRevokedManager.getInstance());
        TIMManager.getInstance().setUserConfig(userConfig);
        // The message listener is registered on the manager directly rather than through the user
        // config.
        TIMManager.getInstance().addMessageListener(new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> msgs) {
                if (sIMEventListener != null) {
                    sIMEventListener.onNewMessages(msgs);
                }
                // New messages refresh the conversation list; false lets other listeners see them
                EventBusUtil.post(new TIMConversationEvent());
                return false;
            }
        });
    }

    /**
     * Clears the listener before shutting down the SDK, so later callbacks find no listener to
     * call. sAppContext and sConfigs are kept.
     */
    public static void unInit() {
        sIMEventListener = null;
        TIMManager.getInstance().unInit();
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    /**
     * Can be called before init; gives the default config
     */
    public static TUIKitConfigs getConfigs() {
        // The default configs are stored here, so a later init replaces them with the caller's
        // configs.
        if (sConfigs == null) {
            sConfigs = TUIKitConfigs.getConfigs();
        }
        return sConfigs;
    }

    public static void setIMEventListener(IMEventListener listener) {
        sIMEventListener = listener;
    }

    /**
     * The callback must be non-null, because both outcomes call it; success passes null as data.
     */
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
     * Logs out of IM; the result comes as TIMLoginOutEvent
     */
    public static void logoutTim() {
        if (!TIMManager.getInstance().isInited()) {
            // SDK not initialised means not logged in to IM: counts as logged out
            EventBusUtil.post(new TIMLoginOutEvent(true));
            return;
        }
        // Each call posts exactly one TIMLoginOutEvent: true on success, or false with the error
        // logged on failure.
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
