/*
 * Holds one page of a paged list together with the total count, which is kept as a String rather
 * than a number; both fields stay null until set.
 */
package com.tj.tjbase.pagingList;

import java.util.List;

/**
 * 分页列表数据：本页列表和总条数
 */
public class CommomResultList<T> {

    private List<T> list;
    private String total;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
