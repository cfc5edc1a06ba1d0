package com.tj.tjbase.function;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;

import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.function.collection.CollectionBean;
import com.tj.tjbase.function.collection.CollectionLayout;
import com.tj.tjbase.function.handler.HistoryHandler;
import com.tj.tjbase.function.history.HistoryDao;
import com.tj.tjbase.function.history.UserHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Browsing history (HistoryHandler, HistoryDao) and local favourites (CollectionLayout over HistoryDao). */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    private static void visit(int contentid, String title) throws InterruptedException {
        HistoryHandler.addHistory(new UserHistory(contentid, contentid + 100, TypeContent.NEWS.value(), title, "2024-05-28", "", 0));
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
        for (UserHistory row : historyDao.getHistoryList()) {
            historyDao.deleteHistory(row.getContentid());
        }
        visit(1, "第一条");
        visit(2, "第二条");
        visit(1, "第一条再看");
        assertArrayEquals(new String[]{"第一条再看", "第二条"}, titles(historyDao.getHistoryList()));
        historyDao.deleteHistory(2);
        assertArrayEquals(new String[]{"第一条再看"}, titles(historyDao.getHistoryList()));
    }

    @Test
    public void collectButtonSavesAndRemovesTheFavourite() throws Exception {
        CollectionLayout layout = new CollectionLayout(Robolectric.buildActivity(Activity.class).setup().get());
        CollectionBean bean = new CollectionBean(5, 105, TypeContent.NEWS.value(), 0, false);
        bean.setTitle("收藏的新闻");
        layout.setCollectionBean(bean);
        ImageView button = (ImageView) layout.getChildAt(0);
        HistoryDao historyDao = new HistoryDao();

        button.performClick();
        assertTrue(button.isSelected());
        assertNotNull(historyDao.getOneUserCollection(5));
        assertNull(historyDao.getOneUserHistory(5));

        button.performClick();
        assertFalse(button.isSelected());
        assertNull(historyDao.getOneUserCollection(5));
    }
}
