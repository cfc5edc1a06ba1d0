package com.torvevo.jurong.ui.yuedu.activity;

import com.torvevo.jurong.ui.base.PlainActivity;

/**
 * 阅读
 */
public class YueDuMainActivity extends PlainActivity {
}
