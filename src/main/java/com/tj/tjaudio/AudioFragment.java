/*
 * Shows one live audio channel with a play control driven by the StarrySky player, above a grid of
 * column items. Setup binds the views, wires the click handlers, configures the grid, then starts
 * two independent requests: one resolves the channel (list, then detail, then stream URL), the
 * other fills the grid. Playback state reaches the UI through the OnPlayerEventListener callbacks,
 * which toggle between a stopped layout (cover button and centre text) and a playing layout
 * (control bar). Songs started here are tagged with this class's simple name, so onResume can tell
 * whether the current song belongs to this screen before re-attaching the listener.
 */
package com.tj.tjaudio;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.common.PlaybackStage;
import com.lzx.starrysky.control.OnPlayerEventListener;
import com.lzx.starrysky.provider.SongInfo;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjaudio.bean.ChannelInfoBean;
import com.tj.tjaudio.bean.ChannelInfoStreamListBean;
import com.tj.tjaudio.bean.FineColumnItemBean;
import com.tj.tjaudio.bean.FineColumnSectionBean;
import com.tj.tjaudio.bean.ListChannelAudioListBean;
import com.tj.tjaudio.binder.FineColumnItemBinder;
import com.tj.tjaudio.binder.FineColumnSectionBinder;
import com.tj.tjaudio.http.AudioApi;
import com.tj.tjaudio.http.AudioParse;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.customview.audiofloat.FloatAudioManager;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;

/**
 * Registered as the player listener only while its own tagged song plays and the fragment is
 * resumed; onPause always detaches it.
 */
public class AudioFragment extends JBaseFragment implements OnPlayerEventListener {

    private RecyclerView rvList;
    private ImageView ivCoverStart;
    private ImageView audioCover;
    private ConstraintLayout clControl;
    private ImageView ivControlStart;
    private BaseBinderAdapter mAdapter;
    /**
     * Backing list for the adapter; index 0 is always the section header, followed by the fetched
     * items, and getSpanSize indexes into it by adapter position.
     */
    private List<Object> mData;
    private String imageUrl = "";
    /**
     * 直播间名字
     */
    private String channelInfoName = "";
    private TextView centerStartText;
    private DialogShare dialogShare;
    private TextView tvBroadTitle;
    private ImageView ivShare;
    /**
     * String form of the channel detail's id; it becomes the song id and stays null until the
     * detail request succeeds.
     */
    private String audioId;
    private ChannelInfoBean channelInfo;
    /**
     * Stays empty until a stream is chosen in getLiveDetail, and play is refused while empty.
     */
    private String streamURL = "";
    protected boolean isCreated = false;
    /**
     * Channel id sent to the detail request; it keeps this starting value when the list request
     * fails or returns no entries.
     */
    private int channelid = 2;

    @Override
    protected int getLayout() {
        return R.layout.tjaudio_fragment;
    }

