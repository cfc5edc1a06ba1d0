/*
 * Wraps a fromFlag int in a Serializable object.
 */
package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * 内容来源标记（fromFlag）
 */
public class TypeFlag implements Serializable {

    private final int mFromFlag;

    private TypeFlag(int fromFlag) {
        this.mFromFlag = fromFlag;
    }

    public static TypeFlag valueOf(int fromFlag) {
        // Creates a new instance on every call, with no caching, so compare flags with
        // getmFromFlag rather than ==.
        return new TypeFlag(fromFlag);
    }

    public int getmFromFlag() {
        return mFromFlag;
    }
}
