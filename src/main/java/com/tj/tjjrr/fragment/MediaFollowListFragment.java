/*
 * Shows a header card of followed or recommended self-media channels, then a paged list of their
 * newest items, with pull-to-refresh, retry and the same floating small-video behaviour. A full
 * load takes two requests: getMySubscribeSelfMedia fetches the channel list and its type, then its
 * onFinished always calls listContentList. When listContentList finishes, loadDataView rebuilds
 * every adapter item from mediaTopFollowBean and mediaFollowNewsListBeans. Login or logout events
 * and follow-change events arrive through LiveEventBus and restart the chain. Clicks passed back
 * from the binders open other screens through the route wrappers.
 */
package com.tj.tjjrr.fragment;

import android.graphics.Point;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.tj.tjjrr.R;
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

public class MediaFollowListFragment extends JBaseFragment implements OnClickMediaDetailListener,
        OnClickMediaMoreLoginListener, OnClickMediaNewsDetailListener {

    /**
     * The adapter picks a binder by item class, so the header bean and news beans each need a
     * matching addItemBinder registration.
     */
    private BaseBinderAdapter mAdapter;
    /**
     * Replaced by a new list on every loadDataView.
     */
    private List<Object> mData;
    /**
     * getMySubscribeSelfMedia resets this to the first page; load-more advances it without
     * refetching channels.
     */
    private Page page = new Page();

    private SmartRefreshView mRefreshLayout;
    /**
     * Kept in a field so initListSmallVideo can give it the video helper.
     */
    private MediaFollowNewsListBinder mediaFollowNewsListBinder;
    /**
     * Holds the last non-empty channel list; an empty response leaves the previous channels in
     * place.
     */
    private List<MediaROrSubFreChannelBean.ListBean> mySubList = new ArrayList<>();
    /**
     * One header instance, reused and re-added at the top on every rebuild.
     */
    private MediaTopFollowBean mediaTopFollowBean = new MediaTopFollowBean();
    /**
     * Accumulates news across pages; it is cleared when a full reload starts, and first-page
     * results replace it.
     */
    private List<MediaNewestListBean> mediaFollowNewsListBeans = new ArrayList<>();

    /**
     * 1代表推荐订阅，2代表我的关注
     */
    private int mRecommendOrSubscribe = 1;

    public static MediaFollowListFragment newInstance() {
        MediaFollowListFragment f = new MediaFollowListFragment();
        return f;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjjrr_fragment_mysub_list;
    }

    @Override
    protected void initEventAndData() {
        // initview must come first, because initListSmallVideo uses the RecyclerView and the news
        // binder created there.
        initview();
        initEnvent();
        mRefreshLayout.showLoading();
        getMySubscribeSelfMedia();
        // Observers are bound to this fragment's lifecycle, so they stop delivering once it is
        // destroyed.
        eventBus();
    }

    private void initview() {
        mRefreshLayout = findViewById(R.id.srv_refresh);
        mAdapter = new BaseBinderAdapter();
        mediaFollowNewsListBinder = new MediaFollowNewsListBinder(this, this);
        mAdapter
                .addItemBinder(MediaTopFollowBean.class, new MediaFollowTopBinder(this, this))
                .addItemBinder(MediaNewestListBean.class, mediaFollowNewsListBinder);

        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshLayout.setAdapter(mAdapter);

        SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) mRefreshLayout.getRecyclerView().getItemAnimator();
        // The cast assumes the default animator; turning off change animations means
        // notifyDataSetChanged does not animate changed rows.
        simpleItemAnimator.setSupportsChangeAnimations(false);

    }

    private void initEnvent() {
        initListSmallVideo();
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                // Refresh refetches the channels, which then reloads page one.
                getMySubscribeSelfMedia();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                // Load-more only fetches the next content page; the header keeps its current
                // channels.
                listContentList();
            }
        });
        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry shows the loader again and starts the full two-request load.
                mRefreshLayout.showLoading();
                page.setFirstPage();
                getMySubscribeSelfMedia();
            }
        });
    }

    private void loadDataView() {
        // The header always sits at index 0, so a news item at index i of mediaFollowNewsListBeans
        // lands at adapter position i + 1.
        mData = new ArrayList<>();
        initGridData();
        initListData();
        mAdapter.setList(mData);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 根据recommendOrSubscribe来显示标题
     */
    private void initGridData() {
        final String title = mRecommendOrSubscribe == 2 ? "我的关注" : "为您推荐";
        mediaTopFollowBean.setTitle(title);
        // Logged-out users get the login prompt in the header, and logged-in users get the more
        // link instead.
        boolean alreadyLogined = User.isAlreadyLogined();
        mediaTopFollowBean.setShowFollowLogin(!alreadyLogined);
        mediaTopFollowBean.setShowFollowMore(alreadyLogined);
        mData.add(mediaTopFollowBean);
    }

    private void initListData() {
        for (int i = 0; i < mediaFollowNewsListBeans.size(); i++) {
            mData.add(mediaFollowNewsListBeans.get(i));
        }
    }

    /**
     * 获取我的订阅自媒体
     */
    public void getMySubscribeSelfMedia(){
        // Clearing before the request means a rebuild after a failed content request shows only
        // the header.
        if (mediaFollowNewsListBeans != null){
            mediaFollowNewsListBeans.clear();
        }
        // listContentList runs from onFinished below, so resetting here makes it fetch page one.
        page.setFirstPage();
        MediaSubApi.listRecommendOrSubscribeFreChannel(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                MediaROrSubFreChannelBean mediaROrSubFreChannelBean = MediaSubJsonParser.listRecommendOrSubscribeFreChannel(result);
                if (mediaROrSubFreChannelBean != null) {
                    mRecommendOrSubscribe = mediaROrSubFreChannelBean.getType();
                    // An empty channel list keeps the previous mySubList and header channels,
                    // while the type is still updated.
                    if (!mediaROrSubFreChannelBean.getList().isEmpty()){
                        mySubList = mediaROrSubFreChannelBean.getList();
                        mediaTopFollowBean.setMySubList(mySubList);
                    }
                }
            }

            // A channel failure is not shown; onFinished still goes on to fetch content.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancellation, so content is requested in
                // every case.
                listContentList();
            }
        });
    }

    private void listContentList() {
        MediaSubApi.listNewGroupBySmfcId(page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // This local shadows the field of the same name, and the field is reached through
                // MediaFollowListFragment.this.
                List<MediaNewestListBean> mediaFollowNewsListBeans = MediaSubJsonParser.getListMediaNewest(result);
                if (page.isFirstPage()) {
                    // The no-data view appears when the response is null, when it is empty and
                    // mySubList is null, or when mySubList is empty; five items with no subscribed
                    // channels still show no-data.
                    if (mediaFollowNewsListBeans == null || (mediaFollowNewsListBeans.size() == 0 && mySubList == null) || mySubList.size() == 0){
                        //页面没有默认订阅，关注及无数据显示此页面
                        mRefreshLayout.showNoData();
                    }else {
                        // Clear then addAll replaces earlier pages with page one.
                        MediaFollowListFragment.this.mediaFollowNewsListBeans.clear();
                        MediaFollowListFragment.this.mediaFollowNewsListBeans.addAll(mediaFollowNewsListBeans);
                        mRefreshLayout.hideLoading();
                    }
                }else {
                    // An empty or missing page, or no subscribed channels, ends load-more with no
                    // more data.
                    if (mediaFollowNewsListBeans == null || mediaFollowNewsListBeans.size() == 0 || mySubList == null || mySubList.size() == 0){
                        //没有更多数据
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }else {
                        MediaFollowListFragment.this.mediaFollowNewsListBeans.addAll(mediaFollowNewsListBeans);
                    }
                    mRefreshLayout.hideLoading();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The failed state gives the user the retry path wired in initEnvent.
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
                // The view is rebuilt from whatever the fields hold, including after an error or
                // cancellation.
                mRefreshLayout.finishRefreshAndLoadMore();
                //构建布局数据
                MediaFollowListFragment.this.loadDataView();
            }
        });
    }


    @Override
    public void onItemClickMediaMore() {
        //跳转我的其他全部订阅
        TJMediaSubProviderImplWrap.getInstance().launchMediaMoreSubActivity(mContext);
    }

    @Override
    public void onItemClickLogin() {
        // Opens login; a successful login then arrives through the login-state observer and
        // reloads.
        TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
    }

    /**
     * 根据recommendOrSubscribe来展示跳转mediaMoreSubActivity还是mediaMySubActivity
     */
    @Override
    public void onItemClickMediaMySubMore() {
        if (mRecommendOrSubscribe == 2){
            //recommendOrSubscribe==2跳转我的关注
            TJMediaSubProviderImplWrap.getInstance().launchMySubscribeActivity(mContext);
        }else{
            //recommendOrSubscribe==1跳转我的其他全部订阅
            TJMediaSubProviderImplWrap.getInstance().launchMediaMoreSubActivity(mContext);
        }
    }

    @Override
    public void onItemClickMediaDetail(int position) {
        // The position from the binder is forwarded unchanged to the detail screen.
        TJMediaSubProviderImplWrap.getInstance().launchMediaDetailActivity(mContext, position);
    }

    private void eventBus() {
        //监听登录状态及获取自媒体订阅
        LiveEventBus
                .get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class)
                .observe(this, new Observer<UserMessageEvent>() {
                    @Override
                    public void onChanged(@Nullable UserMessageEvent userMessageEvent) {
                        if (userMessageEvent != null){
                            // Only a successful login or a logout reloads; other login states are
                            // ignored.
                            if(userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC
                                    || userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN){
                                //刷新订阅
                                getMySubscribeSelfMedia();
                            }
                        }
                    }
                });

        // Any message on this channel triggers a full reload, and its payload is not read.
        LiveEventBus
                .get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_FOLLOW, String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String msg) {
                        //刷新订阅
                        getMySubscribeSelfMedia();
                    }
                });
    }

    @Override
    public void onItemClickMediaNewsDetail(MediaNewestListBean mediaFollowNewsListBean) {
    }

    @Override
    public void onPause() {
        super.onPause();

        // A floating window is returned to normal before the player is released, then every player
        // is released and rows rebound.
        if (smallVideoHelper != null) {
            if (smallVideoHelper.isSmall()) {
                smallVideoHelper.smallVideoToNormal();
            }
            smallVideoHelper.releaseVideoPlayer();
        }
        GSYVideoManager.releaseAllVideos();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * firstVisibleItem and lastVisibleItem are written in onScrolled and read in
     * onQuitSmallWidget; the helper and builder are handed to the news binder.
     */
    GSYVideoHelper smallVideoHelper;
    int lastVisibleItem;
    int firstVisibleItem;
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    private void initListSmallVideo() {
        BaseVideoPlayer  gsySmallVideoPlayer = new BaseVideoPlayer(getActivity());
        smallVideoHelper = new GSYVideoHelper(getActivity(), gsySmallVideoPlayer);
        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();

        //配置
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
                        // When the small window closes while a row with the matching tag still
                        // holds playback and that row is off screen, the player is released and
                        // rows rebound.
                        super.onQuitSmallWidget(url, objects);
                        //大于0说明有播放,//对应的播放列表TAG
                        if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
                            //当前播放的位置
                            int position = smallVideoHelper.getPlayPosition();
                            //不可视的是时候
                            if (position < firstVisibleItem || position > lastVisibleItem) {
                                //释放掉视频
                                smallVideoHelper.releaseVideoPlayer();
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);

        // Clearing first keeps this listener the only one on the RecyclerView.
        mRefreshLayout.getRecyclerView().clearOnScrollListeners();
        mRefreshLayout.getRecyclerView().addOnScrollListener(
                new RecyclerView.OnScrollListener() {

                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);

                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // The cast relies on the LinearLayoutManager set in initview; positions
                        // include the header at 0.
                        firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                        //大于0说明有播放,//对应的播放列表TAG
                        if (smallVideoHelper.getPlayPosition() >= 0  && smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
                            //当前播放的位置
                            int position = smallVideoHelper.getPlayPosition();
                            //不可视的是否播放
                            if (!(position >= firstVisibleItem && position <= lastVisibleItem)) {
                                //当前播放的可视是否还在播放
                                if ((position < firstVisibleItem || position > lastVisibleItem)) {
                                    //是否全屏
                                    if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {
                                        // A 1080-pixel screen width gives a 540 by 303 window,
                                        // because 540*9/16 is truncated to 303.
                                        int size = CommonUtil.getScreenWidth(mContext) / 2;
                                        smallVideoHelper.showSmallVideo(new Point(size, size*9/16), true, true);
                                    }
                                }
                            } else {
                                if (smallVideoHelper.isSmall()) {
                                    smallVideoHelper.smallVideoToNormal();
                                }
                            }
                        }
                    }
                });
        // The binder already exists because initview runs before initEnvent.
        if (mediaFollowNewsListBinder != null) {
            mediaFollowNewsListBinder.setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder);
        }
    }
}
