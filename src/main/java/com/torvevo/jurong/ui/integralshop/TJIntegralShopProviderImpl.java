/*
 * Registered under RoutePath.TJ_INTEGRAL_SHOP. Both the shop home entry and the user order entry
 * start the same IntegralShopActivity, and init does nothing.
 */
package com.torvevo.jurong.ui.integralshop;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjintegralshop.TJIntegralShopProvider;

/**
 * 积分商城模块不在本工程中，本类代替它：每个入口只打开标题为“积分商城”的页面。
 */
@Route(path = RoutePath.TJ_INTEGRAL_SHOP)
public class TJIntegralShopProviderImpl implements TJIntegralShopProvider {
    @Override
    public void init(Context context) {
    }

    @Override
    public void launchIntegralShopHome(Context context) {
        context.startActivity(new Intent(context, IntegralShopActivity.class));
    }

    @Override
    public void launchUserOrderActivity(Context context) {
        // The order entry has no screen of its own, so it opens the shop page as well.
        context.startActivity(new Intent(context, IntegralShopActivity.class));
    }
}
