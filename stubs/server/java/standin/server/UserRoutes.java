package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 后台替身里用户模块（com.tj.tjuser 的 UserApi）的接口，回答 {"suc","message","data"}（商户登录为商城的
 * code/datas）。种子数据 seed/user.json：用户（含积分和收藏）、商户账号、积分规则和短信网关替身发出的验证码
 * （发不出真短信，每条短信都是 smsCode）。注册、登录令牌、发过的验证码、签到、每天首次登录、第三方账号的绑定
 * 都记在内存里；用户的积分再加上 tjbase 区域记下的分享积分。
 */
class UserRoutes {

    private static final String[] PROFILE = {"userId", "username", "phone", "photoUrl", "pictureId", "gender", "email",
            "province", "city", "county", "registerTime", "anchorId"};
    private static final String[] COMPLETE = {"phone", "password", "username", "gender", "pictureId", "email",
            "province", "city", "county"};

    private final Server server;
    private final JsonObject seed;
    private final JsonArray users;
    /** 手机号 -> 发出的验证码（用过即失效） */
    private final Map<String, String> codes = new HashMap<>();
    /** 用户 id -> 最近签到的日期 */
    private final Map<String, String> signs = new HashMap<>();
    /** 用户 id -> 最近得到登录积分的日期 */
    private final Map<String, String> logins = new HashMap<>();
    /** 平台/openid -> 用户 id */
    private final Map<String, String> openids = new HashMap<>();

