/*
 * Shows a service detail screen as a list with four row types, and every row is a
 * ServiceDetailEntity. The banner row turns the group's pictures into pages. The first page also
 * carries the video when a video URL is present. The name row shows the group's text, its prices
 * and the store details. The WebView row loads a bundled HTML page, and after it finishes loading,
 * MyWebViewClient gives the entity's JSON to JSBridgeInterface. The bridge stores the JSON and
 * calls the page's setBody, and the page can read the JSON back through getBody on the object
 * exposed as "java". Tapped links never load in place; they open in a separate web screen.
 */
package com.tj.tjshopmall.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.JSTool;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjshopmall.R;
import com.tj.tjshopmall.bean.DetailItemType;
import com.tj.tjshopmall.bean.BannerVideoImageBean;
import com.tj.tjshopmall.bean.GroupDetailBean;
import com.tj.tjshopmall.bean.ServiceDetailEntity;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

public class ServiceGoodsDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Registers one layout for each view type. Any item whose getItemType returns one of these
     * four values is handled by convert.
     */
    public ServiceGoodsDetailAdapter(List<MultiItemEntity> data) {
        super(data);

        addItemType(DetailItemType.TEM_TYPE_BANNER_16_9, R.layout.tjshopmall_goods_item_banner);
        addItemType(DetailItemType.GOODS_ITEM_TYPE_NAME, R.layout.tjshopmall_goods_item_name_text);
        addItemType(DetailItemType.ITEM_TYPE_SELECT, R.layout.tjshopmall_item_select_name);
        addItemType(DetailItemType.ITEM_TYPE_WEBVIEW, R.layout.tjshopmall_item_webview);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        // The branch is chosen by view type, and every branch casts the item to
        // ServiceDetailEntity. An item of another class with one of these types throws
        // ClassCastException here.
        switch (helper.getItemViewType()) {
            case DetailItemType.ITEM_TYPE_SELECT:
                ServiceDetailEntity serviceDetailEntity = (ServiceDetailEntity) item;
                helper.setText(R.id.tv_name, serviceDetailEntity.getTitle());

                break;
            case DetailItemType.ITEM_TYPE_WEBVIEW:
                ServiceDetailEntity detailEntity_rich = (ServiceDetailEntity) item;
                WebView webView = helper.getView(R.id.webview);
                String json = detailEntity_rich.getJsonToAPP();
                // An empty or null JSON makes initWebView return straight away, so the WebView is
                // not configured and loads nothing for this bind.
                initWebView(webView, json);


                break;
            case DetailItemType.GOODS_ITEM_TYPE_NAME:
                ServiceDetailEntity detailEntity = (ServiceDetailEntity) item;
                GroupDetailBean groupDetailBean1 = detailEntity.getDetailBean();
                String title1 = groupDetailBean1.getGroup_name();
                // The extra text is appended with no separator. For example, name "Yoga" with
                // extra "(2 sessions)" shows "Yoga(2 sessions)".
                if (!TextUtils.isEmpty(groupDetailBean1.getGroup_extra())) {
                    title1 += groupDetailBean1.getGroup_extra();
                }
                helper.setText(R.id.tv_title, title1);
                helper.setText(R.id.tv_info, groupDetailBean1.getGroup_intro());
                helper.setText(R.id.tv_organization, groupDetailBean1.getStore_name());
                helper.setText(R.id.tv_address, groupDetailBean1.getAddress());
                helper.setText(R.id.tv_phone, "预约电话：" + groupDetailBean1.getTelephone());

                TextView tv_original_price = helper.getView(R.id.tv_original_price);
                helper.setText(R.id.tv_price, "¥" + groupDetailBean1.getGroup_price());
                tv_original_price.setText("¥" + groupDetailBean1.getOriginal_price());
                // setFlags replaces the whole flag set rather than adding to it. The struck-out
                // original price keeps only strike-through and anti-aliasing, and any other paint
                // flags are dropped.
                tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                break;
            case DetailItemType.TEM_TYPE_BANNER_16_9:
                ServiceDetailEntity goodsDetailEntity = (ServiceDetailEntity) item;
                GroupDetailBean groupDetailBean = goodsDetailEntity.getDetailBean();

                RelativeLayout mViewBanner = helper.getView(R.id.item_view_banner);
                BannerViewPager mDetailAdBanner = helper.getView(R.id.banner_view);
                List<BannerVideoImageBean> bannerList = getBannerList(groupDetailBean);

                // When there are no pictures, the banner is neither configured nor sized, and the
                // row is left as laid out.
                if (bannerList != null && bannerList.size() > 0) {
                    ViewUtils.setViewRate(mViewBanner, 16, 9);
                    // The pager is set up again and create() is called on every bind. Auto-play is
                    // disabled and the page indicator is hidden.
                    mDetailAdBanner.setAutoPlay(false)
                            .setInterval(5_000)
                            .setScrollDuration(300)
                            .setIndicatorVisibility(View.GONE)
                            .setOrientation(RecyclerView.HORIZONTAL)
                            .setAdapter(new DetailBannerVideoAdapter(getContext()))
                            .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                                @Override
                                public void onPageSelected(int position) {
                                    super.onPageSelected(position);
                                }
                            })
                            .create();
                    // Pages are supplied only after create(). DetailBannerVideoAdapter renders
                    // each BannerVideoImageBean.
                    mDetailAdBanner.refreshData(bannerList);
                }

                break;
        }
    }


    /**
     * The order matters. The bridge is created first because the WebViewClient needs it to deliver
     * the JSON in onPageFinished. The interface is added before loadUrl because WebView exposes
     * injected objects only to pages loaded after the call.
     */
    private void initWebView(WebView webView, String json) {

        if (TextUtils.isEmpty(json)) {
            return;
        }

        webView.setInitialScale(100);
        webView.setWebChromeClient(new ServiceGoodsDetailAdapter.MyWebChromeClient());
        // getContext() is cast to Activity, so this adapter must be used where its context is an
        // Activity, or this cast throws.
        JSBridgeInterface bridge = new JSBridgeInterface((Activity) getContext(), webView);
        webView.setWebViewClient(new ServiceGoodsDetailAdapter.MyWebViewClient(json, bridge));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        settings.setSupportZoom(true); //支持缩放
        settings.setBuiltInZoomControls(true); //启用内置缩放装置
        settings.setSupportZoom(false); //禁用用户缩放
        settings.setBuiltInZoomControls(false); //禁用内置缩放装置
        settings.setDisplayZoomControls(false); //隐藏原生的缩放控件

        settings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webView.addJavascriptInterface(bridge, "java");//将该类对象映射为html中的java对象
        // Every bind reloads the asset page. The content is not part of the URL; it arrives later
        // through the bridge.
        webView.loadUrl("file:///android_asset/service_detail/service_detail.html");//加载本地html
    }


    //构造广告滚动图
    private List<BannerVideoImageBean> getBannerList(GroupDetailBean groupDetailBean) {
        List<BannerVideoImageBean> bannerList = new ArrayList<>();

        // A null or empty picture list returns an empty list, and convert then skips the banner.
        if (groupDetailBean.getGroup_pics() != null && groupDetailBean.getGroup_pics().size() > 0) {

            String videoPlayUrl = groupDetailBean.getVideoPlayUrl();
            for (int i = 0; i < groupDetailBean.getGroup_pics().size(); i++) {
                BannerVideoImageBean adBannerBean = new BannerVideoImageBean();
                // Only index 0 gets the video. With a video URL and pictures [a, b, c], the
                // entries are (type 1, video, a), then b and c with their default type. Without a
                // video URL, all three are picture-only entries.
                if (!TextUtils.isEmpty(videoPlayUrl) && i == 0) {
                    adBannerBean.setType(1);
                    adBannerBean.setVideoPlayUrl(videoPlayUrl);
                }
                adBannerBean.setPicsUrl(groupDetailBean.getGroup_pics().get(i));
                bannerList.add(adBannerBean);
            }
        }


        return bannerList;
    }

    /**
     * A WebViewClient that holds the JSON for one bind and pushes it to the page once the page has
     * loaded.
     */
    class MyWebViewClient extends WebViewClient {

        JSBridgeInterface bridge;
        /**
         * Set only by the constructor. The value reaches the page through bridge.setRichText.
         */
        private String webjson = "";


        MyWebViewClient(String json, JSBridgeInterface jsBridgeInterface) {
            webjson = json;
            bridge = jsBridgeInterface;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The JSON is pushed here rather than in initWebView, so the page's script has loaded
            // by the time setBody is invoked.
            bridge.setRichText(webjson);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        /**
         * Returning true for every URL keeps this WebView on the detail page. Empty URLs are
         * dropped without opening anything.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 链接交给独立的网页页面打开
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
            // Defers to the default handling, which cancels the load on an SSL error.
            super.onReceivedSslError(view, handler, error);
        }

    }


    /**
     * Every override only calls the default behavior.
     */
    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String in) {
            super.onReceivedTitle(view, in);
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
     * The object the page sees as "java". It holds the rich text between setRichText and the
     * page's getBody call.
     */
    class JSBridgeInterface extends JSTool {

        /**
         * Null until onPageFinished calls setRichText.
         */
        private String richText;
        public void setRichText(String richText){
            this.richText=richText;
            // The text is stored before setBody is invoked, so a getBody call made in response
            // returns the new value.
            invokeJs("setBody");
        }

        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

        @JavascriptInterface
        public String getBody() {
            return richText;
        }

    }


}
