/*
 * Builds POST requests to the gas payment endpoints under host + "gaspayment/" and returns
 * BaseApi.post's Cancelable so callers can cancel.
 */
package com.tj.tjgasreser.payment.http;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.http.BaseApi;

import java.util.Map;

import org.xutils.common.Callback;

/**
 * 燃气缴费接口：缴费户号信息、欠费查询
 */
public class GasPaymentApi extends BaseApi {

    /**
     * Parameters go into the query string through addQueryMap, not the body; there is no automatic
     * retry, and the connect timeout is 30 seconds (30000 ms).
     */
    private static ReqParams getPayReqParams(String action, Map<String, Object> map) {
        ReqParams params = new ReqParams(TJBase.getInstance().getHost() + "gaspayment/" + action);
        params.setMaxRetryCount(0);
        params.setConnectTimeout(30000);
        params.addQueryMap(map);
        return params;
    }

    /**
     * 查询欠费
     */
    public static Callback.Cancelable queryArrears(Map<String, Object> map, Callback.CommonCallback<String> cb) {
        return post(getPayReqParams("queryArrears", map), cb);
    }

    /**
     * 查询缴费户号信息
     */
    public static Callback.Cancelable queryPayUserInfo(Map<String, Object> map, Callback.CommonCallback<String> cb) {
        return post(getPayReqParams("queryPayUserInfo", map), cb);
    }
}
