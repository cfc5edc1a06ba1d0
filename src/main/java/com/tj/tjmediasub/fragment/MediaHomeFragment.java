/*
 * Hosts two fixed tabs, "最新" with id 1 and "关注" with id 2, in a ViewPager bound to a sliding tab
 * layout. The pager adapter is built on the child fragment manager and given the column list. Only
 * after that is the tab strip attached to the pager and the adapter notified.
 */
package com.tj.tjmediasub.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.adapter.MediaHomePagerAdapter;
import com.tj.tjmediasub.bean.MediaColumnBean;

import java.util.ArrayList;
import java.util.List;

public class MediaHomeFragment extends JBaseFragment{

    public static MediaHomeFragment newInstance() {
        return new MediaHomeFragment();
    }

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private MediaHomePagerAdapter mediaPagerAdapter;
    private List<MediaColumnBean> columns;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initview();
        setDate();
    }

    private void setDate(){
        columns = new ArrayList<>();
        MediaColumnBean newestColumn = new MediaColumnBean();
        newestColumn.setName("最新");
        newestColumn.setId(1);
        MediaColumnBean followColumn = new MediaColumnBean();
        followColumn.setName("关注");
        followColumn.setId(2);
        columns.add(newestColumn);
        columns.add(followColumn);
        mediaPagerAdapter.setTabColumns(columns);
        // Attaching the tabs after the adapter has its two columns means the strip is built from
        // the filled adapter.
        tabLayout.setupWithViewPager(viewPager);
        mediaPagerAdapter.notifyDataSetChanged();
    }

    private void initview(){
        mediaPagerAdapter = new MediaHomePagerAdapter(getChildFragmentManager(), mContext);
        viewPager.setAdapter(mediaPagerAdapter);
    }

    @Override
    protected int getLayout() {
        return R.layout.tjmedia_fragment_media_home;
    }

    @Override
    protected void initEventAndData() {
        // Looks up the tab layout and pager that initview and setDate use.
        initView();
    }

    private void initView(){
        tabLayout = findViewById(R.id.column_tab_layout);
        viewPager = findViewById(R.id.column_view_pager);
    }
}
