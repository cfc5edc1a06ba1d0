/*
 * Implements the user-module provider that other modules look up by route path to open user
 * screens. Most methods build an explicit Intent for one activity and start it from the given
 * context. Several methods first check User.isAlreadyLogined() and, if it is false, open the
 * simplified login screen instead. The two "ForResult" methods pass the request code both as an
 * extra and to startActivityForResult. getUserIntegral is the one method that returns data: it
 * starts a UserApi request whose callback writes into a local one-element array, then returns that
 * array's first slot.
 */
package com.tj.tjuser.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torvevo.jurong.ui.user.UserMineSimFragment;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjuser.TJUserProvider;
import com.tj.tjuser.UserAboutWebActivity;
import com.tj.tjuser.UserAddressActivity;
import com.tj.tjuser.UserCollectListActivity;
import com.tj.tjuser.UserCommentActivity;
import com.tj.tjuser.UserFeedbackActivity;
import com.tj.tjuser.UserHistoryListActivity;
import com.tj.tjuser.UserHuodongActivity;
import com.tj.tjuser.UserHuodongWorkActivity;
import com.tj.tjuser.UserIntegralActivity;
import com.tj.tjuser.UserInviteFriendsActivity;
import com.tj.tjuser.UserLoginActivity;
import com.tj.tjuser.UserLoginSimActivity;
import com.tj.tjuser.UserLotteryRecordActivity;
import com.tj.tjuser.UserMessageActivity;
import com.tj.tjuser.UserModifyPhoneActivity;
import com.tj.tjuser.UserPersonalSettingsActivity;
import com.tj.tjuser.UserSystemSettingsActivity;
import com.tj.tjuser.http.UserApi;

import org.json.JSONException;
import org.xutils.common.Callback;

/**
 * Registers the class with ARouter under RoutePath.TJ_USER, so callers reach it by that path and
 * do not reference this module's classes directly.
 */
@Route(path = RoutePath.TJ_USER)
public class TJUserProviderImpl implements TJUserProvider {


    /**
     * Nothing to prepare, because every launcher builds its Intent on demand and the provider
     * holds no state.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void launchUserLogin(Context context) {
        // Opens the simplified login screen. Each login-gated launcher in this class falls back to
        // this method, so changing the target here changes all of them.
        Intent intent = new Intent(context, UserLoginSimActivity.class);

        context.startActivity(intent);
    }

    @Override
    public void launchUserLoginForResult(Activity act, int reqCode) {
        // Uses the full UserLoginActivity rather than the simplified screen that launchUserLogin
        // opens.
        Intent intent = new Intent(act, UserLoginActivity.class);

        // The request code also goes into the "resultCode" extra, so the started screen can read
        // the same number that the caller will see in onActivityResult.
        intent.putExtra("resultCode", reqCode);
        act.startActivityForResult(intent, reqCode);
    }

    @Override
    public void launchUserAddressForResult(Activity act, int reqCode) {
        Intent intent = new Intent(act, UserAddressActivity.class);
        // Same pattern as the login-for-result call: one number serves as both the extra and the
        // request code.
        intent.putExtra("resultCode", reqCode);
        act.startActivityForResult(intent, reqCode);
    }

    @Override
    public void launchUserInfo(Context context) {

        // When no user is logged in, this shows login and stops, so personal settings only open
        // for a logged-in user. The same gate guards the integral, lottery, activity, feedback,
        // comment, invite and message launchers.
        if (!User.isAlreadyLogined()) {
            launchUserLogin(context);
            return;
        }

        Intent intent = new Intent(context, UserPersonalSettingsActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getUserIntegral() {

        // A one-element array lets the anonymous callback store a result, because captured locals
        // must be effectively final. Its slot starts at 0.
        final int[] userIntegral = {0};

        Callback.CommonCallback<String> commonCallback = new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject object;
                try {
                    // filterData unwraps the response body. A missing or non-integer "totalScore"
                    // raises JSONException, which is printed and leaves the value at 0.
                    object = BaseJsonParser.filterData(result);
                    userIntegral[0] = object.getInt("totalScore");
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            // Error, cancel and finish are all ignored, so on any failure the stored value stays
            // 0.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        };

        try {
            // Requests with the current user id and a default Page. Anything thrown while issuing
            // the call is printed and swallowed, not passed to the caller.
            UserApi.getIntegralData(User.getInstance().getUserId(), new Page(), commonCallback);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // Returns whatever slot 0 holds at the moment UserApi.getIntegralData returns. That is the
        // parsed totalScore only if onSuccess has already run; otherwise it is 0.
        return userIntegral[0];
    }

    @Override
    public Fragment launchFragmentUserMineSim() {
        // Creates a new fragment on every call, with no login check.
        return new UserMineSimFragment();
    }

    @Override
    public void launchUserAboutWeb(Context context) {
        context.startActivity(new Intent(context, UserAboutWebActivity.class));
    }

    @Override
    public void launchUserIntegral(Context context) {

        if (!User.isAlreadyLogined()) {
            launchUserLogin(context);
            return;
        }

        context.startActivity(new Intent(context, UserIntegralActivity.class));
    }

    @Override
    public void launchMyLotteryRecord(Context context) {
        if (!User.isAlreadyLogined()) {
            launchUserLogin(context);
            return;
        }
        context.startActivity(new Intent(context, UserLotteryRecordActivity.class));
    }

    @Override
    public void launchMyHuoDong(Context context) {
        if (!User.isAlreadyLogined()) {
            launchUserLogin(context);
            return;
        }
        Intent intent = new Intent(context, UserHuodongActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void launchFeeback(Context context) {
        if (!User.isAlreadyLogined()) {
            launchUserLogin(context);
            return;
        }
        Intent intent = new Intent(context, UserFeedbackActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void launchSettingActivity(Context context) {
        // Settings opens without the login gate, as do the about, collect, history, phone-binding
        // and activity-work launchers.
        Intent intent = new Intent(context, UserSystemSettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void launchCommentActivity(Context context) {
        if (!User.isAlreadyLogined()) {
            launchUserLogin(context);
            return;
        }
        context.startActivity(new Intent(context, UserCommentActivity.class));
    }

    @Override
    public void launchCollectActivity(Context context) {
        context.startActivity(new Intent(context, UserCollectListActivity.class));
    }

    @Override
    public void launchHistroyActivity(Context context) {
        context.startActivity(new Intent(context, UserHistoryListActivity.class));
    }

    @Override
    public void launchInviteFriendsActivity(Context context) {
        if (!User.isAlreadyLogined()) {
            launchUserLogin(context);
            return;
        }

        context.startActivity(new Intent(context, UserInviteFriendsActivity.class));
    }

    @Override
    public void launchBindModifyPhoneActivity(Context context) {
        context.startActivity(new Intent(context, UserModifyPhoneActivity.class));
    }

    @Override
    public void launchUserHuodongWorkActivity(Context context) {
        context.startActivity(new Intent(context, UserHuodongWorkActivity.class));
    }

    @Override
    public void launchUserMessageActivity(Context context) {

        if (!User.isAlreadyLogined()) {
            launchUserLogin(context);
            return;
        }

        context.startActivity(new Intent(context, UserMessageActivity.class));
    }
}
