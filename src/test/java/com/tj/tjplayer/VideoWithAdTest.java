/*
 * Plays a start ad and then a video with two GSY players that take turns in one container, and
 * records the prepared and auto-complete callbacks of both players in order. The ad's completion
 * callback releases and resets the ad, replaces it with the video player and starts the video, so
 * the video begins only after the ad completes. One idle of the main looper runs the whole chain.
 * The test then checks the recorded order, the video's title and its start button.
 */
package com.tj.tjplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.tj.tjplayer.video.ad.AdVideoModel;
import com.tj.tjplayer.video.ad.AdVideoPlayer;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A video with its start ad, set up as the video detail screen does it (that screen is still left out of
 * the build): the ad plays first and the video starts when the ad completes.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoWithAdTest {
    /**
     * Both players append to this list, so its order is the order the callbacks fired in.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Builds a callback that tags each entry with the player's name; the video player uses it,
     * while the ad has its own callback that also switches players.
     */
    private GSYSampleCallBack record(final String player) {
        return new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                events.add(player + " prepared " + url);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                events.add(player + " complete " + url);
            }
        };
    }

    @Test
    public void adPlaysFirstThenTheVideo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        final VodVideoPlayer vod = new VodVideoPlayer(activity);
        final AdVideoPlayer ad = new AdVideoPlayer(activity);
        // The video is configured before the ad starts, because the ad's completion callback sets
        // it up and starts it.
        new GSYVideoOptionBuilder().setVideoAllCallBack(record("vod")).build(vod);
        new GSYVideoOptionBuilder().setIsTouchWiget(false).setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                events.add("ad prepared " + url);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                events.add("ad complete " + url);
                // The ad's player is released and reset before the container is handed to the
                // video player.
                ad.getCurrentPlayer().release();
                ad.onVideoReset();
                container.removeAllViews();
                container.addView(vod);
                vod.setUp(new VodVideoModel("句容新闻", "http://127.0.0.1:8090/v/1.mp4", "", false));
                vod.startPlayLogic();
            }
        }).build(ad);
        container.addView(ad);
        ad.setUp(new AdVideoModel("", "http://127.0.0.1:8090/ad/1.mp4", ""));
        ad.startPlayLogic();
        // Runs everything queued on the main looper, so both plays finish within this call.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("ad prepared http://127.0.0.1:8090/ad/1.mp4", "ad complete http://127.0.0.1:8090/ad/1.mp4",
                "vod prepared http://127.0.0.1:8090/v/1.mp4", "vod complete http://127.0.0.1:8090/v/1.mp4"), events);
        assertEquals("句容新闻", ((TextView) vod.findViewById(R.id.title)).getText().toString());
        // After the video completes, its center start button is visible again.
        assertEquals(View.VISIBLE, vod.findViewById(R.id.center_start).getVisibility());
    }
}
