/*
 * Holds one title and content row of an appeal detail, set in the constructor and read through
 * getters.
 */
package com.tj.tj12345.bean;

/**
 * 诉求详情的一行：标题和内容
 */
public class AppealDetailBean {
    private String title;
    private String content;

    public AppealDetailBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
