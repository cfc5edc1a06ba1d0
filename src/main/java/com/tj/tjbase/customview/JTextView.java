/*
 * Project-wide TextView that adds nothing to AppCompatTextView beyond the code and layout
 * constructors.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 项目统一使用的 TextView
 */
public class JTextView extends AppCompatTextView {

    public JTextView(Context context) {
        super(context);
    }

    public JTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
