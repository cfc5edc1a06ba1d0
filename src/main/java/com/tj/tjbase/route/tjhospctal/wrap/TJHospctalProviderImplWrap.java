/*
 * Gives callers one entry point to the Hospctal module's screens while referring only to the
 * TJHospctalProvider interface. The private constructor runs ARouter injection, which sets
 * tjHospctalProvider once. Both launch methods forward to that field and catch any exception, so a
 * missing provider or a failing launch only prints a stack trace.
 */
package com.tj.tjbase.route.tjhospctal.wrap;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjhospctal.TJHospctalProvider;

public class TJHospctalProviderImplWrap {

    private TJHospctalProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJHospctalProviderImplWrap getInstance() {
        return TJHospctalProviderImplWrapHolder.instance;
    }

    private static final class TJHospctalProviderImplWrapHolder {

        private static final TJHospctalProviderImplWrap instance = new TJHospctalProviderImplWrap();

    }

    // 由 ARouter 注入
    TJHospctalProvider tjHospctalProvider;

    public void launchHospctalMainActivity(Context context) {
        try {
            tjHospctalProvider.launchHospctalMainActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchSearchResActivity(Context context) {
        try {
            tjHospctalProvider.launchSearchResActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
