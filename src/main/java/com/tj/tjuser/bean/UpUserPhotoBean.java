/*
 * Read-only result of a profile photo request: whether a new photo exists, plus its URL and
 * resource id.
 */
package com.tj.tjuser.bean;

/**
 * 用户头像（loadOrUpUserPhoto 的 data）
 */
public class UpUserPhotoBean {
    private boolean getNewProfile;//是否有新头像
    private String resourceUrl;
    private int resourceId;

    public boolean isGetNewProfile() {
        return getNewProfile;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public int getResourceId() {
        return resourceId;
    }
}
