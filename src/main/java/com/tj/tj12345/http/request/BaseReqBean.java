/*
 * Wraps any request payload under the single key "params".
 */
package com.tj.tj12345.http.request;

/**
 * 请求信封：{"params":T}
 */
public class BaseReqBean<T> {
    private T params;

    public void setParams(T params) {
        this.params = params;
    }
}
