/*
 * Reads the common response envelope from a JSON string. getResult pulls suc and message into a
 * Result and isSuccess builds on it. filterData returns the data object and getPoints the points
 * value. Each call parses the string again, so nothing is kept between calls.
 */
package com.tj.tjbase.http;

import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.Result;

import org.json.JSONException;

/**
 * 解析接口返回的信封 {"suc":1,"message":"…","data":{…},"points":"5"}；suc 可以是数字或字符串
 */
public class BaseJsonParser {

    /**
     * 不返回 null：无法解析的内容得到 suc 0 和提示"数据解析失败"
     */
    public static Result getResult(String json) {
        // Any exception while parsing is caught below, so callers get a Result instead of an
        // exception.
        try {
            JSONObject object = new JSONObject(json);
            return new Result(object.optInt("suc"), object.optString("message"));
        } catch (Exception e) {
            return new Result(0, "数据解析失败");
        }
    }

    public static boolean isSuccess(String json) {
        return getResult(json).isSuccess();
    }

    /**
     * 返回 data 对象
     */
    public static JSONObject filterData(String json) throws JSONException {
        // Unlike the other methods there is no catch here, so a parse error or a missing data
        // object reaches the caller.
        return new JSONObject(json).getJSONObject("data");
    }

    /**
     * 本次操作得到的积分（"points"），没有时为 ""
     */
    public static String getPoints(String json) {
        try {
            return new JSONObject(json).optString("points");
        } catch (Exception e) {
            return "";
        }
    }
}
