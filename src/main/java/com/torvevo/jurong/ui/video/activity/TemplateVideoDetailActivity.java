/*
 * Shows one video item with an optional pre-roll ad, a pause-image ad, a list of detail and
 * related items, and bottom bars for comments, collection and sharing. The launch intent supplies
 * the ids. loadData sends them to the server. Its success callback turns the response into list
 * items, ad candidates and a playback model, then starts either a randomly chosen pre-roll ad or
 * the main video. When the ad completes, its callback swaps in the main player. Picking a related
 * item replaces the ids and runs the same load again in this activity, so every load rebuilds the
 * shared fields from scratch.
 */
package com.torvevo.jurong.ui.video.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.gyf.immersionbar.ImmersionBar;
import com.torvevo.jurong.R;
import com.torvevo.jurong.api.Api;
import com.torvevo.jurong.api.JsonParser;
import com.torvevo.jurong.bean.Content;
import com.torvevo.jurong.ui.handler.OpenHandler;
import com.torvevo.jurong.ui.video.adapter.TemplateVideoDetailAdapter;
import com.torvevo.jurong.ui.video.bean.AdType;
import com.torvevo.jurong.ui.video.bean.GetVideoContentById;
import com.torvevo.jurong.ui.video.bean.RelatedList;
import com.torvevo.jurong.ui.video.bean.ResourceType;
import com.torvevo.jurong.ui.video.bean.VideoDetailEntity;
import com.torvevo.jurong.ui.video.listener.VideoClickListener;
import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.function.collection.CollectionBean;
import com.tj.tjbase.function.collection.CollectionLayout;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.comment.CommentLayout;
import com.tj.tjbase.function.comment.CommentNumLayout;
import com.tj.tjbase.function.comment.CommentNumListener;
import com.tj.tjbase.function.handler.ShareHandler;
import com.tj.tjbase.function.history.HistoryDao;
import com.tj.tjbase.function.history.UserHistory;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.ad.AdVideoModel;
import com.tj.tjplayer.video.ad.AdVideoPlayer;
import com.tj.tjplayer.video.vod.AdImg;
import com.tj.tjplayer.video.vod.AdImgDataListener;
import com.tj.tjplayer.video.vod.VerticalAdImgListener;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.xutils.common.Callback;

public class TemplateVideoDetailActivity extends JBaseActivity implements VideoClickListener {

    private static final String TAG = TemplateVideoDetailActivity.class.getSimpleName();

    /**
     * Single host view for whichever player is active; each swap between ad and main player
     * removes all its children first, so only one player is attached at a time.
     */
    private FrameLayout flPlayerContainer;
    private VodVideoPlayer vodVideoPlayer;
    private AdVideoPlayer adVideoPlayer;

    /**
     * Built only when the response has at least one video with at least one play URL. Otherwise it
     * keeps the value from an earlier load, or stays null.
     */
    private VodVideoModel vodVideoModel;
    /**
     * The pre-roll ad picked for the current load; onClickBlank reads its link URL when the ad is
     * tapped.
     */
    private AdVideoModel adVideoModel;

    private RecyclerView rvList;

    /**
     * contentId, cId and fromFlag are the three request parameters for getVideoContentById, taken
     * from the launch Content and replaced by onRelatedClickPosition.
     */
    private int contentId;
    private int cId;
    private int fromFlag;

    private TemplateVideoDetailAdapter templateVideoDetailAdapter;
    /**
     * Recreated at the start of every loadData, so items from a previous video never carry over
     * into a new load.
     */
    private List<MultiItemEntity> mData;
    private boolean isRelatedClick = false;

    /**
     * Set only in loadData's onSuccess, and may be null there. The comment, collection,
     * comment-count and share code all read it and do nothing when it is null.
     */
    private GetVideoContentById videoContent;

    private CollectionLayout clCollection;
    private CommentNumLayout cnlCommentNum;
    private CommentLayout clComment;
    private ImageView ivShare;
    private DialogShare dialogShare;
    /**
     * Pre-roll video ad candidates for the current content; one of them is chosen at random to
     * play.
     */
    List<AdVideoModel> adVideoModelList = new ArrayList<>();

