/*
 * Holds the form fields for adding a case without attachments, one field for each request
 * property. All fields are strings.
 */
package com.tj.tj12345.http.request;

public class ReqAddCaseInfoNoAttach {
    private String rqstTitle;//诉求标题
    private String rqstSource;//诉求来源
    private String rqstContent;//留言内容
    private String rqstAreaCode;//区域编码
    private String webUserGuid;//用户唯一标识(如果为游客传"")
    private String rqstPerson;//留言人姓名
    private String linkNumber;//联系电话
    private String rqstAddress;//详细地址
    /**
     * The date is stored as text and is not checked here; for example "2024-01-31" fits the noted
     * format.
     */
    private String eventDate;//事由发生日期yyyy-MM-dd
    private String rqstType;//留言类型
    private String rqstSex;//性别（男 女）
    private String caseGoal;//诉求目的
    /**
     * Only applicantId and cliengGuid start as empty strings. Every other field stays null until
     * its setter is called.
     */
    private String applicantId = "";//是否匿名
    private String cliengGuid = "";//客户端唯一标识

    public String getRqstTitle() {
        return rqstTitle;
    }

    public void setRqstTitle(String rqstTitle) {
        this.rqstTitle = rqstTitle;
    }

    public String getRqstSource() {
        return rqstSource;
    }

    public void setRqstSource(String rqstSource) {
        this.rqstSource = rqstSource;
    }

    public String getRqstContent() {
        return rqstContent;
    }

    public void setRqstContent(String rqstContent) {
        this.rqstContent = rqstContent;
    }

    public String getRqstAreaCode() {
        return rqstAreaCode;
    }

    public void setRqstAreaCode(String rqstAreaCode) {
        this.rqstAreaCode = rqstAreaCode;
    }

    public String getWebUserGuid() {
        return webUserGuid;
    }

    public void setWebUserGuid(String webUserGuid) {
        this.webUserGuid = webUserGuid;
    }

    public String getRqstPerson() {
        return rqstPerson;
    }

    public void setRqstPerson(String rqstPerson) {
        this.rqstPerson = rqstPerson;
    }

    public String getLinkNumber() {
        return linkNumber;
    }

    public void setLinkNumber(String linkNumber) {
        this.linkNumber = linkNumber;
    }

    public String getRqstAddress() {
        return rqstAddress;
    }

    public void setRqstAddress(String rqstAddress) {
        this.rqstAddress = rqstAddress;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public String getRqstType() {
        return rqstType;
    }

    public void setRqstType(String rqstType) {
        this.rqstType = rqstType;
    }

    public String getRqstSex() {
        return rqstSex;
    }

    public void setRqstSex(String rqstSex) {
        this.rqstSex = rqstSex;
    }

    public String getCaseGoal() {
        return caseGoal;
    }

    public void setCaseGoal(String caseGoal) {
        this.caseGoal = caseGoal;
    }

    public String getApplicantId() {
        return applicantId;
    }

    public void setApplicantId(String applicantId) {
        this.applicantId = applicantId;
    }

    public String getCliengGuid() {
        return cliengGuid;
    }

    public void setCliengGuid(String cliengGuid) {
        this.cliengGuid = cliengGuid;
    }
}
