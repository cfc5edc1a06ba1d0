/*
 * Builds POST requests for the media account endpoints. getReqParams sets the URL as host plus the
 * action, turns off retries, enables the auth token and adds the node code; the paging overload
 * also adds pageNo and pageSize. Most calls post directly. The column list and column content go
 * through jsonOrPost, which posts only when JsonApi reports that no static data is available.
 */
package com.tj.tjjrr.http;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.jsonapi.JsonAddress;
import com.tj.tjbase.http.jsonapi.JsonApi;
import com.tj.tjbase.http.jsonapi.JsonApiBean;
import com.tj.tjbase.http.jsonapi.JsonCallBack;

import org.xutils.common.Callback;

/**
 * 媒体号（自媒体）的接口：POST host + 接口名，带 nodeCode 和登录用户的 token。
 * 静态 JSON 有这份数据时（栏目、栏目内容的前 3 页）先取文件，没有文件时请求接口。
 */
public class MediaSubApi extends BaseApi {

    /**
     * Every endpoint here shares these settings, and with no retry each request is sent once.
     */
    private static ReqParams getReqParams(String action) {
        ReqParams params = new ReqParams(TJBase.getInstance().getHost() + action);
        params.setMaxRetryCount(0);
        params.setEnableAuthToken(true);
        setNodeCode(params);
        return params;
    }

    /**
     * Page values go in the body; e.g. page 2 with size 20 adds pageNo=2 and pageSize=20.
     */
    private static ReqParams getReqParams(String action, Page page) {
        ReqParams params = getReqParams(action);
        params.addBodyParameter("pageNo", page.getPageNo());
        params.addBodyParameter("pageSize", page.getPageSize());
        return params;
    }

    /**
     * The caller's callback is handed both to JsonApi and to the fallback post. The prepared
     * params are posted only when jsonAvailable(false) arrives, and with true nothing is sent from
     * here.
     */
    private static void jsonOrPost(JsonApiBean jsonApiBean, final ReqParams params, final Callback.CommonCallback<String> callback) {
        JsonApi.jsonApiData(jsonApiBean, callback, new JsonCallBack() {
            @Override
            public void jsonAvailable(boolean available) {
                if (!available) {
                    post(params, callback);
                }
            }
        });
    }

    /**
     * 媒体号详情（含当前用户是否已订阅）
     */
    public static void getSelfMediaFreChannel(int mediaId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getSelfMediaFreChannel");
        // The media id goes in selfMediaFreChannelId here, while the column list sends the same id
        // as freChannelId.
        params.addBodyParameter("selfMediaFreChannelId", mediaId);
        post(params, callback);
    }

    /**
     * 媒体号的内容栏目
     */
    public static void getSelfContentCategoryList(int mediaId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getSelfContentCategoryList");
        params.addBodyParameter("freChannelId", mediaId);
        // The JSON lookup is keyed by media id with no page, and the post fallback carries
        // freChannelId.
        jsonOrPost(new JsonApiBean(JsonAddress.listSelfContentCategory, mediaId, null), params, callback);
    }

    /**
     * 一个内容栏目的内容（分页）
     */
    public static void getSelfContentList(int columnId, Page page, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getSelfContentList", page);
        params.addBodyParameter("contentCategoryId", columnId);
        // The lookup is keyed by column id and page, so each page is checked on its own and may
        // fall back to posting independently.
        jsonOrPost(new JsonApiBean(JsonAddress.listSelfContent, columnId, page), params, callback);
    }

    /**
     * 关注页头部：我订阅的媒体号，未登录或没有订阅时为推荐的媒体号
     */
    public static void listRecommendOrSubscribeFreChannel(Callback.CommonCallback<String> callback) {
        post(getReqParams("listRecommendOrSubscribeFreChannel"), callback);
    }

    /**
     * 各媒体号的最新内容（分页）
     */
    public static void listNewGroupBySmfcId(Page page, Callback.CommonCallback<String> callback) {
        post(getReqParams("listNewGroupBySmfcId", page), callback);
    }

    /**
     * 全部媒体号（分页）
     */
    public static void listSelfMediaFreChannel(Page page, Callback.CommonCallback<String> callback) {
        post(getReqParams("listSelfMediaFreChannel", page), callback);
    }

    /**
     * 我订阅的媒体号（分页）
     */
    public static void listMySubscribeFreChannel(Page page, Callback.CommonCallback<String> callback) {
        post(getReqParams("listMySubscribeFreChannel", page), callback);
    }

    /**
     * 留言板的标签
     */
    public static void listLabel(String townsmanToken, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listLabel");
        // Uses the same townsmanToken field as the two message calls below.
        params.addBodyParameter("townsmanToken", townsmanToken);
        post(params, callback);
    }

    /**
     * 留言板一个标签下的留言（分页）：mediaId 为 0 时是居民（townsmanToken）自己的留言，否则是给这个媒体号的留言
     */
    public static void listSelfMediaMessagesJRR(int labelId, String townsmanToken, int mediaId, Page page, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listSelfMediaMessagesJRR", page);
        params.addBodyParameter("labelId", labelId);
        params.addBodyParameter("townsmanToken", townsmanToken);
        // All three filters are always sent, and the mode is chosen by the value of
        // selfMediaFreChannelId rather than by leaving fields out.
        params.addBodyParameter("selfMediaFreChannelId", mediaId);
        post(params, callback);
    }

    /**
     * 留言：mediaId 为 0 时以居民（townsmanToken）的身份留在留言板，否则以登录用户的身份留给这个媒体号
     */
    public static void addSelfMediaMessage(int labelId, String content, String townsmanToken, int mediaId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("addSelfMediaMessage");
        params.addBodyParameter("labelId", labelId);
        params.addBodyParameter("content", content);
        params.addBodyParameter("townsmanToken", townsmanToken);
        // Both identities go out on every call; e.g. when MediaLeavingMessageActivity is opened
        // for a media account, it passes that account's id together with whatever token came in
        // its intent.
        params.addBodyParameter("selfMediaFreChannelId", mediaId);
        post(params, callback);
    }

    /**
     * 我（登录用户）给媒体号的留言（分页）
     */
    public static void listMySelfMediaMessages(Page page, Callback.CommonCallback<String> callback) {
        // Sends only the paging fields; the user is identified by the auth token added in
        // getReqParams.
        post(getReqParams("listMySelfMediaMessages", page), callback);
    }
}
