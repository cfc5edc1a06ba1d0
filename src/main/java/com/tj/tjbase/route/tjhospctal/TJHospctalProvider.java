/*
 * Declares the two launch calls that TJHospctalProviderImplWrap forwards to, each found by ARouter
 * route path.
 */
package com.tj.tjbase.route.tjhospctal;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

public interface TJHospctalProvider extends IBaseProvider {

    void launchHospctalMainActivity(Context context);

    /**
     * 启动搜索结果界面。
     * @param context
     */
    void launchSearchResActivity(Context context);

}
