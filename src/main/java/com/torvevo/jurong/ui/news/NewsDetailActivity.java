/*
 * Shows an image-and-text news article by rendering it into a local HTML template inside a
 * WebView. onCreate reads the article ids from the intent, sets up the WebView and its JavaScript
 * bridge, then requests the content. On success the content is stored, the favourite icon is
 * refreshed and the template is loaded. When the page finishes, the content is handed to the
 * bridge, which records history and calls setBody in the page. The page then calls back into the
 * bridge's JavascriptInterface methods to read the body, open images, ads, videos and related
 * items, and to like or vote.
 */
package com.torvevo.jurong.ui.news;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvevo.jurong.R;
import com.torvevo.jurong.api.Api;
import com.torvevo.jurong.api.JsonParser;
import com.torvevo.jurong.bean.Ad;
import com.torvevo.jurong.bean.Comment;
import com.torvevo.jurong.bean.Content;
import com.torvevo.jurong.listener.CallBack;
import com.torvevo.jurong.ui.base.BaseActivity;
import com.torvevo.jurong.ui.base.ZanCallbackInterface;
import com.torvevo.jurong.ui.handler.OpenHandler;
import com.torvevo.jurong.ui.handler.TopCommentHandler;
import com.torvevo.jurong.ui.setting.TextSizeSetupDialog;
import com.torvevo.jurong.utils.JSONObject;
import com.torvevo.jurong.utils.JSTool;
import com.torvevo.jurong.utils.L;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.history.HistoryDao;
import com.tj.tjbase.function.history.UserHistory;
import com.tj.tjbase.function.top.TopCallbackInterface;
import com.tj.tjbase.function.top.TopHandler;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 新闻详情页（图文）
 */
@ContentView(R.layout.activity_news_detail)
public class NewsDetailActivity extends BaseActivity {

    private static final String TAG = NewsDetailActivity.class.getSimpleName();

    /**
     * The article is not in this URL; the page obtains it through the bridge after loading.
     */
    public final static String news_template_uri = "file:///android_asset/detail.html";

    /**
     * Intent extra keys; any missing extra defaults to 0.
     */
    public static final String EXTRA_CID = "Id";
    public static final String EXTRA_COUNTID = "countID";
    public static final String EXTRA_FROMFLAG = "fromFlag";

    @ViewInject(R.id.webview)
    private WebView web;
    @ViewInject(R.id.progress_bar_top)
    private ProgressBar progressBar;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout progressBarMiddle;
    @ViewInject(R.id.btn_reload)
    private TextView reload;
    @ViewInject(R.id.btn_collect)
    private ImageView favoriteBtn;

    /**
     * Null until the request succeeds; click handlers check it and return early before then.
     */
    private Content content;

    private WebSettings settings;

    private int cid;

    private int countId;

