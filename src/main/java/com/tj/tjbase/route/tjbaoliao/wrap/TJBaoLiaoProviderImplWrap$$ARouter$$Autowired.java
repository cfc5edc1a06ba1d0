/*
 * Fills TJBaoLiaoProviderImplWrap's package-private tjBaoLiaoProvider field with the object
 * ARouter returns for RoutePath.TJ_BAO_LIAO, cast to TJBaoLiaoProvider. A result of another type,
 * or a target that is not that wrapper, throws ClassCastException.
 */
package com.tj.tjbase.route.tjbaoliao.wrap;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjbaoliao.TJBaoLiaoProvider;

/**
 * ARouter.inject 按类名找到本类，为 TJBaoLiaoProviderImplWrap 取 RoutePath.TJ_BAO_LIAO 的实现；没有实现时为 null。
 */
public class TJBaoLiaoProviderImplWrap$$ARouter$$Autowired implements ISyringe {

    @Override
    public void inject(Object target) {
        TJBaoLiaoProviderImplWrap substitute = (TJBaoLiaoProviderImplWrap) target;
        substitute.tjBaoLiaoProvider = (TJBaoLiaoProvider) ARouter.getInstance().build(RoutePath.TJ_BAO_LIAO).navigation();
    }
}
