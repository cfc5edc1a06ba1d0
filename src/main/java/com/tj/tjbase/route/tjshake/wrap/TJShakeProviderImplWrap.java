/*
 * Gives the process one facade over the shake module. The first getInstance call builds the single
 * instance, and its constructor has ARouter inject tjShakeProvider once.
 */
package com.tj.tjbase.route.tjshake.wrap;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjshake.TJShakeProvider;

/**
 * @描述 摇一摇模块对外提供的内容。本工程中没有该模块，provider 为代替它的 ui.shake.TJShakeProviderImpl，只打开标题页。
 */
public class TJShakeProviderImplWrap {

    private TJShakeProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJShakeProviderImplWrap getInstance() {
        return TJShakeProviderImplWrapHolder.instance;
    }

    private static final class TJShakeProviderImplWrapHolder {

        private static final TJShakeProviderImplWrap instance = new TJShakeProviderImplWrap();

    }

    // 由 ARouter 注入
    TJShakeProvider tjShakeProvider;

    public void launchShakeListActivity(Context context) {
        try {
            // A null provider throws NullPointerException here. It is caught and printed, so the
            // list never opens.
            tjShakeProvider.launchShakeListActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
