/*
 * Shows a followed-media feed in one refreshable list, backed by a binder adapter. The list holds
 * a header item with either recommended or subscribed media channels, followed by paged news
 * items. Each full load first requests the channel list and stores its type and list in the shared
 * header bean. It then fetches news and rebuilds the adapter data as the header plus the
 * accumulated news. Pull-to-refresh, retry, login-state events and follow-change events all
 * restart that full load, while load-more fetches only the next news page. A GSYVideoHelper shared
 * with the news binder plays inline video and moves it into a small floating window when the
 * playing row scrolls out of view.
 */
package com.tj.tjmediasub.fragment;

import android.graphics.Point;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder191;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjmediasub.R;
import com.tj.tjjrr.bean.MediaFollowNewsListBinder;
import com.tj.tjjrr.bean.MediaFollowTopBinder;
import com.tj.tjjrr.bean.MediaNewestListBean;
import com.tj.tjjrr.bean.MediaROrSubFreChannelBean;
import com.tj.tjjrr.bean.MediaTopFollowBean;
import com.tj.tjjrr.http.MediaSubApi;
import com.tj.tjjrr.http.MediaSubJsonParser;
import com.tj.tjjrr.listeners.OnClickMediaDetailListener;
import com.tj.tjjrr.listeners.OnClickMediaMoreLoginListener;
import com.tj.tjjrr.listeners.OnClickMediaNewsDetailListener;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * The fragment is the click listener for both item binders, so header taps (login, more, media
 * detail) and news taps all arrive at the overrides below.
 */
public class MediaFollowListFragment extends JBaseFragment implements OnClickMediaDetailListener, OnClickMediaMoreLoginListener, OnClickMediaNewsDetailListener {
    private SmartRefreshView mRefreshLayout;
    private BaseBinderAdapter mAdapter;
    private MediaFollowNewsListBinder mediaFollowNewsListBinder;
    private List<Object> mData;
    /**
     * Shared paging cursor: every full load resets it to the first page, and load-more advances
     * it.
     */
    private Page page = new Page();
    /**
     * Holds the channel list from the last non-empty channel response; it also gates whether
     * fetched news is kept.
     */
    private List<MediaROrSubFreChannelBean.ListBean> mySubList = new ArrayList<>();
    /**
     * A single header bean reused across reloads; its title, login and more flags, and channel
     * list are overwritten in place.
     */
    private MediaTopFollowBean mediaTopFollowBean = new MediaTopFollowBean();
    /**
     * News accumulated across pages; cleared at the start of each full load.
     */
    private List<MediaNewestListBean> mediaFollowNewsListBeans = new ArrayList<>();
    /**
     * Channel type returned by the server: 2 titles the header as my follows and routes its more
     * tap to my subscriptions; any other value is treated as a recommendation.
     */
    private int mRecommendOrSubscribe=1;//1:为你推荐 2:我的订阅

    public static MediaFollowListFragment newInstance() {
        return new MediaFollowListFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.tjmedia_fragment_mysub_list;
    }

    @Override
    protected void initEventAndData() {
        initview();
        initEnvent();
        // The loading view shown here is hidden by the news request's callbacks.
        mRefreshLayout.showLoading();
        getMySubscribeSelfMedia();
        eventBus();
    }

