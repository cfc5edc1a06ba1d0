/*
 * Reuses the whole MediaMoreSubActivity screen and changes only the title and the request, so it
 * lists the user's subscribed accounts.
 */
package com.tj.tjmediasub;

import com.tj.tjbase.bean.Page;
import com.tj.tjjrr.http.MediaSubApi;

import org.xutils.common.Callback;

/**
 * 我的订阅：我订阅的媒体号，界面与更多订阅相同
 */
public class MediaMySubscribeActivity extends MediaMoreSubActivity {

    @Override
    protected String getTitleText() {
        return "我的订阅";
    }

    @Override
    protected void loadPage(Page page, Callback.CommonCallback<String> callback) {
        MediaSubApi.listMySubscribeFreChannel(page, callback);
    }
}
