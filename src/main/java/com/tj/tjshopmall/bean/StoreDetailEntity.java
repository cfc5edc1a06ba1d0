/*
 * Describes one row of a store detail list. The constructor fixes the row kind returned by
 * getItemType. The row carries a title, a store detail bean, a classify picture or a hot activity,
 * plus a first position and a showTopLine flag.
 */
package com.tj.tjshopmall.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class StoreDetailEntity implements MultiItemEntity {

    private String title;
    private ClassifyPicBean classifyPicBean;
    private StoreDetailBean detailBean;
    private HotActivityBean hotActivityBean;
    /**
     * Stays -1 until set, so a row that was never given a position can be told apart from position
     * 0.
     */
    private int firstPostion = -1;
    private int itemType;
    /**
     * Off by default; only setShowTopLine turns it on.
     */
    private boolean showTopLine = false;

    public StoreDetailEntity(int itemType) {
        this.itemType = itemType;
    }

    public int getFirstPostion() {
        return firstPostion;
    }

    public void setFirstPostion(int firstPostion) {
        this.firstPostion = firstPostion;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ClassifyPicBean getClassifyPicBean() {
        return classifyPicBean;
    }

    public void setClassifyPicBean(ClassifyPicBean classifyPicBean) {
        this.classifyPicBean = classifyPicBean;
    }

    public StoreDetailBean getDetailBean() {
        return detailBean;
    }

    public void setDetailBean(StoreDetailBean detailBean) {
        this.detailBean = detailBean;
    }

    public HotActivityBean getHotActivityBean() {
        return hotActivityBean;
    }

    public void setHotActivityBean(HotActivityBean hotActivityBean) {
        this.hotActivityBean = hotActivityBean;
    }

    public boolean isShowTopLine() {
        return showTopLine;
    }

    public void setShowTopLine(boolean showTopLine) {
        this.showTopLine = showTopLine;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
