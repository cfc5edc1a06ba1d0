package com.torvevo.jurong.ui.home;

import com.torvevo.jurong.ui.base.PlainActivity;

/**
 * 行动彩虹（模块不在本工程中）
 */
public class HomeColumnRainbowActivity extends PlainActivity {
}
