/*
 * Constant Chinese labels for case-detail fields. Interface fields are implicitly public static
 * final, so callers read them without an instance.
 */
package com.tj.tj12345.listeners;

public interface CaseInfoDetailCommon {

    //详情
    String BT="标题";
    String DFNR="答复内容";
    String GDBH="工单编号";
    String GDNR="工单内容";
    String GDZT="工单状态";
    String LDSJ="来单时间";
    String LXDH="联系电话";
    String LXR="联系人";
    String SFSJ="事发时间";
    String SQDZ="诉求地址";
    String SQLX="诉求类型";
    String SQMD="诉求目的";
}
