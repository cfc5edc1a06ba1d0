/*
 * Registers the service-page routes over the find seed. For each seeded service with a url, it
 * also adds a route on that path, with the query dropped, that serves a page echoing the service
 * name and the request parameters. Listing routes build groups from the banner, the member's picks
 * or the recommendations, then one group per classify; each item copies only five keys from the
 * service found by id. saveServiceOptional stores at most seven ids, placed by their sort value,
 * in the seed's memberPicks, which picks reads back; getIdverifyToken stores identities in the
 * same way, so both live only in the in-memory seed.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.UUID;

/**
 * 后台替身里服务页（com.torvevo.jurong.ui.find 的 FindServiceApi，和 Api.getIdverifyToken）的接口，
 * 种子数据 seed/find.json：服务按分类、横幅、推荐，服务详情（打开方式 enctype、customCode、链接）。
 * 会员选的服务（最多 7 个，按顺序）和实名认证过的身份记在内存里。
 */
class FindRoutes {

    private static final String[] ITEM_KEYS = {"id", "name", "pictureUrl", "classifyId", "largePictureUrl"};

    private final JsonObject seed;

    FindRoutes(Server server) {
        seed = server.seed("find");

        // 服务的网页（服务详情里的 url）：显示服务名和打开时带的参数
        for (JsonElement e : seed.getAsJsonArray("services")) {
            JsonObject service = e.getAsJsonObject();
            if (service.has("url")) {
                String name = service.get("name").getAsString();
                server.on(service.get("url").getAsString().replaceFirst("\\?.*", ""), req -> "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>"
                        + name + "</title></head><body><h3>" + name + "</h3><p>" + req.params + "</p></body></html>");
            }
        }

        // 服务页：-2 横幅，-1 猜你喜欢（会员选过的服务，没选过时为推荐），之后每个分类一组
        server.on("listHomePageServiceInfo", req -> {
            JsonArray groups = new JsonArray();
            groups.add(group(-2, "", items(seed.getAsJsonArray("banner"))));
            JsonArray picks = picks(req.param("memberId"));
            groups.add(group(-1, "猜你喜欢", picks != null ? picks : items(seed.getAsJsonArray("recommend"))));
            groups.addAll(classifies());
            return Reply.ok(groups);
        });
        // 全部服务：-1 我的服务（会员选过的），之后每个分类一组
        server.on("listAllServiceInfo", req -> {
            JsonArray groups = new JsonArray();
            JsonArray picks = picks(req.param("memberId"));
            groups.add(group(-1, "我的服务", picks != null ? picks : new JsonArray()));
            groups.addAll(classifies());
            return Reply.ok(groups);
        });
        // 新闻列表里的服务行：推荐的服务 data.list
        server.on("v1/listHomepageServiceInfo", req -> {
            JsonObject data = new JsonObject();
            data.add("list", items(seed.getAsJsonArray("recommend")));
            return Reply.ok(data);
        });
        // 保存会员选的服务：data 为 [{serviceClassifyId, serviceId, sort}]，最多 7 个，按 sort 排
        server.on("saveServiceOptional", req -> {
            String memberId = req.param("memberId", "");
            if (memberId.isEmpty()) {
                return Reply.fail("请先登录");
            }
            JsonArray data = JsonParser.parseString(req.param("data", "[]")).getAsJsonArray();
            if (data.size() > 7) {
                return Reply.fail("最多可选7个");
            }
            JsonElement[] ids = new JsonElement[data.size()];
            for (JsonElement e : data) {
                JsonObject pick = e.getAsJsonObject();
                JsonObject service = service(pick.get("serviceId").getAsString());
                int sort = pick.get("sort").getAsInt();
                if (service == null || service.get("classifyId").getAsInt() != pick.get("serviceClassifyId").getAsInt()) {
                    return Reply.fail("服务不存在");
                }
                if (sort < 0 || sort >= ids.length || ids[sort] != null) {
                    return Reply.fail("排序有误");
                }
                ids[sort] = service.get("id");
            }
            JsonArray saved = new JsonArray();
            for (JsonElement id : ids) {
                saved.add(id);
            }
            seed.getAsJsonObject("memberPicks").add(memberId, saved);
            JsonObject reply = Reply.ok(null);
            reply.addProperty("message", "保存成功");
            return reply;
        });
        // 服务详情：id 都为字符串，链接在本服务器上
        server.on("getServiceInfoDetail", req -> {
            JsonObject service = service(req.param("id", ""));
            if (service == null) {
                return Reply.fail("服务不存在");
            }
            JsonObject detail = service.deepCopy();
            detail.addProperty("id", service.get("id").getAsString());
            detail.addProperty("serviceClassifyId", service.get("classifyId").getAsString());
            if (detail.has("url")) {
                detail.addProperty("url", "http://" + req.header("Host") + "/" + service.get("url").getAsString());
            }
            return Reply.ok(detail);
        });
        // 按关键字（服务名或分类名）搜索服务，分页；list 在顶层，也在 data 里
        server.on("listServiceInfo", req -> {
            String keywords = req.param("keywords", "");
            JsonArray found = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("services")) {
                JsonObject service = e.getAsJsonObject();
                String classify = Req.find(seed.getAsJsonArray("classifies"), "classifyId", service.get("classifyId").getAsString())
                        .get("classifyName").getAsString();
                if (!keywords.isEmpty() && (service.get("name").getAsString().contains(keywords) || classify.contains(keywords))) {
                    found.add(item(service));
                }
            }
            JsonArray page = req.page(found);
            JsonObject data = new JsonObject();
            data.add("list", page);
            data.addProperty("total", found.size());
            JsonObject reply = Reply.ok(data);
            reply.add("list", page);
            return reply;
        });
        // 政务小程序的实名认证令牌：认证过的会员三项传空即可，否则三项都要
        server.on("getIdverifyToken", req -> {
            String memberId = req.param("memberId", "");
            JsonObject identities = seed.getAsJsonObject("identities");
            String realName = req.param("realName", "");
            String phone = req.param("phone", "");
            String idNumber = req.param("idNumber", "");
            if (realName.isEmpty() && phone.isEmpty() && idNumber.isEmpty()) {
                if (!identities.has(memberId)) {
                    return Reply.fail("请先实名认证");
                }
            } else if (realName.isEmpty() || !phone.matches("1\\d{10}") || !idNumber.matches("\\d{17}[\\dXx]")) {
                return Reply.fail("身份信息有误");
            } else {
                JsonObject identity = new JsonObject();
                identity.addProperty("realName", realName);
                identity.addProperty("phone", phone);
                identity.addProperty("idNumber", idNumber);
                identities.add(memberId, identity);
            }
            JsonObject data = new JsonObject();
            data.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            return Reply.ok(data);
        });
    }

    /** 会员选过的服务，没选过（或未登录）时为 null */
    private JsonArray picks(String memberId) {
        JsonObject memberPicks = seed.getAsJsonObject("memberPicks");
        return memberId != null && memberPicks.has(memberId) ? items(memberPicks.getAsJsonArray(memberId)) : null;
    }

    /** 每个分类一组，带它的全部服务 */
    private JsonArray classifies() {
        JsonArray groups = new JsonArray();
        for (JsonElement c : seed.getAsJsonArray("classifies")) {
            JsonArray items = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("services")) {
                if (e.getAsJsonObject().get("classifyId").equals(c.getAsJsonObject().get("classifyId"))) {
                    items.add(item(e.getAsJsonObject()));
                }
            }
            JsonObject group = group(c.getAsJsonObject().get("classifyId").getAsInt(), c.getAsJsonObject().get("classifyName").getAsString(), items);
            group.add("logoPictureUrl", c.getAsJsonObject().get("logoPictureUrl"));
            groups.add(group);
        }
        return groups;
    }

    private static JsonObject group(int classifyId, String classifyName, JsonArray items) {
        JsonObject group = new JsonObject();
        group.addProperty("classifyId", classifyId);
        group.addProperty("classifyName", classifyName);
        group.add("serviceInfoArray", items);
        return group;
    }

    /** 按 id 取服务的列表项 */
    private JsonArray items(JsonArray ids) {
        JsonArray items = new JsonArray();
        for (JsonElement id : ids) {
            items.add(item(service(id.getAsString())));
        }
        return items;
    }

    private JsonObject service(String id) {
        return Req.find(seed.getAsJsonArray("services"), "id", id);
    }

    /** 列表里的一项服务：id、名字、图标、所属分类 */
    private static JsonObject item(JsonObject service) {
        JsonObject item = new JsonObject();
        for (String key : ITEM_KEYS) {
            item.add(key, service.get(key));
        }
        return item;
    }
}
