/*
 * Reads type from the intent with a default of 0, keeps the current title for any value other than
 * 1 to 3, and sets the title before super.initEventAndData runs.
 */
package com.torvevo.jurong.ui.find.insue;

import com.torvevo.jurong.ui.base.PlainActivity;

/**
 * 分类信息（模块不在本工程中）：extra "type" 1 房产，2 招聘，3 二手
 */
public class IssueColunnActivity extends PlainActivity {

    @Override
    protected void initEventAndData() {
        int type = getIntent().getIntExtra("type", 0);
        setTitle(type == 1 ? "房产" : type == 2 ? "招聘" : type == 3 ? "二手" : getTitle().toString());
        super.initEventAndData();
    }
}
