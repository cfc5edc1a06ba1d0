/*
 * Wraps xUtils HTTP calls for the app's endpoints. Several helpers start from getReqParams, which
 * joins the host and the action, turns retries off and adds nodeCode; the helper then adds
 * query-string parameters and sends the request through post. get and post both pass through
 * request, the one place where the login token header is attached. getJson calls x.http() directly
 * and reports through JsonCallBack, while getString only builds bare parameters for a full URL.
 */
package com.tj.tjbase.http;

import android.text.TextUtils;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.jsonapi.JsonCallBack;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.HashMap;
import java.util.Map;

/**
 * 接口请求的基类。接口地址为 TJBase.getHost() + 接口名；每个请求都带 nodeCode。
 * 服务端从查询串和表单（或 multipart）两处读参数，返回 {"suc":1,"message":"…","data":{…}}。
 */
public class BaseApi {

    /**
     * 请求参数；setEnableAuthToken(true) 时，已登录用户的 token 放在请求头 "token" 里
     */
    public static class ReqParams extends RequestParams {

        /**
         * This flag is false by default, so the token header is sent only when a caller opts in.
         */
        private boolean enableAuthToken;

        public ReqParams(String url) {
            super(url);
        }

        public void setEnableAuthToken(boolean enableAuthToken) {
            this.enableAuthToken = enableAuthToken;
        }

