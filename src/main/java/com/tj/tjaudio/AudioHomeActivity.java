/*
 * Audio home screen: sets the toolbar title to "声音", closes when the left icon is tapped, and
 * hosts one AudioFragment in the frame layout.
 */
package com.tj.tjaudio;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

/**
 * 声音（广播）首页：广播频道页 AudioFragment
 */
public class AudioHomeActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.tjaudio_activity_audio_home;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("声音");
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        // Adds the fragment only when the container is empty, because after recreation the
        // restored fragment is already there and a second add would stack another one on top.
        if (getSupportFragmentManager().findFragmentById(R.id.frameLayout) == null) {
            AudioFragment audioFragment = new AudioFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, audioFragment).commit();
        }
    }
}
