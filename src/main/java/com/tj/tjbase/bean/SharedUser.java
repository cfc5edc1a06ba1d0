/*
 * Stores the current user as one JSON string in private preferences and reads it back with Gson.
 */
package com.tj.tjbase.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * 本地保存的用户（SharedPreferences 里的一段 JSON）；写入的用户同时成为 User.getInstance()
 */
public class SharedUser {

    private static final String SP_NAME = "tjbase_user";
    private static final String KEY_USER = "user";

    private final SharedPreferences sp;

    public SharedUser(Context context) {
        // Uses the application context, so keeping this object does not hold on to an activity.
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void writeUserInfo(User user) {
        // apply writes in the background, while the in-memory user is replaced at once, so later
        // getInstance calls see it immediately.
        sp.edit().putString(KEY_USER, new Gson().toJson(user)).apply();
        User.setInstance(user);
    }

    /**
     * 没有保存的用户时返回一个未登录的新用户，不返回 null
     */
    public User readUserInfo() {
        String json = sp.getString(KEY_USER, null);
        User user = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                // Corrupt JSON is logged and falls through to a fresh, logged-out User.
                user = new Gson().fromJson(json, User.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return user != null ? user : new User();
    }

    public void clearUserInfo() {
        // Removes only the stored copy; the in-memory user from User.getInstance() is not reset
        // here.
        sp.edit().remove(KEY_USER).apply();
    }
}
