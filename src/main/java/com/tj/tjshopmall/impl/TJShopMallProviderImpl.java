/*
 * Routes shop-mall navigation requests to this module's screens. The class is registered with
 * ARouter under RoutePath.TJ_SHOP_MALL and implements TJShopMallProvider. Most methods build an
 * Intent, put the ids or strings as named extras and start the matching Activity from the caller's
 * Context. Three launchers (coupon list, my service reservations, add reservation) check the login
 * state first and open the user module's login screen instead when nobody is logged in. Two static
 * helpers pick a detail screen from a link by testing ShopMallConstant predicates in a fixed
 * order, and they dispatch through the shop-mall provider wrapper rather than this instance.
 */
package com.tj.tjshopmall.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjintegralshop.wrap.TJIntegralShopProviderImplWrap;
import com.tj.tjbase.route.tjshopmall.TJShopMallProvider;
import com.tj.tjbase.route.tjshopmall.wrap.TJShopMallProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjshopmall.AddReserveActivity;
import com.tj.tjshopmall.CouponHelpsListActivity;
import com.tj.tjshopmall.DetailActyActivity;
import com.tj.tjshopmall.DetailGroupActivity;
import com.tj.tjshopmall.DetailGroupGoodsActivity;
import com.tj.tjshopmall.DetailShopBusinessActivity;
import com.tj.tjshopmall.EvaluateMoreGroupActivity;
import com.tj.tjshopmall.EvaluateSubActivity;
import com.tj.tjshopmall.HotActyListActivity;
import com.tj.tjshopmall.MyCouponListActivity;
import com.tj.tjshopmall.MyGroupReserveActivity;
import com.tj.tjshopmall.ScanCouponReserveActivity;
import com.tj.tjshopmall.ScheduledAuditActivity;
import com.tj.tjshopmall.ShopClassListActivity;
import com.tj.tjshopmall.ShopSearchActivity;
import com.tj.tjshopmall.ShowQRCodeActivity;
import com.tj.tjshopmall.StoreListActivity;
import com.tj.tjshopmall.StoreMainActivity;
import com.tj.tjshopmall.bean.ShopMallConstant;
import com.tj.tjshopmall.fragment.ShopMallFragment;

@Route(path = RoutePath.TJ_SHOP_MALL)
public class TJShopMallProviderImpl implements TJShopMallProvider {

    /**
     * The router may call this, but the provider needs no setup, so nothing happens.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public Fragment launchShopMallFragment() {
        // The fragment from ShopMallFragment.newInstance() is returned without being attached; the
        // caller decides where it goes.
        return ShopMallFragment.newInstance();
    }

    /**
     * Left empty, so this call opens no screen.
     */
    @Override
    public void launchShopMallActivity(Context context) {

    }

    @Override
    public void launchServiceMyReserveActivity(Context mContext) {
        // Opens the same reservation list as launchMyServiceReserveActivity, but skips the login
        // check.
        mContext.startActivity(new Intent(mContext, MyGroupReserveActivity.class));
    }

