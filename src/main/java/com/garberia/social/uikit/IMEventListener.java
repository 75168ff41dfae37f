package com.garberia.social.uikit;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMMessage;

import java.util.List;

/**
 * IM event listener
 */
public abstract class IMEventListener {

    /**
     * Kicked offline
     */
    public void onForceOffline() {
    }

    /**
     * User ticket expired
     */
    public void onUserSigExpired() {
    }

    /**
     * Connected
     */
    public void onConnected() {
    }

    /**
     * Disconnected
     */
    public void onDisconnected(int code, String desc) {
    }

    /**
     * WiFi needs sign-in
     */
    public void onWifiNeedAuth(String name) {
    }

    /**
     * Some conversations refreshed
     */
    public void onRefreshConversation(List<TIMConversation> conversations) {
    }

    /**
     * Group tip received
     */
    public void onGroupTipsEvent(TIMGroupTipsElem elem) {
    }

    /**
     * New messages received
     */
    public void onNewMessages(List<TIMMessage> msgs) {
    }
}
