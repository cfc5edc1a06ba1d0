/*
 * Declares the actions the anchor-show module offers through ARouter: opening its push home, its
 * pull home, and the pull detail page for an id.
 */
package com.tj.tjbase.route.tjanchorshow;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 主播模块对外提供的内容（路由 RoutePath.TJ_ANCHOR_SHOW）。本工程中没有该模块，由 ui.anchorshow.TJAnchorShowProviderImpl 代替，只打开标题页。
 */
public interface TJAnchorShowProvider extends IBaseProvider {

    void launcAnchorShowPushHome(Context context);

    void launchAnchorPullHomeActivity(Context context);

    void launcAnchorPullDetailActivity(Context context, int id);
}
