/*
 * Read-only holder of one search word, exposed by a single getter.
 */
package com.tj.tjshopmall.http;

/**
 * 热门搜索词
 */
public class HotSearchBean {
    private String searchword;

    public String getSearchword() {
        return searchword;
    }
}
