/*
 * Holds the LiveEventBus keys that the shop-mall screens post to and observe, each built from the
 * "tjshopmall" prefix. An instance is also the payload that carries a search keyword.
 */
package com.tj.tjshopmall.event;

public class ShopMallMessageEvent {
    private static String BASE = "tjshopmall";
    public static String REFRESH_SEARCH_LIST = BASE + "search_list";
    public static String REFRESH_HISTORY_LIST = BASE + "search_history";
    public static String REFRESH_STORE_RESERCANCLE = BASE + "store_resercancel";
    public static String REFRESH_STORE_COUNPCANCLE = BASE + "store_counpcancel";
    /**
     * Sent with REFRESH_SEARCH_LIST; SearchResultFragment reads it and reruns its query with this
     * word.
     */
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
