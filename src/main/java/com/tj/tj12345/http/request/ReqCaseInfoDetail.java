/*
 * Request holding the single case identifier whose details are fetched. It is serializable so it
 * can be passed between components.
 */
package com.tj.tj12345.http.request;

import java.io.Serializable;

/**
 * 诉求详情
 */
public class ReqCaseInfoDetail implements Serializable {
    private String caseGuid;

    public String getCaseGuid() {
        return caseGuid;
    }

    public void setCaseGuid(String caseGuid) {
        this.caseGuid = caseGuid;
    }
}
