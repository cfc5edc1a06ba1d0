/*
 * Shows the comment tab of the message centre from its layout alone; initEventAndData does no
 * work.
 */
package com.tj.tjuser.fragment;

import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjuser.R;

/**
 * 消息中心：评论
 */
public class UserMessageCommentFragment extends JBaseFragment {
    @Override
    protected int getLayout() {
        return R.layout.tjuser_fragment_message_comment;
    }

    @Override
    protected void initEventAndData() {

    }
}
