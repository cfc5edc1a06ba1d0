/*
 * Builds and sends the app's backend requests. Each method names an action, appends it to the
 * TJBase host to form the URL, adds its arguments as query-string parameters, and hands the
 * request and the caller's callback to the inherited post, returning the Cancelable that post
 * gives back. Most methods start from getReqParams, which turns retries off, sets the auth-token
 * flag and adds the node code. getStartAdForNode and listSubscribeColumn build their own params
 * and take the node code from the caller instead. setMemberId adds the member id only while a user
 * is logged in. Replies come back as strings for JsonParser to read.
 */
package com.torvevo.jurong.api;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

/**
 * 应用的接口：地址为 TJBase.getHost() + 接口名，POST，参数在查询串里，带 nodeCode；
 * 返回 {"suc":1,"message":"…","data":{…}}，由 JsonParser 解析
 */
public class Api extends BaseApi {

    /**
     * Common starting point for most requests. The URL is the host plus the action, for example
     * host + "getSystemConfig". The retry count is set to 0, so a failed request is not sent
     * again. setNodeCode, inherited from BaseApi, adds this app's node code.
     */
    private static ReqParams getReqParams(String action) {
        ReqParams params = new ReqParams(TJBase.getInstance().getHost() + action);
        params.setMaxRetryCount(0);
        params.setEnableAuthToken(true);
        setNodeCode(params);
        return params;
    }

    /**
     * 已登录时带上 memberId
     */
    private static void setMemberId(ReqParams params) {
        // When nobody is logged in, the parameter is left out entirely rather than sent empty, so
        // the server gets a request with no memberId at all.
        if (User.isAlreadyLogined()) {
            params.addQueryStringParameter("memberId", User.getInstance().getUserId());
        }
    }

    /**
     * 系统配置（应用主题）
     */
    public static Callback.Cancelable getSystemConfig(Callback.CommonCallback<String> callback) {
        return post(getReqParams("getSystemConfig"), callback);
    }

    /**
     * 站点的启动广告：data.adType 1 图片（imageList），2 视频（videoList）
     */
    public static Callback.Cancelable getStartAdForNode(String nodeCode, Callback.CommonCallback<String> callback) {
        // Built by hand instead of through getReqParams. The node code comes from the argument,
        // and neither setEnableAuthToken nor setNodeCode is called, so the caller decides which
        // site's startup ad is fetched.
        ReqParams params = new ReqParams(TJBase.getInstance().getHost() + "getStartAdForNode");
        params.setMaxRetryCount(0);
        params.addQueryStringParameter("nodeCode", nodeCode);
        return post(params, callback);
    }

    /**
     * 我订阅的栏目（未登录时为默认栏目）
     */
    public static Callback.Cancelable getListMemberSubscribe(Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getListMemberSubscribe");
        // Runs after getReqParams, so memberId joins the node code only when a user is logged in.
        setMemberId(params);
        return post(params, callback);
    }

    /**
     * 保存我订阅的栏目：columnIds 为按顺序、逗号分隔的栏目 id
     */
    public static Callback.Cancelable saveMemberSubscribe(String columnIds, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("saveMemberSubscribe");
        setMemberId(params);
        // The string is sent exactly as passed, so its order, for example "12,5,8", is the order
        // the server stores; nothing here splits or checks it.
        params.addQueryStringParameter("columnIds", columnIds);
        return post(params, callback);
    }

    /**
     * 打开客户端得积分
     */
    public static Callback.Cancelable addScoreByOpenClient(int userId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("addScoreByOpenClient");
        // The member id comes from the int argument, not from setMemberId, so it is sent whatever
        // the login state reported by User.
        params.addQueryStringParameter("memberId", userId);
        return post(params, callback);
    }

    /**
     * 栏目的子栏目
     */
    public static Callback.Cancelable listChannelByParentId(int columnId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listChannelByParentId");
        // The column id goes out under the name parentId.
        params.addQueryStringParameter("parentId", columnId);
        return post(params, callback);
    }

    /**
     * 视听页的栏目：types 为逗号分隔的栏目类型（"9,11"）
     */
    public static Callback.Cancelable listSubscribeColumn(String nodeCode, String types, Callback.CommonCallback<String> callback) {
        // Same hand-built shape as getStartAdForNode, with the caller's node code and no
        // auth-token or setNodeCode step. types passes through unchanged, for example "9,11".
        ReqParams params = new ReqParams(TJBase.getInstance().getHost() + "listSubscribeColumn");
        params.setMaxRetryCount(0);
        params.addQueryStringParameter("nodeCode", nodeCode);
        params.addQueryStringParameter("types", types);
        return post(params, callback);
    }

    /**
     * 视频内容详情：contentId 内容 id，cId 统计 id，fromFlag 来源
     */
    public static Callback.Cancelable getVideoContentById(int contentId, int cId, int fromFlag, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getVideoContentById");
        // contentId is sent as id and cId as countId. setMemberId runs after these, adding
        // memberId only for a logged-in user.
        params.addQueryStringParameter("id", contentId);
        params.addQueryStringParameter("countId", cId);
        params.addQueryStringParameter("fromFlag", fromFlag);
        setMemberId(params);
        return post(params, callback);
    }

    /**
     * 视频所在精华栏目的内容 data.list
     */
    public static Callback.Cancelable listContentByEssenceChannel(int contentId, int cId, int fromFlag, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listContentByEssenceChannel");
        // Same id, countId and fromFlag mapping as getVideoContentById, but no memberId is added.
        params.addQueryStringParameter("id", contentId);
        params.addQueryStringParameter("countId", cId);
        params.addQueryStringParameter("fromFlag", fromFlag);
        return post(params, callback);
    }