    UserRoutes(Server server) {
        this.server = server;
        seed = server.seed("user");
        users = seed.getAsJsonArray("users");

        // 手机号未注册时 suc 为 1（可用）
        server.on("isMobilePhoneExist", req ->
                byPhone(req.param("phone")) == null ? Reply.ok(null) : Reply.fail("手机号码已被注册"));
        // 发验证码：authType 0 注册、绑定手机（号码须未注册），1 验证码登录（号码须已注册）
        server.on("getAuthCode", req -> {
            String phone = req.param("phone", "");
            if (!phone.matches("1\\d{10}")) {
                return Reply.fail("手机号码格式不正确");
            }
            boolean registered = byPhone(phone) != null;
            if ("1".equals(req.param("authType")) && !registered) {
                return Reply.fail("该手机号未注册");
            }
            if (!"1".equals(req.param("authType")) && registered) {
                return Reply.fail("手机号码已被注册");
            }
            codes.put(phone, seed.get("smsCode").getAsString());
            System.out.println("backend: 短信验证码 " + phone + " -> " + codes.get(phone));
            return Reply.ok(null);
        });
        server.on("memberRegister", req -> {
            String phone = req.param("phone");
            if (byPhone(phone) != null) {
                return Reply.fail("手机号码已被注册");
            }
            if (!useCode(phone, req.param("smsCode"))) {
                return Reply.fail("验证码错误");
            }
            if (req.param("password", "").isEmpty()) {
                return Reply.fail("请输入密码");
            }
            JsonObject user = newUser();
            user.addProperty("phone", phone);
            user.addProperty("password", req.param("password"));
            return points(Reply.ok(null), user, "registerPoints");
        });
        server.on("memberLogin", req -> {
            JsonObject user = byPhone(req.param("phone"));
            if (user == null || !user.get("password").getAsString().equals(req.param("password"))) {
                return Reply.fail("手机号或密码错误");
            }
            return login(req, user);
        });
        server.on("mobilephoneLogin", req -> {
            JsonObject user = byPhone(req.param("phone"));
            if (user == null) {
                return Reply.fail("该手机号未注册");
            }
            return useCode(req.param("phone"), req.param("smsCode")) ? login(req, user) : Reply.fail("验证码错误");
        });
        // 第三方登录：平台（1 微信、2 QQ、3 微博）和 openid 第一次登录时建一个用户
        server.on("thirdPlatformLogin", req -> {
            String key = req.param("platform") + "/" + req.param("openid");
            if (req.param("openid", "").isEmpty()) {
                return Reply.fail("登录失败");
            }
            JsonObject user = openids.containsKey(key) ? byId(openids.get(key)) : null;
            if (user == null) {
                user = newUser();
                user.addProperty("username", req.param("nickname", ""));
                user.addProperty("photoUrl", req.param("headimgurl", ""));
                user.addProperty("gender", req.param("sex", ""));
                openids.put(key, user.get("userId").getAsString());
            }
            return login(req, user);
        });
        // 已登录用户绑定（更换）手机号
        server.on("bindUserPhone", req -> {
            JsonObject user = byId(server.userOf(req));
            String phone = req.param("phone");
            if (user == null) {
                return Reply.fail("请先登录");
            }
            if (byPhone(phone) != null) {
                return Reply.fail("该手机号已被绑定");
            }
            if (!useCode(phone, req.param("smsCode"))) {
                return Reply.fail("验证码错误");
            }
            user.addProperty("phone", phone);
            return Reply.ok(null);
        });
        // 提交用户信息：空的项保持原样
        server.on("completeUserInfo", req -> {
            JsonObject user = byId(server.userOf(req));
            if (user == null || !user.get("userId").getAsString().equals(req.param("userId"))) {
                return Reply.fail("请先登录");
            }
            for (String key : COMPLETE) {
                if (!req.param(key, "").isEmpty()) {
                    user.addProperty(key, req.param(key));
                }
            }
            return Reply.ok(null);
        });
        server.on("cancellationAccount", req -> {
            JsonObject user = byId(server.userOf(req));
            if (user == null || !user.get("phone").getAsString().equals(req.param("phone"))) {
                return Reply.fail("注销失败");
            }
            users.remove(user);
            return Reply.ok(null);
        });
        server.on("getIntegralData", req -> {
            JsonObject user = byId(req.param("memberId"));
            if (user == null) {
                return Reply.fail("用户不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalScore", score(user));
            return Reply.ok(data);
        });
        // 每日签到
        server.on("userBookin", req -> {
            JsonObject user = byId(server.userOf(req));
            if (user == null) {
                return Reply.fail("请先登录");
            }
            String id = user.get("userId").getAsString();
            if (today().equals(signs.get(id))) {
                return Reply.fail("今日您已签到");
            }
            signs.put(id, today());
            return points(Reply.ok(null), user, "signPoints");
        });
        server.on("getMemberSignAndScore", req -> {
            JsonObject user = byId(server.userOf(req));
            if (user == null) {
                return Reply.fail("请先登录");
            }
            JsonObject data = new JsonObject();
            data.addProperty("isSign", today().equals(signs.get(user.get("userId").getAsString())));
            data.addProperty("score", score(user));
            return Reply.ok(data);
        });
        // 我的通知：data {arrJson}，种子里这个会员的通知（新的在前）
        server.on("listMemberMessage", req -> {
            JsonObject user = byId(server.userOf(req));
            if (user == null) {
                return Reply.fail("请先登录");
            }
            JsonArray mine = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("notices")) {
                if (e.getAsJsonObject().get("memberId").getAsString().equals(user.get("userId").getAsString())) {
                    mine.add(e);
                }
            }
            JsonObject data = new JsonObject();
            data.add("arrJson", req.page(mine));
            return Reply.ok(data);
        });
        // 当前头像：有头像时 getNewProfile 为 true
        server.on("loadOrUpUserPhoto", req -> {
            JsonObject user = byId(server.userOf(req));
            if (user == null) {
                return Reply.fail("请先登录");
            }
            String url = photo(req, user);
            String pictureId = user.get("pictureId").getAsString();
            JsonObject data = new JsonObject();
            data.addProperty("getNewProfile", !url.isEmpty());
            data.addProperty("resourceUrl", url);
            data.addProperty("resourceId", pictureId.isEmpty() ? 0 : Integer.parseInt(pictureId));
            return Reply.ok(data);
        });
        // 我的收藏：data {list, total}，新收藏的在前
        server.on("listMemberCollection", req -> {
            JsonObject user = byId(server.userOf(req));
            if (user == null) {
                return Reply.fail("请先登录");
            }
            JsonArray all = user.getAsJsonArray("collections");
            JsonObject data = new JsonObject();
            data.add("list", req.page(all));
            data.addProperty("total", String.valueOf(all.size()));
            return Reply.ok(data);
        });
        // 删除收藏：ids 为逗号分隔的收藏 id
        server.on("deleteMemberCollection", req -> {
            JsonObject user = byId(server.userOf(req));
            if (user == null) {
                return Reply.fail("请先登录");
            }
            JsonArray all = user.getAsJsonArray("collections");
            for (String id : req.param("ids", "").split(",")) {
                JsonObject item = Req.find(all, "id", id);
                if (item != null) {
                    all.remove(item);
                }
            }
            return Reply.ok(null);
        });
        // 收藏内容（记在内存里，放在最前，同一内容只留一条）；action=cancelCollection 时按 contentId 取消收藏
        server.on("addMemberCollection", req -> {
            JsonObject user = byId(server.userOf(req));
            if (user == null) {
                return Reply.fail("请先登录");
            }
            JsonArray all = user.getAsJsonArray("collections");
            all.remove(Req.find(all, "contentId", req.param("contentId")));
            if ("cancelCollection".equals(req.param("action"))) {
                return Reply.ok(null);
            }
            int id = 0;
            for (JsonElement e : all) {
                id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", id + 1);
            for (String key : new String[]{"contentId", "contentType", "title", "picUrl", "publishTime"}) {
                item.addProperty(key, req.param(key, ""));
            }
            JsonArray list = new JsonArray();
            list.add(item);
            list.addAll(all);
            user.add("collections", list);
            return Reply.ok(null);
        });
        // 商户登录（商城的信封）：密码为 MD5，datas 为商户信息
        server.on("o2o_store_login", req -> {
            JsonObject merchant = Req.find(seed.getAsJsonArray("merchants"), "store_account", req.param("store_account"));
            if (merchant == null || !merchant.get("store_password").getAsString().equalsIgnoreCase(req.param("store_password", ""))) {
                return Reply.shopFail("商户账号或密码错误");
            }
            JsonObject store = new JsonObject();
            store.add("store_id", merchant.get("store_id"));
            store.add("store_name", merchant.get("store_name"));
            store.add("store_account", merchant.get("store_account"));
            return Reply.shop(store);
        });
    }

    /** 登录成功：用户信息加令牌，当天第一次登录得积分 */
    private JsonObject login(Req req, JsonObject user) {
        JsonObject data = new JsonObject();
        for (String key : PROFILE) {
            data.add(key, user.get(key));
        }
        data.addProperty("photoUrl", photo(req, user));
        data.addProperty("token", server.issueToken(user.get("userId").getAsString()));
        String id = user.get("userId").getAsString();
        if (today().equals(logins.put(id, today()))) {
            JsonObject reply = Reply.ok(data);
            reply.addProperty("points", "0");
            return reply;
        }
        return points(Reply.ok(data), user, "loginPoints");
    }

    /** 头像地址：种子里为本服务器上的路径（第三方登录的为平台给的完整地址） */
    private static String photo(Req req, JsonObject user) {
        String url = user.get("photoUrl").getAsString();
        return url.isEmpty() || url.startsWith("http") ? url : "http://" + req.header("Host") + "/" + url;
    }

    /** 按规则 rule 给用户加积分，回答里带 "points" */
    private JsonObject points(JsonObject reply, JsonObject user, String rule) {
        int points = seed.get(rule).getAsInt();
        user.addProperty("score", user.get("score").getAsInt() + points);
        reply.addProperty("points", String.valueOf(points));
        return reply;
    }

    /** 用户的积分：自己的积分加上分享得到的积分（tjbase 区域的 scores） */
    private int score(JsonObject user) {
        JsonObject shares = server.seed("tjbase").getAsJsonObject("scores");
        String id = user.get("userId").getAsString();
        int shared = shares != null && shares.has(id) ? shares.get(id).getAsInt() : 0;
        return user.get("score").getAsInt() + shared;
    }

    private boolean useCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    /** 新用户：资料为空，积分 0，加入用户表 */
    private JsonObject newUser() {
        int userId = 0;
        for (JsonElement e : users) {
            userId = Math.max(userId, e.getAsJsonObject().get("userId").getAsInt());
        }
        JsonObject user = new JsonObject();
        for (String key : PROFILE) {
            user.addProperty(key, "");
        }
        user.addProperty("userId", userId + 1);
        user.addProperty("anchorId", 0);
        user.addProperty("password", "");
        user.addProperty("registerTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        user.addProperty("score", 0);
        user.add("collections", new JsonArray());
        users.add(user);
        return user;
    }

    private JsonObject byPhone(String phone) {
        return phone == null || phone.isEmpty() ? null : Req.find(users, "phone", phone);
    }

    private JsonObject byId(String userId) {
        return userId == null ? null : Req.find(users, "userId", userId);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
