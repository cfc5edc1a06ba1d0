/*
 * The top recommendation slot, as a row whose itemType is the slot's style. The short constructor
 * uses style 1_0_1. The slot's own items are a list of ordinary RainbowBeans, null until set.
 */
package com.tj.tjbase.rainbow.bean;

import java.util.List;

/**
 * 列表顶部的推荐位，recommend 为推荐位的样式（行类型）
 */
public class RainbowRecommendBean extends RainbowBean {

    private List<RainbowBean> recommendList;

    public RainbowRecommendBean(int idx, int nodeId, int menuId, int subId) {
        this(idx, nodeId, menuId, subId, "1_0_1");
    }

    public RainbowRecommendBean(int idx, int nodeId, int menuId, int subId, String recommend) {
        super(idx, nodeId, menuId, subId, recommend);
    }

    public List<RainbowBean> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<RainbowBean> recommendList) {
        this.recommendList = recommendList;
    }
}
