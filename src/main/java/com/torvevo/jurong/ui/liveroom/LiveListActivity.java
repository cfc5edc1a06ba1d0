package com.torvevo.jurong.ui.liveroom;

import com.torvevo.jurong.ui.base.PlainActivity;

/**
 * 直播间列表（模块不在本工程中）
 */
public class LiveListActivity extends PlainActivity {
}
