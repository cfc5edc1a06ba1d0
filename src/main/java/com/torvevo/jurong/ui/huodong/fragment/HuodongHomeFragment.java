/*
 * Inflates fragment_plain and puts the fixed text “活动” into its title view; it has no other
 * behavior.
 */
package com.torvevo.jurong.ui.huodong.fragment;

import android.widget.TextView;

import com.tj.tjbase.base.JBaseFragment;
import com.torvevo.jurong.R;

/**
 * 视听页的活动栏目（活动模块不在本工程中）：只显示栏目名
 */
public class HuodongHomeFragment extends JBaseFragment {

    @Override
    protected int getLayout() {
        return R.layout.fragment_plain;
    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.tv_title)).setText("活动");
    }
}
