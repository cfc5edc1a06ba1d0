/*
 * Implements TJHospctalProvider and registers it with ARouter under RoutePath.TJ_HOSPCTAL, so
 * other modules can reach this module's screens. Each launch method starts one of its activities
 * from the caller's context.
 */
package com.tj.tjhsptappoint;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjhospctal.TJHospctalProvider;

@Route(path = RoutePath.TJ_HOSPCTAL)
public class TJHospctalProviderImpl implements TJHospctalProvider {

    @Override
    public void init(Context context) {

    }

    /**
     * 加载医院预约挂号主页面
     */
    @Override
    public void launchHospctalMainActivity(Context context) {
        context.startActivity(new Intent(context, HospctalMainActivity.class));
    }

    @Override
    public void launchSearchResActivity(Context context) {
        context.startActivity(new Intent(context, SearchResActivity.class));
    }
}
