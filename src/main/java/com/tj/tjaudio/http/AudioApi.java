/*
 * Builds POST requests for the audio endpoints. getReqParams joins the host with the action name,
 * turns off retries and applies the node code, and then each call adds its own body fields.
 * getEssenceChannel first asks JsonApi for the static JSON and posts to the endpoint only when
 * JsonApi reports that JSON as unavailable.
 */
package com.tj.tjaudio.http;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.jsonapi.JsonAddress;
import com.tj.tjbase.http.jsonapi.JsonApi;
import com.tj.tjbase.http.jsonapi.JsonApiBean;
import com.tj.tjbase.http.jsonapi.JsonCallBack;

import org.xutils.common.Callback;

/**
 * 直播频道（type 1 电视，2 广播）与精品栏目的接口：POST host + 接口名，带 nodeCode；
 * 精品栏目先取静态 JSON（essenceChannel/type_{type}），取不到时请求接口
 */
public class AudioApi extends BaseApi {

    /**
     * Relies on the TJBase host ending in "/", because the action name is appended directly: a
     * host ending in a slash followed by "listChannel" gives the full endpoint path.
     */
    private static ReqParams getReqParams(String action) {
        ReqParams params = new ReqParams(TJBase.getInstance().getHost() + action);
        // Zero retries, so a failed request is not sent again.
        params.setMaxRetryCount(0);
        setNodeCode(params);
        return params;
    }

    /**
     * 某类直播频道的列表
     */
    public static void listChannel(int type, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listChannel");
        params.addBodyParameter("type", type);
        post(params, callback);
    }

    /**
     * 一个频道：名称、分享地址和直播流
     */
    public static void getChannelInfo(int channelId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getChannelInfo");
        params.addBodyParameter("channelId", channelId);
        post(params, callback);
    }

    /**
     * 精品栏目
     */
    public static void getEssenceChannel(int type, final Callback.CommonCallback<String> callback) {
        // The params are built before the JSON lookup and held as a final variable, so the
        // fallback inside JsonCallBack can post them later.
        final ReqParams params = getReqParams("getEssenceChannel");
        params.addBodyParameter("type", type);
        JsonApiBean jsonApiBean = new JsonApiBean(JsonAddress.essenceChannel, 0, null);
        jsonApiBean.setEssenceCategoryType(type);
        // The same callback is handed both to JsonApi and to the fallback post.
        JsonApi.jsonApiData(jsonApiBean, callback, new JsonCallBack() {
            @Override
            public void jsonAvailable(boolean available) {
                // Only the unavailable case posts; when available is true, nothing more is sent
                // from here.
                if (!available) {
                    post(params, callback);
                }
            }
        });
    }
}
