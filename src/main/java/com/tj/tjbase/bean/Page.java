/*
 * Pager state in which pageNo counts up from firstPageNo and isFirstPage compares against it. For
 * example, after setFirstOnePage and two nextPage calls, pageNo is 3 and isFirstPage is false.
 */
package com.tj.tjbase.bean;

/**
 * 分页：页码从 0 开始（setFirstPage）或从 1 开始（setFirstOnePage），默认每页 20 条
 */
public class Page {

    private int firstPageNo = 0;
    private int pageNo = 0;
    private int pageSize = 20;

    public Page() {
    }

    public Page(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNo() {
        return pageNo;
    }

    /**
     * Leaves firstPageNo unchanged, so isFirstPage still compares against the base set by the last
     * reset.
     */
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getFirstPageNo() {
        return firstPageNo;
    }

    /**
     * 回到第一页，页码从 0 开始
     */
    public void setFirstPage() {
        firstPageNo = 0;
        pageNo = 0;
    }

    /**
     * 回到第一页，页码从 1 开始
     */
    public void setFirstOnePage() {
        firstPageNo = 1;
        pageNo = 1;
    }

    public void nextPage() {
        pageNo++;
    }

    public boolean isFirstPage() {
        return pageNo == firstPageNo;
    }

    /**
     * Compares pageNo with 1 directly, ignoring firstPageNo.
     */
    public boolean isFirstOnePage() {
        return pageNo == 1;
    }
}
