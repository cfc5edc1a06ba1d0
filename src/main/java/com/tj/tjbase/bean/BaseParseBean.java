/*
 * Read-only holder for the data part of a parsed response, set once in the constructor.
 */
package com.tj.tjbase.bean;

/**
 * 解析结果：返回信封里的 data
 */
public class BaseParseBean<T> {

    private T data;

    public BaseParseBean(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
