/*
 * Callback for the history list: opening an entry, or deleting it while editing.
 */
package com.tj.tjuser.listeners;

import com.tj.tjbase.function.history.UserHistory;

/**
 * 我的历史：点击一项打开，编辑时点删除
 */
public interface MyHistoryOnItemClick {
    void onItemClick(UserHistory history);

    void onItemDeleteClick(UserHistory history);
}
