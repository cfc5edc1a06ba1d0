/*
 * Plain data holder for one case's detail: String fields with matching getters and setters and no
 * other logic. Every value, including the times and the attachment URL, is kept as raw text, so
 * formatting and parsing are left to whoever fills or reads it. Any value never set stays null.
 */
package com.tj.tj12345.http.response;

/**
 * @ClassName CaseInfoDetail
 * @Description 工单详情数据结构
 */

public class CaseInfoDetail {

    /**
     * Kept as a String, so leading zeros or letters in the value come through unchanged.
     */
    private String serialNum;
    //事发时间
    private String event_date;
    //工单状态
    private String case_goal;
    /**
     * Plain text like every field here. Nothing ties it to answerTime or replyContent, so any of
     * them can be set without the others.
     */
    private String answerOu;
    //联系人性别
    private String rqstSex;
    //回复时间
    private String answerTime;
    //标题
    private String rqstTitle;
    /**
     * Reply text is stored as given; it is not trimmed or escaped here.
     */
    private String replyContent;
    //诉求内容
    private String rqstContent;
    private String applicantId;
    private String rqstArea;
    //诉求地址
    private String rqstAddress;
    //诉求类型
    private String rqstType;
    //来单时间
    private String rqstTime;
    //联系人
    private String rqstPerson;
    //附件url
    private String attachUrl;
    /**
     * Stored as text, with no unit or format enforced here.
     */
    private String finishSparetime;
    private String infoType;
    /**
     * Same name and type as the field in the list bean, so the value can be copied across without
     * conversion.
     */
    private String caseGuid;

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

    public String getRqstTime() {
        return rqstTime;
    }

    public void setRqstTime(String rqstTime) {
        this.rqstTime = rqstTime;
    }

    public String getRqstPerson() {
        return rqstPerson;
    }

    public void setRqstPerson(String rqstPerson) {
        this.rqstPerson = rqstPerson;
    }

    /**
     * The underscores in case_goal and event_date carry into the accessor names, so a mapper that
     * works from bean properties sees those exact names. Renaming either the field or its accessor
     * changes which key is matched.
     */
    public String getCase_goal() {
        return case_goal;
    }

    public void setCase_goal(String case_goal) {
        this.case_goal = case_goal;
    }

    public String getEvent_date() {
        return event_date;
    }

    public void setEvent_date(String event_date) {
        this.event_date = event_date;
    }

    public String getRqstSex() {
        return rqstSex;
    }

    public void setRqstSex(String rqstSex) {
        this.rqstSex = rqstSex;
    }

    public String getApplicantId() {
        return applicantId;
    }

    public void setApplicantId(String applicantId) {
        this.applicantId = applicantId;
    }

    public String getRqstArea() {
        return rqstArea;
    }

    public void setRqstArea(String rqstArea) {
        this.rqstArea = rqstArea;
    }

    public String getRqstAddress() {
        return rqstAddress;
    }

    public void setRqstAddress(String rqstAddress) {
        this.rqstAddress = rqstAddress;
    }

    public String getRqstType() {
        return rqstType;
    }

    public void setRqstType(String rqstType) {
        this.rqstType = rqstType;
    }

    public String getAnswerOu() {
        return answerOu;
    }

    public void setAnswerOu(String answerOu) {
        this.answerOu = answerOu;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getFinishSparetime() {
        return finishSparetime;
    }

    public void setFinishSparetime(String finishSparetime) {
        this.finishSparetime = finishSparetime;
    }

    public String getAttachUrl() {
        return attachUrl;
    }

    public void setAttachUrl(String attachUrl) {
        this.attachUrl = attachUrl;
    }
}
