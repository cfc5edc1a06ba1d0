/*
 * Gives the app one lazily created instance that forwards anchor-show calls to the provider
 * ARouter injects. The holder class is loaded on the first getInstance call, so construction and
 * injection happen once, without locking. ARouter must already be initialised by then. Each
 * forwarding method catches any Exception, including a NullPointerException when no provider was
 * found, and only prints it.
 */
package com.tj.tjbase.route.tjanchorshow.wrap;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjanchorshow.TJAnchorShowProvider;

/**
 * @描述 主播模块对外提供的内容。本工程中没有该模块，provider 为代替它的 ui.anchorshow.TJAnchorShowProviderImpl，只打开标题页。
 */
public class TJAnchorShowProviderImplWrap {

    private TJAnchorShowProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJAnchorShowProviderImplWrap getInstance() {
        return TJAnchorShowProviderImplWrapHolder.instance;
    }

    private static final class TJAnchorShowProviderImplWrapHolder {

        private static final TJAnchorShowProviderImplWrap instance = new TJAnchorShowProviderImplWrap();

    }

    // 由 ARouter 注入
    TJAnchorShowProvider tjAnchorShowProvider;

    public void launcAnchorShowPushHome(Context context) {
        try {
            tjAnchorShowProvider.launcAnchorShowPushHome(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchAnchorPullHomeActivity(Context context) {
        try {
            tjAnchorShowProvider.launchAnchorPullHomeActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launcAnchorPullDetailActivity(Context context, int id) {
        try {
            tjAnchorShowProvider.launcAnchorPullDetailActivity(context, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
