/*
 * Stand-in for the Umeng share SDK (not served by any registry). Third-party sign-in is a
 * sign-in service, so it is a plain stand-in: it answers on the main thread through the
 * registered listener with this install's own account on that platform (a uid made once and
 * kept), or a cancel when the activity has gone meanwhile. Nothing waits on activity results.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity.isFinishing()) {
                listener.onCancel(platform, 0);
                return;
            }
            SharedPreferences sp = context.getSharedPreferences("umeng_socialize_accounts", Context.MODE_PRIVATE);
            String uid = sp.getString(platform.name(), null);
            if (uid == null) {
                uid = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString(platform.name(), uid).apply();
            }
            Map<String, String> data = new HashMap<>();
            data.put("uid", uid);
            data.put("name", "用户" + uid.substring(0, 6));
            data.put("iconurl", "");
            data.put("gender", "");
            listener.onComplete(platform, 0, data);
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // nothing is pending: the stand-in answers without leaving the app
    }
}
