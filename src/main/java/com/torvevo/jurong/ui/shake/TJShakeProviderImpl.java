/*
 * Registered with ARouter under RoutePath.TJ_SHAKE; init does nothing and the launch method starts
 * ShakeActivity.
 */
package com.torvevo.jurong.ui.shake;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjshake.TJShakeProvider;

/**
 * 摇一摇模块不在本工程中，本类代替它：每个入口只打开标题为“摇一摇”的页面。
 */
@Route(path = RoutePath.TJ_SHAKE)
public class TJShakeProviderImpl implements TJShakeProvider {
    @Override
    public void init(Context context) {
    }

    @Override
    public void launchShakeListActivity(Context context) {
        // No new-task flag is added, so callers should pass an Activity context.
        context.startActivity(new Intent(context, ShakeActivity.class));
    }
}
