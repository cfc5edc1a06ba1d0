/*
 * Shows a message board screen: it reads a token and a media id from the launching intent, fetches
 * the board's labels, selects the first one, and then loads pages of messages for the selected
 * label into a pull-to-refresh list. The label request has to finish before the first list
 * request, because its onFinished callback sets labelId and starts initData. The page, labelId and
 * the two backing lists are shared by the refresh, load-more and label-click handlers. The
 * toolbar's right-hand text opens one of two message-writing screens, depending on whether mediaId
 * is zero.
 */
package com.tj.tjjrr;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.route.tjjrr.wrap.TJJRRProviderImplWrap;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.utils.Utils;
import com.tj.tjjrr.adapter.MediaBoardLabelAdapter;
import com.tj.tjjrr.adapter.MediaMyLamAdapter;
import com.tj.tjjrr.bean.MediaMyLamEntitytem;
import com.tj.tjjrr.bean.MediaTagsLabelBean;
import com.tj.tjjrr.http.MediaSubApi;
import com.tj.tjjrr.http.MediaSubJsonParser;
import com.tj.tjjrr.listeners.OnClickMediaPlayListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * @desc 留言板
 */

public class MediaMessageBoardActivity extends JBaseActivity implements OnClickMediaPlayListener {


    private WrapToolbar wrapToolbar;
    /**
     * Shared paging state. It is reset to the first page on refresh and on a label change,
     * advanced on load more, and stepped back when a later page fails.
     */
    private Page page = new Page();
    /**
     * 界面用TownsmanToken
     */
    public static final String Media_TownsmanToken = "TownsmanToken";

    /**
     * When this extra is absent, mediaId becomes 0, which selects the resident-board branch in the
     * toolbar handler.
     */
    public static final String Media_ID = "id";
    public static final String Media_ImageUrl = "url";
    public static final String Media_Name = "name";
    /**
     * 上个界面传来的TownsmanToken
     */
    private String TownsmanToken = "";
    /**
     * 媒体号的留言板时为媒体号 id，居民留言板时为 0
     */
    private int mediaId;
    /**
     * 列表
     */
    private SmartRefreshView mRefreshLayout;
    private MediaMyLamAdapter adapter;
    /**
     * Backing list of the message adapter. It is handed to SmartRefreshHelp together with each
     * newly parsed page.
     */
    private List<MediaMyLamEntitytem> dataList = new ArrayList<>();

    /**
     * 标签
     */
    private RecyclerView recyclerView;
    /**
     * Backing list of the label strip. Clicking a label clears every check flag before setting the
     * chosen one.
     */
    private List<MediaTagsLabelBean> mTagsList = new ArrayList<>();
    private MediaBoardLabelAdapter mediaBoardLabelAdapter;
    /**
     * 标签id
     */
    private int labelId;

    @Override
    protected int getLayout() {
        return R.layout.tjjrr_activity_media_message_board_jrr;
    }

    @Override
    protected void initEventAndData() {
        // initview must run first, because it creates the toolbar, refresh view and adapters that
        // initEvent attaches listeners to.
        initview();
        initEvent();
        // Loads the labels last; its completion triggers the first message request.
        listSelfMediaMessagesLabel();
    }

    private void initview() {
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is missing, which replaces the
            // empty-string default.
            TownsmanToken = intent.getStringExtra(Media_TownsmanToken);
            mediaId = intent.getIntExtra(Media_ID, 0);
        }

        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("留言版");
        wrapToolbar.setRightText("我要留言");
        wrapToolbar.setRightTextVisibility(true);
        wrapToolbar.setRightTextColor(getResources().getColor(R.color.tjmediasub_messageboard_blue));

        recyclerView = findViewById(R.id.recyclerview_class);
        // The label strip scrolls horizontally, separate from the vertical message list below it.
        LinearLayoutManager horizontalManager = new LinearLayoutManager(mContext);
        horizontalManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(horizontalManager);
        mediaBoardLabelAdapter = new MediaBoardLabelAdapter(mTagsList);
        recyclerView.setAdapter(mediaBoardLabelAdapter);


