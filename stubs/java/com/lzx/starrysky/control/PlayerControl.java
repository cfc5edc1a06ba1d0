/*
 * State moves through the single state field, and each change goes first to a copy of the listener
 * list, so a listener may add or remove itself while being told, and then to playbackState() as a
 * stage string. An index outside the play list gives onError(-1, ...) and an ERROR stage and
 * leaves the state as it was. Replacing the play list keeps the current song.
 */
package com.lzx.starrysky.control;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lzx.starrysky.common.PlaybackStage;
import com.lzx.starrysky.provider.SongInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for StarrySky's player control (not served by any registry; the audio device itself is
 * not rebuilt): a play list and a play state. Playing, pausing, resuming and stopping change the
 * state and are told to the event listeners and through playbackState(); no sound is made, so a
 * started song plays on until paused or stopped.
 */
public class PlayerControl {

    private static final int IDLE = 0;
    private static final int PLAYING = 1;
    private static final int PAUSED = 2;
    private static final int STOPPED = 3;

    private final List<SongInfo> playList = new ArrayList<>();
    private final List<OnPlayerEventListener> listeners = new ArrayList<>();
    private final MutableLiveData<PlaybackStage> playbackState = new MutableLiveData<>();
    private SongInfo nowPlaying;
    private int state = IDLE;

    public void updatePlayList(List<SongInfo> songInfos) {
        playList.clear();
        if (songInfos != null) {
            playList.addAll(songInfos);
        }
    }

    public void playMusicByIndex(int index) {
        if (index < 0 || index >= playList.size()) {
            for (OnPlayerEventListener listener : new ArrayList<>(listeners)) {
                listener.onError(-1, "播放列表中没有第 " + index + " 首");
            }
            stage("ERROR");
            return;
        }
        SongInfo songInfo = playList.get(index);
        if (songInfo != nowPlaying) {
            nowPlaying = songInfo;
            for (OnPlayerEventListener listener : new ArrayList<>(listeners)) {
                listener.onMusicSwitch(songInfo);
            }
        }
        start();
    }

    public void pauseMusic() {
        if (state == PLAYING) {
            state = PAUSED;
            for (OnPlayerEventListener listener : new ArrayList<>(listeners)) {
                listener.onPlayerPause();
            }
            stage("PAUSE");
        }
    }

    public void restoreMusic() {
        if (nowPlaying != null && state != PLAYING) {
            start();
        }
    }

    public void stopMusic() {
        if (state == PLAYING || state == PAUSED) {
            state = STOPPED;
            for (OnPlayerEventListener listener : new ArrayList<>(listeners)) {
                listener.onPlayerStop();
            }
            stage("STOP");
        }
    }

    public boolean isPlaying() {
        return state == PLAYING;
    }

    public SongInfo getNowPlayingSongInfo() {
        return nowPlaying;
    }

    public void addPlayerEventListener(OnPlayerEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removePlayerEventListener(OnPlayerEventListener listener) {
        listeners.remove(listener);
    }

    public LiveData<PlaybackStage> playbackState() {
        return playbackState;
    }

    private void start() {
        state = PLAYING;
        for (OnPlayerEventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStart();
        }
        stage("START");
    }

    private void stage(String stage) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            playbackState.setValue(new PlaybackStage(stage));
        } else {
            playbackState.postValue(new PlaybackStage(stage));
        }
    }
}
