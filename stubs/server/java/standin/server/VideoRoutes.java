package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 后台替身里视听、专题、外链、发现、句容人、城市信息服务（cis）的接口，种子数据 seed/video.json。
 * 本区域的内容在启动时并入 tjbase 区域的内容表，子栏目并入 jurong 区域的子栏目（listChannelByParentId 在 JurongRoutes）。
 * 视频详情的相关视频、评论数、是否收藏由内容表、tjbase 的评论和 user 区域的收藏算出；
 * 句容人的验证码与用户区域同一个短信替身（种子的 smsCode），用一次即失效。
 */
class VideoRoutes {

    private final Server server;
    private final JsonObject seed;
    private final JsonArray contents;
    /** 发过验证码的句容人手机号 -> 验证码 */
    private final Map<String, String> codes = new HashMap<>();

    VideoRoutes(Server server) {
        this.server = server;
        seed = server.seed("video");
        contents = server.seed("tjbase").getAsJsonArray("contents");
        contents.addAll(seed.getAsJsonArray("contents"));
        server.seed("jurong").getAsJsonArray("channels").addAll(seed.getAsJsonArray("channels"));

        // 视听页的栏目：types 为逗号分隔的栏目类型
        server.on("listSubscribeColumn", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("videoColumns")) {
                if (Arrays.asList(req.param("types", "").split(",")).contains(e.getAsJsonObject().get("columnType").getAsString())) {
                    list.add(e);
                }
            }
            return list(list);
        });
        server.on("getVideoContentById", this::video);
        // 专题：专题的头部、样式和它的内容
        server.on("getSpecialContentById", req -> {
            JsonObject special = seed.getAsJsonObject("specials").getAsJsonObject(req.param("id", ""));
            if (special == null) {
                return Reply.fail("专题不存在");
            }
            JsonObject data = special.deepCopy();
            String host = host(req);
            data.addProperty("imgUrl", host + special.get("imgUrl").getAsString());
            data.add("shareTitle", special.get("title"));
            data.add("shareSubTitle", special.get("summary"));
            data.addProperty("shareImg", host + special.get("imgUrl").getAsString());
            data.addProperty("shareUrl", host + "share/special/" + req.param("id"));
            JsonArray list = new JsonArray();
            for (JsonElement id : special.getAsJsonArray("contentIds")) {
                list.add(Req.find(contents, "id", id.getAsString()));
            }
            data.add("contentList", list);
            return Reply.ok(data);
        });
        // 外链内容：linkUrl 为完整地址
        server.on("getOuterLinkById", req -> {
            JsonObject content = Req.find(contents, "contentId", req.param("id", ""));
            if (content == null || !content.has("linkUrl")) {
                return Reply.fail("外链不存在");
            }
            JsonObject data = content.deepCopy();
            data.addProperty("linkUrl", host(req) + content.get("linkUrl").getAsString());
            data.add("shareTitle", content.get("title"));
            data.add("shareSubTitle", content.get("source"));
            data.add("shareUrl", data.get("linkUrl"));
            return Reply.ok(data);
        });
        server.on("getFoundFocusData", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement id : seed.getAsJsonArray("focusIds")) {
                list.add(Req.find(contents, "id", id.getAsString()));
            }
            return list(list);
        });

        // 句容人：只给登记过的居民发验证码，验证码登录得到居民的 townsmanToken
        server.on("getTownsmanAuthCode", req -> {
            if (Req.find(seed.getAsJsonArray("townsmen"), "phone", req.param("phone", "")) == null) {
                return Reply.fail("该手机号不是登记的句容人");
            }
            codes.put(req.param("phone"), server.seed("user").get("smsCode").getAsString());
            System.out.println("backend: 句容人验证码 " + req.param("phone") + " -> " + codes.get(req.param("phone")));
            JsonObject reply = Reply.ok(null);
            reply.addProperty("message", "验证码已发送");
            return reply;
        });
        server.on("postLogin", req -> {
            String phone = req.param("phone", "");
            if (!req.param("code", "").equals(codes.get(phone))) {
                return Reply.fail("验证码错误");
            }
            codes.remove(phone);
            String token = Req.find(seed.getAsJsonArray("townsmen"), "phone", phone).get("token").getAsString();
            JsonObject data = new JsonObject();
            data.addProperty("townsmanToken", token);
            data.addProperty("url", host(req) + "share/views/address_book.html?token=" + token);
            JsonObject reply = Reply.ok(data);
            reply.addProperty("message", "登录成功");
            return reply;
        });

        // 城市信息服务：不带信封
        server.on("cis/getOtherUrl", req -> {
            JsonObject otherUrls = seed.getAsJsonObject("otherUrls");
            JsonObject reply = new JsonObject();
            String type = req.param("type", "");
            reply.addProperty("url", otherUrls.has(type) ? host(req) + otherUrls.get(type).getAsString() : "");
            return reply;
        });
        server.on("cis/get_weibo_list", req -> {
            boolean weibo = "0".equals(req.param("position"));
            JsonArray list = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray(weibo ? "weibo" : "traffic")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.addProperty("url", host(req) + item.get("url").getAsString());
                item.addProperty("img_url", host(req) + item.get("img_url").getAsString());
                list.add(item);
            }
            JsonObject reply = new JsonObject();
            reply.add(weibo ? "weibo_lists" : "content_lists", list);
            return reply;
        });
    }

    /**
     * 视频详情：内容加上简介、播放地址、贴片广告、同栏目的相关视频、评论数、会员是否收藏
     */
    private JsonObject video(Req req) {
        JsonObject content = Req.find(contents, "id", req.param("id", ""));
        JsonObject video = seed.getAsJsonObject("videos").getAsJsonObject(req.param("id", ""));
        if (content == null || video == null) {
            return Reply.fail("视频不存在");
        }
        String host = host(req);
        JsonObject data = content.deepCopy();
        data.addProperty("imgUrl", host + content.get("imgUrl").getAsString());
        data.add("subtitle", content.get("source"));
        data.add("summary", video.get("summary"));
        data.addProperty("shareUlr", host + "share/video/" + content.get("id").getAsString());
        JsonObject playUrl = new JsonObject();
        playUrl.addProperty("playUrl", host + video.get("playUrl").getAsString());
        JsonObject videoList = new JsonObject();
        videoList.add("playUrls", new JsonArray());
        videoList.getAsJsonArray("playUrls").add(playUrl);
        data.add("videoList", new JsonArray());
        data.getAsJsonArray("videoList").add(videoList);
        JsonArray ads = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("videoAds")) {
            JsonObject ad = e.getAsJsonObject().deepCopy();
            for (String key : new String[]{"videoUrl", "imagePath", "url"}) {
                if (!ad.get(key).getAsString().isEmpty()) {
                    ad.addProperty(key, host + ad.get(key).getAsString());
                }
            }
            ads.add(ad);
        }
        data.add("ads", ads);
        JsonArray related = new JsonArray();
        for (JsonElement e : contents) {
            JsonObject other = e.getAsJsonObject();
            if (other.get("columnId").equals(content.get("columnId")) && other.get("contentType").getAsInt() == 4
                    && !other.get("id").equals(content.get("id"))) {
                related.add(other);
            }
        }
        data.add("relatedList", related);
        int comments = 0;
        for (JsonElement e : server.seed("tjbase").getAsJsonArray("comments")) {
            if (e.getAsJsonObject().get("contentId").equals(content.get("contentId"))) {
                comments++;
            }
        }
        data.addProperty("commentCount", comments);
        JsonObject user = Req.find(server.seed("user").getAsJsonArray("users"), "userId", req.param("memberId", ""));
        data.addProperty("isCollect", user != null
                && Req.find(user.getAsJsonArray("collections"), "contentId", content.get("contentId").getAsString()) != null);
        return Reply.ok(data);
    }

    private static String host(Req req) {
        return "http://" + req.header("Host") + "/";
    }

    private static JsonObject list(JsonArray list) {
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }
}
