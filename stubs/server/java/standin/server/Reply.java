package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * 后台替身的回答信封：应用和 tjbase 的 {"suc","message","data"}，商城的 code/datas，
 * 12345 的 {"status":{"code","text"},"custom"}（医院的 SOAP 信封见 Soap）。
 */
public class Reply {

    private static final Gson GSON = new Gson();

    /** {"suc":1,"message":"成功","data":data} */
    public static JsonObject ok(Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("suc", 1);
        reply.addProperty("message", "成功");
        if (data != null) {
            reply.add("data", tree(data));
        }
        return reply;
    }

    /** {"suc":0,"message":message} */
    public static JsonObject fail(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("suc", 0);
        reply.addProperty("message", message);
        return reply;
    }

    /** 商城：{"code":"200","message":"成功","datas":datas}，datas 为 null 时不带 */
    public static JsonObject shop(Object datas) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "200");
        reply.addProperty("message", "成功");
        if (datas != null) {
            reply.add("datas", tree(datas));
        }
        return reply;
    }

    /** 商城失败：{"code":"400","message":message,"datas":[]} */
    public static JsonObject shopFail(String message) {
        JsonObject reply = shop(new JsonArray());
        reply.addProperty("code", "400");
        reply.addProperty("message", message);
        return reply;
    }

    /** 12345：{"status":{"code":"1","text":"成功"},"custom":custom} */
    public static JsonObject status(Object custom) {
        return status("1", "成功", custom);
    }

    /** 12345 失败：status.code "0" */
    public static JsonObject statusFail(String text) {
        return status("0", text, null);
    }

    private static JsonObject status(String code, String text, Object custom) {
        JsonObject status = new JsonObject();
        status.addProperty("code", code);
        status.addProperty("text", text);
        JsonObject reply = new JsonObject();
        reply.add("status", status);
        if (custom != null) {
            reply.add("custom", tree(custom));
        }
        return reply;
    }

    private static JsonElement tree(Object value) {
        return value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value);
    }
}
