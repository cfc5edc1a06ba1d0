package com.torvevo.jurong.ui.bianmin.activity;

import com.torvevo.jurong.ui.base.PlainActivity;

/**
 * 便民信息（模块不在本工程中）
 */
public class BianMinMainActivity extends PlainActivity {
}
