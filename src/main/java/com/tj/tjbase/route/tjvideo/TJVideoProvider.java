/*
 * Declares the TV video home screen entry exposed by the provider at RoutePath.TJ_VIDEO.
 */
package com.tj.tjbase.route.tjvideo;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 视频模块（电视首页）对外提供的内容（路由 RoutePath.TJ_VIDEO）。
 */
public interface TJVideoProvider extends IBaseProvider {

    void launchTvVideoHomeActivity(Context context);
}
