package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * 后台替身里 tjbase 库的接口（BaseApi、JsonUrl/JsonApi、AppKeyApi），种子数据 seed/tjbase.json：
 * 内容（按栏目分页）、评论、分享积分、appKey；点赞数、分享记录和积分都记在内存里
 */
class TjbaseRoutes {

    TjbaseRoutes(Server server) {
        JsonObject seed = server.seed("tjbase");
        JsonArray contents = seed.getAsJsonArray("contents");

        // BaseApi.loadData 的分页内容列表：column 栏目的内容，data {list, total}
        server.on("getColumnHomePageData", req -> {
            JsonArray column = new JsonArray();
            for (JsonElement content : contents) {
                String columnId = content.getAsJsonObject().get("columnId").getAsString();
                if (req.param("column") == null || columnId.equals(req.param("column"))) {
                    column.add(content);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", req.page(column));
            data.addProperty("total", String.valueOf(column.size()));
            JurongRoutes.columnExtras(server, req, data);
            return Reply.ok(data);
        });
        // 静态 JSON：columnHomePageData/{栏目}/{页码}.json
        server.mirror("columnHomePageData", "getColumnHomePageData", "column", "pageNo");

        // 内容点赞，action=cancelTop 时取消
        server.on("addTopDataByContent", req ->
                top(Req.find(contents, "contentId", req.param("contentId")), "cancelTop".equals(req.param("action"))));
        // 评论点赞
        server.on("addTopDataComment", req ->
                top(Req.find(seed.getAsJsonArray("comments"), "id", req.param("commentId")), false));

        // 分享得积分：同一用户分享同一内容只在第一次得分，积分记入 scores
        server.on("addScoreByshareContent", req -> {
            String memberId = req.param("memberId");
            String share = memberId + "/" + req.param("type") + "/" + req.param("contentId");
            JsonArray shares = seed.getAsJsonArray("shares");
            int points = 0;
            if (!shares.contains(new JsonPrimitive(share))) {
                shares.add(share);
                points = seed.get("sharePoints").getAsInt();
                JsonObject scores = seed.getAsJsonObject("scores");
                scores.addProperty(memberId, points + (scores.has(memberId) ? scores.get(memberId).getAsInt() : 0));
            }
            JsonObject reply = Reply.ok(null);
            reply.addProperty("points", String.valueOf(points));
            return reply;
        });

        // AppKeyApi.getAppKey：{jsonHost}{nodeCode}/appKey.json?{ms}
        server.json("appKey", req -> {
            JsonObject reply = new JsonObject();
            reply.add("appKey", seed.get("appKey"));
            return reply;
        });
    }

    /** 点赞数加一，取消时减一；data {topCount} */
    private static JsonObject top(JsonObject item, boolean cancel) {
        if (item == null) {
            return Reply.fail("内容不存在");
        }
        int count = item.get("topCount").getAsInt();
        if (cancel && count == 0) {
            return Reply.fail("还没有点赞");
        }
        item.addProperty("topCount", cancel ? count - 1 : count + 1);
        JsonObject data = new JsonObject();
        data.add("topCount", item.get("topCount"));
        return Reply.ok(data);
    }
}
