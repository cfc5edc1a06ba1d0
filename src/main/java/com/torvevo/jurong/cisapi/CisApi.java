/*
 * Builds GET requests for the city-information endpoints under the host's "cis/" path and hands
 * each raw response string to the caller's callback. Both public calls go through getReqParams, so
 * every request shares the same URL scheme, retry setting and node code.
 */
package com.torvevo.jurong.cisapi;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.http.BaseApi;
import com.torvevo.jurong.listener.CallBack;

/**
 * 城市信息服务的接口（地址为 TJBase.getHost() + "cis/" + 接口名，GET）；返回的 JSON 不带 suc/data 信封
 */
public class CisApi extends BaseApi {

    /**
     * Retries are set to zero, so a failed call reaches the callback once and is not resent;
     * setNodeCode from BaseApi is applied to every request built here.
     */
    private static ReqParams getReqParams(String action) {
        ReqParams params = new ReqParams(TJBase.getInstance().getHost() + "cis/" + action);
        params.setMaxRetryCount(0);
        setNodeCode(params);
        return params;
    }

    /**
     * 外链地址 {"url":…}：type 2 为长途客运
     */
    public static void getOtherUrl(int type, CallBack<String> callBack) {
        ReqParams params = getReqParams("getOtherUrl");
        // For example, getOtherUrl(2, cb) requests host + "cis/getOtherUrl" with query type=2.
        params.addQueryStringParameter("type", type);
        get(params, callBack);
    }

    /**
     * position 0 为微博 {"weibo_lists":[…]}，1 为交通 {"content_lists":[…]}
     */
    public static void get_weibo_list(int position, CallBack<String> callBack) {
        ReqParams params = getReqParams("get_weibo_list");
        params.addQueryStringParameter("position", position);
        get(params, callBack);
    }
}
