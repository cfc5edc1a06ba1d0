/*
 * Holds only a factory that returns NewsRainbowPagingListFragment.newInstance for the column id,
 * so video columns reuse that list.
 */
package com.torvevo.jurong.ui.video.fragment;

import androidx.fragment.app.Fragment;

import com.torvevo.jurong.ui.news.NewsRainbowPagingListFragment;

/**
 * 视频栏目的内容列表：与新闻栏目同一个列表（视频条目点开进视频详情）
 */
public class VideoListFragment {

    public static Fragment newInstance(int columnId) {
        return NewsRainbowPagingListFragment.newInstance(columnId);
    }
}
