/*
 * Shows a paged, pull-to-refresh list of content for one column and, while a list row plays video,
 * floats that video in a small window once its row scrolls out of view. The column id is set by
 * newInstance and kept across recreation through the saved-state bundle. Refresh and load-more
 * move the shared Page, then requestData fetches that page and passes the parsed items to
 * SmartRefreshHelp together with the adapter and backing list. initListSmallVideo builds one video
 * helper, hands it to the adapter, and installs a scroll listener whose visible range is also read
 * when the small window closes; onPause releases all playback.
 */
package com.tj.tjjrr.fragment;

import android.os.Bundle;
import android.graphics.Point;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder191;
import com.tj.tjjrr.R;
import com.tj.tjjrr.adapter.MediaContentListAdapter;
import com.tj.tjjrr.http.MediaSubApi;
import com.tj.tjjrr.http.MediaSubJsonParser;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class MediaContentListFragment extends JBaseFragment {

    private SmartRefreshView mRefreshLayout;
    /**
     * The same list instance is given to the adapter and to SmartRefreshHelp.showListData on every
     * response, so it is never reassigned.
     */
    private List<RainbowBean> mContentList = new ArrayList<>();
    private MediaContentListAdapter adapter;

    /**
     * Paging state shared by refresh, load-more and the rollback in onError.
     */
    private Page page = new Page();
    /**
     * Column whose content is requested; zero until newInstance or a restored bundle sets it.
     */
    private int columnId;

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The current value is the default, so a bundle without the key leaves the id from
            // newInstance in place.
            columnId = savedInstanceState.getInt("columnId", columnId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("columnId", columnId);
    }

    public static MediaContentListFragment newInstance(int columnId) {
        MediaContentListFragment f = new MediaContentListFragment();
        f.setColumnId(columnId);
        return f;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjjrr_fragment_news_list;
    }

    @Override
    protected void initEventAndData() {
        // initView must run first: initListSmallVideo reads the RecyclerView from mRefreshLayout
        // and passes the helper to the adapter created there.
        initView();
        initEvent();
        mRefreshLayout.showLoading();
        requestData();
    }

    private void initView() {
        mRefreshLayout = findViewById(R.id.srv_refresh);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MediaContentListAdapter(mContext, mContentList);
        mRefreshLayout.setAdapter(adapter);
    }

    private void initEvent() {
        initListSmallVideo();
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from the first page; load-more below advances one page.
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                requestData();
            }
        });
    }

    /**
     * Each call requests the page currently held in page, so callers set the page number before
     * calling.
     */
    private void requestData() {
        MediaSubApi.getSelfContentList(columnId, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<RainbowBean> strings = MediaSubJsonParser.getSelfContentList(result);
                SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, strings, mContentList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed load-more steps the page back so the next load-more asks for the same
                // page again; failing on page 3 leaves pageNo at 2, while a failed first page
                // stays put.
                if (!page.isFirstPage()) {
                    page.setPageNo(page.getPageNo() - 1);
                }
                // Ending both the refresh and load-more animations covers whichever one triggered
                // this request.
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
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });
    }


    /**
     * The helper drives the single player reused by list rows; firstVisibleItem and
     * lastVisibleItem are written in onScrolled and read in onQuitSmallWidget.
     */
    GSYVideoHelper smallVideoHelper;
    int lastVisibleItem;
    int firstVisibleItem;
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    @Override
    public void onPause() {
        super.onPause();
        // A floating window is returned to normal before the player is released.
        if (smallVideoHelper != null) {
            if (smallVideoHelper.isSmall()) {
                smallVideoHelper.smallVideoToNormal();
            }
            smallVideoHelper.releaseVideoPlayer();
        }
        // Releases every player, then rebinds rows after the shared player is gone.
        GSYVideoManager.releaseAllVideos();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void initListSmallVideo() {
        // One player instance serves the whole list through the helper.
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

                    // When the small window closes while a row with the matching play tag still
                    // holds playback and that row is off screen, the player is released and rows
                    // rebound.
                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        super.onQuitSmallWidget(url, objects);
                        //大于0说明有播放,//对应的播放列表TAG
                        if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
                            //当前播放的位置
                            int position = smallVideoHelper.getPlayPosition();
                            //不可视的是时候
                            if (position < firstVisibleItem || position > lastVisibleItem) {
                                //释放掉视频
                                smallVideoHelper.releaseVideoPlayer();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });

        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);

        // Clearing first keeps this listener the only one attached to the RecyclerView.
        mRefreshLayout.getRecyclerView().clearOnScrollListeners();
        mRefreshLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast relies on the LinearLayoutManager set in initView.
                firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                //大于0说明有播放,//对应的播放列表TAG
                if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
                    //当前播放的位置
                    int position = smallVideoHelper.getPlayPosition();
                    //不可视的是否播放
                    if (!(position >= firstVisibleItem && position <= lastVisibleItem)) {
                        //当前播放的可视是否还在播放
                        if ((position < firstVisibleItem || position > lastVisibleItem)) {
                            //对应的播放list是否为全屏
                            if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {
                                // The window is half the screen width in a 16:9 shape; a
                                // 1080-pixel width gives 540 by 303, as 540*9/16 is truncated to
                                // 303.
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

        // adapter already exists here because initView runs before initEvent.
        if (adapter != null) {
            adapter.setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder);
        }
    }

}
