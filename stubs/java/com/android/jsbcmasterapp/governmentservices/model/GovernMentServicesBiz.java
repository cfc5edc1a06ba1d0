package com.android.jsbcmasterapp.governmentservices.model;

import android.content.Context;
import android.text.TextUtils;

/**
 * Stand-in for the JSBC government-services SDK (not served by any registry; a real-name sign-in
 * service, so a plain stand-in): it answers the authentication through the callback it is given,
 * code 0 for a signed-in user (one with a token) and an error with its message without one. It
 * opens no government service of its own.
 */
public class GovernMentServicesBiz {

    public interface AuthenticationCallback {
        void onResult(int errCode, String errMsg);
    }

    private static final GovernMentServicesBiz INSTANCE = new GovernMentServicesBiz();

    public static GovernMentServicesBiz getInstance() {
        return INSTANCE;
    }

    public void realNameAuthentication(Context context, String title, String url, String token, String extra, AuthenticationCallback callback) {
        if (TextUtils.isEmpty(token)) {
            callback.onResult(-1, "请先登录后再实名认证");
        } else {
            callback.onResult(0, "");
        }
    }
}
