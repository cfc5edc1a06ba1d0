/*
 * A row model for a multi-type list: each instance carries an item-type code, which the
 * MultiItemEntity contract reports to the adapter for choosing a layout, and a span size exposed
 * through getSpanSize. Depending on the row, it holds a selected service type, a single button or
 * a list of buttons. These fields are independent of each other and of the type code, and any not
 * set stay null.
 */
package com.torvevo.jurong.ui.find.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torvevo.jurong.ui.find.bean.AppFindButtonBean;
import com.torvevo.jurong.ui.find.bean.ServiceTypeBean;

import java.util.List;

public class FindServiceEntity implements MultiItemEntity {
    /**
     * getItemType returns whichever code was last passed to the constructor or to setItemType;
     * nothing ties it to these constants.
     */
    public static final int ITEM_TYPE_SERVICE_SECTION = 1000;
    //list布局
    public static final int ITEM_TYPE_SERVICE_CONTENT = 2000;
    //广告布局
    public static final int ITEM_TYPE_SERVICE_TOP_BANNER = 3000;
    public static final int ITEM_TYPE_SERVICE_AD_BANNER = 4000;
    //跨越一个Item
    public static final int SPAN_SIZE_ONE = 1;

    //内容Item跨越全部Item
    public static final int SPAN_SIZE_CONTENT = 5;
    //选中的服务类型选择
    private ServiceTypeBean serviceTypeBean;
    private AppFindButtonBean appFindButtonBean;
    private int itemType;
    private int spanSize;
    private List<AppFindButtonBean> serviceInfoArray;

    /**
     * Type and span are fixed here and can be changed later through their setters; the bean fields
     * are filled separately after construction.
     */
    public FindServiceEntity(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public List<AppFindButtonBean> getServiceInfoArray() {
        return serviceInfoArray;
    }

    public void setServiceInfoArray(List<AppFindButtonBean> serviceInfoArray) {
        this.serviceInfoArray = serviceInfoArray;
    }

    public ServiceTypeBean getServiceTypeBean() {
        return serviceTypeBean;
    }

    public void setServiceTypeBean(ServiceTypeBean serviceTypeBean) {
        this.serviceTypeBean = serviceTypeBean;
    }

    public AppFindButtonBean getAppFindButtonBean() {
        return appFindButtonBean;
    }

    public void setAppFindButtonBean(AppFindButtonBean appFindButtonBean) {
        this.appFindButtonBean = appFindButtonBean;
    }
}
