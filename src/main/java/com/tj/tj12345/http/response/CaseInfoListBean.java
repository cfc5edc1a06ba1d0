/*
 * Lighter data holder for one row of a case list: String fields with getters and setters and no
 * logic. It shares caseGuid, rqstTitle, serialNum, rqstContent, infoType and rqstTime with the
 * detail bean. Status is named caseStatus here rather than case_goal, so copying between the two
 * beans needs an explicit mapping.
 */
package com.tj.tj12345.http.response;

/**
 * @ClassName CaseInfoListBean
 * @Description 工单列表数据结构
 */

public class CaseInfoListBean {

    /**
     * Same name and type as the field in the detail bean, so one value can pass between the two
     * without conversion.
     */
    private String caseGuid;
    private String rqstTitle;
    private String serialNum;
    private String rqstContent;
    /**
     * Appears only in the list bean; the detail bean has no field of this name.
     */
    private String rqstSource;
    //标签类型
    private String infoType;
    //标签文本
    private String labelText;
    //工单状态
    private String caseStatus;
    //来单时间
    private String rqstTime;

    public String getCaseGuid() {
        return caseGuid;
    }

    public void setCaseGuid(String caseGuid) {
        this.caseGuid = caseGuid;
    }

    public String getRqstTitle() {
        return rqstTitle;
    }

    public void setRqstTitle(String rqstTitle) {
        this.rqstTitle = rqstTitle;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getRqstContent() {
        return rqstContent;
    }

    public void setRqstContent(String rqstContent) {
        this.rqstContent = rqstContent;
    }

    public String getRqstSource() {
        return rqstSource;
    }

    public void setRqstSource(String rqstSource) {
        this.rqstSource = rqstSource;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getLabelText() {
        return labelText;
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }

    public String getCaseStatus() {
        return caseStatus;
    }

    public void setCaseStatus(String caseStatus) {
        this.caseStatus = caseStatus;
    }

    public String getRqstTime() {
        return rqstTime;
    }

    public void setRqstTime(String rqstTime) {
        this.rqstTime = rqstTime;
    }
}
