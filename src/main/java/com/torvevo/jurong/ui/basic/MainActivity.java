/*
 * Hosts the app's main screen: a ViewPager driven by a TabLayout whose tab labels and icons come
 * either from a custom app theme or from built-in strings and mipmap icons. initEventAndData looks
 * up the views, then onCreate starts the in-app update and push setup, builds the fragments and
 * the mTabList entries, wires adapter, tabs and listeners, and paints the default tab as checked.
 * mTabList, the two default icon lists and mFragmentList are indexed by the same tab position, and
 * TabViewHolder reads them whenever a tab is repainted checked or unchecked. It also forwards
 * activity results to the mine page, drives video and analytics lifecycle calls, and exits on a
 * double back press.
 */
package com.torvevo.jurong.ui.basic;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torvevo.jurong.R;
import com.torvevo.jurong.apiupdate.AppUpdateManager;
import com.torvevo.jurong.ui.adapter.TabPagerAdapter;
import com.torvevo.jurong.ui.composite.CompositeFragment;
import com.torvevo.jurong.ui.find.AppFindServiceListFragment;
import com.torvevo.jurong.ui.jingbo.LiveChannelFragment;
import com.torvevo.jurong.ui.splash.ChangeIconMessageEvent;
import com.torvevo.jurong.ui.video.fragment.VideoFragment;
import com.torvevo.jurong.utils.ComptPackageManagerUtil;
import com.torvevo.jurong.view.MyViewPager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JPushMessageEvent;
import com.tj.tjbase.bean.ShopMallEvent;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.MainTabBean;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.route.tjshopmall.wrap.TJShopMallProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjshopmall.utils.ShowMallUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 *
 * 项目主页
 */
public class MainActivity extends JBaseActivity {
    /**
     * Position of the tab painted as checked when the tabs are first built.
     */
    private static final int DEFULT_TAB = 0;

    /**
     * Container for the bottom bar, toggled by the public show and hide methods.
     */
    private ViewGroup bottomLayout;

