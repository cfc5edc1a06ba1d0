/*
 * Creates one NewsRainbowTagPagingListFragment per tab column, using the column id for the
 * fragment and the column name as the page title.
 */
package com.torvevo.jurong.ui.news.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.torvevo.jurong.bean.Column;
import com.torvevo.jurong.ui.news.NewsRainbowTagPagingListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级栏目各标签（子栏目）的新闻列表
 */
public class ColumnTagPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Starts empty, so getCount returns 0 until setTabColumns is called.
     */
    private List<Column> tabColumns = new ArrayList<>();

    public ColumnTagPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
    }

    /**
     * Keeps the caller's list and does not call notifyDataSetChanged, so set it before the adapter
     * is attached, or notify afterwards.
     */
    public void setTabColumns(List<Column> tabColumns) {
        this.tabColumns = tabColumns;
    }

    @Override
    public Fragment getItem(int position) {
        return NewsRainbowTagPagingListFragment.newInstance(tabColumns.get(position).getId());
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
