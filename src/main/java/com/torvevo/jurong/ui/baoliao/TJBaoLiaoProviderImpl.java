/*
 * Stands in for the tip-off module behind its router path; both entry points start the same
 * BaoliaoMainListActivity.
 */
package com.torvevo.jurong.ui.baoliao;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjbaoliao.TJBaoLiaoProvider;
import com.torvevo.jurong.ui.baoliao.activity.BaoliaoMainListActivity;

/**
 * 爆料模块不在本工程中，本类代替它：每个入口只打开标题为“爆料”的页面。
 */
@Route(path = RoutePath.TJ_BAO_LIAO)
public class TJBaoLiaoProviderImpl implements TJBaoLiaoProvider {
    /**
     * There is nothing to set up.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void launchBaoLiaoMainActivity(Context context) {
        context.startActivity(new Intent(context, BaoliaoMainListActivity.class));
    }

    @Override
    public void launchMineBaoLiaoActivity(Context context) {
        // The "mine" entry opens the same page as the main one, so the two cannot be told apart.
        context.startActivity(new Intent(context, BaoliaoMainListActivity.class));
    }
}
