package com.lzx.starrysky.control;

import com.lzx.starrysky.provider.SongInfo;

/**
 * Stand-in for StarrySky's player events (not served by any registry): told by the player
 * stand-in as it switches song, starts, pauses, stops or fails.
 */
public interface OnPlayerEventListener {

    void onMusicSwitch(SongInfo songInfo);

    void onPlayerStart();

    void onPlayerPause();

    void onPlayerStop();

    void onPlayCompletion(SongInfo songInfo);

    void onBuffering();

    void onError(int errorCode, String errorMsg);
}
