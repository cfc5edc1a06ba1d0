/*
 * Supplies one tab's title and the resource ids of its selected and unselected icons.
 */
package com.tj.tjbase.customview.flycotab.listener;

/**
 * 标签数据：标题和选中、未选中图标（0 表示没有图标）
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
