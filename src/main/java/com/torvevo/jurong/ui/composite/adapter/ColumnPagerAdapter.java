/*
 * Builds one home page per subscribed column, choosing the fragment type from each column's id and
 * fields. Pages are discarded and rebuilt whenever the column list changes.
 */
package com.torvevo.jurong.ui.composite.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tj.tjbase.route.tjjrr.wrap.TJJRRProviderImplWrap;
import com.torvevo.jurong.bean.ColumnBean;
import com.torvevo.jurong.ui.composite.MultipleColumnFragment;
import com.torvevo.jurong.ui.news.NewsRainbowPagingListFragment;
import com.torvevo.jurong.ui.news.NewsSecondListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页订阅栏目的页面：每个栏目按类型取其页面
 */
public class ColumnPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;
    /**
     * Starts empty, so the pager shows no pages until setTabColumns is called.
     */
    private List<ColumnBean> tabColumns = new ArrayList<>();

    public ColumnPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;
    }

    public void setTabColumns(List<ColumnBean> tabColumns) {
        // The list is copied, so later changes to the caller's list do not reach the pager; the
        // caller must still call notifyDataSetChanged.
        this.tabColumns = new ArrayList<>(tabColumns);
    }

    @Override
    public Fragment getItem(int position) {
        ColumnBean column = tabColumns.get(position);
        // The checks run in order and the first match wins: the media column id, then the grid
        // type, then having subcolumns, and otherwise a paged list. So a grid column that also has
        // subcolumns gets MultipleColumnFragment.
        if (column.getColumnId() == ColumnBean.LOCAL_COLUMN_MEDIA_ID) {
            return TJJRRProviderImplWrap.getInstance().getMediaHomeFragment(context);
        } else if (column.getColumnType() == ColumnBean.COLUMN_TYPE_GRID) {
            return MultipleColumnFragment.newInstance(column.getColumnId());
        } else if (column.isExistSubcolumn()) {
            return NewsSecondListFragment.newInstance(column.getColumnId());
        }
        return NewsRainbowPagingListFragment.newInstance(column.getColumnId());
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged, so a
        // new column order never shows an old column's fragment.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return tabColumns.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabColumns.get(position).getColumnName();
    }
}
