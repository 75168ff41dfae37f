package com.brilelin.stub;

import com.brilelin.stub.im.ImServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the cloud API of the social module's contacts, groups, QR cards and marketing, which can't be had here;
 * part of {@link ApiServer}. It keeps people (seeded from contacts.json, plus the seeded groups' members and each
 * logged-in user), who follows whom (the follows made each day), groups and their members, QR cards, face-to-face group
 * codes and the marketing jobs in memory. A user's or group's QR code is the text qrBase + "user/<userId>" or
 * qrBase + "group/<groupId>".
 */
class ContactsServer implements ApiServer.Part {

    private static final int FAIL = ApiServer.FAIL;

    private final ApiServer server;
    private final JsonObject seed = ApiServer.seed("contacts");
    private final String qrBase = seed.get("qrBase").getAsString();
    private final Map<Integer, JsonObject> people = new TreeMap<>();
    /** The people only busyUser follows, outside the directory (so the search and the other users see none of them). */
    private final Map<Integer, JsonObject> crowd = new TreeMap<>();
    /** userId → the userIds that user follows. */
    private final Map<Integer, Set<Integer>> follows = new ConcurrentHashMap<>();
    /** userId + "/" + day → the follows that user made that day (the daily limit counts them; an unfollow gives none back). */
    private final Map<String, Integer> followsMade = new ConcurrentHashMap<>();
    /** userId → the userIds whose number that user saved to the phone. */
    private final Map<Integer, Set<Integer>> saved = new ConcurrentHashMap<>();
    private final Map<Integer, JsonObject> groups = new TreeMap<>();
    private final List<JsonObject> cards = new ArrayList<>();
    /** Face-to-face codes → the group gathered under them. */
    private final Map<String, Integer> faceGroups = new ConcurrentHashMap<>();
    /** userId + "/" + scene → state of the marketing job (1 idle, 2 running, 3 done). */
    private final Map<String, Integer> jobs = new ConcurrentHashMap<>();
    /** userId → the last marketing job sent (its parameters), for tests to read as its result. */
    final Map<Integer, Map<String, String>> sentJobs = new ConcurrentHashMap<>();
    /** userId → the address book it uploaded. */
    final Map<Integer, JsonArray> uploadedContacts = new ConcurrentHashMap<>();
    private final Map<Integer, JsonObject> welcome = new ConcurrentHashMap<>();
    private final Map<String, String> shortLinks = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(40001);

