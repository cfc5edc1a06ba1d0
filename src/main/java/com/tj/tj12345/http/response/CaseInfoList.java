/*
 * Generic holder for a case list, where infoList stays null unless the parser fills it.
 */
package com.tj.tj12345.http.response;

import java.util.List;

/**
 * 工单列表：{"infoList":[...]}
 */
public class CaseInfoList<T> {
    private List<T> infoList;

    public List<T> getInfoList() {
        return infoList;
    }
}
