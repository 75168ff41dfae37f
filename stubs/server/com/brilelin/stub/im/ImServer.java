package com.brilelin.stub.im;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMGroupEventListener;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMGroupTipsType;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;
import com.tencent.imsdk.TIMOfflinePushToken;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.tencent.imsdk.ext.message.TIMMessageRevokedListener;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Tencent IM service: the IM cloud (accounts, user signatures, messages, conversations, groups,
 * profiles, offline-push settings) and the native core of the served com.tencent.imsdk:imsdk 5.1.62, neither of
 * which can be had here. The SDK's own Java API stays; {@link ImShadows} route its calls that would reach the
 * native core to this class. State lives in memory, one service for every user of the run; the device side (the
 * SDK as the app initialised it, the user logged in, the app's listeners) is one device, where users take turns.
 * What another user sends reaches this device's listeners when it is addressed to the user logged in here, and
 * waits in that user's conversations otherwise. The app's servers (the server stand-in) use the public methods,
 * as a real app server uses the IM REST API: accounts and signatures, groups, messages sent as a user.
 * The host resets it for each app start ({@link #reset()}).
 */
public final class ImServer {

    public static final int ERR_NOT_INIT = 6013;
    public static final int ERR_NOT_LOGGED_IN = 6014;
    public static final int ERR_INVALID = 6017;
    public static final int ERR_FILE = 6004;
    public static final int ERR_SIG = 70003;
    public static final int ERR_NO_ACCOUNT = 20003;
    public static final int ERR_NO_GROUP = 10010;
    public static final int ERR_NOT_MEMBER = 10007;
    public static final int ERR_OWNER_QUIT = 10009;
    /** Too old to revoke, as the service answers it for a C2C and for a group message. */
    public static final int ERR_REVOKE_TIME_C2C = 6223;
    public static final int ERR_REVOKE_TIME_GROUP = 10031;
    public static final int ERR_REVOKE_OTHER = 20017;
    /** A message can be revoked for two minutes after it was sent. */
    public static final long REVOKE_SECONDS = 120;

    private static final byte[] KEY = new SecureRandom().generateSeed(16);
    private static File cdn;

    static final Map<String, TIMUserProfile> profiles = new LinkedHashMap<>();
    static final Map<String, Group> groups = new LinkedHashMap<>();
    static final List<Rec> log = new ArrayList<>();
    private static final Map<String, Conv> convs = new HashMap<>();
    private static final Map<String, Object[]> pushSettings = new HashMap<>();
    static final Map<String, TIMOfflinePushToken> pushTokens = new HashMap<>();
    private static long seq;
    private static long passed;
    private static int groupSeq;

    // the device: the SDK as the app initialised it
    static boolean inited;
    static String loginUser;
    static TIMUserConfig userConfig;
    static final List<TIMMessageListener> listeners = new ArrayList<>();

    private ImServer() {
    }

    /** A message as the service keeps it. */
    static final class Rec {
        long seq;
        long rand;
        String sender;
        TIMConversationType type;
        /** The receiving account (C2C) or the group id. */
        String target;
        long time;
        List<TIMElem> elems;
        Set<String> to;
        boolean revoked;
        final Set<String> removed = new HashSet<>();
        TIMMessageOfflinePushSettings push;

        /** The conversation's peer as the user sees it. */
        String peerFor(String user) {
            return type == TIMConversationType.Group || sender.equals(user) ? target : sender;
        }

        boolean seenBy(String user) {
            return (sender.equals(user) || to.contains(user)) && !removed.contains(user);
        }
    }

    /** One user's view of one conversation. */
    static final class Conv {
        long readSeq;
        long hiddenTo;
        long clearedTo;
    }

    static final class Group {
        String id;
        String name;
        String faceUrl;
        String owner;
        long created;
        final Set<String> members = new LinkedHashSet<>();
    }

    /** The service's refusal of a call, with its error code. */
    static final class ImError extends RuntimeException {
        final int code;

        ImError(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    /** Forgets everything, as a fresh service and a freshly started app have it. */
    public static synchronized void reset() {
        profiles.clear();
        groups.clear();
        log.clear();
        convs.clear();
        pushSettings.clear();
        pushTokens.clear();
        seq = 0;
        passed = 0;
        groupSeq = 0;
        inited = false;
        loginUser = null;
        userConfig = null;
        listeners.clear();
    }

    // ---- the app server's side (REST API) ----

    /** Imports (or updates) an account and returns a user signature for it, as the app server issues one. */
    public static synchronized String account(String id, String nickName, String faceUrl) {
        TIMUserProfile p = new TIMUserProfile();
        p.setIdentifier(id);
        ReflectionHelpers.setField(p, "nickName", nickName == null ? "" : nickName);
        ReflectionHelpers.setField(p, "faceUrl", faceUrl == null ? "" : faceUrl);
        profiles.put(id, p);
        return sig(id);
    }

    /**
     * The signature is a SHA-256 digest of this run's random KEY followed by the account id, so it
     * never expires and holds only until the class is loaded again, unlike the service's UserSig,
     * which carries its own expiry time.
     */
    private static String sig(String id) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(KEY);
            return Base64.getUrlEncoder().withoutPadding().encodeToString(md.digest(id.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Creates a group owned by owner with the given members (the owner joins too); returns its id, the one given
     * (the app names its groups "group#@!" + the cloud's group id) or a new one for null.
     */
    public static synchronized String createGroup(String id, String owner, String name, String faceUrl, List<String> members) {
        need(profiles.containsKey(owner), ERR_NO_ACCOUNT, "no account " + owner);
        need(id == null || !groups.containsKey(id), ERR_INVALID, "the group exists");
        Group g = new Group();
        g.id = id != null ? id : "@TGS#" + (++groupSeq + 1000);
        g.name = name;
        g.faceUrl = faceUrl == null ? "" : faceUrl;
        g.owner = owner;
        g.created = now();
        groups.put(g.id, g);
        List<String> joined = new ArrayList<>();
        joined.add(owner);
        joined.addAll(members);
        join(g.id, owner, joined);
        return g.id;
    }

    /** Adds accounts to a group (invited by op, or op joining alone), with a Join tip to its members. */
    public static synchronized void join(String groupId, String op, List<String> users) {
        Group g = group(groupId);
        List<String> added = new ArrayList<>();
        for (String u : users) {
            need(profiles.containsKey(u), ERR_NO_ACCOUNT, "no account " + u);
            if (g.members.add(u)) {
                added.add(u);
            }
        }
        if (!added.isEmpty()) {
            tips(g, op, TIMGroupTipsType.Join, added);
        }
    }

    /** A member leaves the group; its owner can't. */
    public static synchronized void quit(String groupId, String user) {
        Group g = group(groupId);
        need(g.members.contains(user), ERR_NOT_MEMBER, "not a member");
        need(!g.owner.equals(user), ERR_OWNER_QUIT, "the owner can't quit");
        tips(g, user, TIMGroupTipsType.Quit, Collections.singletonList(user));
        g.members.remove(user);
    }

    /** The group's members, in joining order (empty for no such group). */
    public static synchronized List<String> members(String groupId) {
        Group g = groups.get(groupId);
        return g == null ? Collections.emptyList() : new ArrayList<>(g.members);
    }

    /** Sends a message as a user (C2C to an account, or to a group), as the REST API's send does. */
    public static synchronized TIMMessage sendAs(String from, TIMConversationType type, String to, TIMElem... elems) {
        TIMMessage msg = new TIMMessage();
        for (TIMElem e : elems) {
            msg.addElement(e);
        }
        Rec r = send(from, type, to, msg);
        return view(r, from);
    }

    /** Revokes a message as its sender would, from any device. */
    public static synchronized void revoke(TIMMessage msg) {
        Rec r = ImShadows.rec(msg);
        need(r != null, ERR_INVALID, "message not sent");
        revoke(r, r.sender);
    }

    /** The offline-push token the user's device last reported, or null. */
    public static synchronized TIMOfflinePushToken pushToken(String user) {
        return pushTokens.get(user);
    }

    // ---- the device's side, called through the SDK's classes ----

    static boolean sigValid(String id, String sig) {
        return id != null && profiles.containsKey(id) && sig(id).equals(sig);
    }

    static void need(boolean ok, int code, String desc) {
        if (!ok) {
            throw new ImError(code, desc);
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000 + passed;
    }

    /** Lets the service's clock run on by the seconds (a test waiting out a time limit). */
    public static synchronized void passTime(long seconds) {
        passed += seconds;
    }

    static String me() {
        need(inited, ERR_NOT_INIT, "sdk not init");
        need(loginUser != null, ERR_NOT_LOGGED_IN, "not logged in");
        return loginUser;
    }

    static Group group(String id) {
        Group g = groups.get(id);
        need(g != null, ERR_NO_GROUP, "group not found");
        return g;
    }

    /** Stores a message from the user, "uploads" its files and hands it to its receivers. */
    static Rec send(String from, TIMConversationType type, String target, TIMMessage msg) {
        Set<String> to = new LinkedHashSet<>();
        if (type == TIMConversationType.C2C) {
            need(profiles.containsKey(target), ERR_NO_ACCOUNT, "no account " + target);
            to.add(target);
        } else {
            Group g = group(target);
            need(g.members.contains(from), ERR_NOT_MEMBER, "not a member");
            to.addAll(g.members);
            to.remove(from);
        }
        List<TIMElem> sent = ImShadows.elems(msg);
        need(!sent.isEmpty(), ERR_INVALID, "empty message");
        Rec r = new Rec();
        r.seq = ++seq;
        r.rand = r.seq * 7919 + 1;
        r.elems = new ArrayList<>();
        for (TIMElem e : sent) {
            r.elems.add(wire(e, r.seq));
        }
        r.sender = from;
        r.type = type;
        r.target = target;
        r.time = now();
        r.to = to;
        r.push = ImShadows.push(msg);
        log.add(r);
        ImShadows.attach(msg, r, from);
        deliver(r);
        return r;
    }

    /**
     * Only the user logged in on this one device hears of a message; for every other receiver it
     * only waits in the log. Nothing goes out as an offline push, although push settings and
     * tokens are kept, whereas the service pushes to a registered device that is offline.
     */
    private static void deliver(Rec r) {
        final String user = loginUser;
        if (user == null) {
            return;
        }
        if (r.to.contains(user)) {
            final TIMMessage m = view(r, user);
            final List<TIMMessageListener> ls = new ArrayList<>(listeners);
            post(() -> {
                for (TIMMessageListener l : ls) {
                    if (l.onNewMessages(new ArrayList<>(Collections.singletonList(m)))) {
                        break;
                    }
                }
            });
            TIMGroupEventListener groupEvents = userConfig == null ? null : userConfig.getGroupEventListener();
            if (groupEvents != null && r.elems.get(0) instanceof TIMGroupTipsElem) {
                post(() -> groupEvents.onGroupTipsEvent((TIMGroupTipsElem) r.elems.get(0)));
            }
        }
        if (r.seenBy(user)) {
            refresh(r.type, r.peerFor(user));
        }
    }

    /** Tells the app's refresh listener that the logged-in user's conversation changed. */
    static void refresh(TIMConversationType type, String peer) {
        final TIMRefreshListener l = userConfig == null ? null : userConfig.getRefreshListener();
        if (l != null && loginUser != null) {
            final TIMConversation c = conversation(loginUser, type, peer);
            post(() -> l.onRefreshConversation(new ArrayList<>(Collections.singletonList(c))));
        }
    }

    /** The element as it travels: files are uploaded and receivers get their own copy. */
    private static TIMElem wire(TIMElem e, long seq) {
        try {
            if (e instanceof TIMTextElem) {
                TIMTextElem t = new TIMTextElem();
                t.setText(((TIMTextElem) e).getText());
                return t;
            } else if (e instanceof TIMCustomElem) {
                TIMCustomElem s = (TIMCustomElem) e;
                TIMCustomElem c = new TIMCustomElem();
                c.setData(s.getData());
                c.setDesc(s.getDesc());
                c.setExt(s.getExt());
                c.setSound(s.getSound());
                return c;
            } else if (e instanceof TIMImageElem) {
                TIMImageElem s = (TIMImageElem) e;
                String uuid = "img" + seq;
                byte[] bytes = upload(s.getPath(), uuid);
                android.graphics.BitmapFactory.Options o = new android.graphics.BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length, o);
                TIMImageElem c = new TIMImageElem();
                // All three sizes share one upload and report the original width and height, where
                // the service also makes a scaled-down large picture and a thumbnail for a big
                // image.
                for (TIMImageType type : new TIMImageType[]{TIMImageType.Original, TIMImageType.Large, TIMImageType.Thumb}) {
                    TIMImage img = new TIMImage();
                    ReflectionHelpers.setField(img, "type", type);
                    ReflectionHelpers.setField(img, "uuid", uuid);
                    // The url is a file: URI into a temporary folder of this run, not a web
                    // address on the service's storage.
                    ReflectionHelpers.setField(img, "url", new File(cdn, uuid).toURI().toString());
                    ReflectionHelpers.setField(img, "size", (long) bytes.length);
                    ReflectionHelpers.setField(img, "width", (long) Math.max(o.outWidth, 0));
                    ReflectionHelpers.setField(img, "height", (long) Math.max(o.outHeight, 0));
                    s.getImageList().add(img);
                    c.getImageList().add(img);
                }
                return c;
            } else if (e instanceof TIMSoundElem) {
                TIMSoundElem s = (TIMSoundElem) e;
                String uuid = "snd" + seq;
                byte[] bytes = upload(s.getPath(), uuid);
                ReflectionHelpers.setField(s, "uuid", uuid);
                ReflectionHelpers.setField(s, "dataSize", (long) bytes.length);
                TIMSoundElem c = new TIMSoundElem();
                c.setDuration(s.getDuration());
                ReflectionHelpers.setField(c, "uuid", uuid);
                ReflectionHelpers.setField(c, "dataSize", (long) bytes.length);
                return c;
            }
        } catch (IOException ex) {
            throw new ImError(ERR_FILE, "file not found");
        }
        return e;
    }

    private static byte[] upload(String path, String uuid) throws IOException {
        need(path != null && new File(path).isFile(), ERR_FILE, "file not found: " + path);
        byte[] bytes = Files.readAllBytes(new File(path).toPath());
        if (cdn == null) {
            cdn = Files.createTempDirectory("im-stand-in").toFile();
            cdn.deleteOnExit();
        }
        Files.write(new File(cdn, uuid).toPath(), bytes);
        return bytes;
    }

    /** "Downloads" an uploaded file (by its element's or image's uuid) to the path. */
    static void download(String uuid, String path, TIMCallBack cb) {
        // an image's uuid reads as "<type>_<uuid of the upload>"
        String name = uuid == null ? "" : uuid.replaceFirst("^\\d+_", "");
        File f = cdn == null ? null : new File(cdn, name);
        if (f == null || name.isEmpty() || !f.isFile()) {
            post(() -> cb.onError(ERR_FILE, "file not found"));
            return;
        }
        try {
            File dest = new File(path);
            if (dest.getParentFile() != null) {
                dest.getParentFile().mkdirs();
            }
            Files.copy(f.toPath(), dest.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            post(cb::onSuccess);
        } catch (IOException e) {
            post(() -> cb.onError(ERR_FILE, String.valueOf(e)));
        }
    }

    private static void tips(Group g, String op, TIMGroupTipsType type, List<String> users) {
        TIMGroupTipsElem t = new TIMGroupTipsElem();
        ReflectionHelpers.setField(t, "tipsType", type);
        ReflectionHelpers.setField(t, "opUser", op);
        ReflectionHelpers.setField(t, "userList", new ArrayList<>(users));
        ReflectionHelpers.setField(t, "groupId", g.id);
        ReflectionHelpers.setField(t, "groupName", g.name);
        Set<String> to = new LinkedHashSet<>(g.members);
        to.addAll(users);
        ReflectionHelpers.setField(t, "memberNum", (long) g.members.size());
        Rec r = new Rec();
        r.seq = ++seq;
        r.rand = r.seq * 7919 + 1;
        r.sender = op;
        r.type = TIMConversationType.Group;
        r.target = g.id;
        r.time = now();
        r.to = to;
        r.elems = new ArrayList<>(Collections.singletonList(t));
        log.add(r);
        deliver(r);
    }

    static Conv conv(String owner, TIMConversationType type, String peer) {
        return convs.computeIfAbsent(owner + "/" + type.value() + "/" + peer, k -> new Conv());
    }

    /** The user's messages in the conversation, oldest first. */
    static List<Rec> history(String owner, TIMConversationType type, String peer) {
        Conv c = conv(owner, type, peer);
        List<Rec> out = new ArrayList<>();
        for (Rec r : log) {
            if (r.type == type && r.seenBy(owner) && r.peerFor(owner).equals(peer) && r.seq > c.clearedTo) {
                out.add(r);
            }
        }
        return out;
    }

    /** Messages from others after the last read report, neither revoked nor group tips. */
    static long unread(String owner, TIMConversationType type, String peer) {
        Conv c = conv(owner, type, peer);
        long n = 0;
        for (Rec r : history(owner, type, peer)) {
            if (r.seq > c.readSeq && !r.sender.equals(owner) && !r.revoked && !(r.elems.get(0) instanceof TIMGroupTipsElem)) {
                n++;
            }
        }
        return n;
    }

    /** Marks the conversation read up to the message (all of it for null): a read report. */
    static void read(String owner, TIMConversationType type, String peer, Rec upTo) {
        List<Rec> h = history(owner, type, peer);
        long to = upTo != null ? upTo.seq : h.isEmpty() ? 0 : h.get(h.size() - 1).seq;
        Conv c = conv(owner, type, peer);
        if (to > c.readSeq) {
            c.readSeq = to;
            refresh(type, peer);
        }
    }

    static boolean readBy(Rec r, String user) {
        return r.sender.equals(user) || conv(user, r.type, r.peerFor(user)).readSeq >= r.seq;
    }

    /** The logged-in user's conversations that have a message to show. */
    static List<TIMConversation> conversations(String owner) {
        Map<String, TIMConversation> out = new LinkedHashMap<>();
        for (Rec r : log) {
            if (r.seenBy(owner)) {
                String peer = r.peerFor(owner);
                Conv c = conv(owner, r.type, peer);
                if (r.seq > c.hiddenTo && r.seq > c.clearedTo) {
                    out.put(r.type.value() + "/" + peer, conversation(owner, r.type, peer));
                }
            }
        }
        return new ArrayList<>(out.values());
    }

    static void delete(String owner, TIMConversationType type, String peer, boolean messagesToo) {
        Conv c = conv(owner, type, peer);
        long last = seq;
        c.hiddenTo = last;
        c.readSeq = Math.max(c.readSeq, last);
        if (messagesToo) {
            c.clearedTo = last;
        }
    }

    static void revoke(Rec r, String by) {
        need(r.sender.equals(by), ERR_REVOKE_OTHER, "only the sender can revoke");
        need(now() - r.time <= REVOKE_SECONDS, r.type == TIMConversationType.C2C ? ERR_REVOKE_TIME_C2C
                : ERR_REVOKE_TIME_GROUP, "the message is too old to revoke");
        r.revoked = true;
        String user = loginUser;
        if (user != null && r.to.contains(user)) {
            TIMMessageRevokedListener l = userConfig == null ? null : userConfig.getMessageRevokedListener();
            if (l != null) {
                TIMMessageLocator loc = locator(r, user);
                post(() -> l.onMessageRevoked(loc));
            }
            refresh(r.type, r.peerFor(user));
        }
    }

    static TIMMessageLocator locator(Rec r, String viewer) {
        TIMMessageLocator loc = new TIMMessageLocator().setSeq(r.seq).setRand(r.rand).setTimestamp(r.time)
                .setSelf(r.sender.equals(viewer));
        ReflectionHelpers.setField(loc, "stype", r.type);
        ReflectionHelpers.setField(loc, "sid", r.peerFor(viewer));
        ReflectionHelpers.setField(loc, "msgID", msgId(r));
        ReflectionHelpers.setField(loc, "isRevokedMsg", r.revoked);
        return loc;
    }

    static String msgId(Rec r) {
        return "msg-" + r.seq + "-" + r.rand;
    }

    /** The message as the viewer's device has it. */
    static TIMMessage view(Rec r, String viewer) {
        TIMMessage m = new TIMMessage();
        ImShadows.attach(m, r, viewer);
        ImShadows.elems(m).addAll(r.elems);
        return m;
    }

    static TIMConversation conversation(String owner, TIMConversationType type, String peer) {
        TIMConversation c = ReflectionHelpers.callConstructor(TIMConversation.class,
                ClassParameter.from(TIMConversationType.class, type), ClassParameter.from(String.class, peer));
        ((ImShadows.Conversation) Shadow.extract(c)).owner = owner;
        return c;
    }

    static Object[] pushSettings(String user) {
        return pushSettings.computeIfAbsent(user, k -> new Object[]{true, null, null});
    }

    static TIMUserProfile profile(String id) {
        TIMUserProfile p = profiles.get(id);
        if (p == null) {
            return null;
        }
        TIMUserProfile copy = new TIMUserProfile();
        copy.setIdentifier(id);
        ReflectionHelpers.setField(copy, "nickName", p.getNickName());
        ReflectionHelpers.setField(copy, "faceUrl", p.getFaceUrl());
        return copy;
    }

    /** Callbacks come on the main thread, as the SDK's do. */
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void fail(TIMCallBack cb, ImError e) {
        if (cb != null) {
            post(() -> cb.onError(e.code, e.getMessage()));
        }
    }

    static <T> void fail(TIMValueCallBack<T> cb, ImError e) {
        if (cb != null) {
            post(() -> cb.onError(e.code, e.getMessage()));
        }
    }

    static <T> void ok(TIMValueCallBack<T> cb, T value) {
        if (cb != null) {
            post(() -> cb.onSuccess(value));
        }
    }

    static void ok(TIMCallBack cb) {
        if (cb != null) {
            post(cb::onSuccess);
        }
    }
}
