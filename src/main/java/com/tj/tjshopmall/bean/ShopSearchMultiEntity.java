/*
 * Wraps one search result for a multi-item list. The constructor sets a kind from TYPE_SERVICE,
 * TYPE_STORE or TYPE_ACTVITY, which getItemType returns as is, and the matching hot group, store
 * or activity bean carries the data.
 */
package com.tj.tjshopmall.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ShopSearchMultiEntity implements MultiItemEntity {
    private int itemType = 0;
    /**
     * Unlike in ShopMallMultiEntity, these values are passed straight through, so the adapter must
     * register layouts under 1, 2 and 3.
     */
    public static final int TYPE_SERVICE = 1;
    public static final int TYPE_STORE = 2;
    public static final int TYPE_ACTVITY = 3;

//    activity
    private HotActivityBean hotActivityBean;

    public HotActivityBean getHotActivityBean() {
        return hotActivityBean;
    }

    public void setHotActivityBean(HotActivityBean hotActivityBean) {
        this.hotActivityBean = hotActivityBean;
    }
//    group
private HotGroupBean hotGroupBean;

    public HotGroupBean getHotGroupBean() {
        return hotGroupBean;
    }

    public void setHotGroupBean(HotGroupBean hotGroupBean) {
        this.hotGroupBean = hotGroupBean;
    }


    //    store
private HotStoreBean hotStoreBean;

    public HotStoreBean getHotStoreBean() {
        return hotStoreBean;
    }

    public void setHotStoreBean(HotStoreBean hotStoreBean) {
        this.hotStoreBean = hotStoreBean;
    }


    //    类别轮播图
    private List<ShopClassBannerBean> bannerClassList;

    public ShopSearchMultiEntity(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
