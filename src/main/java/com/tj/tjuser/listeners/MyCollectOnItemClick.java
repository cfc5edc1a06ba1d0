/*
 * Callback for the collection list: opening an item, or deleting it while editing.
 */
package com.tj.tjuser.listeners;

import com.tj.tjuser.bean.UserCollectBean;

/**
 * 我的收藏：点击一项打开，编辑时点删除
 */
public interface MyCollectOnItemClick {
    void onItemClick(UserCollectBean bean);

    void onItemDeleteClick(UserCollectBean bean);
}
