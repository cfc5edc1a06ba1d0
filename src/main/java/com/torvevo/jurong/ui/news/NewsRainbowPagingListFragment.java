/*
 * Shows one news column as a paging, pull-to-refresh list of mixed rows: rainbow content items, a
 * recommend carousel, a media-subscription row and a row of service buttons. The request built by
 * getRequestServerUrl and getRequestBodyMap is parsed in getCommonResultBody, which on the first
 * page inserts the extra rows at fixed offsets. All the adapter callbacks index voList, and each
 * position is its own view type. When loading is serial, the service buttons are fetched first and
 * reloadData runs once that request finishes. After a list load ends, a GSYVideoHelper shrinks a
 * playing video to a small window when its row scrolls away, and a LiveEventBus observer passes
 * subscription changes to the media row.
 */
package com.torvevo.jurong.ui.news;

import android.os.Bundle;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torvevo.jurong.R;
import com.torvevo.jurong.api.JsonParser;
import com.torvevo.jurong.bean.ColumnTemplateStyleData;
import com.torvevo.jurong.ui.find.AppFindServiceGridViewUtil;
import com.torvevo.jurong.ui.find.OpenHandlerFind;
import com.torvevo.jurong.ui.find.api.FindServiceApi;
import com.torvevo.jurong.ui.find.api.FindServiceJsonParse;
import com.torvevo.jurong.ui.find.bean.AppFindButtonBean;
import com.torvevo.jurong.ui.find.bean.RainbowServiceRecommendBean;
import com.torvevo.jurong.ui.find.inteface.OnServiceDetailCallback;
import com.torvevo.jurong.ui.find.viewHolder.AppFindMyServiceHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppThemeBean;
import com.tj.tjbase.customview.ClassicsHeaderByHome;
import com.tj.tjbase.function.handler.CallbackInterfaceMediaSub;
import com.tj.tjbase.function.handler.MediaSubHandler;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.pagingList.CommomResultList;
import com.tj.tjbase.pagingList.CommonResultBody;
import com.tj.tjbase.pagingList.PagingListRefreshListFragment;
import com.tj.tjbase.pagingList.PagingListViewInterface;
import com.tj.tjbase.pagingList.PagingRefreshHeader;
import com.tj.tjbase.rainbow.adapter.BaseRainbowPagingListAdapter;
import com.tj.tjbase.rainbow.bean.MediaBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.bean.RainbowMediaRecommendBean;
import com.tj.tjbase.rainbow.bean.RainbowRecommendBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder191;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjmediasub.NewsListMediaRecommendHolder;
import com.tj.tjmediasub.listeners.MyOnItemClickListener;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

public class NewsRainbowPagingListFragment extends PagingListRefreshListFragment {

    /**
     * Sent to the server as the "column" request parameter.
     */
    private int columnId;
    /**
     * 1 lets getPagingRefreshHeader use the themed header; 0 makes isLoadBySerial true, so service
     * buttons load before the list.
     */
    private int useSelfHeader;
    /**
     * Backing rows for every adapter callback, handed to the base class through getViewListData.
     */
    private List<RainbowBean> voList = new ArrayList<>();
    /**
     * Replaced only by a successful, non-empty service response, so a failed fetch keeps the
     * previous buttons; read when page 0 is built.
     */
    private List<AppFindButtonBean> appFindButtonList = new ArrayList<>();
    /**
     * Keeps the LiveEventBus observer to one registration, because initView runs again on every
     * autoRefresh.
     */
    private boolean mediaSubObserved;

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public void setUseSelfHeader(int useSelfHeader) {
        this.useSelfHeader = useSelfHeader;
    }

    /**
     * The setters do not store anything in fragment arguments, so the column and header mode
     * survive recreation only through the bundle written in onSaveInstanceState.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            columnId = savedInstanceState.getInt("columnId", columnId);
            useSelfHeader = savedInstanceState.getInt("useSelfHeader", useSelfHeader);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("columnId", columnId);
        outState.putInt("useSelfHeader", useSelfHeader);
    }

    /**
     * Leaves useSelfHeader at 0, which means serial loading and no custom refresh header.
     */
    public static NewsRainbowPagingListFragment newInstance(int columnId){
        NewsRainbowPagingListFragment fragment = new NewsRainbowPagingListFragment();
        fragment.setColumnId(columnId);
        return fragment;
    }

