/*
 * Subscribed column on the home page; every field has a setter, so columns can also be built in
 * code.
 */
package com.torvevo.jurong.bean;

import java.io.Serializable;

/**
 * 首页订阅的栏目。columnType：1 新闻列表，2 子栏目宫格；existSubcolumn 为有子栏目（标签页）。
 * subscribed：0 未订阅，1 已订阅，2 本地栏目（不可取消）。两个本地栏目由首页插入
 */
public class ColumnBean implements Serializable {

    /**
     * Values of columnType.
     */
    public static final int COLUMN_TYPE_LIST = 1;
    public static final int COLUMN_TYPE_GRID = 2;

    /** 本地栏目：摄影师（后台的摄影栏目） */
    public static final int LOCAL_COLUMN_PHOTOGRAPHER_ID = 9;
    public static final String LOCAL_COLUMN_PHOTOGRAPHER_NAME = "摄影师";
    /** 本地栏目：自媒体号 */
    public static final int LOCAL_COLUMN_MEDIA_ID = -1;
    public static final String LOCAL_COLUMN_MEDIA_NAME = "自媒体";

    private int columnId;
    private String columnName;
    private boolean existSubcolumn;
    private int subscribed;
    private int columnType;

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public boolean isExistSubcolumn() {
        return existSubcolumn;
    }

    public void setExistSubcolumn(boolean existSubcolumn) {
        this.existSubcolumn = existSubcolumn;
    }

    public int getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(int subscribed) {
        this.subscribed = subscribed;
    }

    public int getColumnType() {
        return columnType;
    }

    public void setColumnType(int columnType) {
        this.columnType = columnType;
    }

    /**
     * 同一个栏目 id 即同一栏目
     */
    @Override
    public boolean equals(Object o) {
        // Only columnId counts: two beans with the same id but different names or subscription
        // states are equal, so contains, remove, sets and maps treat them as one.
        return o instanceof ColumnBean && ((ColumnBean) o).columnId == columnId;
    }

    @Override
    public int hashCode() {
        // Returns columnId itself, which agrees with equals; for example, the self-media column
        // hashes to -1.
        return columnId;
    }
}
