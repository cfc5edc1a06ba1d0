package com.torvevo.jurong.ui.yuedu.activity;

/**
 * 阅读的二级栏目：extra "column" 的子栏目
 */
public class YueDuSeListActivity extends YueDuMainActivity {
}
