/*
 * Registered with ARouter under RoutePath.TJ_VOTE; init does nothing and the launch method starts
 * VoteActivity.
 */
package com.torvevo.jurong.ui.vote;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjvote.TJVoteProvider;

/**
 * 投票模块不在本工程中，本类代替它：每个入口只打开标题为“投票”的页面。
 */
@Route(path = RoutePath.TJ_VOTE)
public class TJVoteProviderImpl implements TJVoteProvider {
    @Override
    public void init(Context context) {
    }

    @Override
    public void launchVoteList(Context context) {
        // No new-task flag is added, so callers should pass an Activity context.
        context.startActivity(new Intent(context, VoteActivity.class));
    }
}
