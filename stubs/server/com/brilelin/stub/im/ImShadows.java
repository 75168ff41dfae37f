/*
 * Robolectric shadows that send the SDK's manager, conversation, message, profile, group and media
 * calls to the shared static state of ImServer, holding the ImServer class lock around each read
 * or change of it. Checks made through ImServer.need and ImServer.me end in an ImError, and each
 * catch turns that error into the callback's failure instead of a success. The SDK must be inited
 * before login, and login sets the user whose conversations, history, unread counts and profiles
 * the later calls read. A message keeps its added elements and its own Sending, SendSucc or
 * SendFail state until it is sent. After that it carries a Rec and a viewer, refuses new elements
 * and a second send, and takes its status, read flags, id and time from that shared record as its
 * viewer sees it. Group details are written into the SDK's result objects by reflection, and
 * getGroupInfo reports zero members for a group the logged-in user is not in.
 */
package com.brilelin.stub.im;

import android.content.Context;
import android.net.Uri;

import com.brilelin.stub.im.ImServer.ImError;
import com.brilelin.stub.im.ImServer.Rec;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.imsdk.TIMOfflinePushToken;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.message.TIMMessageExt;
import com.tencent.imsdk.ext.message.TIMMessageLocator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the native core of the served Tencent IM SDK (com.tencent.imsdk:imsdk 5.1.62): Robolectric shadows
 * of the SDK classes whose methods the app calls and that would reach the native library, answering from
 * {@link ImServer}. Registered for every run in robolectric.properties. Callbacks come on the main thread.
 */
public final class ImShadows {

    private ImShadows() {
    }

    static List<TIMElem> elems(TIMMessage m) {
        return ((Message) Shadow.extract(m)).elems;
    }

    static Rec rec(TIMMessage m) {
        return m == null ? null : ((Message) Shadow.extract(m)).rec;
    }

    static TIMMessageOfflinePushSettings push(TIMMessage m) {
        return ((Message) Shadow.extract(m)).push;
    }

    static void attach(TIMMessage m, Rec r, String viewer) {
        Message s = Shadow.extract(m);
        s.rec = r;
        s.viewer = viewer;
        s.conversation = ImServer.conversation(viewer, r.type, r.peerFor(viewer));
    }

    @Implements(TIMManager.class)
    public static class Manager {

        @Implementation
        protected boolean init(Context context, TIMSdkConfig config) {
            synchronized (ImServer.class) {
                ImServer.inited = context != null && config != null && config.getSdkAppId() > 0;
                return ImServer.inited;
            }
        }

        @Implementation
        protected boolean unInit() {
            synchronized (ImServer.class) {
                ImServer.inited = false;
                ImServer.loginUser = null;
                return true;
            }
        }

        @Implementation
        protected boolean isInited() {
            return ImServer.inited;
        }

        @Implementation
        protected void setUserConfig(TIMUserConfig config) {
            ImServer.userConfig = config;
        }

        @Implementation
        protected TIMUserConfig getUserConfig() {
            return ImServer.userConfig;
        }

        @Implementation
        protected void addMessageListener(TIMMessageListener l) {
            synchronized (ImServer.class) {
                if (!ImServer.listeners.contains(l)) {
                    ImServer.listeners.add(l);
                }
            }
        }

        @Implementation
        protected void removeMessageListener(TIMMessageListener l) {
            synchronized (ImServer.class) {
                ImServer.listeners.remove(l);
            }
        }

        @Implementation
        protected void login(String id, String sig, TIMCallBack cb) {
            synchronized (ImServer.class) {
                try {
                    ImServer.need(ImServer.inited, ImServer.ERR_NOT_INIT, "sdk not init");
                    ImServer.need(ImServer.sigValid(id, sig), ImServer.ERR_SIG, "userSig invalid");
                    ImServer.loginUser = id;
                    ImServer.ok(cb);
                    TIMUserConfig config = ImServer.userConfig;
                    if (config != null && config.getConnectionListener() != null) {
                        ImServer.post(config.getConnectionListener()::onConnected);
                    }
                    if (config != null && config.getRefreshListener() != null) {
                        ImServer.post(config.getRefreshListener()::onRefresh);
                    }
                } catch (ImError e) {
                    ImServer.fail(cb, e);
                }
            }
        }

        @Implementation
        protected void logout(TIMCallBack cb) {
            synchronized (ImServer.class) {
                if (!ImServer.inited) {
                    ImServer.fail(cb, new ImError(ImServer.ERR_NOT_INIT, "sdk not init"));
                    return;
                }
                ImServer.loginUser = null;
                ImServer.ok(cb);
            }
        }

