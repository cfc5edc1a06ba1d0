/*
 * A home screen that is opened with a login token. It shows a news list fragment in its container
 * and wires three entries: a web page and a message board, both of which need the token, and a
 * refresh of the embedded list. The token is read once from the intent extra that newInstance
 * writes.
 */
package com.torvevo.jurong.ui.composite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torvevo.jurong.R;
import com.torvevo.jurong.ui.base.BaseActivity;
import com.torvevo.jurong.ui.news.NewsRainbowPagingListFragment;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.route.tjjrr.wrap.TJJRRProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;

public class JrrHomeActivity extends BaseActivity {

    /**
     * Puts the token under the "token" key, which must match the key read back in onCreate, and
     * starts the screen from the given context.
     */
    public static void newInstance(Context context,String token){
        Intent intent = new Intent(context,JrrHomeActivity.class);
        intent.putExtra("token",token);
        context.startActivity(intent);
    }

    private WrapToolbar wrapToolbar;
    private LinearLayout llXxms;
    private LinearLayout llXxjy;
    private LinearLayout llXxwl;
    private FrameLayout flContainer;


    private NewsRainbowPagingListFragment newsRainbowPagingListFragment;

    private String tokenExtra;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_jrr);
        // Null when the activity is started without the extra. Both uses of the token check it for
        // empty first.
        tokenExtra = getIntent().getStringExtra("token");
        wrapToolbar = findViewById(R.id.wrapToolbar);
        llXxms = findViewById(R.id.ll_xxms);
        llXxjy = findViewById(R.id.ll_xxjy);
        llXxwl = findViewById(R.id.ll_xxwl);
        flContainer = findViewById(R.id.fl_container);

        initCLick();

        // Creates the list fragment for a fixed column id and places it in the container.
        // commitAllowingStateLoss lets the commit go through even after state is saved, but such a
        // commit can be lost on restore.
        newsRainbowPagingListFragment = NewsRainbowPagingListFragment.newInstance(1146);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,newsRainbowPagingListFragment).commitAllowingStateLoss();

    }

    private void initCLick(){
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        llXxms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing without a token. The token is passed to the web page as its
                // query parameter, and to its message board call as the townsmanToken extra.
                if (!TextUtils.isEmpty(tokenExtra)){
                    String url = "https://portal.example/share/views/address_book.html?token=" + tokenExtra;
                    TJWebProviderImplWrap.getInstance().launchWeb(context,url,tokenExtra);
                }

            }
        });

        llXxjy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(tokenExtra)){
                    TJJRRProviderImplWrap.getInstance().launchMediaMessageBoardActivity(context,tokenExtra);

                }
            }
        });

        llXxwl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshing needs only the fragment created in onCreate, not the token.
                if (newsRainbowPagingListFragment != null){
                    newsRainbowPagingListFragment.autoRefresh();
                }

            }
        });
    }
}
