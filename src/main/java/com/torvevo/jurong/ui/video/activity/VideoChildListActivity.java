package com.torvevo.jurong.ui.video.activity;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.torvevo.jurong.R;
import com.torvevo.jurong.ui.video.fragment.ChildTabFragment;
import com.torvevo.jurong.ui.video.fragment.VideoListFragment;

/**
 * 视频子栏目页：extra "columnId"、"columnName"、"existSubcolumn"（有子栏目时显示子栏目宫格，否则显示内容列表）
 */
public class VideoChildListActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_home_column_rainbow_more;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle(getIntent().getStringExtra("columnName"));
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        int columnId = getIntent().getIntExtra("columnId", 0);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, getIntent().getBooleanExtra("existSubcolumn", false)
                        ? ChildTabFragment.newInstance(columnId) : VideoListFragment.newInstance(columnId))
                .commit();
    }
}
