/*
 * Checks that HistoryHandler.addHistory stores visits that HistoryDao reads back with one row per
 * content id, newest first, and that deleteHistory removes by content id. The database is shared
 * with other test classes, so the test first deletes whatever history is already there.
 */
package com.tj.tjbase.function;

import static org.junit.Assert.assertArrayEquals;

import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.function.handler.HistoryHandler;
import com.tj.tjbase.function.history.HistoryDao;
import com.tj.tjbase.function.history.UserHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Browsing history (HistoryHandler, HistoryDao). */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    private static void visit(int contentid, String title) throws InterruptedException {
        HistoryHandler.addHistory(new UserHistory(contentid, contentid + 100, TypeContent.NEWS.value(), title, "2024-05-28", "", 0));
        // The 5 ms pause keeps consecutive visits from sharing a timestamp.
        Thread.sleep(5);
    }

    private static String[] titles(List<UserHistory> list) {
        String[] titles = new String[list.size()];
        for (int i = 0; i < titles.length; i++) titles[i] = list.get(i).getContentname();
        return titles;
    }

    @Test
    public void historyKeepsOneRowPerContentNewestFirst() throws Exception {
        HistoryDao historyDao = new HistoryDao();
        // the database stays open across test classes: other screens' history is cleared first
        // (no list at all while no screen has made the table)
        List<UserHistory> earlier = historyDao.getHistoryList();
        for (int i = 0; earlier != null && i < earlier.size(); i++) {
            historyDao.deleteHistory(earlier.get(i).getContentid());
        }
        visit(1, "第一条");
        visit(2, "第二条");
        // Revisiting content 1 under a new title replaces its row and moves it ahead of 2, leaving
        // two rows, not three.
        visit(1, "第一条再看");
        assertArrayEquals(new String[]{"第一条再看", "第二条"}, titles(historyDao.getHistoryList()));
        // Deleting content 2 leaves only the revisited entry.
        historyDao.deleteHistory(2);
        assertArrayEquals(new String[]{"第一条再看"}, titles(historyDao.getHistoryList()));
    }
}
