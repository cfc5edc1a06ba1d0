/*
 * Three string fields with getters only; each stays null unless written directly.
 */
package com.torvevo.jurong.ui.weibo.bean;

/**
 * 微博、交通列表的一条：标题、链接、图标
 */
public class WeiboListItem {

    private String title;
    private String url;
    private String img_url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImg_url() {
        return img_url;
    }
}
