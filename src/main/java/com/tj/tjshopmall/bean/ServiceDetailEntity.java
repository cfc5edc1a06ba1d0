/*
 * Holds one row of a multi-type list. The constructor fixes the row kind, and a multi-item adapter
 * reads it through getItemType to pick a layout. The setters fill in whichever payload that kind
 * uses, such as a detail bean, a user evaluation, or a section title with its type and group id.
 */
package com.tj.tjshopmall.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ServiceDetailEntity implements MultiItemEntity {
    /**
     * These row kinds are passed to the constructor and returned unchanged by getItemType, so each
     * value must match a layout the adapter registers.
     */
    public static final int ITEM_TYPE_INFO = 100;
    public static final int ITEM_TYPE_COMMED = 200 ;
    public static final int ITEM_TYPE_SECTION = 300 ;

    private boolean hasMoreBtn = false;
    private String title;
    private String jsonToAPP;
    /**
     * Stays 0 until setFirstPostion is called.
     */
    private int firstPostion = 0;
    private UserEcaluationBean userEcaluationBean;
    private GroupDetailBean detailBean;
    private String typeSection;
    private String group_id;

    private int itemType = 0;

    /**
     * The kind is set only here and has no setter, so a row cannot change kind after creation.
     */
    public ServiceDetailEntity(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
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

    public String getJsonToAPP() {
        return jsonToAPP;
    }

    public void setJsonToAPP(String jsonToAPP) {
        this.jsonToAPP = jsonToAPP;
    }

    public UserEcaluationBean getUserEcaluationBean() {
        return userEcaluationBean;
    }

    public void setUserEcaluationBean(UserEcaluationBean userEcaluationBean) {
        this.userEcaluationBean = userEcaluationBean;
    }

    public GroupDetailBean getDetailBean() {
        return detailBean;
    }

    public void setDetailBean(GroupDetailBean detailBean) {
        this.detailBean = detailBean;
    }

    public void setHasMoreBtn(boolean hasMoreBtn) {
        this.hasMoreBtn = hasMoreBtn;
    }

    public boolean isHasMoreBtn() {
        return hasMoreBtn;
    }

    public static final String SECTION_EVALUATE = "evaluate" ; //评论

    public String getTypeSection() {
        return typeSection;
    }

    public void setTypeSection(String typeSection) {
        this.typeSection = typeSection;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }
}
