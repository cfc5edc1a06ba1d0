package com.torvevo.jurong.ui.seepch;

import com.iflytek.cloud.SynthesizerListener;

/**
 * 语音朗读的状态回调，即讯飞语音合成的回调
 */
public interface GetSynthesizerLister extends SynthesizerListener {
}
