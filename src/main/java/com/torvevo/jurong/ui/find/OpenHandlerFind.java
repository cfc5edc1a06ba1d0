/*
 * Turns a service id into an opened screen. openServiceDetail fetches the service detail from the
 * server as JSON, decodes it into a ServiceDetail and passes it to openDetailFind. openDetailFind
 * picks a destination from the detail's enctype code, and for the custom-service group from a
 * second custom code. Destinations are web pages, mini programs, WeChat, module home screens
 * reached through provider wrappers, activities in this app, or single content items opened by id
 * and content type. Failed requests, error replies and unreadable replies are shown as toasts.
 * Three codes can require a logged-in user before anything opens.
 */
package com.torvevo.jurong.ui.find;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvevo.jurong.ui.find.api.FindServiceApi;
import com.torvevo.jurong.ui.find.bean.AppFindServiceResultBean;
import com.torvevo.jurong.ui.find.bean.ServiceDetail;
import com.torvevo.jurong.ui.find.inteface.OnServiceDetailCallback;
import com.torvevo.jurong.ui.handler.OpenHandler;
import com.torvevo.jurong.ui.home.HomeColumnRainbowActivity;
import com.torvevo.jurong.ui.home.HomeColumnRainbowMoreActivity;
import com.torvevo.jurong.ui.liveroom.LiveListActivity;
import com.torvevo.jurong.ui.miniprogram.MiniProgramUtil;
import com.torvevo.jurong.ui.parking.ParkingActivity;
import com.torvevo.jurong.ui.rentbike.activity.RentBikeActivity;
import com.torvevo.jurong.ui.weibo.SinaWeiboActivity;
import com.torvevo.jurong.ui.yuedu.activity.YueDuMainActivity;
import com.torvevo.jurong.utils.ToastTools;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tj12345.wrap.TJ12345ProviderImplWrap;
import com.tj.tjbase.route.tjanchorshow.wrap.TJAnchorShowProviderImplWrap;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjaudio.wrap.TJAudioProviderImplWrap;
import com.tj.tjbase.route.tjbaoliao.wrap.TJBaoLiaoProviderImplWrap;
import com.tj.tjbase.route.tjgasrser.TJGasreserProviderImplWrap;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.route.tjintegralshop.wrap.TJIntegralShopProviderImplWrap;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.route.tjscan.wrap.TJScanProviderImplWrap;
import com.tj.tjbase.route.tjshake.wrap.TJShakeProviderImplWrap;
import com.tj.tjbase.route.tjsurvey.wrap.TJSurveyProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.route.tjvideo.wrap.TJVideoProviderImplWrap;
import com.tj.tjbase.route.tjvote.wrap.TJVoteProviderImplWrap;
import com.tj.tjbase.route.tjweather.wrap.TJWeatherProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.Utils;

import java.lang.ref.WeakReference;

import org.xutils.common.Callback;

/**
 * Holds only static methods and no state. The Context passed in is used both for toasts and for
 * starting screens, so it must be able to start activities.
 */
public class OpenHandlerFind {

