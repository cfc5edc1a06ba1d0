/*
 * Saves and loads a LiveConfig per live id as JSON in shared preferences through SPUtils. Each
 * entry is keyed by the class's simple name followed by the id.
 */
package com.tj.tjanchorshow.push.tool;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tj.tjanchorshow.push.bean.LiveConfig;
import com.tj.tjbase.utils.SPUtils;

public class SaveConfig {

    private static final String TAG = SaveConfig.class.getSimpleName();

    public static void saveLiveSetting(Context context, LiveConfig liveSetting) {
        // A null config is ignored and nothing is written.
        if( null != liveSetting ) {
            final Gson gson = new Gson();
            String json = gson.toJson(liveSetting);
            // Key example: live id 42 gives "SaveConfig42".
            SPUtils.put( context, TAG + liveSetting.getLiveId() ,  json);
        }
    }

    public static LiveConfig getLiveSetting(Context context, int liveId) {
        final String liveSetting = SPUtils.getString(context,  TAG + liveId ,"");
        if (!TextUtils.isEmpty(liveSetting)) {
            final Gson gson = new Gson();
            return gson.fromJson(liveSetting,  LiveConfig.class);
        }

        // When no entry is stored, the caller gets a new default LiveConfig instead of null.
        return new LiveConfig();
    }
}
