/*
 * Latest-content item that reuses RainbowBean's content fields and adds the publishing media
 * account.
 */
package com.tj.tjjrr.bean;

import com.tj.tjbase.rainbow.bean.RainbowBean;

/**
 * 媒体号发布的一条最新内容，带发布它的媒体号（smfcId、名称、头像）
 */
public class MediaNewestListBean extends RainbowBean {

    private int smfcId;
    private String smfcName;
    private String smfcImage;

    /**
     * Passes zeros and null to the RainbowBean constructor so the bean can be created with no
     * arguments.
     */
    public MediaNewestListBean() {
        super(0, 0, 0, 0, null);
    }

    public int getSmfcId() {
        return smfcId;
    }

    public String getSmfcName() {
        return smfcName;
    }

    public String getSmfcImage() {
        return smfcImage;
    }
}
