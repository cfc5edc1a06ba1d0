/*
 * Groups the service buttons of one classification under its id and name; FindServiceJsonParse
 * returns lists of these inside its result wrapper.
 */
package com.torvevo.jurong.ui.find.bean;

import java.util.List;

public class AppFindServiceBean {
    private String classifyName;                    //分类名字
    private List<AppFindButtonBean> serviceInfoArray; //栏目列表
    /**
     * Buttons carry their own classifyId, which AppFindButtonBean.equals compares.
     */
    private int classifyId;
    private String logoPictureUrl;

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public List<AppFindButtonBean> getServiceInfoArray() {
        return serviceInfoArray;
    }

    public void setServiceInfoArray(List<AppFindButtonBean> serviceInfoArray) {
        this.serviceInfoArray = serviceInfoArray;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }
}
