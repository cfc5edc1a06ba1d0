/*
 * Models one row of the shop home and category lists. The constructor takes a logical type, and
 * getItemType maps it to a separate layout code that a multi-item adapter uses to choose a view.
 * Each row kind fills only the payload field it needs, such as the banner list, classify list,
 * section title, service, business, a hot item, class banners or classify picture; the others stay
 * null.
 */
package com.tj.tjshopmall.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ShopMallMultiEntity implements MultiItemEntity {
    /**
     * Each TYPE constant shares its value with a CLASSIFY constant, yet they are separate code
     * sets. TYPE values go to the constructor, while CLASSIFY values are never read by
     * getItemType, so the overlap has no effect there.
     */
    public static final int TYPE_SECTION = 1;
    public static final int CLASSIFY_SERVICE = 1;

    public static final int TYPE_BANNER = 2;
    public static final int CLASSIFY_BUSINESS = 2;

    public static final int TYPE_CLASS = 3;
    public static final int CLASSIFY_HOT_ACT = 3;

    public static final int TYPE_SERVICE = 4;
    public static final int CLASSIFY_HOT_GROUP = 4;

    public static final int TYPE_BUSINESS = 5;
    public static final int CLASSIFY_HOT_STORE = 5;


    public static final int TYPE_HOT_ACTVITY = 6;
    public static final int TYPE_HOT_SERVICE = 7;
    public static final int TYPE_HOT_STORE = 8;

    /**
     * Category-screen codes 30 and 31 map to layouts 130 and 131, kept apart from the home codes 1
     * to 8.
     */
    public static final int TYPE_CLASS_BANNER = 30;
    /**
     * A string, unlike the other codes, and not handled by getItemType.
     */
    public static final String TYPE_CLASS_ITEM = "-1";
    public static final int TYPE_CLASS_LIST = 31;

    private int type ;

    /**
     * The type is kept as given and never validated; getItemType does the mapping anew on each
     * call.
     */
    public ShopMallMultiEntity(int type) {
        this.type = type;
    }

    /**
     * Written by getItemType on every call; it starts at 0.
     */
    private int itemType = 0;

    /**
     * Translates type into layout codes; for example, TYPE_SERVICE 4 gives 400 and
     * TYPE_CLASS_BANNER 30 gives 130. An unlisted type matches no case and returns the field's
     * previous value, which is 0 on a fresh object, so the adapter would see layout 0.
     */
    @Override
    public int getItemType() {
        switch (type) {
            case TYPE_SECTION:
                itemType = 100;
                break;
            case TYPE_BANNER:
                itemType = 200;
                break;
            case TYPE_CLASS:
                itemType = 300;
                break;
            case TYPE_SERVICE:
                itemType = 400;
                break;
            case TYPE_BUSINESS:
                itemType = 500;
                break;
            case TYPE_HOT_ACTVITY:
                itemType = 600;
                break;
            case TYPE_HOT_SERVICE:
                itemType = 700;
                break;
            case TYPE_HOT_STORE:
                itemType = 800;
                break;
            case TYPE_CLASS_BANNER:
                itemType = 130;
                break;
            case TYPE_CLASS_LIST:
                itemType = 131;
                break;

        }
        return itemType;
    }

    //    轮播图
    private List<ShopBannerBean> bannerList;

    /**
     * Returns the stored list itself, so changes made by the caller show up in this row.
     */
    public List<ShopBannerBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<ShopBannerBean> bannerList) {
        this.bannerList = bannerList;
    }

    //    商城分类
    private List<ShopClassifyBean> shopClassifyList;

    public List<ShopClassifyBean> getShopClassifyList() {
        return shopClassifyList;
    }

    public void setShopClassifyList(List<ShopClassifyBean> shopClassifyList) {
        this.shopClassifyList = shopClassifyList;
    }

    //    多布局分组名称
    private int sectionType;
    private String sectionTitle;

    public int getSectionType() {
        return sectionType;
    }

    public void setSectionType(int sectionType) {
        this.sectionType = sectionType;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    //    services
    private ShopServiceBean shopService;

    public ShopServiceBean getShopService() {
        return shopService;
    }

    public void setShopService(ShopServiceBean shopService) {
        this.shopService = shopService;
    }

    //    服务商圈
    private ShopBusinessBean shopBusiness;

    public ShopBusinessBean getShopBusiness() {
        return shopBusiness;
    }

    public void setShopBusiness(ShopBusinessBean shopBusiness) {
        this.shopBusiness = shopBusiness;
    }

    //    类别轮播图
    private List<ShopClassBannerBean> bannerClassList;

    public List<ShopClassBannerBean> getBannerClassList() {
        return bannerClassList;
    }

    public void setBannerClassList(List<ShopClassBannerBean> bannerClassList) {
        this.bannerClassList = bannerClassList;
    }

    //        商圈类别列表
    private ClassifyPicBean classifyPicBean;

    public ClassifyPicBean getClassifyPicBean() {
        return classifyPicBean;
    }

    public void setClassifyPicBean(ClassifyPicBean classifyPicBean) {
        this.classifyPicBean = classifyPicBean;
    }

    //    热门活动

    private HotActivityBean hotActivityBean;

    public HotActivityBean getHotActivityBean() {
        return hotActivityBean;
    }

    public void setHotActivityBean(HotActivityBean hotActivityBean) {
        this.hotActivityBean = hotActivityBean;
    }


    //    热门服务
    private HotGroupBean hotGroupBean ;

    public HotGroupBean getHotGroupBean() {
        return hotGroupBean;
    }

    public void setHotGroupBean(HotGroupBean hotGroupBean) {
        this.hotGroupBean = hotGroupBean;
    }
    //    热门商铺
    private HotStoreBean hotStoreBean ;

    public HotStoreBean getHotStoreBean() {
        return hotStoreBean;
    }

    public void setHotStoreBean(HotStoreBean hotStoreBean) {
        this.hotStoreBean = hotStoreBean;
    }

}