    public static NewsRainbowPagingListFragment newInstance(int columnId, int useSelfHeader){
        NewsRainbowPagingListFragment fragment = new NewsRainbowPagingListFragment();
        fragment.setColumnId(columnId);
        fragment.setUseSelfHeader(useSelfHeader);
        return fragment;
    }

    @Override
    protected void initView() {
        // Passes true for other data and loads serially only when useSelfHeader is 0.
        reloadData(isNeedOtherData(),isLoadBySerial());
        if (mediaSubObserved) {
            return;
        }
        // Set before observing so that a later initView call returns early and never adds a second
        // observer.
        mediaSubObserved = true;
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE, MediaSubMessageEvent.class).observe(this, new Observer<MediaSubMessageEvent>() {
            @Override
            public void onChanged(MediaSubMessageEvent mediaSubMessageEvent) {
                // A subId of 0 is ignored, and nothing happens until a media recommend row has
                // been bound, because newsListMediaRecommendHolder is only assigned in
                // onBindViewHolder.
                if ( mediaSubMessageEvent!=null &&mediaSubMessageEvent.getSubId()!=0&&newsListMediaRecommendHolder!=null && newsListMediaRecommendHolder.getMediaRecommendListAdapter()!=null){
                    newsListMediaRecommendHolder.getMediaRecommendListAdapter().notifyDataSub(mediaSubMessageEvent.getSubId(),mediaSubMessageEvent.getSubState());
                }
            }
        });

    }
    /**
     * Starts the refresh animation and reloads the data; the mediaSubObserved guard keeps initView
     * from registering the observer again.
     */
    public void autoRefresh(){
        getSmartRefreshLayout().autoRefresh();
        initView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A small floating window is first returned to normal so the player can be released from
        // its list row; all GSY videos are then released and the rows are rebound without a
        // player.
        if (smallVideoHelper != null) {
            if (smallVideoHelper.isSmall()) {
                smallVideoHelper.smallVideoToNormal();
            }
            smallVideoHelper.releaseVideoPlayer();

        }
        GSYVideoManager.releaseAllVideos();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Updated in onScrolled and read by onQuitSmallWidget; both start at 0, so before any scroll
     * only position 0 counts as visible.
     */
    int firstVisibleItem;
    int lastVisibleItem;
    GSYVideoHelper smallVideoHelper;
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    /**
     * Built only once, from notifyLoadListEnd, and shared with the adapter so that video rows play
     * through this helper.
     */
    private void initListSmallVideo() {

        BaseVideoPlayer videoPlayer = new BaseVideoPlayer(getActivity());
        smallVideoHelper = new GSYVideoHelper(getActivity(), videoPlayer);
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


                    // When the small window is closed while the playing row is still off screen,
                    // the player is released and the list rebound, so that row shows its idle
                    // state instead of continuing.
                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        super.onQuitSmallWidget(url, objects);
                        //大于0说明有播放,//对应的播放列表TAG
                        if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
                            //当前播放的位置
                            int position = smallVideoHelper.getPlayPosition();
                            //不可视的是时候
                            if (position < firstVisibleItem || position > lastVisibleItem) {
                                smallVideoHelper.releaseVideoPlayer();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);


        // Removes every scroll listener already on the RecyclerView, so the visibility tracking
        // below is the only one left.
        getRecyclerView().clearOnScrollListeners();
        //自定义的列表监听
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Assumes a LinearLayoutManager; any other layout manager would make this cast
                // fail.
                firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                //大于0说明有播放,//对应的播放列表TAG
                if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
                    //当前播放的位置
                    int position = smallVideoHelper.getPlayPosition();
                    //在播放视频是可视界面的时候
                    if ((position >= firstVisibleItem && position <= lastVisibleItem) ) {
                        //如果是小窗口就恢复正常播放
                        if (smallVideoHelper.isSmall()) {
                            smallVideoHelper.smallVideoToNormal();
                        }
                    } else {
                        //滑出可视区域且未处于小窗口或全屏时，显示小窗口
                        if (!smallVideoHelper.isSmall()&&!smallVideoHelper.isFull()) {
                             // The small window is half the screen width with 16:9 height; for a
                             // 1080 width that is 540 by 540*9/16 = 303 after integer division.
                             int size = CommonUtil.getScreenWidth(mContext)/2;
                            int size2 = (size*9/16);
                            smallVideoHelper.showSmallVideo(new Point(size, size2), true, true);
                        }
                    }

                }
            }
        });

        // The adapter keeps the helper and builder, and onBindViewHolder copies them back onto
        // each rainbow holder.
        if (adapter != null && adapter instanceof BaseRainbowPagingListAdapter) {
            ((BaseRainbowPagingListAdapter)adapter).setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder);
        }

    }

    @Override
    public int getItemCount() {
        return voList.size();
    }

    /**
     * Returning the position gives each row its own view type, so onCreateViewHolder receives the
     * position and can read voList.get(i) to pick the holder type.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Holders are never recycled, so each row keeps its own video or subscription state.
        if (viewHolder != null)
            viewHolder.setIsRecyclable(false);
        if (viewHolder instanceof BaseRainbowViewHolder) {
            BaseRainbowViewHolder holder = (BaseRainbowViewHolder) viewHolder;
            holder.setAdapter(adapter);
            if(adapter instanceof BaseRainbowPagingListAdapter    ){
                holder.setSmallVideoHelper(((BaseRainbowPagingListAdapter)adapter).getSmallVideoHelper());
                holder.setGsySmallVideoHelperBuilder(((BaseRainbowPagingListAdapter)adapter).getGsySmallVideoHelperBuilder());
            }
            holder.setItemData(voList.get(i));
        } else if (viewHolder instanceof NewsListMediaRecommendHolder) {
            if (voList.get(i) instanceof RainbowMediaRecommendBean) {
                RainbowMediaRecommendBean rainbowMediaRecommendBean = (RainbowMediaRecommendBean) voList.get(i);
                // Kept so the LiveEventBus observer can update subscription states inside this
                // row.
                newsListMediaRecommendHolder = (NewsListMediaRecommendHolder) viewHolder;
                newsListMediaRecommendHolder.setMediaData(rainbowMediaRecommendBean.getMediaBeanList(), new MyOnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Users who are not logged in are sent to login. Otherwise MediaSubHandler
                        // toggles the subscription, and on success the returned state is stored on
                        // the bean and the row is refreshed.
                        if (!User.getInstance().isLogined())
                            TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
                        else {
                            //订阅\取消订阅
                            MediaSubHandler.isSubscribe(rainbowMediaRecommendBean.getMediaBeanList().get(position).getId(), new CallbackInterfaceMediaSub() {
                                @Override
                                public void onComplete(boolean isSuc, int subState) {
                                    if (isSuc) {
                                        rainbowMediaRecommendBean.getMediaBeanList().get(position).setIsSubscribe(subState);
                                        ((NewsListMediaRecommendHolder) viewHolder).notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    }
                });
            }
        } else if (viewHolder instanceof AppFindMyServiceHolder) {
            // 设置我的服务数据源
            if (voList.get(i) instanceof RainbowServiceRecommendBean) {
                RainbowServiceRecommendBean rainbowServiceRecommendBean = (RainbowServiceRecommendBean) voList.get(i);
                AppFindMyServiceHolder holder = (AppFindMyServiceHolder) viewHolder;
                holder.setContext(mContext);
                // Tapping a button opens the service detail for its id; a null item is ignored.
                holder.setButtonList(rainbowServiceRecommendBean.getFindButtonBeans(), new AppFindServiceGridViewUtil.FindButtonClickListener() {
                    @Override
                    public void findButtonClick(AppFindButtonBean item) {
                        if (item != null) {
                            openServiceDetailCallback(item.getId());
                        }
                    }

                    @Override
                    public void buttonStatusChange(int position, AppFindButtonBean item) {

                    }
                });
            }
        }
    }

    private NewsListMediaRecommendHolder newsListMediaRecommendHolder;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Media and service recommend rows are matched first; every other row goes to the factory,
        // which picks a holder from the content type and item type.
        if (voList.get(i).getItemType().equals(RainbowItemType.MEDIA_RECOMMEND.getType())) {
            NewsListMediaRecommendHolder mediaRecommendHolder = TJMediaSubProviderImplWrap.getInstance().getNewsListMediaRecommendHolder(LayoutInflater.from(mContext), viewGroup);
            return mediaRecommendHolder;
        } else if (voList.get(i).getItemType().equals(RainbowItemType.SERVICE_RECOMMEND.getType())) {
            return AppFindMyServiceHolder.onCreateViewHolder(mContext, viewGroup);
        }
        return RainbowContentTypeFactory.getViewHolder(viewGroup, voList.get(i).getTypeContent(), voList.get(i).getItemType());

    }

    @Override
    public Map<String, String> getRequestBodyMap() {
        HashMap map = new HashMap();
        map.put("column", columnId + "");
        map.put("publishFlag", "1");
        map.put("focusNo", "5");
        // memberId is sent only for a logged-in user, so anonymous requests omit it.
        if (User.getInstance().isLogined()) {
            map.put("memberId", User.getInstance().getUserId() + "");
        }
        map.put("nodeCode", TJBase.getInstance().getNodeCode());
        return map;
    }

    @Override
    public String getRequestServerUrl() {
        String url = TJBase.getInstance().getHost() + "getColumnHomePageData";
        return url;
    }

    @Override
    public List getViewListData() {
        return voList;
    }

    /**
     * The extra rows are built only for page 0, so later pages carry plain content.
     */
    @Override
    public CommonResultBody<CommomResultList> getCommonResultBody(String result) {
        RainbowBean rainbowRecommendBean = null;
        RainbowBean mediaRecommendBean = null;
        RainbowBean serviceRecommendBean = null;
        ColumnTemplateStyleData columnTemplateStyleData = null;
        if (getPageNo() == 0) {
            List<RainbowBean> columnHomePageRainbowDataForTop = JsonParser.getColumnHomePageRainbowDataForTop(result);
            try {
                // A missing or malformed templateStyle is caught and leaves the style null, which
                // drops the recommend row but not the page.
                columnTemplateStyleData = JsonParser.gson.fromJson(JsonParser.filterData(result).getJSONObject("templateStyle").toString(), ColumnTemplateStyleData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (columnHomePageRainbowDataForTop != null && columnHomePageRainbowDataForTop.size() > 0 &&columnTemplateStyleData!=null&& columnTemplateStyleData.isIsDisplayRecommended()) {
                rainbowRecommendBean = new RainbowRecommendBean(0, 0, 0, 0, columnTemplateStyleData.getRecommend());
                ((RainbowRecommendBean) rainbowRecommendBean).setRecommendList(columnHomePageRainbowDataForTop);
            }
            List<MediaBean> mediaBeanList = JsonParser.getColumnRainbowListRecommendMediaData(result);
            if (mediaBeanList != null && mediaBeanList.size() > 0) {
                mediaRecommendBean = new RainbowMediaRecommendBean(0, 0, 0, 0);
                ((RainbowMediaRecommendBean) mediaRecommendBean).setMediaBeanList(mediaBeanList);
            }
            // Uses whatever buttons the last service fetch stored; an empty list means no service
            // row.
            if (appFindButtonList != null && appFindButtonList.size() > 0) {
                serviceRecommendBean = new RainbowServiceRecommendBean(0, 0, 0, 0);
                ((RainbowServiceRecommendBean) serviceRecommendBean).setFindButtonBeans(appFindButtonList);
            }
        }
        Result resultEm = JsonParser.getResult(result);
        int totalNo = JsonParser.getColumnRainbowListDataTotalNum(result);
        List<RainbowBean> list = JsonParser.getColumnRainbowData(result);
        // The offsets differ by one depending on whether the recommend row takes index 0. Either
        // way, with 20 content items the media row ends up after the eighth item and the service
        // row after the ninth. With recommend: service goes in at 10, then media at 9 pushes it to
        // 11. Without: service at 9, then media at 8 pushes it to 10.
        if (rainbowRecommendBean != null) {
            list.add(0,rainbowRecommendBean);
            // Raises a zero total to 1 so that a page holding only the recommend row is not
            // reported as empty.
            if (totalNo == 0)
                totalNo = 1;
            // On short lists both rows are appended instead; service is added first, so for 5
            // items without recommend the order is items, service, media.
            if (serviceRecommendBean!= null){
                if (list.size() > 10) {
                    list.add(10, serviceRecommendBean);
                } else {
                    list.add(serviceRecommendBean);
                }
            }

            if (mediaRecommendBean != null) {
                if (list.size() > 9) {
                    list.add(9,mediaRecommendBean);
                } else {
                    list.add(mediaRecommendBean);
                }
            }
        } else {
            if (serviceRecommendBean != null) {
                if (list.size() > 9) {
                    list.add(9, serviceRecommendBean);
                } else {
                    list.add(serviceRecommendBean);
                }
            }
            if (mediaRecommendBean!= null) {
                if (list.size() > 8) {
                    list.add(8, mediaRecommendBean);
                } else {
                    list.add(mediaRecommendBean);
                }
            }
        }
        CommonResultBody commonResultBody = new CommonResultBody();
        // The numeric success flag and the total are converted to strings, because
        // CommonResultBody and CommomResultList store them that way.
        commonResultBody.setSuc(resultEm.getSuc() + "");
        commonResultBody.setMessage(resultEm.getMsg());
        CommomResultList<RainbowBean> commomResultList = new CommomResultList();
        commomResultList.setList(list);
        commomResultList.setTotal(totalNo + "");
        commonResultBody.setData(commomResultList);
        return commonResultBody;
    }


    private AppFindButtonBean addAppFindButtonBean(String name, int resImage) {
        AppFindButtonBean appFindButtonBean = new AppFindButtonBean();
        appFindButtonBean.setName(name);
        appFindButtonBean.setResloadImage(resImage);
        appFindButtonBean.setLoadImage(true);
        return appFindButtonBean;
    }

    @Override
    public RecyclerView.Adapter getAdapter(PagingListViewInterface pagingListViewInterface) {
        // Created once and reused, so the video helper attached in initListSmallVideo stays with
        // the same adapter.
        if (adapter == null)
            adapter = new BaseRainbowPagingListAdapter(pagingListViewInterface);
        return adapter;
    }

    @Override
    public PagingRefreshHeader getPagingRefreshHeader() {
        //是否自定义主题
        boolean customTheme = AppThemeManager.getInstance().isCustomTheme();
        //主题
        AppThemeBean appThemeBean = AppThemeManager.getInstance().getAppTheme();
        // The themed header is used only when useSelfHeader is 1, a custom theme is active and it
        // has a pull picture URL; otherwise this returns null.
        if (useSelfHeader == 1 && customTheme && !TextUtils.isEmpty(appThemeBean.getPullPictureUrl())) {
            PagingRefreshHeader pagingRefreshHeader = new PagingRefreshHeader(new ClassicsHeaderByHome(mContext));
            pagingRefreshHeader.setHeaderHeight(200F);
            pagingRefreshHeader.setHeaderMaxDragRate(1F);
            pagingRefreshHeader.setHeaderTriggerRate(0.8f);
            return pagingRefreshHeader;
        }
        return null;
    }

    @Override
    public void notifyLoadListEnd() {
        super.notifyLoadListEnd();
        // The video helper is created after the first load that ends while the view and context
        // exist; once it is non-null, later loads skip this.
        if (getRecyclerView() != null && smallVideoHelper == null) {
            if(mContext!=null)
                initListSmallVideo();
        }
    }
    @Override
    public boolean isLoadBySerial() {
        // Serial loading is tied to the header mode: it is on exactly when useSelfHeader is 0.
        return useSelfHeader==0;
    }
    @Override
    public boolean isNeedOtherData() {
        return true;
    }


    /**
     * Serial loading first fetches the homepage service buttons, and that request's onFinished
     * starts the list reload.
     */
    @Override
    public void loadOtherDataBySerial() {
        getServiceData();
    }
    private void getServiceData() {
        FindServiceApi.listHomepageServiceInfo(new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String jsonStr) {
                List<AppFindButtonBean> homeData = FindServiceJsonParse.v1listHomepageServiceInfo(jsonStr);
                // Only a successful, non-empty response replaces the buttons, so errors and empty
                // results keep the earlier list.
                if (BaseJsonParser.isSuccess(jsonStr) &&  homeData!=null &&!homeData.isEmpty()) {
                    appFindButtonList = homeData;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            // xUtils calls onFinished after success, error or cancel, so the list is reloaded
            // whatever the outcome of the service request.
            @Override
            public void onFinished() {
                reloadData();
            }
        });
    }

    /**
     * The fragment's loading dialog is shown and dismissed while OpenHandlerFind opens the detail
     * for the given service id.
     */
    private void openServiceDetailCallback(int id) {
        OpenHandlerFind.openServiceDetail(mContext, id, new OnServiceDetailCallback() {
            @Override
            public void onShowDialog(String msg) {
                showDialog(msg);
            }

            @Override
            public void onDismissDialog() {
                dismissDialog();
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.tjbase_fragment_paginglist_common_list;
    }

}
