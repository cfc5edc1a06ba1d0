/*
 * Read-only record of one store: id, name, picture, address and telephone, all strings. It has the
 * same fields as ShopBusinessBean, but the two types are not related.
 */
package com.tj.tjshopmall.bean;

/**
 * 热门商铺（首页、搜索结果）
 */
public class HotStoreBean {
    private String store_id;
    private String store_name;
    private String pic;
    private String address;
    private String telephone;

    public String getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getPic() {
        return pic;
    }

    public String getAddress() {
        return address;
    }

    public String getTelephone() {
        return telephone;
    }
}