    /**
     * 专题详情 data {…专题, templateStyle, specialContentStyle, contentList}
     */
    public static Callback.Cancelable getSpecialContentById(int id, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getSpecialContentById");
        params.addQueryStringParameter("id", id);
        return post(params, callback);
    }

    /**
     * 外链内容 data {linkUrl, title, share…}
     */
    public static Callback.Cancelable getOuterLinkById(int id, int fromFlag, int cId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getOuterLinkById");
        // The arguments arrive as fromFlag then cId, the reverse of getVideoContentById; each is
        // still mapped by name, cId to countId.
        params.addQueryStringParameter("id", id);
        params.addQueryStringParameter("fromFlag", fromFlag);
        params.addQueryStringParameter("countId", cId);
        return post(params, callback);
    }

    /**
     * 句容人：给居民的手机号发登录验证码
     */
    public static Callback.Cancelable getTownsmanAuthCode(String phone, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getTownsmanAuthCode");
        params.addQueryStringParameter("phone", phone);
        return post(params, callback);
    }

    /**
     * 句容人：验证码登录 data {townsmanToken, url}
     */
    public static Callback.Cancelable postLogin(String phone, String code, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("postLogin");
        // Phone and code both travel in the query string of the POST.
        params.addQueryStringParameter("phone", phone);
        params.addQueryStringParameter("code", code);
        return post(params, callback);
    }

    /**
     * 发现页的推荐内容 data.list
     */
    public static Callback.Cancelable getFoundFocusData(Callback.CommonCallback<String> callback) {
        return post(getReqParams("getFoundFocusData"), callback);
    }

    /**
     * 图文内容详情：cid 内容 id，countId 统计 id，fromFlag 来源
     */
    public static Callback.Cancelable getImageTextContentById(int cid, int countId, int fromFlag, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getImageTextContentById");
        // cid is sent as id, alongside countId and fromFlag; memberId is added afterwards only
        // when logged in.
        params.addQueryStringParameter("id", cid);
        params.addQueryStringParameter("countId", countId);
        params.addQueryStringParameter("fromFlag", fromFlag);
        setMemberId(params);
        return post(params, callback);
    }

    /**
     * 评论的回复：ids 为逗号分隔的评论 id
     */
    public static Callback.Cancelable listCommentByCommentIds(String ids, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listCommentByCommentIds");
        // The caller's comma-separated string goes out under the name commentIds.
        params.addQueryStringParameter("commentIds", ids);
        return post(params, callback);
    }

    /**
     * 投票：option 为所选的选项
     */
    public static Callback.Cancelable addBallotData(int userId, String voteId, String option, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("addBallotData");
        // memberId comes from the userId argument. voteId and option are sent as the strings
        // given.
        params.addQueryStringParameter("memberId", userId);
        params.addQueryStringParameter("voteId", voteId);
        params.addQueryStringParameter("option", option);
        return post(params, callback);
    }

    /**
     * 领取抽奖机会：source 为来源（3 投票），sourceId 为来源的 id
     */
    public static Callback.Cancelable getDrawRaffleChance(int userId, int raffleId, int sourceId, int source, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getDrawRaffleChance");
        // All four ints are sent as given. For example, a chance earned by voting passes source 3
        // with the vote's id as sourceId.
        params.addQueryStringParameter("memberId", userId);
        params.addQueryStringParameter("raffleId", raffleId);
        params.addQueryStringParameter("sourceId", sourceId);
        params.addQueryStringParameter("source", source);
        return post(params, callback);
    }

    /**
     * 政务小程序的实名认证令牌 data.token；已认证的会员三项都传空
     */
    public static Callback.Cancelable getIdverifyToken(String phone, String realName, String idNumber, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getIdverifyToken");
        // memberId is added only when logged in. phone, realName and idNumber are added afterwards
        // with no check on their values.
        setMemberId(params);
        params.addQueryStringParameter("phone", phone);
        params.addQueryStringParameter("realName", realName);
        params.addQueryStringParameter("idNumber", idNumber);
        return post(params, callback);
    }

    /**
     * 最新版本 data {versionCode, versionName, description, downloadUrl}
     */
    public static Callback.Cancelable getAppVersion(Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getAppVersion");
        // The fixed platform value selects the Android release. AppUpdateManager compares the
        // returned versionCode with the installed one.
        params.addQueryStringParameter("platform", "android");
        return post(params, callback);
    }

    /**
     * 按关键字搜索内容 data.list
     */
    public static Callback.Cancelable searchContent(String keywords, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("searchContent");
        params.addQueryStringParameter("keywords", keywords);
        return post(params, callback);
    }

    /**
     * 内容的评论 data.list：contentId 为 CommentBean.getCid()
     */
    public static Callback.Cancelable listCommentByContent(int contentId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listCommentByContent");
        // Takes the content id as an int and sends it as contentId.
        params.addQueryStringParameter("contentId", contentId);
        return post(params, callback);
    }

    /**
     * 发表评论；parentId 不为空时是回复这条评论
     */
    public static Callback.Cancelable addComment(int contentId, int contentType, String content, String parentId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("addComment");
        // memberId is added before the comment fields, and only for a logged-in user.
        setMemberId(params);
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("contentType", contentType);
        params.addQueryStringParameter("content", content);
        // Only a null parentId leaves the parameter out; any other value is sent and makes the
        // request a reply.
        if (parentId != null) {
            params.addQueryStringParameter("parentId", parentId);
        }
        return post(params, callback);
    }
}
