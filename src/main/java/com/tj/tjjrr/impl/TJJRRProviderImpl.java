/*
 * Router-registered provider for the townsman message board. It inherits every launcher from
 * TJMediaSubProviderImpl and adds two entries. Each entry starts an activity and passes the
 * townsman token under one extra key owned by MediaMessageBoardActivity.
 */
package com.tj.tjjrr.impl;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjjrr.TJJRRProvider;
import com.tj.tjjrr.MediaLeavingMessageActivity;
import com.tj.tjjrr.MediaMessageBoardActivity;
import com.tj.tjmediasub.impl.TJMediaSubProviderImpl;

/**
 * tjjrr 与 tjmediasub 是同一个媒体号模块：相同的入口交给 TJMediaSubProviderImpl，
 * 这里只有居民留言板（按 TownsmanToken）的两个入口
 */
@Route(path = RoutePath.TJ_JRR)
public class TJJRRProviderImpl extends TJMediaSubProviderImpl implements TJJRRProvider {

    /**
     * Starts the leave-a-message screen. The token goes under MediaMessageBoardActivity's key, so
     * the target screen must read it with that same key.
     */
    @Override
    public void launchMediaLeavingMessageActivity(Context context, String townsmanToken) {
        context.startActivity(new Intent(context, MediaLeavingMessageActivity.class)
                .putExtra(MediaMessageBoardActivity.Media_TownsmanToken, townsmanToken));
    }

    /**
     * Starts the board screen with the token under the same extra key.
     */
    @Override
    public void launchMediaMessageBoardActivity(Context context, String townsmanToken) {
        context.startActivity(new Intent(context, MediaMessageBoardActivity.class)
                .putExtra(MediaMessageBoardActivity.Media_TownsmanToken, townsmanToken));
    }
}
