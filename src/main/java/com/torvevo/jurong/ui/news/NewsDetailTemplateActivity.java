/*
 * Shows one image-and-text content item. It fetches the item by id, picks one of two bundled HTML
 * templates from the returned style, and loads that template into a WebView that is created anew
 * for each fetch that returns content. It then wires up the collection, comment and top controls.
 * The page and Java talk through a bridge exposed as "java": the page calls its annotated methods
 * for shares, votes, comment actions and navigation, and Java pushes state back with invokeJs. On
 * the template's first page-finished event, the content goes to the bridge, the WebView replaces
 * whatever ll_content held, the saved zoom and top state are applied, and the loading layout is
 * hidden. Shared state sits in activity fields: content, bridge, isFinished and cached JSON the
 * page can pull.
 */
package com.torvevo.jurong.ui.news;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.iflytek.cloud.SpeechError;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torvevo.jurong.R;
import com.torvevo.jurong.api.Api;
import com.torvevo.jurong.api.JsonParser;
import com.torvevo.jurong.bean.Ad;
import com.torvevo.jurong.bean.Comment;
import com.torvevo.jurong.bean.Content;
import com.torvevo.jurong.bean.TopComment;
import com.torvevo.jurong.listener.CallBack;
import com.torvevo.jurong.styletype.StyleType;
import com.torvevo.jurong.ui.base.ZanCallbackInterface;
import com.torvevo.jurong.ui.handler.OpenHandler;
import com.torvevo.jurong.ui.handler.ShakeChanceHandler;
import com.torvevo.jurong.ui.handler.TopCommentHandler;
import com.torvevo.jurong.ui.seepch.GetSynthesizerLister;
import com.torvevo.jurong.ui.seepch.MTtsLisenterSpeechUtility;
import com.torvevo.jurong.ui.setting.TextSizeSetupDialog;
import com.torvevo.jurong.utils.JSONArray;
import com.torvevo.jurong.utils.JSONObject;
import com.torvevo.jurong.utils.L;
import com.torvevo.jurong.utils.ToastTools;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.DialogShareAndFontSize;
import com.tj.basesharelibrary.ShareAndFontSizeUtilCallBack;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.UMShareUtil;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.Top;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.collection.CollectionBean;
import com.tj.tjbase.function.collection.CollectionLayout;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.comment.CommentLayout;
import com.tj.tjbase.function.comment.CommentNumLayout;
import com.tj.tjbase.function.comment.CommentNumListener;
import com.tj.tjbase.function.handler.CallbackInterfaceMediaSub;
import com.tj.tjbase.function.handler.HistoryHandler;
import com.tj.tjbase.function.handler.MediaSubHandler;
import com.tj.tjbase.function.handler.ShareHandler;
import com.tj.tjbase.function.history.UserHistory;
import com.tj.tjbase.function.top.TopCallbackInterface;
import com.tj.tjbase.function.top.TopDao;
import com.tj.tjbase.function.top.TopHandler;
import com.tj.tjbase.function.top.TopLayout;
import com.tj.tjbase.function.top.TopReshCallbackInterface;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.route.tjreport.wrap.TJReportProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.JSTool;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;

/**
 * 图文展示模板-详情页
 */
public class NewsDetailTemplateActivity extends JBaseActivity {
    //--------------------------参数----------------

    private static final String TAG = NewsDetailTemplateActivity.class.getSimpleName();

    /**
     * Key of the int extra holding the content id. A missing extra reads as 0, and requestData
     * ignores ids of 0 or below, so nothing is ever fetched.
     */
    public static final String EXTRA_CID = "Id";

    /**
     * Key of the int extra passed through as countId to the content request. It defaults to 0 when
     * absent.
     */
    public static final String EXTRA_COUNTID = "countID";

    /**
     * Key of the int extra sent with the request. Its value is also stamped onto the parsed
     * content and onto any content opened from a link inside the page.
     */
    public static final String EXTRA_FROMFLAG = "fromFlag";

    /**
     * Filled by initContent from the launching or a later intent. cid gates requestData and is
     * also the id sent when scoring a share.
     */
    private int cid;
    private int countId;

    private int fromFlag;

    private ImageView gallery_detail_share_btn;


    private WrapToolbar wrapToolbar;

    private LinearLayout ll_content;
    private WebView web;
    private EmptyLayout reload;
    private WebSettings settings;
    /**
     * Guards onPageFinished so the binding work runs once per load. onNewIntent clears it, and so
     * does requestData just before it loads a new WebView.
     */
    private boolean isFinished;
    /**
     * Folder of bundled templates. requestData appends either 001.html or 002.html to it.
     */
    public String base_template_uri = "file:///android_asset/detail_news/";
    /**
     * Stays empty until a fetch succeeds with content.
     */
    public String news_template_uri = "";
    /**
     * Consulted by getBody to flag topped comments. While it is null or empty, every comment gets
     * isToped 0.
     */
    private List<TopComment> topComments;
    private LinearLayout llTopView;
    private TopLayout tlTop;

    private CollectionLayout collect_layout;
    /**
     * Built in initComment. It is opened by both the comment-count tap and onClickMoreComment, and
     * the latter does nothing while it is null.
     */
    private CommentBean commentBean;
    private CommentLayout comment_layout;
    private CommentNumLayout comment_num;

