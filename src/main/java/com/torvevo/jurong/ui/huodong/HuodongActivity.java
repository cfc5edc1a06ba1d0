package com.torvevo.jurong.ui.huodong;

import com.torvevo.jurong.ui.base.PlainActivity;

/**
 * 活动（模块不在本工程中）
 */
public class HuodongActivity extends PlainActivity {
}
