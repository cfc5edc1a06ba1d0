/*
 * Holds one service button: its id and classify id, name and image URLs, plus client-side state
 * such as list positions, added and more flags, an image-loading flag and a local image resource.
 * Two buttons count as equal when both have a positive id and their ids and classify ids match.
 * List methods such as contains or indexOf therefore find a button by these values rather than by
 * identity.
 */
package com.torvevo.jurong.ui.find.bean;

public class AppFindButtonBean {
    private int id;
    private String name;
    private String pictureUrl;
    /**
     * Both positions start at -1 until a setter assigns them.
     */
    private int parentPosition = -1;
    private int childPosition = -1;
    private int classifyId;
    private String logoPictureUrl;
    private String largePictureUrl;
    private boolean isAdded = false;
    private boolean isMore = false;
    private boolean isLoadImage = false;
    /**
     * Stays -1 until setResloadImage is called.
     */
    private int resloadImage = -1;
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public boolean isAdded() {
        return isAdded;
    }

    public void setAdded(boolean added) {
        isAdded = added;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public int getChildPosition() {
        return childPosition;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else if (obj instanceof AppFindButtonBean) {
            AppFindButtonBean appFindButtonBean = (AppFindButtonBean) obj;
            // Ids of zero or less never match; two buttons that both have id 0 are unequal.
            if (getId() <= 0 || appFindButtonBean.getId() <= 0) {
                return false;
            }
            // Example: id 5 in classify 2 equals id 5 in classify 2, but not id 5 in classify 3.
            if (getId() == appFindButtonBean.getId()
                    && getClassifyId() == appFindButtonBean.getClassifyId()) {
                return true;
            }
        }
        return false;
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    public String getLogoPictureUrl() {
        return logoPictureUrl;
    }

    public String getLargePictureUrl() {
        return largePictureUrl;
    }

    public boolean isLoadImage() {
        return isLoadImage;
    }

    public void setLoadImage(boolean loadImage) {
        isLoadImage = loadImage;
    }

    public int getResloadImage() {
        return resloadImage;
    }

    public void setResloadImage(int resloadImage) {
        this.resloadImage = resloadImage;
    }
}
