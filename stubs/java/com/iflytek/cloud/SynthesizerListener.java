package com.iflytek.cloud;

import android.os.Bundle;

/**
 * Stand-in for the iFlytek speech SDK's synthesis listener (not served by any registry): the
 * events of one read-aloud, as the app's read-aloud listener takes them.
 */
public interface SynthesizerListener {

    void onSpeakBegin();

    void onSpeakPaused();

    void onSpeakResumed();

    void onCompleted(SpeechError speechError);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);

    void onSpeakProgress(int percent, int beginPos, int endPos);

    void onBufferProgress(int percent, int beginPos, int endPos, String info);
}
