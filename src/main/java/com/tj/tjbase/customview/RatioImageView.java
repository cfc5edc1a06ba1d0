/*
 * ImageView whose height follows its width multiplied by the ratio attribute read from layout XML.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.tj.tjbase.R;

/**
 * 按宽高比显示的图片：高度 = 宽度 × app:ratio（ratio 为 0 时按普通 ImageView 测量）
 */
public class RatioImageView extends AppCompatImageView {

    private float ratio;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray type = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
            // A missing attribute, or a view created in code, leaves ratio at 0, so onMeasure
            // falls back to normal measuring.
            ratio = type.getFloat(R.styleable.RatioImageView_ratio, 0);
            type.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Uses only the width size and ignores the height spec. For example, width 1080 and
            // ratio 0.5 give a height of 540. The cast drops fractions, so 0.333 gives 359 rather
            // than 359.64.
            setMeasuredDimension(width, (int) (width * ratio));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
