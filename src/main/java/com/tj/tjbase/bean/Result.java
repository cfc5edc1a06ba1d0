/*
 * Outcome of an API call: isSuccess is true only when suc equals 1, and every other value counts
 * as failure.
 */
package com.tj.tjbase.bean;

/**
 * 接口返回的结果：suc 为 1 表示成功，message 为提示
 */
public class Result {

    private int suc;
    private String msg;

    public Result(int suc, String msg) {
        this.suc = suc;
        this.msg = msg;
    }

    public int getSuc() {
        return suc;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return suc == 1;
    }
}
