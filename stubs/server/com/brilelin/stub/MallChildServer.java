package com.brilelin.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for a store's sub-mall API (mallchild: the store hosts), which can't be had here; part of {@link ApiServer}.
 * Every store is a host (the `link` the app keeps, store.example by default) with its goods, bargains and group-buys
 * (seeded from mallchild.json); the national hosts the code names answer the bargain and group-buy lists of all stores
 * and the operation centres (the stores by name and region). The goods search covers every store (the national
 * search) or the one store asked for. The national mall's part (MallAllServer) lists these stores' goods, bargains
 * and group-buys. It keeps favourites and the member's profile and avatar.
 */
class MallChildServer implements ApiServer.Part {

    /** The national mall's own hosts: their requests belong to mallall's part. */
    private static final Set<String> NOT_STORES = Set.of("mall.example", "retail.example");
    private static final int PAGE = 10;

    private final ApiServer server;
    private final JsonObject data = ApiServer.seed("mallchild");
    private final JsonObject stores = data.getAsJsonObject("stores");
    /** The member's store profile (head_pic, nickname, birthday, sex, level, money, orders) by phone, made on first use. */
    private final Map<String, JsonObject> members = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> favourites = new ConcurrentHashMap<>();
    private final AtomicInteger uploads = new AtomicInteger();

    MallChildServer(ApiServer server) {
        this.server = server;
    }

    @Override
    public boolean handle(HttpExchange ex, String host, String path, Map<String, String> p) throws IOException {
        host = String.valueOf(host).replaceFirst(":\\d+$", "");
        if (NOT_STORES.contains(host)) {
            return false;
        }
        JsonObject user = server.userOf(p.get("loginToken"));
        JsonObject r = new JsonObject();
        switch (path.replaceFirst("^/", "")) {
            case "api/IndexChild/getIndexChildAdList": {
                JsonObject s = store(host);
                r.add("banners", s.get("banners"));
                r.add("navs", s.get("navs"));
                r.add("bargain", section("bargain", bargains(host)));
                r.add("pintuan", section("pintuan", groups(host)));
                JsonObject info = new JsonObject();
                info.add("store_name", s.get("name"));
                info.addProperty("store_logo", "http://static.share-cdn.example/store/" + host + ".png");
                r.add("store_info", info);
                break;
            }
            case "api/IndexChild/getProductList": {
                Set<String> fav = user == null ? Set.of() : favourites.getOrDefault(phone(user), Set.of());
                JsonArray list = new JsonArray();
                for (JsonElement g : store(host).getAsJsonArray("goods")) {
                    JsonObject item = goods(g.getAsJsonObject());
                    item.addProperty("is_facourit", fav.contains(item.get("goods_id").getAsString()) ? 1 : 0);
                    list.add(item);
                }
                page(r, "page_total", "goods_list", list, p.get("page"), PAGE);
                break;
            }
            case "api/memberfavorites/favorites_add": {
                String id = p.getOrDefault("goods_id", "");
                ApiServer.need(find(host, id) != null, "商品不存在");
                favourites.computeIfAbsent(phone(ApiServer.me(user)), k -> ConcurrentHashMap.newKeySet()).add(id);
                server.reply(ex, ApiServer.OK, "收藏成功", null);
                return true;
            }
            case "api/Index/search_key_list":
                r.add("list", store(host).get("hot"));
                break;
            case "api/Store/store_goods":
                storeGoods(r, p);
                break;
            case "api/Member/index":
                r = member(ApiServer.me(user));
                break;
            case "api/Index/UploadFileBase64": {
                ApiServer.me(user);
                byte[] img = Base64.getMimeDecoder().decode(p.getOrDefault("file_id", ""));
                ApiServer.need(img.length > 0, "请选择图片");
                r.addProperty("url", "http://" + host + "/upload/head-" + uploads.incrementAndGet() + ".jpg");
                break;
            }
            case "api/Member/edit_information": {
                JsonObject m = member(ApiServer.me(user));
                for (String[] k : new String[][]{{"headPic", "head_pic"}, {"nickname", "nickname"}, {"birthday", "birthday"}, {"sex", "sex"}}) {
                    if (p.containsKey(k[0])) {
                        m.addProperty(k[1], p.get(k[0]));
                    }
                }
                r = m;
                break;
            }
            case "api/bargain/bargainList":
                page(r, "totalPages", "list", bargains(host), p.get("currPage"), PAGE);
                break;
            case "api/pintuan/pinList":
                page(r, "totalPages", "list", groups(host), p.get("currPage"), PAGE);
                r.addProperty("totalRows", groups(host).size());
                break;
            case "api/Index/operateCoreList":
                centres(r, p);
                break;
            default:
                return false;
        }
        server.reply(ex, ApiServer.OK, "", r);
        return true;
    }

