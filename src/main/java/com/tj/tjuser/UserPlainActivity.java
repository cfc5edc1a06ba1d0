/*
 * Base for screens that show only a toolbar over the shared plain layout. The title comes from
 * getTitle(), and the back button finishes the activity.
 */
package com.tj.tjuser;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

/**
 * 只有标题栏的页面：标题为清单里该页面的 label，左上角返回。
 * 这些页面的内容不在本工程中。
 */
public abstract class UserPlainActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_user_plain;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        // getTitle returns the activity's label unless setTitle changed it, so each subclass's
        // title is set outside code.
        wrapToolbar.setMainTitle(getTitle().toString());
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
    }
}
