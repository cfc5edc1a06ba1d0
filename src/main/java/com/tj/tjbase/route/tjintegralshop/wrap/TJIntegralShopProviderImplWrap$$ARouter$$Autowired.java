/*
 * Fills the tjIntegralShopProvider field of TJIntegralShopProviderImplWrap when ARouter.inject is
 * called on it. inject resolves RoutePath.TJ_INTEGRAL_SHOP and casts the result to
 * TJIntegralShopProvider.
 */
package com.tj.tjbase.route.tjintegralshop.wrap;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjintegralshop.TJIntegralShopProvider;

/**
 * ARouter.inject 按类名找到本类，为 TJIntegralShopProviderImplWrap 取 RoutePath.TJ_INTEGRAL_SHOP 的实现；没有实现时为 null。
 */
public class TJIntegralShopProviderImplWrap$$ARouter$$Autowired implements ISyringe {

    @Override
    public void inject(Object target) {
        TJIntegralShopProviderImplWrap substitute = (TJIntegralShopProviderImplWrap) target;
        // The field is assigned directly from this package, so it must not become private.
        substitute.tjIntegralShopProvider = (TJIntegralShopProvider) ARouter.getInstance().build(RoutePath.TJ_INTEGRAL_SHOP).navigation();
    }
}
