/*
 * Turns user-module response strings into values and beans. The plain module envelope is read
 * through BaseJsonParser, whose data is mapped to beans with GsonTool. The mall's store-login
 * envelope is read directly by the store methods.
 */
package com.tj.tjuser.http;

import android.text.TextUtils;

import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.Utils;
import com.tj.tjuser.bean.UpUserPhotoBean;
import com.tj.tjuser.bean.UserCollectBean;
import com.tj.tjuser.bean.UserMessageBean;

import java.util.List;

import org.json.JSONException;

/**
 * 解析用户模块接口的返回：{"suc","message","data","points"}；商户登录为商城的 {"code","message","datas"}
 */
public class UserJsonParser {

    public static boolean isSuccess(String json) {
        return BaseJsonParser.isSuccess(json);
    }

    public static JSONObject filterData(String json) throws JSONException {
        return BaseJsonParser.filterData(json);
    }

    /**
     * 本次操作得到的积分，没有时为 0
     */
    public static int getPoints(String json) {
        // BaseJsonParser.getPoints returns a string, which Utils.string2int converts to the int
        // that callers add to the user's points.
        return Utils.string2int(BaseJsonParser.getPoints(json));
    }

    /**
     * 登录返回的用户（data，含令牌）
     */
    public static User memberLogin(String json) throws JSONException {
        return GsonTool.fromJson(filterData(json).toString(), User.class);
    }

    /**
     * 第三方登录返回的用户，无法解析时为 null
     */
    public static User thirdPlatformLogin(String json) {
        // This catches only the JSONException raised when data cannot be read, and turns it into
        // null.
        try {
            return memberLogin(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 无法解析时为 null
     */
    public static UpUserPhotoBean getUpUserPhotoBean(String json) {
        // This catches every Exception, so a Gson mapping failure also becomes null, not only a
        // missing data field.
        try {
            return GsonTool.fromJson(filterData(json).toString(), UpUserPhotoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 我的收藏：data.list
     */
    public static List<UserCollectBean> getCollectionList(String json) throws JSONException {
        // getJSONArray throws when data has no list array, so that case reaches the caller as a
        // JSONException.
        return GsonTool.fromJsonList(filterData(json).getJSONArray("list").toString(), UserCollectBean.class);
    }

    /**
     * 商户接口成功：code 为 "200"
     */
    public static boolean isStoreSuccess(String json) throws JSONException {
        // Compares against the string "200", with the constant first so a null code gives false
        // rather than an exception.
        return "200".equals(new JSONObject(json).getString("code"));
    }

    /**
     * 商户信息（datas 的 JSON 文本）
     */
    public static String filterStoreData(String json) throws JSONException {
        return new JSONObject(json).getJSONObject("datas").toString();
    }

    /**
     * 商户接口的提示，没有时为 def
     */
    public static String getStoreMessage(String json, String def) throws JSONException {
        // TextUtils.isEmpty treats both null and "" as empty, so either one yields def.
        String message = new JSONObject(json).optString("message");
        return TextUtils.isEmpty(message) ? def : message;
    }

    /**
     * 消息中心的通知：data.arrJson
     */
    public static List<UserMessageBean.DataBean.ArrJsonBean> getMessageList(String json) throws JSONException {
        return GsonTool.fromJsonList(filterData(json).getJSONArray("arrJson").toString(), UserMessageBean.DataBean.ArrJsonBean.class);
    }
}
