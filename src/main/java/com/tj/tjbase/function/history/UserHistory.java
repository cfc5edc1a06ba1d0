package com.tj.tjbase.function.history;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tj.tjbase.bean.TypeContent;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 浏览历史和本地收藏的一行，history 为 1 是历史记录，2 是收藏。按 contentid 区分内容。
 */
@Table(name = "UserHistory")
public class UserHistory implements MultiItemEntity {

    /**
     * The database assigns this id on insert, and the seven-argument constructor leaves it at 0.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    /**
     * The collect button stores its bean's id here, and stores the bean's contentId in cid.
     */
    @Column(name = "contentid")
    private int contentid;
    @Column(name = "cid")
    private int cid;
    @Column(name = "contenttype")
    private int contenttype;
    @Column(name = "contentname")
    private String contentname;
    @Column(name = "publishTime")
    private String publishTime;
    @Column(name = "imgurl")
    private String imgurl;
    @Column(name = "fromFlag")
    private int fromFlag;
    /**
     * Neither constructor sets this field; only setHistory changes it.
     */
    @Column(name = "history")
    private int history;
    /**
     * Likewise, only setTime sets this field.
     */
    @Column(name = "time")
    private long time;

    public UserHistory() {
    }

    public UserHistory(int contentid, int cid, int contenttype, String contentname, String publishTime, String imgurl, int fromFlag) {
        this.contentid = contentid;
        this.cid = cid;
        this.contenttype = contenttype;
        this.contentname = contentname;
        this.publishTime = publishTime;
        this.imgurl = imgurl;
        this.fromFlag = fromFlag;
    }

    public int getContentid() {
        return contentid;
    }

    public int getCid() {
        return cid;
    }

    public int getContenttype() {
        return contenttype;
    }

    public String getContentname() {
        return contentname;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getImgurl() {
        return imgurl;
    }

    public int getFromFlag() {
        return fromFlag;
    }

    public void setHistory(int history) {
        this.history = history;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * 列表只注册了新闻样式，所有记录都按新闻样式显示
     */
    @Override
    public int getItemType() {
        // Every row returns the same item type, whatever contenttype holds.
        return TypeContent.NEWS.value();
    }
}
