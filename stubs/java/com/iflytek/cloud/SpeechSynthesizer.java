package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the iFlytek speech synthesizer (not served by any registry; a speech service, so a
 * plain stand-in): it makes no sound. A read-aloud is answered on the main thread through its
 * listener: begun, fully buffered and spoken, completed; stopSpeaking before then ends it with no
 * further events.
 */
public class SpeechSynthesizer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable speech;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            synthesizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return synthesizer;
    }

    public int startSpeaking(final String text, final SynthesizerListener listener) {
        stopSpeaking();
        final int length = text == null ? 0 : text.length();
        speech = new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSpeakBegin();
                    listener.onBufferProgress(100, 0, length, null);
                    listener.onSpeakProgress(100, 0, length);
                }
                speech = null;
                if (listener != null) {
                    listener.onCompleted(null);
                }
            }
        };
        handler.post(speech);
        return 0;
    }

    public void stopSpeaking() {
        if (speech != null) {
            handler.removeCallbacks(speech);
            speech = null;
        }
    }

    public boolean isSpeaking() {
        return speech != null;
    }
}
