package com.torvevo.jurong.ui.seepch;

import android.os.Bundle;

import com.iflytek.cloud.SpeechError;

/**
 * 语音朗读的状态回调（讯飞语音合成的回调）
 */
public interface GetSynthesizerLister {

    void onSpeakBegin();

    void onSpeakPaused();

    void onSpeakResumed();

    /**
     * 朗读结束；出错时 speechError 不为 null
     */
    void onCompleted(SpeechError speechError);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);

    void onSpeakProgress(int percent, int beginPos, int endPos);

    void onBufferProgress(int percent, int beginPos, int endPos, String info);
}
