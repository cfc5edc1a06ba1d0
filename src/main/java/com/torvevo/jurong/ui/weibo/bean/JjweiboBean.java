/*
 * Holds the weibo_lists array; the getter returns null if the field was never set.
 */
package com.torvevo.jurong.ui.weibo.bean;

import java.util.List;

/**
 * 微博列表 {"weibo_lists":[…]}
 */
public class JjweiboBean {

    private List<WeiboListItem> weibo_lists;

    public List<WeiboListItem> getWeibo_lists() {
        return weibo_lists;
    }
}
