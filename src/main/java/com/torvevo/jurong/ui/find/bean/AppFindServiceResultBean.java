/*
 * Generic read-only wrapper: callers choose T for data and read suc and message through getters,
 * since the class has no setters.
 */
package com.torvevo.jurong.ui.find.bean;

/**
 * 发现服务接口的返回：{"suc","message","data"}，data 的类型由调用处给出
 */
public class AppFindServiceResultBean<T> {
    private int suc;
    private String message;
    private T data;

    public int getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
