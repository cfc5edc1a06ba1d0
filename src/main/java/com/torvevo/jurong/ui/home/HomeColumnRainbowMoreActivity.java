/*
 * Hosts one column's list: the column name from the intent becomes the toolbar title, and the
 * column id picks the fragment placed into fl_container.
 */
package com.torvevo.jurong.ui.home;

import androidx.fragment.app.Fragment;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.torvevo.jurong.R;
import com.torvevo.jurong.ui.news.NewsRainbowTagPagingListFragment;

/**
 * 一个栏目（如子栏目）的新闻列表页：extra "columnId"、"columnName"
 */
public class HomeColumnRainbowMoreActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_home_column_rainbow_more;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle(getIntent().getStringExtra("columnName"));
        // The toolbar's left image finishes the activity.
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        // A missing columnId defaults to 0, and replace swaps whatever is in fl_container for the
        // new fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, getPage(getIntent().getIntExtra("columnId", 0)))
                .commit();
    }

    /** 栏目的页面 */
    protected Fragment getPage(int columnId) {
        // Subclasses may override getPage to show a different fragment for the same column id.
        return NewsRainbowTagPagingListFragment.newInstance(columnId);
    }
}
