/*
 * Opens the radio and TV home screens through their provider wrappers and checks that each plays
 * its channel's stream from Backend. The radio test waits for the broadcast title and five
 * featured columns, then drives play, pause, resume and stop on the shared StarrySky player and
 * opens the share sheet. The TV test catches the URL the video player prepares.
 */
package com.tj.tjaudio;

import static com.tj.Screens.host;
import static com.tj.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static standin.server.Backend.await;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.control.PlayerControl;
import com.lzx.starrysky.provider.SongInfo;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.tj.tjbase.route.tjaudio.wrap.TJAudioProviderImplWrap;
import com.tj.tjbase.route.tjvideo.wrap.TJVideoProviderImplWrap;
import com.tj.tjplayer.video.tv.TvVideoPlayer;
import com.tj.tjvideo.TvVideoHomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import standin.server.Backend;

/**
 * Jobs 6 and 9: the radio page and the TV page, opened through their providers' wrappers, play the
 * channel's default stream from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveChannelTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void radioPlaysPausesResumesAndShowsFeaturedColumns() throws Exception {
        TJAudioProviderImplWrap.getInstance().launchAudioHomeActivity(host());
        Activity radio = open(AudioHomeActivity.class).get();
        TextView title = radio.findViewById(R.id.tv_broad_title);
        RecyclerView grid = radio.findViewById(R.id.rv_list);
        // The title is compared only after five columns and a non-empty title are both in.
        await(() -> grid.getAdapter().getItemCount() == 5 && title.getText().length() > 0);
        assertEquals("句容人民广播电台 FM98.8", title.getText().toString());

        // StarrySky's player control is reached through its Kotlin companion object.
        PlayerControl player = StarrySky.Companion.with();
        // the tap is ignored until the channel's streams are in
        await(() -> radio.findViewById(R.id.iv_cover_start).performClick() && player.isPlaying());
        // songUrl is read by reflection from the now-playing SongInfo; the radio is expected to
        // play the fm/2 stream.
        Field songUrl = SongInfo.class.getDeclaredField("songUrl");
        songUrl.setAccessible(true);
        assertEquals("https://live.example/fm/2.m3u8", songUrl.get(player.getNowPlayingSongInfo()));
        assertEquals(View.VISIBLE, radio.findViewById(R.id.cl_control).getVisibility());
        // iv_control_start toggles: the first tap pauses, the second resumes.
        radio.findViewById(R.id.iv_control_start).performClick();
        assertFalse(player.isPlaying());
        radio.findViewById(R.id.iv_control_start).performClick();
        assertTrue(player.isPlaying());
        // Stopping is expected to bring back the cover's start button; the share tap then opens a
        // dialog.
        player.stopMusic();
        assertEquals(View.VISIBLE, radio.findViewById(R.id.iv_cover_start).getVisibility());

        radio.findViewById(R.id.iv_broad_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void tvPagePlaysTheLiveChannel() throws Exception {
        TJVideoProviderImplWrap.getInstance().launchTvVideoHomeActivity(host());
        Activity tv = open(TvVideoHomeActivity.class).get();
        TvVideoPlayer player = tv.findViewById(com.tj.tjvideo.R.id.tv_video_player);
        String[] prepared = {null};
        // The callback goes on before the start tap so onPrepared can't be missed; the URL goes
        // into a one-slot array because an anonymous class captures only effectively final locals.
        player.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                prepared[0] = url;
            }
        });
        // The start tap is repeated on each check of the wait until some URL has been prepared.
        await(() -> tv.findViewById(com.tj.tjplayer.R.id.center_start).performClick() && prepared[0] != null);
        assertEquals("https://live.example/tv/1.m3u8", prepared[0]);
    }
}
