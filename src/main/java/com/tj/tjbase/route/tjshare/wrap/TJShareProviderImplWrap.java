/*
 * Gives the process one facade over the share module. The first getInstance call builds the
 * instance, and its constructor has ARouter inject tjShareProvider once. The launch call forwards
 * to it.
 */
package com.tj.tjbase.route.tjshare.wrap;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjshare.TJShareProvider;

/**
 * @描述 分享模块（新闻卡片）对外提供的内容。没有实现时（provider 为 null）调用什么也不做。
 */
public class TJShareProviderImplWrap {

    private TJShareProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJShareProviderImplWrap getInstance() {
        return TJShareProviderImplWrapHolder.instance;
    }

    private static final class TJShareProviderImplWrapHolder {

        private static final TJShareProviderImplWrap instance = new TJShareProviderImplWrap();

    }

    // 由 ARouter 注入
    TJShareProvider tjShareProvider;

    public void launchNewsCardActivity(Context context, ShareCardBean shareCardBean) {
        try {
            // shareCardBean is handed over as it is; a null bean is left to the provider to
            // handle.
            tjShareProvider.launchNewsCardActivity(context, shareCardBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
