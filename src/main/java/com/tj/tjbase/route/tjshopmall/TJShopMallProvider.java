package com.tj.tjbase.route.tjshopmall;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.tj.tjbase.route.IBaseProvider;

/**
 * TJShopMallProviderImplWrap reaches this through the route "/tjshopmall/shopmall". Only
 * launchShopMallFragment gets a placeholder fallback there; every other call becomes a silent
 * no-op if the provider is absent.
 */
public interface TJShopMallProvider extends IBaseProvider {

    /**
     * 返回商城界面。
     *
     * @return
     */
    Fragment launchShopMallFragment();

    /**
     * 启动商家详情，只会显示分类列表。
     *
     * @param context
     * @param businessId
     * @param orderCount
     */
    void launchShopClassMainActivity(Context context, String businessId, int orderCount);

    /**
     * 启动服务预约界面 -我的预约。
     *
     * @param context
     */
    void launchServiceMyReserveActivity(Context context);

    /**
     * 启动商家主界面。
     *
     * @param context
     * @param businessId
     */
    void launchBusinessDetailActivity(Context context, String businessId);

    /**
     * 启动服务详情。
     *
     * @param context
     * @param serviceId
     */
    void launchServiceDetailActivity(Context context, String serviceId);


    /**
     * 启动全城活动商品团购详情。
     *
     * @param context
     * @param groupInfoId
     */
    void launchGoodGroupDetailActivity(Context context, String groupInfoId);

    /**
     * 启动全城活动所有商品页。
     *
     * @param context
     * @param businessId
     */
    void launchStoreAllListActivity(Context context, int businessId);

    /**
     * 启动我的优惠券列表。
     *
     * @param context
     */
    void launchMyCouponListActivity(Context context);

    /**
     * 启动服务预约-我的 界面。
     *
     * @param context
     */
    void launchMyServiceReserveActivity(Context context);

    /**
     * 启动商家管理界面。
     *
     * @param context
     */
    void launchMerchantMainActivity(Context context);

    /**
     * 启动确认预约订单。
     *
     * @param context
     * @param groupId
     * @param title
     * @param startTime
     * @param endTime
     */
    void launchAddReserveActivity(Context context, String groupId, String title, String startTime, String endTime);

    /**
     * 启动服务预约 搜索界面。
     *
     * @param context
     */
    void launchShopSearchActivity(Context context);

    /**
     * 启动活动详情界面。
     *
     * @param context
     * @param actyId
     */
    void launchActyDetailActivity(Context context, String actyId);

    /**
     * 启动二维码页面。
     *
     * @param context
     * @param codeUrl
     * @param title
     * @param info
     */
    void launchShowQRCodeActivity(Context context, String codeUrl, String title, String info);

    /**
     * 启动热门活动列表。
     *
     * @param context
     */
    void launchHotActyListActivity(Context context);

    /**
     * 启动助力列表。
     *
     * @param context
     * @param orderSn
     */
    void launchCouponHelpsListActivity(Context context, String orderSn);

    /**
     * 启动商城界面。
     *
     * @param context
     */
    void launchShopMallActivity(Context context);

    /**
     * 启动预约审核 界面。
     *
     * @param context
     * @param orderId
     * @param orderSn   用于审核通过后拼接详细的签到码
     */
    void launchScheduledAuditActivity(Context context, String orderId, String orderSn);

    /**
     * 启动超市使用优惠券预约。
     *
     * @param activity
     * @param result
     */
    void launchStoreUseCouponReserve(Activity activity, String result);

    /**
     * 启动二级评论。
     *
     * @param context
     * @param json
     */
    void launchSubEvaluateActivity(Context context, String json);

    /**
     * 启动评论组界面。
     *
     * @param context
     * @param id
     */
    void launchEvaluateGroupActivity(Context context, String id);
}