        //列表
        mRefreshLayout = findViewById(R.id.srv_refresh);
        LinearLayoutManager verticalManager = new LinearLayoutManager(mContext);
        verticalManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRefreshLayout.setLayoutManager(verticalManager);
        adapter = new MediaMyLamAdapter(dataList, this);
        mRefreshLayout.setAdapter(adapter);
    }

    private void initEvent() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        wrapToolbar.setRightTextClickListenter(new WrapToolbar.rightTextClickListenter() {
            @Override
            public void rightTextclick() {
                // A non-zero mediaId opens the media-sub writing screen with the name and image
                // passed in by the caller. Zero opens the resident writing screen, which takes
                // only the token.
                if (mediaId != 0) {
                    TJMediaSubProviderImplWrap.getInstance().launchMediaLeavingMessageActivity(mContext, mediaId,
                            getIntent().getStringExtra(Media_Name), getIntent().getStringExtra(Media_ImageUrl));
                } else {
                    TJJRRProviderImplWrap.getInstance().launchMediaLeavingMessageActivity(mContext, TownsmanToken);
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh restarts paging before requesting, so the result replaces the
                // list rather than extending it.
                page.setFirstPage();
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more advances the page before the request; onError in initData undoes this
                // on failure.
                page.nextPage();
                initData();
            }
        });
        mediaBoardLabelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Unchecks every label so that only the tapped one stays highlighted after
                // notifyDataSetChanged.
                for (int i = 0; i < mTagsList.size(); i++) {
                    mTagsList.get(i).setCheck(false);
                }
                MediaTagsLabelBean tagsLabelBean = mTagsList.get(position);
                tagsLabelBean.setCheck(true);
                mediaBoardLabelAdapter.notifyDataSetChanged();
                labelId = tagsLabelBean.getId();

                // A new label restarts at the first page and shows the loading state while its
                // messages are fetched.
                page.setFirstPage();
                mRefreshLayout.showLoading();
                initData();
            }
        });

    }

    /**
     * 获取媒体号留言板标签
     */
    private void listSelfMediaMessagesLabel() {
        // When offline, the screen shows the network error and neither labels nor messages are
        // requested.
        if (!Utils.isNetworkConnected(mContext)) {
            mRefreshLayout.showNetError();
            return;
        }
        mRefreshLayout.showLoading();
        MediaSubApi.listLabel(TownsmanToken, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                List<MediaTagsLabelBean> tagsLablData = MediaSubJsonParser.listSelfMediaMessagesLabel(json);
                // An empty result keeps any labels already held.
                if (!tagsLablData.isEmpty()) {
                    mTagsList.clear();
                    mTagsList.addAll(tagsLablData);
                    // With a single label the strip is hidden, but onFinished still selects that
                    // label and uses its id for the list request.
                    if (mTagsList.size() == 1) {
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    mediaBoardLabelAdapter.notifyDataSetChanged();
                }
            }


            @Override
            public void onError(Throwable throwable, boolean b) {
                // The error view appears only when no labels were loaded earlier; otherwise the
                // existing labels stay usable.
                if (mTagsList.isEmpty()) {
                    mRefreshLayout.showNetError();
                }
            }

            @Override
            public void onCancelled(CancelledException e) {
                if (mTagsList.isEmpty()) {
                    mRefreshLayout.hideLoading();
                }
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancellation alike. Whenever labels are held, it
                // checks the label at index 0, uses its id as labelId, and loads messages. For
                // example, three returned labels lead to a request filtered by the first label's
                // id.
                if (!mTagsList.isEmpty() && mTagsList.size() > 0) {
                    MediaTagsLabelBean tagsLabelBean = mTagsList.get(0);
                    tagsLabelBean.setCheck(true);
                    labelId = tagsLabelBean.getId();
                    mediaBoardLabelAdapter.notifyDataSetChanged();
                    initData();
                }
            }
        });
    }

    /**
     * 获取媒体号留言板列表
     */
    private void initData() {
        // When offline, the network error is shown and no request is sent.
        if (!Utils.isNetworkConnected(mContext)) {
            mRefreshLayout.showNetError();
            return;
        }
        // Filters by the selected label and, through mediaId, by media-sub board (non-zero) or
        // resident board (zero). It also passes the shared page.
        MediaSubApi.listSelfMediaMessagesJRR(labelId, TownsmanToken, mediaId, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                List<MediaMyLamEntitytem> data = MediaSubJsonParser.listSelfMediaMessages(s);
                // Hands the parsed page, the current Page and dataList to SmartRefreshHelp, which
                // updates the list for that page.
                SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, data, dataList);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Undoes a failed load more. If load more had taken the page number from 2 to 3, a
                // failure sets it back to 2, so the next load more requests 3 again. A failed
                // first page is left as is.
                if (!page.isFirstPage()) {
                    page.setPageNo(page.getPageNo() - 1);
                }
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }

            @Override
            public void onCancelled(CancelledException e) {
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }

            @Override
            public void onFinished() {
                // Ends any refresh or load-more animation, whatever the outcome.
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });
    }

    @Override
    public void onItemClickMediaPlay(MediaMyLamEntitytem data) {

    }
}
