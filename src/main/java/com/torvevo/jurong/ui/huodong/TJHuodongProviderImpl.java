/*
 * Registered under RoutePath.TJ_ACTIVITY, so router lookups of this provider get this class;
 * launchHuodongHomeActivity starts HuodongActivity, and init does nothing.
 */
package com.torvevo.jurong.ui.huodong;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjhuodong.TJHuodongProvider;

/**
 * 活动模块不在本工程中，本类代替它：每个入口只打开标题为“活动”的页面。
 */
@Route(path = RoutePath.TJ_ACTIVITY)
public class TJHuodongProviderImpl implements TJHuodongProvider {
    @Override
    public void init(Context context) {
    }

    @Override
    public void launchHuodongHomeActivity(Context context) {
        context.startActivity(new Intent(context, HuodongActivity.class));
    }
}
