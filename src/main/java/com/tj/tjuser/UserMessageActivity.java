/*
 * Message centre with two tabs built from mTitles. Selecting a tab replaces the fragment in
 * fl_message with a new instance for that tab. Position 0 gives UserMessageInformFragment and any
 * other position gives UserMessageCommentFragment, so adding a title also needs a matching branch
 * in showFragment.
 */
package com.tj.tjuser;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.customview.flycotab.CommonTabLayout;
import com.tj.tjbase.customview.flycotab.listener.CustomTabEntity;
import com.tj.tjbase.customview.flycotab.listener.OnTabSelectListener;
import com.tj.tjuser.fragment.UserMessageCommentFragment;
import com.tj.tjuser.fragment.UserMessageInformFragment;

import java.util.ArrayList;

/**
 * 消息中心：通知、评论两个标签，各为一个 fragment
 */
public class UserMessageActivity extends JBaseActivity {
    /**
     * The tab count comes from this array's length, and index 0 is the notice tab.
     */
    private String[] mTitles = {"通知", "评论"};

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_user_message;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        CommonTabLayout tabLayout = findViewById(R.id.message_tab);
        ArrayList<CustomTabEntity> tabEntitys = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            // Copied into a final local so each anonymous tab entry keeps its own title.
            final String title = mTitles[i];
            tabEntitys.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return title;
                }

                @Override
                public int getTabSelectedIcon() {
                    // 0 is never a valid Android resource id, so no icon is supplied for either
                    // state.
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
        tabLayout.setTabData(tabEntitys);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showFragment(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Loads the notice fragment at start; nothing is shown in the container until this runs.
        showFragment(0);
    }

    private void showFragment(int position) {
        // Every switch creates a new fragment and replaces the old one, so a tab's state is not
        // kept between switches.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_message, position == 0 ? new UserMessageInformFragment() : new UserMessageCommentFragment())
                .commit();
    }
}
