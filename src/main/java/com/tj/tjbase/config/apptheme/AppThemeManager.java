/*
 * Keeps the single theme the app uses, which is set from system config, and answers questions
 * about it. getAppTheme never returns null: when no theme is set it hands out a fresh empty theme.
 */
package com.tj.tjbase.config.apptheme;

import android.text.TextUtils;

import com.tj.tjbase.config.apptheme.ben.AppThemeBean;

/**
 * 当前主题：系统配置解析出主题后 setAppTheme；没有主题时用默认样式
 */
public class AppThemeManager {

    private static final AppThemeManager instance = new AppThemeManager();

    private AppThemeBean appTheme;

    public static AppThemeManager getInstance() {
        return instance;
    }

    private AppThemeManager() {
    }

    public void setAppTheme(AppThemeBean appTheme) {
        this.appTheme = appTheme;
    }

    /**
     * 没有主题时为默认样式（空的主题）
     */
    public AppThemeBean getAppTheme() {
        // Without a theme, a new empty bean is built on each call. Nothing caches it, so changes
        // made to the returned object are lost.
        return appTheme != null ? appTheme : new AppThemeBean();
    }

    /**
     * 是否使用自定义主题：主题给了顶部图、下拉刷新图或底部标签（只设灰色的主题不算）
     */
    public boolean isCustomTheme() {
        // For example, a theme with only isGray true and no pictures or tabs counts as gray but
        // not custom. An empty tab list does not count either.
        return appTheme != null && (!TextUtils.isEmpty(appTheme.getTopPictureUrl()) || !TextUtils.isEmpty(appTheme.getPullPictureUrl())
                || (appTheme.getAppTabsArr() != null && !appTheme.getAppTabsArr().isEmpty()));
    }

    /**
     * 是否灰色主题
     */
    public boolean isGrayTheme() {
        return appTheme != null && appTheme.isIsGray();
    }
}
