/*
 * Builds xUtils requests for the gas reservation endpoints and sends them through BaseApi.post,
 * returning the Cancelable so callers can abort. Every request goes to the host plus "gasreser/"
 * plus an action name. The account query sends a parameter map, the upload sends a multipart file,
 * and the three appoint calls send a JSON body.
 */
package com.tj.tjgasreser.http;

import com.google.gson.Gson;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjgasreser.bean.TjGasMyFile;

import java.util.HashMap;

import org.xutils.common.Callback;

/**
 * 燃气预约接口：查询户号、上传图片、安检预约、点火预约、维修预约
 */
public class GasReserApi extends BaseApi {

    protected static ReqParams getGasReqParams(String action) {
        // For example, the action "queryConsInfo" targets host + "gasreser/queryConsInfo".
        ReqParams params = new ReqParams(TJBase.getInstance().getHost() + "gasreser/" + action);
        // Zero retries means a timed-out or failed appointment POST is not sent a second time
        // automatically; the connect timeout is 30 seconds.
        params.setMaxRetryCount(0);
        params.setConnectTimeout(30000);
        return params;
    }

    /**
     * 当前登录用户的 id，未登录为 0
     */
    public static int getUserid() {
        User user = User.getInstance();
        if (user != null && user.isLogined()) {
            return user.getUserId();
        }
        return 0;
    }

    /**
     * 查询燃气户号信息
     */
    public static Callback.Cancelable queryConsInfo(HashMap<String, Object> map, Callback.CommonCallback<String> cb) {
        ReqParams params = getGasReqParams("queryConsInfo");
        params.addQueryMap(map);
        return post(params, cb);
    }

    /**
     * 上传图片，返回 data.fileId
     */
    public static Callback.Cancelable imageUpload(TjGasMyFile file, Callback.CommonCallback<String> cb) {
        ReqParams params = getGasReqParams("imageUpload");
        params.setMultipart(true);
        // TjGasMyFile is a File, so it is sent as the multipart part named "file".
        params.addBodyParameter("file", file);
        return post(params, cb);
    }

    /**
     * 安检预约
     */
    public static Callback.Cancelable appointSecurityCheck(HashMap<String, Object> map, Callback.CommonCallback<String> cb) {
        return post(getJsonReqParams("appointSecurityCheck", map), cb);
    }

    /**
     * 点火（通气）预约
     */
    public static Callback.Cancelable appointVentilation(HashMap<String, Object> map, Callback.CommonCallback<String> cb) {
        return post(getJsonReqParams("appointVentilation", map), cb);
    }

    /**
     * 维修预约
     */
    public static Callback.Cancelable appointMaintain(HashMap<String, Object> map, Callback.CommonCallback<String> cb) {
        return post(getJsonReqParams("appointMaintain", map), cb);
    }

    /**
     * 表单里有图片 id 列表，整体以 json 发送
     */
    private static ReqParams getJsonReqParams(String action, HashMap<String, Object> map) {
        ReqParams params = getGasReqParams(action);
        params.setAsJsonContent(true);
        // Gson serializes the whole map, so nested lists such as image ids stay JSON arrays.
        params.setBodyContent(new Gson().toJson(map));
        return params;
    }
}
