/*
 * A list entry for an activity detail screen. The view type is fixed at construction and returned
 * by getItemType, while the detail bean and the section name are filled in afterwards through
 * setters and may stay null.
 */
package com.tj.tjshopmall.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ActyDetailEntity implements MultiItemEntity {

    private int         itemType;
    private ActyDetailBean actyDetailBean;
    private String nameSelection;

    @Override
    public int getItemType() {
       return itemType;
    }

    public ActyDetailEntity(int itemType) {
        this.itemType = itemType;
    }

    public ActyDetailBean getActyDetailBean() {
        return actyDetailBean;
    }

    public void setActyDetailBean(ActyDetailBean actyDetailBean) {
        this.actyDetailBean = actyDetailBean;
    }


    public String getNameSelection() {
        return nameSelection;
    }

    public void setNameSelection(String nameSelection) {
        this.nameSelection = nameSelection;
    }


}
