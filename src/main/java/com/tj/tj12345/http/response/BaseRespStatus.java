/*
 * Response status with no setters, so compare code as a string: success is code equal to "1".
 */
package com.tj.tj12345.http.response;

/**
 * 回答状态：code "1" 为成功，text 为提示
 */
public class BaseRespStatus {
    private String code;
    private String text;

    public String getCode() {
        return code;
    }

    public String getText() {
        return text;
    }
}
