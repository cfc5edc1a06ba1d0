/*
 * Adds a floating button to an activity's content view while StarrySky reports that music is
 * playing, and removes it again. The button is found by its tag, which keeps it to one per
 * activity and lets hideFloat locate it. Tapping the button pauses playback and removes it.
 */
package com.tj.tjbase.customview.audiofloat;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lzx.starrysky.StarrySky;
import com.tj.tjbase.R;

/**
 * 音频悬浮窗：有音频在播放时，在页面右下角显示悬浮按钮，点击暂停播放并收起
 */
public class FloatAudioManager {

    private static final String FLOAT_TAG = "FloatAudioManager";

    private static final FloatAudioManager instance = new FloatAudioManager();

    public static FloatAudioManager getInstance() {
        return instance;
    }

    public void showFloat(final Activity activity) {
        if (activity == null) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The tag check means a second call on the same activity adds no second button.
        if (content == null || content.findViewWithTag(FLOAT_TAG) != null) return;
        // Nothing is shown if playback is not running at call time. The button does not appear by
        // itself if playback starts afterwards.
        if (!StarrySky.Companion.with().isPlaying()) return;
        ImageView floatView = new ImageView(activity);
        floatView.setTag(FLOAT_TAG);
        floatView.setImageResource(R.mipmap.tjbase_audio_float);
        int size = (int) (activity.getResources().getDisplayMetrics().density * 48);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.BOTTOM);
        // The margins equal the button size, so the button sits 48dp in from the right and bottom
        // edges.
        params.rightMargin = params.bottomMargin = size;
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StarrySky.Companion.with().pauseMusic();
                hideFloat(activity);
            }
        });
        content.addView(floatView, params);
    }

    public void hideFloat(Activity activity) {
        if (activity == null) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        View floatView = content == null ? null : content.findViewWithTag(FLOAT_TAG);
        // Does nothing when no button is present.
        if (floatView != null) content.removeView(floatView);
    }
}
