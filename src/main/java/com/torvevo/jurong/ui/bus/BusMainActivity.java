package com.torvevo.jurong.ui.bus;

import com.torvevo.jurong.ui.base.PlainActivity;

/**
 * 公交（模块不在本工程中）
 */
public class BusMainActivity extends PlainActivity {
}
