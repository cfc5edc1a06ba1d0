/*
 * Starts the TV video home screen for other modules through the TJVideoProvider route.
 */
package com.tj.tjvideo.impl;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjvideo.TJVideoProvider;
import com.tj.tjvideo.TvVideoHomeActivity;

/**
 * ARouter registers this class under RoutePath.TJ_VIDEO, so callers look it up by path without
 * referencing this module.
 */
@Route(path = RoutePath.TJ_VIDEO)
public class TJVideoProviderImpl implements TJVideoProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void launchTvVideoHomeActivity(Context context) {
        context.startActivity(new Intent(context, TvVideoHomeActivity.class));
    }
}
