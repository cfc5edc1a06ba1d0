package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 后台替身里燃气模块的接口（GasReserApi、GasPaymentApi），种子数据 seed/tjgasreser.json：
 * 燃气户（户号、户名、地址、电话、欠费），上传的图片和收下的预约只在内存里。
 * 缴费走收银台网页（支付服务不重建），所以欠费不会变少。
 */
class TjgasreserRoutes {

    private final JsonArray accounts;
    /** 上传的图片：fileId -> 内容 */
    private final Map<String, byte[]> files = new HashMap<>();
    /** 收下的预约（安检、点火、维修） */
    private final JsonArray reservations = new JsonArray();

    TjgasreserRoutes(Server server) {
        accounts = server.seed("tjgasreser").getAsJsonArray("accounts");
        server.on("gasreser/queryConsInfo", req -> consInfo(req.param("consNo")));
        server.on("gaspayment/queryPayUserInfo", req -> consInfo(req.param("consNo")));
        server.on("gaspayment/queryArrears", req -> {
            JsonObject account = Req.find(accounts, "consNo", req.param("consNo", ""));
            if (account == null) {
                return Reply.fail("用户不存在");
            }
            JsonObject data = new JsonObject();
            data.add("consNo", account.get("consNo"));
            data.add("consName", account.get("consName"));
            data.add("totalGasAmount", account.get("totalGasAmount"));
            return Reply.ok(data);
        });
        server.on("gasreser/imageUpload", req -> {
            byte[] content = req.file("file");
            if (content == null || content.length == 0) {
                return Reply.fail("请选择图片");
            }
            String fileId = "F" + (files.size() + 1);
            files.put(fileId, content);
            JsonObject data = new JsonObject();
            data.addProperty("fileId", fileId);
            return Reply.ok(data);
        });
        server.on("gasreser/appointSecurityCheck", req -> appoint(req.json(), "安检"));
        server.on("gasreser/appointVentilation", req -> appoint(req.json(), "点火"));
        server.on("gasreser/appointMaintain", req -> appoint(req.json(), "维修"));
    }

    private Object consInfo(String consNo) {
        JsonObject account = Req.find(accounts, "consNo", consNo == null ? "" : consNo);
        if (account == null) {
            return Reply.fail("用户不存在");
        }
        JsonObject data = account.deepCopy();
        data.remove("totalGasAmount");
        return Reply.ok(data);
    }

    /** 检查预约表单（点火另要身份证正反面和至少一张用气环境照片），收下后回答预约编号 */
    private Object appoint(JsonObject form, String type) {
        if (Req.find(accounts, "consNo", text(form, "consNo")) == null) {
            return Reply.fail("用户不存在");
        }
        if (text(form, "consName").isEmpty() || text(form, "mobile").isEmpty()) {
            return Reply.fail("请填写联系人和联系电话");
        }
        try {
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text(form, "appointDate"));
        } catch (ParseException e) {
            return Reply.fail("预约时间格式不正确");
        }
        JsonArray fileIds = form.has("fileIdList") ? form.getAsJsonArray("fileIdList") : new JsonArray();
        if (fileIds.size() > 4) {
            return Reply.fail("图片过多");
        }
        for (JsonElement id : fileIds) {
            if (!files.containsKey(id.getAsString())) {
                return Reply.fail("图片不存在");
            }
        }
        if ("点火".equals(type) && (!files.containsKey(text(form, "cardFrontFileId"))
                || !files.containsKey(text(form, "cardBackFileId")) || fileIds.size() == 0)) {
            return Reply.fail("请上传身份证正反面和用气环境照片");
        }
        JsonObject reservation = form.deepCopy();
        reservation.addProperty("type", type);
        reservation.addProperty("appointNo", String.valueOf(reservations.size() + 1));
        reservations.add(reservation);
        JsonObject data = new JsonObject();
        data.add("appointNo", reservation.get("appointNo"));
        return Reply.ok(data);
    }

    private static String text(JsonObject form, String key) {
        JsonElement value = form.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }
}