    ContactsServer(ApiServer server) {
        this.server = server;
        for (JsonElement e : seed.getAsJsonArray("people")) {
            JsonObject p = e.getAsJsonObject();
            p.addProperty("avatar", "http://static.share-cdn.example/head/" + p.get("userId").getAsInt() + ".png");
            people.put(p.get("userId").getAsInt(), p);
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("follows").entrySet()) {
            Set<Integer> set = ConcurrentHashMap.newKeySet();
            e.getValue().getAsJsonArray().forEach(id -> set.add(id.getAsInt()));
            follows.put(Integer.valueOf(e.getKey()), set);
            followsMade.put(e.getKey() + "/" + LocalDate.now(), set.size());  // the seeded follows were made today
        }
        // a second user, following more people (busyUserFollows of them) than the friend pickers let one tick
        JsonObject busy = seed.getAsJsonObject("busyUser");
        server.users.put(busy.get("phone").getAsString(), busy);
        for (int i = 1; i <= seed.get("busyUserFollows").getAsInt(); i++) {
            JsonObject p = new JsonObject();
            p.addProperty("userId", 50000 + i);
            p.addProperty("account", String.valueOf(50000 + i));
            p.addProperty("name", "好友" + i);
            p.addProperty("phone", String.valueOf(13700000000L + i));
            p.addProperty("avatar", "http://static.share-cdn.example/head/" + (50000 + i) + ".png");
            p.addProperty("job", "");
            p.addProperty("company", "");
            crowd.put(50000 + i, p);
            followsOf(busy.get("userId").getAsInt()).add(50000 + i);
        }
        for (JsonElement e : seed.getAsJsonArray("groups")) {
            groups.put(e.getAsJsonObject().get("groupId").getAsInt(), e.getAsJsonObject());
        }
        // the seeded users who are members of the seeded groups are in the directory before they log in
        for (JsonObject u : server.users.values()) {
            if (groups.values().stream().anyMatch(g -> isMember(g, u.get("userId").getAsInt()))) {
                person(u);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("cards")) {
            cards.add(card(e.getAsJsonObject()));
        }
    }

    /** The person a seeded or logged-in user is in the cloud directory (their IM account is their user id). */
    private JsonObject person(JsonObject user) {
        int id = user.get("userId").getAsInt();
        return people.computeIfAbsent(id, k -> {
            JsonObject p = new JsonObject();
            p.addProperty("userId", id);
            p.addProperty("account", String.valueOf(id));
            p.add("name", user.get("nickname"));
            p.add("phone", user.get("phone"));
            p.add("avatar", user.get("headPic"));
            p.addProperty("job", "");
            p.addProperty("company", "");
            return p;
        });
    }

    /** Everyone the cloud knows by user id: the directory and the crowd only busyUser follows. */
    private Map<Integer, JsonObject> known() {
        Map<Integer, JsonObject> all = new TreeMap<>(people);
        all.putAll(crowd);
        return all;
    }

    private Set<Integer> followsOf(int userId) {
        return follows.computeIfAbsent(userId, k -> ConcurrentHashMap.newKeySet());
    }

    /** Whether the user me follows the user id (for the other parts' pages). */
    boolean follows(String me, String id) {
        return followsOf(Integer.parseInt(me)).contains(Integer.parseInt(id));
    }

    private boolean followsMe(JsonObject p, int me) {
        int id = p.get("userId").getAsInt();
        return id != me && followsOf(id).contains(me);
    }

    /** A person as the lists show them to the user me. */
    private JsonObject view(JsonObject p, int me) {
        JsonObject r = p.deepCopy();
        int id = p.get("userId").getAsInt();
        r.addProperty("cloudId", String.valueOf(id));
        r.addProperty("isAttention", followsOf(me).contains(id) ? 1 : 0);
        r.addProperty("isDownload", saved.getOrDefault(me, Set.of()).contains(id) ? 1 : 0);
        return r;
    }

    private JsonObject card(JsonObject c) {
        int id = c.get("cardId").getAsInt();
        c.addProperty("imgUrl", "http://static.share-cdn.example/card/" + id + ".png");
        if (!c.has("qrCodeUrl")) {
            c.addProperty("qrCodeUrl", "http://static.share-cdn.example/qr/card" + id + ".png");
        }
        return c;
    }

    private JsonObject group(String id) {
        try {
            return groups.get(Integer.valueOf(id.replace("group#@!", "")));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonArray members(JsonObject g) {
        return g.getAsJsonArray("members");
    }

    private static boolean isMember(JsonObject g, int userId) {
        for (JsonElement m : members(g)) {
            if (m.getAsInt() == userId) {
                return true;
            }
        }
        return false;
    }

    /** The group as the IM service has it ("group#@!" + its id), with all of its members, as the app server keeps them in step. */
    private void im(JsonObject g) {
        String id = "group#@!" + g.get("groupId").getAsInt();
        List<String> accounts = new ArrayList<>();
        Map<Integer, JsonObject> known = known();
        for (JsonElement m : members(g)) {
            JsonObject x = known.get(m.getAsInt());
            ImServer.account(x.get("account").getAsString(), x.get("name").getAsString(), x.get("avatar").getAsString());
            accounts.add(x.get("account").getAsString());
        }
        if (ImServer.members(id).isEmpty()) {
            ImServer.createGroup(id, accounts.get(0), g.get("name").getAsString(), groupAvatar(g), accounts.subList(1, accounts.size()));
        } else {
            ImServer.join(id, accounts.get(accounts.size() - 1), accounts);
        }
    }

    private JsonObject newGroup(String name, int owner) {
        JsonObject g = new JsonObject();
        int id = nextId.getAndIncrement();
        g.addProperty("groupId", id);
        g.addProperty("name", name);
        g.addProperty("intro", "");
        g.add("members", new JsonArray());
        members(g).add(owner);
        groups.put(id, g);
        return g;
    }

    /** One page (currPage, pageSize) of the list as {totalPage, totalCount, list}. */
    private static JsonObject page(List<JsonObject> all, Map<String, String> p, String defaultSize) {
        int currPage = Math.max(1, Integer.parseInt(p.getOrDefault("currPage", "1")));
        int size = Math.max(1, Integer.parseInt(p.getOrDefault("pageSize", defaultSize)));
        JsonArray list = new JsonArray();
        for (int i = (currPage - 1) * size; i < Math.min(all.size(), currPage * size); i++) {
            list.add(all.get(i));
        }
        JsonObject r = new JsonObject();
        r.addProperty("totalPage", Math.max(1, (all.size() + size - 1) / size));
        r.addProperty("totalCount", all.size());
        r.add("list", list);
        return r;
    }

    private static boolean has(JsonObject o, String key, String value) {
        return value == null || value.isEmpty() || "0".equals(value) || "-1".equals(value) || o.has(key) && value.equals(o.get(key).getAsString());
    }

    /** Whether the person passes each chosen filter ("_"-joined ids): 1 not followed by me yet, 2 not saved to my phone yet. */
    private boolean filtered(JsonObject x, int me, String filterIds) {
        int id = x.get("userId").getAsInt();
        for (String f : filterIds.split("_")) {
            if ("1".equals(f) && followsOf(me).contains(id) || "2".equals(f) && saved.getOrDefault(me, Set.of()).contains(id)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean handle(HttpExchange ex, String host, String path, Map<String, String> p) throws IOException {
        if (!path.contains("/cloud/api/")) {
            return false;
        }
        String api = path.substring(path.lastIndexOf('/') + 1);
        if ("cloudSort".equals(api) && !"2".equals(p.get("type"))) {
            return false;  // the other categories (3: activities) are the events part's
        }
        JsonObject user = server.userOf(p.get("loginToken"));
        JsonObject r = new JsonObject();
        synchronized (this) {
            switch (api) {
                case "cloudContacts":
                case "newFriends":
                case "preciseContactsList":
                case "followDownloadRecord":
                case "userGroup":
                case "createGroup":
                case "checkCreateGroup":
                case "insertGroup":
                case "recommendGroup":
                case "groupNum":
                case "cloudQRcodeInfo":
                case "cloudSort":
                case "qqWechatList":
                case "releaseCloudCard":
                case "cardDetail":
                case "cardStatistics":
                case "linkSwitch":
                case "userContacts":
                case "marketingHome":
                case "contactsSortList":
                case "contactsFilterList":
                case "checkAddFriendState":
                case "groupTranspond":
                case "addGroupFriends":
                case "welcomToJoinView":
                case "welcomToJoin":
                    break;
                default:
                    return false;
            }
            if (user == null) {
                server.cloudReply(ex, 999, "登录已过期", null);
                return true;
            }
            JsonObject meP = person(user);
            int me = meP.get("userId").getAsInt();
            switch (api) {
                case "cloudContacts": {
                    JsonArray list = new JsonArray();
                    int newNum = 0;
                    for (JsonObject x : known().values()) {
                        if (followsOf(me).contains(x.get("userId").getAsInt())) {
                            list.add(view(x, me));
                        } else if (followsMe(x, me)) {
                            newNum++;
                        }
                    }
                    r.addProperty("newNum", newNum);
                    r.add("list", list);
                    server.cloudReply(ex, 1, "", r);
                    break;
                }
                case "newFriends": {
                    List<JsonObject> all = new ArrayList<>();
                    for (JsonObject x : people.values()) {
                        if (followsMe(x, me)) {
                            JsonObject v = view(x, me);
                            v.addProperty("isVip", 0);
                            v.addProperty("state", followsOf(me).contains(x.get("userId").getAsInt()) ? 1 : 0);
                            all.add(v);
                        }
                    }
                    server.cloudReply(ex, 1, "", page(all, p, "20"));
                    break;
                }
                case "preciseContactsList": {
                    String kw = p.getOrDefault("keyword", "");
                    List<JsonObject> all = new ArrayList<>();
                    for (JsonObject x : people.values()) {
                        String text = x.get("name").getAsString() + " " + x.get("company").getAsString() + " "
                                + x.get("job").getAsString() + " " + x.get("phone").getAsString();
                        if (x.get("userId").getAsInt() != me && text.contains(kw) && has(x, "provinceId", p.get("provinceId"))
                                && has(x, "cityId", p.get("cityId")) && has(x, "industryId", p.get("sortId"))
                                && filtered(x, me, p.getOrDefault("filterIds", ""))) {
                            all.add(view(x, me));
                        }
                    }
                    server.cloudReply(ex, 1, all.isEmpty() ? "没有找到相关人脉" : "", page(all, p, "20"));
                    break;
                }
                case "followDownloadRecord": {
                    int id = Integer.parseInt(p.getOrDefault("userId", "0"));
                    JsonObject x = people.get(id);
                    if (x == null || id == me) {
                        server.cloudReply(ex, FAIL, "用户不存在", null);
                    } else if ("2".equals(p.get("scene"))) {
                        saved.computeIfAbsent(me, k -> ConcurrentHashMap.newKeySet()).add(id);
                        server.cloudReply(ex, 1, "已保存", null);
                    } else if ("0".equals(p.get("type"))) {
                        followsOf(me).remove(id);
                        server.cloudReply(ex, 1, "已取消关注", null);
                    } else if (!followsOf(me).contains(id) && followsMade.getOrDefault(me + "/" + LocalDate.now(), 0) >= seed.get("followLimit").getAsInt()) {
                        server.cloudReply(ex, 1001, "今日关注人数已达上限，升级会员可关注更多", null);
                    } else {
                        if (followsOf(me).add(id)) {
                            followsMade.merge(me + "/" + LocalDate.now(), 1, Integer::sum);
                        }
                        server.cloudReply(ex, 1, "关注成功", null);
                    }
                    break;
                }
                case "userGroup": {
                    List<JsonObject> all = new ArrayList<>();
                    for (JsonObject g : groups.values()) {
                        if (isMember(g, me)) {
                            im(g);
                            all.add(groupView(g, me));
                        }
                    }
                    server.cloudReply(ex, 1, "", page(all, p, "20"));
                    break;
                }
                case "createGroup": {
                    // the app URL-encodes the member list itself before the form encoding
                    String json = p.getOrDefault("member", "[]");
                    JsonArray member = JsonParser.parseString(json.startsWith("%") ? URLDecoder.decode(json, StandardCharsets.UTF_8) : json)
                            .getAsJsonArray();
                    String name = p.getOrDefault("groupName", "").replaceAll(",$", "");
                    if (member.size() < 1 || name.isEmpty()) {
                        server.cloudReply(ex, FAIL, "请选择群成员", null);
                        break;
                    }
                    JsonObject g = newGroup(name, me);
                    Map<Integer, JsonObject> known = known();
                    for (JsonElement m : member) {
                        String account = m.getAsJsonObject().get("account").getAsString();
                        known.values().stream().filter(x -> x.get("account").getAsString().equals(account))
                                .findFirst().ifPresent(x -> members(g).add(x.get("userId").getAsInt()));
                    }
                    im(g);
                    r.add("groupId", g.get("groupId"));
                    server.cloudReply(ex, 1, "创建成功", r);
                    break;
                }
                case "checkCreateGroup": {
                    // the conversation list's "recommended groups" row: shown while a public group is left to join
                    JsonObject g = groups.values().stream().filter(x -> x.has("public") && !isMember(x, me)).findFirst().orElse(null);
                    if (g != null) {
                        r.addProperty("time", "");
                        r.add("groupDetails", g.get("name"));
                    }
                    server.cloudReply(ex, 1, "", g == null ? null : r);
                    break;
                }
                case "insertGroup": {
                    JsonObject g = group(p.getOrDefault("groupId", ""));
                    if (g == null) {
                        server.cloudReply(ex, FAIL, "群不存在", null);
                        break;
                    }
                    if (!isMember(g, me)) {
                        members(g).add(me);
                    }
                    im(g);
                    server.cloudReply(ex, 1, "已加入群聊", null);
                    break;
                }
                case "recommendGroup": {
                    List<JsonObject> all = new ArrayList<>();
                    for (JsonObject g : groups.values()) {
                        if (g.has("public") && !isMember(g, me)) {
                            JsonObject v = new JsonObject();
                            v.add("groupId", g.get("groupId"));
                            v.add("groupName", g.get("name"));
                            v.addProperty("groupIcon", groupAvatar(g));
                            v.add("groupIntro", g.get("intro"));
                            v.addProperty("num", String.valueOf(members(g).size()));
                            all.add(v);
                        }
                    }
                    server.cloudReply(ex, 1, "", page(all, p, "10"));
                    break;
                }
                case "groupNum": {
                    // face-to-face: everyone who enters the same code within reach joins one group
                    String code = p.getOrDefault("groupNum", "");
                    if (!code.matches("\\d{4}")) {
                        server.cloudReply(ex, FAIL, "请输入4位数字", null);
                        break;
                    }
                    JsonObject g = groups.get(faceGroups.computeIfAbsent(code,
                            k -> newGroup("面对面建群" + k, me).get("groupId").getAsInt()));
                    if (!isMember(g, me)) {
                        members(g).add(me);
                    }
                    im(g);
                    JsonArray faces = new JsonArray();
                    Map<Integer, JsonObject> known = known();
                    for (JsonElement m : members(g)) {
                        JsonObject face = new JsonObject();
                        face.add("faceUrl", known.get(m.getAsInt()).get("avatar"));
                        faces.add(face);
                    }
                    r.addProperty("state", 1);
                    r.addProperty("msg", "已有" + faces.size() + "人加入");
                    r.addProperty("groupId", g.get("groupId").getAsString());
                    r.add("groupName", g.get("name"));
                    r.add("faceList", faces);
                    server.cloudReply(ex, 1, "", r);
                    break;
                }
                case "cloudQRcodeInfo":
                    server.cloudReply(ex, 1, "", qrInfo(p, meP, me));
                    break;
                case "cloudSort": {
                    JsonArray sorts = seed.getAsJsonObject("sorts").getAsJsonArray(p.getOrDefault("type", ""));
                    r.add("list", sorts == null ? new JsonArray() : sorts);
                    server.cloudReply(ex, 1, "", r);
                    break;
                }
                case "qqWechatList": {
                    String type = p.getOrDefault("type", "");
                    List<JsonObject> all = new ArrayList<>();
                    for (int i = cards.size() - 1; i >= 0; i--) {
                        JsonObject c = cards.get(i);
                        if (c.get("type").getAsString().equals(type) && has(c, "catId", p.get("sortId"))) {
                            all.add(c);
                        }
                    }
                    server.cloudReply(ex, 1, "", page(all, p, "20"));
                    break;
                }
                case "releaseCloudCard": {
                    if (p.getOrDefault("qrCode", "").isEmpty() || p.getOrDefault("title", "").isEmpty()) {
                        server.cloudReply(ex, FAIL, "请填写名称并上传二维码", null);
                        break;
                    }
                    JsonObject c = new JsonObject();
                    c.addProperty("cardId", nextId.getAndIncrement());
                    c.addProperty("type", Integer.parseInt(p.getOrDefault("type", "1")));
                    c.addProperty("catId", Integer.parseInt(p.getOrDefault("catId", "0")));
                    c.addProperty("name", p.get("title"));
                    c.addProperty("desc", p.getOrDefault("des", ""));
                    c.addProperty("isVip", 0);
                    c.addProperty("owner", me);
                    c.addProperty("qrCodeUrl", p.get("qrCode"));
                    cards.add(card(c));
                    server.cloudReply(ex, 1, "发布成功", null);
                    break;
                }
                case "cardDetail": {
                    String id = p.getOrDefault("cardId", "");
                    JsonObject c = cards.stream().filter(x -> x.get("cardId").getAsString().equals(id)).findFirst().orElse(null);
                    server.cloudReply(ex, c == null ? FAIL : 1, c == null ? "名片不存在" : "", c);
                    break;
                }
                case "cardStatistics": {
                    String counter = "1".equals(p.get("scene")) ? "shareNum" : "saveNum";
                    for (String id : p.getOrDefault("cardId", "").split(",")) {
                        cards.stream().filter(x -> x.get("cardId").getAsString().equals(id)).forEach(x ->
                                x.addProperty(counter, 1 + (x.has(counter) ? x.get(counter).getAsInt() : 0)));
                    }
                    server.cloudReply(ex, 1, "", null);
                    break;
                }
                case "linkSwitch": {
                    String key = Integer.toString(shortLinks.size() + 1, 36);
                    shortLinks.put(key, p.getOrDefault("linkUrl", ""));
                    r.addProperty("url", "https://www.cloud-portal.example/s/" + key);
                    server.cloudReply(ex, 1, "", r);
                    break;
                }
                case "userContacts":
                    uploadedContacts.put(me, JsonParser.parseString(p.getOrDefault("contacts", "[]")).getAsJsonArray());
                    server.cloudReply(ex, 1, "上传成功", null);
                    break;
                case "marketingHome":
                    server.cloudReply(ex, 1, "", seed.get("marketing"));
                    break;
                case "contactsSortList":
                    r.add("list", seed.get("industries"));
                    server.cloudReply(ex, 1, "", r);
                    break;
                case "contactsFilterList":
                    r.add("list", seed.get("filters"));
                    server.cloudReply(ex, 1, "", r);
                    break;
                case "checkAddFriendState": {
                    String key = me + "/" + p.getOrDefault("scene", "");
                    int state = jobs.getOrDefault(key, 1);
                    if (state == 2) {
                        // a running job finishes by the next time the app asks
                        jobs.put(key, 3);
                    }
                    r.addProperty("state", state);
                    server.cloudReply(ex, 1, "", r);
                    break;
                }
                case "groupTranspond":
                case "addGroupFriends": {
                    // adding friends: scene 1 from a group, 2 from the whole directory (no group)
                    String scene = "addGroupFriends".equals(api) ? p.getOrDefault("scene", "1") : "1".equals(p.get("scene")) ? "3" : "4";
                    if (!"2".equals(scene) && p.getOrDefault("userIds", "").isEmpty() && p.getOrDefault("groupIds", "").isEmpty()
                            && p.getOrDefault("groupId", "").isEmpty()) {
                        server.cloudReply(ex, FAIL, "请选择好友或群", null);
                        break;
                    }
                    if (jobs.getOrDefault(me + "/" + scene, 1) == 2) {
                        server.cloudReply(ex, FAIL, "上一次任务还在进行中", null);
                        break;
                    }
                    jobs.put(me + "/" + scene, 2);
                    Map<String, String> sent = new TreeMap<>(p);
                    sent.put("api", api);
                    sentJobs.put(me, sent);
                    server.cloudReply(ex, 1, "已开始发送", null);
                    break;
                }
                case "welcomToJoinView": {
                    JsonObject w = welcome.get(me);
                    if (w == null) {
                        w = new JsonObject();
                        w.addProperty("response", "");
                        w.addProperty("status", 0);
                        w.add("list", new JsonArray());
                    }
                    server.cloudReply(ex, 1, "", w);
                    break;
                }
                case "welcomToJoin": {
                    JsonObject w = new JsonObject();
                    w.addProperty("response", p.getOrDefault("response", ""));
                    w.addProperty("status", Integer.parseInt(p.getOrDefault("status", "0")));
                    JsonArray list = new JsonArray();
                    for (String id : p.getOrDefault("groupIds", "").split(",")) {
                        JsonObject g = group(id);
                        if (g != null) {
                            JsonObject v = new JsonObject();
                            v.add("groupId", g.get("groupId"));
                            v.add("groupName", g.get("name"));
                            list.add(v);
                        }
                    }
                    w.add("list", list);
                    welcome.put(me, w);
                    server.cloudReply(ex, 1, w.get("status").getAsInt() == 1 ? "已开启" : "已关闭", null);
                    break;
                }
                default:
                    return false;
            }
        }
        return true;
    }

    private String groupAvatar(JsonObject g) {
        return "http://static.share-cdn.example/group/" + g.get("groupId").getAsInt() + ".png";
    }

    private JsonObject groupView(JsonObject g, int me) {
        JsonObject v = new JsonObject();
        v.add("groupId", g.get("groupId"));
        v.add("name", g.get("name"));
        v.addProperty("avatar", groupAvatar(g));
        v.addProperty("number", members(g).size());
        int notFriend = 0;
        for (JsonElement m : members(g)) {
            if (m.getAsInt() != me && !followsOf(me).contains(m.getAsInt())) {
                notFriend++;
            }
        }
        v.addProperty("notFriendNum", notFriend);
        v.addProperty("isCheck", 0);
        return v;
    }

    /** Scene 1: the user's own card, or a group's (groupId); scene 2: what a scanned code is (null: not ours). */
    private JsonObject qrInfo(Map<String, String> p, JsonObject meP, int me) {
        JsonObject g = null;
        JsonObject u = null;
        if ("1".equals(p.get("scene"))) {
            if (p.containsKey("groupId")) {
                g = group(p.get("groupId"));
            } else {
                u = meP;
            }
        } else {
            String code = p.getOrDefault("qrCode", "");
            if (code.startsWith(qrBase + "user/")) {
                u = people.get(parse(code.substring(qrBase.length() + 5)));
            } else if (code.startsWith(qrBase + "group/")) {
                g = group(code.substring(qrBase.length() + 6));
            }
        }
        JsonObject r = new JsonObject();
        if (g != null) {
            r.add("groupId", g.get("groupId"));
            r.add("groupName", g.get("name"));
            r.addProperty("groupAvatar", groupAvatar(g));
            r.addProperty("avatar", groupAvatar(g));
            r.addProperty("groupNum", members(g).size());
            r.addProperty("isGroupMember", isMember(g, me) ? 1 : 0);
            r.addProperty("qrCode", qrBase + "group/" + g.get("groupId").getAsInt());
        } else if (u != null) {
            r = view(u, me);
            r.addProperty("qrCode", qrBase + "user/" + u.get("userId").getAsInt());
        } else {
            return null;
        }
        return r;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
