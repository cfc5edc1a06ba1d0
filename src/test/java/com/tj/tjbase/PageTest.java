/*
 * Checks Page's counter in both bases: setFirstPage resets it to 0, setFirstOnePage to 1, and
 * nextPage adds one in either.
 */
package com.tj.tjbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tj.tjbase.bean.Page;

import org.junit.Test;

/**
 * Page's two first-page bases: 0 (setFirstPage) and 1 (setFirstOnePage).
 */
public class PageTest {

    @Test
    public void zeroAndOneBasedPaging() {
        Page page = new Page(10);
        page.nextPage();
        page.setFirstPage();
        assertEquals(0, page.getPageNo());
        assertTrue(page.isFirstPage());
        page.nextPage();
        assertFalse(page.isFirstPage());
        assertEquals(1, page.getPageNo());

        // Switching to base 1 gives page 1, which isFirstPage also accepts; one nextPage to 2
        // leaves the first page, and size 10 holds throughout.
        page.setFirstOnePage();
        assertEquals(1, page.getFirstPageNo());
        assertTrue(page.isFirstOnePage());
        assertTrue(page.isFirstPage());
        page.nextPage();
        assertEquals(2, page.getPageNo());
        assertFalse(page.isFirstOnePage());
        assertEquals(10, page.getPageSize());
    }
}