    public static final String TAG = OpenHandlerFind.class.getSimpleName();
    /**
     * App查询服务详情加载
     *
     * @param mContext
     * @param serviceId
     * @param callback
     */
    public static void openServiceDetail(Context mContext, int serviceId,
                                         OnServiceDetailCallback callback) {
        // The callback is optional. When it is given, it shows a loading dialog before the request
        // and is told to close that dialog in onFinished.
        if (callback != null) {
            callback.onShowDialog("正在加载……");
        }
        // The reply arrives through the xUtils callback below, so this method returns before any
        // destination opens.
        FindServiceApi.getServiceDetail(serviceId, new Callback.CommonCallback<String>() {

            // A cancelled request shows no message. The dialog is still closed, because onFinished
            // also runs after a cancel.
            @Override
            public void onCancelled(CancelledException ex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network and server errors show one fixed text. The exception itself is neither
                // shown nor logged here.
                ToastTools.showToast(mContext, "请求失败");
            }

            // xUtils calls this after success, error or cancel, so the loading dialog closes on
            // every outcome. It runs after onSuccess, so a destination screen may already be
            // starting when the dialog closes.
            @Override
            public void onFinished() {
                if (callback != null) {
                    callback.onDismissDialog();
                }
            }

            @Override
            public void onSuccess(String result) {
                Gson gson = null;
                // A null or empty body is ignored without a toast, and only the dialog closes.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        gson = new Gson();
                        // The TypeToken keeps the generic argument, so Gson fills data as a
                        // ServiceDetail rather than as a map.
                        AppFindServiceResultBean<ServiceDetail> bean = gson.fromJson(result,
                                new TypeToken<AppFindServiceResultBean<ServiceDetail>>() {
                                }.getType());
                        if (bean != null) {
                            // A suc value of 1 marks success. Any other value shows the server's
                            // message, or the generic failure text when that message is empty.
                            if (bean.getSuc() == 1) {
                                ServiceDetail detail = bean.getData();
                                if (detail != null) {
                                    // Routing runs inside the try block, so an exception thrown
                                    // while opening a destination is also caught below.
                                    openDetailFind(mContext, detail);
                                } else {
                                    ToastTools.showToast(mContext, "请求失败");
                                }
                            } else {
                                ToastTools.showToast(mContext,
                                        TextUtils.isEmpty(bean.getMessage()) ? "请求失败" : bean.getMessage());
                            }
                        } else {
                            ToastTools.showToast(mContext, "请求失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastTools.showToast(mContext, "请求失败");
                    }
                }
            }

        });
    }

