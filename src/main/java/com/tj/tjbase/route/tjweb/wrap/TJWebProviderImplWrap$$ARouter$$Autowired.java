/*
 * Sets TJWebProviderImplWrap.tjWebProvider by navigating the RoutePath.TJ_WEB route, for which
 * ARouter returns the provider instance. The field is package-private, so this class must stay in
 * that same package.
 */
package com.tj.tjbase.route.tjweb.wrap;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjweb.TJWebProvider;

/**
 * ARouter.inject 按类名找到本类，为 TJWebProviderImplWrap 取 RoutePath.TJ_WEB 的实现；没有实现时为 null。
 */
public class TJWebProviderImplWrap$$ARouter$$Autowired implements ISyringe {

    @Override
    public void inject(Object target) {
        TJWebProviderImplWrap substitute = (TJWebProviderImplWrap) target;
        substitute.tjWebProvider = (TJWebProvider) ARouter.getInstance().build(RoutePath.TJ_WEB).navigation();
    }
}
