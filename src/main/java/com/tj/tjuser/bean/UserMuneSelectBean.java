/*
 * One class serves two roles. An entry has a title, a state and an icon. The row holding all
 * entries is built with the no-arg constructor and gets its list through setMuneSelectBeanList.
 * UserMinMuneGridBinder reads the list from the row and state from each entry.
 */
package com.tj.tjuser.bean;

import java.util.List;

/**
 * 我的页面功能区（我的评论、我的收藏、我的历史）：一个入口，或装着全部入口的那一行
 */
public class UserMuneSelectBean {
    private String title;
    private int state;//跳转类型，见 UserMuneJumpType
    private int resIdByMipmap;
    /**
     * Stays null until setMuneSelectBeanList is called. Only the row bean sets it, so entries
     * leave it null.
     */
    private List<UserMuneSelectBean> muneSelectBeanList;

    public UserMuneSelectBean() {
    }

    public UserMuneSelectBean(String title, int state, int resIdByMipmap) {
        this.title = title;
        this.state = state;
        this.resIdByMipmap = resIdByMipmap;
    }

    public String getTitle() {
        return title;
    }

    public int getState() {
        return state;
    }

    public int getResIdByMipmap() {
        return resIdByMipmap;
    }

    public List<UserMuneSelectBean> getMuneSelectBeanList() {
        return muneSelectBeanList;
    }

    public void setMuneSelectBeanList(List<UserMuneSelectBean> muneSelectBeanList) {
        this.muneSelectBeanList = muneSelectBeanList;
    }
}
