/*
 * Lazy singleton around the 12345 provider. The constructor has ARouter inject the field, and
 * launchHomeList forwards to launchtj12345. Any exception is printed and swallowed, including the
 * NullPointerException thrown if injection left the field null.
 */
package com.tj.tjbase.route.tj12345.wrap;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tj12345.TJ12345Provider;

public class TJ12345ProviderImplWrap {

    /**
     * Built once, on the first getInstance call.
     */
    private static final class TJ12345ProviderImplWrapHolder {

        private static final TJ12345ProviderImplWrap instance = new TJ12345ProviderImplWrap();

    }

    TJ12345Provider tj12345Provider;

    private TJ12345ProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJ12345ProviderImplWrap getInstance() {
        return TJ12345ProviderImplWrapHolder.instance;
    }

    public void launchHomeList(Context context) {
        try {
            tj12345Provider.launchtj12345(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
