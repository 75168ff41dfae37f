package com.brilelin.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the cloud API of the social module's login, home, moments and user centre, which can't be had here; part of
 * {@link ApiServer}. Users and tokens are the server's own; password (MD5 as the app sends it), image code and SMS code are
 * checked, each code used up once. Seed data: social.json (home sections, news, tab bar, moments, link table).
 */
public class SocialServer implements ApiServer.Part {

    /** The cloud API's refusal codes: any failure, captcha needed first, phone not registered (the SMS login offers to register). */
    static final int FAIL = 0, NEED_IMG_CODE = 1001, NOT_REG = 1002, TOKEN_OUT = 999;

    private static volatile SocialServer current;

    private final ApiServer server;
    private final JsonObject data = ApiServer.seed("social");
    final JsonArray moments = data.getAsJsonArray("moments");
    /** SMS codes by phone + "/" + scene (1 login, 2 register). */
    private final Map<String, String> sms = new ConcurrentHashMap<>();
    /** The highest moment id each user has seen in the feed (the "new moments" dot). */
    private final Map<String, Integer> seen = new ConcurrentHashMap<>();
    /** The shares the apps reported (shareType 1 a marketing item, 2 a moment), each as sent, with the sharer's userId. */
    final List<Map<String, String>> shareRecords = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextUserId = new AtomicInteger(30001);
    private final Random random = new Random();

    SocialServer(ApiServer server) {
        this.server = server;
        current = this;
    }

    /** The push id the user's app last uploaded, or null (for a test's own check). */
    public static String pushIdOf(String phone) {
        JsonObject u = current.server.users.get(phone);
        return u == null || !u.has("upushRegistrationId") ? null : u.get("upushRegistrationId").getAsString();
    }

