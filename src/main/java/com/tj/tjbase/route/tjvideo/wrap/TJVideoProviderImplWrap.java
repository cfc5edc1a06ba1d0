/*
 * Gives the process one facade over the video module. The first getInstance call builds the single
 * instance, and its constructor has ARouter inject tjVideoProvider once.
 */
package com.tj.tjbase.route.tjvideo.wrap;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjvideo.TJVideoProvider;

/**
 * @描述 视频模块（电视首页）对外提供的内容。没有实现时（provider 为 null）调用什么也不做。
 */
public class TJVideoProviderImplWrap {

    private TJVideoProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJVideoProviderImplWrap getInstance() {
        return TJVideoProviderImplWrapHolder.instance;
    }

    private static final class TJVideoProviderImplWrapHolder {

        private static final TJVideoProviderImplWrap instance = new TJVideoProviderImplWrap();

    }

    // 由 ARouter 注入
    TJVideoProvider tjVideoProvider;

    public void launchTvVideoHomeActivity(Context context) {
        try {
            // A null provider throws NullPointerException here. It is caught and printed, so the
            // home screen does not open.
            tjVideoProvider.launchTvVideoHomeActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
