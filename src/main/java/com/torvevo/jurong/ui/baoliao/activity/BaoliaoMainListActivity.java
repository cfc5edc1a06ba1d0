package com.torvevo.jurong.ui.baoliao.activity;

import com.torvevo.jurong.ui.base.PlainActivity;

/**
 * 爆料（模块不在本工程中）
 */
public class BaoliaoMainListActivity extends PlainActivity {
}
