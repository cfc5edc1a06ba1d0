/*
 * Pager adapter for the media home tabs. The caller supplies the tab column list. Each position's
 * column decides which fragment type is created, and the column name is the tab title.
 */
package com.tj.tjmediasub.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tj.tjmediasub.bean.MediaColumnBean;
import com.tj.tjmediasub.fragment.MediaFollowListFragment;
import com.tj.tjmediasub.fragment.MediaNewestListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 媒体号首页的标签页：id 1 为最新列表，其余为关注列表
 */
public class MediaHomePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Starts empty so getCount is 0 until setTabColumns is called.
     */
    private List<MediaColumnBean> tabColumns = new ArrayList<>();

    public MediaHomePagerAdapter(FragmentManager fm, Context context) {
        // With this behavior only the visible fragment reaches the resumed state; the others stop
        // at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * Replaces the list reference without notifying the pager, so the caller must call
     * notifyDataSetChanged afterwards.
     */
    public void setTabColumns(List<MediaColumnBean> tabColumns) {
        this.tabColumns = tabColumns;
    }

    @Override
    public Fragment getItem(int position) {
        MediaColumnBean column = tabColumns.get(position);
        // A column with id 1 gets the newest-list fragment with that id. Every other id, for
        // example 2, gets the follow-list fragment, which takes no argument.
        return column.getId() == 1 ? MediaNewestListFragment.newInstance(column.getId()) : MediaFollowListFragment.newInstance();
    }

    @Override
    public int getCount() {
        return tabColumns.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabColumns.get(position).getName();
    }
}
