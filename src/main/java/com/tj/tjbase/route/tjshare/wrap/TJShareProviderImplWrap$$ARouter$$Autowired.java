/*
 * Fills the tjShareProvider field of TJShareProviderImplWrap when ARouter.inject is called on it.
 * inject resolves RoutePath.TJ_SHARE and casts the result to TJShareProvider.
 */
package com.tj.tjbase.route.tjshare.wrap;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjshare.TJShareProvider;

/**
 * ARouter.inject 按类名找到本类，为 TJShareProviderImplWrap 取 RoutePath.TJ_SHARE 的实现；没有实现时为 null。
 */
public class TJShareProviderImplWrap$$ARouter$$Autowired implements ISyringe {

    @Override
    public void inject(Object target) {
        TJShareProviderImplWrap substitute = (TJShareProviderImplWrap) target;
        // The field is written directly, so it must stay non-private.
        substitute.tjShareProvider = (TJShareProvider) ARouter.getInstance().build(RoutePath.TJ_SHARE).navigation();
    }
}
