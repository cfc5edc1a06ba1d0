/*
 * Builds the user module's POST requests. Each method gets base parameters from getUserReqParams
 * with its action name, adds its query parameters and posts them with the caller's callback. Most
 * methods also call setNodeCode first. The returned Cancelable lets the caller abort the request,
 * and UserJsonParser reads the response strings.
 */
package com.tj.tjuser.http;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.BaseApi;

import java.util.HashMap;

import org.xutils.common.Callback;

/**
 * 用户模块接口：地址为 host + 接口名，POST，返回 {"suc","message","data"}；
 * 要识别当前用户的接口带登录令牌（setEnableAuthToken）。
 */
public class UserApi extends BaseApi {

    /**
     * 不重试，超时 30 秒；需要当前用户的接口带令牌
     */
    protected static ReqParams getUserReqParams(String action, boolean enableAuthToken) {
        // The action is appended to the host with no separator added, so the host value must
        // supply any trailing slash.
        ReqParams params = new ReqParams(TJBase.getInstance().getHost() + action);
        // With zero retries, a request that times out is not resent. This matters for actions such
        // as userBookin or memberRegister, where a repeat would act twice.
        params.setMaxRetryCount(0);
        params.setConnectTimeout(30000);
        // Only actions on the logged-in user pass true. Registration, every login and the
        // code-sending calls pass false, since no token exists yet.
        params.setEnableAuthToken(enableAuthToken);
        return params;
    }

    /**
     * 手机号是否可注册：suc 为 1 表示未注册（可用）
     */
    public static Callback.Cancelable isMobilePhoneExist(String phone, Callback.CommonCallback<String> callback) {
        ReqParams params = getUserReqParams("isMobilePhoneExist", false);
        // Node code is added before the phone, so the request carries both.
        setNodeCode(params);
        params.addQueryStringParameter("phone", phone);
        return post(params, callback);
    }

    /**
     * 发送短信验证码
     *
     * @param authType 0 注册（及绑定手机），1 验证码登录
     */
    public static Callback.Cancelable getAuthCode(String phone, String nodeCode, int authType, Callback.CommonCallback<String> callback) {
        ReqParams params = getUserReqParams("getAuthCode", false);
        // Unlike the other methods, this one takes nodeCode from the caller instead of calling
        // setNodeCode.
        params.addQueryStringParameter("phone", phone);
        params.addQueryStringParameter("nodeCode", nodeCode);
        // authType is sent as an int. The two-argument overload below always sends 0.
        params.addQueryStringParameter("authType", authType);
        return post(params, callback);
    }

    /**
     * 绑定手机发送验证码：号码须未注册，同注册（authType 0）
     */
    public static Callback.Cancelable getAuthCode(String phone, String nodeCode, Callback.CommonCallback<String> callback) {
        // Delegates with authType 0, so binding a phone uses the same code path as registration.
        return getAuthCode(phone, nodeCode, 0, callback);
    }

    /**
     * 注册，成功时 "points" 为注册所得积分
     */
    public static Callback.Cancelable memberRegister(String phone, String password, String nodeCode, String smsCode,
                                                     String inviterInvitationCode, Callback.CommonCallback<String> callback) {
        // No node code is set here either; the caller's nodeCode is sent as a plain parameter.
        ReqParams params = getUserReqParams("memberRegister", false);
        params.addQueryStringParameter("phone", phone);
        params.addQueryStringParameter("password", password);
        params.addQueryStringParameter("nodeCode", nodeCode);
        params.addQueryStringParameter("smsCode", smsCode);
        params.addQueryStringParameter("inviterInvitationCode", inviterInvitationCode);
        return post(params, callback);
    }

    /**
     * 手机号密码登录：data 为用户信息（含令牌），"points" 为登录所得积分
     */
    public static Callback.Cancelable memberLogin(String phone, String password, Callback.CommonCallback<String> callback) {
        // Sent without the token, since the token comes back in this response's data.
        ReqParams params = getUserReqParams("memberLogin", false);
        setNodeCode(params);
        params.addQueryStringParameter("phone", phone);
        params.addQueryStringParameter("password", password);
        return post(params, callback);
    }

    /**
     * 手机号验证码登录，返回同 memberLogin
     */
    public static Callback.Cancelable mobilephoneLogin(String phone, String smsCode, Callback.CommonCallback<String> callback) {
        ReqParams params = getUserReqParams("mobilephoneLogin", false);
        setNodeCode(params);
        params.addQueryStringParameter("phone", phone);
        params.addQueryStringParameter("smsCode", smsCode);
        return post(params, callback);
    }

    /**
     * 第三方登录，返回同 memberLogin
     *
     * @param sex      1 男，2 女
     * @param platform 1 微信，2 QQ，3 新浪微博
     */
    public static Callback.Cancelable thirdPlatformLogin(String openid, String nickname, String headimgurl, String sex,
                                                         String clientVersion, String platform, Callback.CommonCallback<String> callback) {
        // Every field, including sex and platform, is sent as a string, for example "1" for
        // WeChat.
        ReqParams params = getUserReqParams("thirdPlatformLogin", false);
        setNodeCode(params);
        params.addQueryStringParameter("openid", openid);
        params.addQueryStringParameter("nickname", nickname);
        params.addQueryStringParameter("headimgurl", headimgurl);
        params.addQueryStringParameter("sex", sex);
        params.addQueryStringParameter("clientVersion", clientVersion);
        params.addQueryStringParameter("platform", platform);
        return post(params, callback);
    }

