/*
 * Fills the tjMediaSubProvider field of TJMediaSubProviderImplWrap when ARouter.inject is called
 * on it. inject resolves RoutePath.TJ_MEDIASUB and casts the result to TJMediaSubProvider.
 */
package com.tj.tjbase.route.tjmediasub.wrap;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjmediasub.TJMediaSubProvider;

/**
 * ARouter.inject 按类名找到本类，为 TJMediaSubProviderImplWrap 取 RoutePath.TJ_MEDIASUB 的实现；没有实现时为 null。
 */
public class TJMediaSubProviderImplWrap$$ARouter$$Autowired implements ISyringe {

    @Override
    public void inject(Object target) {
        TJMediaSubProviderImplWrap substitute = (TJMediaSubProviderImplWrap) target;
        // The field is written directly, so it must stay package-visible.
        substitute.tjMediaSubProvider = (TJMediaSubProvider) ARouter.getInstance().build(RoutePath.TJ_MEDIASUB).navigation();
    }
}
