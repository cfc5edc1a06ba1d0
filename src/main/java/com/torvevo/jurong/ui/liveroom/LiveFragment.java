/*
 * Inflates fragment_plain and fills its tv_title with the home_column_live string, so the tab
 * shows its own name and nothing else.
 */
package com.torvevo.jurong.ui.liveroom;

import android.widget.TextView;

import com.tj.tjbase.base.JBaseFragment;
import com.torvevo.jurong.R;

/**
 * 视听页的直播间栏目（直播间模块不在本工程中）：只显示栏目名
 */
public class LiveFragment extends JBaseFragment {

    @Override
    protected int getLayout() {
        return R.layout.fragment_plain;
    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.home_column_live);
    }
}
