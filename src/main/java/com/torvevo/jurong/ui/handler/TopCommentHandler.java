/*
 * Sends a like for a comment through BaseApi.addTopDataComment and calls the callback once per
 * response with the count to display. A success stores the new count on the comment first; every
 * other outcome reports false with the old count.
 */
package com.torvevo.jurong.ui.handler;

import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.ToastUtils;
import com.torvevo.jurong.bean.Comment;
import com.torvevo.jurong.ui.base.ZanCallbackInterface;

/**
 * 评论点赞：成功时回调点赞后的点赞数（data.topCount）
 */
public class TopCommentHandler {

    public static void handleTop(final Comment comment, final ZanCallbackInterface callback) {
        BaseApi.addTopDataComment(comment.getId(), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The new count is read from the data object's topCount and stored on the
                    // comment before the callback, so the comment object and the UI agree.
                    if (BaseJsonParser.isSuccess(result)) {
                        comment.setTopCount(BaseJsonParser.filterData(result).getInt("topCount"));
                        ToastUtils.showToast("点赞成功");
                        callback.onComplete(true, comment.getTopCount());
                    } else {
                        // A failure flag, a parse exception or a network error leave the comment
                        // unchanged and report its old count. callback is called without a null
                        // check, so it must be non-null.
                        callback.onComplete(false, comment.getTopCount());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onComplete(false, comment.getTopCount());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.onComplete(false, comment.getTopCount());
            }
        });
    }
}
