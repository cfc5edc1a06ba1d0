/*
 * Shows one column's content as a paged list and floats the playing video in a small window when
 * its row scrolls away. Each load posts columnId and fixed flags to the column home-page endpoint.
 * The JSON is parsed into RainbowBean items, and on the first page a recommendation block is put
 * in front. Each item is bound by position through a view-holder factory. After the first list
 * load ends, a GSYVideoHelper is built once and shared with the adapter; onPause stops every
 * player again.
 */
package com.torvevo.jurong.ui.news;

import android.os.Bundle;
import android.graphics.Point;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.jurong.R;
import com.torvevo.jurong.api.JsonParser;
import com.torvevo.jurong.bean.ColumnTemplateStyleData;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.pagingList.CommomResultList;
import com.tj.tjbase.pagingList.CommonResultBody;
import com.tj.tjbase.pagingList.PagingListRefreshListFragment;
import com.tj.tjbase.pagingList.PagingListViewInterface;
import com.tj.tjbase.rainbow.adapter.BaseRainbowPagingListAdapter;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowRecommendBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder191;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsRainbowTagPagingListFragment extends PagingListRefreshListFragment {

    /**
     * Backs getItemCount, onCreateViewHolder and onBindViewHolder, and is handed to the paging
     * base through getViewListData.
     */
    private List<RainbowBean> voList = new ArrayList<>();

    private int columnId;

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // columnId travels only through the setter, not fragment arguments, so after
            // recreation it comes from the saved bundle; the current value is the fallback.
            columnId = savedInstanceState.getInt("columnId", columnId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("columnId", columnId);
    }

    public static NewsRainbowTagPagingListFragment newInstance(int columnId) {
        NewsRainbowTagPagingListFragment f = new NewsRainbowTagPagingListFragment();
        f.setColumnId(columnId);
        return f;
    }

    @Override
    protected void initView() {
        // The first request starts from here, and notifyLoadListEnd later sets up the small-window
        // player.
        reloadData();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The order matters: the small window goes back to normal before its player is released,
        // then all GSY videos stop, then rows rebind with no player attached.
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
     * 列表小窗播放
     */
    GSYVideoHelper smallVideoHelper;
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    /**
     * Runs from notifyLoadListEnd while smallVideoHelper is still null; onPause never clears it,
     * so setup happens once per fragment instance.
     */
    private void initListSmallVideo() {

        //小屏
        smallVideoHelper = new GSYVideoHelper(mContext, new BaseVideoPlayer(mContext));

        //配置
        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        gsySmallVideoHelperBuilder
                .setHideActionBar(true)
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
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
                        //大于0说明有播放,//对应的播放列表TAG
                        if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
                            //当前播放的位置
                            int position = smallVideoHelper.getPlayPosition();
                            //不可视的时候将视频释放掉
                            if (position < firstVisibleItem || position > lastVisibleItem) {
                                smallVideoHelper.releaseVideoPlayer();
                                adapter.notifyDataSetChanged();
                            }

                        }
                    }
                });

        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);


        //滑动监听，当前视频不可视的时，小窗口显示
        getRecyclerView().clearOnScrollListeners();
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The casts assume a LinearLayoutManager. Both bounds are stored in fields because
                // onQuitSmallWidget reads them later.
                firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                if (smallVideoHelper.getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = smallVideoHelper.getPlayPosition();
                    //对应的播放列表TAG
                    if (smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
                        // When the playing row leaves the visible range, a small window opens;
                        // when it comes back, the small window returns to the row.
                        if (position < firstVisibleItem || position > lastVisibleItem) {
                            //滑出可视区域，且不是小窗也不是全屏时显示小窗
                            if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {

                                //小窗口
                                int width = CommonUtil.getScreenWidth(mContext) / 2;
                                // A 16:9 window half the screen wide: at 1080 px, width = 540 and
                                // height = 540 * 9 / 16 = 303, since integer division drops the
                                // .75.
                                int height = width * 9 / 16;

                                smallVideoHelper.showSmallVideo(new Point(width, height),true, true);

                            }
                        } else {
                            if (smallVideoHelper.isSmall()) {
                                smallVideoHelper.smallVideoToNormal();
                            }
                        }
                    }
                }


            }
        });

        // The instanceof test also excludes null. Holders later fetch this helper and builder from
        // the adapter in onBindViewHolder.
        if (adapter != null && adapter instanceof BaseRainbowPagingListAdapter) {
            ((BaseRainbowPagingListAdapter) adapter).setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder);
        }
    }

    /**
     * Both stay 0 until the first scroll, so before any scroll only position 0 counts as visible.
     */
    int firstVisibleItem, lastVisibleItem;


    @Override
    public int getItemViewType(int position) {
        // The view type is the position itself. onCreateViewHolder therefore receives a position
        // and can look up voList, and no two positions share a type.
        return position;
    }

    @Override
    public int getItemCount() {
        return voList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (null != viewHolder) {
            // A holder marked this way is not put back into the recycled pool, so a row is not
            // reused for another item while it holds a player.
            viewHolder.setIsRecyclable(false);
        }
        if (viewHolder instanceof BaseRainbowViewHolder) {
            BaseRainbowViewHolder holder = (BaseRainbowViewHolder) viewHolder;
            holder.setAdapter(adapter);
            if (adapter instanceof BaseRainbowPagingListAdapter) {
                holder.setSmallVideoHelper(((BaseRainbowPagingListAdapter) adapter).getSmallVideoHelper());
                holder.setGsySmallVideoHelperBuilder(((BaseRainbowPagingListAdapter) adapter).getGsySmallVideoHelperBuilder());
            }
            holder.setItemData(voList.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The parameter named position is really the view type, which equals the adapter position.
        // voList must already hold that index.
        return RainbowContentTypeFactory.getViewHolder(viewGroup, voList.get(position).getTypeContent(), voList.get(position).getItemType());
    }

    @Override
    public Map<String, String> getRequestBodyMap() {

        Map<String, String> map = new HashMap<>();
        // Request values go as strings: column id, publishFlag 1, focusNo 5 recommended slots, and
        // the node code.
        map.put("column", "" + columnId);
        map.put("publishFlag", "1");
        map.put("focusNo", "5");//推荐位显示5个
        map.put("nodeCode", TJBase.getInstance().getNodeCode());
        return map;
    }

    @Override
    public String getRequestServerUrl() {
        return TJBase.getInstance().getHost() + "getColumnHomePageData";
    }

    @Override
    public List getViewListData() {
        return voList;
    }

    @Override
    public CommonResultBody<CommomResultList> getCommonResultBody(String json) {

        // Page 0 is the first page. Only there are the recommendation list and the template style
        // read.
        int pageNo = getPageNo();

        RainbowBean recommondVO = null;
        if (pageNo == 0) {
            //推荐
            List<RainbowBean> recommendVoList = JsonParser.getColumnHomePageRainbowDataForTop(json);
            //模板
            ColumnTemplateStyleData style = null;

            // If templateStyle is missing or fails to parse, style stays null, and a null style
            // still allows the recommendation block.
            try {
                JSONObject jsonObject = JsonParser.filterData(json);
                String jsonString = jsonObject.getJSONObject("templateStyle").toString();
                style = JsonParser.gson.fromJson(jsonString, ColumnTemplateStyleData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The block is built only when at least one recommended item exists and the style is
            // absent or has display enabled.
            if (null != recommendVoList && recommendVoList.size() > 0 && (null == style || style.isIsDisplayRecommended())) {
                recommondVO = new RainbowRecommendBean(0, 0, 0, 0);
                // RainbowContentTypeFactory reads this item-type string together with the type
                // content in onCreateViewHolder.
                recommondVO.setItemType("1_0_1");
                ((RainbowRecommendBean) recommondVO).setRecommendList(recommendVoList);
            }
        }

        // 状态
        Result result = JsonParser.getResult(json);
        //总数
        int count = JsonParser.getColumnRainbowListDataTotalNum(json);
        //列表
        List<RainbowBean> list = JsonParser.getColumnRainbowData(json);

        if (null != recommondVO) {
            list.add(0, recommondVO);
            // The block adds to the list but not to the total. With count 20 and a block, page 0
            // holds 21 items and the total stays 20. With count 0 and a block, the list is just
            // the block and the total becomes 1, so the list is not reported as empty.
            if (0 == count) {
                //总数为0时，把推荐位算作1条
                count = 1;
            }
        }


        CommonResultBody<CommomResultList> resultBody = new CommonResultBody<>();
        // result must be non-null here, since getSuc is read directly.
        resultBody.setSuc(result.getSuc() + "");
        resultBody.setMessage(result.getMsg());
        CommomResultList<RainbowBean> resultVO = new CommomResultList<>();
        resultVO.setList(list);
        resultVO.setTotal(count + "");
        resultBody.setData(resultVO);

        return resultBody;
    }

    @Override
    public RecyclerView.Adapter getAdapter(PagingListViewInterface pagingListView) {

        // The adapter is created once and reused, so the small-video helper given to it stays
        // attached.
        if (null == adapter) {
            adapter = new BaseRainbowPagingListAdapter(pagingListView);
        }

        return adapter;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.tjbase_fragment_paginglist_common_list;
    }

    @Override
    public void notifyLoadListEnd() {
        super.notifyLoadListEnd();

        // Setup waits until a list load has finished and the RecyclerView exists. It is skipped
        // while mContext is null.
        if (getRecyclerView() != null) {
            if (null == smallVideoHelper) {
                if(null != mContext){
                    initListSmallVideo();
                }
            }
        }
    }
}
