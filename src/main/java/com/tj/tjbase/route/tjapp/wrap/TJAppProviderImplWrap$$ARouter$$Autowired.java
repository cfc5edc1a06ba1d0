/*
 * Sets the appProvider field of a TJAppProviderImplWrap from the RoutePath.TJ_APP route and casts
 * the navigation result to TJAppProvider. A target of any other type makes the first cast throw.
 */
package com.tj.tjbase.route.tjapp.wrap;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjapp.TJAppProvider;

/**
 * ARouter.inject 按类名找到本类，为 TJAppProviderImplWrap 取 RoutePath.TJ_APP 的实现；没有实现时为 null。
 */
public class TJAppProviderImplWrap$$ARouter$$Autowired implements ISyringe {

    @Override
    public void inject(Object target) {
        TJAppProviderImplWrap substitute = (TJAppProviderImplWrap) target;
        substitute.appProvider = (TJAppProvider) ARouter.getInstance().build(RoutePath.TJ_APP).navigation();
    }
}
