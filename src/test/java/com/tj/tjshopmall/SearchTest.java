/*
 * Drives the search screens. It covers hot words and their next batch, and three searches whose
 * order makes a repeated word move to the top of the local history. It also checks the three
 * result tabs, clearing the history, and a search with no matches run from the results page.
 */
package com.tj.tjshopmall;

import static com.tj.tjshopmall.ShopTesting.click;
import static com.tj.tjshopmall.ShopTesting.next;
import static com.tj.tjshopmall.ShopTesting.texts;
import static com.tj.tjshopmall.ShopTesting.waitFor;
import static com.tj.tjshopmall.ShopTesting.waitForText;
import static org.junit.Assert.assertEquals;

import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.customview.SearchEditView;
import com.tj.tjbase.route.tjshopmall.wrap.TJShopMallProviderImplWrap;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.server.Backend;

/** Job 3: hot words (next batch), the local history (dedupe, newest first, clear) and the three result tabs. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    private static ShopSearchActivity open() {
        TJShopMallProviderImplWrap.getInstance().launchShopSearchActivity(ShopTesting.host());
        return next(ShopSearchActivity.class);
    }

    /**
     * Each call starts a new result screen and adds the word to the history.
     */
    private static ShopSearchResultActivity search(ShopSearchActivity page, String word) {
        ((SearchEditView) page.findViewById(R.id.search_view)).setText(word);
        click(page.findViewById(R.id.search_commit));
        return next(ShopSearchResultActivity.class);
    }

    @Test
    public void hotWordsHistoryAndResults() {
        ShopSearchActivity page = open();
        waitForText(page, "牛肉面");
        // "夜钓" appears only in the next batch of hot words.
        click(page.findViewById(R.id.keyword_change));
        waitForText(page, "夜钓");

        // The searches go "护理", "面", "护理", so the history must end up as ["护理", "面"]: the repeat
        // is kept once and moved to the front.
        search(page, "护理");
        // Only the "面" result screen is kept for the checks below.
        ShopSearchResultActivity results = search(page, "面");
        search(page, "护理");
        // 服务, 商户 and 活动 named "面"
        waitForText(results, "招牌牛肉面");
        ((ViewPager) results.findViewById(R.id.column_view_pager)).setCurrentItem(1);
        // Pager page 1 holds merchants and page 2 activities; each is awaited after switching.
        waitForText(results, "句容老街面馆");
        ((ViewPager) results.findViewById(R.id.column_view_pager)).setCurrentItem(2);
        waitForText(results, "面馆开业三十周年");

        ShopSearchActivity again = open();
        // A fresh search screen reads the history; equals also checks the order.
        waitFor(() -> texts(again.findViewById(R.id.history_listview)).equals(Arrays.asList("护理", "面")));
        click(again.findViewById(R.id.history_clear));
        // After clearing, the history list shows no texts.
        assertEquals(0, texts(again.findViewById(R.id.history_listview)).size());

        // a new word with no matches, searched on the results page, empties the results
        ((SearchEditView) results.findViewById(R.id.search_view)).setText("无此词");
        // Committing on the results page refreshes that same screen, which then shows the
        // empty-list text.
        click(results.findViewById(R.id.search_commit));
        waitForText(results, "暂无数据");
    }
}
