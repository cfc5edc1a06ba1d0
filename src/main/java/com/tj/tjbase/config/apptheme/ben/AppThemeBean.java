/*
 * Holds the theme parsed from the system config JSON. AppThemeManager reads the pictures and tab
 * list to decide whether a theme is custom, and reads the gray flag to decide whether it is gray.
 */
package com.tj.tjbase.config.apptheme.ben;

import java.util.List;

/**
 * 应用主题（系统配置里的主题 JSON，Gson 解析）：顶部图、下拉刷新图、底部标签、是否灰色
 */
public class AppThemeBean {

    private String topPictureUrl;
    private String pullPictureUrl;
    private List<MainTabBean> appTabsArr;
    /**
     * Gson fills this from the JSON key isGray. A missing key leaves it false.
     */
    private boolean isGray;

    public String getTopPictureUrl() {
        return topPictureUrl;
    }

    public String getPullPictureUrl() {
        return pullPictureUrl;
    }

    public List<MainTabBean> getAppTabsArr() {
        return appTabsArr;
    }

    public boolean isIsGray() {
        return isGray;
    }
}
