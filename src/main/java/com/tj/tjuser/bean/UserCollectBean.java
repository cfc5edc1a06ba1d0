/*
 * One favourite as returned by the server: its own favourite id, the id and type of the content it
 * points to, and its display title, picture and publish time.
 */
package com.tj.tjuser.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tj.tjbase.bean.TypeContent;

/**
 * 我的收藏的一项（listMemberCollection 的 data.list）
 */
public class UserCollectBean implements MultiItemEntity {
    /**
     * Used for deletion, while contentId is used to open the item; the two are different values.
     */
    private int id;//收藏 id
    private int contentId;
    private int contentType;
    private String title;
    private String picUrl;
    private String publishTime;

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public String getTitle() {
        return title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    /**
     * 列表只注册了新闻样式，所有收藏都按新闻样式显示
     */
    @Override
    public int getItemType() {
        return TypeContent.NEWS.value();
    }
}