    /**
     * APP 查询服务详情跳转
     *
     * @param context
     * @param info
     */
    private static void openDetailFind(Context context, ServiceDetail info) {
        // A null detail or a missing enctype cannot be routed. It shows the same unsupported toast
        // as an unknown code.
        if (info == null || TextUtils.isEmpty(info.getEnctype())) {
            ToastTools.showToast(context, "暂不支持此类型");
            return;
        }

        String enctype = info.getEnctype();
        switch (enctype) {
            // Opens the URL as it is, through openLink, with no login check.
            case "0101":
                openLink(context, info.getUrl());
                break;
            case "0102":
                // An empty URL stops here with its own toast, before any login check takes place.
                if (!TextUtils.isEmpty(info.getUrl())) {
                    // Parameter names come from the server's member-param object and values from
                    // the logged-in user, after "?" (or "&" when the URL has a query). Example:
                    // "page" with names uid, name, tel for user 42 "li" with phone 555 gives
                    // "page?uid=42&name=li&tel=555".
                    StringBuffer sb = new StringBuffer(info.getUrl());
                    if (info.getUrlMemberParam() != null) {
                        // Login is demanded only when member parameters are configured. A URL
                        // without them opens for anonymous users too.
                        if (!User.getInstance().isLogined()) {
                            ToastTools.showToast(context, "请先登录");
                            return;
                        }
                        // Picks the joining separator. "a" gets "?"; "a?" and "a?x=1&" get
                        // nothing; "a?x=1" gets "&". The pairs then never start with a doubled or
                        // missing separator.
                        sb.append(sb.indexOf("?") < 0 ? "?" : sb.toString().endsWith("?") || sb.toString().endsWith("&") ? "" : "&");
                        if (!TextUtils.isEmpty(info.getUrlMemberParam().getUserId())) {
                            // Only the values are passed through Uri.encode. The parameter names
                            // from the server are appended unencoded.
                            sb.append(info.getUrlMemberParam().getUserId() + "=" + Uri.encode(String.valueOf(User.getInstance().getUserId())) + "&");
                        }

                        if (!TextUtils.isEmpty(info.getUrlMemberParam().getUserName())) {
                            sb.append(info.getUrlMemberParam().getUserName() + "=" + Uri.encode(String.valueOf(User.getInstance().getUsername())) + "&");
                        }

                        if (!TextUtils.isEmpty(info.getUrlMemberParam().getMobile())) {
                            // This last pair gets no trailing "&", so with all three names set the
                            // URL ends right after the phone value.
                            sb.append(info.getUrlMemberParam().getMobile() + "=" + Uri.encode(String.valueOf(User.getInstance().getPhone())));
                        }

                    }
                    TJWebProviderImplWrap.getInstance().launchWeb(context, sb.toString());
                } else {
                    ToastTools.showToast(context, "链接地址为空");
                }
                break;

            case "0103":
                //立即使用（链接、屏蔽用户未登录未登录情况）
                if (!User.isAlreadyLogined()) {
                    // A user who is not logged in gets only the login screen. This call does not
                    // open the link after login, so the user must pick the service again.
                    TJUserProviderImplWrap.getInstance().launchUserLogin(context);
                } else {
                    openLink(context, info.getUrl());
                }
                break;
            case "0104":
                //小程序跳转
                if (!User.isAlreadyLogined()) {
                    TJUserProviderImplWrap.getInstance().launchUserLogin(context);
                } else {
                    // The mini-program helper receives the context through a WeakReference, so it
                    // does not hold the screen strongly.
                    WeakReference<Context> reference = new WeakReference<>(context);
                    MiniProgramUtil.getInstance().openMiniProgram(reference, info);
                }

                break;
            case "0401":
                // Passes the detail's applet ghid to OpenHandler.startWx, with no login check.
                OpenHandler.startWx(context, info.getWeixinAppletGhid());
                break;
            // The 0201xx codes open a module's home or list screen and take no ids from the
            // detail.
            case "020101":
                //活动
                TJHuodongProviderImplWrap.getInstance().launchHuodongHomeActivity(context);
                break;
            case "020102":
                //摇一摇
                TJShakeProviderImplWrap.getInstance().launchShakeListActivity(context);
                break;
            case "020103":
                //投票
                TJVoteProviderImplWrap.getInstance().launchVoteList(context);
                break;
            case "020104":
                //直播
                context.startActivity(new Intent(context, LiveListActivity.class));
                break;
            case "020105":
                //调查
                TJSurveyProviderImplWrap.getInstance().launchSurveyListActivity(context);
                break;
            case "020106":
                //爆料
                TJBaoLiaoProviderImplWrap.getInstance().launchBaoLiaoMainActivity(context);
                break;
            case "020107":
                // 主播秀落地页
                TJAnchorShowProviderImplWrap.getInstance().launchAnchorPullHomeActivity(context);
                break;
            case "020109":
                // 天气
                TJWeatherProviderImplWrap.getInstance().launchWeather(context,"CHJS020300");
                break;
            case "020110":
                //积分商城
                TJIntegralShopProviderImplWrap.getInstance().launchIntegralShopHome(context);

                break;
            case "020111":
                //视听
                TJVideoProviderImplWrap.getInstance().launchTvVideoHomeActivity(context);

                break;
            case "020112":
                //声音
                TJAudioProviderImplWrap.getInstance().launchAudioHomeActivity(context);

                break;
            case "020113":
                //媒体号
                TJMediaSubProviderImplWrap.getInstance().launchMediaSubHomeActivity(context, info != null ? info.getName() : "媒体号");

                break;
            case "020114":
                //服务
                ToastTools.showToast(context, "暂不支持此类型");
                break;
            case "020202":
                //行动彩虹
                if (!TextUtils.isEmpty(info.getCategoryType()) && "1".equals(info.getCategoryType())) {
                    context.startActivity(new Intent(context, HomeColumnRainbowActivity.class));//行动彩虹
                } else {
                    if (TextUtils.isEmpty(info.getChannelIds())) {
                        // Without a channel id nothing opens and no message is shown.
                        return;
                    }
                    Intent intent = new Intent(context, HomeColumnRainbowMoreActivity.class);
                    // channelIds arrives as a string and is passed as an int column id through
                    // Utils.string2int, together with the channel name.
                    intent.putExtra("columnId", Utils.string2int(info.getChannelIds()));
                    intent.putExtra("columnName", info.getChannelName());
                    context.startActivity(intent);
                }
                break;
            case "020301":
                //活动
                TJAppProviderImplWrap.getInstance().handleOpenContent(context, new BaseContent(info.getOriginalContentId(), info.getContentId(), TypeContent.ACTIVITY.value(), 0));
                break;
            case "020302":
                //抽奖
                TJAppProviderImplWrap.getInstance().handleOpenContent(context,  new BaseContent(info.getOriginalContentId(), info.getContentId(), TypeContent.LOTTERY.value(), 0));
                break;
            case "020303":
                //投票
                TJAppProviderImplWrap.getInstance().handleOpenContent(context, new BaseContent(info.getOriginalContentId(), info.getContentId(), TypeContent.VOTE.value(), 0));
                break;
            case "020304":
                //直播
                TJAppProviderImplWrap.getInstance().handleOpenContent(context, new BaseContent(info.getOriginalContentId(), info.getContentId(), TypeContent.LIVEROOM.value(), 0));
                break;
            case "020305":
                //调查
                TJAppProviderImplWrap.getInstance().handleOpenContent(context, new BaseContent(info.getOriginalContentId(), info.getContentId(), TypeContent.SURVEY.value(), 0));
                break;
            case "020306":
                //爆料
                OpenHandler.openBaoliaoDetailActivity(context, info.getOriginalContentId());
                break;
            case "020307":
                //	主播秀详情
                TJAnchorShowProviderImplWrap.getInstance().launcAnchorPullDetailActivity(context, info.getOriginalContentId());
                break;
            case "020308":
                //图文
                TJAppProviderImplWrap.getInstance().handleOpenContent(context, new BaseContent(info.getOriginalContentId(), info.getContentId(), TypeContent.NEWS.value(), 0));
                break;
            case "020309":
                // 专题详情
                TJAppProviderImplWrap.getInstance().handleOpenContent(context, new BaseContent(info.getOriginalContentId(), info.getContentId(), TypeContent.SPECIAL.value(), 0));
                break;
            case "0301":
                // 0301 dispatches a second time on customCode. A code that is not listed falls
                // through, and nothing opens and no toast is shown.
                switch (info.getCustomCode()) {
                    case "1001":
                        //融媒热线
                        TJ12345ProviderImplWrap.getInstance().launchHomeList(context);
                        break;
                    case "1003":
                        //燃气缴费
                        TJGasreserProviderImplWrap.getInstance().launchGasPaymentMainActivity(context);

                        break;
                    case "1004":
                        //燃气预约
                        TJGasreserProviderImplWrap.getInstance().launchGasReserMainActivity(context);

                        break;
                    case "030101":
                        // 扫一扫
                        TJScanProviderImplWrap.getInstance().launcScanHome(context);
                        break;
                    case "030102":
                        OpenHandler.openBus(context);
                        break;
                    case "030103":
                        context.startActivity(new Intent(context, RentBikeActivity.class));//共享单车跳转
                        break;
                    case "030104":
                        Intent intent = new Intent(context, SinaWeiboActivity.class);
                        // Passes type 3 as an extra to SinaWeiboActivity.
                        intent.putExtra("type", 3);
                        context.startActivity(intent);//热点聚焦跳转
                        break;
                    case "030105":
                        context.startActivity(new Intent(context, YueDuMainActivity.class));//阅读跳转
                        break;
                    case "030106":
                        context.startActivity(new Intent(context, ParkingActivity.class));//停车跳转
                        break;
                    case "030107":
                        OpenHandler.openDZSW(context);
                        break;
                    case "030108":
                        OpenHandler.openQJMZ(context);
                        break;
                }
                break;
            default:
                // Any enctype not matched above shows the unsupported toast.
                ToastTools.showToast(context, "暂不支持此类型");
                break;
        }
    }

    /**
     * 跳转相应连接地址
     *
     * @param context
     * @param url
     */
    private static void openLink(Context context, String url) {
        // Shared by codes 0101 and 0103. A null or empty URL shows a toast instead of launching
        // the web view.
        if (!TextUtils.isEmpty(url)) {
            TJWebProviderImplWrap.getInstance().launchWeb(context, url);
        } else {
            ToastTools.showToast(context, "链接地址为空");
        }
    }
}
