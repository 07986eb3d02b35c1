// Helper of the server stand-in: the app's own endpoints (Constant's /v1/<area>/<name>), each
// answering {"status","msg","data"} in the shape its model reads, from state kept in memory:
// SMS codes, users and tokens, profiles and photos, likes, blocks, visitors, friends, posts,
// dating broadcasts, gifts, coins and wallet records, voice-link settings, orders and the hall.
// Prices, gifts, VIP plans and tags are this server's own catalogue, set up below.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class AppApi {
    private static final long DAY = 86_400_000L;
    /** Profiles a user who is neither VIP nor a woman may open a day. */
    private static final int DAILY_VIEWS = 10;
    /** Paid items a VIP may take free a day. */
    private static final int VIP_LOOKS = 10;
    /** Silver in the new user's gift, theirs to take for a day after registering. */
    private static final int NEW_GIFT_SILVER = 100;
    /** Silver a coloured hall message costs; coins pinning a hall message costs while none is pinned. */
    private static final int HALL_COLOR_SILVER = 100, HALL_TOP_ICON = 10;
    /** The price list: coin plans {coins, yuan} (plan id = place + 1), VIP plans {months, yuan, coins given}. */
    private static final int[][] COIN_PLANS = {{60, 6}, {300, 30}, {800, 78}, {1300, 128}, {2000, 198}};
    private static final int[][] VIP_PLANS = {{1, 30, 10}, {3, 78, 30}, {6, 138, 60}, {12, 238, 120}}, BLACK_VIP_PLANS = {{12, 998, 120}};
    private static final String[] PROFILE = {"headImg", "nickname", "sex", "dateArea", "career", "introduction", "weixin",
            "qq", "feeling", "style", "datingCondition", "datingContent", "city", "car", "house", "cup", "bust", "haunt",
            "tag", "characterTags", "talkTag", "age", "height", "weight", "shelter", "perfect", "privacy", "lng", "lat"};
    private static final String[] NUMBERS = {"age", "height", "weight", "shelter", "perfect", "privacy", "lng", "lat"};

    /** Endpoints acting for the calling user (param uid); a call to one also counts that user as online. */
    private static final Set<String> NEEDS_USER = new HashSet<>(Arrays.asList(
            "addWomemTalkCount", "blackHole", "changeHoleStatus", "chatMe", "checkChatMoney", "checkCreate", "commitTask",
            "checkFriend", "checkGjBroad", "checkIsLike", "checkViewCount", "checkWomenTalkCount", "checkchatCount",
            "closeChat", "createAndUpdate", "getIconByUid", "getIncome", "getInviteCode", "getRegistedGift",
            "getTask", "getVipRestTimes", "getWalletInfo", "hallConfig", "hallSendMsg", "holeRestCount", "queryGift",
            "queryHall", "queryMyTalk", "queryRestCount", "updateAddress", "updateDonghua", "updateInfo",
            "useHoleCount"));

    private final String base;
    private final long createdAt = System.currentTimeMillis();
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final List<JsonObject> posts = new ArrayList<>();
    private final List<JsonObject> broadcasts = new ArrayList<>();
    private final List<JsonObject> friendRecords = new ArrayList<>();
    private final List<JsonObject> callRecords = new ArrayList<>();
    private final List<JsonObject> giftLog = new ArrayList<>();
    /** The size giftLog had at each device's (imei's) last queryBroadCast. */
    private final Map<String, Integer> broadcastFetched = new HashMap<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private final List<JsonObject> events = new ArrayList<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** Chat videos as addVideo registered them, by id; only these are sold. */
    private final Map<String, JsonObject> videos = new HashMap<>();
    private final Map<String, Double> callCharges = new HashMap<>();
    private final Set<String> inCall = new LinkedHashSet<>();
    private final List<JsonObject> gifts = new ArrayList<>();
    private JsonObject hallTop, release, startImage;
    private boolean audioSwitch;
    private String imUser;
    private int nextUid = 10001, nextId = 1;
    /** The concierge (管家): a staff account every user's details name as gjaccount; not listed among the members. */
    private final User concierge = new User(String.valueOf(nextUid++));
    private Map<String, String> p;

    AppApi(String base) {
        this.base = base;
        concierge.p.addProperty("nickname", "管家");
        concierge.p.addProperty("headImg", base + "/static/guanjia.png");
        users.put(concierge.uid, concierge);
        TIMManager.getInstance().remember(new TIMUserProfile(concierge.uid, "管家", base + "/static/guanjia.png"));
        gift("玫瑰", "free", "", 0);
        gift("棒棒糖", "silver", "", 100);
        gift("爱心", "icon", "", 10);
        gift("跑车", "icon", "", 520);
        gift("魔法棒", "icon", "magic", 30);
        startImage("", "");
    }

    /** One user: its profile as UserInfoEntity names it, and what the server keeps beside it. */
    private static final class User {
        final String uid;
        final JsonObject p = new JsonObject();
        boolean registered, banned, chatMe, paid, newGiftTaken, certified;
        String phone = "", openid = "", password = "", token, vipType = "", inviteCode, zfbcount, zfbname;
        String talk = "";
        int talkStatus, mikeStatus, blackhole, silver, womenTalk;
        double icon, money;
        long vipUntil, lastSeen, createtime;
        JsonObject mike;
        final Set<String> likes = new LinkedHashSet<>(), blocks = new LinkedHashSet<>(), friends = new LinkedHashSet<>();
        final Set<String> chatted = new LinkedHashSet<>(), bought = new LinkedHashSet<>(), animated = new LinkedHashSet<>();
        final List<String> visitors = new ArrayList<>();
        final List<JsonObject> photos = new ArrayList<>(), records = new ArrayList<>(), scores = new ArrayList<>();
        final Map<String, Integer> daily = new HashMap<>(), backpack = new LinkedHashMap<>(), estimates = new LinkedHashMap<>();
        final Set<String> estimatedBy = new LinkedHashSet<>(), signDays = new LinkedHashSet<>();

        User(String uid) {
            this.uid = uid;
            p.addProperty("shelter", 1); // 1 visible, 0 hidden (OnLineBaseAdapter); a user starts visible
        }

        boolean vip() {
            return vipUntil > System.currentTimeMillis();
        }

        /** 0 not a VIP, 1 a VIP, 2 a black-gold VIP, as the hall reads a user's vip. */
        int vipLevel() {
            return !vip() ? 0 : vipType.equals("blackGlod") ? 2 : 1;
        }

        int count(String name) {
            Integer n = daily.get(today() + name);
            return n == null ? 0 : n;
        }

        void bump(String name) {
            daily.put(today() + name, count(name) + 1);
        }
    }

    synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    synchronized String lastOrder(String uid) {
        String last = null;
        for (JsonObject o : orders.values()) {
            if (o.get("uid").getAsString().equals(uid)) {
                last = o.get("id").getAsString();
            }
        }
        return last;
    }

    synchronized void release(int versionCode, String versionName, String tip, boolean compel) {
        release = new JsonObject();
        release.addProperty("versionCode", versionCode);
        release.addProperty("versionname", versionName);
        release.addProperty("tip", tip);
        release.addProperty("compel", compel ? 1 : 0);
        release.addProperty("loadurl", base + "/static/strangerchat-" + versionName + ".apk");
    }

    synchronized void startImage(String img, String url) {
        startImage = new JsonObject();
        startImage.addProperty("img", img);
        startImage.addProperty("url", url);
    }

    synchronized void audioSwitch(boolean on) {
        audioSwitch = on;
    }

    synchronized boolean markPaid(String id) {
        JsonObject o = orders.get(id);
        User u = o == null ? null : users.get(o.get("uid").getAsString());
        if (u == null || o.get("paid").getAsBoolean()) {
            return false;
        }
        o.addProperty("paid", true);
        u.paid = true;
        String type = str(o, "type");
        if (type.equals("PayIcon")) {
            int coinPlan = (int) num(str(o, "iconId"), 0) - 1;
            u.icon += coinPlan >= 0 && coinPlan < COIN_PLANS.length ? COIN_PLANS[coinPlan][0] : 0;
        } else if (type.equals("PayVip") || type.equals("PayBlackVip")) {
            for (int[] plan : type.equals("PayBlackVip") ? BLACK_VIP_PLANS : VIP_PLANS) {
                if (plan[0] == num(str(o, "vipDate"), 0)) {
                    u.vipUntil = Math.max(u.vipUntil, System.currentTimeMillis()) + plan[0] * 30 * DAY;
                    u.vipType = type.equals("PayBlackVip") ? "blackGlod" : "honorable";
                    u.icon += plan[2];
                }
            }
        } else {
            // A paid "person" order buys the target's contact, as buyGoods' watchYourContact does.
            u.bought.add((type.equals("person") ? "watchYourContact" : type) + ":" + str(o, type.equals("chatVideo") ? "videoId" : type.matches("img|video") ? "aid" : "targetuid"));
        }
        boolean goods = type.matches("photo|person|img|video");
        if (type.equals("chatVideo")) {
            // The video's sender, as addVideo stored him, is credited as a gift's receiver is (10 coins a yuan).
            income(users.get(str(videos.get(str(o, "videoId")), "uid")), num(str(o, "money"), 0) * 10, "出售红包视频");
        } else if (goods && users.containsKey(str(o, "targetuid"))) {
            // Goods (an album, a contact, a priced photo or video) credit their seller, targetuid, the same way.
            income(users.get(str(o, "targetuid")), num(str(o, "money"), 0) * 10, "出售" + type);
        }
        record(u, type.equals("chatVideo") || goods ? "购买" : "充值", str(o, "subject").isEmpty() ? type : str(o, "subject"), "-" + str(o, "money"));
        return true;
    }

    synchronized boolean approveCertification(String uid) {
        User u = users.get(uid);
        if (u == null || u.certified || certification(uid) == null) {
            return false;
        }
        u.certified = true;
        return true;
    }

    /** Sets the user's whole album paid at that price in yuan (photoType 1), as no screen of the app does. */
    synchronized void paidAlbum(String uid, long money) {
        users.get(uid).p.addProperty("photoType", 1);
        users.get(uid).p.addProperty("photpMoney", money);
    }

    /** The user's newest filed certification (Cretify), or null. */
    private JsonObject certification(String uid) {
        for (int i = reports.size() - 1; i >= 0; i--) {
            JsonObject rep = reports.get(i);
            if (str(rep, "kind").equals("Cretify") && str(rep, "uid").equals(uid)) {
                return rep;
            }
        }
        return null;
    }

    /** Answers one endpoint, or null when there is none of that name. token[0] carries the token header in and out. */
    JsonObject handle(String name, Map<String, String> params, String[] token) {
        p = params;
        User me = users.get(s("uid"));
        if (NEEDS_USER.contains(name)) {
            if (me == null) {
                return r(400, "用户不存在", null);
            }
            me.lastSeen = System.currentTimeMillis();
        }
        switch (name) {
            // ---- sign-in, registration, passwords ----
            case "sendcode": {
                if (!s("phone").matches("\\d{6,15}")) {
                    return r(400, "请输入正确的手机号", null);
                }
                if (s("type").equals("forgive") && (byPhone(s("phone")) == null || !byPhone(s("phone")).registered)) {
                    return r(400, "该手机号未注册", null);
                }
                codes.put(s("phone"), String.format("%06d", random.nextInt(1_000_000)));
                return ok(null);
            }
            case "checkCode":
                return codeOk() ? ok(null) : r(400, "验证码错误", null);
            case "checkPhone": {
                User u = byPhone(s("phone"));
                if (u == null || !u.registered) {
                    return r(203, "未注册", null);
                }
                if (!u.banned && !u.openid.isEmpty() && u.password.isEmpty()) {
                    return r(204, "微信账号未设置密码", null);
                }
                return u.banned ? r(401, "账号被封禁", null) : r(202, "已注册", null);
            }
            case "checkPhoneCode": {
                if (!codeOk()) {
                    return r(400, "验证码错误", null);
                }
                User u = byPhone(s("phone"));
                if (u != null && u.registered) {
                    return ok(null);
                }
                return r(201, "未注册", pending(s("phone"), "").uid);
            }
            case "phonelogin": {
                if (!codeOk()) {
                    return r(400, "验证码错误", null);
                }
                User u = byPhone(s("phone"));
                if (u == null || !u.registered) {
                    return r(202, "请完善资料", pending(s("phone"), "").uid);
                }
                return login(u, token);
            }
            case "checkWx": {
                User u = byOpenid(s("openid"));
                if (s("openid").isEmpty()) {
                    return r(400, "openid为空", null);
                }
                if (u == null) {
                    return r(201, "请绑定手机号", null);
                }
                if (!u.registered) {
                    return r(202, "请完善资料", u.uid);
                }
                if (u.password.isEmpty()) {
                    return u.phone.isEmpty() ? r(204, "未绑定手机", null) : r(203, "未设置密码", u.phone);
                }
                return login(u, token);
            }
            case "autoTokenLogin": {
                User u = token[0] == null ? null : tokens.get(token[0]);
                if (u == null) {
                    return r(400, "token已失效", null);
                }
                return login(u, token);
            }
            case "regist": {
                User u = users.get(s("uid"));
                if (u == null) {
                    return r(400, "注册信息不存在", null);
                }
                if (u.registered) {
                    return r(400, "该账号已注册", null);
                }
                if (s("nickname").isEmpty() || s("sex").isEmpty()) {
                    return r(400, "请填写昵称和性别", null);
                }
                profile(u);
                u.registered = true;
                u.createtime = System.currentTimeMillis();
                u.silver += 100;
                record(u, "注册奖励", "新用户注册奖励", "+100银币");
                return login(u, token);
            }
            case "passwordConfig": {
                if (!codeOk()) {
                    return r(400, "验证码不存在或已失效", null);
                }
                User u = byPhone(s("phone"));
                if (!s("openid").isEmpty()) {
                    if (u != null && u.registered) {
                        u.openid = s("openid");
                        return login(u, token);
                    }
                    User w = byOpenid(s("openid"));
                    User reg = w != null ? w : pending(s("phone"), s("openid"));
                    reg.phone = s("phone");
                    return r(201, "请完善资料", reg.uid);
                }
                if (u != null && u.registered) {
                    u.password = s("password");
                    return r(202, "密码设置成功", null);
                }
                User reg = pending(s("phone"), "");
                reg.password = s("password");
                return r(201, "请完善资料", reg.uid);
            }
            case "wxPasswordConfig": {
                User u = byOpenid(s("openid"));
                if (u == null || s("password").isEmpty()) {
                    return r(400, "微信账号不存在", null);
                }
                u.password = s("password");
                return u.registered ? login(u, token) : r(202, "请完善资料", u.uid);
            }
            case "bandPhone": {
                if (me == null || !codeOk()) {
                    return r(400, "验证码错误", null);
                }
                User other = byPhone(s("phone"));
                if (other != null && other != me && other.registered) {
                    return r(400, "该手机号已被绑定", null);
                }
                if (other != null && other != me) {
                    other.phone = "";
                }
                me.phone = s("phone");
                return ok(null);
            }
            case "getsig": {
                User u = users.get(s("id"));
                imUser = u == null ? imUser : u.uid;
                return u == null ? r(400, "用户不存在", null) : ok(hash("sig:" + u.uid));
            }
            case "getQiNiuToken":
            case "getQiNiuAudioToken":
                return ok(hash("upload:" + name + System.currentTimeMillis()).substring(0, 32));
            // ---- profiles, photos, relations ----
            case "detailInfo": {
                User t = users.get(s("targetuid"));
                User viewer = s("myuid").equals("0") ? t : users.get(s("myuid"));
                if (t == null || !t.registered) {
                    return r(400, "用户不存在", null);
                }
                if (viewer != null && viewer != t) {
                    visit(viewer, t);
                }
                return ok(view(t, viewer));
            }
            case "updateInfo": {
                profile(me);
                return ok(view(me, me));
            }
            case "updateAddress":
                profile(me);
                return ok(null);
            case "upload": {
                if (me == null || s("photoUrl").isEmpty()) {
                    return r(400, "没有图片", null);
                }
                for (String url : s("photoUrl").split(",")) {
                    JsonObject ph = new JsonObject();
                    ph.addProperty("mid", nextId++);
                    ph.addProperty("uid", Integer.parseInt(me.uid));
                    ph.addProperty("photoUrl", url(url));
                    ph.addProperty("photoType", n("photoType", 0));
                    ph.addProperty("photoMoney", num(s("photoMoney"), 0));
                    me.photos.add(ph);
                }
                return ok(null);
            }
            case "updatePhoto": {
                JsonObject ph = photo(s("mid"));
                if (ph == null) {
                    return r(400, "图片不存在", null);
                }
                ph.addProperty("photoType", n("photoType", 0));
                ph.addProperty("photoMoney", num(s("photoMoney"), 0));
                return ok(null);
            }
            case "deletePhoto": {
                int removed = 0;
                for (String id : s("ids").split(",")) {
                    JsonObject ph = photo(id);
                    if (ph != null && users.get(str(ph, "uid")).photos.remove(ph)) {
                        removed++;
                    }
                }
                return removed == 0 ? r(400, "图片不存在", null) : ok(null);
            }
            case "setPhotoisView": {
                if (me == null || photo(s("pid")) == null) {
                    return r(400, "图片不存在", null);
                }
                me.bought.add("view:" + s("pid"));
                return ok(null);
            }
            case "getHeadImg":
            case "getHeadHomeImg": {
                JsonArray heads = new JsonArray();
                for (User u : registered()) {
                    if (!u.uid.equals(s("uid")) && sex(u).equals(s("sex")) && heads.size() < n("count", 10) && !str(u.p, "headImg").isEmpty()) {
                        heads.add(str(u.p, "headImg"));
                    }
                }
                return ok(heads);
            }
            case "getIconByUid":
                return ok(me.icon);
            case "queryState": {
                JsonObject states = new JsonObject();
                for (JsonElement id : ids()) {
                    User u = users.get(id.getAsString());
                    states.addProperty(id.getAsString(), online(u) ? "Online" : "Offline");
                }
                return ok(states);
            }
            case "queryIsVipWithSex":
            case "queryvip": {
                JsonObject sexes = new JsonObject(), vips = new JsonObject();
                for (JsonElement id : ids()) {
                    User u = users.get(id.getAsString());
                    if (u != null) {
                        sexes.addProperty(u.uid, sex(u));
                        vips.addProperty(u.uid, u.vipLevel());
                    }
                }
                JsonObject both = new JsonObject();
                both.add("sex", sexes);
                both.add("vip", vips);
                return ok(name.equals("queryvip") ? vips : both);
            }
            case "userinfoList": {
                List<User> list = people(me, s("sex"), s("type").equals("ONLINE"));
                // A city picked on the home page keeps the users whose uploaded location is in it.
                list.removeIf(u -> !all(s("city")) && !str(u.p, "city").equals(s("city")));
                // The home filter, sent while one is set: an age range "lo,hi", VIP only (vip 2), certified only
                // (status 2: the status a card reports is 2 or 3). Its body type (A-D) has no field in a profile.
                JsonObject f = s("screen").isEmpty() ? new JsonObject() : new JsonParser().parse(s("screen")).getAsJsonObject();
                String[] age = str(f, "age").split(",");
                list.removeIf(u -> age.length == 2 && (num(str(u.p, "age"), 0) < num(age[0], 0) || num(str(u.p, "age"), 0) > num(age[1], 0))
                        || str(f, "vip").equals("2") && !u.vip() || str(f, "status").equals("2") && card(u, me).get("status").getAsInt() < 2);
                if (s("type").equals("NEARBY")) {
                    final double lat = num(s("lat"), 0), lng = num(s("lng"), 0);
                    list.sort(Comparator.comparingDouble(u -> distance(u, lat, lng)));
                } else {
                    list.sort(Comparator.comparingInt(u -> -(u.visitors.size() + 2 * likedBy(u).size())));
                }
                JsonObject data = new JsonObject();
                data.add("bannerList", JsonNull.INSTANCE);
                data.add("userList", page(cards(list, me)));
                return ok(data);
            }
            case "searchByNickname": {
                List<User> found = new ArrayList<>();
                for (User u : registered()) {
                    if (!s("nickname").isEmpty() && str(u.p, "nickname").contains(s("nickname"))) {
                        found.add(u);
                    }
                }
                return ok(page(cards(found, null)));
            }
            case "queryByAction":
            case "queryWatchMePerson": {
                List<User> found = new ArrayList<>();
                if (me != null) {
                    String a = name.equals("queryWatchMePerson") ? "view" : s("action");
                    for (String id : a.equals("black") ? me.blocks : a.equals("view") ? me.visitors
                            : a.equals("likeMe") || a.equals("beLiked") ? likedBy(me) : me.likes) {
                        found.add(users.get(id));
                    }
                }
                return ok(page(cards(found, me)));
            }
            case "setLikeorBlockorView": {
                User t = users.get(s("targuid"));
                if (me == null || t == null || t == me) {
                    return r(400, "用户不存在", null);
                }
                String a = s("action");
                if (a.equals("like")) {
                    me.likes.add(t.uid);
                } else if (a.equals("black")) {
                    me.blocks.add(t.uid);
                } else if (a.equals("view")) {
                    visit(me, t);
                } else {
                    return r(400, "未知操作", null);
                }
                return ok(null);
            }
            case "detailsNorLikeorBlock": {
                User mine = users.get(s("myid"));
                if (mine == null) {
                    return r(400, "用户不存在", null);
                }
                (s("type").equals("black") ? mine.blocks : mine.likes).remove(s("uid"));
                return ok(null);
            }
            case "checkIsLike":
                return ok(me.likes.contains(s("targetuid")));
            case "checkViewCount": {
                if (me.bought.contains("viewed:" + today() + s("targetuid"))) {
                    return r(201, "已看过", null);
                }
                boolean free = me.vip() || sex(me).equals("女");
                if (!free && me.count("detail") >= DAILY_VIEWS) {
                    return r(400, "次数已满", null);
                }
                me.bump("detail");
                me.bought.add("viewed:" + today() + s("targetuid"));
                return ok(free ? 99 : DAILY_VIEWS - me.count("detail"));
            }
            case "evalutionUser": {
                User t = users.get(s("taruid"));
                if (me == null || t == null || s("name").isEmpty()) {
                    return r(400, "评价失败", null);
                }
                for (String tag : s("name").split(",")) {
                    t.estimates.put(tag, t.estimates.containsKey(tag) ? t.estimates.get(tag) + 1 : 1);
                }
                t.estimatedBy.add(me.uid);
                return ok(null);
            }
            case "queryUEstimate": {
                User t = users.get(s("uid"));
                if (t == null) {
                    return r(400, "用户不存在", null);
                }
                JsonObject data = new JsonObject();
                data.addProperty("estimate", t.estimatedBy.contains(s("myuid")));
                // Every tag of this server's catalogue, with how often the user got it.
                JsonObject content = new JsonObject();
                for (String tag : ESTIMATES) {
                    content.addProperty(tag, t.estimates.containsKey(tag) ? t.estimates.get(tag) : 0);
                }
                data.add("content", content);
                return ok(data);
            }
            case "eventAdd":
            case "eventMikeAdd":
            case "sendAudioToServer":
            case "addActivityRead": {
                JsonObject ev = gson.toJsonTree(p).getAsJsonObject();
                ev.addProperty("kind", name);
                ev.addProperty("time", System.currentTimeMillis());
                events.add(ev);
                return ok(null);
            }
            case "reportUser":
            case "userFeedBack":
            case "createAppeal":
            case "createAuth":
            case "apply":
            case "Cretify": {
                if (s("uid").isEmpty()) {
                    return r(400, "缺少用户", null);
                }
                JsonObject rep = gson.toJsonTree(p).getAsJsonObject();
                rep.addProperty("kind", name);
                reports.add(rep);
                return ok(null);
            }
            case "getCertifyImg": {
                JsonObject rep = certification(s("uid"));
                if (rep == null) {
                    return r(400, "还未认证", null);
                }
                JsonObject data = new JsonObject();
                data.addProperty("img", url(str(rep, "img")));
                return ok(data);
            }
            case "getInviteCode": {
                if (me.inviteCode == null) {
                    me.inviteCode = hash("invite:" + me.uid).substring(0, 6).toUpperCase();
                }
                return ok(me.inviteCode);
            }
            case "getCodeByUid":
                return me == null || me.inviteCode == null ? r(400, "暂无邀请码", null) : ok(me.inviteCode);
            case "checkInviteCode": {
                for (User u : users.values()) {
                    if (s("code").equalsIgnoreCase(u.inviteCode)) {
                        return ok(true);
                    }
                }
                return ok(false);
            }
            case "getSharedInfo": {
                JsonObject data = new JsonObject();
                data.addProperty("subheading", registered().size() + "位朋友正在这里聊天");
                return ok(data);
            }
            case "getGFWX": {
                String k = s("key");
                Object v = k.equals("minCashMoney") ? 100 : k.equals("useDetailCount") ? String.valueOf(DAILY_VIEWS)
                        : k.equals("userAgreement") ? base + "/static/agreement.html" : k.equals("gfwx") ? "strangerchat_service" : null;
                return v == null ? r(400, "没有此配置", null) : ok(v);
            }
            // ---- wallet, coins, VIP ----
            case "getWalletInfo":
                return ok(wallet(me));
            case "getIncome": {
                double today = 0;
                for (JsonObject rec : me.records) {
                    if (str(rec, "type").equals("收入") && rec.get("createtime").getAsLong() > System.currentTimeMillis() - DAY) {
                        today += num(str(rec, "price"), 0);
                    }
                }
                JsonObject data = new JsonObject();
                data.addProperty("todayIncome", money(today));
                data.addProperty("totalIncome", income(me));
                data.addProperty("money", me.money);
                return ok(data);
            }
            case "getAlipayEntity": {
                if (me == null || me.zfbcount == null) {
                    return ok(null);
                }
                JsonObject data = new JsonObject();
                data.addProperty("zfbcount", me.zfbcount);
                data.addProperty("zfbname", me.zfbname);
                return ok(data);
            }
            case "postBindAccount":
            case "changeBindAccount": {
                User u = users.get(name.equals("postBindAccount") ? s("uid") : s("accountId"));
                if (u == null || s("zfbcount").isEmpty() || s("zfbname").isEmpty()) {
                    return r(400, "请填写支付宝账号和姓名", null);
                }
                if (name.equals("changeBindAccount") == (u.zfbcount == null)) {
                    return r(400, u.zfbcount == null ? "尚未绑定支付宝" : "已绑定支付宝", null);
                }
                u.zfbcount = s("zfbcount");
                u.zfbname = s("zfbname");
                return ok(null);
            }
            case "postApplyCash": {
                double money = num(s("money"), 0);
                if (me == null || money <= 0) {
                    return r(400, "金额不正确", null);
                }
                if (!s("zfbcount").isEmpty()) {
                    me.zfbcount = s("zfbcount");
                    me.zfbname = s("zfbname");
                }
                if (s("type").equals("iconExchange")) {
                    if (me.icon < money) {
                        return r(400, "金币不足", null);
                    }
                    me.icon -= money;
                    me.money = money(me.money + money / 20);
                    record(me, "兑换", money + "金币兑换余额", "+" + money(money / 20));
                } else {
                    if (me.money < money) {
                        return r(400, "余额不足", null);
                    }
                    if (me.zfbcount == null) {
                        return r(400, "请先绑定支付宝", null);
                    }
                    me.money = money(me.money - money);
                    record(me, "提现", "提现到支付宝" + me.zfbcount, "-" + money).addProperty("state", "审核中");
                }
                return ok(wallet(me));
            }
            case "getApplyCash": {
                List<JsonElement> recs = new ArrayList<>();
                if (me != null) {
                    for (int i = me.records.size() - 1; i >= 0; i--) {
                        recs.add(me.records.get(i));
                    }
                }
                return ok(page(recs));
            }
            case "newGetCoinPrice": {
                JsonArray list = new JsonArray();
                int[][] plans = COIN_PLANS;
                for (int i = 0; i < plans.length; i++) {
                    JsonObject c = new JsonObject();
                    c.addProperty("iconId", i + 1);
                    c.addProperty("icon", plans[i][0]);
                    c.addProperty("money", plans[i][1]);
                    c.addProperty("iconImage", base + "/static/coin" + (i + 1) + ".png");
                    list.add(c);
                }
                return ok(list);
            }
            case "getVipMoney":
                return ok(vipPlans("honorable"));
            case "queryByType": {
                JsonObject data = new JsonObject();
                data.add("honorable", vipPlans("honorable"));
                data.add("blackGold", vipPlans("blackGold"));
                return r(200, "30", data);
            }
            case "getVipRestTimes":
                return ok(me.vip() ? Math.max(0, VIP_LOOKS - me.count("vipLook")) : 0);
            case "buyGoods":
            case "buyGoodByCoin": {
                User t = users.get(s("targuid").trim());
                String what = s("type").trim() + ":" + s("targetid").trim();
                if (me == null || t == null) {
                    return r(400, "用户不存在", null);
                }
                if (me.bought.contains(what)) {
                    return ok(null);
                }
                if (name.equals("buyGoods") && s("vip").equals("true")) {
                    if (!me.vip() || me.count("vipLook") >= VIP_LOOKS) {
                        return r(400, "会员次数不足", null);
                    }
                    me.bump("vipLook");
                } else if (!pay(me, num(s("money"), 0), s("way").equals("silver"), "购买", s("type") + "(" + t.uid + ")")) {
                    return r(400, s("way").equals("silver") ? "银币不足" : "金币不足", null);
                } else if (!s("way").equals("silver")) {
                    income(t, num(s("money"), 0), "出售" + s("type"));
                }
                me.bought.add(what);
                return ok(null);
            }
            case "checkPayPopWindow":
                return ok(me == null || !me.paid);
            case "checkPayVIdeo":
                return ok(me != null && me.bought.contains("chatVideo:" + s("videoId")));
            case "checkChatMoney": {
                // The app names only the caller: a man needs coins; per-minute billing stops a call he can't pay.
                return ok(sex(me).equals("女") || me.icon > 0);
            }
            case "chatSilverConsume": {
                User t = users.get(s("targetuid"));
                if (me == null || t == null) {
                    return r(400, "用户不存在", null);
                }
                boolean free = me.vip() || !sex(me).equals("男");
                if (!free && me.silver < 10) {
                    return r(400, "银币不足，请充值", null);
                }
                if (!free) {
                    me.silver -= 10;
                    t.silver += 5;
                }
                me.chatted.add(t.uid);
                t.chatted.add(me.uid);
                me.bump("msg:" + t.uid);
                return ok(heart(me, t));
            }
            case "balanceWalletAccount": {
                User t = users.get(s("targetuid"));
                if (me == null || t == null) {
                    return r(400, "用户不存在", null);
                }
                boolean paying = s("type").equals("PAY");
                User callee = paying ? t : me;
                int price = callee.mike == null ? 0 : callee.mike.get("price").getAsInt();
                String call = s("callingId");
                double charged = callCharges.containsKey(call) ? callCharges.get(call) : 0;
                if (paying) {
                    // Each report covers the seconds since the last one; a begun minute counts whole.
                    long minutes = (seconds(s("duringTime")) + 59) / 60;
                    double due = minutes * price;
                    if (due > me.icon) {
                        return r(400, "金币不足", null);
                    }
                    me.icon -= due;
                    charged += due;
                    callCharges.put(call, charged);
                    if (due > 0) {
                        record(me, "支出", "语音通话", "-" + due);
                        income(t, due, "语音通话");
                    }
                }
                JsonObject data = new JsonObject();
                data.addProperty("rest", me.icon);
                data.addProperty("result", charged);
                data.addProperty("resultExr", 0);
                data.addProperty("currentPrice", price);
                return ok(data);
            }
            case "alipay":
            case "weixinpay": {
                User u = users.get(s("userId"));
                if (u == null || num(s("money"), 0) <= 0 || s("type").equals("chatVideo") && !videos.containsKey(s("videoId"))) {
                    return r(400, "下单失败", null);
                }
                String id = "SC" + System.currentTimeMillis() + (nextId++);
                JsonObject o = gson.toJsonTree(p).getAsJsonObject();
                o.addProperty("id", id);
                o.addProperty("uid", u.uid);
                o.addProperty("paid", false);
                if (name.equals("weixinpay")) {
                    // PayUtils sends WeChat's money in fen (100 × the price); the order keeps yuan, as Alipay's does.
                    o.addProperty("money", money(num(s("money"), 0) / 100));
                }
                orders.put(id, o);
                if (name.equals("alipay")) {
                    return ok("app_id=strangerchat&out_trade_no=" + id + "&total_amount=" + s("money") + "&subject=" + s("subject"));
                }
                JsonObject pay = new JsonObject();
                pay.addProperty("partnerId", "strangerchat");
                pay.addProperty("prepayId", id);
                pay.addProperty("nonceStr", hash(id).substring(0, 16));
                pay.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                pay.addProperty("sign", hash("sign:" + id).substring(0, 32).toUpperCase());
                return r(1, "微信统一订单下单成功", pay);
            }
            // ---- moments (圈圈) ----
            case "publishQuanQuan": {
                if (me == null || (s("content").isEmpty() && s("resourceUrl").isEmpty())) {
                    return r(400, "发布失败", null);
                }
                if (restPosts(me) <= 0) {
                    return r(400, "今日发布次数已用完", null);
                }
                me.bump("post");
                JsonObject post = new JsonObject();
                for (String k : new String[]{"uid", "type", "content", "shelter", "sex", "address", "topic", "audioId"}) {
                    post.addProperty(k, s(k));
                }
                post.addProperty("audioTime", n("audioTime", 0));
                post.addProperty("quanquanId", String.valueOf(nextId++));
                JsonArray imgs = new JsonArray();
                for (String res : s("resourceUrl").split(",")) {
                    if (!res.isEmpty()) {
                        imgs.add(url(res));
                    }
                }
                post.add("imgList", imgs);
                post.addProperty("resourceUrl", imgs.size() > 0 ? imgs.get(0).getAsString() : "");
                post.addProperty("imgCount", imgs.size());
                // The media size is read from the first uploaded file (a picture, or a video's frame); else what the app sent.
                int[] size = imgs.size() > 0 ? Images.size(upload(imgs.get(0).getAsString())) : null;
                post.addProperty("imgWidth", size != null ? size[0] : n("imgWidth", 0));
                post.addProperty("imgHeight", size != null ? size[1] : n("imgHeight", 0));
                post.addProperty("created", System.currentTimeMillis());
                post.add("likers", new JsonArray());
                posts.add(0, post);
                return ok(null);
            }
            case "queryRestCount":
                return ok(restPosts(me));
            case "queryQuanQuan":
            case "queryOwnQuanquan": {
                User viewer = users.get(name.equals("queryOwnQuanquan") ? s("myuid") : s("uid"));
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject post : posts) {
                    User poster = users.get(str(post, "uid"));
                    boolean mine = poster.uid.equals(s("uid"));
                    boolean follow = s("type").equalsIgnoreCase("attention") || s("type").contains("关注");
                    if (name.equals("queryOwnQuanquan") ? mine : (all(s("sex")) || str(post, "sex").equals(s("sex")))
                            && (s("topic").isEmpty() || str(post, "topic").equals(s("topic")))
                            && (all(s("city")) || str(post, "address").contains(s("city")) || str(poster.p, "city").equals(s("city")))
                            && (!follow || viewer != null && viewer.likes.contains(poster.uid))
                            && (viewer == null || !viewer.blocks.contains(poster.uid))) {
                        found.add(post);
                    }
                }
                if (s("type").equalsIgnoreCase("hot")) {
                    found.sort(Comparator.comparingInt(post -> -post.getAsJsonArray("likers").size()));
                }
                List<JsonElement> out = new ArrayList<>();
                for (JsonObject post : found) {
                    out.add(postView(post, viewer));
                }
                return ok(page(out));
            }
            case "dianZanQuan":
            case "cancelDianzan": {
                JsonObject post = find(posts, "quanquanId", s("quanquanId"));
                if (me == null || post == null) {
                    return r(400, "动态不存在", null);
                }
                JsonArray likers = post.getAsJsonArray("likers");
                likers.remove(new JsonPrimitive(me.uid));
                if (name.equals("dianZanQuan")) {
                    likers.add(me.uid);
                    post.addProperty("liked" + me.uid, System.currentTimeMillis());
                }
                return ok(null);
            }
            case "dianzanList": {
                JsonObject post = find(posts, "quanquanId", s("quanquanId"));
                List<JsonElement> out = new ArrayList<>();
                if (post != null) {
                    for (JsonElement id : post.getAsJsonArray("likers")) {
                        JsonObject c = card(users.get(id.getAsString()), null);
                        c.addProperty("createtime", post.get("liked" + id.getAsString()).getAsLong());
                        out.add(c);
                    }
                }
                return ok(page(out));
            }
            case "deleteByUser": {
                JsonObject post = find(posts, "quanquanId", s("quanquanId"));
                if (post == null || !str(post, "uid").equals(s("uid"))) {
                    return r(400, "删除失败", null);
                }
                posts.remove(post);
                return ok(null);
            }
            case "queryTopic": {
                Map<String, Integer> topics = new LinkedHashMap<>();
                for (JsonObject post : posts) {
                    if (!str(post, "topic").isEmpty()) {
                        topics.put(str(post, "topic"), topics.containsKey(str(post, "topic")) ? topics.get(str(post, "topic")) + 1 : 1);
                    }
                }
                List<Map.Entry<String, Integer>> sorted = new ArrayList<>(topics.entrySet());
                sorted.sort((a, b) -> b.getValue() - a.getValue());
                List<JsonElement> out = new ArrayList<>();
                for (Map.Entry<String, Integer> e : sorted) {
                    out.add(new JsonPrimitive(e.getKey()));
                }
                return ok(page(out));
            }
            // ---- dating broadcasts ----
            case "checkCreate":
            case "checkGjBroad": {
                for (JsonObject b : broadcasts) {
                    if (str(b, "uid").equals(me.uid) && b.get("status").getAsInt() != 0) {
                        return r(400, "您还有进行中的约会，请先结束", null);
                    }
                }
                return ok(null);
            }
            case "publish": {
                if (me == null || s("content").isEmpty()) {
                    return r(400, "请填写约会内容", null);
                }
                JsonObject b = new JsonObject();
                b.addProperty("bid", String.valueOf(nextId++));
                b.addProperty("uid", me.uid);
                for (String k : new String[]{"content", "broadcastTag", "date", "datetime", "datecity"}) {
                    b.addProperty(k, s(k));
                }
                b.addProperty("img", s("img").isEmpty() ? "" : url(s("img")));
                b.addProperty("createtime", time(System.currentTimeMillis()));
                b.addProperty("status", n("status", 1)); // as sent: 1 plain, 2 concierge, 4 with sign-up, 5 both; 0 ended
                b.add("likes", new JsonArray());
                b.add("enrolls", new JsonArray());
                b.add("comments", new JsonArray());
                broadcasts.add(0, b);
                return ok(null);
            }
            case "endBroadcast": {
                JsonObject b = find(broadcasts, "bid", s("bid"));
                if (b == null) {
                    return r(400, "约会不存在", null);
                }
                b.addProperty("status", 0);
                return ok(null);
            }
            case "likeOrEnroll": {
                JsonObject b = find(broadcasts, "bid", s("bid"));
                if (me == null || b == null || b.get("status").getAsInt() == 0) {
                    return r(400, "约会不存在或已结束", null);
                }
                boolean enroll = s("action").equals("enroll");
                JsonArray list = b.getAsJsonArray(enroll ? "enrolls" : "likes");
                for (JsonElement e : list) {
                    if (str(e.getAsJsonObject(), "uid").equals(me.uid)) {
                        return r(400, enroll ? "您已报名" : "您已点赞", null);
                    }
                }
                JsonObject e = new JsonObject();
                e.addProperty("uid", me.uid);
                e.addProperty("img", s("img").isEmpty() ? "" : url(s("img")));
                e.addProperty("createtime", isoTime(System.currentTimeMillis()));
                list.add(e);
                return ok(null);
            }
            case "likesList": {
                JsonObject b = find(broadcasts, "bid", s("bid"));
                List<JsonElement> out = new ArrayList<>();
                if (b != null) {
                    for (JsonElement e : b.getAsJsonArray(s("action").equals("enroll") ? "enrolls" : "likes")) {
                        User u = users.get(str(e.getAsJsonObject(), "uid"));
                        JsonObject c = card(u, null);
                        c.addProperty("createtime", str(e.getAsJsonObject(), "createtime"));
                        c.addProperty("img", str(e.getAsJsonObject(), "img"));
                        c.addProperty("imgCount", u.photos.size());
                        c.addProperty("juli", distance(u, num(s("lat"), 0), num(s("lng"), 0)));
                        out.add(c);
                    }
                }
                return ok(page(out));
            }
            case "comment": {
                JsonObject b = find(broadcasts, "bid", s("bid"));
                if (me == null || b == null || s("content").isEmpty()) {
                    return r(400, "评论失败", null);
                }
                JsonObject c = card(me, null);
                c.addProperty("content", s("content"));
                c.addProperty("createtime", isoTime(System.currentTimeMillis()));
                b.getAsJsonArray("comments").add(c);
                return ok(null);
            }
            case "detailsQueryList":
            case "queryGJList": {
                User viewer = users.get(name.equals("queryGJList") ? s("uid") : s("myuid"));
                List<JsonElement> out = new ArrayList<>();
                for (JsonObject b : broadcasts) {
                    if (name.equals("detailsQueryList") ? str(b, "uid").equals(s("uid"))
                            : b.get("status").getAsInt() != 0 && (all(s("dateCity")) || str(b, "datecity").contains(s("dateCity")))) {
                        out.add(broadcastView(b, viewer));
                    }
                }
                return ok(page(out));
            }
            case "queryBroadCast": {
                // The request names no user, only the caller's device (imei): FIRST answers the newest 20,
                // SCHEDULED only the gifts logged since that device's previous fetch.
                JsonArray out = new JsonArray();
                int since = s("flag").equals("SCHEDULED") ? broadcastFetched.getOrDefault(s("imei"), 0) : 0;
                for (int i = giftLog.size() - 1; i >= since && out.size() < 20; i--) {
                    out.add(giftLog.get(i));
                }
                broadcastFetched.put(s("imei"), giftLog.size());
                return ok(out);
            }
            // ---- chat and friends ----
            case "check": {
                User t = users.get(s("targetuid"));
                if (me == null || t == null) {
                    return r(400, "用户不存在", null);
                }
                JsonObject data = new JsonObject();
                data.addProperty("sex", sex(t));
                data.addProperty("isChat", me.vip() || me.friends.contains(t.uid) || me.chatted.contains(t.uid)
                        || !sex(me).equals("男") || me.bought.contains("watchYourContact:" + t.uid));
                return ok(data);
            }
            case "checkFriend":
                return ok(me.friends.contains(s("targetuid")));
            case "addFriend": {
                User t = users.get(s("targetuid"));
                if (me == null || t == null || t == me) {
                    return r(400, "用户不存在", null);
                }
                if (me.friends.contains(t.uid)) {
                    return r(400, "你们已经是好友了", null);
                }
                for (JsonObject f : friendRecords) {
                    if (str(f, "from").equals(me.uid) && str(f, "to").equals(t.uid) && f.get("operateStatus").getAsInt() == 0) {
                        return r(401, "已发送过好友申请，请等待对方同意", null);
                    }
                }
                JsonObject f = new JsonObject();
                f.addProperty("friendRecordId", String.valueOf(nextId++));
                f.addProperty("from", me.uid);
                f.addProperty("to", t.uid);
                f.addProperty("operateStatus", 0);
                friendRecords.add(0, f);
                return ok(null);
            }
            case "updateFriend": {
                JsonObject f = find(friendRecords, "friendRecordId", s("friendRecordId"));
                if (me == null || f == null || !str(f, "to").equals(me.uid)) {
                    return r(400, "好友申请不存在", null);
                }
                if (f.get("operateStatus").getAsInt() != 0) {
                    return r(401, "该申请已处理", null);
                }
                f.addProperty("operateStatus", n("status", 2));
                User from = users.get(str(f, "from"));
                if (n("status", 2) == 1) {
                    me.friends.add(from.uid);
                    from.friends.add(me.uid);
                }
                return ok(null);
            }
            case "deleteFriend": {
                User t = users.get(s("targetuid"));
                if (me == null || t == null || !me.friends.remove(t.uid)) {
                    return r(400, "你们还不是好友", null);
                }
                t.friends.remove(me.uid);
                return ok(null);
            }
            case "queryFriendRecord": {
                List<JsonElement> out = new ArrayList<>();
                for (JsonObject f : friendRecords) {
                    if (str(f, "to").equals(s("uid"))) {
                        JsonObject c = card(users.get(str(f, "from")), null);
                        c.add("friendRecordId", f.get("friendRecordId"));
                        c.add("operateStatus", f.get("operateStatus"));
                        out.add(c);
                    }
                }
                return ok(page(out));
            }
            case "queryMyFriend":
            case "chatedPeople": {
                List<JsonElement> out = new ArrayList<>();
                if (me != null) {
                    for (String id : name.equals("queryMyFriend") ? me.friends : me.chatted) {
                        JsonObject c = card(users.get(id), me);
                        c.addProperty("apply", me.friends.contains(id));
                        out.add(c);
                    }
                }
                int limit = me != null && me.vip() ? Integer.MAX_VALUE : 20;
                List<JsonElement> shown = out.subList(0, Math.min(limit, out.size()));
                JsonObject data = new JsonObject();
                data.addProperty("showMore", Math.max(1, n("page", 1)) * Math.max(1, n("rows", 10)) < shown.size());
                data.addProperty("msg", out.size() > limit ? "开通会员查看全部" : "");
                data.add("list", page(shown));
                return ok(data);
            }
            case "checkchatCount": {
                boolean can = me.vip() || !sex(me).equals("男") || me.chatted.contains(s("targetuid")) || me.count("chatTargets") < 5;
                return can ? ok(null) : r(400, "今日聊天人数已满", null);
            }
            case "addchatCount": {
                if (me == null || !users.containsKey(s("targetuid"))) {
                    return r(400, "用户不存在", null);
                }
                if (me.chatted.add(s("targetuid"))) {
                    me.bump("chatTargets");
                    users.get(s("targetuid")).chatted.add(me.uid);
                }
                return ok(null);
            }
            case "checkWomenTalkCount":
                return ok(me.womenTalk);
            case "addWomemTalkCount":
                me.womenTalk++;
                return ok(me.womenTalk);
            case "noReadCount": {
                int unread = 0;
                for (JsonObject f : friendRecords) {
                    unread += str(f, "to").equals(s("uid")) && f.get("operateStatus").getAsInt() == 0 ? 1 : 0;
                }
                return ok(unread);
            }
            case "chatMe":
            case "closeChat":
                if (name.equals("chatMe") && me.mike == null) {
                    return r(400, "请先设置连麦价格", null);
                }
                me.chatMe = name.equals("chatMe");
                return ok(null);
            case "queryMen": {
                List<JsonElement> out = new ArrayList<>();
                for (User u : registered()) {
                    if (u.chatMe && online(u)) {
                        JsonObject c = card(u, null);
                        c.addProperty("vip", u.vip() ? 1 : 0);
                        c.addProperty("score", avgScore(u));
                        out.add(c);
                    }
                }
                return ok(page(out));
            }
            case "queryMyTalk": {
                JsonObject my = new JsonObject();
                my.addProperty("talk", me.talk);
                my.addProperty("status", me.talkStatus);
                JsonObject data = new JsonObject();
                data.add("myTalk", my);
                data.add("talkContent", gson.toJsonTree(TALKS));
                return ok(data);
            }
            case "createAndUpdate":
                me.talk = s("talk");
                me.talkStatus = n("status", 0);
                return ok(null);
            case "chattalkquery": {
                JsonArray out = new JsonArray();
                for (User u : registered()) {
                    if (u.talkStatus == 1 && !u.talk.isEmpty() && !u.uid.equals(s("uid"))) {
                        JsonObject c = card(u, null);
                        c.addProperty("talk", u.talk);
                        c.addProperty("score", avgScore(u));
                        out.add(c);
                    }
                }
                return ok(out);
            }
            case "chatcommentQuery":
                return ok(gson.toJsonTree(s("sex").equals("女")
                        ? new String[]{"温柔", "声音好听", "有趣", "善解人意"} : new String[]{"幽默", "绅士", "大方", "有礼貌"}));
            case "updateDonghua":
                me.animated.add(s("targetuid"));
                return ok(null);
            case "getHeartInfo": {
                User t = users.get(s("targetuid"));
                return me == null || t == null ? r(400, "用户不存在", null) : ok(heart(me, t));
            }
            case "transmitChat": {
                User t = users.get(s("targetuid"));
                String type = s("type");
                if (me == null || t == null) {
                    return r(400, "对方不存在", null);
                }
                if (type.equals("TRANSMIT_SPONNER")) {
                    if (inCall.contains(t.uid)) {
                        return r(400, "对方正在通话中", null);
                    }
                    missedCall(me, t);
                } else if (type.endsWith("ACCEPT")) {
                    for (JsonObject c : callRecords) {
                        if (str(c, "uid").equals(t.uid) && str(c, "to").equals(me.uid)) {
                            c.addProperty("state", 1);
                        }
                    }
                    inCall.add(me.uid);
                    inCall.add(t.uid);
                } else if (type.equals("TRANSMIT_END") || type.equals("TRANSMIT_REFUSE") || type.equals("TRANSMIT_SPONNER_CLOSE")) {
                    inCall.remove(me.uid);
                    inCall.remove(t.uid);
                }
                if (t.uid.equals(imUser)) {
                    relay(s("ext"));
                }
                return ok(null);
            }
            case "sendNoAccept": {
                User t = users.get(s("targetuid"));
                if (me == null || t == null) {
                    return r(400, "对方不存在", null);
                }
                inCall.remove(me.uid);
                inCall.remove(t.uid);
                for (JsonObject c : callRecords) {
                    if (str(c, "uid").equals(me.uid) && str(c, "to").equals(t.uid) && c.get("state").getAsInt() == 0) {
                        return ok(null);
                    }
                }
                missedCall(me, t);
                return ok(null);
            }
            case "getAudioSwitch":
                return ok(audioSwitch);
            case "queryUnReceiveCallingRecord": {
                List<JsonElement> out = new ArrayList<>();
                for (JsonObject c : callRecords) {
                    if (str(c, "to").equals(s("uid")) && c.get("state").getAsInt() == 0) {
                        out.add(c);
                    }
                }
                return ok(page(out));
            }
            case "readCallingRecord":
                for (String id : s("ids").split(",")) {
                    JsonObject c = find(callRecords, "uncallingId", id);
                    if (c != null) {
                        c.addProperty("state", 2);
                    }
                }
                return ok(null);
            // ---- voice link (连麦) and matching ----
            case "queryMike": {
                User u = users.get(s("uid"));
                return u == null ? r(400, "用户不存在", null) : ok(u.mike == null ? "" : u.mike);
            }
            case "config": {
                if (me == null || n("price", -1) < 0) {
                    return r(400, "设置失败", null);
                }
                if (me.mike == null) {
                    me.mike = new JsonObject();
                    me.mike.addProperty("mikeId", nextId++);
                    me.mike.addProperty("audio", "");
                    me.mike.addProperty("duration", 0);
                }
                me.mike.addProperty("price", n("price", 0));
                if (p.containsKey("audio")) {
                    me.mike.addProperty("audio", url(s("audio")));
                    me.mike.addProperty("duration", n("duration", 0));
                }
                me.mike.addProperty("mikeIntroduce", s("mikeIntroduce"));
                me.p.addProperty("privacy", n("privacy", 0));
                return ok(null);
            }
            case "changeStatus":
                if (me == null || me.mike == null) {
                    return r(400, "请先设置连麦信息", null);
                }
                me.mikeStatus = n("mikeStatus", 0);
                return ok(null);
            case "checkConnect": {
                User u = users.get(s("uid"));
                if (u == null || u.mike == null || u.mikeStatus != 1) {
                    return r(400, "对方暂未开启连麦", null);
                }
                return ok(!inCall.contains(u.uid));
            }
            case "getShengWangToken": {
                if (me == null || !users.containsKey(s("targetuid")) || s("channelName").isEmpty()) {
                    return r(400, "获取失败", null);
                }
                JsonObject data = new JsonObject();
                data.addProperty("ownToken", hash("rtc:" + s("channelName") + ":" + me.uid));
                data.addProperty("targetToken", hash("rtc:" + s("channelName") + ":" + s("targetuid")));
                return ok(data);
            }
            case "commentScore":
            case "commentVoiceScore": {
                User t = users.get(s("targetuid"));
                if (me == null || t == null) {
                    return r(400, "评分失败", null);
                }
                JsonObject sc = new JsonObject();
                sc.addProperty("uid", me.uid);
                sc.addProperty("score", num(s("score"), 0));
                sc.addProperty("tag", s("tag"));
                t.scores.add(sc);
                return ok(null);
            }
            case "queryResultPage": {
                User u = users.get(s("uid"));
                if (u == null) {
                    return r(400, "用户不存在", null);
                }
                JsonObject data = new JsonObject();
                data.addProperty("city", str(u.p, "city"));
                data.addProperty("score", avgScore(u));
                return ok(data);
            }
            case "userWheatList": {
                List<JsonElement> out = new ArrayList<>();
                for (User u : registered()) {
                    if (u.mike != null && u.mikeStatus == 1 && (all(s("screenSex")) || sex(u).equals(s("screenSex")))) {
                        JsonObject c = card(u, null);
                        c.addProperty("audio", str(u.mike, "audio"));
                        c.addProperty("audioId", str(u.mike, "audio").isEmpty() ? "" : "mike" + u.mike.get("mikeId").getAsInt());
                        c.add("duration", u.mike.get("duration"));
                        c.add("price", u.mike.get("price"));
                        c.addProperty("commentScore", Float.parseFloat(avgScore(u)));
                        out.add(c);
                    }
                }
                return ok(page(out));
            }
            case "userRanking": {
                List<User> list = new ArrayList<>();
                for (User u : registered()) {
                    if (all(s("type")) || !s("type").matches("男|女") || sex(u).equals(s("type"))) {
                        list.add(u);
                    }
                }
                list.sort(Comparator.comparingDouble(u -> -income(u)));
                List<JsonElement> out = new ArrayList<>();
                for (User u : list) {
                    JsonObject c = card(u, null);
                    c.addProperty("totalMoney", income(u));
                    out.add(c);
                }
                return ok(page(out));
            }
            case "changeHoleStatus":
                me.blackhole = n("status", 0);
                return ok(null);
            case "holeRestCount":
                return ok(Math.max(0, (me.vip() ? 20 : 3) - me.count("hole")));
            case "useHoleCount":
                me.bump("hole");
                return ok(null);
            case "blackHole": {
                List<User> pool = new ArrayList<>();
                for (User u : registered()) {
                    if (u != me && u.blackhole == 1 && online(u) && sex(u).equals(s("sex")) && !me.blocks.contains(u.uid)) {
                        pool.add(u);
                    }
                }
                return ok(pool.isEmpty() ? "" : card(pool.get(random.nextInt(pool.size())), me));
            }
            case "addVideo":
                if (me == null || s("videoId").isEmpty()) {
                    return r(400, "用户不存在", null);
                }
                videos.put(s("videoId"), gson.toJsonTree(p).getAsJsonObject());
                me.bought.add("chatVideo:" + s("videoId"));
                return ok(null);
            // ---- gifts, sign-in, hall ----
            case "queryGift":
            case "queryHall": {
                JsonObject data = wallet(me);
                JsonArray store = new JsonArray(), magic = new JsonArray();
                for (JsonObject g : gifts) {
                    (str(g, "activity").equals("magic") ? magic : store).add(g);
                }
                data.add(name.equals("queryHall") ? "hall" : "giftStores", store);
                data.add("giftMagic", magic);
                data.add("giftBacks", backpack(me));
                return ok(data);
            }
            case "buyGiftWithIcon":
            case "sendGiftInBackage": {
                User t = users.get(s("targetuid"));
                JsonObject g = find(gifts, "giftId", s("giftId"));
                int count = Math.max(1, n("count", 1));
                boolean fromPack = name.equals("sendGiftInBackage");
                boolean magic = !fromPack && g != null && str(g, "activity").equals("magic");
                if (me == null || g == null || (t == null && !magic)) {
                    return r(400, "礼物或用户不存在", null);
                }
                if (fromPack) {
                    Integer have = me.backpack.get(str(g, "giftId"));
                    if (have == null || have < count) {
                        return r(400, "背包礼物不足", null);
                    }
                    me.backpack.put(str(g, "giftId"), have - count);
                } else if (str(g, "type").equals("free")) {
                    count = Math.min(count, Math.max(0, 3 - me.count("freeGift")));
                    if (count == 0) {
                        return r(400, "今日免费礼物已送完", null);
                    }
                    for (int i = 0; i < count; i++) {
                        me.bump("freeGift");
                    }
                } else if (!pay(me, g.get("icon").getAsDouble() * count, str(g, "type").equals("silver"), "礼物", str(g, "name") + "x" + count)) {
                    return r(400, str(g, "type").equals("silver") ? "银币不足" : "金币不足", null);
                }
                double value = str(g, "type").equals("icon") ? g.get("icon").getAsDouble() * count : 0;
                if (magic) {
                    Integer have = me.backpack.get(str(g, "giftId"));
                    me.backpack.put(str(g, "giftId"), (have == null ? 0 : have) + count);
                } else {
                    income(t, value, "收到礼物" + str(g, "name"));
                    JsonObject log = new JsonObject();
                    log.addProperty("type", "gift");
                    log.addProperty("uid", me.uid);
                    log.addProperty("userName", str(me.p, "nickname"));
                    log.addProperty("userHead", str(me.p, "headImg"));
                    log.addProperty("targetuid", t.uid);
                    log.addProperty("targetUserHead", str(t.p, "headImg"));
                    log.addProperty("giftImg", str(g, "giftImg"));
                    log.addProperty("count", count);
                    log.addProperty("content", "送给" + str(t.p, "nickname") + str(g, "name"));
                    log.addProperty("value", value);
                    log.addProperty("time", System.currentTimeMillis());
                    giftLog.add(log);
                }
                JsonObject data = wallet(me);
                data.addProperty("targetIconIncom", value / 2);
                data.addProperty("count", count);
                data.add("giftBacks", backpack(me));
                return ok(data);
            }
            case "commitNewUserGift":
                if (!newGiftOpen(me)) {
                    return r(400, "新手礼包已领取或已过期", null);
                }
                me.newGiftTaken = true;
                me.silver += NEW_GIFT_SILVER;
                record(me, "新手礼包", "新手礼包", "+" + NEW_GIFT_SILVER + "银币");
                return ok(true);
            case "queryNewGift":
                return newGiftOpen(me) ? ok(newGift()) : ok("");
            case "getRegistedGift":
                return ok(signIn(me));
            case "queryPop": {
                // The pop-ups due for the user, each with its data as a JSON string: the new user's
                // gift while it can be taken, and the sign-in until today's is done.
                JsonArray pops = new JsonArray();
                if (newGiftOpen(me)) {
                    pops.add(pop("newGift", newGift()));
                }
                if (me != null && !me.signDays.contains(today())) {
                    pops.add(pop("registedGift", signIn(me)));
                }
                return ok(pops);
            }
            case "commitRegisted": {
                if (me == null || me.signDays.contains(today())) {
                    return r(400, "今天已经签到过了", null);
                }
                int silver = SIGN_SILVER[me.signDays.size() % 7];
                me.signDays.add(today());
                me.silver += silver;
                record(me, "签到", "每日签到", "+" + silver + "银币");
                return ok("签到成功，获得" + silver + "银币");
            }
            case "hallConfig": {
                JsonObject data = new JsonObject();
                data.addProperty("hall", true);
                data.addProperty("normal", "0");
                data.addProperty("color", String.valueOf(HALL_COLOR_SILVER));
                data.addProperty("top", String.valueOf(Math.max(HALL_TOP_ICON, hallTopIcon() + 1)));
                data.add("topContent", hallTop == null ? JsonNull.INSTANCE : hallTop);
                return ok(data);
            }
            case "hallSendMsg": {
                if (s("type").equals("color") && !pay(me, HALL_COLOR_SILVER, true, "大厅", "彩色消息")) {
                    return r(400, "银币不足", null);
                }
                return ok(wallet(me));
            }
            case "queryTopIconAndSend":
            case "hallSendTop": {
                if (me == null || s("msg").isEmpty()) {
                    return r(400, "消息不能为空", null);
                }
                int current = hallTopIcon();
                int bid = name.equals("hallSendTop") ? n("icon", 0) : HALL_TOP_ICON;
                if (current > 0 && bid <= current) {
                    if (name.equals("hallSendTop")) {
                        return r(401, "出价需高于当前价格", current + 1);
                    }
                    JsonObject data = wallet(me);
                    data.addProperty("currenticon", current + 1);
                    return r(401, "当前已有置顶消息", data);
                }
                if (!pay(me, bid, false, "大厅", "置顶消息")) {
                    return r(400, "金币不足", null);
                }
                hallTop = card(me, null);
                hallTop.addProperty("type", "person"); // TopHallMsgEntity: person, system or clean
                hallTop.addProperty("vip", me.vipLevel());
                hallTop.addProperty("content", s("msg"));
                hallTop.addProperty("icon", bid);
                hallTop.addProperty("until", System.currentTimeMillis() + 600_000L);
                return ok(wallet(me));
            }
            // ---- app configuration, tasks, rankings ----
            case "checkUpdateApp":
                return release == null || n("version", 0) >= release.get("versionCode").getAsInt() ? r(400, "已是最新版本", null) : ok(release);
            case "queryNotice": {
                // This server's one announcement, with its page.
                JsonObject notice = new JsonObject();
                notice.addProperty("type", "H5");
                notice.addProperty("title", "欢迎来到陌生人聊天");
                notice.addProperty("content", "文明交友，谨防诈骗");
                notice.addProperty("url", base + "/static/notice.html");
                notice.addProperty("createtime", String.valueOf(createdAt));
                return ok(page(Arrays.asList(notice)));
            }
            case "queryMore":
            case "queryOperational": {
                // The entries held for each postion. The events list (Activity): this server's own three events; read once
                // addActivityRead named them. The banners of the recommend feed (Recommend) lead to the ranking, of the nearby
                // and online lists (Nearby, Online) to VIP, of the moments tab (Broadcast) and the main screen's pop-up
                // (IndexScreen) to the event page, and of the task screen (Task) to buying coins.
                JsonArray out = new JsonArray();
                String at = s("postion");
                String[] actions = at.equals("Activity") ? new String[]{"buyIcon", "vipPage", "H5"}
                        : at.equals("Recommend") ? new String[]{"activityRank"}
                        : at.matches("Nearby|Online") ? new String[]{"vipPage"}
                        : at.matches("Broadcast|IndexScreen") ? new String[]{"H5"}
                        : at.equals("Task") ? new String[]{"buyIcon"} : new String[0];
                for (int i = 0; i < actions.length; i++) {
                    boolean read = false;
                    for (JsonObject ev : events) {
                        read |= str(ev, "kind").equals("addActivityRead") && str(ev, "uid").equals(s("uid")) && str(ev, "bannerId").equals(String.valueOf(i + 1));
                    }
                    JsonObject a = new JsonObject();
                    a.addProperty("bannerId", i + 1);
                    a.addProperty("action", actions[i]);
                    a.addProperty("img", base + "/static/activity" + (i + 1) + ".png");
                    a.addProperty("url", actions[i].equals("H5") ? base + "/static/activity.html" : "");
                    a.addProperty("pos", i);
                    a.addProperty("createtime", time(System.currentTimeMillis()));
                    a.addProperty("read", read);
                    out.add(a);
                }
                // queryOperational answers one entry, or none.
                return name.equals("queryMore") ? ok(out) : ok(out.size() == 0 ? null : out.get(0));
            }
            case "getStartImage":
                return ok(startImage);
            case "getChattedContent": {
                JsonArray tips = new JsonArray();
                for (String t : TALKS) {
                    JsonObject tip = new JsonObject();
                    tip.addProperty("content", t);
                    tips.add(tip);
                }
                return ok(tips);
            }
            case "commitTask": {
                JsonObject task = null;
                for (JsonElement e : tasks(me)) {
                    task = str(e.getAsJsonObject(), "taskId").equals(s("taskId")) ? e.getAsJsonObject() : task;
                }
                if (task == null || task.get("status").getAsInt() != 2) {
                    return r(400, task == null ? "任务不存在" : task.get("status").getAsInt() == 1 ? "奖励已领取" : "任务未完成", null);
                }
                me.bought.add("task:" + (task.get("daily").getAsBoolean() ? today() : "") + s("taskId"));
                me.silver += task.get("silver").getAsInt();
                record(me, "任务", str(task, "title"), "+" + task.get("silver").getAsInt() + "银币");
                return ok(true);
            }
            case "getTask": {
                JsonObject data = new JsonObject();
                data.add("daily", new JsonArray());
                data.add("disposable", new JsonArray());
                for (JsonElement e : tasks(me)) {
                    data.getAsJsonArray(e.getAsJsonObject().get("daily").getAsBoolean() ? "daily" : "disposable").add(e);
                }
                return ok(data);
            }
            case "ownerScore":
            case "seventhList": {
                Map<String, Double> pairs = new LinkedHashMap<>();
                long since = name.equals("seventhList") ? System.currentTimeMillis() - 7 * DAY : 0;
                for (JsonObject g : giftLog) {
                    User a = users.get(str(g, "uid")), b = users.get(str(g, "targetuid"));
                    boolean mine = name.equals("seventhList") || a.uid.equals(s("uid")) || b.uid.equals(s("uid"));
                    if (g.get("time").getAsLong() >= since && mine && sex(a).equals("男") != sex(b).equals("男")) {
                        String key = (sex(a).equals("女") ? a.uid + "," + b.uid : b.uid + "," + a.uid);
                        pairs.put(key, (pairs.containsKey(key) ? pairs.get(key) : 0) + g.get("value").getAsDouble());
                    }
                }
                List<Map.Entry<String, Double>> sorted = new ArrayList<>(pairs.entrySet());
                sorted.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
                List<JsonElement> out = new ArrayList<>();
                Set<String> girls = new LinkedHashSet<>();
                for (Map.Entry<String, Double> e : sorted) {
                    String[] ids = e.getKey().split(",");
                    if (name.equals("seventhList") && !girls.add(ids[0])) {
                        continue;
                    }
                    JsonObject pair = couple(users.get(ids[0]), users.get(ids[1]), e.getValue());
                    if (name.equals("seventhList")) {
                        JsonArray others = new JsonArray();
                        for (Map.Entry<String, Double> o : sorted) {
                            String[] oi = o.getKey().split(",");
                            if (oi[0].equals(ids[0]) && !oi[1].equals(ids[1]) && others.size() < 3) {
                                JsonObject other = couple(users.get(oi[0]), users.get(oi[1]), o.getValue());
                                other.addProperty("targetuid", oi[1]);
                                others.add(other);
                            }
                        }
                        pair.add("others", others);
                    }
                    out.add(pair);
                }
                return ok(page(out));
            }
            default:
                return null;
        }
    }

    /**
     * Hands a forwarded call signal to the IM stand-in as a custom message from the relay account
     * Zaomeng2019; that stand-in delivers to the user logged in there, the one who last asked for
     * an IM signature here, so only signals for that user are handed in.
     */
    private static void relay(String ext) {
        TIMMessage msg = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(ext.getBytes(StandardCharsets.UTF_8));
        msg.addElement(elem);
        TIMManager.receive(TIMConversationType.C2C, "Zaomeng2019", new TIMUserProfile("Zaomeng2019", "", ""), msg);
    }

    private static final String[] ESTIMATES = {"幽默风趣", "温柔体贴", "声音好听", "很有礼貌", "聊得来", "颜值高"};
    private static final String[] TALKS = {"聊聊最近看的电影", "分享一首喜欢的歌", "周末去哪儿玩", "说说你的家乡"};
    private static final int[] SIGN_SILVER = {10, 20, 30, 40, 50, 60, 100};

    // ---- helpers ----

    private String s(String k) {
        String v = p.get(k);
        return v == null ? "" : v;
    }

    private int n(String k, int def) {
        return (int) num(s(k), def);
    }

    private static double num(String v, double def) {
        try {
            return Double.parseDouble(v.trim());
        } catch (Exception e) {
            return def;
        }
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private JsonObject ok(Object data) {
        return r(200, "OK", data);
    }

    private JsonObject r(int status, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        return o;
    }

    private JsonArray page(List<? extends JsonElement> all) {
        int rows = Math.max(1, n("rows", 10)), from = (Math.max(1, n("page", 1)) - 1) * rows;
        JsonArray out = new JsonArray();
        for (int i = from; i < all.size() && i < from + rows; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private JsonArray ids() {
        try {
            return new JsonParser().parse(s("json")).getAsJsonArray();
        } catch (Exception e) {
            return new JsonArray();
        }
    }

    private static boolean all(String v) {
        return v.isEmpty() || v.equals("ALL") || v.equals("全部") || v.equals("全国");
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    /** The form CommentAdapter and AlreadyDianZanAdapter parse a comment's or like's createtime in. */
    private static String isoTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(millis));
    }

    private static long seconds(String v) {
        String[] parts = v.trim().split(":");
        long total = 0;
        for (String part : parts) {
            total = total * 60 + (long) num(part, 0);
        }
        return total;
    }

    private static String hash(String text) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Keys from the Qiniu stand-in become addresses this server serves; full addresses stay. */
    private String url(String key) {
        return key.isEmpty() || key.contains("://") ? key : base + "/files/" + key;
    }

    /** The file the Qiniu stand-in stored under an address of this server, or null. */
    private byte[] upload(String address) {
        try {
            return address.startsWith(base + "/files/") ? StrangerChatServer.readUpload(address.substring(base.length() + 7)) : null;
        } catch (IOException e) {
            return null;
        }
    }

    private boolean codeOk() {
        String code = codes.get(s("phone"));
        return code != null && code.equals(s("code"));
    }

    private User byPhone(String phone) {
        for (User u : users.values()) {
            if (!phone.isEmpty() && u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    private User byOpenid(String openid) {
        for (User u : users.values()) {
            if (!openid.isEmpty() && u.openid.equals(openid)) {
                return u;
            }
        }
        return null;
    }

    /** The not yet registered account of a phone or WeChat id, made on first need. */
    private User pending(String phone, String openid) {
        User u = byPhone(phone);
        if (u == null) {
            u = byOpenid(openid);
        }
        if (u == null) {
            u = new User(String.valueOf(nextUid++));
            users.put(u.uid, u);
        }
        u.phone = phone.isEmpty() ? u.phone : phone;
        u.openid = openid.isEmpty() ? u.openid : openid;
        return u;
    }

    private JsonObject login(User u, String[] token) {
        if (u.banned) {
            return r(401, "账号被封禁", null);
        }
        if (u.token == null) {
            u.token = hash("token:" + u.uid + ":" + random.nextLong());
            tokens.put(u.token, u);
        }
        token[0] = u.token;
        imUser = u.uid;
        u.lastSeen = System.currentTimeMillis();
        u.p.addProperty("logintime", u.lastSeen);
        return ok(view(u, u));
    }

    private void profile(User u) {
        for (String k : PROFILE) {
            if (p.containsKey(k)) {
                if (Arrays.asList(NUMBERS).contains(k)) {
                    double v = num(s(k), 0);
                    u.p.addProperty(k, k.startsWith("l") || v != Math.rint(v) ? (Number) v : (Number) (long) v);
                } else {
                    u.p.addProperty(k, k.equals("headImg") ? url(s(k)) : s(k));
                }
            }
        }
    }

    private List<User> registered() {
        List<User> out = new ArrayList<>();
        for (User u : users.values()) {
            if (u.registered && !u.banned) {
                out.add(u);
            }
        }
        return out;
    }

    private List<User> people(User me, String sex, boolean onlineOnly) {
        List<User> out = new ArrayList<>();
        for (User u : registered()) {
            if (u != me && (all(sex) || sex(u).equals(sex)) && (!onlineOnly || online(u))
                    && (me == null || !me.blocks.contains(u.uid) && !u.blocks.contains(me.uid))) {
                out.add(u);
            }
        }
        return out;
    }

    private Set<String> likedBy(User t) {
        Set<String> out = new LinkedHashSet<>();
        for (User u : users.values()) {
            if (u.likes.contains(t.uid)) {
                out.add(u.uid);
            }
        }
        return out;
    }

    private static String sex(User u) {
        return str(u.p, "sex");
    }

    private static boolean online(User u) {
        return u != null && u.token != null && u.lastSeen > System.currentTimeMillis() - 600_000L;
    }

    private static double distance(User u, double lat, double lng) {
        double la = u.p.has("lat") ? u.p.get("lat").getAsDouble() : 0, lo = u.p.has("lng") ? u.p.get("lng").getAsDouble() : 0;
        if ((la == 0 && lo == 0) || (lat == 0 && lng == 0)) {
            return 9999;
        }
        double dLat = Math.toRadians(lat - la), dLng = Math.toRadians(lng - lo);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(la)) * Math.cos(Math.toRadians(lat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(12742 * Math.asin(Math.sqrt(h)) * 100) / 100.0;
    }

    private void visit(User viewer, User t) {
        t.visitors.remove(viewer.uid);
        t.visitors.add(0, viewer.uid);
    }

    private JsonObject photo(String mid) {
        for (User u : users.values()) {
            for (JsonObject ph : u.photos) {
                if (str(ph, "mid").equals(mid)) {
                    return ph;
                }
            }
        }
        return null;
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) {
            if (str(o, key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** A user as UserInfoEntity reads it, seen by viewer (likes, blocks and bought photos). */
    private JsonObject view(User u, User viewer) {
        JsonObject v = card(u, viewer);
        v.addProperty("phone", u.phone);
        v.addProperty("weixinOpenid", u.openid);
        v.addProperty("createtime", u.createtime);
        v.addProperty("vipDate", u.vipUntil);
        v.addProperty("vipDay", u.vip() ? (int) ((u.vipUntil - System.currentTimeMillis()) / DAY) : 0);
        v.addProperty("walletMoney", u.money);
        v.addProperty("walletIcon", (int) u.icon);
        v.addProperty("viewCount", u.visitors.size());
        v.addProperty("personViewCount", String.valueOf(u.visitors.size()));
        v.addProperty("mikeStatus", u.mikeStatus);
        v.addProperty("blackhole", u.blackhole);
        v.addProperty("operate", str(u.p, "nickname").isEmpty() || str(u.p, "headImg").isEmpty() ? 0 : 1);
        v.addProperty("inviteCode", u.inviteCode == null ? "" : u.inviteCode);
        v.addProperty("gjaccount", concierge.uid);
        v.addProperty("score", Math.round(Float.parseFloat(avgScore(u))));
        boolean contactBought = viewer != null && viewer.bought.contains("watchYourContact:" + u.uid);
        v.addProperty("isView", contactBought);
        v.addProperty("contactShow", viewer == u || contactBought);
        v.addProperty("buyed", contactBought);
        v.addProperty("photoBuyed", viewer != null && viewer.bought.contains("photo:" + u.uid));
        if (u.mike != null) {
            v.add("price", u.mike.get("price"));
            v.add("audio", u.mike.get("audio"));
            v.add("duration", u.mike.get("duration"));
            v.add("mikeIntroduce", u.mike.get("mikeIntroduce"));
        }
        JsonArray photos = new JsonArray();
        for (JsonObject ph : u.photos) {
            JsonObject c = ph.deepCopy();
            String mid = str(ph, "mid");
            c.addProperty("isBuy", viewer == u || viewer != null && (viewer.bought.contains("img:" + mid) || viewer.bought.contains("video:" + mid)) ? 1 : 0);
            c.addProperty("isView", viewer != null && viewer.bought.contains("view:" + mid) ? 1 : 0);
            photos.add(c);
        }
        v.add("photoContent", photos);
        return v;
    }

    /** The fields the list entities share (RecommendUserEntity, HallSerachUserEntity, CatMeUserEntity, ...). */
    private JsonObject card(User u, User viewer) {
        JsonObject c = u.p.deepCopy();
        for (String k : PROFILE) {
            if (!c.has(k) && !Arrays.asList(NUMBERS).contains(k)) {
                c.addProperty(k, "");
            }
        }
        c.addProperty("uid", u.uid);
        c.addProperty("headimg", str(u.p, "headImg"));
        c.addProperty("vip", u.vip());
        c.addProperty("vipType", u.vip() ? u.vipType : "");
        c.addProperty("state", online(u) ? "Online" : "Offline");
        c.addProperty("framType", "");
        c.addProperty("personStatus", u.certified ? "2" : "1"); // read by posts (QuanQuanDynamicEntity) as the certification
        c.addProperty("status", u.certified ? 2 : 1); // 1 not certified (a filed one too), 2 approved
        c.addProperty("imgCount", u.photos.size());
        c.addProperty("like", viewer != null && viewer.likes.contains(u.uid));
        c.addProperty("black", viewer != null && viewer.blocks.contains(u.uid));
        if (viewer != null && viewer.p.has("lat")) {
            c.addProperty("juli", distance(u, viewer.p.get("lat").getAsDouble(), viewer.p.get("lng").getAsDouble()));
        }
        return c;
    }

    private List<JsonElement> cards(List<User> list, User viewer) {
        List<JsonElement> out = new ArrayList<>();
        for (User u : list) {
            out.add(card(u, viewer));
        }
        return out;
    }

    private JsonObject postView(JsonObject post, User viewer) {
        JsonObject v = card(users.get(str(post, "uid")), null);
        for (Map.Entry<String, JsonElement> e : post.entrySet()) {
            if (!e.getKey().startsWith("liked")) {
                v.add(e.getKey(), e.getValue());
            }
        }
        JsonArray likers = post.getAsJsonArray("likers");
        v.remove("likers");
        v.addProperty("dianzan", viewer != null && likers.contains(new JsonPrimitive(viewer.uid)));
        v.addProperty("dianzanCount", likers.size());
        v.addProperty("date", time(post.get("created").getAsLong()));
        v.addProperty("status", 1);
        return v;
    }

    private JsonObject broadcastView(JsonObject b, User viewer) {
        User owner = users.get(str(b, "uid"));
        JsonObject v = card(owner, null);
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            v.add(e.getKey(), e.getValue());
        }
        JsonArray likes = b.getAsJsonArray("likes"), enrolls = b.getAsJsonArray("enrolls");
        v.remove("likes");
        v.remove("enrolls");
        v.remove("comments");
        v.addProperty("userStatus", owner.certified ? 2 : 1);
        v.addProperty("likeCount", likes.size());
        v.addProperty("enrollCount", enrolls.size());
        v.addProperty("commCount", b.getAsJsonArray("comments").size());
        v.add("broadcastCommentList", b.getAsJsonArray("comments"));
        JsonArray heads = new JsonArray();
        boolean zan = false, enrolled = false;
        for (JsonElement e : likes) {
            zan |= viewer != null && str(e.getAsJsonObject(), "uid").equals(viewer.uid);
        }
        for (JsonElement e : enrolls) {
            enrolled |= viewer != null && str(e.getAsJsonObject(), "uid").equals(viewer.uid);
            heads.add(str(users.get(str(e.getAsJsonObject(), "uid")).p, "headImg"));
        }
        v.addProperty("zan", zan);
        v.addProperty("enroll", enrolled);
        v.add("enrollHeadImgs", heads);
        return v;
    }

    private JsonObject wallet(User u) {
        JsonObject w = new JsonObject();
        w.addProperty("icon", u.icon);
        w.addProperty("silver", u.silver);
        w.addProperty("money", u.money);
        return w;
    }

    private JsonObject record(User u, String type, String content, String price) {
        JsonObject rec = new JsonObject();
        rec.addProperty("type", type);
        rec.addProperty("content", content);
        rec.addProperty("price", price);
        rec.addProperty("state", "完成");
        rec.addProperty("status", 1);
        rec.addProperty("createtime", System.currentTimeMillis());
        u.records.add(rec);
        return rec;
    }

    /** Takes coins (or silver) from a user and books it; false when the balance is short. */
    private boolean pay(User u, double amount, boolean silver, String type, String what) {
        if (amount < 0 || (silver ? u.silver : u.icon) < amount) {
            return false;
        }
        if (silver) {
            u.silver -= (int) amount;
        } else {
            u.icon -= amount;
        }
        if (amount > 0) {
            record(u, type, what, "-" + amount + (silver ? "银币" : "金币"));
        }
        return true;
    }

    /** Records a call from caller to t as not (yet) answered, newest first. */
    private void missedCall(User caller, User t) {
        JsonObject c = card(caller, null);
        c.addProperty("uncallingId", String.valueOf(nextId++));
        c.addProperty("to", t.uid);
        c.addProperty("createtime", time(System.currentTimeMillis()));
        c.addProperty("state", 0);
        callRecords.add(0, c);
    }

    /** Whether u may still take the new user's gift: not taken yet and registered within the day. */
    private static JsonObject newGift() {
        JsonObject data = new JsonObject();
        data.addProperty("icon", "0");
        data.addProperty("silver", String.valueOf(NEW_GIFT_SILVER));
        return data;
    }

    private JsonObject signIn(User u) {
        JsonObject data = new JsonObject();
        data.addProperty("isRegistToday", u.signDays.contains(today()));
        data.addProperty("registDay", u.signDays.size() % 7);
        data.add("silverConfig", gson.toJsonTree(SIGN_SILVER));
        return data;
    }

    private static JsonObject pop(String type, JsonObject data) {
        JsonObject pop = new JsonObject();
        pop.addProperty("type", type);
        pop.addProperty("data", data.toString());
        return pop;
    }

    private static boolean newGiftOpen(User u) {
        return u != null && !u.newGiftTaken && u.createtime >= System.currentTimeMillis() - DAY;
    }

    /** Coins bid on the hall message pinned now, or 0 when none is. */
    private int hallTopIcon() {
        return hallTop == null || hallTop.get("until").getAsLong() < System.currentTimeMillis() ? 0 : hallTop.get("icon").getAsInt();
    }

    /** The receiver's share of coins spent on them: half their value, as money (10 coins a yuan). */
    private void income(User u, double coins, String what) {
        if (coins > 0) {
            double share = money(coins / 20);
            u.money = money(u.money + share);
            record(u, "收入", what, String.valueOf(share));
        }
    }

    private static double income(User u) {
        double total = 0;
        for (JsonObject rec : u.records) {
            total += str(rec, "type").equals("收入") ? num(str(rec, "price"), 0) : 0;
        }
        return money(total);
    }

    /** An amount of money to the cent, half up (first past the float noise that shares and sums leave). */
    private static double money(double v) {
        return BigDecimal.valueOf(v).setScale(6, RoundingMode.HALF_UP).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String avgScore(User u) {
        double sum = 0;
        for (JsonObject sc : u.scores) {
            sum += sc.get("score").getAsDouble();
        }
        return String.format(Locale.ROOT, "%.1f", u.scores.isEmpty() ? 5.0 : sum / u.scores.size());
    }

    private JsonObject heart(User me, User t) {
        int messages = me.count("msg:" + t.uid) + t.count("msg:" + me.uid);
        JsonObject h = new JsonObject();
        h.addProperty("addFriend", me.friends.contains(t.uid));
        h.addProperty("process", Math.min(100, messages * 10));
        h.addProperty("mySex", sex(me));
        h.addProperty("targetSex", sex(t));
        h.addProperty("showFriendBtn", !me.friends.contains(t.uid) && messages >= 10);
        h.addProperty("donghua", me.animated.contains(t.uid));
        h.addProperty("show", "亲密度" + Math.min(100, messages * 10) + "%");
        h.addProperty("silver", me.silver);
        h.addProperty("isShowTotal", me.friends.contains(t.uid));
        return h;
    }

    private int restPosts(User u) {
        return Math.max(0, (u.vip() ? 10 : 3) - u.count("post"));
    }

    private JsonArray backpack(User u) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Integer> e : u.backpack.entrySet()) {
            if (e.getValue() > 0) {
                JsonObject g = find(gifts, "giftId", e.getKey()).deepCopy();
                g.addProperty("count", e.getValue());
                out.add(g);
            }
        }
        return out;
    }

    private void gift(String name, String type, String activity, double price) {
        JsonObject g = new JsonObject();
        g.addProperty("giftId", gifts.size() + 1);
        g.addProperty("name", name);
        g.addProperty("type", type);
        g.addProperty("activity", activity);
        g.addProperty("icon", price);
        g.addProperty("img", base + "/static/gift" + (gifts.size() + 1) + ".png");
        g.addProperty("giftImg", base + "/static/gift" + (gifts.size() + 1) + "_big.png");
        g.addProperty("count", 1);
        gifts.add(g);
    }

    private JsonArray vipPlans(String kind) {
        JsonArray out = new JsonArray();
        int[][] plans = kind.equals("blackGold") ? BLACK_VIP_PLANS : VIP_PLANS;
        for (int[] plan : plans) {
            JsonObject v = new JsonObject();
            v.addProperty("price", plan[1]);
            v.addProperty("monthPrice", plan[1] / plan[0]);
            v.addProperty("discount", plan[0] >= 6 ? "优惠" : "");
            v.addProperty("titile", plan[0] == 1 ? "一个月" : plan[0] == 3 ? "三个月" : plan[0] == 6 ? "六个月" : "一年");
            v.addProperty("isChoice", false);
            v.addProperty("freeicon", String.valueOf(plan[2]));
            out.add(v);
        }
        return out;
    }

    /** Tasks with their ids as TaskActivity reads them (1-4 new-user, 5-8 daily) and state: 0 to do, 2 done and its silver to claim, 1 claimed. */
    private JsonArray tasks(User u) {
        String[] titles = {"绑定手机", "查看3位用户资料", "喜欢一位用户", "首次充值", "上麦聊天", "赠送礼物", "查看用户资料", "和朋友聊天"};
        int viewed = 0;
        boolean gave = false;
        for (User t : users.values()) {
            viewed += t.visitors.contains(u.uid) ? 1 : 0;
        }
        for (JsonObject g : giftLog) {
            gave |= str(g, "uid").equals(u.uid) && new SimpleDateFormat("yyyyMMdd").format(new Date(g.get("time").getAsLong())).equals(today());
        }
        boolean[] done = {!u.phone.isEmpty(), viewed >= 3, !u.likes.isEmpty(), u.paid,
                inCall.contains(u.uid), gave, u.count("detail") >= DAILY_VIEWS, u.count("chatTargets") > 0};
        JsonArray out = new JsonArray();
        for (int i = 0; i < titles.length; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("taskId", i + 1);
            t.addProperty("title", titles[i]);
            t.addProperty("silver", 20);
            t.addProperty("daily", i >= 4);
            boolean claimed = u.bought.contains("task:" + (i >= 4 ? today() : "") + (i + 1));
            t.addProperty("status", claimed ? 1 : done[i] ? 2 : 0);
            t.addProperty("achieveCount", done[i] ? "1/1" : "0/1");
            out.add(t);
        }
        return out;
    }

    private JsonObject couple(User girl, User man, double score) {
        JsonObject c = new JsonObject();
        c.addProperty("girlUid", girl.uid);
        c.addProperty("girlNickname", str(girl.p, "nickname"));
        c.addProperty("girlHeadImg", str(girl.p, "headImg"));
        c.addProperty("manUid", man.uid);
        c.addProperty("manNickname", str(man.p, "nickname"));
        c.addProperty("manHeadImg", str(man.p, "headImg"));
        c.addProperty("score", (int) score);
        return c;
    }
}
