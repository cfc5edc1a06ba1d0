package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 后台替身里媒体号模块（com.tj.tjjrr / com.tj.tjmediasub 的 MediaSubApi、tjbase 的 MediaSubHandler）的接口。
 * 种子数据 seed/media.json：媒体号（栏目、订阅数）、它们的内容、各用户的订阅、留言板的标签、居民（令牌 -> 称呼）
 * 和留言；订阅、订阅数和新留言都记在内存里。
 */
class MediaRoutes {

    private final Server server;
    private final JsonObject seed;
    private final JsonArray accounts;

    MediaRoutes(Server server) {
        this.server = server;
        seed = server.seed("media");
        accounts = seed.getAsJsonArray("accounts");

        server.on("getSelfMediaFreChannel", req -> {
            JsonObject account = Req.find(accounts, "id", req.param("selfMediaFreChannelId"));
            return account == null ? Reply.fail("媒体号不存在") : Reply.ok(account(account, req));
        });
        server.on("getSelfContentCategoryList", req -> {
            JsonObject account = Req.find(accounts, "id", req.param("freChannelId"));
            return account == null ? Reply.fail("媒体号不存在") : Reply.ok(list(account.getAsJsonArray("categories")));
        });
        server.mirror("listSelfContentCategory", "getSelfContentCategoryList");
        server.on("getSelfContentList", req -> {
            JsonArray column = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("contents")) {
                if (e.getAsJsonObject().get("contentCategoryId").getAsString().equals(req.param("contentCategoryId"))) {
                    column.add(row(e.getAsJsonObject()));
                }
            }
            return Reply.ok(page(req, column));
        });
        server.mirror("listSelfContent", "getSelfContentList", "pageNo");

