/*
 * Adds nothing to the base class; the two constructors allow creating it in code or inflating it
 * from XML.
 */
package com.torvevo.jurong.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形图片，即基础库的 CircleImageView
 */
public class CircleImageView extends com.tj.tjbase.customview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
