/*
 * Saves one browsing-history row through HistoryDao.
 */
package com.tj.tjbase.function.handler;

import com.tj.tjbase.function.history.HistoryDao;
import com.tj.tjbase.function.history.UserHistory;

import org.xutils.ex.DbException;

/**
 * 浏览历史
 */
public class HistoryHandler {

    /**
     * 记录一条浏览历史（同一内容只保留最新一条）
     */
    public static void addHistory(UserHistory userHistory) {
        try {
            // true is passed as saveData's first argument, where the collect button passes false,
            // and database errors are only logged.
            new HistoryDao().saveData(true, userHistory);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
