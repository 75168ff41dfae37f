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
 * 会话列表：读取 IM SDK 的会话，按最后消息时间倒序
 */
public class SessionManager {

    private static final String TAG = "SessionManager";
    private static final SessionManager instance = new SessionManager();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return instance;
    }

    /**
     * 回调的 data 为 List<SessionInfo>
     */
    public void loadSession(IUIKitCallBack callBack) {
        List<SessionInfo> sessionInfos = new ArrayList<>();
        if (!TIMManager.getInstance().isInited()) {
            // SDK 未初始化时没有会话
            callBack.onSuccess(sessionInfos);
            return;
        }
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
        if (type != TIMConversationType.C2C && type != TIMConversationType.Group) {
            return null;
        }
        boolean isGroup = type == TIMConversationType.Group;
        SessionInfo info = new SessionInfo();
        info.setPeer(conversation.getPeer());
        info.setGroup(isGroup);
        info.setTitle(isGroup && conversation.getGroupName() != null ? conversation.getGroupName() : conversation.getPeer());
        info.setUnRead((int) conversation.getUnreadMessageNum());
        MessageInfo lastMessage = MessageInfoUtil.TIMMessage2MessageInfo(conversation.getLastMsg(), isGroup);
        if (lastMessage != null) {
            info.setLastMessage(lastMessage);
            info.setLastMessageTime(lastMessage.getMsgTime());
        }
        return info;
    }
}
