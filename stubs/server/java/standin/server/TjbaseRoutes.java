package standin.server;

import com.google.gson.JsonObject;

/**
 * 后台替身里 tjbase 库的接口（BaseApi、JsonUrl/JsonApi、AppKeyApi），种子数据 seed/tjbase.json
 */
class TjbaseRoutes {

    private final JsonObject seed = Server.seed("tjbase");

    TjbaseRoutes(Server server) {
        // AppKeyApi.getAppKey：{jsonHost}{nodeCode}/appKey.json?{ms}
        server.json("appKey", req -> {
            JsonObject reply = new JsonObject();
            reply.add("appKey", seed.get("appKey"));
            return reply;
        });
    }
}
