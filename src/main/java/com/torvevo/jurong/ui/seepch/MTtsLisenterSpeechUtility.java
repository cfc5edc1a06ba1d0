/*
 * Each instance creates its own iFlytek SpeechSynthesizer and keeps the listener. spreak acts as a
 * toggle on isSpeaking, while stopSpeaking halts speech without any listener call from this class.
 */
package com.torvevo.jurong.ui.seepch;

import android.content.Context;

import com.iflytek.cloud.SpeechSynthesizer;

/**
 * 语音朗读（讯飞语音合成）：朗读一段文字，状态回调给 GetSynthesizerLister；正在朗读时再调用为停止
 */
public class MTtsLisenterSpeechUtility {

    private final SpeechSynthesizer synthesizer;
    private final GetSynthesizerLister listener;

    public MTtsLisenterSpeechUtility(Context context, GetSynthesizerLister listener) {
        this.listener = listener;
        synthesizer = SpeechSynthesizer.createSynthesizer(context, null);
    }

    public void spreak(String text) {
        if (synthesizer.isSpeaking()) {
            synthesizer.stopSpeaking();
            // Only this path calls onSpeakPaused; stopSpeaking below does not.
            listener.onSpeakPaused();
        } else {
            synthesizer.startSpeaking(text, listener);
        }
    }

    public void stopSpeaking() {
        synthesizer.stopSpeaking();
    }
}
