/*
 * Carries one row of the conversation list: the peer id, display title and icon, unread count, the
 * last message both as an object and as preformatted text and time, and a selection flag. The
 * group flag is the single source for the IM conversation type, so setGroup decides what
 * getTimType returns.
 */
package com.garberia.social.data.bean;

import com.tencent.imsdk.TIMConversationType;

/**
 * Conversation list item
 * converType: 0 normal conversation, 1 recommended groups (first row)
 */
public class SessionInfo {

    private String peer;
    private String title;
    private String iconUrl;
    private int unRead;
    private boolean isGroup;
    private MessageInfo lastMessage;
    /**
     * Plain int with no range check, so any value set is stored as is.
     */
    private int converType;
    /**
     * Display-ready copies of the last message and its time, kept beside lastMessage and
     * lastMessageTime. Setting one does not update the other, so callers keep them in step.
     */
    private String lastMessageStr;
    private String lastMessageTimeStr;
    private boolean isSelected;
    private long lastMessageTime;

    public String getPeer() {
        return peer;
    }

    public void setPeer(String peer) {
        this.peer = peer;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public MessageInfo getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(MessageInfo lastMessage) {
        this.lastMessage = lastMessage;
    }

    public int getConverType() {
        return converType;
    }

    public void setConverType(int converType) {
        this.converType = converType;
    }

    public String getLastMessageStr() {
        return lastMessageStr;
    }

    public void setLastMessageStr(String lastMessageStr) {
        this.lastMessageStr = lastMessageStr;
    }

    public String getLastMessageTimeStr() {
        return lastMessageTimeStr;
    }

    public void setLastMessageTimeStr(String lastMessageTimeStr) {
        this.lastMessageTimeStr = lastMessageTimeStr;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    /**
     * Derived on every call from isGroup rather than stored. True gives Group, and false gives
     * C2C; false is also the value on a new object.
     */
    public TIMConversationType getTimType() {
        return isGroup ? TIMConversationType.Group : TIMConversationType.C2C;
    }
}
