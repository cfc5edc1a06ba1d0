/*
 * Fills the tjShakeProvider field of TJShakeProviderImplWrap when ARouter.inject is called on it.
 * inject resolves RoutePath.TJ_SHAKE and casts the result to TJShakeProvider.
 */
package com.tj.tjbase.route.tjshake.wrap;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjshake.TJShakeProvider;

/**
 * ARouter.inject 按类名找到本类，为 TJShakeProviderImplWrap 取 RoutePath.TJ_SHAKE 的实现；没有实现时为 null。
 */
public class TJShakeProviderImplWrap$$ARouter$$Autowired implements ISyringe {

    @Override
    public void inject(Object target) {
        TJShakeProviderImplWrap substitute = (TJShakeProviderImplWrap) target;
        // The field is set directly, so it must stay package-visible.
        substitute.tjShakeProvider = (TJShakeProvider) ARouter.getInstance().build(RoutePath.TJ_SHAKE).navigation();
    }
}
