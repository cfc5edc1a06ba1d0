/*
 * Lets other modules open the shop mall module's screens and get its main fragment through one
 * singleton, referring only to the TJShopMallProvider interface. The private constructor runs
 * ARouter injection, which fills tjShopMallProvider once from its route path.
 * launchShopMallFragment substitutes an empty placeholder fragment when that field is null. Every
 * other method forwards its arguments unchanged and catches any exception, so a null provider or a
 * failing launch prints a stack trace and the method returns normally.
 */
package com.tj.tjbase.route.tjshopmall.wrap;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.base.JBaseEmptyFragment;
import com.tj.tjbase.route.tjshopmall.TJShopMallProvider;

/**
 * @描述 模块对外提供的内容。
 *
 */
public class TJShopMallProviderImplWrap {

    /**
     * Loaded by the JVM on the first getInstance call, so the instance, and the injection in its
     * constructor, are created once.
     */
    private static final class TJShopMallProviderImplWrapHolder {

        private static final TJShopMallProviderImplWrap instance = new TJShopMallProviderImplWrap();

    }

    /**
     * Every method reads the field this injection sets. If no provider is registered when the
     * singleton is built, the field stays null for the instance's lifetime.
     */
    private TJShopMallProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJShopMallProviderImplWrap getInstance() {
        return TJShopMallProviderImplWrapHolder.instance;
    }

    // 由 ARouter 注入
    TJShopMallProvider tjShopMallProvider;

    /**
     * 返回商城界面。
     *
     * @return
     */
    public Fragment launchShopMallFragment() {
        // Uses a null check instead of a try block, so a missing provider never makes this return
        // null and callers get a Fragment to show. A null from the provider itself is returned as
        // it is.
        if (null != tjShopMallProvider) {
            return tjShopMallProvider.launchShopMallFragment();
        } else {
            return new JBaseEmptyFragment();
        }
    }


    /**
     * 启动商家详情，只会显示分类列表。
     *
     * @param context
     * @param businessId
     * @param orderCount
     */
    public void launchShopClassMainActivity(Context context, String businessId, int orderCount) {
        try {
            tjShopMallProvider.launchShopClassMainActivity(context, businessId, orderCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动服务预约界面 -我的预约。
     *
     * @param context
     */
    public void launchServiceMyReserveActivity(Context context) {
        // Distinct from launchMyServiceReserveActivity below; each forwards to a different
        // provider method.
        try {
            tjShopMallProvider.launchServiceMyReserveActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动商家主界面。
     *
     * @param context
     * @param businessId
     */
    public void launchBusinessDetailActivity(Context context, String businessId) {
        // Compare launchShopClassMainActivity, which by its description shows only the category
        // list for the same kind of businessId.
        try {
            tjShopMallProvider.launchBusinessDetailActivity(context, businessId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动服务详情。
     *
     * @param context
     * @param serviceId
     */
    public void launchServiceDetailActivity(Context context, String serviceId) {
        try {
            tjShopMallProvider.launchServiceDetailActivity(context, serviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动全城活动商品团购详情。
     *
     * @param context
     * @param groupInfoId
     */
    public void launchGoodGroupDetailActivity(Context context, String groupInfoId) {
        try {
            tjShopMallProvider.launchGoodGroupDetailActivity(context, groupInfoId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动全城活动所有商品页。
     *
     * @param context
     * @param businessId
     */
    public void launchStoreAllListActivity(Context context, int businessId) {
        // Takes businessId as an int, unlike launchShopClassMainActivity and
        // launchBusinessDetailActivity, which take it as a String.
        try {
            tjShopMallProvider.launchStoreAllListActivity(context, businessId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动我的优惠券列表。
     *
     * @param context
     */
    public void launchMyCouponListActivity(Context context) {
        try {
            tjShopMallProvider.launchMyCouponListActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动服务预约-我的 界面。
     *
     * @param context
     */
    public void launchMyServiceReserveActivity(Context context) {
        try {
            tjShopMallProvider.launchMyServiceReserveActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Like every launch here, it returns without feedback when the call fails, so callers cannot
     * tell whether the screen opened.
     */
    public void launchMerchantMainActivity(Context context) {
        try {
            tjShopMallProvider.launchMerchantMainActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动确认预约订单。
     *
     * @param context
     * @param groupId
     * @param title
     * @param startTime
     * @param endTime
     */
    public void launchAddReserveActivity(Context context, String groupId, String title, String startTime, String endTime) {
        // All four strings are forwarded unchecked. Any formatting of startTime and endTime is
        // left to the implementation.
        try {
            tjShopMallProvider.launchAddReserveActivity(context, groupId, title, startTime, endTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动服务预约 搜索界面。
     *
     * @param context
     */
    public void launchShopSearchActivity(Context context) {
        try {
            tjShopMallProvider.launchShopSearchActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动活动详情界面。
     *
     * @param context
     * @param actyId
     */
    public void launchActyDetailActivity(Context context, String actyId) {
        try {
            tjShopMallProvider.launchActyDetailActivity(context, actyId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动二维码页面。
     *
     * @param context
     * @param codeUrl
     * @param title
     * @param info
     */
    public void launchShowQRCodeActivity(Context context, String codeUrl, String title, String info) {
        try {
            // codeUrl, title and info are forwarded unchecked; null or empty values reach the
            // implementation as they are.
            tjShopMallProvider.launchShowQRCodeActivity(context, codeUrl, title, info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动热门活动列表。
     *
     * @param context
     */
    public void launchHotActyListActivity(Context context) {
        try {
            tjShopMallProvider.launchHotActyListActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 启动助力列表。
     *
     * @param context
     * @param orderSn
     */
    public void launchCouponHelpsListActivity(Context context, String orderSn) {
        try {
            tjShopMallProvider.launchCouponHelpsListActivity(context, orderSn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动预约审核 界面。
     *
     * @param context
     * @param orderId
     * @param orderSn   用于审核通过后拼接详细的签到码
     */
    public void launchScheduledAuditActivity(Context context, String orderId, String orderSn) {
        // orderSn is forwarded untouched. The implementation uses it to build the full sign-in code
        // after approval.
        try {
            tjShopMallProvider.launchScheduledAuditActivity(context, orderId, orderSn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动超市使用优惠券预约。
     *
     * @param activity
     * @param result
     */
    public void launchStoreUseCouponReserve(Activity activity, String result) {
        try {
            // Needs an Activity instead of the plain Context that the other launches here take, so
            // the implementation receives the calling Activity itself.
            tjShopMallProvider.launchStoreUseCouponReserve(activity, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动二级评论。
     *
     * @param context
     * @param json
     */
    public void launchSubEvaluateActivity(Context context, String json) {
        try {
            // json is passed through as a raw string. The wrapper does no parsing, so malformed
            // input shows up only inside the implementation, and any exception that raises is
            // caught and printed here.
            tjShopMallProvider.launchSubEvaluateActivity(context, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动评论组界面。
     *
     * @param context
     * @param id
     */
    public void launchEvaluateGroupActivity(Context context, String id) {
        try {
            // id is forwarded as it is. An exception from the provider is printed and not
            // rethrown.
            tjShopMallProvider.launchEvaluateGroupActivity(context, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