        @Implementation
        protected int getLoginStatus() {
            return ImServer.loginUser == null ? TIMManager.TIM_STATUS_LOGOUT : TIMManager.TIM_STATUS_LOGINED;
        }

        @Implementation
        protected String getLoginUser() {
            String u = ImServer.loginUser;
            return u == null ? "" : u;
        }

        @Implementation
        protected List<TIMConversation> getConversationList() {
            synchronized (ImServer.class) {
                return ImServer.loginUser == null ? new ArrayList<>() : ImServer.conversations(ImServer.loginUser);
            }
        }

        @Implementation
        protected TIMConversation getConversation(TIMConversationType type, String peer) {
            if (peer == null || peer.isEmpty() || (type != TIMConversationType.C2C && type != TIMConversationType.Group)) {
                return null;
            }
            return ImServer.conversation(ImServer.loginUser, type, peer);
        }

        @Implementation
        protected boolean deleteConversation(TIMConversationType type, String peer) {
            return delete(type, peer, false);
        }

        @Implementation
        protected boolean deleteConversationAndLocalMsgs(TIMConversationType type, String peer) {
            return delete(type, peer, true);
        }

        private boolean delete(TIMConversationType type, String peer, boolean messagesToo) {
            synchronized (ImServer.class) {
                if (ImServer.loginUser == null || peer == null) {
                    return false;
                }
                ImServer.delete(ImServer.loginUser, type, peer, messagesToo);
                return true;
            }
        }

        @Implementation
        protected void setOfflinePushToken(TIMOfflinePushToken token, TIMCallBack cb) {
            synchronized (ImServer.class) {
                try {
                    ImServer.pushTokens.put(ImServer.me(), new TIMOfflinePushToken(token.getBussid(), token.getToken()));
                    ImServer.ok(cb);
                } catch (ImError e) {
                    ImServer.fail(cb, e);
                }
            }
        }

        @Implementation
        protected void setOfflinePushSettings(TIMOfflinePushSettings settings) {
            synchronized (ImServer.class) {
                if (ImServer.loginUser != null && settings != null) {
                    Object[] s = ImServer.pushSettings(ImServer.loginUser);
                    s[0] = settings.isEnabled();
                    s[1] = settings.getC2cMsgRemindSound();
                    s[2] = settings.getGroupMsgRemindSound();
                }
            }
        }

        @Implementation
        protected void getOfflinePushSettings(TIMValueCallBack<TIMOfflinePushSettings> cb) {
            synchronized (ImServer.class) {
                try {
                    Object[] s = ImServer.pushSettings(ImServer.me());
                    TIMOfflinePushSettings out = new TIMOfflinePushSettings();
                    out.setEnabled((Boolean) s[0]);
                    out.setC2cMsgRemindSound((Uri) s[1]);
                    out.setGroupMsgRemindSound((Uri) s[2]);
                    ImServer.ok(cb, out);
                } catch (ImError e) {
                    ImServer.fail(cb, e);
                }
            }
        }
    }

    @Implements(TIMConversation.class)
    public static class Conversation {
        String owner;
        private TIMConversationType type;
        private String peer;

        @Implementation
        protected void __constructor__(TIMConversationType type, String peer) {
            this.type = type;
            this.peer = peer;
        }

        @Implementation
        protected TIMConversationType getType() {
            return type;
        }

        @Implementation
        protected String getPeer() {
            return peer;
        }

        @Implementation
        protected String getGroupName() {
            synchronized (ImServer.class) {
                ImServer.Group g = type == TIMConversationType.Group ? ImServer.groups.get(peer) : null;
                return g == null ? "" : g.name;
            }
        }

        private String me() {
            String me = ImServer.me();
            ImServer.need(me.equals(owner), ImServer.ERR_NOT_LOGGED_IN, "the conversation's user is not logged in");
            return me;
        }

        @Implementation
        protected void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
            synchronized (ImServer.class) {
                Message m = Shadow.extract(msg);
                try {
                    ImServer.need(m.rec == null, ImServer.ERR_INVALID, "the message was sent already");
                    ImServer.send(me(), type, peer, msg);
                    m.state = TIMMessageStatus.SendSucc;
                    ImServer.ok(cb, msg);
                } catch (ImError e) {
                    m.state = TIMMessageStatus.SendFail;
                    ImServer.fail(cb, e);
                }
            }
        }

