package com.brilelin.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the national mall's API (mallall: mall.example, retail.example), which can't be had here; part of
 * {@link ApiServer}. Its goods, bargains and group-buys are the stores' own (MallChildServer's), each on its store;
 * the goods with real paging and search by word and class. It keeps its look (banners, navs, the cards' colours,
 * goods classes, hot words; seeded from mallall.json), each user's favourites (the goods in their e-shop), each
 * member's mall account and store application, and the area list with its version. Requests that need a member and
 * carry no valid token get the app's token-expired code.
 */
public class MallAllServer implements ApiServer.Part {

    /** The running instance, for the operators' actions a test takes (one server runs at a time). */
    private static MallAllServer current;

    private final ApiServer server;
    private final JsonObject data = ApiServer.seed("mallall");
    /** Favourite goods ids by phone. */
    private final Map<String, Set<String>> favourites = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> members = new ConcurrentHashMap<>();

    MallAllServer(ApiServer server) {
        this.server = server;
        for (Map.Entry<String, JsonElement> m : data.getAsJsonObject("members").entrySet()) {
            members.put(m.getKey(), m.getValue().getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> f : data.getAsJsonObject("favourites").entrySet()) {
            Set<String> ids = ConcurrentHashMap.newKeySet();
            f.getValue().getAsJsonArray().forEach(id -> ids.add(id.getAsString()));
            favourites.put(f.getKey(), ids);
        }
        current = this;
    }

    /** The operators review a member's store application (0 none, 10 pending, 20 refused, 30 accepted). */
    public static void reviewApply(String phone, int state) {
        current.member(phone).addProperty("childstore_apply", state);
    }

    private JsonObject member(String phone) {
        return members.computeIfAbsent(phone, k -> data.getAsJsonObject("member").deepCopy());
    }

    @Override
    public boolean handle(HttpExchange ex, String host, String path, Map<String, String> p) throws IOException {
        if (host == null || !host.startsWith("mall.example") && !host.startsWith("retail.example")) {
            return false;
        }
        String token = p.getOrDefault("loginToken", ex.getRequestHeaders().getFirst("token"));
        JsonObject user = server.userOf(token);
        String phone = user == null ? "" : user.get("phone").getAsString();
        Set<String> mine = favourites.computeIfAbsent(phone, k -> ConcurrentHashMap.newKeySet());
        JsonObject r = new JsonObject();
        switch (path) {
            case "/api/Index/getIndexAdList":
                r.add("banners", data.get("banners"));
                r.add("navs", data.get("navs"));
                for (String k : new String[]{"bargain", "pintuan"}) {
                    JsonObject card = data.getAsJsonObject(k).deepCopy();
                    card.add("list", k.equals("bargain") ? stores().bargains(host) : stores().groups(host));
                    r.add(k, card);
                }
                break;
            case "/api/Index/getProductList":
                r = page(p, "", 0, mine);
                break;
            case "/api/Index/goods_list":
                r = page(p, p.getOrDefault("keyword", ""), Integer.parseInt(p.getOrDefault("gc_id", "0")), mine);
                break;
            case "/api/Index/getGoodsClass":
                r.add("list", data.get("classes"));
                break;
            case "/api/Index/search_key_list":
                r.add("list", data.get("hotWords"));
                break;
            case "/api/memberfavorites/favorites_add": {
                ApiServer.me(user);
                String id = p.getOrDefault("goods_id", "");
                ApiServer.need(goods(id) != null, "商品不存在");
                ApiServer.need(mine.add(id), "该商品已在e店中");
                server.reply(ex, ApiServer.OK, "已加入e店", null);
                return true;
            }
            case "/api/Member/index": {
                ApiServer.me(user);
                r = member(phone).deepCopy();
                r.add("nickname", user.get("nickname"));
                r.add("mobile", user.get("phone"));
                r.add("head_pic", user.get("headPic"));
                r.add("first_leader_mobile", user.get("firstLeaderMobile"));
                break;
            }
            case "/api/Member/myConsumePlatform": {
                ApiServer.me(user);
                JsonElement list = data.getAsJsonObject("consumePlatforms").get(phone);
                server.reply(ex, ApiServer.OK, "", list == null ? new JsonArray() : list);
                return true;
            }
            case "/api/Area/area_app":
                r.add("cityVersion", data.get("cityVersion"));
                r.add("area_list", data.get("areas"));
                break;
            default:
                return false;
        }
        server.reply(ex, ApiServer.OK, "", r);
        return true;
    }

    /** The stores, whose goods, bargains and group-buys the national mall shows. */
    private MallChildServer stores() {
        return server.part(MallChildServer.class);
    }

    private JsonObject goods(String id) {
        for (JsonElement g : stores().nationalGoods()) {
            if (g.getAsJsonObject().get("goods_id").getAsString().equals(id)) {
                return g.getAsJsonObject();
            }
        }
        return null;
    }

    /** One page of the goods whose name holds the word and (unless 0) of the class, favourites marked for the user. */
    private JsonObject page(Map<String, String> p, String word, int classId, Set<String> mine) {
        JsonArray all = new JsonArray();
        for (JsonElement e : stores().nationalGoods()) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("goods_name").getAsString().contains(word) && (classId == 0 || g.get("gc_id").getAsInt() == classId)) {
                all.add(g);
            }
        }
        int size = Integer.parseInt(p.getOrDefault("pagesize", data.get("pageSize").getAsString()));
        int page = Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            JsonObject g = all.get(i).getAsJsonObject().deepCopy();
            g.addProperty("is_facourit", mine.contains(g.get("goods_id").getAsString()) ? 1 : 0);
            list.add(g);
        }
        JsonObject r = new JsonObject();
        r.addProperty("total_page", (all.size() + size - 1) / size);
        r.addProperty("page_now", page);
        r.add("hot_products", list);
        return r;
    }
}
