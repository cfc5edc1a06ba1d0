package com.torvevo.jurong.ui.shake;

import com.torvevo.jurong.ui.base.PlainActivity;

/**
 * 摇一摇（模块不在本工程中）
 */
public class ShakeActivity extends PlainActivity {
}
