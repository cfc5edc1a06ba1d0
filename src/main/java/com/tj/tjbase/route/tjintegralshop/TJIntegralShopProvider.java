/*
 * Declares the integral shop home and user order screens, exposed through the ARouter provider at
 * RoutePath.TJ_INTEGRAL_SHOP.
 */
package com.tj.tjbase.route.tjintegralshop;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 积分商城模块对外提供的内容（路由 RoutePath.TJ_INTEGRAL_SHOP）。本工程中没有该模块，由 ui.integralshop.TJIntegralShopProviderImpl 代替，只打开标题页。
 */
public interface TJIntegralShopProvider extends IBaseProvider {

    void launchIntegralShopHome(Context context);

    void launchUserOrderActivity(Context context);
}
