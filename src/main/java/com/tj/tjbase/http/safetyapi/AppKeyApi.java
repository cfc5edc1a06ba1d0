/*
 * Wraps xUtils HTTP calls and fetches an app key. getAppKey builds a URL from the TJBase JSON host
 * and node code, then sends a GET with no retries and an 18-second connect timeout, and passes the
 * key to an AppkeyListener. Every request from get and post goes through ProxyCallBack. It first
 * runs the CallBack base handling and then forwards each event to the caller's callback. Progress
 * events are passed on only when that callback is a ProgressCallback. ReqParams adds parameter
 * overloads that take Object and a check for GET.
 */
package com.tj.tjbase.http.safetyapi;

import android.text.TextUtils;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.http.CallBack;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AppKeyApi {

    public static final int TIMEOUT = 18 * 1000;

    /**
     * The method is stored on the params before sending, so isGetMethod on these params returns
     * true.
     */
    public static Callback.Cancelable get(ReqParams params, Callback.CommonCallback<String> callback) {
        params.setMethod(HttpMethod.GET);
        return request(HttpMethod.GET, params, callback);
    }

    public static Callback.Cancelable post(ReqParams params, Callback.CommonCallback<String> callback) {
        params.setMethod(HttpMethod.POST);
        return request(HttpMethod.POST, params, callback);
    }



    /**
     * The caller's callback is wrapped in a ProxyCallBack, and the returned Cancelable lets the
     * caller abort the request.
     */
    private static Callback.Cancelable request(HttpMethod method, ReqParams params, Callback.CommonCallback<String> callback) {
        return x.http().request(method, params, new ProxyCallBack(callback, params));
    }

    private static ReqParams getReqParams(String url) {
        ReqParams params = new ReqParams(url);
        // With no retries, a failed request goes straight to onError.
        params.setMaxRetryCount(0);
        params.setConnectTimeout(TIMEOUT);
        params.setCacheMaxAge(1);
        return params;
    }

    public static class ProxyCallBack extends CallBack<String> {

        private Callback.CommonCallback<String> callback;

        public ProxyCallBack(Callback.CommonCallback<String> callback, ReqParams params) {
            super();
            this.callback = callback;
        }

        @Override
        public void onSuccess(String result) {
            // Every override calls super first, so the base CallBack handles each event before the
            // caller's callback sees it. A null callback gets nothing.
            super.onSuccess(result);
            if (callback != null) callback.onSuccess(result);
        }

        @Override
        public void onError(Throwable e, boolean isOnCallback) {
            super.onError(e, isOnCallback);
            // The stack trace is printed even when there is no callback to forward to.
            e.printStackTrace();
            if (callback != null) callback.onError(e, isOnCallback);
        }

        @Override
        public void onCancelled(Callback.CancelledException e) {
            super.onCancelled(e);
            if (callback != null) callback.onCancelled(e);
        }

        @Override
        public void onFinished() {
            super.onFinished();
            if (callback != null) callback.onFinished();
        }

        @Override
        public void onWaiting() {
            super.onWaiting();
            if (callback != null) {
                // A plain CommonCallback never gets waiting, started or loading events; only a
                // ProgressCallback does.
                if (callback instanceof Callback.ProgressCallback) {
                    ((Callback.ProgressCallback) callback).onWaiting();
                }
            }
        }

        @Override
        public void onStarted() {
            super.onStarted();
            if (callback != null) {
                if (callback instanceof Callback.ProgressCallback) {
                    ((Callback.ProgressCallback) callback).onStarted();
                }
            }
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
            super.onLoading(total, current, isDownloading);
            if (callback != null) {
                if (callback instanceof Callback.ProgressCallback) {
                    ((Callback.ProgressCallback) callback).onLoading(total, current, isDownloading);
                }
            }
        }
    }

    public static class ReqParams extends RequestParams {


        public ReqParams(String url) {
            super(url);
        }


        public void addBodyParameter(String name, Object value) {
            // Converts the value with String.valueOf, so null becomes the text "null" and numbers
            // become their decimal form. Overload resolution then picks the String overload in
            // RequestParams.
            this.addBodyParameter(name, String.valueOf(value));
        }


        public void addQueryStringParameter(String name, Object value) {
            this.addQueryStringParameter(name, String.valueOf(value));
        }


        public boolean isGetMethod() {
            return getMethod() == HttpMethod.GET;
        }
    }

    public static void getAppKey( final AppkeyListener appkeyListener) {
        String jsonHost = TJBase.getInstance().getJsonHost();
        String nodeCode = TJBase.getInstance().getNodeCode();
        StringBuilder stringBuilder = new StringBuilder(jsonHost);
        stringBuilder.append(nodeCode);
        stringBuilder.append("/")
                .append("appKey.json?" + System.currentTimeMillis());
        String getAppKeyUrl = stringBuilder.toString();
        ReqParams reqParams = getReqParams(getAppKeyUrl);

        get(reqParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The listener hears success only when the result parses and holds a non-empty
                    // appKey. A JSONException or an empty key ends with no listener call at all.
                    JSONObject jsonObject = new JSONObject(result);
                    String appKey = jsonObject.getString("appKey");
                    if (!TextUtils.isEmpty(appKey)) {
                        if(appkeyListener!=null){
                            appkeyListener.getAppKeyStr(true,appKey);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or HTTP errors are reported as failure with an empty key. Cancel and
                // finish do nothing.
                if(appkeyListener!=null){
                    appkeyListener.getAppKeyStr(false,"");
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public static void getAppKeyUrl(){
    }

}
