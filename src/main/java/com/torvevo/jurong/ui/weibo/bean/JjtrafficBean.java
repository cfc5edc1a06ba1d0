/*
 * Holds the content_lists array; the getter returns null if the field was never set.
 */
package com.torvevo.jurong.ui.weibo.bean;

import java.util.List;

/**
 * 交通列表 {"content_lists":[…]}
 */
public class JjtrafficBean {

    private List<WeiboListItem> content_lists;

    public List<WeiboListItem> getContent_lists() {
        return content_lists;
    }
}
