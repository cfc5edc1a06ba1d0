/*
 * Overrides only getPage from HomeColumnRainbowMoreActivity, choosing between the subcolumn grid
 * and the video content list for the given column id.
 */
package com.torvevo.jurong.ui.video.activity;

import androidx.fragment.app.Fragment;

import com.torvevo.jurong.ui.home.HomeColumnRainbowMoreActivity;
import com.torvevo.jurong.ui.video.fragment.ChildTabFragment;
import com.torvevo.jurong.ui.video.fragment.VideoListFragment;

/**
 * 视频子栏目页：extra "columnId"、"columnName"、"existSubcolumn"（有子栏目时显示子栏目宫格，否则显示内容列表）
 */
public class VideoChildListActivity extends HomeColumnRainbowMoreActivity {

    @Override
    protected Fragment getPage(int columnId) {
        // A missing flag counts as false, which gives the content list.
        return getIntent().getBooleanExtra("existSubcolumn", false)
                ? ChildTabFragment.newInstance(columnId) : VideoListFragment.newInstance(columnId);
    }
}
