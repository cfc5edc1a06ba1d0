/*
 * Query for one page of case summaries. It holds the user identifier, the infoType filter, a title
 * filter and paging values. All values are set through the constructor and can be changed with
 * setters afterwards.
 */
package com.tj.tj12345.http.request;

public class ReqCaseInfoList {
    private String webUserGuid;
    /**
     * Per the status note in AppealDetailBinder, this uses the same codes: "0", "1" or "2".
     */
    private String infoType;
    private String rqstTitle;
    /**
     * pageSize and currentPageIndex are plain ints with no range checks. Whether the index starts
     * at 0 or 1 depends on the caller.
     */
    private int pageSize;
    private int currentPageIndex;

    public ReqCaseInfoList(String webUserGuid, String infoType, String rqstTitle, int pageSize, int currentPageIndex) {
        this.webUserGuid = webUserGuid;
        this.infoType = infoType;
        this.rqstTitle = rqstTitle;
        this.pageSize = pageSize;
        this.currentPageIndex = currentPageIndex;
    }

    public String getWebUserGuid() {
        return webUserGuid;
    }

    public void setWebUserGuid(String webUserGuid) {
        this.webUserGuid = webUserGuid;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getRqstTitle() {
        return rqstTitle;
    }

    public void setRqstTitle(String rqstTitle) {
        this.rqstTitle = rqstTitle;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getCurrentPageIndex() {
        return currentPageIndex;
    }

    public void setCurrentPageIndex(int currentPageIndex) {
        this.currentPageIndex = currentPageIndex;
    }
}
