/*
 * Gives the process one facade over the integral shop module. The first getInstance call builds
 * the single instance, and its constructor has ARouter inject tjIntegralShopProvider. Both launch
 * methods forward to that field and swallow any exception.
 */
package com.tj.tjbase.route.tjintegralshop.wrap;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjintegralshop.TJIntegralShopProvider;

/**
 * @描述 积分商城模块对外提供的内容。本工程中没有该模块，provider 为代替它的 ui.integralshop.TJIntegralShopProviderImpl，只打开标题页。
 */
public class TJIntegralShopProviderImplWrap {

    private TJIntegralShopProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJIntegralShopProviderImplWrap getInstance() {
        return TJIntegralShopProviderImplWrapHolder.instance;
    }

    private static final class TJIntegralShopProviderImplWrapHolder {

        /**
         * The JVM runs this initializer once, on the first getInstance call. Injection therefore
         * happens once per process, and a route registered later is never picked up.
         */
        private static final TJIntegralShopProviderImplWrap instance = new TJIntegralShopProviderImplWrap();

    }

    // 由 ARouter 注入
    TJIntegralShopProvider tjIntegralShopProvider;

    public void launchIntegralShopHome(Context context) {
        try {
            tjIntegralShopProvider.launchIntegralShopHome(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchUserOrderActivity(Context context) {
        try {
            // This follows the same pattern as the home launch: with a missing provider it only
            // prints a stack trace.
            tjIntegralShopProvider.launchUserOrderActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
