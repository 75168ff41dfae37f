package com.brilelin.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the cloud API of the social module's activities, moments posting and images, which can't be had
 * here; part of {@link ApiServer}. It keeps activities (seeded from events.json, times relative to now), their
 * tickets and sign-ups in memory; posted moments go to the feed that {@link SocialServer} keeps. Activity types:
 * 0 under review, 1 running, 2 rejected, 3 ended, 4 running with sign-ups, 5 closed. A new or edited activity goes
 * back under review.
 */
class EventsServer implements ApiServer.Part {

    private static final long DAY = 24 * 3600;

    private final ApiServer server;
    private final JsonObject seed = ApiServer.seed("events");
    private final Map<String, JsonObject> activities = new LinkedHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(601);  // new activities

    EventsServer(ApiServer server) {
        this.server = server;
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : seed.getAsJsonArray("activities")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("activityStartTime", now + a.remove("startDays").getAsLong() * DAY);
            a.addProperty("activityEndTime", now + a.remove("endDays").getAsLong() * DAY);
            JsonArray tickets = new JsonArray();
            tickets.add(window(a.remove("ticket").getAsJsonObject(), a.get("activityEndTime").getAsLong()));
            a.add("entranceTicketList", tickets);
            a.add("applies", new JsonArray());
            activities.put(a.get("activityId").getAsString(), a);
        }
    }

    @Override
    public synchronized boolean handle(HttpExchange ex, String host, String path, Map<String, String> p) throws IOException {
        if (!path.contains("/cloud/api/")) {
            return false;
        }
        String api = path.substring(path.lastIndexOf('/') + 1);
        JsonObject user = server.userOf(p.get("loginToken"));
        String me = user == null ? "" : user.get("userId").getAsString();
        JsonObject r = new JsonObject();
        try {
            switch (api) {
                case "cloudActivitySort":
                    r.add("list", seed.getAsJsonObject("sorts").get(p.getOrDefault("scene", "")));
                    break;
                case "cloudSort": {
                    if (!"3".equals(p.get("type"))) {
                        return false;
                    }
                    JsonArray list = new JsonArray();
                    for (JsonElement s : seed.getAsJsonObject("sorts").getAsJsonArray("2")) {
                        if (s.getAsJsonObject().get("sortId").getAsInt() != 0) {
                            list.add(s);
                        }
                    }
                    r.add("list", list);
                    break;
                }
                case "activityList":
                    r = list(p, me);
                    break;
                case "activityDetails":
                    r = details(activity(p), me, "1".equals(p.get("isEditor")));
                    break;
                case "activityApply":
                    apply(activity(p), p, user);
                    server.cloudReply(ex, 1, "报名成功", null);
                    return true;
                case "activityHandle": {
                    JsonObject a = activity(p);
                    need(user != null && me.equals(a.get("userId").getAsString()), "只能操作自己的活动");
                    need(a.getAsJsonArray("applies").size() == 0, "已有人报名，无法关闭活动");
                    a.addProperty("type", 5);
                    server.cloudReply(ex, 1, "活动已关闭", null);
                    return true;
                }
                case "releaseActivity":
                    release(p, user);
                    server.cloudReply(ex, 1, "提交成功，等待审核", null);
                    return true;
                case "pubMoment":
                    need(user != null, "请先登录");
                    feed().add(moment(p, user));
                    server.cloudReply(ex, 1, "发布成功", null);
                    return true;
                case "newsList": {
                    List<JsonObject> all = new ArrayList<>();
                    seed.getAsJsonArray("news").forEach(n -> all.add(n.getAsJsonObject()));
                    r = page(all, p);
                    break;
                }
                default:
                    return false;
            }
        } catch (ApiServer.Refused e) {
            server.cloudReply(ex, e.code, e.getMessage(), null);
            return true;
        }
        server.cloudReply(ex, 1, "", r);
        return true;
    }

    private static void need(boolean ok, String message) {
        ApiServer.need(ok, message);
    }

    private JsonObject activity(Map<String, String> p) {
        JsonObject a = activities.get(p.getOrDefault("activityId", ""));
        need(a != null, "该活动不存在或已关闭");
        return a;
    }

    /** The square (isMy 0: running and ended activities, by form, city and date) or the user's own by state. */
    private JsonObject list(Map<String, String> p, String me) {
        boolean mine = "1".equals(p.get("isMy"));
        String state = p.getOrDefault("state", "");
        String date = p.getOrDefault("date", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : activities.values()) {
            int type = a.get("type").getAsInt();
            boolean ok = mine ? a.get("userId").getAsString().equals(me) && (state.isEmpty() || state.equals(String.valueOf(type)))
                    : type == 1 || type == 3 || type == 4;
            ok &= mine || is0OrEq(p.get("sortId"), a.get("sortId")) && is0OrEq(p.get("cityId"), a.get("cityId"));
            if (ok && !date.isEmpty()) {
                String start = day(a.get("activityStartTime").getAsLong()), end = day(a.get("activityEndTime").getAsLong());
                ok = start.compareTo(norm(date)) <= 0 && end.compareTo(norm(date)) >= 0;
            }
            if (ok) {
                found.add(0, row(a));
            }
        }
        if ("1".equals(p.get("orderById"))) {
            found.sort((x, y) -> y.get("readNum").getAsInt() - x.get("readNum").getAsInt());
        }
        JsonObject r = page(found, p);
        r.addProperty("totalCount", found.size());
        return r;
    }

    private static boolean is0OrEq(String wanted, JsonElement value) {
        return wanted == null || "0".equals(wanted) || wanted.equals(value.getAsString());
    }

    private static String day(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }

    /** "2026-1-5" as "2026-01-05". */
    private static String norm(String date) {
        String[] d = date.split("-");
        return d.length < 3 ? date : String.format("%s-%02d-%02d", d[0], Integer.parseInt(d[1]), Integer.parseInt(d[2]));
    }

    private static String when(JsonObject a) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return f.format(new Date(a.get("activityStartTime").getAsLong() * 1000)) + " ~ "
                + f.format(new Date(a.get("activityEndTime").getAsLong() * 1000));
    }

    private JsonObject row(JsonObject a) {
        JsonObject o = new JsonObject();
        o.add("activityId", a.get("activityId"));
        o.add("type", a.get("type"));
        o.add("title", a.get("activityTitle"));
        o.add("city", a.get("city"));
        o.addProperty("date", when(a));
        o.addProperty("readNum", a.get("readNum").getAsString());
        o.add("imgUrl", a.get("cover"));
        o.add("shareInfo", share(a));
        return o;
    }

    private static JsonObject share(JsonObject a) {
        JsonObject s = new JsonObject();
        s.add("shareTitle", a.get("activityTitle"));
        s.add("shareText", a.get("activityDesc"));
        s.addProperty("shareUrl", "https://www.cloud-portal.example/cloud/activity/details/" + a.get("activityId").getAsString() + ".html");
        s.add("shareImg", a.get("cover"));
        return s;
    }

    private static JsonObject page(List<JsonObject> all, Map<String, String> p) {
        int page = Math.max(1, Integer.parseInt(p.getOrDefault("currPage", "1")));
        int size = Math.max(1, Integer.parseInt(p.getOrDefault("pageSize", "20")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            list.add(all.get(i));
        }
        JsonObject r = new JsonObject();
        r.addProperty("totalPage", Math.max(1, (all.size() + size - 1) / size));
        r.add("list", list);
        return r;
    }

    private static boolean running(JsonObject a) {
        int type = a.get("type").getAsInt();
        return type == 1 || type == 4;
    }

    private static JsonObject ticket(JsonObject a) {
        JsonArray t = a.getAsJsonArray("entranceTicketList");
        return t.size() == 0 ? null : t.get(0).getAsJsonObject();
    }

    /** Why the user can't sign up now, or null. */
    private static String applyRefusal(JsonObject a, String me) {
        JsonObject t = ticket(a);
        long now = System.currentTimeMillis() / 1000;
        if (!running(a) || now > a.get("activityEndTime").getAsLong()) {
            return "该活动不在报名中";
        }
        for (JsonElement e : a.getAsJsonArray("applies")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(me)) {
                return "您已报名该活动";
            }
        }
        if (t != null && "2".equals(t.get("saleTimeType").getAsString())
                && (now < t.get("startTime").getAsLong() || now > t.get("endTime").getAsLong())) {
            return "不在报名时间内";
        }
        if (t != null && a.getAsJsonArray("applies").size() >= t.get("ticketNum").getAsInt()) {
            return "报名人数已满";
        }
        return null;
    }

    private JsonObject details(JsonObject a, String me, boolean editor) {
        boolean mine = a.get("userId").getAsString().equals(me);
        if (!editor) {
            a.addProperty("readNum", a.get("readNum").getAsInt() + 1);
        }
        JsonObject d = new JsonObject();
        d.add("title", a.get("activityTitle"));
        d.addProperty("readNum", a.get("readNum").getAsString());
        d.addProperty("applyNum", String.valueOf(a.getAsJsonArray("applies").size()));
        d.add("cover", a.get("cover"));
        d.addProperty("date", when(a));
        d.addProperty("address", a.get("province").getAsString() + a.get("city").getAsString()
                + (a.has("area") ? a.get("area").getAsString() : "") + a.get("detailAddress").getAsString());
        d.add("desc", a.get("activityDesc"));
        d.addProperty("isMy", mine ? 1 : 0);
        d.addProperty("isApply", !mine && !me.isEmpty() && applyRefusal(a, me) == null ? 1 : 0);
        d.addProperty("isShare", running(a) ? 1 : 0);
        d.add("type", a.get("type"));
        d.add("imgs", imgs(a));
        JsonArray tickets = new JsonArray();
        if (ticket(a) != null) {
            JsonObject t = new JsonObject();
            t.addProperty("ticketId", a.get("activityId").getAsString() + "-1");
            tickets.add(t);
        }
        d.add("ticketInfo", tickets);
        d.add("shareInfo", share(a));
        d.add("userInfo", host(a.get("userId").getAsString(), me));
        if (editor && mine) {
            JsonObject e = a.deepCopy();
            e.remove("applies");
            e.add("imgs", imgs(a));
            d.add("editorInfo", e);
        }
        return d;
    }

    private static JsonArray imgs(JsonObject a) {
        JsonArray imgs = new JsonArray();
        for (JsonElement url : a.getAsJsonArray("imgs")) {
            JsonObject i = new JsonObject();
            i.add("imgUrl", url);
            imgs.add(i);
        }
        return imgs;
    }

    private JsonObject host(String userId, String me) {
        JsonObject h = seed.getAsJsonObject("hosts").getAsJsonObject(userId);
        h = h == null ? new JsonObject() : h.deepCopy();
        for (JsonObject u : server.users.values()) {
            if (u.get("userId").getAsString().equals(userId)) {
                h.add("name", u.get("nickname"));
                h.add("phone", u.get("phone"));
                h.add("avatar", u.get("headPic"));
            }
        }
        h.addProperty("userId", userId);
        h.addProperty("isAttention", !me.isEmpty() && server.part(ContactsServer.class).follows(me, userId) ? 1 : 0);
        return h;
    }

    private void apply(JsonObject a, Map<String, String> p, JsonObject user) {
        need(user != null, "请先登录");
        String me = user.get("userId").getAsString();
        need(!me.equals(a.get("userId").getAsString()), "不能报名自己发布的活动");
        need(!p.getOrDefault("name", "").isEmpty() && p.getOrDefault("phone", "").matches("1\\d{10}"), "请填写联系人和正确的手机号码");
        need(ticket(a) == null || (a.get("activityId").getAsString() + "-1").equals(p.get("ticketId")), "门票不存在");
        String refusal = applyRefusal(a, me);
        need(refusal == null, refusal);
        JsonObject s = new JsonObject();
        s.addProperty("userId", me);
        s.addProperty("name", p.get("name"));
        s.addProperty("phone", p.get("phone"));
        a.getAsJsonArray("applies").add(s);
        a.addProperty("type", 4);
        if ("1".equals(p.get("isMoments"))) {
            JsonObject link = share(a);
            Map<String, String> m = new java.util.HashMap<>();
            m.put("type", "2");
            m.put("txt", "我报名了活动：" + a.get("activityTitle").getAsString());
            m.put("linkTitle", link.get("shareTitle").getAsString());
            m.put("linkImg", link.get("shareImg").getAsString());
            m.put("linkUrl", link.get("shareUrl").getAsString());
            m.put("signId", "6018");
            m.put("markId", a.get("activityId").getAsString());
            feed().add(moment(m, user));
        }
    }

    /** A new activity, or an edit of one's own (with activityId); both go (back) under review. */
    private void release(Map<String, String> p, JsonObject user) {
        need(user != null, "请先登录");
        String me = user.get("userId").getAsString();
        JsonObject old = p.containsKey("activityId") ? activity(p) : null;
        need(old == null || me.equals(old.get("userId").getAsString()), "只能编辑自己的活动");
        for (String k : new String[]{"activityTitle", "activityDesc", "coverUrl", "detailAddress", "cityId", "imgs"}) {
            need(!p.getOrDefault(k, "").isEmpty(), "活动信息不完整：" + k);
        }
        long start = Long.parseLong(p.getOrDefault("startTime", "0")), end = Long.parseLong(p.getOrDefault("endTime", "0"));
        need(start > 0 && start < end, "活动开始时间必须小于活动结束时间");
        need(end > System.currentTimeMillis() / 1000, "活动结束时间必须大于当前时间");
        JsonArray imgs = new JsonArray();
        for (String url : p.get("imgs").split(",")) {
            need(url.startsWith("http"), "图片地址错误");
            imgs.add(url);
        }
        need(imgs.size() <= 9, "最多上传9张图片");
        JsonArray tickets = JsonParser.parseString(URLDecoder.decode(p.getOrDefault("entranceTicketList", "[]"),
                StandardCharsets.UTF_8)).getAsJsonArray();
        need(tickets.size() == 1, "请设置门票");
        JsonObject t = tickets.get(0).getAsJsonObject();
        int num = t.get("ticketNum").getAsInt(), min = t.get("minBuy").getAsInt(), max = t.get("maxBuy").getAsInt();
        need(num > 0 && min >= 1 && min <= max && max <= num, "门票数量设置有误");
        if (!"2".equals(t.get("saleTimeType").getAsString())) {
            window(t, end);
        } else {
            need(t.get("startTime").getAsLong() < t.get("endTime").getAsLong() && t.get("endTime").getAsLong() <= end,
                    "报名时间须在活动结束之前");
        }
        JsonObject a = old != null ? old : new JsonObject();
        if (old == null) {
            a.addProperty("activityId", String.valueOf(nextId.getAndIncrement()));
            a.addProperty("userId", me);
            a.addProperty("readNum", 0);
            a.add("applies", new JsonArray());
            activities.put(a.get("activityId").getAsString(), a);
        }
        for (String k : new String[]{"activityTitle", "activityDesc", "detailAddress", "province", "city", "area"}) {
            a.addProperty(k, p.getOrDefault(k, ""));
        }
        for (String k : new String[]{"sortId", "provinceId", "cityId", "areaId"}) {
            a.addProperty(k, Integer.parseInt(p.getOrDefault(k, "0")));
        }
        for (JsonElement s : seed.getAsJsonObject("sorts").getAsJsonArray("2")) {
            if (s.getAsJsonObject().get("sortId").getAsInt() == a.get("sortId").getAsInt()) {
                a.add("sortName", s.getAsJsonObject().get("sortName"));
            }
        }
        a.addProperty("cover", p.get("coverUrl"));
        a.add("imgs", imgs);
        a.addProperty("activityStartTime", start);
        a.addProperty("activityEndTime", end);
        a.add("entranceTicketList", tickets);
        a.addProperty("type", 0);
    }

    /** A ticket sold until the activity ends (sale type 1) keeps that window, as an edit sends it back. */
    private static JsonObject window(JsonObject t, long end) {
        t.addProperty("startTime", System.currentTimeMillis() / 1000);
        t.addProperty("endTime", end);
        return t;
    }

    /** The moments feed, which the social part keeps and shows (newest last). */
    private JsonArray feed() {
        return server.part(SocialServer.class).moments;
    }

    private JsonObject moment(Map<String, String> p, JsonObject user) {
        String type = p.getOrDefault("type", "1");
        need(!p.getOrDefault("txt", "").isEmpty() || p.containsKey("imgsAbs") || "2".equals(type), "请选择图片或输入内容");
        JsonObject m = new JsonObject();
        int id = 0;
        for (JsonElement e : feed()) {
            id = Math.max(id, e.getAsJsonObject().get("momentsId").getAsInt());
        }
        m.addProperty("momentsId", id + 1);
        m.add("userId", user.get("userId"));
        m.add("nickName", user.get("nickname"));
        m.add("avatar", user.get("headPic"));
        m.addProperty("time", "刚刚");
        m.addProperty("content", p.getOrDefault("txt", ""));
        m.addProperty("type", Integer.parseInt(type));
        m.addProperty("isDelete", 1);
        JsonArray imgs = new JsonArray();
        if (p.containsKey("imgsAbs")) {
            String[] all = p.get("imgsAbs").split(",");
            need(all.length <= 9, "最多发布9张图片");
            for (String url : all) {
                imgs.add(url);
            }
        }
        m.add("detailImgList", imgs);
        if ("2".equals(type)) {
            JsonObject link = new JsonObject();
            link.addProperty("title", p.getOrDefault("linkTitle", ""));
            link.addProperty("imgUrl", p.getOrDefault("linkImg", ""));
            link.addProperty("detailUrl", p.getOrDefault("linkUrl", ""));
            link.addProperty("signId", Integer.parseInt(p.getOrDefault("signId", "0")));
            link.addProperty("markId", Integer.parseInt(p.getOrDefault("markId", "0")));
            m.add("linkInfo", link);
        }
        return m;
    }
}
