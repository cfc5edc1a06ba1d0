/*
 * Gives the process one facade over the vote module. The first getInstance call builds the single
 * instance, and its constructor has ARouter inject tjVoteProvider once.
 */
package com.tj.tjbase.route.tjvote.wrap;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjvote.TJVoteProvider;

/**
 * @描述 投票模块对外提供的内容。本工程中没有该模块，provider 为代替它的 ui.vote.TJVoteProviderImpl，只打开标题页。
 */
public class TJVoteProviderImplWrap {

    private TJVoteProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJVoteProviderImplWrap getInstance() {
        return TJVoteProviderImplWrapHolder.instance;
    }

    private static final class TJVoteProviderImplWrapHolder {

        private static final TJVoteProviderImplWrap instance = new TJVoteProviderImplWrap();

    }

    // 由 ARouter 注入
    TJVoteProvider tjVoteProvider;

    public void launchVoteList(Context context) {
        try {
            // A missing provider only produces a printed stack trace here.
            tjVoteProvider.launchVoteList(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
