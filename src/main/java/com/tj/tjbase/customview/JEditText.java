/*
 * Project-wide EditText that adds nothing to AppCompatEditText beyond the code and layout
 * constructors.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 项目统一使用的 EditText
 */
public class JEditText extends AppCompatEditText {

    public JEditText(Context context) {
        super(context);
    }

    public JEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
