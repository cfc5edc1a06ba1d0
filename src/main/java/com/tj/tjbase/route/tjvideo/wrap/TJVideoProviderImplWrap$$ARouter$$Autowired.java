/*
 * Fills the tjVideoProvider field of TJVideoProviderImplWrap when ARouter.inject is called on it.
 * inject resolves RoutePath.TJ_VIDEO and casts the result to TJVideoProvider.
 */
package com.tj.tjbase.route.tjvideo.wrap;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjvideo.TJVideoProvider;

/**
 * ARouter.inject 按类名找到本类，为 TJVideoProviderImplWrap 取 RoutePath.TJ_VIDEO 的实现；没有实现时为 null。
 */
public class TJVideoProviderImplWrap$$ARouter$$Autowired implements ISyringe {

    @Override
    public void inject(Object target) {
        TJVideoProviderImplWrap substitute = (TJVideoProviderImplWrap) target;
        // The field is written directly, so it must stay package-visible.
        substitute.tjVideoProvider = (TJVideoProvider) ARouter.getInstance().build(RoutePath.TJ_VIDEO).navigation();
    }
}
