/*
 * Declares the single action the audio module offers through ARouter: opening its home screen.
 */
package com.tj.tjbase.route.tjaudio;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 音频模块（广播首页）对外提供的内容（路由 RoutePath.TJ_AUDIO）。
 */
public interface TJAudioProvider extends IBaseProvider {

    void launchAudioHomeActivity(Context context);
}
