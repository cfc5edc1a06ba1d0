/*
 * Exposes one instance, created through the holder class on the first getInstance call, that
 * forwards BaoLiao calls to the provider ARouter injected in its constructor. The provider is
 * looked up only that once, so a route registered later is not seen. Both launch methods catch any
 * Exception, including the one raised when the provider is null, and just print it.
 */
package com.tj.tjbase.route.tjbaoliao.wrap;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjbaoliao.TJBaoLiaoProvider;

/**
 * @描述 爆料模块对外提供的内容。本工程中没有该模块，provider 为代替它的 ui.baoliao.TJBaoLiaoProviderImpl，只打开标题页。
 */
public class TJBaoLiaoProviderImplWrap {

    private TJBaoLiaoProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJBaoLiaoProviderImplWrap getInstance() {
        return TJBaoLiaoProviderImplWrapHolder.instance;
    }

    private static final class TJBaoLiaoProviderImplWrapHolder {

        private static final TJBaoLiaoProviderImplWrap instance = new TJBaoLiaoProviderImplWrap();

    }

    // 由 ARouter 注入
    TJBaoLiaoProvider tjBaoLiaoProvider;

    public void launchBaoLiaoMainActivity(Context context) {
        try {
            tjBaoLiaoProvider.launchBaoLiaoMainActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchMineBaoLiaoActivity(Context context) {
        try {
            tjBaoLiaoProvider.launchMineBaoLiaoActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
