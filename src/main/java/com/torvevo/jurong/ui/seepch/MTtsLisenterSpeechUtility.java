package com.torvevo.jurong.ui.seepch;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.tj.tjbase.utils.ToastUtils;

import java.util.Locale;

/**
 * 语音朗读：用系统的文字转语音朗读一段文字，状态回调给 GetSynthesizerLister。
 * 正在朗读时再调用 spreak 为暂停，暂停后再调用为从头重读
 */
public class MTtsLisenterSpeechUtility {

    private static final String UTTERANCE_ID = "news";

    private final GetSynthesizerLister listener;
    private final TextToSpeech tts;
    private boolean ready;
    private boolean speaking;

    public MTtsLisenterSpeechUtility(Context context, GetSynthesizerLister listener) {
        this.listener = listener;
        tts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                ready = status == TextToSpeech.SUCCESS;
                if (ready) {
                    tts.setLanguage(Locale.CHINESE);
                }
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                listener.onSpeakBegin();
            }

            @Override
            public void onDone(String utteranceId) {
                speaking = false;
                listener.onCompleted(null);
            }

            @Override
            public void onError(String utteranceId) {
                speaking = false;
                listener.onCompleted(null);
            }
        });
    }

    public void spreak(String text) {
        if (speaking) {
            tts.stop();
            speaking = false;
            listener.onSpeakPaused();
            return;
        }
        if (!ready) {
            ToastUtils.showToast("语音朗读暂不可用");
            return;
        }
        speaking = true;
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, UTTERANCE_ID);
    }

    public void stopSpeaking() {
        speaking = false;
        tts.stop();
        tts.shutdown();
    }
}
