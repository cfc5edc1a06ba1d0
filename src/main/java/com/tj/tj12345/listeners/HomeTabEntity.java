/*
 * A tab on the case list screen: getTabTitle supplies its label, and reqType is the infoType that
 * the tab's request sends.
 */
package com.tj.tj12345.listeners;

import com.tj.tjbase.customview.flycotab.listener.CustomTabEntity;

/**
 * 工单列表的标签：标题和请求的 infoType
 */
public class HomeTabEntity implements CustomTabEntity {
    private String title;
    private String reqType;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReqType() {
        return reqType;
    }

    public void setReqType(String reqType) {
        this.reqType = reqType;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    /**
     * Both icon getters return 0, so no icon resource is supplied for the selected or the
     * unselected state.
     */
    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
