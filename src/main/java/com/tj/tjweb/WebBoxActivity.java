/*
 * Shows an HTML fragment passed in the intent. The title extra goes to the toolbar, the richText
 * extra is rendered in a WebView, and the left icon closes the screen.
 */
package com.tj.tjweb;

import android.webkit.WebView;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

/**
 * 显示一段富文本（HTML 片段）
 */
public class WebBoxActivity extends JBaseActivity {

    /**
     * Extra keys that callers must use when building the intent for this activity.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_RICH_TEXT = "richText";

    @Override
    protected int getLayout() {
        return R.layout.tjweb_activity_web_box;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        // A missing extra gives a null title, which is passed to the toolbar unchanged.
        wrapToolbar.setMainTitle(getIntent().getStringExtra(EXTRA_TITLE));
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        WebView web = findViewById(R.id.webview);
        // With a null base URL, relative links and images in the fragment have no site to resolve
        // against. The text is read as UTF-8 HTML.
        web.loadDataWithBaseURL(null, getIntent().getStringExtra(EXTRA_RICH_TEXT), "text/html", "utf-8", null);
    }
}
