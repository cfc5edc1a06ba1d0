/*
 * Fills the wrapper's package-private provider field by building the RoutePath.TJ_ANCHOR_SHOW
 * route and casting the navigation result. The target passed in must be a
 * TJAnchorShowProviderImplWrap, or the first cast throws ClassCastException.
 */
package com.tj.tjbase.route.tjanchorshow.wrap;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjanchorshow.TJAnchorShowProvider;

/**
 * ARouter.inject 按类名找到本类，为 TJAnchorShowProviderImplWrap 取 RoutePath.TJ_ANCHOR_SHOW 的实现；没有实现时为 null。
 */
public class TJAnchorShowProviderImplWrap$$ARouter$$Autowired implements ISyringe {

    @Override
    public void inject(Object target) {
        TJAnchorShowProviderImplWrap substitute = (TJAnchorShowProviderImplWrap) target;
        substitute.tjAnchorShowProvider = (TJAnchorShowProvider) ARouter.getInstance().build(RoutePath.TJ_ANCHOR_SHOW).navigation();
    }
}
