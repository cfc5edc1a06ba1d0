/*
 * Generic response envelope: a BaseRespStatus plus a payload of any type T, such as a bean, list,
 * string or number. Both fields stay null until they are set.
 */
package com.tj.tj12345.http.response;

/**
 * Description: 自定义模板类
 *
 * T可以是一个JavaBean，也可以是List，也可以是String，也可以是int,也可以是boolean
 */
public class BaseRespBean<T> {

    private BaseRespStatus status;
    private T custom;

    public BaseRespStatus getStatus() {
        return status;
    }

    public void setStatus(BaseRespStatus status) {
        this.status = status;
    }

    public T getCustom() {
        return custom;
    }

    public void setCustom(T custom) {
        this.custom = custom;
    }

}
