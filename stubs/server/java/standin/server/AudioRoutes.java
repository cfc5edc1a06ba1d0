/*
 * Registers channel routes over the audio seed. The list and essence routes filter by the type
 * parameter, compared as a string, and getChannelInfo returns one whole seeded channel or a
 * failure.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * 后台替身里直播频道（tjaudio 的 AudioApi，电视页 TvVideoFragment 也用）的接口。种子数据 seed/audio.json：
 * 频道（type 1 电视，2 广播）与它们的直播流、精品栏目（按 type）
 */
class AudioRoutes {

    AudioRoutes(Server server) {
        JsonObject seed = server.seed("audio");

        // 某类频道：data {audioList:[{id,imageUrl,name}]}
        server.on("listChannel", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : byType(seed.getAsJsonArray("channels"), req)) {
                JsonObject channel = new JsonObject();
                for (String key : new String[]{"id", "imageUrl", "name"}) {
                    channel.add(key, e.getAsJsonObject().get(key));
                }
                list.add(channel);
            }
            JsonObject data = new JsonObject();
            data.add("audioList", list);
            return Reply.ok(data);
        });
        server.on("getChannelInfo", req -> {
            JsonObject channel = Req.find(seed.getAsJsonArray("channels"), "id", req.param("channelId"));
            return channel == null ? Reply.fail("频道不存在") : Reply.ok(channel);
        });
        // 精品栏目：data {list}，静态 JSON essenceChannel/type_{type}
        server.on("getEssenceChannel", req -> {
            JsonObject data = new JsonObject();
            data.add("list", byType(seed.getAsJsonArray("essence"), req));
            return Reply.ok(data);
        });
        server.mirror("essenceChannel", "getEssenceChannel");
    }

    private static JsonArray byType(JsonArray all, Req req) {
        JsonArray list = new JsonArray();
        for (JsonElement e : all) {
            if (e.getAsJsonObject().get("type").getAsString().equals(req.param("type"))) {
                list.add(e);
            }
        }
        return list;
    }
}
