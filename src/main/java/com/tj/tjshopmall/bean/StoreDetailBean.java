/*
 * Carries one store's detail: name, address, telephone, a list of picture URLs and a share link,
 * all read-only. jsonToAPP is the only field with a setter, so the raw response text can be
 * attached after the other fields are parsed.
 */
package com.tj.tjshopmall.bean;

import java.util.List;

/**
 * 商家详情，jsonToAPP 为接口返回的 datas 原文，交给详情网页
 */
public class StoreDetailBean {
    private String store_name;
    private String address;
    private String telephone;
    /**
     * Stays null if no picture list was supplied.
     */
    private List<String> pics;
    private String share_url;
    private String jsonToAPP;

    public String getStore_name() {
        return store_name;
    }

    public String getAddress() {
        return address;
    }

    public String getTelephone() {
        return telephone;
    }

    public List<String> getPics() {
        return pics;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getJsonToAPP() {
        return jsonToAPP;
    }

    public void setJsonToAPP(String jsonToAPP) {
        this.jsonToAPP = jsonToAPP;
    }
}
