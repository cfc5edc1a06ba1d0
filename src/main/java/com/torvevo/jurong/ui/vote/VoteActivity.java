package com.torvevo.jurong.ui.vote;

import com.torvevo.jurong.ui.base.PlainActivity;

/**
 * 投票（模块不在本工程中）
 */
public class VoteActivity extends PlainActivity {
}
