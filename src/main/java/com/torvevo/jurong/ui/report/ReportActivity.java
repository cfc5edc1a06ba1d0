package com.torvevo.jurong.ui.report;

import com.torvevo.jurong.ui.base.PlainActivity;

/**
 * 举报（模块不在本工程中）
 */
public class ReportActivity extends PlainActivity {
}
