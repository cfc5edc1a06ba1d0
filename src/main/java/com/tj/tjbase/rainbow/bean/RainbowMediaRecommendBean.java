/*
 * A row that shows a list of recommended media accounts. Its constructor sets itemType to the
 * MEDIA_RECOMMEND string, and the account list is null until set.
 */
package com.tj.tjbase.rainbow.bean;

import java.util.List;

/**
 * 列表中的自媒体推荐行
 */
public class RainbowMediaRecommendBean extends RainbowBean {

    private List<MediaBean> mediaBeanList;

    public RainbowMediaRecommendBean(int idx, int nodeId, int menuId, int subId) {
        super(idx, nodeId, menuId, subId, RainbowItemType.MEDIA_RECOMMEND.getType());
    }

    public List<MediaBean> getMediaBeanList() {
        return mediaBeanList;
    }

    public void setMediaBeanList(List<MediaBean> mediaBeanList) {
        this.mediaBeanList = mediaBeanList;
    }
}
