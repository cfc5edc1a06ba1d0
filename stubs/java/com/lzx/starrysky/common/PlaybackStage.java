package com.lzx.starrysky.common;

/**
 * Stand-in for StarrySky's playback stage (not served by any registry): what the player has just
 * done, "START", "PAUSE", "STOP" or "ERROR".
 */
public class PlaybackStage {

    private final String stage;

    public PlaybackStage(String stage) {
        this.stage = stage;
    }

    public String getStage() {
        return stage;
    }
}