    @Override
    public void onResume() {
        // Only the play state is restored here; the stopped layout needs no work because onPause
        // already set it.
        super.onResume();
        //只有当前播放的是本页面的音频时才重新挂上监听
        SongInfo nowPlayingSongInfo = StarrySky.Companion.with().getNowPlayingSongInfo();
        if (nowPlayingSongInfo != null) {
            Object objectValue = nowPlayingSongInfo.getObjectValue();
            // The tag is the value the play click stored, so a song started from another screen
            // neither re-attaches this listener nor switches this layout.
            if (objectValue != null && (objectValue instanceof String) && ((String) objectValue).equals(AudioFragment.class.getSimpleName())) {
                StarrySky.Companion.with().addPlayerEventListener(this);
                if (StarrySky.Companion.with().isPlaying()) {
                    audioPlayStatus();
                }
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The layout is reset to stopped even if audio keeps playing; onResume switches it back
        // when the tagged song is still playing.
        audioStopStatus();
        StarrySky.Companion.with().removePlayerEventListener(this);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The floating audio window is hidden while this page is visible and shown once it is
        // hidden, so only one player control is on screen.
        if (isVisibleToUser) {
            FloatAudioManager.getInstance().hideFloat(getActivity());
        } else {
            //显示音频悬浮窗
            FloatAudioManager.getInstance().showFloat(getActivity());
        }
    }

    @Override
    protected void initEventAndData() {
        rvList = findViewById(R.id.rv_list);
        ivCoverStart = findViewById(R.id.iv_cover_start);
        centerStartText = findViewById(R.id.center_text);
        centerStartText.setVisibility(View.VISIBLE);
        audioCover = findViewById(R.id.audio_cover);
        GlideUtils.loadImage(audioCover, R.mipmap.bg_radio_full_screen);
        clControl = findViewById(R.id.cl_control);
        ivControlStart = findViewById(R.id.iv_control_start);
        tvBroadTitle = findViewById(R.id.tv_broad_title);
        ivShare = findViewById(R.id.iv_broad_share);
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initShare();
            }
        });
        // Created before initRv, which registers binders and the span lookup on it, and before
        // loadData, whose callback fills it.
        mAdapter = new BaseBinderAdapter();
        initEvent();
        initRv();
        // Runs in parallel with loadData; the list request chains into the detail request through
        // its onFinished.
        getListChannel();
        loadData();
    }


    private void initAudioPlayerListener() {
        StarrySky.Companion.with().playbackState().observe(this, new Observer<PlaybackStage>() {
            @Override
            public void onChanged(PlaybackStage playbackStage) {
                String stage = playbackStage.getStage();
                // Maps stage strings to layout changes: START shows the playing layout, STOP the
                // stopped one, PAUSE and COMPLETION only swap the control icon, and ERROR stops
                // playback.
                switch (stage) {
                    case "START":
                        audioPlayStatus();
                        break;
                    //当播放暂停时
                    case "PAUSE":
                        ivControlStart.setBackgroundResource(R.mipmap.tjplayer_live_play);
                        break;
                    //播放停止
                    case "STOP":
                        audioStopStatus();
                        break;

                    case "ERROR":
                        StarrySky.Companion.with().stopMusic();
                        break;
                    case "COMPLETION":
                        ivControlStart.setBackgroundResource(R.mipmap.tjplayer_live_play);
                        break;

                }
            }
        });
    }

    /**
     * 获取直播列表
     */
    private void getListChannel() {
        //请求后台
        try {
            AudioApi.listChannel(2, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    // Only the first entry of the list is used; an empty or null list leaves
                    // channelid, imageUrl and the title as they were.
                    List<ListChannelAudioListBean> audioList = AudioParse.listChannel(s).getAudioList();
                    if (audioList != null && audioList.size() > 0) {
                        ListChannelAudioListBean listChannelAudioListBean = audioList.get(0);

                        if (listChannelAudioListBean != null) {
                            //保存直播间信息
                            channelid = listChannelAudioListBean.getId();
                            imageUrl = listChannelAudioListBean.getImageUrl();
                            channelInfoName = listChannelAudioListBean.getName();
                            if (!TextUtils.isEmpty(channelInfoName) && tvBroadTitle != null) {
                                tvBroadTitle.setText(channelInfoName);
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {

                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // onFinished follows success, error and cancellation alike, so the detail
                    // request always runs, using the default channelid if this one failed.
                    getLiveDetail();
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    /**
     * 获取单个直播间信息
     */
    private void getLiveDetail() {


        //请求后台
        try {
            AudioApi.getChannelInfo(channelid, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    channelInfo = AudioParse.getChannelInfo(s);
                    if (channelInfo != null) {
                        int channelId = channelInfo.getId();
                        audioId = String.valueOf(channelId);
                        channelInfoName = channelInfo.getName();
                        List<ChannelInfoStreamListBean> streamList = channelInfo.getStreamList();
                        // Selection rule: the first stream flagged default wins, else the first
                        // stream. For [A not default, B default, C default] the loop stops at B;
                        // for [A, B] with neither flagged, isDefault is false after the loop and A
                        // is used. An empty list leaves streamURL empty.
                        if (streamList != null && streamList.size() > 0) {
                            //获取默认选中的流地址是哪个
                            //是否找到默认的
                            boolean isDefault = false;
                            for (int i = 0; i < streamList.size(); i++) {
                                ChannelInfoStreamListBean channelInfoStreamListBean = streamList.get(i);
                                isDefault = channelInfoStreamListBean.isIsdefault();
                                if (isDefault) {
                                    streamURL = channelInfoStreamListBean.getStreamURL();
                                    break;
                                }
                            }
                            //如果没有找到就用第一个
                            if (!isDefault) {
                                ChannelInfoStreamListBean channelInfoStreamListBean = streamList.get(0);
                                streamURL = channelInfoStreamListBean.getStreamURL();
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {

                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    private void initEvent() {
        ivCoverStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against taps before the detail request has delivered an id, a stream and
                // a name.
                if (TextUtils.isEmpty(audioId) || TextUtils.isEmpty(streamURL) || TextUtils.isEmpty(channelInfoName)) {
                    return;
                }

                //开始播放
                StarrySky.Companion.with().addPlayerEventListener(AudioFragment.this);
                List<SongInfo> songInfoList = new ArrayList<>();
                SongInfo songInfo = new SongInfo();
                songInfo.setSongId(String.valueOf(audioId));
                songInfo.setSongUrl(streamURL);
                songInfo.setSongName(channelInfoName);
                // Marks the song as belonging to this screen; onResume compares against this exact
                // value.
                songInfo.setObjectValue(AudioFragment.class.getSimpleName());
                songInfoList.add(songInfo);
                // Replaces the whole play list with this single live stream, so index 0 below is
                // always that stream.
                StarrySky.Companion.with().updatePlayList(songInfoList);

                StarrySky.Companion.with().playMusicByIndex(0);
            }
        });
        ivControlStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles on the player's live state rather than on the icon shown, so the two
                // cannot drift apart.
                boolean playing = StarrySky.Companion.with().isPlaying();
                if (playing) {
                    StarrySky.Companion.with().pauseMusic();
                } else {
                    StarrySky.Companion.with().restoreMusic();
                }
            }
        });
    }

    private void initRv() {
        mAdapter.addItemBinder(FineColumnItemBean.class, new FineColumnItemBinder())
                .addItemBinder(FineColumnSectionBean.class, new FineColumnSectionBinder());
        // A header spans all 3 columns and an item spans 1. For [header, item, item, item, item]
        // the header fills row one, three items fill row two, and the fourth item starts row
        // three.
        int spancount = 3;
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, spancount);
        mAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                // Before mData is filled every cell takes one column.
                if (mData != null && mData.size() > 0) {
                    if (mData.get(position) instanceof FineColumnSectionBean) {
                        return spancount;
                    } else {
                        return 1;
                    }
                } else {
                    return 1;
                }

            }
        });
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(mAdapter);
    }

    private void loadData() {
        // The header is added before the request, so even on failure mData holds one entry, though
        // the adapter only receives the list in onSuccess.
        mData = new ArrayList<>();
        mData.add(new FineColumnSectionBean());
        AudioApi.getEssenceChannel(2, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String s) {
                try {
                    BaseJsonParser.filterData(s);
                    List<FineColumnItemBean> essenceChannel = AudioParse.getEssenceChannel(s);
                    // Items are appended after the header, keeping the header at position 0 for
                    // the span lookup.
                    mData.addAll(essenceChannel);
                    mAdapter.setList(mData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * 播放时的控制的状态
     */
    private void audioPlayStatus() {
        // The views are bound in initEventAndData; this guard makes calls that arrive before
        // binding, such as from lifecycle or player callbacks, do nothing.
        if (ivCoverStart == null || clControl == null || ivControlStart == null) {
            return;
        }
        ivCoverStart.setVisibility(View.GONE);
        centerStartText.setVisibility(View.GONE);
        clControl.setVisibility(View.VISIBLE);
        ivControlStart.setBackgroundResource(R.mipmap.tjplayer_live_pause);
    }

    /**
     * 停止
     */
    private void audioStopStatus() {
        // Same guard as the playing layout, for the same reason.
        if (ivCoverStart == null || clControl == null || ivControlStart == null) {
            return;
        }
        ivCoverStart.setVisibility(View.VISIBLE);
        centerStartText.setVisibility(View.VISIBLE);
        clControl.setVisibility(View.GONE);
        ivControlStart.setBackgroundResource(R.mipmap.tjplayer_live_play);
    }

    @Override
    public void onBuffering() {

    }

    @Override
    public void onPlayerStart() {
        //播放器开始
        audioPlayStatus();
    }

    @Override
    public void onPlayerPause() {
        // Pause and completion keep the control bar visible and only swap to the play icon, so the
        // control button can resume playback.
        ivControlStart.setBackgroundResource(R.mipmap.tjplayer_live_play);
    }

    @Override
    public void onPlayerStop() {
        //播放器停止
        audioStopStatus();
    }

    @Override
    public void onMusicSwitch(SongInfo songInfo) {

    }

    @Override
    public void onPlayCompletion(SongInfo songInfo) {
        ivControlStart.setBackgroundResource(R.mipmap.tjplayer_live_play);
    }

    @Override
    public void onError(int i, String s) {
        // Any player error stops playback; onPlayerStop then resets the layout to stopped.
        StarrySky.Companion.with().stopMusic();
    }

    /**
     * 分享
     */
    private void initShare() {

        // The dialog and its callbacks are built once and reused on later taps.
        if (dialogShare == null) {
            List<ShareEnum> shareEnumList = new ArrayList<>();
            shareEnumList.add(ShareEnum.QQ);
            shareEnumList.add(ShareEnum.WECHAT);
            shareEnumList.add(ShareEnum.WECHAT_CIRCLE);
            shareEnumList.add(ShareEnum.SINA);

            dialogShare = new DialogShare(getActivity(), shareEnumList, new ShareUtilCallBack() {
                @Override
                public void shareSuccess() {

                    ToastTools.showToast(mContext, "分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(mContext, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(mContext, "分享取消");
                }
            });
        }

        // Until the detail request has succeeded, a tap on share creates the dialog but shows
        // nothing. The share uses the channel name as the title, two empty strings, and the
        // channel's share URL.
        if (channelInfo != null) {
            dialogShare.showDialog(channelInfo.getName(), "", "", channelInfo.getShareUlr());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only once the share dialog exists, that is after share has been
        // tapped at least once.
        if (dialogShare != null)
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
    }

}
