/*
 * Bundles a SmartRefreshLayout refresh header with three display settings. The header is fixed at
 * construction. Height, max drag rate and trigger rate are set separately and stay 0 until their
 * setters are called.
 */
package com.tj.tjbase.pagingList;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * 分页列表的自定义刷新头及其高度、最大拖动比例、触发比例（为 0 时用默认值）
 */
public class PagingRefreshHeader {

    /**
     * The header supplied by the caller; no setter replaces it after construction.
     */
    private RefreshHeader refreshHeader;
    private float headerHeight;
    private float headerMaxDragRate;
    private float headerTriggerRate;

    public PagingRefreshHeader(RefreshHeader refreshHeader) {
        this.refreshHeader = refreshHeader;
    }

    public RefreshHeader getRefreshHeader() {
        return refreshHeader;
    }

    public float getHeaderHeight() {
        return headerHeight;
    }

    public void setHeaderHeight(float headerHeight) {
        this.headerHeight = headerHeight;
    }

    public float getHeaderMaxDragRate() {
        return headerMaxDragRate;
    }

    public void setHeaderMaxDragRate(float headerMaxDragRate) {
        this.headerMaxDragRate = headerMaxDragRate;
    }

    public float getHeaderTriggerRate() {
        return headerTriggerRate;
    }

    public void setHeaderTriggerRate(float headerTriggerRate) {
        this.headerTriggerRate = headerTriggerRate;
    }
}
