/*
 * Fills the package-visible provider field of TJHuodongProviderImplWrap when ARouter.inject is
 * called on it. inject casts the target, resolves the RoutePath.TJ_ACTIVITY route and casts the
 * result to TJHuodongProvider.
 */
package com.tj.tjbase.route.tjhuodong.wrap;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjhuodong.TJHuodongProvider;

/**
 * ARouter.inject 按类名找到本类，为 TJHuodongProviderImplWrap 取 RoutePath.TJ_ACTIVITY 的实现；没有实现时为 null。
 */
public class TJHuodongProviderImplWrap$$ARouter$$Autowired implements ISyringe {

    @Override
    public void inject(Object target) {
        TJHuodongProviderImplWrap substitute = (TJHuodongProviderImplWrap) target;
        // The field is written directly, so tjHuodongProvider must stay non-private and in this
        // package.
        substitute.tjHuodongProvider = (TJHuodongProvider) ARouter.getInstance().build(RoutePath.TJ_ACTIVITY).navigation();
    }
}
