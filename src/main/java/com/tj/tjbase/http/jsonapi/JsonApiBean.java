/*
 * Describes one static JSON request. The file, id and page are fixed by the constructor and have
 * no setters. The tag name and the essence category type are optional extras set afterwards; until
 * their setters are called they stay null and 0.
 */
package com.tj.tjbase.http.jsonapi;

import com.tj.tjbase.bean.Page;

/**
 * 一次静态 JSON 请求：文件、id、分页，以及直播间标签或精品栏目类型
 */
public class JsonApiBean {

    private JsonAddress jsonAddress;
    private int id;
    private Page page;
    private String tagsName;
    private int essenceCategoryType;

    public JsonApiBean(JsonAddress jsonAddress, int id, Page page) {
        this.jsonAddress = jsonAddress;
        this.id = id;
        this.page = page;
    }

    public JsonAddress getJsonAddress() {
        return jsonAddress;
    }

    public int getId() {
        return id;
    }

    public Page getPage() {
        return page;
    }

    public String getTagsName() {
        return tagsName;
    }

    public void setTagsName(String tagsName) {
        this.tagsName = tagsName;
    }

    public int getEssenceCategoryType() {
        return essenceCategoryType;
    }

    public void setEssenceCategoryType(int essenceCategoryType) {
        this.essenceCategoryType = essenceCategoryType;
    }
}
