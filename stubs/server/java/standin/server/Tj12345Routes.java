package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * 后台替身里 12345 诉求的接口（JRBMFWApi，…/cns-jrbmfw-rest/rest/caseInfo/…），
 * 种子数据 seed/tj12345.json：区域和诉求类型的名称、已有的工单。新提交的诉求排在最前，只在内存里。
 */
class Tj12345Routes {

    /** 新增诉求必填的参数 */
    private static final String[] REQUIRED = {"rqstTitle", "caseGoal", "eventDate", "rqstContent", "rqstAreaCode",
            "rqstType", "rqstAddress", "rqstSex", "webUserGuid", "linkNumber"};

    private final JsonObject seed;
    private final JsonArray cases;

    Tj12345Routes(Server server) {
        seed = server.seed("tj12345");
        cases = seed.getAsJsonArray("cases");
        server.on("caseInfo/getCaseInfoList", req -> {
            JsonObject p = params(req);
            String title = text(p, "rqstTitle");
            JsonArray mine = new JsonArray();
            for (JsonElement e : cases) {
                JsonObject c = e.getAsJsonObject();
                if (text(c, "webUserGuid").equals(text(p, "webUserGuid")) && text(c, "infoType").equals(text(p, "infoType"))
                        && text(c, "rqstTitle").contains(title)) {
                    mine.add(c);
                }
            }
            JsonObject custom = new JsonObject();
            int size = p.has("pageSize") ? p.get("pageSize").getAsInt() : 10;
            int index = p.has("currentPageIndex") ? p.get("currentPageIndex").getAsInt() : 0;
            custom.add("infoList", Req.page(mine, index, size));
            return Reply.status(custom);
        });
        server.on("caseInfo/addCaseInfoNoAttach", req -> {
            JsonObject p = params(req);
            for (String key : REQUIRED) {
                if (text(p, key).isEmpty()) {
                    return Reply.statusFail("缺少参数：" + key);
                }
            }
            String areaName = text(seed.getAsJsonObject("areas"), text(p, "rqstAreaCode"));
            String typeName = text(seed.getAsJsonObject("types"), text(p, "rqstType"));
            if (areaName.isEmpty() || typeName.isEmpty()) {
                return Reply.statusFail("诉求区域或类型不正确");
            }
            JsonObject c = p.deepCopy();
            Date now = new Date();
            c.addProperty("caseGuid", UUID.randomUUID().toString());
            c.addProperty("serialNum", "JR" + new SimpleDateFormat("yyyyMMdd").format(now) + String.format("%04d", cases.size() + 1));
            c.addProperty("infoType", "0");
            c.addProperty("caseStatus", "待办");
            c.addProperty("labelText", typeName);
            c.addProperty("rqstType", typeName);
            c.addProperty("rqstArea", areaName);
            c.addProperty("event_date", text(p, "eventDate"));
            c.addProperty("case_goal", text(p, "caseGoal"));
            c.addProperty("rqstTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
            cases.asList().add(0, c);
            JsonObject custom = new JsonObject();
            custom.add("caseGuid", c.get("caseGuid"));
            custom.add("serialNum", c.get("serialNum"));
            return Reply.status(custom);
        });
        server.on("caseInfo/getCaseInfoDetail", req ->
                Reply.status(Req.find(cases, "caseGuid", text(params(req), "caseGuid"))));
    }

    private static JsonObject params(Req req) {
        JsonObject json = req.json();
        return json.has("params") ? json.getAsJsonObject("params") : new JsonObject();
    }

    private static String text(JsonObject o, String key) {
        JsonElement value = o.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }
}
