package com.torvevo.jurong.ui.scan;

import com.torvevo.jurong.ui.base.PlainActivity;

/**
 * 扫一扫（模块不在本工程中）
 */
public class ScanActivity extends PlainActivity {
}
