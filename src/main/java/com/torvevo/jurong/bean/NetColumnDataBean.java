/*
 * Holds a member's column split into two lists plus an edit flag, with read access only.
 */
package com.torvevo.jurong.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我订阅的栏目和没有订阅的栏目；isEdit 为用户是否编辑过自己的栏目
 */
public class NetColumnDataBean {

    /**
     * Both lists start as empty ArrayLists rather than null, so a caller can addAll either list
     * even when nothing was filled in.
     */
    private List<ColumnBean> netSubscribeColumnList = new ArrayList<>();
    private List<ColumnBean> netUnSubscribeColumnList = new ArrayList<>();
    private boolean isEdit;

    public List<ColumnBean> getNetSubscribeColumnList() {
        return netSubscribeColumnList;
    }

    /**
     * 没有订阅的栏目（栏目管理里的更多栏目）
     */
    public List<ColumnBean> getNetUnSubscribeColumnList() {
        return netUnSubscribeColumnList;
    }

    public boolean isEdit() {
        return isEdit;
    }
}
