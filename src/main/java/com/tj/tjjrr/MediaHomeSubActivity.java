/*
 * Hosts a MediaHomeFragment with a toolbar whose title comes from the intent and whose back image
 * closes the activity.
 */
package com.tj.tjjrr;

import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjmediasub.fragment.MediaHomeFragment;

public class MediaHomeSubActivity extends JBaseActivity {

    private WrapToolbar wrapToolbar;
    private FragmentManager supportFragmentManager;
    private FragmentTransaction fragmentTransaction;

    public static final String TITLE = "title";

    @Override
    protected int getLayout() {
        return R.layout.tjjrr_activity_home_sub;
    }

    @Override
    protected void initEventAndData() {
        String title = getIntent().getStringExtra(TITLE);
        wrapToolbar = findViewById(R.id.wrapToolbar);
        // Without a non-empty title extra, the toolbar keeps its default title.
        if (!TextUtils.isEmpty(title)) {
            wrapToolbar.setMainTitle(title);
        }
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        supportFragmentManager = getSupportFragmentManager();
        fragmentTransaction = supportFragmentManager.beginTransaction();
        MediaHomeFragment mediaHomeFragment = new MediaHomeFragment();
        // The fragment is added only when the frame holds none, so a recreated activity whose
        // fragment was restored does not get a second copy.
        if (supportFragmentManager.findFragmentById(R.id.frameLayout) == null) {
            fragmentTransaction.add(R.id.frameLayout, mediaHomeFragment).commit();
        }
    }
}
