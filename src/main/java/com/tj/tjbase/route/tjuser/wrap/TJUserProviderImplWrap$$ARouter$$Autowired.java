/*
 * Fills the tjUserProvider field of TJUserProviderImplWrap when ARouter.inject is called on it.
 * inject resolves RoutePath.TJ_USER and casts the result to TJUserProvider.
 */
package com.tj.tjbase.route.tjuser.wrap;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjuser.TJUserProvider;

/**
 * ARouter.inject 按类名找到本类，为 TJUserProviderImplWrap 取 RoutePath.TJ_USER 的实现；没有实现时为 null。
 */
public class TJUserProviderImplWrap$$ARouter$$Autowired implements ISyringe {

    @Override
    public void inject(Object target) {
        TJUserProviderImplWrap substitute = (TJUserProviderImplWrap) target;
        // This is a direct write, so the field must not become private.
        substitute.tjUserProvider = (TJUserProvider) ARouter.getInstance().build(RoutePath.TJ_USER).navigation();
    }
}
