/*
 * Integer view-type codes 1 to 10 for the detail-screen lists. Adapters register layouts by these
 * values, so each code must stay unique.
 */
package com.tj.tjshopmall.bean;

public class DetailItemType {
    /**
     * 活动详情部分条目类型定义
     */
    public final static int ACT_ITEM_TYPE_IMAGE = 1;
    public final static int ACT_ITEM_TYPE_NAME_STATE = 2;
    public final static int ACT_ITEM_TYPE_CONUP_INFO = 3;
    /**
     * Shared by more than one detail list. StoreDetailListAdapter uses it for its section-title
     * rows.
     */
    public final static int ITEM_TYPE_SELECT = 4;
    public final static int ITEM_TYPE_WEBVIEW = 5;
    /**
     * The store list uses this code for the 16:9 picture banner row.
     */
    public final static int TEM_TYPE_BANNER_16_9 = 6;
    public final static int GOODS_ITEM_TYPE_NAME = 7;
    public final static int STORE_ITEM_TYPE_NAME = 8;
    public final static int STORE_ITEM_TYPE_HOTACT = 9;
    public final static int STORE_ITEM_TYPE_SERVICEITEM = 10;


}
