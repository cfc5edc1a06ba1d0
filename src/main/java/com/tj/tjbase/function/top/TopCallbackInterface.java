package com.tj.tjbase.function.top;

/**
 * 点赞结果：true 点赞成功，false 取消点赞成功
 */
public interface TopCallbackInterface {
    void onComplete(boolean isSuc);
}
