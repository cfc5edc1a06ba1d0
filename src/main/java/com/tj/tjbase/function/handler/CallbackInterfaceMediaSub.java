/*
 * Receives whether a subscription toggle succeeded, and the new state; MediaSubHandler passes 0 as
 * the state on every failure.
 */
package com.tj.tjbase.function.handler;

/**
 * 订阅或取消订阅自媒体号的结果：请求是否成功，以及新的订阅状态（1 已订阅，0 未订阅）
 */
public interface CallbackInterfaceMediaSub {
    void onComplete(boolean isSuccess, int subState);
}
