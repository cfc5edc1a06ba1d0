/*
 * Holds one lazily created wrapper whose constructor asks ARouter to inject the audio provider, so
 * injection runs once, on the first getInstance call. launchAudioHomeActivity forwards to that
 * provider and catches any Exception, printing its stack trace instead of passing it on.
 */
package com.tj.tjbase.route.tjaudio.wrap;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjaudio.TJAudioProvider;

/**
 * @描述 音频模块（广播首页）对外提供的内容。没有实现时（provider 为 null）调用什么也不做。
 */
public class TJAudioProviderImplWrap {

    private TJAudioProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJAudioProviderImplWrap getInstance() {
        return TJAudioProviderImplWrapHolder.instance;
    }

    private static final class TJAudioProviderImplWrapHolder {

        private static final TJAudioProviderImplWrap instance = new TJAudioProviderImplWrap();

    }

    // 由 ARouter 注入
    TJAudioProvider tjAudioProvider;

    public void launchAudioHomeActivity(Context context) {
        try {
            tjAudioProvider.launchAudioHomeActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
