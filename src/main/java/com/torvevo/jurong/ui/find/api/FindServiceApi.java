/*
 * Builds and sends the POST requests of the find-service feature. Every endpoint starts from
 * getServiceReqParams, which joins the configured host with the action path and applies shared
 * settings. Each endpoint then adds its own query parameters and hands the request and the
 * caller's callback to post, returning a Cancelable the caller can use to abort it. The member id
 * is added only for a logged-in user, except in saveServiceOptional, which always adds it.
 */
package com.torvevo.jurong.ui.find.api;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;

import java.util.HashMap;

import org.xutils.common.Callback;

public class FindServiceApi extends BaseApi {
    /**
     * Settings shared by all endpoints: no retries, a 30000 ms connect timeout and the auth token
     * enabled; setNodeCode from BaseApi then adds node data to the same params.
     */
    protected static ReqParams getServiceReqParams(String action) {
        ReqParams params = new ReqParams(TJBase.getInstance().getHost() + action);
        params.setMaxRetryCount(0);
        params.setConnectTimeout(30000);
        params.setEnableAuthToken(true);
        setNodeCode(params);
        return params;
    }

    /**
     * 首页发现服务条目(首页)
     *
     * @param handler httpcallback
     */
    public static Callback.Cancelable getListHomePageServiceInfo(
            Callback.CommonCallback<String> handler) {
        ReqParams params = getServiceReqParams("listHomePageServiceInfo");
        // Anonymous users still get the request, just without memberId.
        if (User.getInstance().isLogined()) {
            params.addQueryStringParameter("memberId", User.getInstance().getUserId());
        }
        return post(params, handler);
    }


    /**
     * 发现页获取全部发现服务
     */
    public static Callback.Cancelable getListAllServiceInfo(
            Callback.CommonCallback<String> handler) {
        ReqParams params = getServiceReqParams("listAllServiceInfo");
        if (User.getInstance().isLogined()) {
            params.addQueryStringParameter("memberId", User.getInstance().getUserId());
        }
        return post(params, handler);
    }

    /**
     * 发现页首页服务栏目
     * 获取首页发现服务
     *
     * @param handler xhttp回调
     * @return 取消事件
     */
    public static Callback.Cancelable listHomepageServiceInfo(
            Callback.CommonCallback<String> handler) {
        // Unlike the two methods above, this versioned path never sends memberId, whatever the
        // login state.
        ReqParams params = getServiceReqParams("v1/listHomepageServiceInfo");
        return post(params, handler);
    }

    /**
     * 发现页
     * 保存上传的服务项
     */
    public static Callback.Cancelable saveServiceOptional(String dataArray,
                                                          Callback.CommonCallback<String> handler) {
        ReqParams params = getServiceReqParams("saveServiceOptional");
        // memberId is read without a login check, so callers are expected to have a logged-in
        // user; dataArray is passed unchanged as the data parameter.
        params.addQueryStringParameter("memberId", User.getInstance().getUserId());
        params.addQueryStringParameter("data", dataArray);
        return post(params, handler);
    }

    /**
     * 根据发现服务的ID获取详情
     */
    public static Callback.Cancelable getServiceDetail(int serviceId,
                                                       Callback.CommonCallback<String> handler) {
        ReqParams params = getServiceReqParams("getServiceInfoDetail");
        params.addQueryStringParameter("id", serviceId);
        return post(params, handler);
    }

    /**
     * 发现页服务列表和form表单链接
     */
    public static Callback.Cancelable listServiceInfo(HashMap<String, Object> querys,
                                                      Callback.CommonCallback<String> handler) {
        ReqParams params = getServiceReqParams("listServiceInfo");
        // Every entry of querys becomes a query parameter on the request.
        params.addQueryMap(querys);
        return post(params, handler);
    }


}
