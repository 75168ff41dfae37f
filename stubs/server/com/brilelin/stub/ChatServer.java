package com.brilelin.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the cloud API of the social module's conversations, red packets and order pay, which can't be had
 * here; part of {@link ApiServer}. It keeps each user's wallet (balance in cents and pay password), the red packets
 * (a group amount is split for real when sent, fixed or at random; a packet expires 24 h after it was sent) and the
 * pay orders, and each user's shop. No payment app answers here: an order taken for WeChat Pay or Alipay stays unpaid unless a test
 * calls {@link #setPaid(String)}; balance payment is taken from the wallet. Seed data: stubs/server-data/chat.json.
 */
public class ChatServer implements ApiServer.Part {

    /** A red packet expires this long after it was sent. */
    static final long EXPIRY_MS = 24 * 3600 * 1000L;

    private static volatile ChatServer current;

    private final ApiServer server;
    private final JsonObject data = ApiServer.seed("chat");
    private final Map<String, long[]> balances = new ConcurrentHashMap<>();
    private final Map<String, String> payPwds = new ConcurrentHashMap<>();
    private final Map<String, Packet> packets = new ConcurrentHashMap<>();
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Random random = new Random();
    /** Time the test has let pass (see {@link #pass(long)}). */
    private volatile long passed;

    ChatServer(ApiServer server) {
        this.server = server;
        for (JsonElement u : data.getAsJsonArray("users")) {
            server.users.put(u.getAsJsonObject().get("phone").getAsString(), u.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> w : data.getAsJsonObject("wallets").entrySet()) {
            JsonObject o = w.getValue().getAsJsonObject();
            balances.put(w.getKey(), new long[]{cents(o.get("balance").getAsString())});
            if (o.has("payPwd")) {
                payPwds.put(w.getKey(), o.get("payPwd").getAsString());
            }
        }
        for (Map.Entry<String, JsonElement> o : data.getAsJsonObject("orders").entrySet()) {
            JsonObject seed = o.getValue().getAsJsonObject();
            orders.put(o.getKey(), new Order(seed.get("owner").getAsString(), cents(seed.get("amount").getAsString()),
                    seed.getAsJsonArray("list")));
        }
        current = this;
    }

    /** The chat part of the server started last (for a test's own calls). */
    public static ChatServer current() {
        return current;
    }

    /** A test's own call: the payment of the order went through (no payment app can do it here). */
    public void setPaid(String orderId) {
        orders.get(orderId).paid = true;
    }

    /** The last pay order taken for the user, or null. */
    public String lastOrderOf(String phone) {
        String last = null;
        for (Map.Entry<String, Order> e : orders.entrySet()) {
            if (e.getValue().owner.equals(phone) && e.getValue().seq > 0
                    && (last == null || e.getValue().seq > orders.get(last).seq)) {
                last = e.getKey();
            }
        }
        return last;
    }

    /** The user's balance, e.g. "12.50". */
    public String balanceOf(String phone) {
        return yuan(wallet(phone)[0]);
    }

    /** Lets time pass for the packets (as if the user came back later). */
    public void pass(long millis) {
        passed += millis;
    }

    private long now() {
        return System.currentTimeMillis() + passed;
    }

    @Override
    public boolean handle(HttpExchange ex, String host, String path, Map<String, String> p) throws IOException {
        if (!path.contains("/cloud/api/")) {
            return false;
        }
        String api = path.substring(path.lastIndexOf('/') + 1);
        switch (api) {
            case "getBalance": case "redPackSend": case "redPackStatus": case "redPackPull": case "redPackDetail":
            case "paySignString": case "verifyPayResult": case "commitOrderInfo": case "shareShop": case "groupIdStr":
                break;
            default:
                return false;
        }
        String token = p.get("loginToken");
        JsonObject user = server.userOf(token);
        if (user == null) {
            server.cloudReply(ex, 999, "登录已过期", null);
            return true;
        }
        String phone = user.get("phone").getAsString();
        try {
            JsonObject r = new JsonObject();
            synchronized (this) {
                switch (api) {
                    case "getBalance":
                        r.addProperty("balance", balanceOf(phone));
                        break;
                    case "redPackSend":
                        r.addProperty("redPackId", send(phone, p));
                        break;
                    case "redPackStatus":
                        r.addProperty("redPackStatus", status(packet(p), phone));
                        break;
                    case "redPackPull":
                        r = pull(packet(p), user);
                        break;
                    case "redPackDetail":
                        r = detail(packet(p), phone);
                        break;
                    case "paySignString":
                        r = paySign(phone, p);
                        break;
                    case "verifyPayResult": {
                        Order o = orders.get(p.getOrDefault("orderId", ""));
                        ApiServer.need(o != null && o.owner.equals(phone), "订单不存在");
                        ApiServer.need(o.paid, "订单未支付");
                        server.cloudReply(ex, 1, "支付成功", data.get("payAdvert"));
                        return true;
                    }
                    case "groupIdStr":
                        r = groupIdStr(p);
                        break;
                    case "shareShop": {
                        // the user's own shop, shared as a store message in a chat
                        JsonElement shop = data.getAsJsonObject("shops").get(user.get("userId").getAsString());
                        ApiServer.need(shop != null, "您还没有开通店铺");
                        r = shop.getAsJsonObject().deepCopy();
                        break;
                    }
                    default: { // commitOrderInfo
                        Order o = orders.get(p.getOrDefault("orderId", ""));
                        ApiServer.need(o != null && o.owner.equals(phone) && o.list != null, "订单不存在");
                        JsonObject info = new JsonObject();
                        info.add("list", o.list);
                        r.add("orderInfo", info);
                    }
                }
            }
            server.cloudReply(ex, 1, "", r);
        } catch (ApiServer.Refused e) {
            server.cloudReply(ex, e.code, e.getMessage(), null);
        }
        return true;
    }

    /** Creates a packet paid from the balance (pay password) or by a paid order of its amount. */
    private String send(String phone, Map<String, String> p) {
        boolean group = "2".equals(p.get("scene"));
        int num = group ? parseInt(p.get("num")) : 1;
        long money = cents(p.getOrDefault("money", "0"));
        ApiServer.need(num > 0 && money > 0, "请输入红包金额");
        // fixed packets (type 1) give the amount to each; random ones (type 2) split the amount
        long total = group && "1".equals(p.get("redpackType")) ? money * num : money;
        ApiServer.need(total >= num, "单个红包金额不可低于0.01元");
        if (p.containsKey("paypwd")) {
            String pwd = payPwds.get(phone);
            if (pwd == null) {
                throw new ApiServer.Refused(3, data.get("payPwdUrl").getAsString());
            }
            ApiServer.need(pwd.equals(p.get("paypwd")), "支付密码错误");
            long[] w = wallet(phone);
            ApiServer.need(w[0] >= total, "余额不足");
            w[0] -= total;
        } else {
            Order o = orders.get(p.getOrDefault("orderId", ""));
            ApiServer.need(o != null && o.owner.equals(phone) && o.paid && !o.used && o.amount == total, "订单未支付");
            o.used = true;
        }
        Packet k = new Packet();
        k.id = "RP" + nextId.getAndIncrement();
        k.sender = phone;
        k.group = group;
        // the group, or the IM account (user id) of the one the packet is for
        k.to = String.valueOf(group ? p.get("groupId") : p.get("acceptPeople"));
        k.total = total;
        k.comment = p.getOrDefault("comment", "");
        k.sent = now();
        k.shares = group && "2".equals(p.get("redpackType")) ? split(total, num) : equal(total, num);
        packets.put(k.id, k);
        return k.id;
    }

    private static List<Long> equal(long total, int num) {
        List<Long> shares = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            shares.add(total / num);
        }
        return shares;
    }

    /** Random shares of at least a cent each that add up to the total. */
    private List<Long> split(long total, int num) {
        List<Long> shares = new ArrayList<>();
        long left = total;
        for (int i = num; i > 1; i--) {
            // at most twice the mean of what is left, and a cent for each share still to come
            long max = Math.min(left - (i - 1), Math.max(1, 2 * left / i));
            long s = 1 + (long) (random.nextDouble() * max);
            s = Math.min(s, max);
            shares.add(s);
            left -= s;
        }
        shares.add(left);
        return shares;
    }

    /** 1 can be opened by this user, 2 opened (by the user, or all gone, or a packet for another or another group's), 3 expired. */
    private int status(Packet k, String phone) {
        if (k.takers.containsKey(phone)) {
            return 2;
        }
        if (now() - k.sent > EXPIRY_MS) {
            return 3;
        }
        if (k.shares.isEmpty() || !k.group && !k.to.equals(server.users.get(phone).get("userId").getAsString())
                || k.group && !inGroup(k, server.users.get(phone))) {
            return 2;
        }
        return 1;
    }

    private JsonObject pull(Packet k, JsonObject user) {
        String phone = user.get("phone").getAsString();
        ApiServer.need(!k.takers.containsKey(phone), "您已领取过该红包");
        ApiServer.need(now() - k.sent <= EXPIRY_MS, "红包已过期");
        ApiServer.need(!k.shares.isEmpty(), "红包已被领完");
        ApiServer.need(k.group || k.to.equals(user.get("userId").getAsString()), "该红包不是发给您的");
        ApiServer.need(!k.group || inGroup(k, user), "您不在该群中");
        long money = k.shares.remove(0);
        wallet(phone)[0] += money;
        k.takers.put(phone, new long[]{money, now()});
        JsonObject r = new JsonObject();
        r.addProperty("redPackStatus", 2);
        r.add("nickname", user.get("nickname"));
        r.add("redPackAuthor", server.users.get(k.sender).get("nickname"));
        r.addProperty("money", yuan(money));
        return r;
    }

    private JsonObject detail(Packet k, String phone) {
        JsonObject sender = server.users.get(k.sender);
        JsonObject r = new JsonObject();
        r.add("nickname", sender.get("nickname"));
        r.add("avatar", sender.get("headPic"));
        long[] mine = k.takers.get(phone);
        r.addProperty("accept_author_money", mine == null ? "" : yuan(mine[0]));
        r.addProperty("numPull", String.valueOf(k.takers.size()));
        r.addProperty("num", String.valueOf(k.takers.size() + k.shares.size()));
        r.addProperty("amount", yuan(k.total));
        r.addProperty("comment", k.comment);
        JsonArray list = new JsonArray();
        SimpleDateFormat fmt = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        for (Map.Entry<String, long[]> t : k.takers.entrySet()) {
            JsonObject taker = server.users.get(t.getKey());
            JsonObject a = new JsonObject();
            a.add("avatar", taker.get("headPic"));
            a.add("nickname", taker.get("nickname"));
            a.addProperty("date", fmt.format(new Date(t.getValue()[1])));
            a.addProperty("money", yuan(t.getValue()[0]));
            list.add(a);
        }
        r.add("acceptData", list);
        return r;
    }

    /**
     * Takes a pay order: scene 1 balance (taken at once), 2 WeChat Pay, 3 Alipay (unpaid until paid). sceneFrom 1 pays
     * an existing shop order (orderId), sceneFrom 2 a new order of the amount in "account" (a red packet).
     */
    private JsonObject paySign(String phone, Map<String, String> p) {
        String scene = p.getOrDefault("scene", "");
        String orderId;
        Order o;
        if ("1".equals(p.get("sceneFrom"))) {
            orderId = p.getOrDefault("orderId", "");
            o = orders.get(orderId);
            ApiServer.need(o != null && o.owner.equals(phone), "订单不存在");
            ApiServer.need(!o.paid, "订单已支付");
        } else {
            long amount = cents(p.getOrDefault("account", "0"));
            ApiServer.need(amount > 0, "请输入金额");
            orderId = "PO" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            o = new Order(phone, amount, null);
            orders.put(orderId, o);
        }
        o.seq = nextId.getAndIncrement();
        JsonObject r = new JsonObject();
        r.addProperty("orderId", orderId);
        if ("1".equals(scene)) {
            long[] w = wallet(phone);
            ApiServer.need(w[0] >= o.amount, "余额不足");
            w[0] -= o.amount;
            o.paid = true;
            return r;
        }
        ApiServer.need("2".equals(scene) || "3".equals(scene), "不支持的支付方式");
        String nonce = UUID.randomUUID().toString().replace("-", "");
        if ("2".equals(scene)) {
            // WeChat Pay's app payment takes the merchant's own app id and partner id, and a
            // prepay id that WeChat Pay's order API returns; in this stub the app id and the
            // partner id are fixed texts and the prepay id is only "wx" put before the order id.
            r.addProperty("appid", "YOUR_WECHAT_APP_ID");
            r.addProperty("partnerid", "stub-partner");
            r.addProperty("prepayid", "wx" + orderId);
            r.addProperty("packageValue", "Sign=WXPay");
            r.addProperty("noncestr", nonce);
            r.addProperty("timestamp", String.valueOf(now() / 1000));
            // WeChat Pay signs every one of these payment fields with the merchant's key, whereas
            // this stub's paySign is only an MD5 of the order id and the nonce.
            r.addProperty("paySign", ApiServer.Sign.md5(orderId + nonce));
        } else {
            // Alipay's app payment string carries the app id, the order content and the signing
            // method, all signed with the merchant's private key, whereas this stub's string holds
            // only the order id, the amount in yuan and an MD5 of the order id and the nonce.
            r.addProperty("paySign", "out_trade_no=" + orderId + "&total_amount=" + yuan(o.amount) + "&sign=" + ApiServer.Sign.md5(orderId + nonce));
        }
        return r;
    }

    private Packet packet(Map<String, String> p) {
        Packet k = packets.get(p.getOrDefault("redpackId", ""));
        ApiServer.need(k != null, "红包不存在");
        return k;
    }

    private long[] wallet(String phone) {
        return balances.computeIfAbsent(phone, k -> new long[1]);
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long cents(String yuan) {
        try {
            return new java.math.BigDecimal(yuan.trim()).movePointRight(2).longValueExact();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String yuan(long cents) {
        return java.math.BigDecimal.valueOf(cents, 2).toPlainString();
    }

    private static final class Packet {
        String id;
        String sender;
        boolean group;
        String to;
        long total;
        String comment;
        long sent;
        List<Long> shares;
        /** Phone → {cents, time}, in the order taken. */
        final Map<String, long[]> takers = new java.util.LinkedHashMap<>();
    }

    private static final class Order {
        final String owner;
        final long amount;
        final JsonArray list;
        boolean paid;
        boolean used;
        int seq;

        Order(String owner, long amount, JsonArray list) {
            this.owner = owner;
            this.amount = amount;
            this.list = list;
        }
    }

    // group chat

    /**
     * A group packet is for the members of the IM group it was sent to (the chat's "group#@!" + cloud group id, which
     * the contacts part keeps in step with the cloud's groups); a packet sent with no such group is open to anyone.
     */
    private static boolean inGroup(Packet k, JsonObject user) {
        List<String> members = com.brilelin.stub.im.ImServer.members(k.to);
        return members.isEmpty() || members.contains(user.get("userId").getAsString());
    }

    /** groupIdStr: the group's member count (groupId without the "group#@!" mark), as the IM service has it. */
    private static JsonObject groupIdStr(Map<String, String> p) {
        List<String> members = com.brilelin.stub.im.ImServer.members("group#@!" + p.getOrDefault("groupId", ""));
        ApiServer.need(!members.isEmpty(), "群不存在");
        JsonObject r = new JsonObject();
        r.addProperty("groupCount", String.valueOf(members.size()));
        return r;
    }
}