        // 已登录且有订阅时为我的订阅（type 2），否则为推荐的媒体号（type 1）
        server.on("listRecommendOrSubscribeFreChannel", req -> {
            JsonArray list = subscribed(req);
            JsonObject data = new JsonObject();
            data.addProperty("type", list.size() > 0 ? 2 : 1);
            if (list.size() == 0) {
                for (JsonElement e : accounts) {
                    if (e.getAsJsonObject().get("recommend").getAsBoolean()) {
                        list.add(account(e.getAsJsonObject(), req));
                    }
                }
            }
            data.add("list", list);
            return Reply.ok(data);
        });
        // 各媒体号的内容，按发布时间从新到旧，带发布它的媒体号
        server.on("listNewGroupBySmfcId", req -> {
            List<JsonObject> newest = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("contents")) {
                JsonObject item = row(e.getAsJsonObject());
                JsonObject account = accountOf(item.get("contentCategoryId").getAsInt());
                item.add("smfcId", account.get("id"));
                item.add("smfcName", account.get("name"));
                item.add("smfcImage", account.get("lconImagePath"));
                newest.add(item);
            }
            newest.sort((a, b) -> b.get("publishTime").getAsString().compareTo(a.get("publishTime").getAsString()));
            JsonArray all = new JsonArray();
            newest.forEach(all::add);
            return Reply.ok(page(req, all));
        });
        server.on("listSelfMediaFreChannel", req -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : accounts) {
                all.add(account(e.getAsJsonObject(), req));
            }
            return Reply.ok(page(req, all));
        });
        server.on("listMySubscribeFreChannel", req ->
                server.userOf(req) == null ? Reply.fail("请先登录") : Reply.ok(page(req, subscribed(req))));

        // 订阅或取消订阅（已订阅时取消），订阅数随之加减
        server.on("subscribeSelfMediaFreChannel", req -> {
            String userId = server.userOf(req);
            JsonObject account = Req.find(accounts, "id", req.param("selfMediaFreChannelId"));
            if (userId == null) {
                return Reply.fail("请先登录");
            }
            if (account == null) {
                return Reply.fail("媒体号不存在");
            }
            JsonArray mine = subscriptions(userId);
            boolean subscribe = !mine.remove(account.get("id"));
            if (subscribe) {
                mine.add(account.get("id"));
            }
            account.addProperty("subscribeNum", account.get("subscribeNum").getAsInt() + (subscribe ? 1 : -1));
            JsonObject data = new JsonObject();
            data.addProperty("subscribeStatus", subscribe ? 1 : 0);
            return Reply.ok(data);
        });

        server.on("listLabel", req -> Reply.ok(list(seed.getAsJsonArray("labels"))));
        // 媒体号的留言板：给这个媒体号的留言；居民留言板：这位居民自己的留言
        server.on("listSelfMediaMessagesJRR", req -> {
            int mediaId = req.intParam("selfMediaFreChannelId", 0);
            String townsman = req.param("townsmanToken", "");
            if (mediaId == 0 && !seed.getAsJsonObject("townsmen").has(townsman)) {
                return Reply.fail("居民身份无效");
            }
            return Reply.ok(page(req, messages(m -> m.get("labelId").getAsString().equals(req.param("labelId"))
                    && m.get("selfMediaFreChannelId").getAsInt() == mediaId
                    && (mediaId != 0 || townsman.equals(str(m, "townsmanToken"))))));
        });
        server.on("listMySelfMediaMessages", req -> {
            String userId = server.userOf(req);
            return userId == null ? Reply.fail("请先登录") : Reply.ok(page(req, messages(m -> userId.equals(str(m, "memberId")))));
        });
        // 留言：给媒体号留言要登录，留在居民留言板要有效的居民令牌
        server.on("addSelfMediaMessage", req -> {
            int mediaId = req.intParam("selfMediaFreChannelId", 0);
            String townsman = req.param("townsmanToken", "");
            JsonObject label = Req.find(seed.getAsJsonArray("labels"), "id", req.param("labelId"));
            JsonObject user = mediaId == 0 ? null : Req.find(server.seed("user").getAsJsonArray("users"), "userId", server.userOf(req));
            if (mediaId != 0 && user == null) {
                return Reply.fail("请先登录");
            }
            if (mediaId == 0 && !seed.getAsJsonObject("townsmen").has(townsman)) {
                return Reply.fail("居民身份无效");
            }
            if (label == null || req.param("content", "").trim().isEmpty()) {
                return Reply.fail(label == null ? "请选择标签" : "请输入留言内容");
            }
            JsonArray messages = seed.getAsJsonArray("messages");
            JsonObject message = new JsonObject();
            message.addProperty("id", messages.size() + 1);
            message.add("labelId", label.get("id"));
            message.addProperty("selfMediaFreChannelId", mediaId);
            if (user == null) {
                message.addProperty("townsmanToken", townsman);
                message.add("nickname", seed.getAsJsonObject("townsmen").get(townsman));
            } else {
                message.add("memberId", user.get("userId"));
                message.addProperty("nickname", str(user, "username").isEmpty() ? str(user, "phone") : str(user, "username"));
            }
            message.addProperty("content", req.param("content").trim());
            message.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
            message.addProperty("reply", "");
            messages.add(message);
            JsonObject reply = Reply.ok(null);
            reply.addProperty("message", "留言成功");
            return reply;
        });
    }

    private interface Filter {
        boolean keep(JsonObject message);
    }

    /** 符合条件的留言，新的在前，带标签名 */
    private JsonArray messages(Filter filter) {
        JsonArray list = new JsonArray();
        JsonArray all = seed.getAsJsonArray("messages");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject message = all.get(i).getAsJsonObject();
            if (filter.keep(message)) {
                JsonObject item = message.deepCopy();
                item.add("labelName", Req.find(seed.getAsJsonArray("labels"), "id", message.get("labelId").getAsString()).get("name"));
                list.add(item);
            }
        }
        return list;
    }

    /** 用户订阅的媒体号 id（没有时新建） */
    private JsonArray subscriptions(String userId) {
        JsonObject all = seed.getAsJsonObject("subscriptions");
        if (!all.has(userId)) {
            all.add(userId, new JsonArray());
        }
        return all.getAsJsonArray(userId);
    }

    /** 请求的用户订阅的媒体号（未登录时为空） */
    private JsonArray subscribed(Req req) {
        JsonArray list = new JsonArray();
        String userId = server.userOf(req);
        if (userId != null) {
            for (JsonElement id : subscriptions(userId)) {
                list.add(account(Req.find(accounts, "id", id.getAsString()), req));
            }
        }
        return list;
    }

    /** 媒体号（不带栏目），isubscribe 为请求的用户是否已订阅 */
    private JsonObject account(JsonObject account, Req req) {
        JsonObject item = account.deepCopy();
        item.remove("categories");
        String userId = server.userOf(req);
        item.addProperty("isubscribe", userId != null && subscriptions(userId).contains(account.get("id")) ? 1 : 0);
        return item;
    }

    /** 内容所在栏目的媒体号 */
    private JsonObject accountOf(int categoryId) {
        for (JsonElement e : accounts) {
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("categories")) {
                if (c.getAsJsonObject().get("id").getAsInt() == categoryId) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** 内容行：没有行类型时为文字加图片 "1_0_1"，来源为媒体号 */
    private JsonObject row(JsonObject content) {
        JsonObject row = content.deepCopy();
        if (!row.has("itemType")) {
            row.addProperty("itemType", "1_0_1");
        }
        row.add("source", accountOf(content.get("contentCategoryId").getAsInt()).get("name"));
        return row;
    }

    private static JsonObject list(JsonArray list) {
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    private static JsonObject page(Req req, JsonArray all) {
        JsonObject data = list(req.page(all));
        data.addProperty("total", String.valueOf(all.size()));
        return data;
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
