/*
 * Router-registered share provider. Its init does nothing. Its single launcher opens the news card
 * screen with the share bean passed as an intent extra.
 */
package com.tj.tjshare.impl;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjshare.TJShareProvider;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjshare.NewsCardActivity;

@Route(path = RoutePath.TJ_SHARE)
public class TJShareProviderImpl implements TJShareProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void launchNewsCardActivity(Context context, ShareCardBean shareCardBean) {
        Intent intent = new Intent(context, NewsCardActivity.class);
        intent.putExtra(NewsCardActivity.INTENT_KEY_BEAN, shareCardBean);
        context.startActivity(intent);
    }
}