    @Override
    public boolean handle(HttpExchange ex, String host, String path, Map<String, String> p) throws IOException {
        if (!path.contains("/cloud/api/")) {
            return false;
        }
        String api = path.substring(path.lastIndexOf('/') + 1);
        String token = p.get("loginToken");
        JsonObject user = server.userOf(token);
        String phone = p.getOrDefault("phone", "");
        JsonObject r = new JsonObject();
        try {
            switch (api) {
                case "userLogin": {
                    JsonObject u = server.users.get(phone);
                    if ("2".equals(p.get("scene"))) {
                        takeSms(phone, "1", p.get("verifySmsCode"));
                        need(u != null, NOT_REG, "该手机号未注册");
                    } else {
                        need(u != null && pwd(u).equalsIgnoreCase(p.getOrDefault("passWord", "")), FAIL, "手机号或密码错误");
                    }
                    server.cloudReply(ex, 1, "登录成功", ApiServer.profile(u, server.loginToken(phone)));
                    break;
                }
                case "userRegister": {
                    need(phone.matches("1\\d{10}"), FAIL, "请输入正确的手机号");
                    need(!server.users.containsKey(phone), FAIL, "该手机号已注册");
                    need(p.getOrDefault("passWord", "").length() == 32, FAIL, "请输入密码");
                    takeSms(phone, "2", p.get("verifySmsCode"));
                    JsonObject u = new JsonObject();
                    u.addProperty("phone", phone);
                    u.addProperty("pwdMd5", p.get("passWord"));
                    u.addProperty("userId", String.valueOf(nextUserId.getAndIncrement()));
                    u.addProperty("nickname", "用户" + phone.substring(7));
                    server.users.put(phone, u);
                    server.cloudReply(ex, 1, "注册成功", null);
                    break;
                }
                case "imgCode": {
                    String sessionId = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
                    server.imgCodes.put(sessionId, String.format("%04d", random.nextInt(10000)));
                    r.addProperty("sessionId", sessionId);
                    r.addProperty("imgCodeUrl", "http://" + host + "/cloud/api/imgCode/" + sessionId + ".png");
                    server.cloudReply(ex, 1, "", r);
                    break;
                }
                case "smsCode": {
                    String scene = p.getOrDefault("scene", "");
                    need(phone.matches("1\\d{10}"), FAIL, "请输入正确的手机号");
                    need(!"1".equals(scene) || server.users.containsKey(phone), NOT_REG, "该手机号未注册");
                    need(!"2".equals(scene) || !server.users.containsKey(phone), FAIL, "该手机号已注册");
                    // every SMS asks for the image code first; a code is good for one try
                    String img = server.imgCodes.remove(p.getOrDefault("sessionId", ""));
                    need(img != null && img.equalsIgnoreCase(p.get("imgCode")), NEED_IMG_CODE, "请输入图形验证码");
                    String code = String.format("%06d", random.nextInt(1000000));
                    sms.put(phone + "/" + scene, code);
                    server.lastSms.put(phone, code);
                    server.cloudReply(ex, 1, "验证码已发送", null);
                    break;
                }
                case "upushRegistrationId":
                    // the app also sends the device's push id at start, before a login (its guest token "0"): kept per user once logged in
                    if (token != null && token.length() > 5) {
                        me(user).addProperty("upushRegistrationId", p.getOrDefault("upushRegistrationId", ""));
                        if (p.containsKey("upushTags")) {
                            user.addProperty("upushTags", p.get("upushTags"));
                        }
                    }
                    server.cloudReply(ex, 1, "", null);
                    break;
                case "appUpdate":
                    server.cloudReply(ex, 1, "", server.data.get("update"));  // the app release the operators published
                    break;
                case "cityAreas":
                    r.add("cityVersion", server.data.getAsJsonObject("update").get("cityVersion"));
                    r.add("list", server.data.get("areas"));
                    server.cloudReply(ex, 1, "", r);
                    break;
                case "tabbarData":
                    server.cloudReply(ex, 1, "", data.get("tabbar"));
                    break;
                case "cloudIndex": {
                    JsonObject index = data.getAsJsonObject("index").deepCopy();
                    index.add("headlineList", page(data.getAsJsonArray("news"), p));
                    server.cloudReply(ex, 1, "", index);
                    break;
                }
                case "callAppAdSkip": {
                    String url = p.getOrDefault("skipUrl", "");
                    JsonObject to = new JsonObject();
                    for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("skips").entrySet()) {
                        if (url.contains(e.getKey())) {
                            to = e.getValue().getAsJsonObject();
                        }
                    }
                    server.cloudReply(ex, 1, "", to);
                    break;
                }
                case "cloudCardFind": {
                    JsonObject u = me(user);
                    String uid = u.get("userId").getAsString();
                    JsonArray feed = new JsonArray();
                    int newest = 0;
                    for (int i = moments.size() - 1; i >= 0; i--) {
                        JsonObject m = moments.get(i).getAsJsonObject().deepCopy();
                        m.addProperty("isDelete", uid.equals(m.get("userId").getAsString()) ? 1 : 0);
                        newest = Math.max(newest, m.get("momentsId").getAsInt());
                        feed.add(m);
                    }
                    seen.put(uid, newest);
                    JsonObject page = page(feed, p);
                    JsonObject card = new JsonObject();
                    card.addProperty("coverUrl", u.has("coverUrl") ? u.get("coverUrl").getAsString() : data.get("coverUrl").getAsString());
                    card.add("nickName", u.get("nickname"));
                    card.addProperty("avatar", u.has("userHeadImg") ? u.get("userHeadImg").getAsString() : "");
                    page.add("cardInfo", card);
                    server.cloudReply(ex, 1, "", page);
                    break;
                }
                case "tipsNews": {
                    String uid = me(user).get("userId").getAsString();
                    int news = 0;
                    for (JsonElement m : moments) {
                        JsonObject o = m.getAsJsonObject();
                        if (!uid.equals(o.get("userId").getAsString()) && o.get("momentsId").getAsInt() > seen.getOrDefault(uid, 0)) {
                            news++;
                        }
                    }
                    r.addProperty("contactsNews", 0);
                    r.addProperty("momentsNews", news);
                    server.cloudReply(ex, 1, "", r);
                    break;
                }
                case "deleteMoments": {
                    String uid = me(user).get("userId").getAsString();
                    for (int i = 0; i < moments.size(); i++) {
                        JsonObject m = moments.get(i).getAsJsonObject();
                        if (m.get("momentsId").getAsString().equals(p.get("momentsId"))) {
                            need(uid.equals(m.get("userId").getAsString()), FAIL, "只能删除自己的动态");
                            moments.remove(i);
                            server.cloudReply(ex, 1, "删除成功", null);
                            return true;
                        }
                    }
                    need(false, FAIL, "动态不存在");
                    break;
                }
                case "dynamicsCover":
                    need(p.containsKey("coverUrl"), FAIL, "请选择图片");
                    me(user).addProperty("coverUrl", p.get("coverUrl"));
                    server.cloudReply(ex, 1, "", null);
                    break;
                case "marketingShareRecord": {
                    Map<String, String> record = new TreeMap<>(p);
                    record.put("userId", me(user).get("userId").getAsString());
                    shareRecords.add(record);
                    server.cloudReply(ex, 1, "", null);
                    break;
                }
                default:
                    return false;
            }
        } catch (ApiServer.Refused e) {
            server.cloudReply(ex, e.code, e.getMessage(), null);
        }
        return true;
    }

    /** One page (currPage, pageSize) of the list: {totalCount, totalPage, list}. */
    private static JsonObject page(JsonArray all, Map<String, String> p) {
        int page = Math.max(1, Integer.parseInt(p.getOrDefault("currPage", "1")));
        int size = Math.max(1, Integer.parseInt(p.getOrDefault("pageSize", "20")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            list.add(all.get(i));
        }
        JsonObject r = new JsonObject();
        r.addProperty("totalCount", all.size());
        r.addProperty("totalPage", (all.size() + size - 1) / size);
        r.add("list", list);
        return r;
    }

    /** The MD5 (as the app's CloudEncryptUtil sends it) of the user's password. */
    private static String pwd(JsonObject u) {
        return u.has("pwdMd5") ? u.get("pwdMd5").getAsString() : ApiServer.Sign.md5(u.get("password").getAsString());
    }

    /** Checks the SMS code sent to the phone for the scene and uses it up. */
    private void takeSms(String phone, String scene, String code) {
        need(code != null && code.equals(sms.get(phone + "/" + scene)), FAIL, "短信验证码错误");
        sms.remove(phone + "/" + scene);
    }

    private static JsonObject me(JsonObject user) {
        need(user != null, TOKEN_OUT, "登录已过期");
        return user;
    }

    private static void need(boolean ok, int code, String message) {
        if (!ok) {
            throw new ApiServer.Refused(code, message);
        }
    }
}
