/*
 * Carries the response body of a paged list request. suc and message can only be set, while data,
 * of the caller's type T, can also be read back.
 */
package com.tj.tjbase.pagingList;

/**
 * 分页列表接口返回体：suc、message 和数据
 */
public class CommonResultBody<T> {

    private String suc;
    private String message;
    private T data;

    public void setSuc(String suc) {
        this.suc = suc;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
