/*
 * Contract of the user module behind RoutePath.TJ_USER. It holds launchers for login, profile,
 * messages and the account pages, two launchers that start for a result, a points query, and the
 * fragment for the mine page.
 */
package com.tj.tjbase.route.tjuser;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 用户模块对外提供的内容（路由 RoutePath.TJ_USER）
 */
public interface TJUserProvider extends IBaseProvider {

    void launchUserLogin(Context context);

    /**
     * The ForResult launchers take the Activity that starts the screen and the request code chosen
     * by the caller.
     */
    void launchUserLoginForResult(Activity act, int reqCode);

    void launchUserAddressForResult(Activity act, int reqCode);

    void launchUserInfo(Context context);

    int getUserIntegral();

    /**
     * This returns a Fragment despite its launch prefix. The wrap substitutes JBaseEmptyFragment
     * when no provider is injected.
     */
    Fragment launchFragmentUserMineSim();

    void launchUserAboutWeb(Context context);

    void launchUserIntegral(Context context);

    void launchMyLotteryRecord(Context context);

    void launchMyHuoDong(Context context);

    void launchFeeback(Context context);

    void launchSettingActivity(Context context);

    void launchCommentActivity(Context context);

    void launchCollectActivity(Context context);

    void launchHistroyActivity(Context context);

    void launchInviteFriendsActivity(Context context);

    void launchBindModifyPhoneActivity(Context context);

    void launchUserHuodongWorkActivity(Context context);

    void launchUserMessageActivity(Context context);
}