    private int fromFlag;    //来源


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cid = getIntent().getIntExtra(EXTRA_CID, 0);
        countId = getIntent().getIntExtra(EXTRA_COUNTID, 0);
        fromFlag = getIntent().getIntExtra(EXTRA_FROMFLAG, 0);
        // Must precede requestData: a successful response loads the template into the WebView, and
        // the bridge must exist before onPageFinished uses it.
        initWebView();
        requestData();
    }

    /**
     * Reports the page to the analytics agent; paired with the call in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initWebView() {

        web.setInitialScale(100);
        web.setWebChromeClient(new MyWebChromeClient());
        web.setWebViewClient(new MyWebViewClient());
        settings = web.getSettings();
        // JavaScript is required both for the template's calls into the bridge and for the bridge
        // calling page functions.
        settings.setJavaScriptEnabled(true);

        // Pinch zoom is off; text size is controlled through setTextZoom instead.
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // Exposed to the page as window.java; the page calls the annotated bridge methods by these
        // names.
        bridge = new JSBridgeInterface(this, web);
        //供网页调用的接口
        web.addJavascriptInterface(bridge, "java");
    }

    /**
     * 设置字体大小
     */
    private void setTextSize() {
        // Saved zoom percentage, 100 when none is saved; applied after each page load and whenever
        // the size dialog reports a change.
        int textZoom = ConfigKeep.getTextZoom(100);
        settings.setTextZoom(textZoom);
    }

    @Event(R.id.ll_back)
    private void onClickBack(View view) {
        finish();
    }

    @Event(R.id.ll_font)
    private void onClickFontSize(View view) {
        OpenHandler.openTextSizeSetupDialog(this, new TextSizeSetupDialog.onTextSizeSetupChangeListener() {
            // The zoom argument is ignored; setTextSize rereads the saved value.
            @Override
            public void onTextSizeSetupChange(int zoom) {
                setTextSize();
            }
        });
    }

    @Event(R.id.ll_publish_comment)
    private void onClickPublishComment(View view) {
        if (content == null) return;

        int contentId = content.getContentId();
        int realId = content.getRealId();
        int cType = content.getContentType();

        // Built from the content's id, real id and type; emoji input is enabled for the comment
        // screen.
        CommentBean bean = new CommentBean(contentId, realId, cType);
        bean.setTitle(content.getTitle());
        bean.setSupportEmo(true);
        OpenHandler.openCommentPublish(this, bean);
    }

    @Event(R.id.ll_comment)
    private void onClickComment(View view) {
        if (content == null) return;
    }

    @Event(R.id.ll_collect)
    private void onClickCollect(View view) {
        if (content == null) return;
        try {
            // Toggles the favourite: with no stored record it is saved with false as the first
            // argument, whereas addHistory passes true; with a record it is deleted. Either way
            // the icon is refreshed from the database afterwards.
            if (new HistoryDao().getOneUserCollection(content.getId()) == null) {
                new HistoryDao().saveData(false, new UserHistory(content.getId(), content.getContentId(), content.getTypeContent().value(), content.getTitle(), content.getPublishTime(), content.getImgUrl(), content.getFromFlag()));
                ToastUtils.showToast("收藏成功");
            } else {
                new HistoryDao().deleteCollection(content.getId());
                ToastUtils.showToast("取消收藏");
            }
            initCollectState();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The icon follows whether a favourite record exists for the content id; it is called after
     * loading and after each toggle, and any database exception leaves the icon unchanged.
     */
    private void initCollectState() {
        try {
            if (new HistoryDao().getOneUserCollection(content.getId()) == null) {
                favoriteBtn.setImageResource(R.mipmap.btn_collect);
            } else {
                favoriteBtn.setImageResource(R.mipmap.btn_collected);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Event(R.id.ll_share)
    private void onClickShare(View view) {
        if (content == null) return;
        OpenHandler.openShareDialog(this, content, 0);
    }

    @Event(R.id.btn_reload)
    private void onClickReload(View view) {
        requestData();
    }

    private void requestData() {
        // The loading view shows while the request runs, and onFinished hides it after success and
        // error alike; the reload button appears only on error.
        progressBarMiddle.setVisibility(View.VISIBLE);
        reload.setVisibility(View.GONE);
        Api.getImageTextContentById(cid, countId, fromFlag, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                content = JsonParser.getImageTextContentById(result);
                // The source flag is copied onto the content so favourite and history entries
                // record where the article came from.
                content.setFromFlag(fromFlag);
                initCollectState();
                // The template is loaded only once content is set, because onPageFinished passes
                // content to the bridge.
                web.loadUrl(news_template_uri);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                reload.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                progressBarMiddle.setVisibility(View.GONE);
            }
        });
    }

    private void addHistory(Content content) {
        try {
            // History is saved with true as the first argument, the same record shape the
            // favourite toggle saves with false.
            new HistoryDao().saveData(true, new UserHistory(content.getId(), content.getContentId(), content.getTypeContent().value(), content.getTitle(), content.getPublishTime(), content.getImgUrl(), content.getFromFlag()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            L.i(TAG, "onPageStarted " + url);
            progressBar.setVisibility(View.VISIBLE);
            // The top bar fades in over 300 ms as each page starts.
            final AlphaAnimation animation = new AlphaAnimation(0, 1);
            animation.setDuration(300);
            progressBar.startAnimation(animation);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // A 500 ms fade-out starts, and the bar is then set to GONE.
            final AlphaAnimation animation = new AlphaAnimation(1, 0);
            animation.setDuration(500);
            progressBar.startAnimation(animation);
            progressBar.setVisibility(View.GONE);
            String title = view.getTitle();
            L.i(TAG, "onPageFinished title: " + title + " url:" + url);
            super.onPageFinished(view, url);
            // This sets the bridge's content, which saves history and calls setBody in the page.
            // It runs after every page load, including reloads after a retry.
            bridge.setContent(content);
            // The zoom is reapplied after each load so the saved text size takes effect on the new
            // page.
            setTextSize();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // No link navigates inside this WebView: a non-empty URL opens in a separate web
            // screen, and returning true cancels the load either way.
            if (!TextUtils.isEmpty(url)) {
                OpenHandler.openWeb(NewsDetailActivity.this, url);
            }
            return true;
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
            // newProgress runs from 0 to 100 and drives the top bar directly.
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            L.d(TAG, "onJsAlert " + message);
            return super.onJsAlert(view, url, message, result);
        }

    }

    private JSBridgeInterface bridge;

    /**
     * Bridge object for the page; its annotated methods run when the page calls them, and its
     * setters push data into the page through invokeJs with a function name and arguments.
     */
    class JSBridgeInterface extends JSTool {

        /**
         * A separate reference from the activity's field, set only from onPageFinished; handlers
         * that check it return early until then.
         */
        private Content content;

        public void setContent(Content content) {
            this.content = content;
            setData();
        }

        public JSBridgeInterface(Activity act, WebView web) {
            super(act, web);
        }

        @JavascriptInterface
        public String getBody() {
            // Gives the page the raw root JSON of the loaded content to render.
            return content.getRootJson();
        }

        @JavascriptInterface
        public void onClickImage(String json, String index) {
            // The image list arrives as JSON and the start index as a string; a non-numeric index
            // makes parseInt throw NumberFormatException.
            ArrayList<String> result = JsonParser.parseImgsArray(json);
            OpenHandler.openImagesActivity(NewsDetailActivity.this.context, result, Integer.parseInt(index));
        }

        @JavascriptInterface
        public void onClickAd() {
            Ad ad = content.getAd();
            // Ad priority: a non-empty link opens in a web screen; otherwise non-empty ad text is
            // shown in a web box under the ad title; with neither, nothing happens.
            if (ad == null) return;
            if (!TextUtils.isEmpty(ad.getLink())) {
                OpenHandler.openWeb(NewsDetailActivity.this, ad.getLink());
            } else if (!TextUtils.isEmpty(ad.getAdText())) {
                TJWebProviderImplWrap.getInstance().launchWebBox(NewsDetailActivity.this.context, ad.getTitle(), ad.getAdText());
            }
        }

        @JavascriptInterface
        public void onClickVideo(String url) {
            L.i(TAG, "onClickVideo " + url);
            // The player is opened with an empty title and only the URL.
            OpenHandler.openVideoPlayer(NewsDetailActivity.this, "", url);
        }

        @JavascriptInterface
        public void onClickTopComment(final String commentId) {
            if (content == null) return;
            // The comment is looked up by the id the page sent; an unknown id returns without any
            // request.
            final Comment comment = content.getCommentById(commentId);
            if (comment == null) return;
            TopCommentHandler.handleTop(comment, new ZanCallbackInterface() {
                @Override
                public void onComplete(boolean result, int type) {
                    if (result) {
                        // The page's comment like state is updated only when the request succeeds,
                        // using the type the callback supplies.
                        setCommentTop(commentId, type);
                    }
                }
            });

        }

        @JavascriptInterface
        public void onClickTop() {
            try {
                if (content == null) return;
                TopHandler.handleTop(content.toTop(), new TopCallbackInterface() {
                    @Override
                    public void onComplete(boolean result) {
                        if (result) {
                            // The count is raised locally by one instead of being refetched: for
                            // example 5 becomes 6, and setTop(6) is sent to the page.
                            content.setTopCount(content.getTopCount() + 1);
                            setTop(content.getTopCount());
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void onClickShareToWeiXin() {
        }

        @JavascriptInterface
        public void onClickShareToMoments() {
        }

        @JavascriptInterface
        public void onClickShareToMore() {
        }

        @JavascriptInterface
        public void onClickRelatedContent(String id) {
            if (content == null) return;
            // The id string from the page is parsed as an integer before the related item is
            // looked up.
            Content c = content.getRelatedContentById(Integer.valueOf(id));
            OpenHandler.openContent(NewsDetailActivity.this.context, c);
        }

        @JavascriptInterface
        public void onClickMoreComment() {

        }

        @JavascriptInterface
        public void submitVote(final String cid, final String option) {
            // Voting requires a logged-in user; anyone else is sent to the login screen and no
            // vote is sent.
            if (User.isAlreadyLogined()) {
                final int userId = User.getInstance().getUserId();
                Api.addBallotData(userId, cid, option, new CallBack<String>() {
                    @Override
                    public void onWaiting() {
                        super.onWaiting();
                        // A progress dialog shows while the vote is pending; onFinished closes it
                        // on success and error alike.
                        NewsDetailActivity.this.showDialog("正在投票...");
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            // The response goes through the parser first; any exception from here
                            // on skips both the toast and the page update.
                            JsonParser.addBallotData(result);
                            JSONObject obj = JsonParser.filterData(result);
                            NewsDetailActivity.this.showToast(obj.getString("message"));
                            // The whole filtered data object is sent to the page as a JSON string.
                            setVoteResult(obj.toString());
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
                        NewsDetailActivity.this.dismissDialog();
                    }
                });
            } else {
                OpenHandler.openUserLoginActivity(NewsDetailActivity.this.context);
            }
        }

        //setter
        public void setData() {
            // History is recorded before the page is told to render, and nothing happens while
            // content is null.
            if (content == null) return;
            addHistory(content);
            invokeJs("setBody");
        }

        public void setTop(int top) {
            // Pushes the new like count to the page's setTop function.
            invokeJs("setTop", top);
        }

        public void setCommentTop(String cid, int top) {
            // Sends the comment id and the like type to the page's setCommentTop function.
            invokeJs("setCommentTop", cid, top);
        }

        public void setVoteResult(String res) {
            invokeJs("setVoteResult", res);
        }

    }

}
