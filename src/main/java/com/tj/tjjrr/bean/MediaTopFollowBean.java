/*
 * Mutable view model for the follow header. Its owner sets it up, and MediaFollowTopBinder reads
 * it on each bind.
 */
package com.tj.tjjrr.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注页的头部：标题、未登录时的登录入口、登录后的“更多”入口和媒体号列表
 */
public class MediaTopFollowBean {

    private String title;
    /**
     * The login and more flags are independent, so the binder can show both links, one, or
     * neither.
     */
    private boolean showFollowLogin;
    private boolean showFollowMore;
    /**
     * Starts as an empty list so a header with no media still binds. setMySubList replaces the
     * reference rather than copying the contents.
     */
    private List<MediaROrSubFreChannelBean.ListBean> mySubList = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowFollowLogin() {
        return showFollowLogin;
    }

    public void setShowFollowLogin(boolean showFollowLogin) {
        this.showFollowLogin = showFollowLogin;
    }

    public boolean isShowFollowMore() {
        return showFollowMore;
    }

    public void setShowFollowMore(boolean showFollowMore) {
        this.showFollowMore = showFollowMore;
    }

    public List<MediaROrSubFreChannelBean.ListBean> getMySubList() {
        return mySubList;
    }

    public void setMySubList(List<MediaROrSubFreChannelBean.ListBean> mySubList) {
        this.mySubList = mySubList;
    }
}
