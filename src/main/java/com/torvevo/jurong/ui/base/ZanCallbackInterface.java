/*
 * One-method callback through which the outcome of liking a comment is handed back.
 */
package com.torvevo.jurong.ui.base;

/**
 * 评论点赞的结果：isSucc 成功与否，count 点赞后的点赞数
 */
public interface ZanCallbackInterface {
    void onComplete(boolean isSucc, int count);
}
