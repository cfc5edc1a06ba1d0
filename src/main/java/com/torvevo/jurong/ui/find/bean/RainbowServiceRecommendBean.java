/*
 * A rainbow list item carrying the service buttons to recommend. The constructor passes the four
 * ids through to RainbowBean and always sets the item type to SERVICE_RECOMMEND.
 */
package com.torvevo.jurong.ui.find.bean;

import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowItemType;

import java.util.List;

public class RainbowServiceRecommendBean extends RainbowBean {
    private List<AppFindButtonBean> findButtonBeans;

    public RainbowServiceRecommendBean(int idx, int nodeId, int menuId, int subId) {
        super(idx, nodeId, menuId, subId, RainbowItemType.SERVICE_RECOMMEND.getType());
    }

    public List<AppFindButtonBean> getFindButtonBeans() {
        return findButtonBeans;
    }

    public void setFindButtonBeans(List<AppFindButtonBean> findButtonBeans) {
        this.findButtonBeans = findButtonBeans;
    }
}
