/*
 * Registers the app's own routes over the jurong seed, first appending its contents to the tjbase
 * contents array so that search, detail and related lists see both. Member state lives in seed
 * objects shared with other route classes: subscribed columns, votes, raffle chances, reads and
 * opens here, comments in tjbase, collections in user and subscriptions in media. Awarded points
 * go through points, which adds them to the tjbase scores and always echoes the amount as a
 * string. columnExtras is static and is called with a column page's data to rewrite its rows and
 * add the top, media and style keys.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 后台替身里应用本身（com.torvevo.jurong 的 Api）的接口，种子数据 seed/jurong.json：系统配置、启动广告、
 * 栏目与子栏目、栏目列表的推荐位和自媒体推荐、内容详情的正文/投票/广告、版本。本区域的内容在启动时并入
 * tjbase 区域的内容表（栏目列表 getColumnHomePageData 在 TjbaseRoutes，本区域的键由 columnExtras 加上）。
 * 会员订阅的栏目、投票、抽奖机会、打开客户端和阅读的积分都记在内存里；积分记入 tjbase 区域的 scores。
 */
class JurongRoutes {

    private final Server server;
    private final JsonObject seed;
    private final JsonArray contents;

    JurongRoutes(Server server) {
        this.server = server;
        seed = server.seed("jurong");
        contents = server.seed("tjbase").getAsJsonArray("contents");
        contents.addAll(seed.getAsJsonArray("contents"));

        server.on("getSystemConfig", req -> Reply.ok(seed.get("systemConfig")));
        // 站点的启动广告：data {adType, imageList | videoList}
        server.on("getStartAdForNode", req -> {
            JsonObject ads = seed.getAsJsonObject("startAds");
            return ads.has(req.param("nodeCode", "")) ? Reply.ok(ads.get(req.param("nodeCode"))) : Reply.fail("没有启动广告");
        });
        server.on("getAppVersion", req -> Reply.ok(seed.get("appVersion")));

        // 我订阅的栏目：会员保存过的（isEdit），否则为默认订阅的栏目
        server.on("getListMemberSubscribe", req -> {
            JsonObject memberColumns = seed.getAsJsonObject("memberColumns");
            String memberId = req.param("memberId", "");
            JsonArray saved = memberColumns.has(memberId) ? memberColumns.getAsJsonArray(memberId) : null;
            JsonArray subscribed = new JsonArray();
            JsonArray others = new JsonArray();
            if (saved != null) {
                for (JsonElement id : saved) {
                    subscribed.add(Req.find(seed.getAsJsonArray("columns"), "columnId", id.getAsString()));
                }
            }
            for (JsonElement e : seed.getAsJsonArray("columns")) {
                boolean mine = saved != null ? saved.contains(e.getAsJsonObject().get("columnId"))
                        : e.getAsJsonObject().get("subscribed").getAsInt() == 1;
                if (saved == null && mine) {
                    subscribed.add(e);
                } else if (!mine) {
                    others.add(e);
                }
            }
            JsonObject data = new JsonObject();
            data.add("netSubscribeColumnList", subscribed);
            data.add("netUnSubscribeColumnList", others);
            data.addProperty("isEdit", saved != null);
            return Reply.ok(data);
        });
        // 保存我订阅的栏目：columnIds 为按顺序、逗号分隔的栏目 id
        server.on("saveMemberSubscribe", req -> {
            String memberId = req.param("memberId", "");
            if (memberId.isEmpty()) {
                return Reply.fail("请先登录");
            }
            JsonArray ids = new JsonArray();
            for (String id : req.param("columnIds", "").split(",")) {
                if (Req.find(seed.getAsJsonArray("columns"), "columnId", id) == null) {
                    return Reply.fail("栏目不存在");
                }
                ids.add(Integer.parseInt(id));
            }
            seed.getAsJsonObject("memberColumns").add(memberId, ids);
            JsonObject reply = Reply.ok(null);
            reply.addProperty("message", "保存成功");
            return reply;
        });
        server.on("listChannelByParentId", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("channels")) {
                if (e.getAsJsonObject().get("parentId").getAsString().equals(req.param("parentId"))) {
                    list.add(e);
                }
            }
            return list(list);
        });
        server.on("searchContent", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : contents) {
                if (e.getAsJsonObject().get("title").getAsString().contains(req.param("keywords", "\n"))) {
                    list.add(e);
                }
            }
            return list(list);
        });

        // 打开客户端：每个会员每天第一次得积分
        server.on("addScoreByOpenClient", req -> {
            String memberId = req.param("memberId", "");
            JsonObject opens = seed.getAsJsonObject("opens");
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
            boolean first = !today.equals(opens.has(memberId) ? opens.get(memberId).getAsString() : "");
            opens.addProperty(memberId, today);
            return points(Reply.ok(null), memberId, first ? seed.get("openPoints").getAsInt() : 0);
        });

        server.on("getImageTextContentById", this::detail);
        // 内容的评论：data.list，新的在前
        server.on("listCommentByContent", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : server.seed("tjbase").getAsJsonArray("comments")) {
                if (e.getAsJsonObject().get("contentId").getAsString().equals(req.param("contentId"))) {
                    list.add(e);
                }
            }
            return list(list);
        });
        // 发表评论（需登录）：parentId 不为空时为回复，记入回复表，否则记入 tjbase 区域的评论表
        server.on("addComment", req -> {
            JsonObject user = Req.find(server.seed("user").getAsJsonArray("users"), "userId", req.param("memberId", ""));
            if (user == null) {
                return Reply.fail("请先登录");
            }
            boolean reply = req.param("parentId") != null;
            JsonArray all = reply ? seed.getAsJsonArray("replies") : server.seed("tjbase").getAsJsonArray("comments");
            int id = 0;
            for (JsonElement e : all) {
                id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("id", id + 1);
            comment.addProperty(reply ? "parentId" : "contentId", Integer.parseInt(reply ? req.param("parentId") : req.param("contentId", "0")));
            comment.add("memberName", user.get("username"));
            comment.addProperty("content", req.param("content", ""));
            comment.addProperty("topCount", 0);
            all.add(comment);
            JsonObject answer = Reply.ok(comment);
            answer.addProperty("message", "评论成功");
            return answer;
        });
        // 评论的回复：data 为 commentIds 里的回复
        server.on("listCommentByCommentIds", req -> {
            JsonArray list = new JsonArray();
            for (String id : req.param("commentIds", "").split(",")) {
                JsonObject reply = Req.find(seed.getAsJsonArray("replies"), "id", id);
                if (reply != null) {
                    list.add(reply);
                }
            }
            return Reply.ok(list);
        });
        // 投票：每个会员每个投票一次；data {code, message, options}
        server.on("addBallotData", req -> {
            JsonObject vote = vote(req.param("voteId", ""));
            String memberId = req.param("memberId", "");
            if (vote == null || memberId.isEmpty()) {
                return Reply.fail("投票不存在");
            }
            JsonObject votes = seed.getAsJsonObject("votes");
            if (!votes.has(vote.get("id").getAsString())) {
                votes.add(vote.get("id").getAsString(), new JsonArray());
            }
            JsonArray voters = votes.getAsJsonArray(vote.get("id").getAsString());
            JsonObject option = Req.find(vote.getAsJsonArray("options"), "option", req.param("option", ""));
            JsonObject data = new JsonObject();
            int points = 0;
            if (voters.contains(new JsonPrimitive(memberId))) {
                data.addProperty("code", 0);
                data.addProperty("message", "您已经投过票了");
            } else if (option == null) {
                data.addProperty("code", 0);
                data.addProperty("message", "没有这个选项");
            } else {
                voters.add(memberId);
                option.addProperty("count", option.get("count").getAsInt() + 1);
                data.addProperty("code", 1);
                data.addProperty("message", "投票成功");
                points = seed.get("votePoints").getAsInt();
            }
            data.add("options", vote.get("options"));
            return points(Reply.ok(data), memberId, points);
        });
        // 抽奖机会：同一来源只能领一次
        server.on("getDrawRaffleChance", req -> {
            JsonPrimitive chance = new JsonPrimitive(req.param("memberId") + "/" + req.param("raffleId") + "/"
                    + req.param("source") + "/" + req.param("sourceId"));
            JsonArray chances = seed.getAsJsonArray("raffleChances");
            if (chances.contains(chance)) {
                return Reply.fail("已经领取过抽奖机会");
            }
            chances.add(chance);
            JsonObject reply = Reply.ok(null);
            reply.addProperty("message", "获得一次抽奖机会");
            return reply;
        });
    }

    /**
     * 栏目列表（TjbaseRoutes 的 getColumnHomePageData）里本区域的键：推荐位 topList（最多 focusNo 条）、
     * 自媒体推荐 mediaList（含会员的订阅状态）、模板样式 templateStyle（没有时不显示推荐位）；每行没有行类型时为 "1_0_1"
     */
    static void columnExtras(Server server, Req req, JsonObject data) {
        JsonObject seed = server.seed("jurong");
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("list")) {
            list.add(row(e.getAsJsonObject()));
        }
        data.add("list", list);
        JsonObject style = seed.getAsJsonObject("columnStyles").getAsJsonObject(req.param("column", ""));
        if (style == null) {
            JsonObject plain = new JsonObject();
            plain.addProperty("isDisplayRecommended", false);
            data.add("templateStyle", plain);
            return;
        }
        JsonArray top = new JsonArray();
        for (JsonElement id : style.getAsJsonArray("topIds")) {
            JsonObject content = Req.find(server.seed("tjbase").getAsJsonArray("contents"), "id", id.getAsString());
            if (content != null && top.size() < req.intParam("focusNo", 0)) {
                top.add(row(content));
            }
        }
        data.add("topList", top);
        JsonArray medias = style.getAsJsonArray("mediaList").deepCopy();
        JsonArray mine = subscriptions(server, req.param("memberId", ""));
        for (JsonElement media : medias) {
            media.getAsJsonObject().addProperty("isSubscribe", mine.contains(media.getAsJsonObject().get("id")) ? 1 : 0);
        }
        data.add("mediaList", medias);
        data.add("templateStyle", style.get("templateStyle"));
    }

    /** 会员订阅的自媒体号 id（media 区域的 subscriptions，由 subscribeSelfMediaFreChannel 记下） */
    private static JsonArray subscriptions(Server server, String memberId) {
        JsonObject all = server.seed("media").getAsJsonObject("subscriptions");
        return all.has(memberId) ? all.getAsJsonArray(memberId) : new JsonArray();
    }

    private static JsonObject row(JsonObject content) {
        JsonObject row = content.deepCopy();
        if (!row.has("itemType")) {
            row.addProperty("itemType", "1_0_1");
        }
        return row;
    }

    /**
     * 图文详情：内容加上正文等详情、评论（含回复的 id）、同栏目的相关内容、会员是否收藏；
     * 会员第一次阅读一条内容得积分
     */
    private JsonObject detail(Req req) {
        JsonObject content = Req.find(contents, "id", req.param("id", ""));
        if (content == null) {
            return Reply.fail("内容不存在");
        }
        JsonObject data = content.deepCopy();
        String id = content.get("id").getAsString();
        String host = "http://" + req.header("Host") + "/";
        data.addProperty("realId", content.get("contentId").getAsInt());
        data.addProperty("countID", req.intParam("countId", 0));
        data.addProperty("text", "<p>" + content.get("title").getAsString() + "</p>");
        data.addProperty("shareUrl", host + "share/news/" + id);
        data.add("shareTitle", content.get("title"));
        data.add("shareSubTitle", content.get("source"));
        data.addProperty("allowComment", true);
        JsonObject detail = seed.getAsJsonObject("details").getAsJsonObject(id);
        if (detail != null) {
            for (String key : detail.keySet()) {
                data.add(key, detail.get(key).deepCopy());
            }
        }
        String memberId = req.param("memberId", "");
        if (data.has("selfMediaFre")) {
            JsonObject media = data.getAsJsonObject("selfMediaFre");
            media.addProperty("subscribeStatus", subscriptions(server, memberId).contains(media.get("selfMediaFreChannelId")));
        }
        JsonArray comments = new JsonArray();
        for (JsonElement e : server.seed("tjbase").getAsJsonArray("comments")) {
            if (e.getAsJsonObject().get("contentId").equals(content.get("contentId"))) {
                JsonObject comment = e.getAsJsonObject().deepCopy();
                StringBuilder replyIds = new StringBuilder();
                for (JsonElement r : seed.getAsJsonArray("replies")) {
                    if (r.getAsJsonObject().get("parentId").equals(comment.get("id"))) {
                        replyIds.append(replyIds.length() > 0 ? "," : "").append(r.getAsJsonObject().get("id").getAsString());
                    }
                }
                if (replyIds.length() > 0) {
                    comment.addProperty("replyIds", replyIds.toString());
                }
                comments.add(comment);
            }
        }
        data.add("commentList", comments);
        data.addProperty("commentCount", comments.size());
        JsonArray related = new JsonArray();
        for (JsonElement e : contents) {
            JsonObject other = e.getAsJsonObject();
            if (other.get("columnId").equals(content.get("columnId")) && !other.get("id").equals(content.get("id")) && related.size() < 3) {
                related.add(other);
            }
        }
        data.add("relatedList", related);
        data.addProperty("isCollect", collected(memberId, content.get("contentId").getAsString()));
        JsonPrimitive read = new JsonPrimitive(memberId + "/" + id);
        boolean first = !memberId.isEmpty() && !seed.getAsJsonArray("reads").contains(read);
        if (first) {
            seed.getAsJsonArray("reads").add(read);
        }
        return points(Reply.ok(data), memberId, first ? seed.get("readPoints").getAsInt() : 0);
    }

    /** 会员的收藏（user 区域）里有没有这条内容 */
    private boolean collected(String memberId, String contentId) {
        JsonObject user = Req.find(server.seed("user").getAsJsonArray("users"), "userId", memberId);
        return user != null && Req.find(user.getAsJsonArray("collections"), "contentId", contentId) != null;
    }

    /** 内容详情里 id 的投票 */
    private JsonObject vote(String id) {
        for (String key : seed.getAsJsonObject("details").keySet()) {
            JsonObject vote = seed.getAsJsonObject("details").getAsJsonObject(key).getAsJsonObject("vote");
            if (vote != null && vote.get("id").getAsString().equals(id)) {
                return vote;
            }
        }
        return null;
    }

    /** 会员得 points 积分（记入 tjbase 区域的 scores），回答里带 "points" */
    private JsonObject points(JsonObject reply, String memberId, int points) {
        if (points > 0 && !memberId.isEmpty()) {
            JsonObject scores = server.seed("tjbase").getAsJsonObject("scores");
            scores.addProperty(memberId, points + (scores.has(memberId) ? scores.get(memberId).getAsInt() : 0));
        }
        reply.addProperty("points", String.valueOf(points));
        return reply;
    }

    private static JsonObject list(JsonArray list) {
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }
}
