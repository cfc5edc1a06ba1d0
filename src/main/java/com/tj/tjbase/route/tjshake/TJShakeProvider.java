/*
 * Declares the shake list screen entry exposed through the ARouter provider at RoutePath.TJ_SHAKE.
 */
package com.tj.tjbase.route.tjshake;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 摇一摇模块对外提供的内容（路由 RoutePath.TJ_SHAKE）。本工程中没有该模块，由 ui.shake.TJShakeProviderImpl 代替，只打开标题页。
 */
public interface TJShakeProvider extends IBaseProvider {

    void launchShakeListActivity(Context context);
}
