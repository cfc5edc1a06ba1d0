/*
 * Declares the two actions the BaoLiao module offers through ARouter: opening its main page and
 * opening its "mine" page.
 */
package com.tj.tjbase.route.tjbaoliao;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 爆料模块对外提供的内容（路由 RoutePath.TJ_BAO_LIAO）。本工程中没有该模块，由 ui.baoliao.TJBaoLiaoProviderImpl 代替，只打开标题页。
 */
public interface TJBaoLiaoProvider extends IBaseProvider {

    void launchBaoLiaoMainActivity(Context context);

    void launchMineBaoLiaoActivity(Context context);
}
