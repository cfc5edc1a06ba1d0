/*
 * Holds one row of the mine page's feature list: a title, a jump type, a divider flag and an icon
 * id.
 */
package com.tj.tjuser.bean;

/**
 * 我的页面功能列表的一项
 */
public class UserMinMuneBean {
    private String title;
    private int mType;//跳转类型，见 UserMuneJumpType
    private int divider;//1：下方显示粗分隔线
    private int resIdByMipmap = -1;//-1：没有图标

    /**
     * isDisplay 为 false 的项调用方不会加入列表
     */
    public UserMinMuneBean(String title, int mType, int divider, boolean isDisplay) {
        this.title = title;
        this.mType = mType;
        this.divider = divider;
    }

    public String getTitle() {
        return title;
    }

    public int getmType() {
        return mType;
    }

    /**
     * Only a divider value of 1 gives true. A value of 0 or anything else means no thick line is
     * drawn under the row.
     */
    public boolean isHLine() {
        return divider == 1;
    }

    public int getResIdByMipmap() {
        return resIdByMipmap;
    }
}