    /**
     * 当前用户绑定（更换）手机号
     */
    public static Callback.Cancelable bindUserPhone(String phone, String smsCode, Callback.CommonCallback<String> callback) {
        // Carries the token so the server binds the number to the current account.
        ReqParams params = getUserReqParams("bindUserPhone", true);
        setNodeCode(params);
        params.addQueryStringParameter("phone", phone);
        params.addQueryStringParameter("smsCode", smsCode);
        return post(params, callback);
    }

    /**
     * 提交当前用户的信息，空的项保持不变
     */
    public static Callback.Cancelable completeUserInfo(String userId, String phone, String password, String username, String gender,
                                                       String pictureId, String email, String province, String city, String county,
                                                       Callback.CommonCallback<String> callback) {
        // All ten fields go into one request. Blank ones are left to the server, as the method
        // note says.
        ReqParams params = getUserReqParams("completeUserInfo", true);
        setNodeCode(params);
        params.addQueryStringParameter("userId", userId);
        params.addQueryStringParameter("phone", phone);
        params.addQueryStringParameter("password", password);
        params.addQueryStringParameter("username", username);
        params.addQueryStringParameter("gender", gender);
        params.addQueryStringParameter("pictureId", pictureId);
        params.addQueryStringParameter("email", email);
        params.addQueryStringParameter("province", province);
        params.addQueryStringParameter("city", city);
        params.addQueryStringParameter("county", county);
        return post(params, callback);
    }

    /**
     * 注销当前用户的账号
     */
    public static Callback.Cancelable cancellationAccount(String phone, Callback.CommonCallback<String> callback) {
        // Carries the token, so the account removed is the logged-in one, with phone sent
        // alongside.
        ReqParams params = getUserReqParams("cancellationAccount", true);
        setNodeCode(params);
        params.addQueryStringParameter("phone", phone);
        return post(params, callback);
    }

    /**
     * 用户积分：data.totalScore
     */
    public static Callback.Cancelable getIntegralData(int userId, Page page, Callback.CommonCallback<String> callback) {
        ReqParams params = getUserReqParams("getIntegralData", true);
        setNodeCode(params);
        // The caller's userId is sent under the name memberId. pageNo and pageSize come from the
        // Page object.
        params.addQueryStringParameter("memberId", userId);
        params.addQueryStringParameter("pageNo", page.getPageNo());
        params.addQueryStringParameter("pageSize", page.getPageSize());
        return post(params, callback);
    }

    /**
     * 每日签到，"points" 为签到所得积分
     */
    public static Callback.Cancelable userBookin(Callback.CommonCallback<String> callback) {
        // Takes no parameters; the user is identified only by the token.
        ReqParams params = getUserReqParams("userBookin", true);
        setNodeCode(params);
        return post(params, callback);
    }

    /**
     * 今天是否已签到和当前积分：data {isSign, score}
     */
    public static Callback.Cancelable getMemberSignAndScore(Callback.CommonCallback<String> callback) {
        ReqParams params = getUserReqParams("getMemberSignAndScore", true);
        setNodeCode(params);
        return post(params, callback);
    }

    /**
     * 我的通知（分页）：data {arrJson}，新的在前
     */
    public static Callback.Cancelable listMemberMessage(Page page, Callback.CommonCallback<String> callback) {
        // Paging values are read from page at call time. The caller advances the page itself.
        ReqParams params = getUserReqParams("listMemberMessage", true);
        setNodeCode(params);
        params.addQueryStringParameter("pageNo", page.getPageNo());
        params.addQueryStringParameter("pageSize", page.getPageSize());
        return post(params, callback);
    }

    /**
     * 当前用户的头像：data 见 UpUserPhotoBean
     */
    public static Callback.Cancelable loadOrUpUserPhoto(Callback.CommonCallback<String> callback) {
        ReqParams params = getUserReqParams("loadOrUpUserPhoto", true);
        setNodeCode(params);
        return post(params, callback);
    }

    /**
     * 我的收藏（分页）：data {list, total}
     */
    public static Callback.Cancelable listMemberCollection(Page page, Callback.CommonCallback<String> callback) {
        ReqParams params = getUserReqParams("listMemberCollection", true);
        setNodeCode(params);
        params.addQueryStringParameter("pageNo", page.getPageNo());
        params.addQueryStringParameter("pageSize", page.getPageSize());
        return post(params, callback);
    }

    /**
     * 删除收藏
     *
     * @param ids 收藏 id，多个用逗号分隔
     */
    public static Callback.Cancelable deleteMemberCollection(String ids, Callback.CommonCallback<String> callback) {
        // Pass several ids as one comma-joined string, for example "3,7", to delete in one
        // request.
        ReqParams params = getUserReqParams("deleteMemberCollection", true);
        setNodeCode(params);
        params.addQueryStringParameter("ids", ids);
        return post(params, callback);
    }

    /**
     * 商户登录（商城接口）：p 为 store_account 和 store_password（MD5）；返回 {"code","message","datas"}
     */
    public static Callback.Cancelable o2o_store_login(HashMap<String, Object> p, Callback.CommonCallback<String> callback) {
        // Built by the mall helper rather than getUserReqParams, so this call's host, timeout and
        // retry settings come from BaseApi.
        return post(getShopMallReqParams("o2o_store_login", p, true), callback);
    }
}
