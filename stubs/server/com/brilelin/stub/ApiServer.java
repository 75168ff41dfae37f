package com.brilelin.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Stand-in for the app's servers (the shop API hosts api.example / www.shop.example and the image CDN
 * static.share-cdn.example), which can't be had here. It runs in-process on 127.0.0.1 and is reached as the
 * JVM's HTTP and HTTPS proxy, so the app's own URLs stay as they are: a front on the proxy port relays plain
 * requests to it and answers CONNECT as the https host would, with TLS under a certificate for the app's https
 * hosts, made once per JVM, which the device trusts as a CA its user installed (see {@link #trustHosts()}).
 * It answers with the app's envelope
 * {code, message, result}, checks privateSign as the app computes it, keeps users and tokens in memory
 * (seeded from stub-data.json) and serves a plain placeholder PNG for image URLs. No SMS can be sent here:
 * the SMS and image codes it issues are kept in memory and read by tests through smsCodeOf / imgCodeOf; the
 * image code is also drawn in the PNG at its imgCodeUrl, so a person can read it.
 */
public class ApiServer implements TestRule {

    public static final int OK = 10000;
    public static final int FAIL = 1001;
    public static final int TOKEN_OUT = 1999;
    /** SMS login with a phone that has no account: LoginActivity then offers SetLoginPassword. */
    public static final int NOT_REG = 999;

    /** The app's https hosts (the names its code gives), which the stand-in's certificate covers. */
    private static final String[] HTTPS_HOSTS = {"www.app-host.example", "mall.example", "prod-server.example",
            "prod.example", "release-host.example", "release-server.example", "shop.example", "store.example",
            "www.cloud-portal.example", "www.cloudcard.example", "www.main-site.example", "www.portal.example"};
    private static SSLContext tls;

    private final HttpServer server;
    private final ServerSocket front;
    final JsonObject data;
    final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** The servers of the other parts, each in its own file; asked in turn before the shop and cloud APIs here. */
    final List<Part> parts;
    /** SMS codes by phone + "/" + scene (7 login, 1 register, 2 forgotten password), the last one by phone. */
    private final Map<String, String> sms = new ConcurrentHashMap<>();
    final Map<String, String> lastSms = new ConcurrentHashMap<>();
    final Map<String, String> imgCodes = new ConcurrentHashMap<>();
    /** Uploaded pictures by file name, served back at their URLs. */
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** Phones that passed an SMS login without an account, allowed to register without a code once. */
    private final Set<String> verified = ConcurrentHashMap.newKeySet();
    private final AtomicInteger nextUserId = new AtomicInteger(20001);
    private final Random random = new Random();
    private final Gson gson = new Gson();

    private ApiServer() throws IOException {
        InputStream in = ApiServer.class.getResourceAsStream("/stub-data.json");
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement u : data.getAsJsonArray("users")) {
            users.put(u.getAsJsonObject().get("phone").getAsString(), u.getAsJsonObject());
        }
        parts = List.of(new MallAllServer(this), new MallChildServer(this), new SocialServer(this),
                new ChatServer(this), new ContactsServer(this), new EventsServer(this));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        front = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (true) {
                Socket client = front.accept();
                daemon(() -> relay(client));
            }
        });
    }

    /**
     * Starts the server and makes it the JVM's HTTP and HTTPS proxy, so every request of the app reaches it. A test
     * holds it as a rule ({@code @Rule public final ApiServer server = ApiServer.start();}), which stops it when the test ends.
     */
    public static ApiServer start() {
        ApiServer s;
        try {
            s = new ApiServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(s.front.getLocalPort()));
        }
        return s;
    }

    @Override
    public Statement apply(Statement test, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                try {
                    test.evaluate();
                } finally {
                    stop();
                }
            }
        };
    }

    /** The part of that type, for a part that shows another's state. */
    <T> T part(Class<T> type) {
        for (Part part : parts) {
            if (type.isInstance(part)) {
                return type.cast(part);
            }
        }
        throw new IllegalStateException("no " + type.getSimpleName());
    }

    public void stop() {
        for (String scheme : new String[]{"http", "https"}) {
            System.clearProperty(scheme + ".proxyHost");
            System.clearProperty(scheme + ".proxyPort");
        }
        try {
            front.close();
        } catch (IOException ignored) {
            // already closed
        }
        server.stop(0);
    }

    /**
     * Makes the stand-in's key and certificate (once per JVM, with the JDK's keytool) and has the device trust
     * the certificate beside the usual CAs, as after its user installed it. Called by the host before the app
     * makes its first TLS connection.
     */
    public static synchronized SSLContext trustHosts() throws Exception {
        char[] pass = "changeit".toCharArray();
        String keys = System.getProperty("stub.tls.keys");
        if (keys == null) {
            File file = File.createTempFile("stub-tls", ".p12");
            file.delete();
            file.deleteOnExit();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-keystore", file.getPath(), "-storetype", "PKCS12", "-storepass", "changeit", "-alias", "host",
                    "-keyalg", "RSA", "-keysize", "2048", "-validity", "30", "-dname", "CN=ApiServer stand-in",
                    "-ext", "SAN=dns:" + String.join(",dns:", HTTPS_HOSTS)).inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            KeyStore trust = KeyStore.getInstance(new File(System.getProperty("java.home"), "lib/security/cacerts"), pass);
            trust.setCertificateEntry("stub-host", KeyStore.getInstance(file, pass).getCertificate("host"));
            File trustFile = File.createTempFile("stub-trust", ".ks");
            trustFile.deleteOnExit();
            try (OutputStream out = new FileOutputStream(trustFile)) {
                trust.store(out, pass);
            }
            System.setProperty("javax.net.ssl.trustStore", trustFile.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
            System.setProperty("javax.net.ssl.trustStoreType", trust.getType());
            System.setProperty("stub.tls.keys", keys = file.getPath());
        }
        if (tls == null) {
            KeyManagerFactory km = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            km.init(KeyStore.getInstance(new File(keys), pass), pass);
            // the JVM's first provider: Robolectric puts Conscrypt there, beside which the JDK's own TLS can't start
            tls = SSLContext.getInstance("TLS");
            tls.init(km.getKeyManagers(), null, null);
        }
        return tls;
    }

    /** One proxy connection: CONNECT is answered and its tunnel opened as the https host (TLS); others go as sent. */
    private void relay(Socket client) throws Exception {
        InputStream in = client.getInputStream();
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        for (int b, n = 0; n < 4 && (b = in.read()) >= 0; n = b == "\r\n".charAt(n % 2) ? n + 1 : b == '\r' ? 1 : 0) {
            head.write(b);
        }
        Socket inner = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort());
        Socket outer = client;
        if (head.toString("ISO-8859-1").startsWith("CONNECT ")) {
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            SSLSocket ssl = (SSLSocket) trustHosts().getSocketFactory().createSocket(client, null, client.getPort(), true);
            ssl.setUseClientMode(false);
            outer = ssl;
        } else {
            inner.getOutputStream().write(head.toByteArray());
        }
        Socket tunnel = outer;
        daemon(() -> pipe(tunnel, inner));
        pipe(inner, tunnel);
    }

    private static void pipe(Socket from, Socket to) throws IOException {
        try (Socket a = from; Socket b = to) {
            from.getInputStream().transferTo(to.getOutputStream());
        }
    }

    private interface Job {
        void run() throws Exception;
    }

    private static void daemon(Job job) {
        Thread t = new Thread(() -> {
            try {
                job.run();
            } catch (Exception ignored) {
                // the connection or the server closed
            }
        });
        t.setDaemon(true);
        t.start();
    }

    /** Logs a seeded user in directly and returns the token, as a finished login would. */
    public String loginToken(String phone) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, phone);
        return token;
    }

    /** Publishes a new app release, as its operators would: appUpdate then offers it to every version below. */
    public void publishUpdate(String newVersion, int forceUpdate) {
        data.getAsJsonObject("update").addProperty("newVersion", newVersion);
        data.getAsJsonObject("update").addProperty("forceUpdate", forceUpdate);
    }

    /** The last SMS code issued to the phone (what the user would read in the SMS), or null. */
    public String smsCodeOf(String phone) {
        return lastSms.get(phone);
    }

    /** The code drawn in the image of the session, or null. */
    public String imgCodeOf(String sessionId) {
        return imgCodes.get(sessionId);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.matches(".*\\.(png|jpg|jpeg|gif)$")) {
                String name = path.substring(path.lastIndexOf('/') + 1).replaceFirst("\\.\\w+$", "");
                byte[] up = path.contains("/upload/") ? uploads.get(path.substring(path.lastIndexOf('/') + 1)) : null;
                send(ex, 200, "image/png", up != null ? up : png(path.contains("/imgCode/") ? imgCodes.get(name) : null));
                return;
            }
            Map<String, String> p = params(ex);
            String sign = p.remove("privateSign");
            // A file part's signed value is the client's local path, which does not travel: such a request is
            // checked for the signature's presence only.
            boolean withFile = p.keySet().stream().anyMatch(k -> k.endsWith("#file"));
            boolean cloud = path.contains("/cloud/api/");
            if (sign == null || !withFile && !sign.equals(Sign.of(p))) {
                if (cloud) {
                    cloudReply(ex, FAIL, "签名错误", null);
                } else {
                    reply(ex, FAIL, "签名错误", null);
                }
                return;
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            for (Part part : parts) {
                if (part.handle(ex, host, path, p)) {
                    return;
                }
            }
            String api = path.substring(path.lastIndexOf('/') + 1);
            if (cloud) {
                cloud(ex, api, p);
            } else {
                route(ex, api, p);
            }
        } catch (Refused e) {
            reply(ex, e.code, e.getMessage(), null);
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void route(HttpExchange ex, String api, Map<String, String> p) throws IOException {
        String token = p.getOrDefault("loginToken", ex.getRequestHeaders().getFirst("token"));
        JsonObject user = userOf(token);
        String phone = p.getOrDefault("phone", "");
        String host = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        JsonObject r = new JsonObject();
        switch (api) {
            case "appUpdate":
                reply(ex, OK, "", data.get("update"));
                break;
            case "saleIndex": {
                JsonObject home = data.getAsJsonObject("home").deepCopy();
                if (user != null) {
                    home.add("userData", profile(user, token));
                }
                reply(ex, OK, "", home);
                break;
            }
            case "getPopupAdList":
                reply(ex, OK, "", data.get("popup"));
                break;
            case "getGuideImg": {
                JsonArray imgs = data.getAsJsonObject("guides").getAsJsonArray(p.getOrDefault("guideId", ""));
                r.add("guideImgs", imgs == null ? new JsonArray() : imgs);
                reply(ex, OK, "", r);
                break;
            }
            case "userInfo":
                reply(ex, OK, "", profile(me(user), token));
                break;
            case "userLogin":
                reply(ex, OK, "登录成功", login(p, phone));
                break;
            case "userReg":
                reply(ex, OK, "注册成功", register(p, phone));
                break;
            case "forgetPwd": {
                String pwd = p.getOrDefault("password", "");
                need(users.containsKey(phone), "该手机号未注册");
                need(pwd.length() >= 6 && pwd.length() <= 18, "密码长度为6-18位");
                need(pwd.equals(p.get("passwordConfirm")), "两次输入的密码不一致");
                takeSms(phone, "2", p.get("code"));
                users.get(phone).addProperty("password", pwd);
                reply(ex, OK, "密码已重置", null);
                break;
            }
            case "smsCode": {
                String scene = p.getOrDefault("scene", "");
                need(phone.matches("1\\d{10}"), "请输入正确的手机号");
                need(!"1".equals(scene) || !users.containsKey(phone), "该手机号已注册");
                need(!"2".equals(scene) || users.containsKey(phone), "该手机号未注册");
                if ("1".equals(scene) || p.containsKey("sessionId")) {
                    String img = imgCodes.get(p.getOrDefault("sessionId", ""));
                    need(img != null && img.equalsIgnoreCase(p.get("imgCode")), "图形验证码错误");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                sms.put(phone + "/" + scene, code);
                lastSms.put(phone, code);
                r.addProperty("smsTimeOut", 60);
                reply(ex, OK, "验证码已发送", r);
                break;
            }
            case "imgCode": {
                String sessionId = UUID.randomUUID().toString().replace("-", "");
                imgCodes.put(sessionId, String.format("%04d", random.nextInt(10000)));
                r.addProperty("sessionId", sessionId);
                r.addProperty("imgCodeUrl", host + "api/api/imgCode/" + sessionId + ".png");
                reply(ex, OK, "", r);
                break;
            }
            case "getUserRegAgreementUrl":
                r.add("url", data.get("agreementUrl"));
                reply(ex, OK, "", r);
                break;
            case "getBackground": {
                JsonElement bg = data.getAsJsonObject("backgrounds").get(p.getOrDefault("scene", ""));
                reply(ex, OK, "", bg == null ? r : bg);
                break;
            }
            case "newsTypeList":
                r.add("list", data.get("newsTypes"));
                reply(ex, OK, "", r);
                break;
            case "newsList": {
                JsonArray all = new JsonArray();
                for (JsonElement n : data.getAsJsonArray("news")) {
                    if (!p.containsKey("sortId") || p.get("sortId").equals(n.getAsJsonObject().get("sortId").getAsString())) {
                        all.add(n);
                    }
                }
                int page = Math.max(1, Integer.parseInt(p.getOrDefault("currPage", "1")));
                int size = Math.max(1, Integer.parseInt(p.getOrDefault("pageSize", "20")));
                JsonArray list = new JsonArray();
                for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                    list.add(all.get(i));
                }
                r.addProperty("totalPage", (all.size() + size - 1) / size);
                r.add("list", list);
                reply(ex, OK, "", r);
                break;
            }
            case "cityAreas":
                r.add("cityVersion", data.getAsJsonObject("update").get("cityVersion"));
                r.add("list", data.get("areas"));
                reply(ex, OK, "", r);
                break;
            case "shareCode": {
                JsonObject u = me(user);
                JsonArray cards = new JsonArray();
                for (JsonElement img : data.getAsJsonArray("shareCards")) {
                    JsonObject c = new JsonObject();
                    c.add("images", img);
                    c.addProperty("qrCodeUrl", host + "mobile/user/regForOther?invitePhone=" + u.get("phone").getAsString());
                    c.add("contact", u.get("nickname"));
                    c.add("inviteCode", u.get("userId"));
                    c.addProperty("wxAccount", u.has("paytypeWx") ? u.get("paytypeWx").getAsString() : "");
                    c.add("mobile", u.get("phone"));
                    cards.add(c);
                }
                reply(ex, OK, "", cards);
                break;
            }
            default:
                reply(ex, FAIL, "unknown api " + api, null);
        }
    }

    /** The cloud API (CloudHttpUtil, cloud/api/api/<name>): envelope {code, msg, data}, 1 ok, 999 token expired. */
    private void cloud(HttpExchange ex, String api, Map<String, String> p) throws IOException {
        String token = p.get("loginToken");
        JsonObject user = userOf(token);
        JsonObject r = new JsonObject();
        switch (api) {
            case "userInfo":
                if (user == null) {
                    cloudReply(ex, 999, "登录已过期", null);
                } else {
                    cloudReply(ex, 1, "", profile(user, token));
                }
                break;
            case "channelLogin": {
                // a shop user joins the cloud with the phone the shop app hands over
                JsonObject shopUser = users.get(String.valueOf(p.get("phone")));
                if (shopUser == null) {
                    cloudReply(ex, FAIL, "该手机号未注册", null);
                    break;
                }
                String cloudToken = loginToken(shopUser.get("phone").getAsString());
                JsonObject d = profile(shopUser, cloudToken);
                d.addProperty("userHeadImg", p.getOrDefault("avatar", ""));
                cloudReply(ex, 1, "登录成功", d);
                break;
            }
            case "loginIMConfig": {
                // the IM account is the cloud user's id: the IM stand-in imports it and signs for it
                if (user == null) {
                    cloudReply(ex, 999, "登录已过期", null);
                    break;
                }
                String account = user.get("userId").getAsString();
                r.addProperty("account", account);
                r.addProperty("sign", com.brilelin.stub.im.ImServer.account(account, user.get("nickname").getAsString(),
                        user.has("headPic") ? user.get("headPic").getAsString() : ""));
                r.addProperty("accountType", "36862");
                cloudReply(ex, 1, "", r);
                break;
            }
            case "uploadImg": {
                String file = p.get("image#file");
                if (file == null) {
                    cloudReply(ex, FAIL, "请选择图片", null);
                    break;
                }
                uploads.put(file, p.get("image#bytes").getBytes(StandardCharsets.ISO_8859_1));
                String host = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
                r.addProperty("absoluteUrl", host + "upload/" + file);
                r.addProperty("relativeUrl", "upload/" + file);
                cloudReply(ex, 1, "上传成功", r);
                break;
            }
            default:
                cloudReply(ex, FAIL, "unknown api " + api, null);
        }
    }

    void cloudReply(HttpExchange ex, int code, String msg, JsonElement data) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data);
        }
        send(ex, 200, "application/json;charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    /** loginType "2": phone + password; "1": phone + mobileCode (SMS scene 7), NOT_REG for a phone without account. */
    private JsonObject login(Map<String, String> p, String phone) {
        JsonObject u = users.get(phone);
        if ("1".equals(p.get("loginType"))) {
            takeSms(phone, "7", p.get("mobileCode"));
            if (u == null) {
                verified.add(phone);
                throw new Refused(NOT_REG, "该手机号尚未注册，请设置登录密码");
            }
        } else {
            need(u != null && u.get("password").getAsString().equals(p.get("password")), "手机号或密码错误");
        }
        return profile(u, loginToken(phone));
    }

    /** The register form (with passwordConfirm and the SMS code of scene 1), or SetLoginPassword after an SMS login. */
    private JsonObject register(Map<String, String> p, String phone) {
        String pwd = p.getOrDefault("password", "");
        JsonObject inviter = users.get(p.getOrDefault("invitePhone", ""));
        need(phone.matches("1\\d{10}"), "请输入正确的手机号");
        need(!users.containsKey(phone), "该手机号已注册");
        need(inviter != null, "推荐人不存在");
        need(pwd.length() >= 6 && pwd.length() <= 20, "密码长度为6-20位");
        if (p.containsKey("passwordConfirm")) {
            need(pwd.equals(p.get("passwordConfirm")), "两次输入的密码不一致");
            need(p.containsKey("nickname"), "请输入昵称");
            takeSms(phone, "1", p.get("code"));
        } else {
            need(verified.remove(phone), "请先验证手机号");
        }
        JsonObject u = data.getAsJsonObject("newUser").deepCopy();
        u.addProperty("phone", phone);
        u.addProperty("password", pwd);
        u.addProperty("userId", String.valueOf(nextUserId.getAndIncrement()));
        u.addProperty("nickname", "用户" + phone.substring(7));
        u.addProperty("firstLeaderMobile", inviter.get("phone").getAsString());
        for (String k : new String[]{"nickname", "paytypeWx", "paytypeZfb", "province", "city", "district"}) {
            if (p.containsKey(k)) {
                u.addProperty(k, p.get(k));
            }
        }
        inviter.addProperty("ztjNum", String.valueOf(inviter.get("ztjNum").getAsInt() + 1));
        users.put(phone, u);
        return profile(u, loginToken(phone));
    }

    /** Checks the SMS code issued to the phone for the scene and uses it up. */
    private void takeSms(String phone, String scene, String code) {
        need(code != null && code.equals(sms.get(phone + "/" + scene)), "短信验证码错误");
        sms.remove(phone + "/" + scene);
    }

    static void need(boolean ok, String message) {
        if (!ok) {
            throw new Refused(FAIL, message);
        }
    }

    static JsonObject me(JsonObject user) {
        if (user == null) {
            throw new Refused(TOKEN_OUT, "登录已过期");
        }
        return user;
    }

    /** The user as the app reads it (UserInfoBean, and SoldIndexUserBean's names), without the password. */
    static JsonObject profile(JsonObject u, String token) {
        JsonObject r = u.deepCopy();
        r.remove("password");
        r.add("mobile", u.get("phone"));
        r.add("nickName", u.get("nickname"));
        r.add("directUserMobile", u.get("firstLeaderMobile"));
        r.addProperty("loginToken", token);
        return r;
    }

    JsonObject userOf(String token) {
        String phone = token == null ? null : tokens.get(token);
        return phone == null ? null : users.get(phone);
    }

    void reply(HttpExchange ex, int code, String message, JsonElement result) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (result != null) {
            o.add("result", result);
        }
        send(ex, 200, "application/json;charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Query and url-encoded form parameters (multipart text fields too). */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new TreeMap<>();
        decode(ex.getRequestURI().getRawQuery(), p);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ex.getRequestBody().transferTo(bo);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        // a multipart body one char a byte (its files' bytes kept); its texts are turned back from UTF-8
        String body = bo.toString(type.startsWith("multipart/") ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8);
        if (type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                int nameAt = part.indexOf("name=\"");
                int split = part.indexOf("\r\n\r\n");
                if (nameAt < 0 || split < 0) {
                    continue;
                }
                String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
                int fileAt = part.substring(0, split).indexOf("filename=\"");
                if (fileAt >= 0) {
                    // a file part: its name as sent, under "<field>#file"
                    p.put(name + "#file", utf8(part.substring(fileAt + 10, part.indexOf('"', fileAt + 10))));
                    p.put(name + "#bytes", part.substring(split + 4, part.lastIndexOf("\r\n")));
                } else {
                    p.put(name, utf8(part.substring(split + 4, part.lastIndexOf("\r\n"))));
                }
            }
        } else {
            decode(body, p);
        }
        return p;
    }

    private static String utf8(String bytes) {
        return new String(bytes.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    private static void decode(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                p.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** 3x5 digit glyphs, one bit per pixel, rows from the top. */
    private static final int[] DIGITS = {0x7B6F, 0x2C97, 0x73E7, 0x73CF, 0x5BC9, 0x79CF, 0x79EF, 0x7249, 0x7BEF, 0x7BCF};

    /** A plain blue placeholder, or (with a code) the code's digits in dark on light, 6 px per glyph pixel. */
    static byte[] png(String code) throws IOException {
        int w = code == null ? 64 : 16 + code.length() * 24, h = code == null ? 32 : 46;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    int col = (x - 8) % 24 / 6, row = (y - 8) / 6, i = (x - 8) / 24;
                    boolean ink = code != null && x >= 8 && y >= 8 && i < code.length() && col < 3 && row < 5
                            && (DIGITS[code.charAt(i) - '0'] >> (14 - row * 3 - col) & 1) == 1;
                    z.write(code == null ? new byte[]{0x4A, (byte) 0x90, (byte) 0xE2}
                            : ink ? new byte[]{0x22, 0x33, 0x55} : new byte[]{(byte) 0xEE, (byte) 0xF2, (byte) 0xF8});
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", raw.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(java.nio.ByteBuffer.allocate(4).putInt(body.length).array());
        out.write(t);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** Seed data of a part: stubs/server-data/<name>.json. */
    static JsonObject seed(String name) {
        InputStream in = ApiServer.class.getResourceAsStream("/" + name + ".json");
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The server of one part of the app, in its own file. */
    interface Part {
        /** Answers the request and returns true; returns false for a request that is not its own. */
        boolean handle(HttpExchange ex, String host, String path, Map<String, String> p) throws IOException;
    }

    /** A request the server turns down: answered with its code and message. */
    static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The request signature, computed as the app's EncryptUtil does. */
    static final class Sign {
        static String of(Map<String, String> params) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
            return md5(sb.toString());
        }

        static String md5(String s) {
            try {
                byte[] b = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
                StringBuilder hex = new StringBuilder();
                for (byte x : b) {
                    hex.append(String.format("%02X", x));
                }
                return hex.toString();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
