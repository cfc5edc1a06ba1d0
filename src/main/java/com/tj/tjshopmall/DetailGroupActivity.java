/*
 * Shows the detail of one service item, whose id comes from the launching intent, as a header
 * (banner, title, prices, store, phone) above a sectioned list. The detail request fills
 * detailBean, sets up the header and appends an optional notice section to mData and tabColumns.
 * When that request ends, whatever the outcome, the review request appends a review header and one
 * row per review, then builds the tabs and hands mData to the adapter. Tabs and list scrolling
 * stay in step through two one-shot flags, so neither side reacts to a change made by the other.
 * Banner video playback follows the activity's start, stop and destroy.
 */
package com.tj.tjshopmall;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.route.tjshopmall.wrap.TJShopMallProviderImplWrap;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjshopmall.adapter.DetailBannerVideoAdapter;
import com.tj.tjshopmall.adapter.ServiceDetailListAdapter;
import com.tj.tjshopmall.bean.BannerVideoImageBean;
import com.tj.tjshopmall.bean.GroupDetailBean;
import com.tj.tjshopmall.bean.ServiceDetailEntity;
import com.tj.tjshopmall.bean.UserEcaluationBean;
import com.tj.tjshopmall.http.ShopMallApi;
import com.tj.tjshopmall.http.ShopMallParse;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;

public class DetailGroupActivity extends JBaseActivity {
    /**
     * GID
     * 携带的参数
     */
    public static final String GID = "group_id";
    public static final String service_detail_uri = "file:///android_asset/service_detail/service_detail.html";

    //导航
    private WrapToolbar wrapToolbar;

    private TextView tvReserve;

    private TabLayout mTabLayout;//tablayout
    private ServiceDetailListAdapter detailListAdapter;//适配器
    private LinearLayoutManager manager;


    private RecyclerView recyclerView;

    private BannerViewPager bannerViewPager;
    private RelativeLayout item_viewBanner;
    private TextView tv_title, tv_info, tv_price, tv_original_price, tv_organization, tv_address, tv_phone;

    private DialogShare dialogShare;

    /**
     * Section titles, appended in the order the sections are found (notice, then reviews). The tab
     * bar is built from this list once the review request ends, and an empty list hides it.
     */
    private List<String> tabColumns = new ArrayList<>();
    /**
     * Rows shown by the list, shared with the adapter. Section rows carry the index of the tab
     * they start as firstPosition, and review rows carry -1.
     */
    private List<ServiceDetailEntity> mData = new ArrayList<>();
    /**
     * Supplies the page number and size sent with the review request. loadData resets it to the
     * first page, so only that page of reviews is requested.
     */
    private Page page = new Page(20);
    //避免tablayout跟着数据改变而改变
    private boolean stopTabLayoutScroll = false;
    //避免滑动列表改变数据,引起上下两个滑动控件抽搐来回跳绳
    private boolean stopRecyclerViewScroll = false;


    String group_id;

    private GroupDetailBean detailBean;

    /**
     * Index of the tab last chosen by scrolling. It starts at 0, matching the tab selected when
     * the tabs are built, so scrolling inside the first section selects nothing.
     */
    private int lastPosition;
    /**
     * True until the list is first found unable to scroll further down; on that first occasion tab
     * 0 is chosen instead of the last tab.
     */
    private boolean isFirstView = true;


    @Override
    protected int getLayout() {
        return R.layout.activity_group_detail;
    }

    /**
     * Views and listeners are set up before loadData, so the tab listener is already registered
     * when the tabs are added from the asynchronous callback.
     */
    @Override
    protected void initEventAndData() {
        findview();
        clickview();
        loadData();
    }

