/*
 * Audio module entry registered with ARouter under RoutePath.TJ_AUDIO, so other modules reach
 * AudioHomeActivity through TJAudioProvider without importing it.
 */
package com.tj.tjaudio.impl;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjaudio.AudioHomeActivity;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjaudio.TJAudioProvider;

@Route(path = RoutePath.TJ_AUDIO)
public class TJAudioProviderImpl implements TJAudioProvider {
    /**
     * Nothing needs setting up at init.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void launchAudioHomeActivity(Context context) {
        context.startActivity(new Intent(context, AudioHomeActivity.class));
    }
}
