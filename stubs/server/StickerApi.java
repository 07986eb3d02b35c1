// Helper of the server stand-in: the sticker store, emoji keyboard and GIF services
// (com.valnezo.*, com.ixdetec.*), answering {"status":0,"data"|"data_list"} from the small data
// set stickers.json beside this file: the remote config, categories, packages with their emojis,
// GIFs (some with a promotion: a web page or video ad, and the time it runs), whose images are
// placeholders under /static/sticker/. Package zips (title_keyboard_icon.png,
// THUMB_<guid>.png and IMAGE_<guid>.gif at the root, the layout of the emoji cache folder) are
// built at start. Open ids, collections, usage counts, searches and events are kept in memory;
// access tokens are issued but not checked (a token the client kept from an earlier run stays
// usable).
// Paths are matched after their service prefix (/api/v1, /api or /private/v2).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class StickerApi {
    /** Where the images are served (StrangerChatServer answers Images.forName of this path). */
    private static final String STATIC = "/static/sticker/";

    private final String images;
    private final JsonArray categories;
    private final JsonObject config;
    private final JsonObject promotions;
    private final Map<String, JsonObject> packages = new LinkedHashMap<>();
    private final Map<String, JsonObject> emojis = new LinkedHashMap<>();
    private final Map<String, JsonObject> gifs = new LinkedHashMap<>();
    private final Map<String, byte[]> zips = new HashMap<>();
    private final Map<String, String> openIds = new HashMap<>();
    private final Map<String, LinkedList<JsonObject>> collections = new HashMap<>();
    private final Map<String, Integer> uses = new HashMap<>();
    private final Map<String, Integer> searches = new LinkedHashMap<>();
    private final List<JsonElement> events = new ArrayList<>();

    StickerApi(String base) throws IOException {
        images = base + STATIC;
        JsonObject data;
        try (InputStream in = open()) {
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        categories = data.getAsJsonArray("categories");
        config = data.getAsJsonObject("config");
        promotions = data.getAsJsonObject("promotions");
        for (JsonElement e : data.getAsJsonArray("packages")) {
            JsonObject pkg = e.getAsJsonObject();
            String guid = pkg.get("guid").getAsString();
            pkg.addProperty("cover", images + guid + "_cover.png");
            pkg.addProperty("chat_icon", images + guid + "_icon.png");
            pkg.addProperty("banner", images + guid + "_banner.png");
            pkg.addProperty("recommend_pic", images + guid + "_cover.png");
            pkg.addProperty("create_time", "2020-01-01");
            pkg.addProperty("is_emoji", false);
            pkg.addProperty("promotion", 0);
            JsonObject author = new JsonObject();
            author.addProperty("guid", "author-" + guid);
            author.addProperty("name", pkg.get("author").getAsString());
            author.addProperty("icon", images + guid + "_author.png");
            author.addProperty("description", pkg.get("intro").getAsString());
            pkg.add("author_info", author);
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(zip)) {
                put(out, "title_keyboard_icon.png", Images.forName(STATIC + guid + "_icon.png"));
                for (JsonElement m : pkg.getAsJsonArray("emojis")) {
                    JsonObject emoji = m.getAsJsonObject();
                    String id = emoji.get("guid").getAsString();
                    emoji.addProperty("package_id", guid);
                    emoji.addProperty("thumb", images + id + "_thumb.png");
                    emoji.addProperty("main", images + id + ".gif");
                    emoji.addProperty("is_emoji", false);
                    emoji.addProperty("width", 64);
                    emoji.addProperty("height", 64);
                    emojis.put(emoji.get("code").getAsString(), emoji);
                    put(out, "THUMB_" + id + ".png", Images.forName(STATIC + id + "_thumb.png"));
                    put(out, "IMAGE_" + id + ".gif", Images.forName(STATIC + id + ".gif"));
                }
            }
            zips.put(guid, zip.toByteArray());
            packages.put(guid, pkg);
        }
        for (JsonElement e : data.getAsJsonArray("gifs")) {
            JsonObject gif = e.getAsJsonObject();
            String guid = gif.get("guid").getAsString();
            gif.addProperty("thumb", images + guid + "_thumb.png");
            gif.addProperty("gif_thumb", images + guid + "_thumb.gif");
            gif.addProperty("main", images + guid + ".gif");
            gif.addProperty("width", 64);
            gif.addProperty("height", 64);
            gif.addProperty("md5", md5(Images.forName(STATIC + guid + ".gif")));
            gif.addProperty("is_animated", "1");
            gifs.put(guid, gif);
        }
    }

    private static InputStream open() throws IOException {
        InputStream in = StickerApi.class.getResourceAsStream("stickers.json");
        return in != null ? in : Files.newInputStream(Paths.get("stubs", "server", "stickers.json"));
    }

    private static void put(ZipOutputStream out, String name, byte[] data) throws IOException {
        out.putNextEntry(new ZipEntry(name));
        out.write(data);
        out.closeEntry();
    }

    /** Answers one request (a zip for *.zip), or null when no such service path exists. */
    byte[] handle(String path, Map<String, String> p, byte[] body) throws IOException {
        if (path.endsWith(".zip")) {
            return zips.get(path.substring(path.lastIndexOf('/') + 1, path.length() - 4));
        }
        String route = path;
        for (String prefix : new String[]{"/api/v1", "/api", "/private/v2"}) {
            if (route.startsWith(prefix + "/")) {
                route = route.substring(prefix.length());
                break;
            }
        }
        String user = p.containsKey("third_key") ? p.get("third_key")
                : openIds.containsKey(p.get("openid")) ? openIds.get(p.get("openid")) : String.valueOf(p.get("openid"));
        JsonObject json = body.length > 0 && body[0] == '{' ? new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject() : null;
        switch (route) {
            case "/token": {
                if (empty(p.get("appid")) || empty(p.get("secret"))) {
                    return answer(40001, "invalid appid or secret", null, null);
                }
                String t = UUID.randomUUID().toString().replace("-", "");
                JsonObject data = new JsonObject();
                data.addProperty("access_token", t);
                data.addProperty("expires_in", 7200);
                return answer(0, "ok", data, null);
            }
            case "/user/auth": {
                String who = p.containsKey("third_key") ? p.get("third_key") : p.get("device_no");
                if (empty(p.get("app_id")) || empty(who)) {
                    return answer(40001, "app_id and user required", null, null);
                }
                String openid = md5((p.get("app_id") + ":" + who).getBytes(StandardCharsets.UTF_8));
                openIds.put(openid, who);
                JsonObject data = new JsonObject();
                data.addProperty("openid", openid);
                return answer(0, "ok", data, null);
            }
            case "/category": {
                JsonArray list = new JsonArray();
                for (JsonElement c : categories) {
                    list.add(category(c.getAsJsonObject()));
                }
                return answer(0, "ok", null, list);
            }
            case "/category/code/recommend$preloads": {
                JsonObject recommend = new JsonObject(), preloads = new JsonObject();
                recommend.addProperty("guid", "recommend");
                recommend.addProperty("name", "推荐");
                recommend.addProperty("type", "recommend");
                recommend.add("packages", byUse(packages.values()));
                preloads.addProperty("guid", "preloads");
                preloads.addProperty("name", "预载");
                preloads.addProperty("type", "preloads");
                preloads.add("packages", new JsonArray());
                JsonArray list = new JsonArray();
                list.add(recommend);
                list.add(preloads);
                return answer(0, "ok", null, list);
            }
            case "/checkpackage/new": {
                JsonObject data = new JsonObject();
                String newest = null;
                for (String guid : packages.keySet()) {
                    newest = guid;
                }
                data.addProperty("guid", newest);
                data.addProperty("count", packages.size());
                return answer(0, "ok", data, null);
            }
            case "/emoji/codes": {
                JsonArray list = new JsonArray();
                for (JsonElement code : json == null ? new JsonArray() : json.getAsJsonArray("codes")) {
                    if (emojis.containsKey(code.getAsString())) {
                        list.add(emojis.get(code.getAsString()));
                    }
                }
                return answer(0, "ok", null, list);
            }
            case "/callback/emojis": {
                for (JsonElement u : json == null ? new JsonArray() : json.getAsJsonArray("usages")) {
                    count(uses, u.getAsJsonObject().has("package_id") ? u.getAsJsonObject().get("package_id").getAsString() : "", 1);
                    count(uses, u.getAsJsonObject().get("emoji_id").getAsString(), 1);
                }
                return answer(0, "ok", new JsonPrimitive("ok"), null);
            }
            case "/callback/events":
            case "/event/callback":
                events.add(json == null ? new JsonPrimitive(new String(body, StandardCharsets.UTF_8)) : json);
                return answer(0, "ok", null, null);
            case "/user/collect/add": {
                JsonObject item = "gif".equals(p.get("emoji_type")) ? gifs.get(p.get("emoji_data")) : emojis.get(p.get("emoji_data"));
                if (item == null) {
                    return answer(404, "no such emoji", null, null);
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("emoji_type", "gif".equals(p.get("emoji_type")) ? "gif" : "emoji");
                entry.add("emoji", item);
                collection(user).remove(entry);
                collection(user).addFirst(entry);
                count(uses, p.get("emoji_data"), 1);
                return answer(0, "ok", entry, null);
            }
            case "/user/collect/list": {
                JsonArray list = new JsonArray();
                for (JsonObject entry : collection(user)) {
                    list.add(entry);
                }
                return answer(0, "ok", list, null);
            }
            case "/user/collect/top":
            case "/user/collect/del": {
                LinkedList<JsonObject> mine = collection(user);
                List<JsonObject> moved = new ArrayList<>();
                for (JsonElement code : json == null ? new JsonArray() : json.getAsJsonArray("codes")) {
                    for (JsonObject entry : new ArrayList<>(mine)) {
                        JsonObject emoji = entry.getAsJsonObject("emoji");
                        String id = entry.get("emoji_type").getAsString().equals("gif") ? emoji.get("guid").getAsString() : emoji.get("code").getAsString();
                        if (id.equals(code.getAsString()) && mine.remove(entry)) {
                            moved.add(entry);
                        }
                    }
                }
                if (route.endsWith("top")) {
                    mine.addAll(0, moved);
                    return answer(0, "ok", null, null);
                }
                return answer(0, "ok", new JsonPrimitive(true), null);
            }
            case "/gifs/search":
            case "/gifs/search/promotion": {
                String q = p.containsKey("q") ? p.get("q").trim().toLowerCase(Locale.ROOT) : "";
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject gif : gifs.values()) {
                    if (!q.isEmpty() && gif.get("text").getAsString().toLowerCase(Locale.ROOT).contains(q)) {
                        found.add(gif);
                    }
                }
                if (!q.isEmpty()) {
                    count(searches, q, 1);
                }
                return page(found, p);
            }
            case "/gifs/trending":
            case "/gifs/trending/promotion": {
                List<JsonObject> all = new ArrayList<>(gifs.values());
                all.sort((a, b) -> uses(b.get("guid").getAsString()) - uses(a.get("guid").getAsString()));
                return page(all, p);
            }
            case "/hot/keyword": {
                List<Map.Entry<String, Integer>> sorted = new ArrayList<>(searches.entrySet());
                sorted.sort((a, b) -> b.getValue() - a.getValue());
                JsonArray words = new JsonArray();
                for (Map.Entry<String, Integer> e : sorted) {
                    words.add(e.getKey());
                }
                for (JsonObject gif : gifs.values()) {
                    String word = gif.get("text").getAsString().split(" ")[0];
                    if (words.size() < 10 && !words.contains(new JsonPrimitive(word))) {
                        words.add(word);
                    }
                }
                return answer(0, "ok", words, null);
            }
            case "/promotion/config":
                return answer(0, "ok", config, null);
            case "/whitelist/check": {
                JsonObject data = new JsonObject();
                data.addProperty("version", Math.max(0, num(p.get("version"), 0)));
                data.addProperty("reset", false);
                data.add("list", new JsonArray());
                return answer(0, "ok", data, null);
            }
            case "/new/promotion/codes": {
                String code = json.getAsJsonArray("codes").get(0).getAsJsonObject().get("code").getAsString();
                return answer(0, "ok", promotions.has(code) ? promotions.get(code) : new JsonObject(), null);
            }
            case "/emoji/promotion/emo/codes": {
                JsonArray list = new JsonArray();
                for (JsonElement code : json.getAsJsonArray("codes")) {
                    if (promotions.has(code.getAsString())) {
                        JsonObject detail = promotions.getAsJsonObject(code.getAsString()).deepCopy();
                        detail.addProperty("code", code.getAsString());
                        list.add(detail);
                    }
                }
                return answer(0, "ok", list, null);
            }
            default:
                break;
        }
        String id = route.substring(route.lastIndexOf('/') + 1);
        if (route.startsWith("/package/batch/")) {
            JsonArray list = new JsonArray();
            for (String guid : id.split(",")) {
                if (packages.containsKey(guid)) {
                    list.add(packages.get(guid));
                }
            }
            return answer(0, "ok", null, list);
        }
        if (route.startsWith("/package/")) {
            return packages.containsKey(id) ? answer(0, "ok", packages.get(id), null) : answer(404, "no such package", null, null);
        }
        if (route.startsWith("/emoji/code/")) {
            return emojis.containsKey(id) ? answer(0, "ok", emojis.get(id), null) : answer(404, "no such emoji", null, null);
        }
        if (route.startsWith("/ad_banner/")) {
            JsonObject data = new JsonObject();
            data.add("packages", byUse(packages.values()));
            return answer(0, "ok", data, null);
        }
        if (route.startsWith("/callback/package/") && packages.containsKey(id)) {
            count(uses, id, 1);
            return answer(0, "ok", new JsonPrimitive(String.valueOf(p.get("action"))), null);
        }
        return null;
    }

    private JsonObject category(JsonObject c) {
        JsonObject out = new JsonObject();
        out.add("guid", c.get("guid"));
        out.add("name", c.get("name"));
        out.add("type", c.get("type"));
        JsonArray list = new JsonArray();
        for (JsonElement guid : c.getAsJsonArray("packages")) {
            list.add(packages.get(guid.getAsString()));
        }
        out.add("packages", list);
        return out;
    }

    /** Packages, most used first. */
    private JsonArray byUse(Iterable<JsonObject> all) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject pkg : all) {
            list.add(pkg);
        }
        list.sort((a, b) -> uses(b.get("guid").getAsString()) - uses(a.get("guid").getAsString()));
        JsonArray out = new JsonArray();
        for (JsonObject pkg : list) {
            out.add(pkg);
        }
        return out;
    }

    private int uses(String id) {
        return uses.containsKey(id) ? uses.get(id) : 0;
    }

    private static void count(Map<String, Integer> map, String key, int n) {
        map.put(key, (map.containsKey(key) ? map.get(key) : 0) + n);
    }

    private LinkedList<JsonObject> collection(String user) {
        LinkedList<JsonObject> list = collections.get(user);
        if (list == null) {
            list = new LinkedList<>();
            collections.put(user, list);
        }
        return list;
    }

    private static byte[] page(List<JsonObject> all, Map<String, String> p) {
        int size = Math.max(1, num(p.get("size"), 20)), page = Math.max(1, num(p.get("p"), 1));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
            data.add(all.get(i));
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", 0);
        out.addProperty("msg", "ok");
        out.add("data", data);
        JsonObject pagination = new JsonObject();
        pagination.addProperty("p", page);
        pagination.addProperty("size", size);
        pagination.addProperty("total", all.size());
        out.add("pagination", pagination);
        return out.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static int num(String v, int def) {
        try {
            return Integer.parseInt(v.trim());
        } catch (Exception e) {
            return def;
        }
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    private static byte[] answer(int status, String msg, JsonElement data, JsonArray dataList) {
        JsonObject out = new JsonObject();
        out.addProperty("status", status);
        out.addProperty("msg", msg);
        if (data != null) {
            out.add("data", data);
        }
        if (dataList != null) {
            out.add("data_list", dataList);
        }
        return out.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