    /**
     * Pause-image ad candidates; adImg holds the one currently shown, so the ad-image click opens
     * the same ad whose image was loaded.
     */
    List<AdImg> adImgList = new ArrayList<>();
    private AdImg adImg;

    /**
     * Binds the bottom bar views. Only the share button gets a click handler here; the comment,
     * collection and comment-count layouts are filled later, from loadData's onFinished.
     */
    private void initBottomFunction() {
        ivShare = findViewById(R.id.iv_share);
        clCollection = findViewById(R.id.cl_collection);
        cnlCommentNum = findViewById(R.id.cnl_comment_num);
        clComment = findViewById(R.id.cl_comment);
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initShare();
            }
        });
    }

    /**
     * Callers must supply a Content, because initContent reads it back from the same
     * "EXTRA_CONTENT" key and dereferences it without a check.
     */
    public static void launchActivity(Context context, Content content) {

        Intent intent = new Intent(context, TemplateVideoDetailActivity.class);
        intent.putExtra("EXTRA_CONTENT", content);
        context.startActivity(intent);
    }

    /**
     * Order matters: initView creates the adapter and initVodVideoPlayer creates the players, and
     * both must exist before loadData's callback fills the adapter and starts playback.
     * initContent must also set the ids before loadData sends them.
     */
    @Override
    protected void initEventAndData() {
        initView();
        initVodVideoPlayer();
        initContent(getIntent());
        loadData();
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.tjbase_black).init();
    }

    /**
     * Copies the id, count id and from-flag of the launch Content into the request fields.
     */
    private void initContent(Intent intent) {

        Content content = (Content) intent.getSerializableExtra("EXTRA_CONTENT");
        this.contentId = content.getId();
        this.cId = content.getCountID();
        this.fromFlag = content.getFromFlag();
    }

    /**
     * Items are added in display order: the title (type 3), then the summary (type 1) if it is
     * non-empty, then initVodModel appends the related items. onFinished runs after success or
     * error, so the bottom bars are wired with whatever videoContent holds at that moment,
     * possibly from an earlier load if this request failed.
     */
    private void loadData() {
        mData = new ArrayList<>();
        try {
            Api.getVideoContentById(contentId, cId, fromFlag, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    BaseParseBean<GetVideoContentById> parseBean = JsonParser.parseGetVideoContentById(result);
                    videoContent = parseBean.getData();
                    if (videoContent != null) {
                        addHistory(videoContent);
                        // item type 3: video title
                        VideoDetailEntity videoTitle = new VideoDetailEntity(3);
                        videoTitle.setmGetVideoContentById(videoContent);
                        mData.add(videoTitle);
                        if (!TextUtils.isEmpty(videoContent.getSummary())) {
                            // item type 1: video summary
                            VideoDetailEntity videoSummary = new VideoDetailEntity(1);
                            videoSummary.setTitle(videoContent.getSummary());
                            mData.add(videoSummary);
                        }
                    }
                    // Called even when videoContent is null. initVodModel then returns before
                    // pushing mData to the adapter, so the list keeps showing what it had.
                    initVodModel(videoContent);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                    initComment();
                    initCollection();
                    initCommentNum();
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * initAdData must run before the branch below, because the size of adVideoModelList decides
     * which player starts. With any pre-roll ad the ad plays first and the main video follows in
     * onAutoComplete; with none the main video starts at once.
     */
    private void initVodModel(GetVideoContentById videoContent) {
        if (videoContent == null) {
            return;
        }
        initAdData(videoContent);
        initVodData(videoContent);
        initRelatedData(videoContent);
        if (adVideoModelList != null && adVideoModelList.size() > 0) {
            setAdPlayerModel();
        } else {
            setVodPlayerModel();
        }
    }

    /**
     * Clears the ad lists and adImg first so a reload triggered by a related item never mixes in
     * ads from the previous video. Only a BEFORE_AD with a VIDEO resource becomes a pre-roll ad,
     * and only a PAUSE_AD with an IMG resource becomes a pause image; other type pairs and null
     * entries are skipped.
     */
    private void initAdData(GetVideoContentById videoContent) {
        if (adVideoModelList != null) {
            adVideoModelList.clear();
        }
        if (adImgList != null) {
            adImgList.clear();
        }
        adImg = null;
        List<GetVideoContentById.Ads> adsList = videoContent.getAds();
        if (adsList != null && adsList.size() > 0) {
            for (int i = 0; i < adsList.size(); i++) {
                GetVideoContentById.Ads ads = adsList.get(i);
                if (ads == null) {
                    continue;
                }
                int adsType = ads.getAdType();
                int resourceType = ads.getResourceType();
                if (adsType == AdType.BEFORE_AD.getValue()) {
                    if (resourceType == ResourceType.VIDEO.getValue()) {
                        String title = ads.getTitle();
                        String videoUrl = ads.getVideoUrl();
                        String imgUrl = ads.getImagePath();
                        String url = ads.getUrl();
                        AdVideoModel adVideoModel = new AdVideoModel(title, videoUrl, imgUrl);
                        adVideoModel.setLinkUrl(url);
                        if (adVideoModelList != null) {
                            adVideoModelList.add(adVideoModel);
                        }
                    }
                } else if (adsType == AdType.PAUSE_AD.getValue()) {
                    if (resourceType == ResourceType.IMG.getValue()) {
                        String imagePath = ads.getImagePath();
                        int id = ads.getId();
                        String title = ads.getTitle();
                        String url = ads.getUrl();
                        AdImg adImg = new AdImg();
                        adImg.setId(id);
                        adImg.setImgPath(imagePath);
                        adImg.setTitle(title);
                        adImg.setUrl(url);
                        if (adImgList != null) {
                            adImgList.add(adImg);
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the first entry of the video list and its first play URL are used, and the model is
     * built with the content title and cover image as thumbnail.
     */
    private void initVodData(GetVideoContentById videoContent) {

        if (videoContent == null) {
            return;
        }

        String title = videoContent.getTitle();
        String thumb = videoContent.getImgUrl();
        List<GetVideoContentById.VideoListBean> videoList = videoContent.getVideoList();
        if (videoList != null && videoList.size() > 0) {
            GetVideoContentById.VideoListBean videoListBean = videoList.get(0);
            if (videoListBean != null) {
                List<GetVideoContentById.VideoListBean.PlayUrlsBean> playUrls = videoListBean.getPlayUrls();
                if (playUrls != null && playUrls.size() > 0) {
                    String source = playUrls.get(0).getPlayUrl();
                    vodVideoModel = new VodVideoModel(title, source, thumb, false);
                }
            }
        }
    }

    /**
     * Adds a section header (type 2) followed by one type 4 item per related entry. The adapter is
     * given the new list whether or not related entries exist, so the title and summary still
     * appear for content without related videos.
     */
    private void initRelatedData(GetVideoContentById videoContent) {

        if (videoContent == null) {
            return;
        }

        List<RelatedList> resultList = videoContent.getRelatedList();
        if (resultList != null && resultList.size() > 0) {
            // item type 2: related section title
            VideoDetailEntity videoTitle = new VideoDetailEntity(2);
            videoTitle.setTitle("相关视频");
            mData.add(videoTitle);
            for (int i = 0; i < resultList.size(); i++) {
                RelatedList relatedList = resultList.get(i);
                // item type 4: related content
                VideoDetailEntity videoContent1 = new VideoDetailEntity(4);
                videoContent1.setRelatedList(relatedList);
                mData.add(videoContent1);
            }
        }
        templateVideoDetailAdapter.setNewInstance(mData);
    }

    /**
     * Plays exactly one pre-roll ad per load. nextInt(max) returns 0 to max-1, so with 3
     * candidates the index is 0, 1 or 2.
     */
    private void setAdPlayerModel() {
        if (adVideoModelList != null && adVideoModelList.size() > 0) {
            if (adVideoPlayer != null) {
                if (flPlayerContainer != null) {
                    flPlayerContainer.removeAllViews();
                    flPlayerContainer.addView(adVideoPlayer);
                }
                int curPosition = 0;
                int max = adVideoModelList.size();
                Random r = new Random();
                try {
                    curPosition = r.nextInt(max);
                    adVideoModel = adVideoModelList.get(curPosition);
                    if (adVideoModel != null) {
                        adVideoPlayer.setUp(adVideoModel);
                        adVideoPlayer.startPlayLogic();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Does nothing when no main video model has been built, leaving the container as it was. The
     * thumbnail ImageView is created per call and loaded through Glide before setUp.
     */
    private void setVodPlayerModel() {
        if (vodVideoPlayer != null && vodVideoModel != null) {
            if (flPlayerContainer != null) {
                flPlayerContainer.removeAllViews();
                flPlayerContainer.addView(vodVideoPlayer);
            }
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImage(imageView, vodVideoModel.getThumb());
            vodVideoPlayer.setThumbImageView(imageView);
            vodVideoPlayer.setUp(vodVideoModel);
            vodVideoPlayer.startPlayLogic();
            // The pause-ad listeners go on getCurPlay(), so they attach to the full-window player
            // when one is active. Without pause-image candidates no listeners are set.
            if (adImgList != null && adImgList.size() > 0) {
                getCurPlay().setAdImgDataListener(new AdImgDataListener() {
                    @Override
                    public void onAdImgDataListener() {
                        // Each time the player asks for ad image data a new random candidate is
                        // picked. With 2 images nextInt(2) gives 0 or 1, and the pick is stored in
                        // adImg for the click handler below.
                        int curPosition;
                        try {
                            int max = adImgList.size();
                            Random r = new Random();
                            curPosition = r.nextInt(max);
                            adImg = adImgList.get(curPosition);
                            if (adImg != null) {
                                ImageView adImageVIew = getCurPlay().getAdImageVIew();
                                GlideUtils.loadImage(adImageVIew, adImg.getImgPath());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                getCurPlay().setOnClickAdImgListener(new VerticalAdImgListener() {
                    @Override
                    public void onClickAdImgListener() {
                        if (adImg != null) {
                            OpenHandler.openWeb((Activity) mContext, adImg.getUrl());
                        }
                    }
                });
            }
        }
    }

    /**
     * Both players are created once per activity and reused across reloads. The main player locks
     * landscape in full screen, does not auto-rotate and allows touch gestures. The ad player
     * disables touch gestures so that taps reach onClickBlank.
     */
    private void initVodVideoPlayer() {
        flPlayerContainer = findViewById(R.id.fl_player_container);
        vodVideoPlayer = new VodVideoPlayer(mContext);
        adVideoPlayer = new AdVideoPlayer(mContext);
        new GSYVideoOptionBuilder()
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setIsTouchWiget(true)
                .setShowFullAnimation(false)
                .build(vodVideoPlayer);
        //设置全屏按键功能
        getCurPlay().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through getCurPlay so the call targets the player instance that is
                // currently visible, passing true for both the action-bar and status-bar flags.
                getCurPlay().startWindowFullscreen(TemplateVideoDetailActivity.this, true, true);
            }
        });
        //设置返回按键功能
        getCurPlay().getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        new GSYVideoOptionBuilder()
                .setAutoFullWithSize(false)
                .setIsTouchWiget(false)
                .setShowFullAnimation(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        if (adVideoPlayer != null && flPlayerContainer != null) {
                            adVideoPlayer.getCurrentPlayer().release();
                            adVideoPlayer.onVideoReset();
                            flPlayerContainer.removeAllViews();
                        }
                        setVodPlayerModel();
                    }

                    @Override
                    public void onClickBlank(String url, Object... objects) {
                        super.onClickBlank(url, objects);
                        if (adVideoModel != null) {
                            String linkUrl = adVideoModel.getLinkUrl();
                            if (!TextUtils.isEmpty(linkUrl)) {
                                TJWebProviderImplWrap.getInstance().launchWeb(mContext,linkUrl);
                            }
                        }
                    }
                }).build(adVideoPlayer);
    }

    /**
     * Gets related content from the essence-channel endpoint with the current ids, appending a
     * header and one type 4 item per Content to mData. It therefore expects mData to have been
     * created by loadData. onFinished hands the list to the adapter after success or error.
     */
    private void loadVideoRelated() {
        try {
            Api.listContentByEssenceChannel(contentId, cId, fromFlag, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    List<Content> contentList = JsonParser.getColumnHomePageData2(result);

                    if (contentList != null && contentList.size() > 0) {
                        VideoDetailEntity videoTitle = new VideoDetailEntity(2);
                        videoTitle.setTitle("相关视频");
                        mData.add(videoTitle);
                        for (int i = 0; i < contentList.size(); i++) {
                            Content content = contentList.get(i);
                            VideoDetailEntity videoContent = new VideoDetailEntity(4);
                            videoContent.setmContent(content);
                            mData.add(videoContent);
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
                    isRelatedClick = true;
                    templateVideoDetailAdapter.setNewData(mData);
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * The grid has one span, and each row's width comes from the item's own getSpanSize. The cast
     * is valid because every item added to mData is a VideoDetailEntity. An empty list returns 0.
     */
    private void initView() {
        initBottomFunction();
        rvList = findViewById(R.id.rv_list);
        // Passes this activity as the VideoClickListener, so taps on related items reach
        // onRelatedClickPosition.
        templateVideoDetailAdapter = new TemplateVideoDetailAdapter(null, this);
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        rvList.setLayoutManager(manager);

        templateVideoDetailAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int oldSpanCount, int position) {
                List<MultiItemEntity> data = templateVideoDetailAdapter.getData();
                if (data != null && data.size() > 0) {
                    VideoDetailEntity videoDetailEntity = (VideoDetailEntity) data.get(position);
                    return videoDetailEntity.getSpanSize();
                }
                return 0;
            }
        });
        rvList.setAdapter(templateVideoDetailAdapter);
    }

    /**
     * Leaves full-screen playback first; the activity only closes when no full-window player was
     * active.
     */
    @Override
    public void onBackPressed() {
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected boolean hasAudioFloat() {
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjvideo_activity_template_video_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Releases both player managers, the main-video one and the ad one, since either player may
     * still hold a video when the activity ends.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        GSYVideoADManager.releaseAllVideos();
    }

    /**
     * While full screen is active GSY plays in a separate full-window player, so listeners and
     * release calls must target that instance rather than the embedded one.
     */
    private VodVideoPlayer getCurPlay() {
        if (vodVideoPlayer.getFullWindowPlayer() != null) {
            return (VodVideoPlayer) vodVideoPlayer.getFullWindowPlayer();
        }
        return vodVideoPlayer;
    }

    private GSYVideoPlayer getAdCurPlay() {
        if (adVideoPlayer.getFullWindowPlayer() != null) {
            return adVideoPlayer.getFullWindowPlayer();
        }
        return adVideoPlayer;
    }

    /**
     * Saves a history entry. The UserHistory type value comes from the Content type set just
     * above. Any exception is caught so that a history failure does not stop the page from being
     * built.
     */
    private void addHistory(GetVideoContentById videoContent) {
        if (videoContent == null) {
            return;
        }
        try {
            Content curContent = new Content();
            curContent.setType(videoContent.getContentType());
            curContent.setId(videoContent.getId());
            curContent.setContentId(videoContent.getContentId());
            HistoryDao hd = new HistoryDao();
            hd.saveData(true, new UserHistory(curContent.getId(), curContent.getContentId(), curContent.getTypeContent()
                    .value(), videoContent.getTitle(), videoContent.getPublishTime(), videoContent.getImgUrl(), fromFlag));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads in place: the current main playback is released and reset, the ids are replaced with
     * the related item's content id, from-flag and id, and loadData rebuilds the list, ads and
     * player state for the new content.
     */
    @Override
    public void onRelatedClickPosition(RelatedList relatedList) {
        if (relatedList != null) {
            getCurPlay().release();
            getCurPlay().onVideoReset();
            contentId = relatedList.getContentId();
            fromFlag = relatedList.getFromFlag();
            cId = relatedList.getId();
            loadData();
        }
    }

    /**
     * Builds the comment target from the loaded content as a video type. The self-media channel id
     * is 0 when the content has no self-media record.
     */
    private void initComment() {
        if (videoContent == null) {
            return;
        }
        clComment.setReference(this);
        CommentBean commentBean = new CommentBean(videoContent.getContentId(), videoContent.getId(), TypeContent.VIDEO.value(), fromFlag, 0, videoContent.getTitle(), "");
        commentBean.setFrechannelId(videoContent.getSelfMediaFre() != null ? videoContent.getSelfMediaFre().getSelfMediaFreChannelId() : 0);
        clComment.setCommentBean(commentBean);
    }

    /**
     * The collection bar starts from the server's collected flag and carries the title, image and
     * publish time.
     */
    private void initCollection() {
        if (videoContent != null) {
            CollectionBean collectionBean = new CollectionBean(videoContent.getId(), videoContent.getContentId(), TypeContent.VIDEO.value(), fromFlag, videoContent.isCollect());
            collectionBean.setTitle(videoContent.getTitle());
            collectionBean.setImageUrl(videoContent.getImgUrl());
            collectionBean.setPublishTime(videoContent.getPublishTime());
            clCollection.setCollectionBean(collectionBean);
        }
    }

    private void initCommentNum() {
        if (videoContent != null) {
            // The comment bean is rebuilt at click time from the videoContent field, so after a
            // reload the click opens comments for the newly loaded content.
            cnlCommentNum.setCommentNumListener(new CommentNumListener() {
                @Override
                public void onClickCommentNumListener() {
                    CommentBean commentBean = new CommentBean(videoContent.getContentId(), videoContent.getId(), TypeContent.VIDEO.value(), fromFlag, 0, videoContent.getTitle(), "");
                    commentBean.setFrechannelId(videoContent.getSelfMediaFre() != null ? videoContent.getSelfMediaFre().getSelfMediaFreChannelId() : 0);
                    TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(mContext, commentBean);
                }
            });
            cnlCommentNum.setCommentNum(videoContent.getCommentCount());
        }
    }

    /**
     * The share dialog is created once and reused for the activity's lifetime. Only the NEWS_CARD
     * custom menu is handled, and the dialog opens only after content has loaded.
     */
    private void initShare() {
        if (null == dialogShare) {
            dialogShare = new DialogShare(this, new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum id) {

                    switch (id) {
                        case NEWS_CARD:
                            if (videoContent != null) {
                                TJShareProviderImplWrap.getInstance().launchNewsCardActivity(TemplateVideoDetailActivity.this, new ShareCardBean(videoContent.getTitle(), videoContent.getSubtitle(), videoContent.getPublishTime(), videoContent.getImgUrl(), videoContent.getShareUlr()));
                            }
                            break;

                        default:
                            break;
                    }
                }

                @Override
                public void shareSuccess() {
                    // A successful share shows a toast and then requests share points for the
                    // current content.
                    ToastTools.showToast(mContext, "分享成功");
                    addScoreByshare();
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
        if (videoContent != null) {
            dialogShare.showDialog(videoContent.getTitle(), videoContent.getSubtitle(), videoContent.getImgUrl(), videoContent.getShareUlr());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        GSYVideoADManager.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GSYVideoADManager.onPause();
        GSYVideoManager.onPause();
    }

    /**
     * Sends the request field contentId together with the loaded content's type and title; it does
     * nothing before any content has loaded.
     */
    private void addScoreByshare() {
        if (videoContent != null) {
            ShareHandler.loadAddScoreByshareContent(this, contentId, videoContent.getContentType(), videoContent.getTitle());
        }
    }
}
