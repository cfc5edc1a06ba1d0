/*
 * Gives the process one facade over the user module. The first getInstance call loads the nested
 * holder, and its constructor has ARouter inject tjUserProvider once. The mine fragment lookup
 * checks that field for null and falls back to an empty fragment, so a page can always be
 * attached. Every launcher forwards its Context and catches any exception, so with no provider it
 * prints a stack trace and starts nothing. launchMyIntegral and launchHuodong forward to provider
 * methods with different names.
 */
package com.tj.tjbase.route.tjuser.wrap;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.base.JBaseEmptyFragment;
import com.tj.tjbase.route.tjuser.TJUserProvider;

/**
 * @描述 用户模块对外提供的内容。
 */
public class TJUserProviderImplWrap {

    private TJUserProviderImplWrap() {
        // Injection happens only here, so the field is read once, and a route registered after
        // first use is never seen.
        ARouter.getInstance().inject(this);
    }

    public static TJUserProviderImplWrap getInstance() {
        return TJUserProviderImplWrapHolder.instance;
    }

    private static final class TJUserProviderImplWrapHolder {

        /**
         * The JVM runs this initializer once, on the first getInstance call, so concurrent first
         * calls still build a single instance.
         */
        private static final TJUserProviderImplWrap instance = new TJUserProviderImplWrap();

    }

    // 由 ARouter 注入
    TJUserProvider tjUserProvider;

    /**
     * 我的页面；没有实现时为空白页
     */
    public Fragment launchFragmentUserMineSim() {
        // This is checked explicitly because the caller needs a Fragment back; swallowing an
        // exception here would leave it with null.
        if (null != tjUserProvider) {
            return tjUserProvider.launchFragmentUserMineSim();
        } else {
            // A new empty fragment is made on each call, so callers never share one instance.
            return new JBaseEmptyFragment();
        }
    }

    public void launchUserLogin(Context context) {
        try {
            // The Context is forwarded as given; whether it must be an Activity is up to the
            // provider.
            tjUserProvider.launchUserLogin(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchUserInfo(Context context) {
        try {
            tjUserProvider.launchUserInfo(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchUserMessageActivity(Context context) {
        try {
            tjUserProvider.launchUserMessageActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchFeeback(Context context) {
        try {
            tjUserProvider.launchFeeback(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchMyLotteryRecord(Context context) {
        try {
            tjUserProvider.launchMyLotteryRecord(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 即 launchUserIntegral
     */
    public void launchMyIntegral(Context context) {
        try {
            tjUserProvider.launchUserIntegral(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 即 launchMyHuoDong
     */
    public void launchHuodong(Context context) {
        try {
            tjUserProvider.launchMyHuoDong(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchUserAboutWeb(Context context) {
        try {
            tjUserProvider.launchUserAboutWeb(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The remaining launchers follow the same try/catch forward. Adding one means adding the
     * method to TJUserProvider as well.
     */
    public void launchInviteFriendsActivity(Context context) {
        try {
            tjUserProvider.launchInviteFriendsActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchSettingActivity(Context context) {
        try {
            tjUserProvider.launchSettingActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchCommentActivity(Context context) {
        try {
            tjUserProvider.launchCommentActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchCollectActivity(Context context) {
        try {
            tjUserProvider.launchCollectActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchHistroyActivity(Context context) {
        try {
            tjUserProvider.launchHistroyActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
