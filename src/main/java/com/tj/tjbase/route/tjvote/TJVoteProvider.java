/*
 * Declares the vote list screen entry exposed through the ARouter provider at RoutePath.TJ_VOTE.
 */
package com.tj.tjbase.route.tjvote;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 投票模块对外提供的内容（路由 RoutePath.TJ_VOTE）。本工程中没有该模块，由 ui.vote.TJVoteProviderImpl 代替，只打开标题页。
 */
public interface TJVoteProvider extends IBaseProvider {

    void launchVoteList(Context context);
}