    private void initview() {
        mRefreshLayout = findViewById(R.id.srv_refresh);
        mAdapter = new BaseBinderAdapter();
        mediaFollowNewsListBinder = new MediaFollowNewsListBinder(this, this);
        mAdapter.addItemBinder(MediaTopFollowBean.class, new MediaFollowTopBinder(this,this))//用户关注的头部
                .addItemBinder(MediaNewestListBean.class, mediaFollowNewsListBinder);//用户关注的新闻列表
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshLayout.setAdapter(mAdapter);
        ((SimpleItemAnimator)mRefreshLayout.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void initEnvent() {
        // initListSmallVideo uses the RecyclerView and the news binder, so it must run after
        // initview has created them.
        initListSmallVideo();
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                getMySubscribeSelfMedia();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more advances the page and fetches only news; the header's channel list is
                // not requested again.
                page.nextPage();
                listContentList();
            }
        });
        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {

            @Override public void onRetry() {
                // Retry shows the loading view again and restarts the full load from the first
                // page.
                mRefreshLayout.showLoading();
                page.setFirstPage();
                getMySubscribeSelfMedia();
            }
        });
    }

    /**
     * Rebuilds the adapter list from scratch, with the header bean at position 0 followed by every
     * accumulated news item; it runs after each news request finishes, whatever the outcome.
     */
    private void loadDataView() {
        mData = new ArrayList<>();
        initGridData();
        initListData();
        mAdapter.setList(mData);
        mAdapter.notifyDataSetChanged();
    }

    private void initGridData() {
        mediaTopFollowBean.setTitle(mRecommendOrSubscribe==2 ? "我的关注" : "为您推荐");
        boolean isLogin = User.isAlreadyLogined();
        // Exactly one of the login prompt and the more entry is shown, depending on the login
        // state at rebuild time.
        mediaTopFollowBean.setShowFollowLogin(!isLogin);
        mediaTopFollowBean.setShowFollowMore(isLogin);
        mData.add(mediaTopFollowBean);
    }

    private void initListData() {
        mData.addAll(mediaFollowNewsListBeans);
    }

    /**
     * 查询登录用户的订阅自媒体信息
     */
    public void getMySubscribeSelfMedia() {
        if(mediaFollowNewsListBeans != null){
            // Clearing before the request means a reload whose news request fails shows only the
            // header.
            mediaFollowNewsListBeans.clear();
        }
        // The news request chained from this one therefore always starts from the first page.
        page.setFirstPage();
        MediaSubApi.listRecommendOrSubscribeFreChannel(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                MediaROrSubFreChannelBean mediaROrSubFreChannelBean = MediaSubJsonParser.listRecommendOrSubscribeFreChannel(result);
                if (mediaROrSubFreChannelBean != null) {
                    // The type is stored even when the list is empty; an empty list leaves the
                    // previous mySubList and header channels unchanged.
                    mRecommendOrSubscribe = mediaROrSubFreChannelBean.getType();
                    if (!mediaROrSubFreChannelBean.getList().isEmpty()) {
                        mySubList = mediaROrSubFreChannelBean.getList();
                        mediaTopFollowBean.setMySubList(mySubList);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancel, so news is fetched even when the
                // channel request fails.
                listContentList();
            }
        });
    }

    /**
     * 查询用户订阅的数据和新闻资讯
     */
    private void listContentList() {
        MediaSubApi.listNewGroupBySmfcId(page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<MediaNewestListBean> mContentBeanList = MediaSubJsonParser.getListMediaNewest(result);
                if (page.isFirstPage()) {
                    // On the first page, news is kept only if the parser returned a list and
                    // mySubList is non-empty; otherwise the no-data view is shown and the
                    // accumulated list stays empty.
                    if (mContentBeanList != null && (mContentBeanList.size() != 0 || mySubList!= null) && mySubList.size()!=0) {
                        mediaFollowNewsListBeans.clear();
                        mediaFollowNewsListBeans.addAll(mContentBeanList);
                        mRefreshLayout.hideLoading();
                    } else {
                        mRefreshLayout.showNoData();
                    }
                } else {
                    // Later pages append only when both the new page and mySubList are non-empty;
                    // otherwise the footer reports that there is no more data.
                    if (mContentBeanList != null && mContentBeanList.size() != 0 && mySubList != null && mySubList.size() != 0) {
                        mediaFollowNewsListBeans.addAll(mContentBeanList);
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    mRefreshLayout.hideLoading();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mRefreshLayout.showDataFailed();
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }

            @Override
            public void onFinished() {
                mRefreshLayout.finishRefreshAndLoadMore();
                // The adapter is rebuilt here rather than in onSuccess, so the header is redrawn
                // after every outcome, including errors.
                loadDataView();
            }
        });
    }

    /**
     * 免费号源更多点击事件回调
     */
    @Override
    public void onItemClickMediaMore() {
        TJMediaSubProviderImplWrap.getInstance().launchMediaMoreSubActivity(mContext);
    }

    /**
     * 未登录点击事件回调
     */
    @Override
    public void onItemClickLogin() {
        TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
    }

    /**
     * 我的订阅点击事件回调
     */
    @Override
    public void onItemClickMediaMySubMore() {
        // Type 2 opens the subscriptions page; any other type opens the same channel list as
        // onItemClickMediaMore.
        if(mRecommendOrSubscribe == 2){
            TJMediaSubProviderImplWrap.getInstance().launchMySubscribeActivity(mContext);
        }else{
            TJMediaSubProviderImplWrap.getInstance().launchMediaMoreSubActivity(mContext);
        }
    }

    /**
     * 头部的自媒体订阅图片点击事件回调
     */
    @Override
    public void onItemClickMediaDetail(int mediaId) {

        TJMediaSubProviderImplWrap.getInstance().launchMediaDetailActivity(mContext, mediaId);
    }

    /**
     * 点击二条新闻资讯的图片回调，跳转新闻详情自己处理
     */
    @Override
    public void onItemClickMediaNewsDetail(MediaNewestListBean bean) {
    }

    private void eventBus() {
        // Both observers use this fragment as lifecycle owner, so their registrations follow its
        // lifecycle.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this, new Observer<UserMessageEvent>() {

            @Override
            public void onChanged(UserMessageEvent userMessageEvent) {
                if (userMessageEvent == null) {
                    return;
                }
                // Both login and logout reload the feed, because the header's title, login prompt
                // and channel list depend on the user.
                if (userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC || userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN) {
                    getMySubscribeSelfMedia();
                }
            }

        });

        // The string payload is ignored; any follow change triggers a full reload.
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_FOLLOW, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String text) {
                getMySubscribeSelfMedia();
            }
        });
    }

    /**
     * Created in initListSmallVideo and shared with the news binder, so its play position refers
     * to rows of this list.
     */
    GSYVideoHelper smallVideoHelper;
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    /**
     * Visible range recorded by the scroll listener; onQuitSmallWidget reads it to decide whether
     * the playing row is on screen.
     */
    int firstVisibleItem, lastVisibleItem;
    @Override
    public void onPause() {
        super.onPause();
        // Leaving the page first returns a floating window to normal, then releases this player
        // and all GSY players; the notify redraws rows after the players are released.
        if (smallVideoHelper != null) {
            if (smallVideoHelper.isSmall())
                smallVideoHelper.smallVideoToNormal();
            smallVideoHelper.releaseVideoPlayer();
        }
        GSYVideoManager.releaseAllVideos();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initListSmallVideo() {
        BaseVideoPlayer detailPlayer = new BaseVideoPlayer(getActivity());
        smallVideoHelper = new GSYVideoHelper(getActivity(), detailPlayer);
        //配置
        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        gsySmallVideoHelperBuilder
                .setHideActionBar(true)
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedShowWifiTip(true)
                .setLockLand(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                    }

                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        super.onQuitSmallWidget(url, objects);
                        // A negative play position means nothing is playing.
                        if (smallVideoHelper.getPlayPosition() >= 0) {
                            //大于等于0说明有播放,//当前播放的位置
                            int position = smallVideoHelper.getPlayPosition();
                            // Only videos started from rows tagged RainbowViewHolder191.TAG are
                            // handled here.
                            if (smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
                                //对应的播放列表TAG
                                if (position < firstVisibleItem || position > lastVisibleItem) {
                                    // When the small window is closed while its row is off screen,
                                    // the player is released and the list redrawn.
                                    smallVideoHelper.releaseVideoPlayer();
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);
        //主列表滑动监听，用于触发小窗口
        RecyclerView recyclerView = mRefreshLayout.getRecyclerView();
        // Removing existing listeners first leaves this one as the only scroll listener on the
        // list.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The range is refreshed on every scroll event; the header at position 0 counts in
                // these positions.
                firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                if (smallVideoHelper.getPlayPosition() >= 0) {
                    //大于等于0说明有播放,//当前播放的位置
                    int position = smallVideoHelper.getPlayPosition();
                    if (smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
                        //对应的播放列表TAG
                        //说明还在显示的如果
                        if (position >= firstVisibleItem && position <= lastVisibleItem) {
                            //不需要滑动的情况下
                            if (smallVideoHelper.isSmall()) {
                                // The playing row is back in view, so a floating window returns to
                                // normal.
                                smallVideoHelper.smallVideoToNormal();
                            }
                        } else {
                            //若是在全屏下，不允许滑动后关闭视频
                            if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {
                                // When the row is off screen and neither small nor full screen, a
                                // floating window opens at half the screen width and 16:9. For
                                // example, a width of 1080 gives 540 by 303, since 540*9/16 =
                                // 303.75 is truncated.
                                int w = CommonUtil.getScreenWidth(mContext) / 2;
                                int h = w * 9 / 16;
                                smallVideoHelper.showSmallVideo(new Point(w, h), true, true);
                            }
                        }
                    }
                }
            }
        });
        //播放覆盖图片的控件
        if(mediaFollowNewsListBinder != null){
            // The binder gets the same helper and builder, so videos started from its rows are the
            // ones this listener tracks.
            mediaFollowNewsListBinder.setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder);
        }
    }
}
