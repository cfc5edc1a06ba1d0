/*
 * Receives the index of a clicked tab and tells a new selection apart from a repeat click.
 */
package com.tj.tjbase.customview.flycotab.listener;

/**
 * 标签点击监听：点到新标签回调 onTabSelect，再次点当前标签回调 onTabReselect
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
