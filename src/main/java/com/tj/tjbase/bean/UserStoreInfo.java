/*
 * Holds the merchant id and name that Gson fills from the stored JSON. A key missing from the JSON
 * leaves its field null.
 */
package com.tj.tjbase.bean;

/**
 * 商户登录信息（SPUtils 的 "suserinfo"，Gson 解析）
 */
public class UserStoreInfo {

    private String store_id;
    private String store_name;

    public String getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }
}
