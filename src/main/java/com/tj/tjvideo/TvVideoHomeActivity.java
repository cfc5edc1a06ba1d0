/*
 * Hosts the TV live page. It sets the toolbar title, makes the left icon finish the activity and
 * places a TvVideoFragment in frameLayout.
 */
package com.tj.tjvideo;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjvideo.tv.TvVideoFragment;

/**
 * 视听（电视）首页：电视直播页 TvVideoFragment
 */
public class TvVideoHomeActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.tjvideo_activity_tv_home;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("视听");
        // The left toolbar icon acts as back by finishing this activity.
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        // After a configuration change, the fragment manager restores the earlier fragment. The
        // null check stops a second TvVideoFragment from being stacked on top of it.
        if (getSupportFragmentManager().findFragmentById(R.id.frameLayout) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, new TvVideoFragment()).commit();
        }
    }
}
