/*
 * Fills the tjSacnProvider field of TJScanProviderImplWrap when ARouter.inject is called on it.
 * inject resolves RoutePath.TJ_SCAN and casts the result to TJSacnProvider.
 */
package com.tj.tjbase.route.tjscan.wrap;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjscan.TJSacnProvider;

/**
 * ARouter.inject 按类名找到本类，为 TJScanProviderImplWrap 取 RoutePath.TJ_SCAN 的实现；没有实现时为 null。
 */
public class TJScanProviderImplWrap$$ARouter$$Autowired implements ISyringe {

    @Override
    public void inject(Object target) {
        TJScanProviderImplWrap substitute = (TJScanProviderImplWrap) target;
        // This is a direct field write, so tjSacnProvider must not be private.
        substitute.tjSacnProvider = (TJSacnProvider) ARouter.getInstance().build(RoutePath.TJ_SCAN).navigation();
    }
}
