/*
 * Builds the conversation list for the UI by reading the SDK's conversations synchronously and
 * converting each one-to-one or group conversation into a SessionInfo. The list is delivered
 * sorted with the most recent last message first. The result always arrives through the callback
 * on the calling thread, and an SDK failure yields onError instead of a list.
 */
package com.garberia.social.uikit.common;

import com.garberia.social.data.bean.MessageInfo;
import com.garberia.social.data.bean.SessionInfo;
import com.garberia.social.uikit.common.utils.MessageInfoUtil;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Conversation list: reads the IM SDK's conversations, newest last message first
 */
public class SessionManager {

    private static final String TAG = "SessionManager";
    /**
     * Created eagerly and holds no state, so getInstance always returns the same object.
     */
    private static final SessionManager instance = new SessionManager();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return instance;
    }

    /**
     * The callback's data is List<SessionInfo>
     */
    public void loadSession(IUIKitCallBack callBack) {
        List<SessionInfo> sessionInfos = new ArrayList<>();
        if (!TIMManager.getInstance().isInited()) {
            // No conversations while the SDK is not initialised
            callBack.onSuccess(sessionInfos);
            return;
        }
        // Any Throwable from the SDK or from the conversion is reported as code -1 with its
        // message, and no partial list is delivered.
        try {
            List<TIMConversation> conversations = TIMManager.getInstance().getConversationList();
            for (TIMConversation conversation : conversations) {
                SessionInfo info = toSessionInfo(conversation);
                if (info != null) {
                    sessionInfos.add(info);
                }
            }
        } catch (Throwable e) {
            callBack.onError(TAG, -1, e.getMessage());
            return;
        }
        // Sorted in descending time order. A conversation whose last message could not be
        // converted never gets a time set, so it sorts by SessionInfo's default value.
        Collections.sort(sessionInfos, new Comparator<SessionInfo>() {
            @Override
            public int compare(SessionInfo o1, SessionInfo o2) {
                return Long.compare(o2.getLastMessageTime(), o1.getLastMessageTime());
            }
        });
        callBack.onSuccess(sessionInfos);
    }

    private SessionInfo toSessionInfo(TIMConversation conversation) {
        TIMConversationType type = conversation.getType();
        // System and other conversation types are skipped, so they are dropped from the list.
        if (type != TIMConversationType.C2C && type != TIMConversationType.Group) {
            return null;
        }
        boolean isGroup = type == TIMConversationType.Group;
        SessionInfo info = new SessionInfo();
        info.setPeer(conversation.getPeer());
        info.setGroup(isGroup);
        // A group shows its group name when the SDK provides one; one-to-one chats and unnamed
        // groups fall back to the peer id.
        info.setTitle(isGroup && conversation.getGroupName() != null ? conversation.getGroupName() : conversation.getPeer());
        // The SDK's unread count is narrowed to int by a cast.
        info.setUnRead((int) conversation.getUnreadMessageNum());
        // Reuses the message converter, so a deleted, empty or unsupported last message gives null
        // and leaves the session without a preview or time.
        MessageInfo lastMessage = MessageInfoUtil.TIMMessage2MessageInfo(conversation.getLastMsg(), isGroup);
        if (lastMessage != null) {
            info.setLastMessage(lastMessage);
            info.setLastMessageTime(lastMessage.getMsgTime());
        }
        return info;
    }
}