        @Implementation
        protected void getMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> cb) {
            getLocalMessage(count, last, cb);
        }

        /** Newest first, older than last (from the newest for null). */
        @Implementation
        protected void getLocalMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> cb) {
            synchronized (ImServer.class) {
                try {
                    String me = me();
                    Rec before = rec(last);
                    List<Rec> h = ImServer.history(me, type, peer);
                    List<TIMMessage> out = new ArrayList<>();
                    for (int i = h.size() - 1; i >= 0 && out.size() < count; i--) {
                        if (before == null || h.get(i).seq < before.seq) {
                            out.add(ImServer.view(h.get(i), me));
                        }
                    }
                    ImServer.ok(cb, out);
                } catch (ImError e) {
                    ImServer.fail(cb, e);
                }
            }
        }

        @Implementation
        protected TIMMessage getLastMsg() {
            synchronized (ImServer.class) {
                if (owner == null) {
                    return null;
                }
                List<Rec> h = ImServer.history(owner, type, peer);
                return h.isEmpty() ? null : ImServer.view(h.get(h.size() - 1), owner);
            }
        }

        @Implementation
        protected void setReadMessage(TIMMessage upTo, TIMCallBack cb) {
            synchronized (ImServer.class) {
                try {
                    ImServer.read(me(), type, peer, rec(upTo));
                    ImServer.ok(cb);
                } catch (ImError e) {
                    ImServer.fail(cb, e);
                }
            }
        }

        @Implementation
        protected long getUnreadMessageNum() {
            synchronized (ImServer.class) {
                return owner == null ? 0 : ImServer.unread(owner, type, peer);
            }
        }

        @Implementation
        protected void revokeMessage(TIMMessage msg, TIMCallBack cb) {
            synchronized (ImServer.class) {
                try {
                    Rec r = rec(msg);
                    ImServer.need(r != null, ImServer.ERR_INVALID, "message not sent");
                    ImServer.revoke(r, me());
                    ImServer.ok(cb);
                } catch (ImError e) {
                    ImServer.fail(cb, e);
                }
            }
        }
    }

    @Implements(TIMMessage.class)
    public static class Message {
        final List<TIMElem> elems = new ArrayList<>();
        Rec rec;
        String viewer;
        TIMConversation conversation;
        TIMMessageStatus state = TIMMessageStatus.Sending;
        TIMMessageOfflinePushSettings push;
        private final long created = ImServer.now();

        @Implementation
        protected void __constructor__() {
        }

        @Implementation
        protected int addElement(TIMElem elem) {
            if (elem == null || rec != null) {
                return 1;
            }
            elems.add(elem);
            return 0;
        }

        @Implementation
        protected TIMElem getElement(int i) {
            return i >= 0 && i < elems.size() ? elems.get(i) : null;
        }

        @Implementation
        protected int getElementCount() {
            return elems.size();
        }

        @Implementation
        protected TIMMessageStatus status() {
            synchronized (ImServer.class) {
                if (rec == null) {
                    return state;
                }
                return rec.removed.contains(viewer) ? TIMMessageStatus.HasDeleted
                        : rec.revoked ? TIMMessageStatus.HasRevoked : TIMMessageStatus.SendSucc;
            }
        }

        @Implementation
        protected boolean isSelf() {
            return rec == null || rec.sender.equals(viewer);
        }

        @Implementation
        protected String getSender() {
            return rec == null ? (ImServer.loginUser == null ? "" : ImServer.loginUser) : rec.sender;
        }

        @Implementation
        protected String getSenderNickname() {
            TIMUserProfile p = ImServer.profile(getSender());
            return p == null ? "" : p.getNickName();
        }

        @Implementation
        protected String getSenderFaceUrl() {
            TIMUserProfile p = ImServer.profile(getSender());
            return p == null ? "" : p.getFaceUrl();
        }

        @Implementation
        protected String getMsgId() {
            return rec == null ? "" : ImServer.msgId(rec);
        }

        @Implementation
        protected long timestamp() {
            return rec == null ? created : rec.time;
        }

        @Implementation
        protected boolean isRead() {
            synchronized (ImServer.class) {
                return rec == null || ImServer.readBy(rec, viewer);
            }
        }

        @Implementation
        protected boolean isPeerReaded() {
            synchronized (ImServer.class) {
                return rec != null && rec.type == TIMConversationType.C2C && ImServer.readBy(rec, rec.target);
            }
        }

        @Implementation
        protected TIMMessageLocator getMessageLocator() {
            return rec == null ? null : ImServer.locator(rec, viewer);
        }

        @Implementation
        protected boolean checkEquals(TIMMessageLocator loc) {
            return rec != null && loc != null && loc.getSeq() == rec.seq && loc.getRand() == rec.rand;
        }

        @Implementation
        protected boolean remove() {
            synchronized (ImServer.class) {
                if (rec == null) {
                    return false;
                }
                rec.removed.add(viewer);
                return true;
            }
        }

        @Implementation
        protected TIMConversation getConversation() {
            return conversation;
        }

        @Implementation
        protected void setOfflinePushSettings(TIMMessageOfflinePushSettings settings) {
            push = settings;
        }

        @Implementation
        protected TIMMessageOfflinePushSettings getOfflinePushSettings() {
            return rec == null ? push : rec.push;
        }
    }

    @Implements(TIMMessageExt.class)
    public static class MessageExt {
        private TIMMessage msg;

        @Implementation
        protected void __constructor__(TIMMessage msg) {
            this.msg = msg;
        }

        @Implementation
        protected boolean checkEquals(TIMMessageLocator loc) {
            return msg != null && msg.checkEquals(loc);
        }
    }

    @Implements(TIMFriendshipManager.class)
    public static class Friendship {

        @Implementation
        protected void getUsersProfile(List<String> ids, boolean force, TIMValueCallBack<List<TIMUserProfile>> cb) {
            synchronized (ImServer.class) {
                try {
                    ImServer.me();
                    List<TIMUserProfile> out = new ArrayList<>();
                    for (String id : ids == null ? Collections.<String>emptyList() : ids) {
                        TIMUserProfile p = ImServer.profile(id);
                        if (p != null) {
                            out.add(p);
                        }
                    }
                    ImServer.ok(cb, out);
                } catch (ImError e) {
                    ImServer.fail(cb, e);
                }
            }
        }

        @Implementation
        protected int getSelfProfile(TIMValueCallBack<TIMUserProfile> cb) {
            synchronized (ImServer.class) {
                try {
                    ImServer.ok(cb, ImServer.profile(ImServer.me()));
                    return 0;
                } catch (ImError e) {
                    ImServer.fail(cb, e);
                    return e.code;
                }
            }
        }

        @Implementation
        protected TIMUserProfile querySelfProfile() {
            synchronized (ImServer.class) {
                return ImServer.loginUser == null ? null : ImServer.profile(ImServer.loginUser);
            }
        }
    }

    static TIMGroupDetailInfo groupInfo(ImServer.Group g, TIMGroupDetailInfo info) {
        ReflectionHelpers.setField(info, "groupId", g.id);
        ReflectionHelpers.setField(info, "groupName", g.name);
        ReflectionHelpers.setField(info, "groupOwner", g.owner);
        ReflectionHelpers.setField(info, "groupFaceUrl", g.faceUrl);
        ReflectionHelpers.setField(info, "createTime", g.created);
        ReflectionHelpers.setField(info, "memberNum", (long) g.members.size());
        return info;
    }

    @Implements(TIMGroupManager.class)
    public static class GroupManager {

        @Implementation
        protected void getGroupInfo(List<String> ids, TIMValueCallBack<List<TIMGroupDetailInfoResult>> cb) {
            synchronized (ImServer.class) {
                try {
                    String me = ImServer.me();
                    List<TIMGroupDetailInfoResult> out = new ArrayList<>();
                    for (String id : ids) {
                        ImServer.Group g = ImServer.groups.get(id);
                        TIMGroupDetailInfoResult r = new TIMGroupDetailInfoResult();
                        if (g == null) {
                            ReflectionHelpers.setField(r, "resultCode", ImServer.ERR_NO_GROUP);
                            ReflectionHelpers.setField(r, "resultInfo", "group not found");
                            ReflectionHelpers.setField(r, "groupId", id);
                        } else {
                            groupInfo(g, r);
                            if (!g.members.contains(me)) {
                                ReflectionHelpers.setField(r, "memberNum", 0L);
                            }
                        }
                        out.add(r);
                    }
                    ImServer.ok(cb, out);
                } catch (ImError e) {
                    ImServer.fail(cb, e);
                }
            }
        }
    }

    @Implements(TIMGroupManagerExt.class)
    public static class GroupManagerExt {

        /** The device's cached detail of a group that the logged-in user is in, or null. */
        @Implementation
        protected TIMGroupDetailInfo queryGroupInfo(String id) {
            synchronized (ImServer.class) {
                ImServer.Group g = ImServer.groups.get(id);
                if (g == null || ImServer.loginUser == null || !g.members.contains(ImServer.loginUser)) {
                    return null;
                }
                return groupInfo(g, new TIMGroupDetailInfo());
            }
        }
    }

    @Implements(TIMImage.class)
    public static class Image {
        @RealObject
        private TIMImage real;

        @Implementation
        protected void getImage(String path, TIMCallBack cb) {
            ImServer.download(real.getUuid(), path, cb);
        }
    }

    @Implements(TIMSoundElem.class)
    public static class Sound {
        @RealObject
        private TIMSoundElem real;

        @Implementation
        protected void getSoundToFile(String path, TIMCallBack cb) {
            ImServer.download(real.getUuid(), path, cb);
        }
    }
}