    /**
     * Both dialogs are created lazily on first use and then reused. onActivityResult forwards
     * results to whichever ones exist.
     */
    private DialogShare dialogShare;
    private DialogShareAndFontSize dialogShareAndFontSize;
    /**
     * Built on the first page-initiated share for the current content, and dropped by onNewIntent.
     */
    private UMShareUtil shareUtil;

    /**
     * Parsed result of the latest fetch. It is null before the first success, and a later fetch
     * that parses to null resets it to null.
     */
    private Content content;

    // 视频全屏参数
    private FrameLayout mLayout;
    /**
     * The WebView's full-screen view while one is showing. Being non-null is how a second request
     * is rejected.
     */
    private View mCustomView;
    /**
     * Kept so onHideCustomView can tell the WebView its full-screen view has gone.
     */
    private WebChromeClient.CustomViewCallback mCustomViewCallback;

    /**
     * Recreated with each WebView and null before the first successful fetch. For that reason
     * every push from the activity checks it first.
     */
    private JSBridgeInterface bridge;
    private MTtsLisenterSpeechUtility mTtsLisenterSpeechUtility;
    /**
     * Last vote response. It is stored so the page can pull it with getVoteResult as well as
     * receive it through invokeJs.
     */
    private String voteResultJson;
    /**
     * Last reply list fetched for a comment, kept for getMoreCommentReply in the same
     * push-and-pull way.
     */
    private String commentMoreJson;

    /**
     * Missing extras become 0. A zero cid then makes requestData return without a request.
     */
    private void initContent(Intent intent) {
        cid = intent.getIntExtra(EXTRA_CID, 0);
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
        fromFlag = intent.getIntExtra(EXTRA_FROMFLAG, 0);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_news_template_detail;
    }

    /**
     * Reuses this activity for a new content id. isFinished is reset so that the next page load
     * binds again, and the share helper so that it shares the new content.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isFinished = false;
        shareUtil = null;
        initContent(intent);
        // Sets status 1 and fetches again. The old WebView stays in ll_content until the new one
        // finishes loading, because only updateDetailView clears the container.
        updateLoadingView();
    }


    @Override
    protected void initStatusBar() {
        // White status bar with dark icons, using llTopView as the title bar the library pads
        // below the status bar.
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true)
                .titleBar(llTopView).init();
    }

    @Override
    protected void initEventAndData() {
        // Extras are read first because requestData, reached through updateLoadingView further
        // down, depends on cid.
        initContent(getIntent());
        reload = findViewById(R.id.btn_reload);

        // mTtsListener is a field initializer, so it is already set here. Its callbacks swap this
        // toolbar's right icon as speech starts, pauses, resumes and ends.
        mTtsLisenterSpeechUtility = new MTtsLisenterSpeechUtility(mContext, mTtsListener);
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        // The right icon starts on the paused image. Tapping it reads the loaded content aloud
        // through audioRead.
        wrapToolbar.setRightImageResource(R.mipmap.ic_newsdettial_audio_pre);
        wrapToolbar.setRightIconVisibility(true);
        wrapToolbar.setRightImgClickListenter(new WrapToolbar.rightImgClickListenter() {
            @Override
            public void rightImageclick() {

                audioRead();

            }
        });

        // The second right icon opens the combined share and font-size dialog.
        wrapToolbar.setSubRightImageResource(R.mipmap.icon_news_more);
        wrapToolbar.setSubRightIconVisibility(true);
        wrapToolbar.setSubRightImgClickListenter(new WrapToolbar.subRightImgClickListenter() {
            @Override
            public void subRightImageclick() {
                showShareAndFontSizeDialog();
            }
        });


        ll_content = findViewById(R.id.ll_content);
        comment_layout = findViewById(R.id.comment_layout);
        comment_num = findViewById(R.id.comment_num);
        collect_layout = findViewById(R.id.collect_layout);
        gallery_detail_share_btn = findViewById(R.id.gallery_detail_share_btn);

        mLayout = findViewById(R.id.fl_video_container);

        tlTop = findViewById(R.id.top_layout);
        llTopView = findViewById(R.id.ll_top_View);
        // Taps only rebuild the collection bean from content; what follows is up to
        // CollectionLayout.
        collect_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCollect();
            }
        });

        // Opens the share dialog.
        gallery_detail_share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });

        // When the top layout finishes a change, the new count is mirrored into the page.
        tlTop.setTopReshCallbackInterface(new TopReshCallbackInterface() {
            @Override
            public void onReshComplete(int state, int countNum) {
                // state 1: topped, 0: top cancelled
                if (bridge != null && state == 1) {
                    bridge.setTop(countNum);
                }
                // Any other state is ignored. Before the first page load the bridge is null and
                // the update is dropped.
                if (bridge != null && state == 0) {
                    bridge.cancelTop(countNum);
                }

            }
        });


        // Shows status 1 and starts the first fetch.
        updateLoadingView();

        // Observers are registered with this activity as lifecycle owner, so they stop with it.
        eventBuse();

        // A retry repeats the whole load, including the network check.
        reload.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                updateLoadingView();
            }
        });


    }

    /**
     * 语音播放
     */

