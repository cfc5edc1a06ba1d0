/*
 * Holds what CollectionLayout needs to send a collect request and to save a local record. The ids,
 * the content type, the source flag and the server's collect state are fixed at construction. The
 * title, image URL, source and publish time are filled in later through setters.
 */
package com.tj.tjbase.function.collection;

/**
 * 收藏按钮的数据：内容的 id、cid、类型、来源标识、服务器返回的收藏状态，以及收藏记录显示用的标题、图片和时间
 */
public class CollectionBean {

    /**
     * This id is the key for the local collection lookup and delete, and it is saved as
     * UserHistory's contentid.
     */
    private int id;
    /**
     * This value is sent to the server as contentId and is saved in UserHistory's cid column.
     */
    private int contentId;
    private int typeContent;
    private int fromFlag;
    /**
     * This is only the server's state at construction. CollectionLayout combines it with the local
     * store and afterwards keeps the state in its icon's selected flag.
     */
    private boolean isCollect;
    private String title;
    private String imageUrl;
    private String source;
    private String publishTime;

    public CollectionBean(int id, int contentId, int typeContent, int fromFlag, boolean isCollect) {
        this.id = id;
        this.contentId = contentId;
        this.typeContent = typeContent;
        this.fromFlag = fromFlag;
        this.isCollect = isCollect;
    }

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    public int getTypeContent() {
        return typeContent;
    }

    public int getFromFlag() {
        return fromFlag;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
}
