/*
 * Binds the rows of a store detail list, choosing the layout and filling logic from each item's
 * view type: hot-activity rows, service-group rows, a store-name row with an embedded WebView, a
 * section-title row and a 16:9 picture banner. For the store-name row, initWebView installs a
 * client, a JavaScript bridge and settings, then loads a bundled HTML page. When the page finishes
 * loading, MyWebViewClient hands the stored text to JSBridgeInterface, which keeps it and calls
 * the inherited invokeJs with "setBody". The page can read that text back through getBody on the
 * object registered as "java". Links tapped inside the page open in a separate web screen instead
 * of replacing the bundled page.
 */
package com.tj.tjshopmall.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.route.tjshopmall.wrap.TJShopMallProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.JSTool;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjshopmall.R;
import com.tj.tjshopmall.bean.ClassifyPicBean;
import com.tj.tjshopmall.bean.DetailItemType;
import com.tj.tjshopmall.bean.HotActivityBean;
import com.tj.tjshopmall.bean.StoreDetailBean;
import com.tj.tjshopmall.bean.StoreDetailEntity;
import com.tj.tjshopmall.impl.TJShopMallProviderImpl;
import com.zhpan.bannerview.BannerViewPager;

import java.util.List;

public class StoreDetailListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Registers five DetailItemType codes with their layouts, and convert has a case for each of
     * these five.
     */
    public StoreDetailListAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(DetailItemType.TEM_TYPE_BANNER_16_9, R.layout.tjshopmall_goods_item_banner);
        addItemType(DetailItemType.STORE_ITEM_TYPE_NAME, R.layout.tjshopmall_store_item_name_text);
        addItemType(DetailItemType.ITEM_TYPE_SELECT, R.layout.tjshopmall_item_select_name);
        addItemType(DetailItemType.STORE_ITEM_TYPE_HOTACT, R.layout.home_hotact_item);
        addItemType(DetailItemType.STORE_ITEM_TYPE_SERVICEITEM, R.layout.shop_service_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {


        // Every case casts the item to StoreDetailEntity, so any item given one of these view
        // types must be that class or the cast throws ClassCastException.
        switch (helper.getItemViewType()) {
            case DetailItemType.STORE_ITEM_TYPE_HOTACT:
                    StoreDetailEntity hotentity = (StoreDetailEntity) item;
                    // Both branches set the visibility because view holders are recycled, so a row
                    // that hides the line must undo a VISIBLE left by an earlier row.
                    if (hotentity.isShowTopLine()) {
                        helper.getView(R.id.top_line).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.top_line).setVisibility(View.GONE);
                    }
                    // The bottom divider is hidden on every hot-activity row, whatever the entity
                    // says.
                    helper.getView(R.id.bottom_line).setVisibility(View.GONE);
                    final HotActivityBean hotActivityBean = hotentity.getHotActivityBean();
                    // With a null bean the texts, the image and the click listener are all
                    // skipped.
                    if (hotActivityBean != null) {
                        helper.setText(R.id.tv_title, hotActivityBean.getActivity_name());
                        helper.setText(R.id.tv_info, hotActivityBean.getDescription());
                        RatioImageView view = (RatioImageView) helper.getView(R.id.image);
                        // The last argument is 6 here and 2 for service rows, so the two row kinds
                        // pass different values to the same rounded-image loader.
                        GlideUtils.loaderRoundImage(hotActivityBean.getActivity_pic(), view,
                                6);

                        // The listener captures the final hotActivityBean, so a tap opens the
                        // activity detail for the bean bound at that moment, using its activity
                        // id.
                        helper.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TJShopMallProviderImplWrap.getInstance().launchActyDetailActivity(getContext(),
                                        hotActivityBean.getActivity_id());
                            }
                        });
                    }

                break;
            case DetailItemType.STORE_ITEM_TYPE_SERVICEITEM:
                    StoreDetailEntity serviceEntity = (StoreDetailEntity) item;
                    if (serviceEntity.isShowTopLine()) {
                        helper.getView(R.id.top_line).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.top_line).setVisibility(View.GONE);
                    }
                    helper.getView(R.id.bottom_line).setVisibility(View.GONE);
                    // The same top-line rule as the hot-activity rows applies here, but the data
                    // comes from the entity's ClassifyPicBean.
                    ClassifyPicBean classifyPicBean = serviceEntity.getClassifyPicBean();
                    if (classifyPicBean != null) {
                        helper.setText(R.id.tv_title, classifyPicBean.getGroup_name());
                        helper.setText(R.id.tv_info, classifyPicBean.getGroup_intro());
                        ImageView view = (ImageView) helper.getView(R.id.image);
                        GlideUtils.loaderRoundImage(classifyPicBean.getGroup_pic(), view,
                                2);
                        // The listener uses the captured local classifyPicBean, passing its group
                        // type and group id to handleOpenGruopDetail.
                        helper.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TJShopMallProviderImpl.handleOpenGruopDetail(getContext(), classifyPicBean.getGroup_type(), classifyPicBean.getGroup_id());
                            }
                        });
                    }
                break;
            case DetailItemType.STORE_ITEM_TYPE_NAME:
                    // getDetailBean must be non-null for store-name rows, because its getters are
                    // called without a check.
                    StoreDetailBean storeDetailBean = ((StoreDetailEntity) item).getDetailBean();
                    helper.setText(R.id.tv_title, storeDetailBean.getStore_name());

                    helper.setText(R.id.tv_address, storeDetailBean.getAddress());

                    helper.setText(R.id.tv_phone, storeDetailBean.getTelephone());

                    helper.setText(R.id.tv_title, storeDetailBean.getStore_name());
                     // The WebView is set up on every bind of this row, and initWebView does
                     // nothing when getJsonToAPP is null or empty.
                     WebView view = (WebView) helper.getView(R.id.webview);
                    initWebView( view ,storeDetailBean.getJsonToAPP());
                    break;
                 case  DetailItemType.ITEM_TYPE_SELECT:
                        // Section-title rows show the entity title and always make the divider
                        // visible.
                        StoreDetailEntity entity = (StoreDetailEntity) item;
                        helper.setText(R.id.tv_name, entity.getTitle());
                        View line = helper.getView(R.id.line);
                        line.setVisibility(View.VISIBLE);

                     break;
            case DetailItemType.TEM_TYPE_BANNER_16_9:
                // The banner row also reads StoreDetailEntity.getDetailBean, and its getPics list
                // feeds the pager.
                final StoreDetailBean storeDetail = ((StoreDetailEntity) item).getDetailBean();
                RelativeLayout reBanner = helper.getView(R.id.item_view_banner);
                BannerViewPager bannerPager = helper.getView(R.id.banner_view);
                // The banner container is sized to a 16:9 ratio through ViewUtils before the pager
                // is built.
                ViewUtils.setViewRate(reBanner, 16, 9);
                // Auto-play is turned off and the indicator hidden. create() builds the pager from
                // this chain, and it runs again each time the row is bound.
                bannerPager.setAutoPlay(false)
                            .setInterval(5000)
                            .setScrollDuration(300)
                            .setIndicatorVisibility(View.GONE)
                            .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                            .setAdapter(new DetailBannerAdapter())
                            .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                                @Override
                                public void onPageSelected(int position) {
                                    super.onPageSelected(position);
                                }
                            })
                            .create();
                 // The pictures are supplied only after create(), so the configured adapter is the
                 // one that shows them.
                 bannerPager.refreshData(storeDetail.getPics());
            break;

        }
    }

    /**
     * An inner, non-static class, so it can call the adapter's getContext() when launching the web
     * screen.
     */
    class MyWebViewClient extends  WebViewClient {
        /**
         * Holds the text for this WebView. It is set once in the constructor and sent on every
         * finished page load.
         */
        private String webjson = "";
        JSBridgeInterface bridge;
        MyWebViewClient(String webjson, JSBridgeInterface jsbi) {
            this.webjson = webjson;
            bridge = jsbi;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            bridge.setRichText(webjson);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (!TextUtils.isEmpty(url)) {
                TJWebProviderImplWrap.getInstance().launchWeb(getContext(), url);
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 默认处理：取消加载
            super.onReceivedSslError(view, handler, error);
        }
    }
    /**
     * Each override only calls super, so pages get the platform's default title, progress and
     * alert handling.
     */
    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }
    }

    /**
     * A JSTool subclass whose richText holds the last text handed in by setRichText.
     */
    class JSBridgeInterface extends JSTool {
        private String richText;
        public void setRichText(String __text) {
            // richText is assigned before invokeJs, so page script that calls getBody while
            // running setBody sees the new value.
            richText = __text;
            this.invokeJs("setBody");
        }

        public JSBridgeInterface(Activity __context, WebView webView) {
            super( __context, webView);
        }

        /**
         * Annotated so page script can call it through the "java" object that initWebView
         * registers. It returns null until setRichText has run.
         */
        @JavascriptInterface
        public String getBody() {
            return richText;
        }
    }


    /**
     * Skips all setup and loading when inventity is null or empty. getContext() is cast to
     * Activity, so the adapter must be built with an Activity context.
     */
    private void initWebView(WebView webView, String inventity) {
        if (!TextUtils.isEmpty(inventity)) {
            webView.setInitialScale(100);
            webView.setWebChromeClient(new MyWebChromeClient());
            final JSBridgeInterface jsbi = new JSBridgeInterface((Activity) getContext(), webView);
            webView.setWebViewClient(new MyWebViewClient(inventity, jsbi));
            WebSettings settings = webView.getSettings();
            // 使用js接口交互
            settings.setJavaScriptEnabled(true);
            // 是否支持缩放与屏幕去正好匹配
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            // 设置是否显示内置的放大缩小的控件
            settings.setSupportZoom(false);
            settings.setBuiltInZoomControls(false);
            settings.setDisplayZoomControls(false);
            // 自适应屏幕
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);

            // The bridge is registered before loadUrl so the page can reach "java" as soon as it
            // loads.
            webView.addJavascriptInterface(jsbi, "java");
            // 设置显示webview
            webView.loadUrl("file:///android_asset/service_detail/service_detail.html");
        }
    }
}