    private void audioRead() {
        // Nothing is read until content has been fetched.
        if (content == null) {
            return;
        }
        String title = content.getTitle();
        String text = content.getText();
        if (!TextUtils.isEmpty(title)) {
            // The title is spoken first, joined to the body with an ideographic full stop. For
            // example, title "A" and text "B" give "A。B".
            text = title + "。" + text;
        }
        // Empty text is not sent to the speech engine.
        if (!TextUtils.isEmpty(text) && mTtsLisenterSpeechUtility != null) {
            mTtsLisenterSpeechUtility.spreak(text);
        }
    }


    private void initWebView() {
        // A fresh WebView is made for each successful fetch. It is not placed on screen until
        // onPageFinished calls updateDetailView.
        web = new WebView(mContext);
        // Initial scale of 100 percent. Wide viewport with overview mode then fits the template to
        // the screen width.
        web.setInitialScale(100);
        web.setWebChromeClient(new MyWebChromeClient());
        web.setWebViewClient(new MyWebViewClient());

        settings = web.getSettings();
        // JavaScript is needed both by the template and by the bridge registered below.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // Each new WebView gets its own bridge, visible to page scripts as window.java. The bridge
        // field now points at this one.
        bridge = new JSBridgeInterface(this, web);
        web.addJavascriptInterface(bridge, "java");
    }

    /**
     * Reads the stored zoom, passing 100 as the default, and pushes it to the page's
     * changeBodyFontSize. Nothing is sent while the bridge is null.
     */
    private void setTextSize() {
        int zoom = ConfigKeep.getTextZoom(100);
        if (bridge != null) {
            bridge.setTextSize(zoom);
        }

    }

    /**
     * 字号设置
     */
    private void onClickFontSize() {
        // The changed key is ignored; setTextSize reads the stored zoom again instead.
        OpenHandler.openTextSizeSetupDialog(this, new TextSizeSetupDialog.onTextSizeSetupChangeListener() {
            @Override
            public void onTextSizeSetupChange(int key) {
                setTextSize();
            }
        });
    }


    /**
     * 图文样式分享
     *
     * @param sHARE_MEDIA
     */
    private void showShare(SHARE_MEDIA sHARE_MEDIA) {
        // The share helper is built once per content (onNewIntent drops it), so the share URL,
        // title, subtitle and image are those of the content shown.
        if (shareUtil == null) {
            // These callbacks report the outcome with a toast, and only success also awards share
            // points.
            ShareUtilCallBack shareUtilCallBack = new ShareUtilCallBack() {
                @Override
                public void shareSuccess() {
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
            };
            // Share URL, title, subtitle and image are read from content once, when the helper is
            // built.
            shareUtil = new UMShareUtil(shareUtilCallBack, this, content.getShareUrl(), content.getShareTitle(), content.getShareSubTitle(), content.getShareImg());
        }
        // Shares straight to the platform the page asked for, with no chooser.
        shareUtil.shareDialogClick(sHARE_MEDIA);
    }


    /**
     * 第三方分享弹窗
     */


    private void showShareDialog() {
        // Built once and reused. The list sets which targets the dialog offers, the news card
        // first.
        if (dialogShare == null) {
            List<ShareEnum> list = new ArrayList<>();
            list.add(ShareEnum.NEWS_CARD);
            list.add(ShareEnum.QQ);
            list.add(ShareEnum.WECHAT);
            list.add(ShareEnum.WECHAT_CIRCLE);
            list.add(ShareEnum.SINA);

            ShareUtilCustomMeanCallBack shareeUtilCallBack = new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum shareEnum) {
                    // The news-card entry opens the card screen with title, subtitle, publish
                    // time, image and share URL.
                    TJShareProviderImplWrap.getInstance().launchNewsCardActivity(mContext, new ShareCardBean(content.getShareTitle(),
                            content.getShareSubTitle(),
                            content.getPublishTime(),
                            content.getImgUrl(),
                            content.getShareUrl()));
                }

                @Override
                public void shareSuccess() {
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
            };
            dialogShare = new DialogShare(this, list, shareeUtilCallBack);

        }
        // Share data is passed on every show, so a reused dialog still carries the current
        // content's fields.
        dialogShare.showDialog(content.getShareTitle(), content.getShareSubTitle(), content.getShareImg(), content.getShareUrl());

    }


    /**
     * 字号弹窗
     */


