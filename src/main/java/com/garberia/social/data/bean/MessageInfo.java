/*
 * Chat message model that the chat list reads as a MultiItemEntity. getItemType turns msgType and
 * the self flag into a row type, and any kind it does not list gives -1. Most fields are plain
 * data set by whoever builds the message. Duration, owner, authors and the admin check are read
 * from the first element of the wrapped TIMMessage when there is one. The layout ids and bubble
 * width limits are constants shared with the list code.
 */
package com.garberia.social.data.bean;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.garberia.social.R;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat message
 * msgType: 0 text, 32 image, 48 voice, 80 card, 81 red packet, 82 red packet taken tip, 83 shop, 84
 * link,
 * 257-265 group tips, 275 revoked; status: 1 sending, 2 sent, 3 failed, 275 revoked
 */
public class MessageInfo implements MultiItemEntity {

    /**
     * Layout resource ids, one sent/received pair for each kind of bubble; these are not the
     * numbers getItemType returns.
     */
    public static final int SEND_TEXT = R.layout.cloud_item_chat_send_text;
    public static final int RECEIVE_TEXT = R.layout.cloud_item_chat_receive_text;
    public static final int SEND_IMAGE = R.layout.cloud_item_chat_send_image;
    public static final int RECEIVE_IMAGE = R.layout.cloud_item_chat_receive_image;
    public static final int SEND_AUDIO = R.layout.cloud_item_chat_send_audio;
    public static final int RECEIVE_AUDIO = R.layout.cloud_item_chat_receive_audio;
    public static final int SEND_CARD = R.layout.cloud_item_chat_send_card;
    public static final int RECEIVE_CARD = R.layout.cloud_item_chat_receive_card;
    public static final int SEND_RED_PKG = R.layout.cloud_item_chat_send_red_pkg;
    public static final int RECEIVE_RED_PKG = R.layout.cloud_item_chat_receive_red_pkg;
    public static final int SEND_FETCH = R.layout.cloud_item_chat_send_fetch;
    public static final int RECEIVE_FETCH = R.layout.cloud_item_chat_receive_fetch;
    public static final int SEND_STORE = R.layout.cloud_item_chat_send_store;
    public static final int RECEIVE_STORE = R.layout.cloud_item_chat_receive_store;
    public static final int SEND_LINK = R.layout.cloud_item_chat_send_link;
    public static final int RECEIVE_LINK = R.layout.cloud_item_chat_receive_link;
    public static final int SEND_GROUP = R.layout.cloud_item_chat_send_group;
    public static final int RECEIVE_GROUP = R.layout.cloud_item_chat_receive_group;
    public static final int SEND_DEFAULT = R.layout.cloud_item_chat_send_default;
    public static final int RECEIVE_DEFAULT = R.layout.cloud_item_chat_receive_default;

    /**
     * Min and max width of the voice bubble (px)
     */
    public static final int AUDIO_MIN_WIDTH = ConvertUtils.dp2px(60);
    /**
     * Computed once when the class loads; at density 2 the limits are 120 and 500 px.
     */
    public static final int AUDIO_MAX_WIDTH = ConvertUtils.dp2px(250);

    private String msgId;
    private String peer;
    private String fromUser;
    private boolean self;
    private boolean read;
    private boolean group;
    private int status;
    private int msgType;
    private long msgTime;
    /**
     * The field has the same name as its type; in expressions such as TIMMessage.getSender() Java
     * resolves the simple name to this field, so those calls run on this instance's message.
     */
    private TIMMessage TIMMessage;
    private String dataPath;
    private String originalPath;
    private String largePath;
    private int imgWithd;
    private int imgHeight;
    private String customStr;
    private TimCustomBean customBean;
    private String cardId;
    private String nickname;
    private String avatar;
    private String groupExtra;
    /**
     * Typed as Object, so readers must cast it to whatever the builder stored.
     */
    private Object extra;
    private String owner;

