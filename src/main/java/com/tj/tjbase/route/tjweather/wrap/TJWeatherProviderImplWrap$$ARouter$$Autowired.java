/*
 * Fills the tjWeatherProvider field of TJWeatherProviderImplWrap when ARouter.inject is called on
 * it. inject resolves RoutePath.TJ_WEATHER and casts the result to TJWeatherProvider.
 */
package com.tj.tjbase.route.tjweather.wrap;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjweather.TJWeatherProvider;

/**
 * ARouter.inject 按类名找到本类，为 TJWeatherProviderImplWrap 取 RoutePath.TJ_WEATHER 的实现；没有实现时为 null。
 */
public class TJWeatherProviderImplWrap$$ARouter$$Autowired implements ISyringe {

    @Override
    public void inject(Object target) {
        TJWeatherProviderImplWrap substitute = (TJWeatherProviderImplWrap) target;
        // The field is set directly, so it must stay package-visible.
        substitute.tjWeatherProvider = (TJWeatherProvider) ARouter.getInstance().build(RoutePath.TJ_WEATHER).navigation();
    }
}
