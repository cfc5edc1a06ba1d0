package com.lzx.starrysky;

import com.lzx.starrysky.control.PlayerControl;

/**
 * Stand-in for the StarrySky audio player (not served by any registry; it drives the audio device,
 * so a plain stand-in). Java reaches it as the Kotlin library is reached, through
 * {@code StarrySky.Companion.with()}, which gives the one player of the app.
 */
public class StarrySky {

    public static final StarrySky Companion = new StarrySky();

    private final PlayerControl playerControl = new PlayerControl();

    private StarrySky() {
    }

    public PlayerControl with() {
        return playerControl;
    }
}
