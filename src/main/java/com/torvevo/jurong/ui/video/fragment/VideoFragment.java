/*
 * Builds the video home screen: a title bar over a sliding tab strip bound to a ViewPager with one
 * page per column. getColumn fetches subscribed columns of types "9,11", and injectFixedColumn
 * splices in five fixed tabs of types LIVE, RADIO, NEWSPAGER, LIVEROOM and HUODONG.
 * TabPagerAdapter then picks a fragment class for each column. Switching tabs pauses or releases
 * GSY video playback, and a VideoEvent posted on EventBus switches tabs by name or index. The
 * fragment registers with EventBus in initEventAndData and unregisters in onDestroyView.
 */
package com.torvevo.jurong.ui.video.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.torvevo.jurong.R;
import com.torvevo.jurong.api.Api;
import com.torvevo.jurong.api.JsonParser;
import com.torvevo.jurong.bean.Column;
import com.torvevo.jurong.event.VideoEvent;
import com.torvevo.jurong.ui.basic.EmptyFragment;
import com.torvevo.jurong.ui.huodong.fragment.HuodongHomeFragment;
import com.torvevo.jurong.ui.liveroom.LiveFragment;
import com.torvevo.jurong.ui.news.NewsRainbowPagingListFragment;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjaudio.AudioFragment;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.TypeColumn;
import com.tj.tjbase.common.Config;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.GrayUitls;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;
import com.tj.tjbase.customview.flycotab.listener.OnTabSelectListener;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.Utils;
import com.tj.tjvideo.tv.TvVideoFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.xutils.common.Callback;

/**
 * 视频主页，按栏目分页展示
 */
public class VideoFragment extends JBaseFragment {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private TextView title;

    private TabPagerAdapter pagerAdapter;
    /**
     * The same list object is held by the pager adapter after setTabColumns, and onEventMainThread
     * searches it by name.
     */
    public List<Column> columns;
    /**
     * Page index to fragment, filled only by getItem branches that assign the local fragment
     * variable; branches that return directly are not recorded.
     */
    public SparseArray<Fragment> fragmentList = new SparseArray<>();
    private String nodeCode;
    private LinearLayout topLayout;

    @Override
    protected void initEventAndData() {
        init();
        setCustomTheme();
        // Paired with unregister in onDestroyView, so VideoEvents are delivered only while the
        // view exists.
        EventBus.getDefault().register(this);
        getColumn();
    }

    private void init() {
        tabLayout = findViewById(R.id.column_tab_layout);
        viewPager = findViewById(R.id.column_view_pager);
        title = findViewById(R.id.title);
        topLayout = findViewById(R.id.top_layout);

        title.setText(mContext.getResources().getString(R.string.main_two_mune));

        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Any change of tab pauses the shared GSY player, so a video on the page being
                // left stops playing.
                GSYVideoManager.onPause();
            }

