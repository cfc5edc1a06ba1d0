/*
 * Base for placeholder pages that show only a toolbar. Each page reuses one shared layout, puts
 * the activity's title on the toolbar and closes when the back image is tapped.
 */
package com.torvevo.jurong.ui.base;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.torvevo.jurong.R;

/**
 * 只有标题栏的页面：标题为清单里该页面的 label（或页面设的标题），左上角返回。
 * 这些页面的模块不在本工程中。
 */
public abstract class PlainActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        // The layout is borrowed from the column-more page; it must keep the wrapToolbar id that
        // initEventAndData looks up.
        return R.layout.activity_home_column_rainbow_more;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle(getTitle().toString());
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                // Back simply finishes the page; nothing is saved or returned.
                finish();
            }
        });
    }
}
