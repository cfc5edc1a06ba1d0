/*
 * Declares the single entry that the activity module exposes through the ARouter provider
 * registered at RoutePath.TJ_ACTIVITY.
 */
package com.tj.tjbase.route.tjhuodong;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 活动模块对外提供的内容（路由 RoutePath.TJ_ACTIVITY）。本工程中没有该模块，由 ui.huodong.TJHuodongProviderImpl 代替，只打开标题页。
 */
public interface TJHuodongProvider extends IBaseProvider {

    void launchHuodongHomeActivity(Context context);
}