        /**
         * A null map adds nothing, and each value goes into the query string.
         */
        public void addQueryMap(Map<String, ?> querys) {
            if (querys != null) {
                for (Map.Entry<String, ?> entry : querys.entrySet()) {
                    addQueryStringParameter(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    public static Callback.Cancelable get(ReqParams params, Callback.CommonCallback<String> callback) {
        return request(HttpMethod.GET, params, callback);
    }

    public static Callback.Cancelable post(ReqParams params, Callback.CommonCallback<String> callback) {
        return request(HttpMethod.POST, params, callback);
    }

    private static Callback.Cancelable request(HttpMethod method, ReqParams params, Callback.CommonCallback<String> callback) {
        // Three conditions must all hold: the request opted in, a user is logged in and the token
        // is not empty. If any of them fails, the request is still sent, just without the header.
        if (params.enableAuthToken && User.isAlreadyLogined() && !TextUtils.isEmpty(User.getInstance().getToken())) {
            params.addHeader("token", User.getInstance().getToken());
        }
        return x.http().request(method, params, callback);
    }

    /**
     * 加上站点编码 nodeCode（查询串）
     */
    public static void setNodeCode(ReqParams params) {
        // nodeCode always goes in the query string, for POST requests as well.
        params.addQueryStringParameter("nodeCode", TJBase.getInstance().getNodeCode());
    }

    /**
     * 接口 host + action，不重试，带 nodeCode
     */
    private static ReqParams getReqParams(String action) {
        ReqParams params = new ReqParams(TJBase.getInstance().getHost() + action);
        // 0 turns off the library's automatic retry, so a failed request is not resent.
        params.setMaxRetryCount(0);
        setNodeCode(params);
        return params;
    }

    /**
     * GET 一个静态 JSON 文件：取到时先 jsonAvailable(true) 再交给 callback；
     * 取不到时只告诉 jsonAvailable(false)，由调用方改走动态接口
     */
    public static Callback.Cancelable getJson(ReqParams params, final Callback.CommonCallback<String> callback, final JsonCallBack jsonCallBack) {
        // This goes straight to x.http() and skips request, so no token header is added even if
        // params opted in.
        return x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // jsonAvailable(true) runs before callback.onSuccess. jsonCallBack is used without
                // a null check, while callback may be null.
                jsonCallBack.jsonAvailable(true);
                if (callback != null) callback.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // callback.onError is never called. On failure only jsonCallBack is told, but
                // callback still receives onFinished.
                jsonCallBack.jsonAvailable(false);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                if (callback != null) callback.onCancelled(cex);
            }

            @Override
            public void onFinished() {
                if (callback != null) callback.onFinished();
            }
        });
    }

    /**
     * 分页列表：POST url，body 里的键值（已含 pageNo 或 currentPage 与 pageSize）作表单参数，加 nodeCode。
     * page 只是分页信息的副本，参数以 body 为准。
     */
    public static Callback.Cancelable loadData(String url, Map<String, String> body, Page page, Callback.CommonCallback<String> callback) {
        // Unlike getReqParams, this uses the url as given and does not join it to the host.
        ReqParams params = new ReqParams(url);
        params.setMaxRetryCount(0);
        setNodeCode(params);
        if (body != null) {
            for (Map.Entry<String, String> entry : body.entrySet()) {
                // Each entry becomes a form field in the body, unlike the query-string parameters
                // the other content helpers use.
                params.addBodyParameter(entry.getKey(), entry.getValue());
            }
        }
        return post(params, callback);
    }

    /**
     * 分享得积分：POST addScoreByshareContent?memberId&contentId&title&type，返回的 "points" 为所得积分
     */
    public static Callback.Cancelable addScoreByshareContent(int userId, int contentId, String title, int type, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("addScoreByshareContent");
        // All four values, title included, go in the query string.
        params.addQueryStringParameter("memberId", userId);
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("title", title);
        params.addQueryStringParameter("type", type);
        return post(params, callback);
    }

    /**
     * 内容点赞：POST addTopDataByContent?contentType&contentId，成功 {"suc":1}
     */
    public static Callback.Cancelable addTopDataByContent(int contentType, String contentId, Callback.CommonCallback<String> callback) {
        // This delegates with a null action, which the four-argument version leaves out, so the
        // request is a plain like.
        return addTopDataByContent(contentType, contentId, null, callback);
    }

    /**
     * 同一个点赞接口，action 为 "cancelTop" 时取消点赞：POST addTopDataByContent?contentType&contentId&action=cancelTop
     */
    public static Callback.Cancelable addTopDataByContent(int contentType, String contentId, String action, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("addTopDataByContent");
        params.addQueryStringParameter("contentType", contentType);
        params.addQueryStringParameter("contentId", contentId);
        // A null or empty action adds no parameter, so the same request serves both like and
        // cancel.
        if (!TextUtils.isEmpty(action)) {
            params.addQueryStringParameter("action", action);
        }
        return post(params, callback);
    }

    /**
     * 收藏内容（带登录令牌）：POST addMemberCollection?contentType&contentId&title&picUrl&publishTime；
     * action 为 "cancelCollection" 时取消收藏，成功 {"suc":1}
     */
    public static Callback.Cancelable addMemberCollection(int contentType, int contentId, String title, String picUrl, String publishTime,
                                                          String action, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("addMemberCollection");
        // Collecting opts in to the login token, while the like, comment-like and share helpers do
        // not.
        params.setEnableAuthToken(true);
        params.addQueryStringParameter("contentType", contentType);
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("title", title);
        params.addQueryStringParameter("picUrl", picUrl);
        params.addQueryStringParameter("publishTime", publishTime);
        // CollectionLayout passes "cancelCollection" when its button is selected, and null
        // otherwise.
        if (!TextUtils.isEmpty(action)) {
            params.addQueryStringParameter("action", action);
        }
        return post(params, callback);
    }

    /**
     * 评论点赞：POST addTopDataComment?commentId，成功 {"suc":1}
     */
    public static Callback.Cancelable addTopDataComment(String commentId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("addTopDataComment");
        params.addQueryStringParameter("commentId", commentId);
        return post(params, callback);
    }

    /**
     * 商城接口：POST host + action，参数作表单参数，带 nodeCode；enableAuthToken 见 ReqParams。
     * 返回 {"code":"200","message":"…","datas":…}
     */
    public static ReqParams getShopMallReqParams(String action, HashMap<String, Object> p, boolean enableAuthToken) {
        // Because this starts from getReqParams, nodeCode is in the query and retries are off,
        // while the map entries go in the body.
        ReqParams params = getReqParams(action);
        params.setEnableAuthToken(enableAuthToken);
        if (p != null) {
            for (Map.Entry<String, Object> entry : p.entrySet()) {
                params.addBodyParameter(entry.getKey(), entry.getValue());
            }
        }
        // The params are returned unsent, and the caller sends them through get or post so the
        // token rule applies.
        return params;
    }

    /**
     * 直接请求一个完整地址（如扫到的二维码内容），不加任何参数
     */
    public static ReqParams getString(String url) {
        ReqParams params = new ReqParams(url);
        // Retries are off here as well. There is no nodeCode and no token opt-in, so only the
        // given URL is requested.
        params.setMaxRetryCount(0);
        return params;
    }
}
