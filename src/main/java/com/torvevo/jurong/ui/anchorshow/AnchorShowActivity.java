package com.torvevo.jurong.ui.anchorshow;

import com.torvevo.jurong.ui.base.PlainActivity;

/**
 * 主播秀（模块不在本工程中）
 */
public class AnchorShowActivity extends PlainActivity {
}
