package com.torvevo.jurong.ui.jingbo;

import com.torvevo.jurong.ui.base.BaseFragment;

/**
 * 直播频道页：首页只创建它，不显示
 */
public class LiveChannelFragment extends BaseFragment {
}
