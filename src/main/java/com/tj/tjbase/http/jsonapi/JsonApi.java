/*
 * Gets a URL for a prebuilt JSON file for a JsonApiBean from JsonUrl. If there is one, it is
 * fetched through the inherited getJson with no retries and a 30-second connect timeout. If the
 * URL is empty, the JsonCallBack is told jsonAvailable(false) and nothing is requested.
 */
package com.tj.tjbase.http.jsonapi;

import android.text.TextUtils;

import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;

public class JsonApi extends BaseApi {

    private final static boolean IS_JSON = true;

    protected static BaseApi.ReqParams getReqParams(String url) {
        ReqParams params = new ReqParams(url);
        params.setMaxRetryCount(0);
        params.setConnectTimeout(30000);
        params.setCacheMaxAge(1);
        return params;
    }


    public static void jsonApiData(JsonApiBean jsonApiBean, Callback.CommonCallback<String> callback, JsonCallBack jsonCallBack) {
        // With no JsonCallBack, nothing is requested at all.
        if (jsonCallBack == null) return;
        JsonUrl jsonUrl = JsonUrl.getInstance();
        String url = jsonUrl.getJsonUrl(jsonApiBean);
        LogUtil.e("JsonApi==>" + url);
        if (!TextUtils.isEmpty(url)) {
            getJson(getReqParams(url), callback, jsonCallBack);
        } else {
            jsonCallBack.jsonAvailable(false);
        }
    }
}
