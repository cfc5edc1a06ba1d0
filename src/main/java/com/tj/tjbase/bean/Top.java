/*
 * Local like record stored with xUtils in the table "top", where contentId and contentType
 * together identify the liked item.
 */
package com.tj.tjbase.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 点赞：本地记录已点赞的内容（contentId + contentType）
 */
@Table(name = "top")
public class Top {

    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    /**
     * Stored as text.
     */
    @Column(name = "contentId")
    private String contentId;
    /**
     * Only the three annotated fields are table columns, so topCount and type below are not
     * persisted.
     */
    @Column(name = "contentType")
    private int contentType;
    /** 点赞数，只用于显示 */
    private int topCount;
    /** 0 为内容点赞，其它为评论点赞 */
    private int type;

    public Top() {
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    /**
     * type has no setter in this class.
     */
    public int getType() {
        return type;
    }
}
