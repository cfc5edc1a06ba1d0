/*
 * ImageView that can gray its image when the gray theme is on.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.tj.tjbase.config.apptheme.GrayUitls;

/**
 * 项目统一使用的 ImageView，可跟随灰色主题置灰
 */
public class JImageView extends AppCompatImageView {

    public JImageView(Context context) {
        super(context);
    }

    public JImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 支持置灰时，灰色主题下图片显示为灰色
     */
    public void setsupportGray(boolean supportGray) {
        // Passing false does nothing, and no call here removes a gray filter that was already
        // applied. The theme is checked only at call time.
        if (supportGray && GrayUitls.isThemeGrey()) {
            GrayUitls.setGray(this);
        }
    }
}