    private static String phone(JsonObject user) {
        return user.get("phone").getAsString();
    }

    /** The store at the host; a host the seed doesn't know is a store without goods yet. */
    private JsonObject store(String host) {
        if (!stores.has(host)) {
            JsonObject s = new JsonObject();
            s.addProperty("name", host);
            s.addProperty("scheme", "http");
            for (String k : new String[]{"hot", "banners", "navs", "goods", "bargains", "groups"}) {
                s.add(k, new JsonArray());
            }
            stores.add(host, s);
        }
        return stores.getAsJsonObject(host);
    }

    /** The stores a host answers for: itself, or all of them on a national host (one that is no store of the seed). */
    private List<String> hostsOf(String host) {
        return stores.has(host) ? List.of(host) : new ArrayList<>(stores.keySet());
    }

    private String url(String host) {
        return store(host).get("scheme").getAsString() + "://" + host;
    }

    private JsonObject goods(JsonObject g) {
        JsonObject o = new JsonObject();
        o.add("goods_id", g.get("id"));
        o.add("goods_name", g.get("name"));
        o.addProperty("goods_img_480", "http://static.share-cdn.example/goods/" + g.get("id").getAsString() + ".jpg");
        o.add("goods_price", g.get("price"));
        o.add("goods_marketprice", g.get("market"));
        o.add("market_price", g.get("market"));
        o.addProperty("goods_type", 1);
        return o;
    }

    private JsonObject find(String host, String id) {
        for (JsonElement g : store(host).getAsJsonArray("goods")) {
            if (g.getAsJsonObject().get("id").getAsString().equals(id)) {
                return g.getAsJsonObject();
            }
        }
        return null;
    }

    /** A bargain or group-buy item as the lists read it, on the goods of its store. */
    private JsonObject offer(String host, JsonObject o, String kind) {
        JsonObject g = find(host, o.get("goods").getAsString());
        JsonObject item = goods(g);
        item.add("title", g.get("name"));
        item.add("fake_success_num", o.get("joined"));
        item.add("goods_storage", o.get("storage"));
        item.addProperty("store_url", url(host));
        if (kind.equals("bargain")) {
            item.add("bargain_id", o.get("id"));
            item.add("bargain_ultimately_price", o.get("floor"));
            item.addProperty("goods_url", url(host) + "/mobile/#/child/bargainDetail?bargain_id=" + o.get("id").getAsString());
        } else {
            item.add("pintuan_id", o.get("id"));
            item.add("pintuan_price", o.get("price"));
            item.addProperty("goods_price", (int) Double.parseDouble(g.get("price").getAsString()));
            item.addProperty("goods_url", url(host) + "/mobile/#/child/pintuanDetail?pintuan_id=" + o.get("id").getAsString());
        }
        return item;
    }

    private JsonArray offers(String host, String key, String kind) {
        JsonArray list = new JsonArray();
        for (String h : hostsOf(host)) {
            for (JsonElement o : store(h).getAsJsonArray(key)) {
                list.add(offer(h, o.getAsJsonObject(), kind));
            }
        }
        return list;
    }

    JsonArray bargains(String host) {
        return offers(host, "bargains", "bargain");
    }

    JsonArray groups(String host) {
        return offers(host, "groups", "pintuan");
    }

    /** The home's bargain or group-buy card: its look (deploy) and its items. */
    private static JsonObject section(String kind, JsonArray list) {
        JsonObject deploy = new JsonObject();
        deploy.addProperty(kind + "_name", kind.equals("bargain") ? "砍价精选" : "爆款拼团");
        deploy.addProperty(kind + "_image", "http://static.share-cdn.example/store/" + kind + ".png");
        deploy.addProperty(kind + "_color", "#F73B37");
        deploy.addProperty("tag_color", "#FFFFFF");
        JsonObject s = new JsonObject();
        s.add("deploy", deploy);
        s.add("list", list);
        return s;
    }

