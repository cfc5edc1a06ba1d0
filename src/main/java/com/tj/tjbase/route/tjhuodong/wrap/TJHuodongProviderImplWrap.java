/*
 * Gives the whole process one access point to the activity module. The first getInstance call
 * loads the nested holder. Its constructor has ARouter inject tjHuodongProvider, and each launch
 * call then forwards to that provider.
 */
package com.tj.tjbase.route.tjhuodong.wrap;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjhuodong.TJHuodongProvider;

/**
 * @描述 活动模块对外提供的内容。本工程中没有该模块，provider 为代替它的 ui.huodong.TJHuodongProviderImpl，只打开标题页。
 */
public class TJHuodongProviderImplWrap {

    private TJHuodongProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJHuodongProviderImplWrap getInstance() {
        return TJHuodongProviderImplWrapHolder.instance;
    }

    private static final class TJHuodongProviderImplWrapHolder {

        private static final TJHuodongProviderImplWrap instance = new TJHuodongProviderImplWrap();

    }

    // 由 ARouter 注入
    TJHuodongProvider tjHuodongProvider;

    public void launchHuodongHomeActivity(Context context) {
        try {
            // With a null provider this line throws NullPointerException. The catch turns that
            // into a printed stack trace, so the call opens nothing.
            tjHuodongProvider.launchHuodongHomeActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