    private void showShareAndFontSizeDialog() {
        // Same targets as showShareDialog plus font size and copy link. It is also built only
        // once.
        if (dialogShareAndFontSize == null) {
            List<ShareEnum> list = new ArrayList<>();
            list.add(ShareEnum.NEWS_CARD);
            list.add(ShareEnum.QQ);
            list.add(ShareEnum.WECHAT);
            list.add(ShareEnum.WECHAT_CIRCLE);
            list.add(ShareEnum.SINA);
            list.add(ShareEnum.FONT_SIZE);
            list.add(ShareEnum.COPY_LINK);

            ShareAndFontSizeUtilCallBack shareAndFontSizeUtilCallBack = new ShareAndFontSizeUtilCallBack() {
                @Override
                public void fontSizeChange() {
                    onClickFontSize();
                }

                @Override
                public void copyLink() {
                    // Copies the share URL. Concatenating with an empty string hands setText a
                    // String.
                    ClipboardManager clip = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                    clip.setText("" + content.getShareUrl());
                    ToastTools.showToast(mContext, "复制成功");
                }

                @Override
                public void newsCard() {
                    TJShareProviderImplWrap.getInstance().launchNewsCardActivity(mContext, new ShareCardBean(content.getShareTitle(),
                            content.getShareSubTitle(),
                            content.getPublishTime(),
                            content.getImgUrl(),
                            content.getShareUrl()));
                }

                @Override
                public void shareSuccess() {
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
            };
            dialogShareAndFontSize = new DialogShareAndFontSize(this, list, shareAndFontSizeUtilCallBack);
        }
        dialogShareAndFontSize.showDialog(content.getShareTitle(), content.getShareSubTitle(), content.getShareImg(), content.getShareUrl());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each share helper that exists gets the result, so a login round trip started by any of
        // them can finish.
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
        if (dialogShareAndFontSize != null) {
            dialogShareAndFontSize.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
        if (shareUtil != null) {
            shareUtil.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }


    /**
     * Needs content to be non-null. Only the successful branch of requestData calls it.
     */
    private void initComment() {

        comment_layout.setReference(this);
        // The comment bean carries content id, real id, the news type value, fromFlag and title.
        commentBean = new CommentBean(content.getContentId(), content.getRealId(), TypeContent.NEWS.value(), content.getFromFlag(), 0, content.getTitle(), "");
        // Channel id is 0 when the content has no self-media info.
        int frechannelId = content.getSelfMediaFre() == null ? 0 : content.getSelfMediaFre().getSelfMediaFreChannelId();
        commentBean.setFrechannelId(frechannelId);
        comment_layout.setCommentBean(commentBean);

        // Tapping the comment count opens the comment list for the same bean.
        comment_num.setCommentNumListener(new CommentNumListener() {
            @Override
            public void onClickCommentNumListener() {
                TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(mContext, commentBean);
            }
        });

        comment_num.setCommentNum(content.getCommentCount());
    }


    //--------------------------收藏-------------------

    private void onClickCollect() {
        // Nothing happens before content exists. Errors while building the bean are only printed.
        if (content == null) return;
        try {
            initCollectState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initCollectState() {
        // The bean is seeded with content's current collected flag and its display fields, then
        // handed to the layout.
        CollectionBean collectionBean = new CollectionBean(content.getRealId(), content.getContentId(), TypeContent.NEWS.value(), content.getFromFlag(), content.isCollect());
        collectionBean.setTitle(content.getTitle());
        collectionBean.setImageUrl(content.getImgUrl());
        collectionBean.setSource(content.getSource());
        collectionBean.setPublishTime(content.getPublishTime());
        collect_layout.setCollectionBean(collectionBean);
    }


    private void requestData() {

        // Ids of 0 or below return without a request, leaving whatever empty status was already
        // set.
        if (cid <= 0) return;

        // When offline, status 2 is shown and no request is sent.
        if (!Utils.isNetworkConnected(mContext)) {
            reload.setEmptyStatus(2);
            return;
        }

        Api.getImageTextContentById(cid, countId, fromFlag, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // A null parse result falls through to the empty status 3.
                content = JsonParser.getImageTextContentById(result);

                if (content != null) {
                    // fromFlag from the intent is stamped on content. The collection, comment and
                    // history beans built later read it from there.
                    content.setFromFlag(fromFlag);
                    int styleTyle = JsonParser.getTemplateTheme(result).getStyle();
                    if (StyleType.typeTheme(styleTyle) == 1) {
                        news_template_uri = base_template_uri + "001.html";
                    } else {
                        news_template_uri = base_template_uri + "002.html";
                    }
                    // Collection and comment controls are set before the WebView exists, so they
                    // work while the page is still loading.
                    initCollectState();
                    initComment();

                    // Cleared so the new WebView's first onPageFinished performs the binding.
                    isFinished = false;
                    initWebView();
                    web.loadUrl(news_template_uri);

                    // Shows the look_content message together with the points returned in the
                    // response.
                    ToastUtils.showToastCustom(mContext.getString(R.string.look_content), JsonParser.getPoints(result));

                    // INVISIBLE rather than GONE keeps the comment bar's space in the layout.
                    if (content.isAllowComment()) {
                        comment_layout.setVisibility(View.VISIBLE);
                    } else {
                        comment_layout.setVisibility(View.INVISIBLE);
                    }

                    comment_num.setCommentNum(content.getCommentCount());
                } else {
                    updateEmptyView();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any request error shows status 6.
                ex.printStackTrace();
                updateServerErrorView();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                // A cancelled request shows status 3.
                updateEmptyView();
            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Builds a history record from content's id, content id, type value, title, time, image and
     * fromFlag. bridge.setData calls it on each page binding.
     */
    private void addHistory(Content content) {
        int id = content.getId();
        int cid = content.getContentId();
        int type = content.getTypeContent().value();
        String title = content.getTitle();
        String publishTime = content.getPublishTime();
        String imgUrl = content.getImgUrl();
        int fromFlag = content.getFromFlag();
        HistoryHandler.addHistory(new UserHistory(id, cid, type, title, publishTime, imgUrl, fromFlag));
    }

    /**
     * Users who are not logged in are sent to login. Otherwise the subscription handler's outcome
     * updates both the page and content.
     */
    private void subClick(int subId) {
        if (!User.getInstance().isLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
        } else {

            MediaSubHandler.isSubscribe(subId, new CallbackInterfaceMediaSub() {
                @Override
                public void onComplete(boolean isSucc, int status) {
                    if (isSucc) {
                        // Status 1 marks the channel as subscribed. Any other status marks it as
                        // unsubscribed. A failed call changes neither.
                        if (status == 1) {
                            if (bridge != null) {
                                bridge.changeWeMediaSubscribeStatus(1);
                            }
                            content.getSelfMediaFre().setSubscribeStatus(true);
                        } else {
                            if (bridge != null) {
                                bridge.changeWeMediaSubscribeStatus(0);
                            }
                            content.getSelfMediaFre().setSubscribeStatus(false);
                        }
                    }
                }
            });
        }
    }

    /**
     * TopLayout and the local lookup use the content field; the parameter only decides whether the
     * lookup runs.
     */
    private void initTopStatus(Content content) {
        initTop(this.content);
        if (content == null) return;

        try {
            // If this content is already recorded as topped locally, the page shows its topped
            // style; otherwise it shows the cancelled style. A database error leaves the page as
            // it is.
            if (new TopDao().exist(this.content.toTop())) {
                if (bridge != null) {
                    bridge.setTopBg();
                }
            } else {
                if (bridge != null) {
                    bridge.changedToCancelTop();
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }


    }

    /**
     * Hands TopLayout the real id as a string, the content type and the current top count. Null
     * content is ignored.
     */
    private void initTop(Content content) {
        if (content != null) {
            Top top = new Top();
            top.setContentId(content.getRealId()+"");
            top.setContentType(content.getContentType());
            top.setTopCount(content.getTopCount());
            tlTop.setTopData(top);

        }
    }

    /**
     * Removing all children first means only the latest WebView is shown, filling the container.
     */
    private void updateDetailView() {
        ll_content.removeAllViews();
        ll_content.addView(web, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }


    private void initLoadingView() {

    }

    /**
     * Status 1 is shown before the fetch. onNewIntent, the first setup and retry all start a load
     * through this method.
     */
    public void updateLoadingView() {
        reload.setEmptyStatus(1);
        requestData();
    }

    /**
     * Status 6, used for request errors.
     */
    public void updateServerErrorView() {
        reload.setEmptyStatus(6);
    }

    private void initEmptyView() {

    }

    /**
     * Status 3, used for a null parse result or a cancelled request.
     */
    public void updateEmptyView() {
        reload.setEmptyStatus(3);
    }

    /**
     * A login success or logout fetches again, so user-specific fields refresh. A subscription
     * change elsewhere updates only the page's subscribe button, and only when it concerns this
     * content's channel.
     */
    private void eventBuse() {
        LiveEventBus
                .get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class)
                .observe(this, new Observer<UserMessageEvent>() {
                    @Override
                    public void onChanged(@Nullable UserMessageEvent s) {
                        if (s != null) {
                            if (s.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC || s.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN) {
                                requestData();
                            }
                        }
                    }
                });
        LiveEventBus
                .get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE, MediaSubMessageEvent.class)
                .observe(this, new Observer<MediaSubMessageEvent>() {
                    @Override
                    public void onChanged(@Nullable MediaSubMessageEvent event) {
                        // Events with subId 0 are ignored, and so is everything before content
                        // with self-media info has loaded.
                        if (event != null && event.getSubId() != 0) {
                            if (content != null && content.getSelfMediaFre() != null) {
                                int subId = content.getSelfMediaFre().getSelfMediaFreChannelId();
                                if (subId == event.getSubId()) {
                                    if (bridge != null) {
                                        bridge.changeWeMediaSubscribeStatus(event.getSubState());
                                    }
                                }
                            }
                        }
                    }
                });
    }


    //-----------------------------生命周期---------------------------

    @Override
    public void onResume() {
        super.onResume();
        // Analytics session time is tracked between this call and onPause.
        MobclickAgent.onResume(this);

    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Page media is stopped through JavaScript before the WebView is destroyed below.
        if (bridge != null) {
            bridge.stopMedia();
        }

        // Speech is stopped so reading does not continue after the screen closes.
        if (mTtsLisenterSpeechUtility != null) {
            mTtsLisenterSpeechUtility.stopSpeaking();
        }


        if (web != null) {
            // The WebView is detached, its JavaScript turned off, and then it is destroyed. The
            // field is nulled so nothing touches a destroyed view.
            ll_content.removeView(web);
            web.getSettings().setJavaScriptEnabled(false);
            web.clearHistory();
            web.removeAllViews();
            web.destroy();
            web = null;
        }

    }
    //-------------------------------分享--------------------------------

    private void addScoreByshare() {
        // Share points are requested only once content exists. The request uses the intent's cid
        // with the content's type and title.
        if (content != null) {
            ShareHandler.loadAddScoreByshareContent(this, cid, content.getContentType(), content.getTitle());
        }

    }


    //-----------------------隐藏显示导航栏--------

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape, which onShowCustomView requests for video, switches the window to full
        // screen. Portrait forces it out of full screen. Other orientations leave the flags alone.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            default:
                break;
        }
    }


    //------------------------WebView----------------

    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            L.i(TAG, "onPageStarted " + url);
        }

        /**
         * Can run more than once per load. Only the first call after a load starts does the
         * binding; isFinished is set afterwards either way, and each new WebView clears it again.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            if (!isFinished) {
                updateDetailView();
                // setContent records history and pushes body and subscribe state. The text size
                // and top state that follow also go through the bridge, and the loading layout is
                // hidden last.
                bridge.setContent(content);
                setTextSize();
                initTopStatus(content);
                reload.hideAllView();
            }
            isFinished = true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation the template attempts opens in the separate web screen. Returning
            // true keeps this WebView on the template, even for an empty URL, which opens nothing.
            if (!TextUtils.isEmpty(url)) {
                TJWebProviderImplWrap.getInstance().launchWeb(mContext, url);
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            int sdkInt = Build.VERSION.SDK_INT;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    }

    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            L.i(TAG, "onReceivedTitle " + title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            L.d(TAG, "onJsAlert " + message);
            // Alerts are logged, then handled by the default implementation.
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {

            super.onShowCustomView(view, callback);
            // A second full-screen request while one is showing is dismissed at once.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            mCustomView = view;
            mCustomView.setVisibility(View.VISIBLE);
            mCustomViewCallback = callback;
            // The video view goes into fl_video_container above everything else, and landscape is
            // requested. onConfigurationChanged then applies the full-screen flags when that
            // change is delivered to it.
            mLayout.addView(mCustomView);
            mLayout.setVisibility(View.VISIBLE);
            mLayout.bringToFront();
            NewsDetailTemplateActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }


        @Override
        public void onHideCustomView() {

            super.onHideCustomView();
            // Nothing to hide if no custom view is showing.
            if (mCustomView == null) {
                return;
            }
            mCustomView.setVisibility(View.GONE);
            mLayout.removeView(mCustomView);
            mCustomView = null;
            mLayout.setVisibility(View.GONE);

            try {
                // Exceptions from the callback are ignored. Portrait is restored whether or not it
                // succeeds.
                mCustomViewCallback.onCustomViewHidden();
            } catch (Exception e) {

            }
            NewsDetailTemplateActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }
    }

    class JSBridgeInterface extends JSTool {

        /**
         * Set from onPageFinished with the activity's content at that moment. A later fetch
         * replaces the activity field but not this one until the next page binding.
         */
        private Content content;


        /**
         * Storing the content immediately pushes it to the page through setData.
         */
        public void setContent(Content content) {
            this.content = content;
            setData();
        }

        public JSBridgeInterface(Activity activity, WebView web) {
            super(activity, web);
        }

        /**
         * Only logs the URL; playback is left to the page.
         */
        @JavascriptInterface
        public void onClickVideo(String videoUrl) {
            L.i(TAG, "onClickVideo " + videoUrl);
        }

        /**
         * The top handler's result decides the direction. For example, with a count of 5, success
         * gives 6 and setTop(6), while failure gives 4 and cancelTop(4); initTop then refreshes
         * TopLayout with the new count.
         */
        @JavascriptInterface
        public void onClickTop() {
            try {
                if (content == null) return;
                TopHandler.handleTop(content.toTop(), new TopCallbackInterface() {
                    @Override
                    public void onComplete(boolean isSucc) {
                        int num = content.getTopCount();
                        if (isSucc) {
                            num++;
                        } else {
                            num--;
                        }
                        content.setTopCount(num);
                        if (isSucc) {
                            setTop(num);
                        } else {
                            cancelTop(num);
                        }
                        initTop(content);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void onClickShareToWeiXin() {
            // Bridge methods run on a WebView background thread, so the share UI is posted to the
            // main thread.
            runOnUiThread(() -> showShare(SHARE_MEDIA.WEIXIN));
        }

        @JavascriptInterface
        public void onClickShareToMoments() {
            runOnUiThread(() -> showShare(SHARE_MEDIA.WEIXIN_CIRCLE));
        }

        @JavascriptInterface
        public void onClickShareToQQ() {
            runOnUiThread(() -> showShare(SHARE_MEDIA.QQ));
        }

        @JavascriptInterface
        public void onClickShareToSina() {
            runOnUiThread(() -> showShare(SHARE_MEDIA.SINA));
        }

        @JavascriptInterface
        public void onClickShareToMore() {
            // The dialog reads share fields from content, so the call is skipped until content
            // exists.
            if (content == null) return;
            runOnUiThread(() -> showShareDialog());
        }

        /**
         * A link opens in the web screen; otherwise ad text opens in a web box with the ad's
         * title. An ad with neither does nothing.
         */
        @JavascriptInterface
        public void onClickAd() {
            Ad ad = content.getAd();
            if (ad != null) {
                if (!TextUtils.isEmpty(ad.getLink())) {
                    TJWebProviderImplWrap.getInstance().launchWeb(mContext, ad.getLink());
                } else if (!TextUtils.isEmpty(ad.getAdText())) {
                    TJWebProviderImplWrap.getInstance().launchWebBox(mContext, ad.getTitle(), ad.getAdText());
                }
            }
        }

        /**
         * original is an array-like string. Brackets and double quotes are stripped and the rest
         * split on commas, so ["a.jpg","b.jpg"] becomes a.jpg and b.jpg. Without it the single url
         * is shown. index must be a decimal integer string.
         */
        @JavascriptInterface
        public void onClickImage(String original, String url, String index) {
            ArrayList<String> list = new ArrayList<>();
            if (!TextUtils.isEmpty(original)) {
                String[] split = original.replace("[", "").replace("]", "").replace("\"", "").split(",");
                for (int i = 0; i < split.length; i++) {
                    list.add(split[i]);
                }
            } else {
                list.add(url);
            }
            OpenHandler.openImagesActivity(mContext, list, Integer.parseInt(index));
        }

        /**
         * The result is stored for getVoteResult and also pushed to the page's setVoteResult.
         */
        public void setVoteResult(String voteResult) {
            voteResultJson = voteResult;
            invokeJs("setVoteResult", voteResult);
        }

        @JavascriptInterface
        public String getVoteResult() {
            return voteResultJson;
        }

        @JavascriptInterface
        public void onClickTopComment(final String body) {
            if(content==null)return;
            // An id that matches no comment of this content ends the call.
            final Comment comment = content.getCommentById(body);
            if (comment == null) return;
            TopCommentHandler.handleTop(comment, new ZanCallbackInterface() {
                @Override
                public void onComplete(boolean isSucc, int tip) {
                    if (isSucc) {
                        // Only on success is tip pushed to the page as the comment's new count.
                        setCommentTop(body, tip);
                    }
                }
            });
        }

        /**
         * Opens the URL the page supplies through the ad handler.
         */
        @JavascriptInterface
        public void onClickAd(final String url) {
            OpenHandler.openAd(mContext,url);
        }

        /**
         * The subId from the page is not used. The screen opened is that of the content's own
         * self-media channel.
         */
        @JavascriptInterface
        public void onClickWeMediaDetail(int subId) {
            if(content!=null){
                int frechannelId = content.getSelfMediaFre().getSelfMediaFreChannelId();
                TJMediaSubProviderImplWrap.getInstance().launchMediaDetailActivity(mContext,frechannelId);

            }

        }

        @JavascriptInterface
        public void subscribeWeMedia(final int subId) {
            // A subId of 0 is ignored.
            if(subId==0)return;
            subClick(subId);

        }

        /**
         * Builds a minimal content from the page's string ids, parsed with Integer.valueOf, and
         * this screen's fromFlag, then opens it. An empty cid does nothing.
         */
        @JavascriptInterface
        public void onClickContentLink(String cid, String id, String type) {
            if (!TextUtils.isEmpty(cid)) {
                Content content = new Content();
                content.setId(Integer.valueOf(id));
                content.setContentId(Integer.valueOf(cid));
                content.setType(Integer.valueOf(type));
                content.setFromFlag(fromFlag);
                OpenHandler.openContent(mContext, content);
            }
        }

        /**
         * Opens the comment composer for this content as a reply to topCommentId, with channel id
         * 0 when there is no self-media info.
         */
        @JavascriptInterface
        public void onClickReplyComment(String topCommentId) {
            if (content != null) {
                int cid = content.getContentId();
                int id = content.getRealId();
                CommentBean bean = new CommentBean(cid, id, content.getContentType());
                bean.setTitle(content.getTitle());
                int frechannelId = content.getSelfMediaFre() == null ? 0 : content.getSelfMediaFre().getSelfMediaFreChannelId();
                bean.setFrechannelId(frechannelId);
                OpenHandler.openCommentPublish(mContext, bean, topCommentId, 1, 0);
            }

        }

        /**
         * Strips only the brackets before splitting on commas, so [a,b] becomes a and b. Unlike
         * onClickImage, quotes are kept and there is no fallback to url.
         */
        @JavascriptInterface
        public void onClickCommentImage(String original, String url, String index) {
            String[] split = original.replace("[", "").replace("]", "").split(",");
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                list.add(split[i]);
            }
            OpenHandler.openImagesActivity(mContext, list, Integer.parseInt(index));
        }

        /**
         * Fetches replies for the given ids. The result is cached and pushed with the parent id.
         * Only the success path is handled here.
         */
        @JavascriptInterface
        public void onClickMoreCommentReply(final String topCommentId, String commentIds) {
            Api.listCommentByCommentIds(commentIds, new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    try {
                        setMoreCommentReply(topCommentId, result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * Votes require login; without it the login screen opens instead. A progress dialog shows
         * while waiting and is dismissed in onFinished.
         */
        @JavascriptInterface
        public void submitVote(final String voteId, String option, final String raffleId) {
            if (User.isAlreadyLogined()) {
                Api.addBallotData(User.getInstance().getUserId(), voteId, option, new CallBack<String>() {
                    @Override
                    public void onWaiting() {
                        super.onWaiting();
                        showDialog("正在投票...");
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            // The server message is toasted and the whole filtered response is
                            // pushed to the page. Code 1 additionally shows points and, when
                            // raffleId is non-empty, requests a raffle chance for this vote.
                            int code = JsonParser.addBallotData(result);
                            JSONObject json = JsonParser.filterData(result);
                            ToastUtils.showToast(json.getString("message"));
                            setVoteResult(json.toString());

                            if (code == 1) {
                                ToastUtils.showToastCustom(mContext.getString(R.string.vote_success), JsonParser.getPoints(result));
                                //抽奖机会来源投票
                                if (!TextUtils.isEmpty(raffleId)) {
                                    ShakeChanceHandler.getDrawRaffleChance(mContext, Integer.parseInt(raffleId), Integer.parseInt(voteId), 3, null);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ToastUtils.showToast("投票失败");
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {
                        dismissDialog();
                    }
                });
            } else {
                TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
            }
        }

        /**
         * Does nothing until initComment has built the comment bean.
         */
        @JavascriptInterface
        public void onClickMoreComment() {
            if (commentBean != null) {
                TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(mContext, commentBean);
            }
        }

        /**
         * Looks up the related item by its parsed id among this content's related items and opens
         * it.
         */
        @JavascriptInterface
        public void onClickRelatedContent(String id) {
            if(content==null)return;
            Content relatedContentById = content.getRelatedContentById(Integer.valueOf(id));
            OpenHandler.openContent(mContext, relatedContentById);
        }

        /**
         * Runs on each binding. It records history, calls the page's setBody with an empty string
         * and a colour, then sets the subscribe button to 1 or 0.
         */
        public void setData() {
            if (content == null) return;
            addHistory(content);
            invokeJs("setBody", "", "#228CDE");

            // Shows 1 only when self-media info exists and is marked subscribed; otherwise 0.
            if (content.getSelfMediaFre() != null && content.getSelfMediaFre().isSubscribeStatus()) {
                changeWeMediaSubscribeStatus(1);
            } else {
                changeWeMediaSubscribeStatus(0);
            }

        }

        /**
         * Pushes a comment's new top count to the page's setCommentTop.
         */
        public void setCommentTop(String id, int count) {
            invokeJs("setCommentTop", id, count);
        }

        /**
         * Caches the reply JSON before pushing it, so getMoreCommentReply returns the same data.
         */
        public void setMoreCommentReply(String id, String result) {
            commentMoreJson = result;
            invokeJs("setMoreCommentReply", id, result);
        }

        @JavascriptInterface
        public String getMoreCommentReply() {
            return commentMoreJson;
        }

        public void changeWeMediaSubscribeStatus(int isSubscribe) {
            invokeJs("changeWeMediaSubscribeStatus", isSubscribe);
        }

        /**
         * Sets the page's count, switches it to the topped style, and keeps content's count in
         * step. The TopLayout callback and onClickTop both call this.
         */
        public void setTop(int num) {
            invokeJs("setTop", num);
            invokeJs("changedToTop");
            if (content != null){
                content.setTopCount(num);
            }
        }

        /**
         * Switches the style only, leaving the count untouched.
         */
        public void setTopBg() {
            invokeJs("changedToTop");
        }

        /**
         * Mirror of setTop for a cancelled top.
         */
        public void cancelTop(int num) {
            invokeJs("cancelTop", num);
            invokeJs("changedToCancelTop");
            if (content != null)
                content.setTopCount(num);
        }

        public void changedToCancelTop(){
            invokeJs("changedToCancelTop");
        }

        /**
         * Returns content's root JSON with each commentList entry given isToped. For example, with
         * topComments holding id "7" and comments "3" and "7", they get 0 and 1; a match writes 1
         * and stops scanning.
         */
        @JavascriptInterface
        public String getBody() {
            String rootJson = content.getRootJson();
            JSONObject rootObject = null;
            try {
                rootObject = new JSONObject(rootJson);
                JSONArray jsonArray = rootObject.getJSONArray("commentList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String commentId = jsonObject.getString("id");
                    if (topComments != null && topComments.size() > 0) {
                        for (int j = 0; j < topComments.size(); j++) {
                            if (commentId.equals(topComments.get(j).getCommentId())) {
                                jsonObject.put("isToped", 1);

                                break;
                            } else {
                                jsonObject.put("isToped", 0);
                            }
                        }
                    } else {
                        jsonObject.put("isToped", 0);
                    }
                    jsonArray.put(i, jsonObject);
                }
                rootObject.put("commentList", jsonArray);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return rootObject.toString();
        }

        /**
         * Asks the page's stopMedia to halt any playing media.
         */
        public void stopMedia() {
            invokeJs("stopMedia");
        }

        /**
         * Reporting requires login; otherwise the login screen opens.
         */
        @JavascriptInterface
        public void onClickReportContent() {
            if (User.isAlreadyLogined()) {
                TJReportProviderImplWrap.getInstance().launchReportActivity(mContext,content.getTitle(), content.getRealId(), content.getContentType());
            } else {
                TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
            }
        }

        /**
         * Opens the vote detail screen for the id from the page, with 0 as the second argument.
         */
        @JavascriptInterface
        public void jumpToVoteContentById(int voteId) {
            OpenHandler.openVoteDetailActivity(mContext, voteId,0);
        }


        /**
         * Receives the zoom read in the activity's setTextSize, for example 100.
         */
        public void setTextSize(int textSize) {
            invokeJs("changeBodyFontSize", textSize);
        }

    }

    /**
     * Keeps the toolbar's right icon in step with speech. Begin and resume show the play image,
     * while pause and completion restore the paused image.
     */
    private GetSynthesizerLister mTtsListener = new GetSynthesizerLister() {

        @Override
        public void onSpeakBegin() {

            wrapToolbar.setRightImageResource(R.mipmap.ic_newsdettial_audio_play);
        }

        @Override
        public void onSpeakPaused() {
            wrapToolbar.setRightImageResource(R.mipmap.ic_newsdettial_audio_pre);
        }

        @Override
        public void onSpeakResumed() {
            wrapToolbar.setRightImageResource(R.mipmap.ic_newsdettial_audio_play);
        }

        @Override
        public void onCompleted(SpeechError speechError) {
            wrapToolbar.setRightImageResource(R.mipmap.ic_newsdettial_audio_pre);
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }

        @Override
        public void onSpeakProgress(int i, int i1, int i2) {

        }

        @Override
        public void onBufferProgress(int i, int i1, int i2, String s) {

        }
    };


}