    /** Puts one page (1-based) of the list into r, with the page count. */
    private static void page(JsonObject r, String totalKey, String listKey, JsonArray all, String pageParam, int size) {
        int page = Math.max(1, parse(pageParam, 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            list.add(all.get(i));
        }
        r.addProperty(totalKey, Math.max(1, (all.size() + size - 1) / size));
        r.add(listKey, list);
    }

    private static int parse(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** Every store's goods as the national mall lists them (with its goods class), each on its store's link and page. */
    JsonArray nationalGoods() {
        JsonArray all = new JsonArray();
        for (String host : stores.keySet()) {
            for (JsonElement e : store(host).getAsJsonArray("goods")) {
                JsonObject g = goods(e.getAsJsonObject());
                g.add("gc_id", e.getAsJsonObject().get("class"));
                g.addProperty("goods_state", 1);
                g.addProperty("domain", url(host) + "/");
                g.addProperty("goods_url", url(host) + "/mobile/#/child/goodsdetail?goods_id=" + g.get("goods_id").getAsString());
                all.add(g);
            }
        }
        return all;
    }

    /**
     * The goods whose name holds the keyword, of every store (shopType 0, the national search) or of the shopId store
     * (shopType 1), sorted by sort_key (1 as listed, 2 price, 3 sales, 6 new) and sort_order (1 up, 2 down).
     */
    private void storeGoods(JsonObject r, Map<String, String> p) {
        String keyword = p.getOrDefault("keyword", "");
        boolean oneShop = "1".equals(p.get("shopType"));
        List<JsonObject> found = new ArrayList<>();
        for (String host : stores.keySet()) {
            JsonElement id = store(host).get("id");
            if (oneShop && (id == null || !id.getAsString().equals(p.get("shopId")))) {
                continue;
            }
            for (JsonElement g : store(host).getAsJsonArray("goods")) {
                if (g.getAsJsonObject().get("name").getAsString().contains(keyword)) {
                    found.add(g.getAsJsonObject());
                }
            }
        }
        String key = p.getOrDefault("sort_key", "1");
        Comparator<JsonObject> by = key.equals("2") ? Comparator.comparingDouble(g -> g.get("price").getAsDouble())
                : key.equals("3") ? Comparator.comparingInt(g -> g.get("sales").getAsInt())
                : key.equals("6") ? Comparator.comparingInt(g -> g.get("added").getAsInt()) : null;
        if (by != null) {
            found.sort("2".equals(p.get("sort_order")) ? by.reversed() : by);
        }
        JsonArray list = new JsonArray();
        for (JsonObject g : found) {
            list.add(goods(g));
        }
        page(r, "page_total", "goods_list", list, p.get("page"), Math.max(1, parse(p.get("per_page"), 20)));
    }

    /** The operation centres: the stores whose name holds store_name, in the region given (province, city, district). */
    private void centres(JsonObject r, Map<String, String> p) {
        String[] want = {p.get("province"), null, p.get("city"), null, p.get("district"), null};
        String[] keys = {"province", "province_name", "city", "city_name", "district", "district_name"};
        JsonArray all = new JsonArray();
        for (String host : stores.keySet()) {
            JsonObject s = store(host);
            JsonArray region = s.getAsJsonArray("region");
            boolean in = region != null && s.get("name").getAsString().contains(p.getOrDefault("store_name", ""));
            for (int i = 0; in && i < want.length; i += 2) {
                in = want[i] == null || want[i].equals("0") || want[i].equals(region.get(i).getAsString());
            }
            if (!in) {
                continue;
            }
            for (int i = 0; i < want.length; i += 2) {
                if (want[i] != null && !want[i].equals("0")) {
                    r.add(keys[i], region.get(i));
                    r.add(keys[i + 1], region.get(i + 1));
                }
            }
            JsonObject c = new JsonObject();
            c.add("store_name", s.get("name"));
            c.add("bg_color", s.get("bg_color"));
            c.addProperty("store_logo", "http://static.share-cdn.example/store/" + host + ".png");
            c.addProperty("store_url", url(host));
            JsonArray goods = new JsonArray();
            for (JsonElement g : s.getAsJsonArray("goods")) {
                if (goods.size() < 3) {
                    JsonObject item = goods(g.getAsJsonObject());
                    item.addProperty("store_domain", url(host));
                    item.addProperty("goods_url", url(host) + "/mobile#/child/goodsdetail?goods_id=" + item.get("goods_id").getAsString());
                    goods.add(item);
                }
            }
            c.add("goods_list", goods);
            all.add(c);
        }
        page(r, "totalPages", "list", all, p.get("page"), PAGE);
    }

    /**
     * The member as the store's Member/index shows it: the account's name, phone and referrer, with the store profile
     * (a seeded member's, else an empty one).
     */
    private JsonObject member(JsonObject user) {
        return members.computeIfAbsent(phone(user), k -> {
            JsonObject seeded = data.getAsJsonObject("members").getAsJsonObject(k);
            JsonObject m = (seeded != null ? seeded : data.getAsJsonObject("member")).deepCopy();
            m.add("nickname", user.get("nickname"));
            m.add("mobile", user.get("phone"));
            m.add("head_pic", user.get("headPic"));
            m.add("first_leader_mobile", user.get("firstLeaderMobile"));
            return m;
        });
    }
}
