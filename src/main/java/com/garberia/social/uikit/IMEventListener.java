package com.garberia.social.uikit;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMMessage;

import java.util.List;

/**
 * IM事件监听
 */
public abstract class IMEventListener {

    /**
     * 被踢下线
     */
    public void onForceOffline() {
    }

    /**
     * 用户票据过期
     */
    public void onUserSigExpired() {
    }

    /**
     * 连接建立
     */
    public void onConnected() {
    }

    /**
     * 连接断开
     */
    public void onDisconnected(int code, String desc) {
    }

    /**
     * WIFI需要验证
     */
    public void onWifiNeedAuth(String name) {
    }

    /**
     * 部分会话刷新
     */
    public void onRefreshConversation(List<TIMConversation> conversations) {
    }

    /**
     * 收到群提示
     */
    public void onGroupTipsEvent(TIMGroupTipsElem elem) {
    }

    /**
     * 收到新消息
     */
    public void onNewMessages(List<TIMMessage> msgs) {
    }
}
