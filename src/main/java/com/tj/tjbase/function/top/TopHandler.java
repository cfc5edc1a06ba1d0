/*
 * Toggles a like for a Top item by calling the server and mirroring confirmed results in the local
 * TopDao table. handleTop reads the local table to choose: an existing news item is cancelled,
 * other existing items only show a toast, and new items are added. Server callbacks update the
 * table before calling the TopCallbackInterface, so a caller refreshing from exist sees the new
 * state; true means added and false means cancelled.
 */
package com.tj.tjbase.function.top;

import com.tj.tjbase.bean.Top;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;

public class TopHandler {

    /**
     * These are the same values TopLayout passes as the flag for a cancel and for a like.
     */
    public static final int CancelTop = 0;
    public static final int UpTop = 1;//点击喜欢增加事件

    public static boolean exist(Top top) throws DbException {
        return new TopDao().exist(top);
    }

    public static void handleTop(final Top top, final TopCallbackInterface callback) {
            // Database and other exceptions are only printed, so the caller gets no callback in
            // that case.
            if (top == null) return;
        try {
            if (new TopDao().exist(top)) {
                    if (top.getContentType() == TypeContent.NEWS.value()) {
                        cancleTopDateByContent(top, callback);
                    } else {
                        ToastUtils.showToast("已经点过点赞");
                    }
            } else {
                addTopDateByContent(top, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false both when no row exists and when the lookup throws.
     */
    public static boolean handleISTop(Top top) {
        try {
            if (new TopDao().exist(top)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Type 0 is sent as a content like, and any other type as a comment like. A network error
     * shows the failure toast; cancels are ignored with no toast and no callback.
     */
    public static void addTopDateByContent(final Top top, final TopCallbackInterface callback) {
        try {
            Callback.CommonCallback callbackCommon = new Callback.CommonCallback<String>() {

                @Override
                public void onCancelled(Callback.CancelledException arg0) {

                }

                @Override
                public void onError(Throwable arg0, boolean arg1) {
                    ToastUtils.showToast("点赞失败");
                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onSuccess(String resultStr) {
                    try {
                        JSONObject json = new JSONObject(resultStr);
                        // Only a suc value of 1 counts; a missing key or invalid JSON throws and
                        // is printed, with no toast or callback.
                        if (json.getInt("suc") == 1) {
                            // The row is saved before the callback, so the view's exist check
                            // already reports liked. parseInt on the content id runs after the
                            // save, so a non-numeric id keeps the local row but skips the toast
                            // and the callback.
                            new TopDao().addSave(top);
                            TJAppProviderImplWrap.getInstance().addJSSUtilsPRAISE(Integer.parseInt(top.getContentId()), top.getContentType());
                            ToastUtils.showToast("点赞成功");
                            if (callback != null) {
                                callback.onComplete(true);
                            }
                        } else {
                            ToastUtils.showToast("点赞失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            };
            if (top.getType() == 0) {
                BaseApi.addTopDataByContent(top.getContentType(), top.getContentId(), callbackCommon);
            } else {
                BaseApi.
                        addTopDataComment(top.getContentId(), callbackCommon);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static void cancleTopDateByContent(final Top top, final TopCallbackInterface callback) {
        try {
            // The extra cancelTop argument makes the same endpoint an unlike request. Errors,
            // cancels and a suc other than 1 are silent and leave the local row in place.
            BaseApi.addTopDataByContent(top.getContentType(), top.getContentId(), "cancelTop",
                    new Callback.CommonCallback<String>() {

                        @Override
                        public void onCancelled(Callback.CancelledException arg0) {
                        }

                        @Override
                        public void onError(Throwable arg0, boolean arg1) {
                        }

                        @Override
                        public void onFinished() {
                        }

                        @Override
                        public void onSuccess(String resultStr) {

                            try {
                                JSONObject json = new JSONObject(resultStr);
                                if (json.getInt("suc") == 1) {
                                    new TopDao().deteleTop(top);
                                    if (callback != null) {
                                        callback.onComplete(false);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