    /**
     * id must not be null because equals is called on it. For "-1", control passes to the integral
     * shop module and type is ignored. Any other id, for example "12" with type 2, opens
     * ShopClassListActivity with extras id="12" and type=2.
     */
    @Override
    public void launchShopClassMainActivity(Context mContext, String id, int type) {
        //-1为积分商城
        if (id.equals("-1")) {
            TJIntegralShopProviderImplWrap.getInstance().launchIntegralShopHome(mContext);
        } else {
            Intent intent = new Intent(mContext, ShopClassListActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("type", type);
            mContext.startActivity(intent);
        }
    }

    /**
     * The store id travels under the key "store_id".
     */
    @Override
    public void launchBusinessDetailActivity(Context mContext, String storeId) {
        Intent intent = new Intent(mContext, DetailShopBusinessActivity.class);
        intent.putExtra("store_id", storeId);
        mContext.startActivity(intent);
    }

    /**
     * Shares the "group_id" key with launchGoodGroupDetailActivity but opens the service-group
     * screen.
     */
    @Override
    public void launchServiceDetailActivity(Context mContext, String groupId) {
        Intent intent = new Intent(mContext, DetailGroupActivity.class);
        intent.putExtra("group_id", groupId);
        mContext.startActivity(intent);
    }

    /**
     * Same "group_id" extra as the service detail launcher, but the target is the goods-group
     * detail screen.
     */
    @Override
    public void launchGoodGroupDetailActivity(Context mContext, String groupId) {
        Intent intent = new Intent(mContext, DetailGroupGoodsActivity.class);
        intent.putExtra("group_id", groupId);
        mContext.startActivity(intent);
    }

    @Override
    public void launchActyDetailActivity(Context mContext, String aid) {
        Intent intent = new Intent(mContext, DetailActyActivity.class);
        intent.putExtra("aid", aid);
        mContext.startActivity(intent);
    }

    /**
     * type is put as an int extra, so the receiver must read it as an int.
     */
    @Override
    public void launchStoreAllListActivity(Context mContext, int type) {
        Intent intent = new Intent(mContext, StoreListActivity.class);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }

    /**
     * When nobody is logged in, only the login screen opens. This code does not open the coupon
     * list again after login.
     */
    @Override
    public void launchMyCouponListActivity(Context mContext) {
        if (User.isAlreadyLogined()) {
            mContext.startActivity(new Intent(mContext, MyCouponListActivity.class));
        }else {
            TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
        }
    }

    /**
     * Same login gate as the coupon list; on success it opens MyGroupReserveActivity.
     */
    @Override
    public void launchMyServiceReserveActivity(Context mContext) {
        if (User.isAlreadyLogined()) {
            mContext.startActivity(new Intent(mContext, MyGroupReserveActivity.class));
        }else {
            TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
        }
    }

    @Override
    public void launchMerchantMainActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, StoreMainActivity.class));
    }

    @Override
    public void launchShopSearchActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, ShopSearchActivity.class));
    }

    /**
     * All three strings are passed as they are under "codeurl", "title" and "info"; a null is
     * stored as a null extra.
     */
    @Override
    public void launchShowQRCodeActivity(Context mContext, String codeUrl, String title, String info) {
        Intent intent = new Intent(mContext, ShowQRCodeActivity.class);
        intent.putExtra("codeurl", codeUrl);
        intent.putExtra("title", title);
        intent.putExtra("info", info);
        mContext.startActivity(intent);
    }

    @Override
    public void launchHotActyListActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, HotActyListActivity.class));
    }

    /**
     * The order serial number is passed under "order_sn" to select whose help list is shown.
     */
    @Override
    public void launchCouponHelpsListActivity(Context mContext, String order_sn) {
        Intent intent = new Intent(mContext, CouponHelpsListActivity.class);
        intent.putExtra("order_sn", order_sn);
        mContext.startActivity(intent);
    }

    /**
     * All four strings are attached only when the user is logged in. Otherwise none are kept and
     * only the login screen opens.
     */
    @Override
    public void launchAddReserveActivity(Context mContext, String groupId, String title, String startTime, String endTime) {
        if (User.isAlreadyLogined()) {
            Intent intent = new Intent(mContext, AddReserveActivity.class);
            intent.putExtra("group_id", groupId);
            intent.putExtra("title", title);
            intent.putExtra("start_time", startTime);
            intent.putExtra("end_time", endTime);
            mContext.startActivity(intent);
        }else {
            TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
        }
    }

    /**
     * Carries both the order id and the order serial number, as separate extras.
     */
    @Override
    public void launchScheduledAuditActivity(Context mContext, String order_id, String order_sn) {
        Intent intent = new Intent(mContext, ScheduledAuditActivity.class);
        intent.putExtra("order_id", order_id);
        intent.putExtra("order_sn", order_sn);
        mContext.startActivity(intent);
    }

    /**
     * The link is tested as group, then store, then activity, then goods group. The first match
     * wins, so a link that passes several tests goes to the earliest. If none match, nothing
     * opens. param becomes the id for whichever screen is chosen.
     */
    public static void handleOpenStoreDetail(Context context, String link, String param) {
        if (ShopMallConstant.IsDetailGroup(link)) {
            TJShopMallProviderImplWrap.getInstance().launchServiceDetailActivity(context, param);
        }else if (ShopMallConstant.IsDetailStore(link)) {
            TJShopMallProviderImplWrap.getInstance().launchBusinessDetailActivity(context, param);
        }else if (ShopMallConstant.IsDetailActivity(link)) {
            TJShopMallProviderImplWrap.getInstance().launchActyDetailActivity(context, param);
        }else if (ShopMallConstant.IsDetailGoodsGroup(link)) {
            TJShopMallProviderImplWrap.getInstance().launchGoodGroupDetailActivity(context, param);
        }
    }

    /**
     * A narrower version of handleOpenStoreDetail that only checks group, then goods group. Store
     * and activity links open nothing here.
     */
    public static void handleOpenGruopDetail(Context context, String link, String param) {
        if (ShopMallConstant.IsDetailGroup(link)) {
            TJShopMallProviderImplWrap.getInstance().launchServiceDetailActivity(context, param);
        }else if (ShopMallConstant.IsDetailGoodsGroup(link)) {
            TJShopMallProviderImplWrap.getInstance().launchGoodGroupDetailActivity(context, param);
        }
    }

    /**
     * Requires an Activity rather than a plain Context. The string is forwarded as the "result"
     * extra.
     */
    @Override
    public void launchStoreUseCouponReserve(Activity mContext, String result) {
        Intent intent = new Intent(mContext, ScanCouponReserveActivity.class);
        intent.putExtra("result", result);
        mContext.startActivity(intent);
    }

    /**
     * The JSON text is forwarded unparsed under "json"; any parsing happens in
     * EvaluateSubActivity.
     */
    @Override
    public void launchSubEvaluateActivity(Context mContext, String json) {
        Intent intent = new Intent(mContext,EvaluateSubActivity.class);
        intent.putExtra("json",json);
        mContext.startActivity(intent);
    }

    /**
     * Opens the full evaluation list for one group, keyed by "group_id".
     */
    @Override
    public void launchEvaluateGroupActivity(Context context, String groupId) {
        Intent intent=new Intent(context,EvaluateMoreGroupActivity.class);
        intent.putExtra("group_id",groupId);
        context.startActivity(intent);
    }
}
