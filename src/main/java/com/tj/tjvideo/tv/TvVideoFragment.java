/*
 * Loads live channels of type 1, takes the first one, fetches its details and hands the chosen
 * stream to TvVideoPlayer, which starts only when the center play key is tapped. The two requests
 * must run in this order, because the second needs the first channel's id. Playback is paused in
 * onPause and all players are released in onDestroyView.
 */
package com.tj.tjvideo.tv;

import android.view.View;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjaudio.bean.ChannelInfoBean;
import com.tj.tjaudio.bean.ChannelInfoStreamListBean;
import com.tj.tjaudio.bean.ListChannelAudioListBean;
import com.tj.tjaudio.http.AudioApi;
import com.tj.tjaudio.http.AudioParse;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.http.CallBack;
import com.tj.tjplayer.video.tv.TvVideoModel;
import com.tj.tjplayer.video.tv.TvVideoPlayer;
import com.tj.tjvideo.R;

import java.util.List;

/**
 * 电视直播页：取第一个电视频道（直播频道 type 1）的默认直播流，在 TvVideoPlayer 里点中间的播放键播放
 */
public class TvVideoFragment extends JBaseFragment {

    /**
     * Type value passed to listChannel to get TV channels rather than other kinds.
     */
    private static final int TYPE_TV = 1;
    private TvVideoPlayer tvVideoPlayer;

    @Override
    protected int getLayout() {
        return R.layout.tjvideo_fragment_tv;
    }

    @Override
    protected void initEventAndData() {
        tvVideoPlayer = findViewById(R.id.tv_video_player);
        // The back button is hidden because the activity's toolbar already provides back
        // navigation.
        tvVideoPlayer.getBackButton().setVisibility(View.GONE);
        // Playback begins only on this tap. setUp below prepares the source but does not start it.
        tvVideoPlayer.centerStartListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvVideoPlayer.startPlayLogic();
            }
        });
        // The channel id is known only after this call returns, so getChannelInfo is called from
        // inside its success callback.
        AudioApi.listChannel(TYPE_TV, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                List<ListChannelAudioListBean> channels = AudioParse.listChannel(result).getAudioList();
                // An empty or null list leaves the player without a source, and nothing further is
                // requested.
                if (channels != null && !channels.isEmpty()) {
                    getChannelInfo(channels.get(0).getId());
                }
            }
        });
    }

    /**
     * Fetches one channel and configures the player with its default stream.
     */
    private void getChannelInfo(int channelId) {
        AudioApi.getChannelInfo(channelId, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                ChannelInfoBean channelInfo = AudioParse.getChannelInfo(result);
                // Returns early without touching the player when details or streams are missing.
                if (channelInfo == null || channelInfo.getStreamList() == null || channelInfo.getStreamList().isEmpty()) {
                    return;
                }
                //默认的流，没有时用第一个
                String streamURL = channelInfo.getStreamList().get(0).getStreamURL();
                // The first stream flagged default replaces the fallback. For example, with
                // streams A (not default) and B (default), B is used; with no flag set, A is kept.
                for (ChannelInfoStreamListBean stream : channelInfo.getStreamList()) {
                    if (stream.isIsdefault()) {
                        streamURL = stream.getStreamURL();
                        break;
                    }
                }
                // The channel name becomes the video title.
                tvVideoPlayer.setUp(new TvVideoModel(channelInfo.getName(), streamURL));
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses when the page leaves the foreground, so the stream does not keep playing behind
        // another screen.
        tvVideoPlayer.onVideoPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases every player held by GSYVideoManager, not only this one, once the view is gone.
        GSYVideoManager.releaseAllVideos();
    }
}
