/*
 * Sends the three case endpoints of the jrbmfw REST service through xUtils. getReqParams builds
 * each URL and sets shared limits. get and post record the method on the params and pass them to
 * request. request wraps the caller's callback in ProxyCallBack, which runs the base CallBack
 * handling first and then forwards each event.
 */
package com.tj.tj12345.http;

import com.tj.tjbase.http.CallBack;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 津人办民服务接口
 */
public class JRBMFWApi {
    /**
     * 10 * 1000 = 10000 milliseconds, which is the unit xUtils uses for the connect timeout.
     */
    public static final int TIMEOUT = 10 * 1000;

    public static Callback.Cancelable get(ReqParams params, Callback.CommonCallback<String> callback) {
        // The method is stored on the params so that ReqParams.isGetMethod gives the right answer
        // later.
        params.setMethod(HttpMethod.GET);
        return request(HttpMethod.GET, params, callback);
    }

    public static Callback.Cancelable post(ReqParams params, Callback.CommonCallback<String> callback) {
        params.setMethod(HttpMethod.POST);
        return request(HttpMethod.POST, params, callback);
    }

    private static Callback.Cancelable request(HttpMethod method, ReqParams params, Callback.CommonCallback<String> callback) {
        return x.http().request(method, params, new ProxyCallBack(callback, params));
    }

    /**
     * 获取请求params
     */
    private static ReqParams getReqParams(String path) {
        // For the path "caseInfo/getCaseInfoList", the URL is the backend host +
        // "cns-jrbmfw-rest/rest/caseInfo/getCaseInfoList".
        ReqParams params = new ReqParams(com.tj.tjbase.common.Config.getBackendHost() + "cns-jrbmfw-rest/rest/" + path);
        // No retries, so one failure goes straight to onError.
        params.setMaxRetryCount(0);
        params.setConnectTimeout(TIMEOUT);
        params.setCacheMaxAge(1);
        return params;
    }

    /**
     * 获取诉求资讯接口
     */
    public static void getCaseInfoList(String reqBody, Callback.CommonCallback<String> callback) {
        // Each endpoint posts the caller's string as a JSON body. The response arrives as a raw
        // string in the callback.
        final ReqParams reqParams = getReqParams("caseInfo/getCaseInfoList");
        reqParams.setAsJsonContent(true);
        reqParams.setBodyContent(reqBody);
        post(reqParams, callback);
    }

    /**
     * 新增诉求接口
     */
    public static void addCaseInfo(String reqBody, Callback.CommonCallback<String> callback) {
        final ReqParams reqParams = getReqParams("caseInfo/addCaseInfoNoAttach");
        reqParams.setAsJsonContent(true);
        reqParams.setBodyContent(reqBody);
        post(reqParams, callback);
    }

    /**
     * 获取诉求详情接口
     */
    public static void getCaseInfoDetail(String reqBody, Callback.CommonCallback<String> callback) {
        final ReqParams reqParams = getReqParams("caseInfo/getCaseInfoDetail");
        reqParams.setAsJsonContent(true);
        reqParams.setBodyContent(reqBody);
        post(reqParams, callback);
    }


    public static class ProxyCallBack extends CallBack<String> {

        private Callback.CommonCallback<String> callback;

        public ProxyCallBack(Callback.CommonCallback<String> callback, ReqParams params) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(String result) {
            // Each override calls the base CallBack first, then forwards to the caller only if a
            // callback was given.
            super.onSuccess(result);
            if (callback != null) {
                callback.onSuccess(result);
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            super.onError(ex, isOnCallback);
            ex.printStackTrace();
            if (callback != null) {
                callback.onError(ex, isOnCallback);
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            super.onCancelled(cex);
            if (callback != null) {
                callback.onCancelled(cex);
            }
        }

        @Override
        public void onFinished() {
            super.onFinished();
            if (callback != null) {
                callback.onFinished();
            }
        }

        @Override
        public void onWaiting() {
            super.onWaiting();
            // Waiting, started and loading events reach the caller only if it implements
            // Callback.ProgressCallback.
            if (callback != null && callback instanceof Callback.ProgressCallback<?>) {
                ((Callback.ProgressCallback<String>) callback).onWaiting();
            }
        }

        @Override
        public void onStarted() {
            super.onStarted();
            if (callback != null && callback instanceof Callback.ProgressCallback<?>) {
                ((Callback.ProgressCallback<String>) callback).onStarted();
            }
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
            super.onLoading(total, current, isDownloading);
            if (callback != null && callback instanceof Callback.ProgressCallback<?>) {
                ((Callback.ProgressCallback<String>) callback).onLoading(total, current, isDownloading);
            }
        }
    }

    public static class ReqParams extends RequestParams {

        public ReqParams(String uri) {
            super(uri);
        }

        /**
         * Calls with a String value pick the String overload that RequestParams provides. Any
         * other object is turned into text with String.valueOf, so null becomes "null" and 5
         * becomes "5".
         */
        public void addBodyParameter(String key, Object value) {
            addBodyParameter(key, String.valueOf(value));
        }

        public void addQueryStringParameter(String name, Object value) {
            addQueryStringParameter(name, String.valueOf(value));
        }

        public boolean isGetMethod() {
            return getMethod() == HttpMethod.GET;
        }
    }

}
