package com.brilelin.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the app's servers (the shop API hosts api.example / www.shop.example and the image CDN
 * static.share-cdn.example), which can't be had here. It runs in-process on 127.0.0.1 and is reached as the
 * JVM's HTTP proxy, so the app's own URLs stay as they are. It answers with the app's envelope
 * {code, message, result}, checks privateSign as the app computes it, keeps users and tokens in memory
 * (seeded from stub-data.json) and serves a plain placeholder PNG for image URLs.
 */
public class ApiServer {

    public static final int OK = 10000;
    public static final int FAIL = 1001;
    public static final int TOKEN_OUT = 1999;

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();

    private ApiServer() throws IOException {
        InputStream in = ApiServer.class.getResourceAsStream("/stub-data.json");
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement u : data.getAsJsonArray("users")) {
            users.put(u.getAsJsonObject().get("phone").getAsString(), u.getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server and makes it the JVM's HTTP proxy, so every http:// request of the app reaches it. */
    public static ApiServer start() throws IOException {
        ApiServer s = new ApiServer();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(s.server.getAddress().getPort()));
        return s;
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    /** Logs a seeded user in directly and returns the token, as a finished login would. */
    public String loginToken(String phone) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, phone);
        return token;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.matches(".*\\.(png|jpg|jpeg|gif)$")) {
                send(ex, 200, "image/png", placeholderPng());
                return;
            }
            Map<String, String> p = params(ex);
            String sign = p.remove("privateSign");
            if (sign == null || !sign.equals(Sign.of(p))) {
                reply(ex, FAIL, "签名错误", null);
                return;
            }
            String api = path.substring(path.lastIndexOf('/') + 1);
            route(ex, api, p);
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void route(HttpExchange ex, String api, Map<String, String> p) throws IOException {
        JsonObject user = userOf(p.get("loginToken"));
        switch (api) {
            case "appUpdate":
                reply(ex, OK, "", data.get("update"));
                break;
            case "saleIndex": {
                JsonObject home = data.getAsJsonObject("home").deepCopy();
                if (user != null) {
                    home.add("userData", user);
                }
                reply(ex, OK, "", home);
                break;
            }
            case "getPopupAdList":
                reply(ex, OK, "", data.get("popup"));
                break;
            case "getGuideImg": {
                JsonObject r = new JsonObject();
                JsonArray imgs = data.getAsJsonObject("guides").getAsJsonArray(p.getOrDefault("guideId", ""));
                r.add("guideImgs", imgs == null ? new JsonArray() : imgs);
                reply(ex, OK, "", r);
                break;
            }
            case "userInfo":
                if (user == null) {
                    reply(ex, TOKEN_OUT, "登录已过期", null);
                } else {
                    JsonObject r = user.deepCopy();
                    r.remove("password");
                    r.addProperty("mobile", r.get("phone").getAsString());
                    r.addProperty("loginToken", p.get("loginToken"));
                    reply(ex, OK, "", r);
                }
                break;
            default:
                reply(ex, FAIL, "unknown api " + api, null);
        }
    }

    private JsonObject userOf(String token) {
        String phone = token == null ? null : tokens.get(token);
        return phone == null ? null : users.get(phone);
    }

    private void reply(HttpExchange ex, int code, String message, JsonElement result) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (result != null) {
            o.add("result", result);
        }
        send(ex, 200, "application/json;charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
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
        String body = bo.toString(StandardCharsets.UTF_8);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                int nameAt = part.indexOf("name=\"");
                int split = part.indexOf("\r\n\r\n");
                if (nameAt < 0 || split < 0 || part.substring(0, split).contains("filename=")) {
                    continue;
                }
                String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
                p.put(name, part.substring(split + 4, part.lastIndexOf("\r\n")));
            }
        } else {
            decode(body, p);
        }
        return p;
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

    private static byte[] placeholderPng() throws IOException {
        int w = 64, h = 32;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(new byte[]{(byte) 0x4A, (byte) 0x90, (byte) 0xE2});
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        byte[] buf = new byte[8192];
        int n = d.deflate(buf);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", java.util.Arrays.copyOf(buf, n));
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