    /**
     * 初始化控件
     */
    private void findview() {
        page.setFirstOnePage();
        group_id = getIntent().getStringExtra(GID);

        wrapToolbar = findViewById(R.id.wrapToolbar);

        tvReserve = findViewById(R.id.tv_reserve);

        mTabLayout = findViewById(R.id.column_tab_layout);
        recyclerView = findViewById(R.id.recyclerview);

        bannerViewPager = findViewById(R.id.banner_view);
        item_viewBanner = findViewById(R.id.item_view_banner);
        tv_title = findViewById(R.id.tv_title_m);
        tv_info = findViewById(R.id.tv_info);
        tv_price = findViewById(R.id.tv_price);
        tv_original_price = findViewById(R.id.tv_original_price);
        tv_organization = findViewById(R.id.tv_organization);
        tv_address = findViewById(R.id.tv_address);
        tv_phone = findViewById(R.id.tv_phone);

        wrapToolbar.setMainTitle("服务项目详情");

        manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        // The adapter gets mData while it is still empty; rows appended later appear on the
        // notifyDataSetChanged in the review callback.
        detailListAdapter = new ServiceDetailListAdapter(mData);
        recyclerView.setAdapter(detailListAdapter);
    }

    /**
     * The xUtils onFinished callback runs after success, error or cancel alike, so the review
     * request is always made, even when the detail failed and no view was filled.
     */
    private void loadData() {
        page.setFirstOnePage();
//        服务详情
        HashMap<String, Object> map = new HashMap<>();

        map.put("group_id", group_id);
        ShopMallApi.o2o_group_detail(map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // When this is null, setDataView changes nothing, and the list then shows only
                // reviews.
                detailBean = ShopMallParse.getGroupDetail(result);

                setDataView();

            }


            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {

//                添加用户评价
                loadDataComment();
            }


        });

    }

    /**
     * Fills the header from detailBean and appends the notice section. It adds to mData and
     * tabColumns but does not notify the adapter; the review callback does that once both sections
     * are known.
     */
    private void setDataView() {
        if (detailBean != null) {
            //设置轮播图
            List<BannerVideoImageBean> list = getBannerList();
            // With no pictures the banner is left unconfigured.
            if (list != null && list.size() > 0) {
                //轮播图比例16:9
                ViewUtils.setViewRate(item_viewBanner, 16, 9);

                // Auto play is off and the indicator hidden. Each page change pauses both video
                // managers, so a video on the page left behind stops playing.
                bannerViewPager.setAutoPlay(false)//是否开启自动轮播
                        .setInterval(5000)//自动轮播的时间间隔
                        .setScrollDuration(300)//页面切换的动画时长
                        .setIndicatorVisibility(View.GONE)//指示器是否可见
                        .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                        .setAdapter(new DetailBannerVideoAdapter(mContext))//设置适配器
                        .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                            @Override
                            public void onPageSelected(int position) {
                                super.onPageSelected(position);
                                //页面切换了，处理一下视频播放器的事件
                                GSYVideoADManager.onPause();
                                GSYVideoManager.onPause();
                            }
                        })
                        .create();
                bannerViewPager.refreshData(list);
            }
            // The extra text is appended with no separator, for example name "A" and extra "B"
            // give "AB". With an empty extra the name stands alone.
            String title = detailBean.getGroup_name();
            String strExta = detailBean.getGroup_extra();
            if (!TextUtils.isEmpty(strExta)) {
                title = title + detailBean.getGroup_extra();
            }

            tv_title.setText(title);
            tv_info.setText(detailBean.getGroup_intro());
            tv_price.setText("¥" + detailBean.getGroup_price());
            tv_original_price.setText("¥" + detailBean.getOriginal_price());//原价
            // The flags are set on the original price view's own paint, replacing them with
            // anti-alias plus strike-through.
            TextPaint mPaint = tv_original_price.getPaint();//价格中间的横线
            mPaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

            tv_organization.setText(detailBean.getStore_name());
            tv_address.setText(detailBean.getAddress());
            tv_phone.setText("预约电话：" + detailBean.getTelephone());


            // The notice section appears only when group_help has text, but its row content comes
            // from getJsonToAPP. Type 100 is the notice row, and firstPosition 0 ties it to tab 0.
            if (!TextUtils.isEmpty(detailBean.getGroup_help())) {
                tabColumns.add("服务须知");
                ServiceDetailEntity detailEntity = new ServiceDetailEntity(100);
                detailEntity.setFirstPostion(0);
                detailEntity.setJsonToAPP(detailBean.getJsonToAPP());
                mData.add(detailEntity);
            }


        }
    }


    /**
     * Builds one banner item per picture URL, in picture order. With a video URL, the first item
     * becomes a video item whose picture serves as its cover; the others keep the default type.
     * Example: three pictures plus a video give [video with picture 1, picture 2, picture 3]. With
     * no pictures the list is empty, and a video alone is not shown.
     */
    private List<BannerVideoImageBean> getBannerList() {
        List<BannerVideoImageBean> list = new ArrayList<>();
        if (detailBean.getGroup_pics() != null && detailBean.getGroup_pics().size() > 0) {
            String videoUrl = detailBean.getVideoPlayUrl();

            for (int i = 0; i < detailBean.getGroup_pics().size(); i++) {
                BannerVideoImageBean bannerItem = new BannerVideoImageBean();
                // 有视频时第一张图作为视频封面
                if (!TextUtils.isEmpty(videoUrl) && i == 0) {
                    bannerItem.setType(BannerVideoImageBean.VideoTypeView);
                    bannerItem.setVideoPlayUrl(videoUrl);
                }
                bannerItem.setPicsUrl(detailBean.getGroup_pics().get(i));
                list.add(bannerItem);
            }


        }
        return list;
    }

    /**
     * Requests one page of reviews and appends the review section. Its onFinished builds the tabs
     * and pushes mData to the adapter, so it has to run after setDataView has appended the notice
     * section.
     */
    private void loadDataComment() {

        HashMap<String, Object> map = new HashMap<>();

        map.put("group_id", group_id);
        map.put("page", page.getPageNo());
        map.put("perpage", page.getPageSize());

        ShopMallApi.o2o_getcomment_lists(map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<UserEcaluationBean> list = ShopMallParse.getShopCommentList(result);

                // A null or empty review list adds no tab and no rows.
                if (list != null && list.size() > 0) {
                    tabColumns.add("用户评价");
                    // Type 300 is the section header, with a more button for this group. It
                    // carries firstPosition 1, which onScrolled uses only while tabColumns has
                    // more than one entry.
                    ServiceDetailEntity detailEntity = new ServiceDetailEntity(300);
                    detailEntity.setTitle("用户评价");
                    detailEntity.setFirstPostion(1);
                    detailEntity.setHasMoreBtn(true);
                    detailEntity.setGroup_id(group_id);
                    detailEntity.setTypeSection("evaluate");
                    mData.add(detailEntity);

                    for (int i = 0; i < list.size(); i++) {
                        // Type 200 rows each hold one review. firstPosition -1 means that when
                        // such a row is at the top, the selected tab stays as it is.
                        ServiceDetailEntity entity = new ServiceDetailEntity(200);
                        entity.setFirstPostion(-1);
                        entity.setUserEcaluationBean(list.get(i));
                        mData.add(entity);
                    }


                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after any outcome, so the tabs and list are built even when the reviews
                // failed; with no sections the tab bar is hidden.
                mTabLayout.setVisibility(tabColumns.isEmpty() ? View.GONE : View.VISIBLE);
                if (!tabColumns.isEmpty()) {
                    for (int i = 0; i < tabColumns.size(); i++) {
                        if (i == 0) {
                            // Adding the first tab as selected fires onTabSelected, which scrolls
                            // the list to row 0 and sets stopRecyclerViewScroll.
                            mTabLayout.addTab(mTabLayout.newTab().setText(tabColumns.get(i)), true);
                        } else {
                            mTabLayout.addTab(mTabLayout.newTab().setText(tabColumns.get(i)));
                        }
                    }
                }
                if (detailListAdapter != null) {
                    // The adapter gets back the same mData it already holds, and a full refresh
                    // then shows every row appended by both requests.
                    detailListAdapter.setList(mData);
                    detailListAdapter.notifyDataSetChanged();
                }


            }
        });
    }

    /**
     * 绑定事件
     */
    private void clickview() {
        wrapToolbar.setRightImageResource(R.mipmap.tjbase_ic_share);
        wrapToolbar.setRightIconVisibility(true);
        wrapToolbar.setRightImgClickListenter(new WrapToolbar.rightImgClickListenter() {
            @Override
            public void rightImageclick() {
                showShareDialog();
            }
        });
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        //添加日程
        tvReserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the detail has loaded do nothing.
                if (detailBean != null) {

                    TJShopMallProviderImplWrap.getInstance().launchAddReserveActivity(
                            mContext, group_id,
                            detailBean.getGroup_name(),
                            detailBean.getStart_time_format(),
                            detailBean.getEnd_time_format()
                    );

                }

            }
        });

        // A tab tap scrolls the list using the tab's index as the row position. This lines up with
        // the section rows while the notice row is row 0 and the review header is row 1.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // onScrolled sets this flag before it selects a tab; the flag is cleared here and
                // the list is not moved, so a scroll-driven selection does not start a second
                // scroll.
                if (stopTabLayoutScroll) {
                    stopTabLayoutScroll = false;
                    return;
                }
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(tab.getPosition(), 0);
                //记录是tablayout的影响
                stopRecyclerViewScroll = true;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                //同tablayout 一样,记录是recyclerView的影响
                if (stopRecyclerViewScroll || tabColumns.isEmpty()) {
                    // The first scroll event after a tab tap, or any scroll while there are no
                    // tabs, is ignored and the flag cleared. Without this, the tap-driven scroll
                    // would reselect tabs as it passes rows.
                    stopRecyclerViewScroll = false;
                    return;
                }

                // The row at the top decides the tab: section rows give their tab index, and
                // review rows give -1, which leaves the tab unchanged.
                int firstPosition = ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
                int pos = -1;

                // An out-of-range position leaves pos at -1.
                if (mData != null && mData.size() > 0 && firstPosition >= 0 && mData.size() > firstPosition) {
                    pos = mData.get(firstPosition).getFirstPostion();
                }


                if (pos != -1) {
                    int tabPos;
                    // 滑到底部时选中最后一个tab
                    if (!rv.canScrollVertically(1)) {
                        // At the end of the list, the last tab is chosen even if its header is not
                        // at the top; for example, with two tabs, tabPos becomes 1. The first time
                        // this happens, tab 0 is chosen instead and isFirstView is cleared.
                        tabPos = !isFirstView ? tabColumns.size() - 1 : 0;
                        isFirstView = false;
                    } else {
                        tabPos = pos;
                    }
                    // Comparing with lastPosition stops the same tab from being reselected on
                    // every scroll event. stopTabLayoutScroll is set before select() so that
                    // onTabSelected does not scroll the list back.
                    if (tabColumns.size() > pos && lastPosition != tabPos) {
                        stopTabLayoutScroll = true;
                        lastPosition = tabPos;
                        mTabLayout.getTabAt(tabPos).select();
                    }
                    LogUtil.d("===其他==" + firstPosition + "" + "====lastPosition====" + lastPosition + "===pos==" + tabPos);
                }

            }
        });


    }

    /**
     * Resumes both video managers, which onStop pauses.
     */
    @Override
    protected void onStart() {
        super.onStart();
        GSYVideoADManager.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //页面退出，暂停视频播放
        GSYVideoADManager.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //单个页面的退出直接释放所有视频
        GSYVideoManager.releaseAllVideos();
        GSYVideoADManager.releaseAllVideos();
    }


    /**
     * Does nothing until the detail has loaded. The dialog is built once, with QQ, WeChat and
     * WeChat Moments targets, and reused; each call passes the current name, intro, first picture
     * (or an empty string) and share URL.
     */
    private void showShareDialog() {
        if (detailBean == null) {
            return;
        }
        if (dialogShare == null) {
            List<ShareEnum> shareStyleBeans = new ArrayList<>();
            shareStyleBeans.add(ShareEnum.QQ);
            shareStyleBeans.add(ShareEnum.WECHAT);
            shareStyleBeans.add(ShareEnum.WECHAT_CIRCLE);

            dialogShare = new DialogShare(this, shareStyleBeans, new ShareUtilCallBack() {
                @Override
                public void shareSuccess() {
                    ToastTools.showToast(mContext, "分享成功");

                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(mContext, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(mContext, "分享取消");
                }
            });
        }
        dialogShare.showDialog(detailBean.getGroup_name(), detailBean.getGroup_intro(), detailBean.getGroup_pics() == null || detailBean.getGroup_pics().isEmpty() ? "" : detailBean.getGroup_pics().get(0), detailBean.getShare_url());

    }
}
