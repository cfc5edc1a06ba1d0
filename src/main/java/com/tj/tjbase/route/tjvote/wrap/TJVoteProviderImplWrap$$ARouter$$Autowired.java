/*
 * Fills the tjVoteProvider field of TJVoteProviderImplWrap when ARouter.inject is called on it.
 * inject resolves RoutePath.TJ_VOTE and casts the result to TJVoteProvider.
 */
package com.tj.tjbase.route.tjvote.wrap;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjvote.TJVoteProvider;

/**
 * ARouter.inject 按类名找到本类，为 TJVoteProviderImplWrap 取 RoutePath.TJ_VOTE 的实现；没有实现时为 null。
 */
public class TJVoteProviderImplWrap$$ARouter$$Autowired implements ISyringe {

    @Override
    public void inject(Object target) {
        TJVoteProviderImplWrap substitute = (TJVoteProviderImplWrap) target;
        // The direct assignment requires a non-private field.
        substitute.tjVoteProvider = (TJVoteProvider) ARouter.getInstance().build(RoutePath.TJ_VOTE).navigation();
    }
}
