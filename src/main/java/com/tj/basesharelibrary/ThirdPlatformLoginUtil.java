/*
 * Fetches a user's profile from a third-party platform through UMShareAPI.getPlatformInfo. On
 * success the profile goes to ThirdPlatformLoginCallback; on error or cancel a toast is shown
 * instead. onActivityResult passes the host Activity's results on to the SDK.
 */
package com.tj.basesharelibrary;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 第三方登录（QQ、微信、微博）：取得平台用户信息后交给 ThirdPlatformLoginCallback
 */
public class ThirdPlatformLoginUtil {
    private final Activity activity;
    private final ThirdPlatformLoginCallback callback;

    public ThirdPlatformLoginUtil(Activity activity, ThirdPlatformLoginCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void thirdPlatformLogin(SHARE_MEDIA platform) {
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Reads the keys uid, name, iconurl and gender from the result map; a missing key
                // gives null.
                callback.thirdLogin(platform, data.get("uid"), data.get("name"), data.get("iconurl"), data.get("gender"));
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // On failure only a toast is shown, and the callback is not called.
                ToastTools.showToast(activity, activity.getString(R.string.basesharelibrary_login_failed));
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                // On cancellation only a toast is shown, and the callback is not called.
                ToastTools.showToast(activity, activity.getString(R.string.basesharelibrary_login_cancel));
            }
        });
    }

    /**
     * Passes the host Activity's result on to UMShareAPI.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }
}
