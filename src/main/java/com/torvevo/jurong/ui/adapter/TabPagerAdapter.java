/*
 * Supplies the bottom-tab pages of the main screen, taking each page's fragment and title from a
 * MainTabBean list in tab order.
 */
package com.torvevo.jurong.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tj.tjbase.config.apptheme.ben.MainTabBean;

import java.util.ArrayList;

/**
 * 首页底部各标签的页面
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    /**
     * The caller's list is kept by reference and is not copied, so changing it later changes what
     * getCount reports.
     */
    private ArrayList<MainTabBean> tabList;

    public TabPagerAdapter(FragmentManager fragmentManager, ArrayList<MainTabBean> tabList) {
        super(fragmentManager);
        this.tabList = tabList;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment for the position is attached yet,
        // so each bean's fragment is used the first time its tab is shown.
        return tabList.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return tabList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabList.get(position).getName();
    }
}