    private MyViewPager viewPager;
    /**
     * One entry per tab in display order; the adapter, the tab views and TabViewHolder all index
     * it by tab position.
     */
    private ArrayList<MainTabBean> mTabList = new ArrayList<>();
    /**
     * Fallback selected and unselected icons by tab position, used when a MainTabBean carries a
     * zero icon id.
     */
    private ArrayList<Integer> mSelectDefultIconList = new ArrayList<>();
    private ArrayList<Integer> mUSelectDefultIconList = new ArrayList<>();
    /**
     * The page fragments in tab order; custom theme entries pick their fragment from here by
     * index.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private TabLayout tabLayout;
    /**
     * Kept as a field so onActivityResult can forward results to it.
     */
    private Fragment mineFragment;
    private CompositeFragment compositeFragment;
    /**
     * Position painted as checked last time, so the next selection can repaint it unchecked;
     * starts equal to DEFULT_TAB.
     */
    private int lastSelectedTabPosition = 0;
    private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The old tab is repainted unchecked before the page switch, so it loses its checked
            // styling before the new tab gains it.
            TabLayout.Tab position = tabLayout.getTabAt(lastSelectedTabPosition);
            setCheckedState(position, false);
            // Passing false switches pages without the scroll animation.
            viewPager.setCurrentItem(tab.getPosition(), false);
            setCheckedState(tab, true);
            lastSelectedTabPosition = tabLayout.getSelectedTabPosition();
            // The last position is the mine tab: with five tabs, selecting position 4 gives 4 + 1
            // == 5, which posts a refresh of the user photo.
            if (lastSelectedTabPosition + 1 == tabLayout.getTabCount()) {
                LiveEventBus.get(UserMessageEvent.REFRESH_USER_INFO_PHOTO).post("刷新我的头像");
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }

    };
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always only warn.
     */
    private long exitTime = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    @Override
    protected void initEventAndData() {
        // onCreate uses viewPager and tabLayout, so the views must be found before it runs.
        viewPager = findViewById(R.id.main_view_pager);
        bottomLayout = findViewById(R.id.main_bottom_layout);
        tabLayout = findViewById(R.id.main_tab_layout);
        onCreate();
        initEvent();
    }

    private void onCreate() {

        // Starts the in-app update check and push setup before the tabs are built.
        init();
        //这里先将默认图标放在数据项中。
        mSelectDefultIconList.add(R.mipmap.tabbar_icon_news_press);
        mSelectDefultIconList.add(R.mipmap.tabbar_icon_tv_press);
        mSelectDefultIconList.add(R.mipmap.tabbar_icon_politics_press);
        mSelectDefultIconList.add(R.mipmap.tabbar_icon_shop_press);
        mSelectDefultIconList.add(R.mipmap.tabbar_icon_mine_press);

        mUSelectDefultIconList.add(R.mipmap.tabbar_icon_news);
        mUSelectDefultIconList.add(R.mipmap.tabbar_icon_tv);
        mUSelectDefultIconList.add(R.mipmap.tabbar_icon_politics);
        mUSelectDefultIconList.add(R.mipmap.tabbar_icon_shop);
        mUSelectDefultIconList.add(R.mipmap.tabbar_icon_mine);
        //创建默认的tab
        compositeFragment = new CompositeFragment();
        Fragment videoFragment = new VideoFragment();
        new LiveChannelFragment();
        AppFindServiceListFragment appFindServiceListFragment = new AppFindServiceListFragment();
        // Shop and mine pages come from route provider wrappers rather than direct construction.
        Fragment shopMallFragment = TJShopMallProviderImplWrap.getInstance().launchShopMallFragment();
        mineFragment = TJUserProviderImplWrap.getInstance().launchFragmentUserMineSim();

        mFragmentList.add(compositeFragment);
        mFragmentList.add(videoFragment);
        mFragmentList.add(appFindServiceListFragment);
        mFragmentList.add(shopMallFragment);
        mFragmentList.add(mineFragment);

        // 首页这里更换皮肤执行这里接口
        if (AppThemeManager.getInstance().isCustomTheme()) {

            // Theme entries reuse fragments and fallback icons by index, so the theme must list no
            // more than five entries; only the text, the two icon URLs and the text colour are
            // taken from each.
            List<MainTabBean> mainTabBeans = AppThemeManager.getInstance().getAppTheme().getAppTabsArr();
            // A custom theme with a null or empty tab list falls back to the built-in tabs.
            if (mainTabBeans == null || mainTabBeans.isEmpty()) {
                addDefaultTab(videoFragment, appFindServiceListFragment, shopMallFragment);
            } else {
                for (int i = 0; i < mainTabBeans.size(); i++) {
                    MainTabBean mainTabBean = mainTabBeans.get(i);
                    String name = mainTabBean.getText();
                    String unSelectedIconName = mainTabBean.getUncheckPicUrl();
                    String selectedIconName = mainTabBean.getCheckedPicUrl();
                    Fragment fragment = mFragmentList.get(i);
                    Integer selectDefaultIcon = mSelectDefultIconList.get(i);
                    Integer uSelectDefaultIcon = mUSelectDefultIconList.get(i);
                    // The fallback mipmap ids go in as the bean's icons, so later repaints use
                    // them as placeholders while the theme URLs load.
                    MainTabBean tabBean = new MainTabBean(name,
                            fragment,
                            selectDefaultIcon,
                            uSelectDefaultIcon,
                            selectedIconName,
                            unSelectedIconName
                    );

                    tabBean.setTextColour(mainTabBean.getTextColour());
                    mTabList.add(tabBean);
                }
            }
        } else {
            addDefaultTab(videoFragment, appFindServiceListFragment, shopMallFragment);
        }

        viewPager.setCanScroll(false);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(),
                mTabList);

        viewPager.setAdapter(adapter);
        // Retaining as many pages as there are tabs keeps every tab's fragment alive across tab
        // switches.
        viewPager.setOffscreenPageLimit(mTabList.size());

        // setupWithViewPager recreates the tabs from the adapter, so custom views must be set
        // after this call, as the loop below does.
        tabLayout.setupWithViewPager(viewPager);
        // This listener keeps the checked styling and lastSelectedTabPosition in step with the
        // selected tab.
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);

        // Page changes adjust the status bar font colour and may trigger the shop location prompt.
        viewPager.addOnPageChangeListener(new OnPageLisener());
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(getTabView(i));
            }
            // Only the default tab is painted checked; the rest keep the unchecked look built by
            // getTabView.
            if (i == DEFULT_TAB) {
                setCheckedState(tabAt, true);
            }
        }
    }

    /**
     * Builds the five built-in tabs from resource strings and mipmap icons, with empty URL strings
     * so no remote image is given; compositeFragment and mineFragment are read from fields and
     * must be set before this runs.
     */
    private void addDefaultTab(Fragment videoFragment, AppFindServiceListFragment appFindServiceListFragment, Fragment shopMallFragment2) {
        Resources resources = mContext.getResources();
        mTabList.add(new MainTabBean(resources.getString(R.string.main_one_mune),
                compositeFragment,
                R.mipmap.tabbar_icon_news_press,
                R.mipmap.tabbar_icon_news,
                "",
                ""
        ));
        mTabList.add(new MainTabBean(resources.getString(R.string.main_two_mune),
                videoFragment,
                R.mipmap.tabbar_icon_tv_press,
                R.mipmap.tabbar_icon_tv,
                "",
                ""

        ));
        mTabList.add(new MainTabBean(resources.getString(R.string.main_four_mune),
                appFindServiceListFragment,
                R.mipmap.tabbar_icon_politics_press,
                R.mipmap.tabbar_icon_politics,
                "",
                ""
        ));
        // The shop tab takes main_six_mune, the same string onPageSelected compares against to
        // detect the shop page.
        mTabList.add(new MainTabBean(resources.getString(R.string.main_six_mune),
                shopMallFragment2,
                R.mipmap.tabbar_icon_shop_press,
                R.mipmap.tabbar_icon_shop,
                "",
                ""
        ));
        mTabList.add(new MainTabBean(resources.getString(R.string.main_five_mune),
                mineFragment,
                R.mipmap.tabbar_icon_mine_press,
                R.mipmap.tabbar_icon_mine,
                "",
                ""
        ));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the mine page; the null check guards against the provider
        // having returned none.
        if (mineFragment != null) {
            mineFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        /**
         * 友盟统计生命周期，纯粹统计时长，如果需要页面统计，请添加baseactivity监听
         */
        MobclickAgent.onResume(this);
        // Paired with GSYVideoManager.onPause in onPause, so shared video playback follows this
        // screen's visibility.
        GSYVideoManager.onResume(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
        /**
         * 友盟统计生命周期，纯粹统计时长，如果需要页面统计，请添加baseactivity监听
         */
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases all players when the main screen is destroyed.
        GSYVideoManager.releaseAllVideos();
    }


    private void init() {
        //App内升级
        AppUpdateManager.getInstance().updateApp(this, false);
        initJPUSHAPP();

    }


    public void showBottomLayout() {
        bottomLayout.setVisibility(View.VISIBLE);
    }

    public void hideBottomLayout() {
        bottomLayout.setVisibility(View.GONE);
    }

    /**
     * Binds a fresh TabViewHolder to the tab's custom view on every call, so the tab must already
     * have the view set by getTabView.
     */
    private void setCheckedState(TabLayout.Tab tab, boolean isChecked) {
        View customView = tab.getCustomView();

        TabViewHolder tabViewHolder = new TabViewHolder();
        x.view().inject(tabViewHolder, customView);

        // tab.getPosition() indexes mTabList and the default icon lists inside setChecked.
        tabViewHolder.setChecked(isChecked, tab.getPosition());
    }

    /**
     * Listens to page changes to set the status bar font and handle entry to the shop page.
     */
    private class OnPageLisener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            //设置状态栏文字颜色
            if (null != mTabList && mTabList.size() > 0) {
                // The shop page is detected by comparing the tab name with the main_six_mune
                // string; a match switches the status bar to dark font.
                if (mTabList != null && mTabList.get(position).getName().equals(mContext.getResources().getString(R.string.main_six_mune))) {
                    ImmersionBar.with(MainActivity.this)
                            .statusBarDarkFont(true)
                            .init();
                    // Resets the location prompt counter before it is checked; showRxPermissions
                    // increments it after each permission answer.
                    ShowMallUtils.clearCheckLocationCount();
                    if (ShowMallUtils.getCheckLocationCount() == 0) {
                        showRxPermissions();
                    }
                } else {
                    ImmersionBar.with(MainActivity.this)
                            .statusBarDarkFont(false)
                            .init();
                }
            }
            //点击商城先去获取下定位权限，定位后刷新


        }
    }

    /**
     * Fields are filled by xUtils view injection from a tab view; being an inner class lets it
     * read mTabList and the default icon lists.
     */
    public class TabViewHolder {
        @ViewInject(R.id.main_tab_icon)
        public JImageView tabIcon;

        @ViewInject(R.id.main_tab_title)
        public TextView tabTitle;

        public void setChecked(boolean checked, int position) {
            MainTabBean mainTabBean = mTabList.get(position);

            // Checked text colour priority: a non-empty theme colour string, else title_color
            // under the gray theme, else color_theme.
            if (checked) {
                int tabTextColor;
                if (AppThemeManager.getInstance().isGrayTheme()) {
                    tabTextColor = MainActivity.this.getResources().getColor(R.color.title_color);
                } else {
                    tabTextColor = MainActivity.this.getResources().getColor(R.color.color_theme);
                }

                String textColour = mainTabBean.getTextColour();
                if (textColour != null && !TextUtils.isEmpty(textColour)) {
                    // Color.parseColor throws IllegalArgumentException if the theme string is not
                    // a valid colour such as #RRGGBB.
                    tabTextColor = Color.parseColor(textColour);
                }
                tabTitle.setTextColor(tabTextColor);

                String checkedPicUrl = mainTabBean.getCheckedPicUrl();
                int selectIcon = mainTabBean.getSelectIcon();
                // Loads the checked icon URL; the placeholder is the bean's icon id, or the
                // default for this position when that id is 0.
                Glide.with(tabIcon.getContext())
                        .load(checkedPicUrl)
                        .placeholder(selectIcon == 0 ? mSelectDefultIconList.get(position) : selectIcon)
                        .into(tabIcon);

            } else {

                // Unchecked styling uses the normal text colour regardless of any theme colour.
                tabTitle.setTextColor(MainActivity.this.getResources()
                        .getColor(R.color.main_tab_text_color_normal));

                String uncheckPicUrl = mainTabBean.getUncheckPicUrl();
                int selectIcon = mainTabBean.getUnSelectIcon();
                Glide.with(tabIcon.getContext())
                        .load(uncheckPicUrl)
                        .placeholder(selectIcon == 0 ? mUSelectDefultIconList.get(position) : selectIcon)
                        .into(tabIcon);

            }
        }
    }

    /**
     * Inflates one tab's custom view in its unchecked look, with the title and icon chosen the
     * same way as setChecked's unchecked branch.
     */
    public View getTabView(int position) {
        View view = getLayoutInflater().inflate(R.layout.main_tab_item, null);

        TabViewHolder tabViewHolder = new TabViewHolder();
        x.view().inject(tabViewHolder, view);

        MainTabBean mainTabBean = mTabList.get(position);
        int selectIcon = mainTabBean.getUnSelectIcon();
        String uncheckPicUrl = mainTabBean.getUncheckPicUrl();
        tabViewHolder.tabTitle.setText(mainTabBean.getName());
        Glide.with(tabViewHolder.tabIcon.getContext())
                .load(uncheckPicUrl)
                .placeholder(selectIcon == 0 ? mUSelectDefultIconList.get(position) : selectIcon)
                .into(tabViewHolder.tabIcon);

        return view;
    }

    /**
     * 两秒内连按两次返回键退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two presses within 2000 ms exit: a first press at time t sets exitTime to t; a second at
        // t + 1500 gives 1500, not above 2000, so the icon routine runs and the activity finishes,
        // while a second at t + 2500 just warns again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showToast("再按一次退出");
                exitTime = System.currentTimeMillis();
            } else {
                chengeIcon();
                finish();
            }
            // Back presses are consumed either way, so the default back handling never runs for
            // them.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Initialises push, then observes open-state events while this activity's lifecycle is active.
     */
    private void initJPUSHAPP() {
        initJPush();
        LiveEventBus.get(JPushMessageEvent.REFRESH_JPUSH_OPEN_STATE,
                JPushMessageEvent.class)
                .observe(this, new Observer<JPushMessageEvent>() {

                    @Override
                    public void onChanged(JPushMessageEvent event) {
                        // Resumes or stops push on the application context to match the event,
                        // then stores the choice with ConfigKeep.
                        if (event.isOpenState()) {
                            ToastUtils.showToast("打开消息推送");
                            JPushInterface.resumePush(mContext.getApplicationContext());
                        } else {
                            ToastUtils.showToast("关闭消息推送");
                            JPushInterface.stopPush(mContext.getApplicationContext());
                        }
                        ConfigKeep.setAllowPush(event.isOpenState());
                    }
                });
    }

    /**
     * Debug mode is turned off before init; Utils.startJPush then continues setup with this
     * activity's fragment manager.
     */
    private void initJPush() {
        //关闭极光推送的调试模式
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        Utils.startJPush(mContext, getSupportFragmentManager());
    }

    /**
     * Icon switch requests posted on REFRESH_ICON_STATE run the same routine as the exit path.
     */
    private void initEvent() {
        LiveEventBus.get(ChangeIconMessageEvent.REFRESH_ICON_STATE,
                String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        chengeIcon();
                        LogUtil.e("====onChanged====" + s);
                    }
                });
    }

    /**
     * Requests both location permissions; on grant it posts an event telling the shop page to
     * refresh, and after every answer it increments the prompt counter.
     */
    private void showRxPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                ).subscribe(granted -> {
            if (granted) {
                LiveEventBus.get(ShopMallEvent.REFRESH_SHOW_STATE).post("进入商城页面");
            }
            //重新打开提示的次数
            ShowMallUtils.addCheckLocation();
        });

    }

    /**
     * Passes the fixed argument "0" to the component utility; called on exit and on icon events.
     */
    private void chengeIcon() {
        ComptPackageManagerUtil.enableComponentNameUtil(getPackageManager(), mContext, "0");
    }
}
