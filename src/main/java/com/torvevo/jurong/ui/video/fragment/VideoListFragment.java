package com.torvevo.jurong.ui.video.fragment;

import com.torvevo.jurong.ui.news.NewsRainbowPagingListFragment;

/**
 * 视频栏目的列表：即该栏目的新闻列表
 */
public class VideoListFragment extends NewsRainbowPagingListFragment {

    public static VideoListFragment newInstance(int columnId) {
        VideoListFragment fragment = new VideoListFragment();
        fragment.setColumnId(columnId);
        return fragment;
    }
}