    /**
     * Sent types are odd, received ones even, matching the chat list's addItemType
     */
    @Override
    public int getItemType() {
        int base;
        // Example: msgType 48 from the current user gives 5 and from another user gives 6; a
        // received group tip 260 gives 20.
        if (msgType == 0) {
            base = 1;
        } else if (msgType == 32) {
            base = 3;
        } else if (msgType == 48) {
            base = 5;
        } else if (msgType == 80) {
            base = 7;
        } else if (msgType == 81) {
            base = 9;
        } else if (msgType == 82) {
            base = 11;
        } else if (msgType == 83) {
            base = 13;
        } else if (msgType == 84) {
            base = 15;
        } else if (msgType >= 257 && msgType <= 265) {
            base = 19;
        } else {
            // Revoked messages (275), unknown types and anything outside 257-265 end up here.
            return -1;
        }
        return self ? base : base + 1;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setPeer(String peer) {
        this.peer = peer;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public TIMMessage getTIMMessage() {
        return TIMMessage;
    }

    public void setTIMMessage(TIMMessage TIMMessage) {
        this.TIMMessage = TIMMessage;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getLargePath() {
        return largePath;
    }

    public void setLargePath(String largePath) {
        this.largePath = largePath;
    }

    public int getImgWithd() {
        return imgWithd;
    }

    public void setImgWithd(int imgWithd) {
        this.imgWithd = imgWithd;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public String getCustomStr() {
        return customStr;
    }

    public void setCustomStr(String customStr) {
        this.customStr = customStr;
    }

    public TimCustomBean getCustomBean() {
        return customBean;
    }

    public void setCustomBean(TimCustomBean customBean) {
        this.customBean = customBean;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGroupExtra() {
        return groupExtra;
    }

    public void setGroupExtra(String groupExtra) {
        this.groupExtra = groupExtra;
    }

    /**
     * Text shown in the conversation list and in tips
     */
    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    /**
     * Voice length (s)
     */
    public long getDuration() {
        // Returns 0 when there is no message, no element, or the first element is not a sound.
        TIMElem elem = getFirstElem();
        return elem instanceof TIMSoundElem ? ((TIMSoundElem) elem).getDuration() : 0;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    /**
     * Operator of a group tip (the new owner when ownership is transferred)
     */
    public String getOwner() {
        // An owner set through setOwner wins over anything read from the message.
        if (owner != null) {
            return owner;
        }
        TIMElem elem = getFirstElem();
        // Falls back to the sender when the first element is not a group tip.
        return elem instanceof TIMGroupTipsElem ? ((TIMGroupTipsElem) elem).getOpUser() : fromUser;
    }

    /**
     * Message author (for a group tip, the first member acted on)
     */
    public String getAuthor() {
        List<String> authors = getAuthors();
        // With an empty list this returns fromUser, which may itself be null.
        return authors.isEmpty() ? fromUser : authors.get(0);
    }

    /**
     * Members a group tip acts on; the sender for a normal message
     */
    public List<String> getAuthors() {
        // A new list on each call, so callers may change it freely.
        List<String> authors = new ArrayList<>();
        TIMElem elem = getFirstElem();
        // A tip whose user list is null is handled like a normal message.
        if (elem instanceof TIMGroupTipsElem && ((TIMGroupTipsElem) elem).getUserList() != null) {
            authors.addAll(((TIMGroupTipsElem) elem).getUserList());
        } else if (fromUser != null) {
            authors.add(fromUser);
        }
        return authors;
    }

    /**
     * Whether this is the IM administrator account (system notices the server sends as
     * administrator)
     */
    public boolean isAdmin() {
        // Prefers the wrapped message's sender and uses fromUser only when there is no TIMMessage;
        // the match against the two names is exact and case-sensitive.
        String sender = TIMMessage != null ? TIMMessage.getSender() : fromUser;
        return "administrator".equals(sender) || "admin".equals(sender);
    }

    private TIMElem getFirstElem() {
        // Only element 0 is returned, so every reader above ignores later elements of a
        // multi-element message.
        if (TIMMessage == null || TIMMessage.getElementCount() == 0) {
            return null;
        }
        return TIMMessage.getElement(0);
    }
}