            @Override
            public void onTabReselect(int position) {
                // FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<item
                // id>", and getItemId defaults to the position, so this finds the fragment already
                // shown for the reselected tab.
                Fragment fragment= getChildFragmentManager().findFragmentByTag(
                        "android:switcher:" + viewPager.getId() + ":" + pagerAdapter.getItemId(position));
                // A NewsRainbow page resumes playback when visible and pauses otherwise;
                // reselecting any other page type releases every video.
                if (fragment instanceof NewsRainbowPagingListFragment){
                    if (fragment.isVisible())GSYVideoManager.onResume(false);
                    else GSYVideoManager.onPause();
                }else GSYVideoManager.releaseAllVideos();

            }
        });
    }

    /**
     * Reads TabLayout's private mTabStrip field by reflection and gives every tab view equal
     * weight, zero padding and start/end margins converted from dp to px. If the field is absent
     * or inaccessible, the exception is printed and the tabs are left as they were.
     */
    public void setTabLine(TabLayout tabLayout, int start, int end) {
        Class<?> mTabLayoutClass = tabLayout.getClass();
        try {
            Field mTabStrip = mTabLayoutClass.getDeclaredField("mTabStrip");
            mTabStrip.setAccessible(true);
            LinearLayout mTabStrips = (LinearLayout) mTabStrip.get(tabLayout);
            for (int i = 0; i < mTabStrips.getChildCount(); i++) {
                View child = mTabStrips.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.setMarginStart(Utils.dip2px(mContext, start));
                params.setMarginEnd(Utils.dip2px(mContext, end));
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEventMainThread(VideoEvent event) {
        if (!TextUtils.isEmpty(event.column)) {
            // A non-empty column name selects the tab with that name. The loop does not break, so
            // with duplicate names the last match wins. Otherwise the tab at index event.position is
            // selected.
            for (int i = 0; i < columns.size(); i++) {
                if (columns.get(i).getName().equals(event.column)) {
                    viewPager.setCurrentItem(i);
                }
            }
        } else {
            viewPager.setCurrentItem(event.position);
        }

    }

    private void getColumn() {
        nodeCode = ConfigKeep.getNodeCode();
        // Requests column types "9,11" for the current node; nodeCode is also cached in the field
        // for the parser.
        Api.listSubscribeColumn(ConfigKeep.getNodeCode(), "9,11", new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    // Fixed tabs are spliced in before the list reaches the adapter. The pager is
                    // notified before the tab strip, so the strip reads the new page count and
                    // titles.
                    columns = JsonParser.listSubscribeColumn(s, nodeCode);
                    injectFixedColumn(columns);
                    pagerAdapter.setTabColumns(columns);
                    pagerAdapter.notifyDataSetChanged();
                    tabLayout.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a parse failure, columns keeps its previous value (null on the first
                    // load), and the fixed tabs are built from that.
                    injectFixedColumn(columns);
                    pagerAdapter.setTabColumns(columns);
                    pagerAdapter.notifyDataSetChanged();
                    tabLayout.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // On an error only the fixed tabs are shown, on top of the list already held.
                injectFixedColumn(columns);
                pagerAdapter.setTabColumns(columns);
                pagerAdapter.notifyDataSetChanged();
                tabLayout.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void injectFixedColumn(List<Column> columns) {
        // When isFragmentStateAvailable() is false, nothing is added and this.columns stays as it
        // was.
        if (!isFragmentStateAvailable()) {
            return;
        }
        // A null list becomes an empty one, so a failed first load shows only the five fixed tabs.
        if (columns == null)
            columns = new ArrayList<>();
        Column tvColumn = new Column();
        tvColumn.setName("电视");
        tvColumn.setType(TypeColumn.LIVE);
        // Each fixed tab goes to a set index when the list is long enough, else to the end. With
        // fetched columns A,B,C: TV goes to 2 (A,B,TV,C); size 4 > 2 puts radio at 3; size 5 > 3
        // puts newspaper at 4; size 6 > 4 puts live at 5; size 7 > 5 puts activity at 6, giving
        // A,B,TV,R,N,L,H,C. With zero or one fetched column, every fixed tab is appended.
        if (columns.size() > 1)
            columns.add(2, tvColumn);
        else
            columns.add(tvColumn);

        Column radioColumn = new Column();
        radioColumn.setName("广播");
        radioColumn.setType(TypeColumn.RADIO);
        if (columns.size() > 2)
            columns.add(3, radioColumn);
        else
            columns.add(radioColumn);

        Column newspaperColumn = new Column();
        newspaperColumn.setName("报纸");
        newspaperColumn.setType(TypeColumn.NEWSPAGER);
        if (columns.size() > 3)
            columns.add(4, newspaperColumn);
        else
            columns.add(newspaperColumn);

        Column liveColumn = new Column();
        liveColumn.setName(getString(R.string.home_column_live));
        liveColumn.setType(TypeColumn.LIVEROOM);
        if (columns.size() > 4)
            columns.add(5, liveColumn);
        else
            columns.add(liveColumn);

        Column huodongColumn = new Column();
        huodongColumn.setName("活动");
        huodongColumn.setType(TypeColumn.HUODONG);
        if (columns.size() > 5)
            columns.add(6, huodongColumn);
        else
            columns.add(huodongColumn);

        if (this.columns == null)
            this.columns = new ArrayList<>();

        // The field now refers to the list just built, which is a fresh list when the parameter
        // was null.
        this.columns = columns;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Lets ImmersionBar fit topLayout beneath the status bar.
        ImmersionBar.setTitleBar(this, topLayout);
    }

    private void setCustomTheme() {
        GrayUitls.setTabTextColors(tabLayout,mContext);
        // Under a custom theme, the top background is the theme's top picture, set later when
        // Glide delivers the bitmap; otherwise a GrayUitls color is set at once.
        if (AppThemeManager.getInstance().isCustomTheme()){
            String url=AppThemeManager.getInstance().getAppTheme().getTopPictureUrl();
            Glide.with(mContext)
                    .asBitmap()
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                            topLayout.setBackground(bitmapDrawable);
                        }
                    });
        }else {
            topLayout.setBackgroundColor(GrayUitls.getGrayBackgroundColor(mContext));
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_video;
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    class TabPagerAdapter extends FragmentPagerAdapter {
        private List<Column> tabColumns;

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public void setTabColumns(List<Column> columnList) {
            tabColumns = columnList;
        }


        @Override
        public Fragment getItem(int i) {
            // Branches are checked in order, so a column matching several type checks gets the
            // first one listed.
            Column column = tabColumns.get(i);
            JBaseFragment fragment = null;
            if (column.isLiveType()) {//电视
                fragment = new TvVideoFragment();
            } else if (column.isRadioType()) {//广播
                fragment = new AudioFragment();
            } else if (column.isLiveRoomType()) {//直播间
                fragment = new LiveFragment();
            } else if (column.isAudioType()) {   //栏目是音频
                return NewsRainbowPagingListFragment.newInstance(column.getId());
            } else if (column.isNewsPager()) {//报纸
                // Falls back to EmptyFragment when the web provider returns null for the newspaper
                // URL.
                return TJWebProviderImplWrap.getInstance().launchWebLinkFragment(Config.WEb_URL_NEWSPAGER)!=null?
                        TJWebProviderImplWrap.getInstance().launchWebLinkFragment(Config.WEb_URL_NEWSPAGER): new EmptyFragment();
            }else if (column.isLiveRoomType()){
                return new LiveFragment();
            } else if (column.isHuoDong()) {//活动模块
               return new HuodongHomeFragment();
            } else if (column.isExistSubcolumn()) {//有子栏目：子栏目网格
                return ChildTabFragment.newInstance(column.getId());
            }else{
                fragment = NewsRainbowPagingListFragment.newInstance(column.getId());
            }

            if (fragment != null) {
                fragmentList.put(i, fragment);
                return fragment;
            }

            return VideoListFragment.newInstance(0);
        }

        @Override
        public int getCount() {
            // Zero pages until a fetch callback first calls setTabColumns.
            if (tabColumns == null)
                return 0;
            return tabColumns.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabColumns.get(position).getName();
        }

        /**
         * Doing nothing here means fragments of pages scrolled away are not detached and remain in
         * the child fragment manager.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged re-instantiate every page. Because
            // destroyItem keeps fragments, instantiateItem finds the existing fragment for the
            // same tag and reuses it instead of calling getItem.
            return POSITION_NONE;
        }
    }
}
