/*
 * Toggles the current user's subscription to one self-media channel by id with a single POST. The
 * server's reply decides the new state. On success the state goes to the callback and is broadcast
 * on two LiveEventBus channels, and every failure path reports false with state 0.
 */
package com.tj.tjbase.function.handler;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.ToastUtils;

/**
 * 自媒体号订阅
 */
public class MediaSubHandler {

    /**
     * 切换当前用户对自媒体号的订阅：已订阅则取消，未订阅则订阅。
     * 成功后回调新的订阅状态，并通知各页面刷新订阅状态和关注列表。
     */
    public static void isSubscribe(final int id, final CallbackInterfaceMediaSub callback) {
        // These params are built by hand instead of through getReqParams, so the retry count is
        // left at its default and the ids travel as form fields.
        BaseApi.ReqParams params = new BaseApi.ReqParams(TJBase.getInstance().getHost() + "subscribeSelfMediaFreChannel");
        BaseApi.setNodeCode(params);
        // The token header is added only when the user is logged in with a non-empty token, but
        // memberId is sent either way.
        params.setEnableAuthToken(true);
        params.addBodyParameter("selfMediaFreChannelId", id);
        params.addBodyParameter("memberId", User.getInstance().getUserId());
        BaseApi.post(params, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (BaseJsonParser.isSuccess(result)) {
                        // A subscribeStatus of 1 shows the success message, and any other value
                        // shows the cancelled message.
                        int subState = BaseJsonParser.filterData(result).getInt("subscribeStatus");
                        ToastUtils.showToast(subState == 1 ? "订阅成功" : "已取消订阅");
                        if (callback != null) callback.onComplete(true, subState);
                        // The state event carries the id and the state, while the follow-list
                        // event carries only the id as a string.
                        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE).post(new MediaSubMessageEvent(id, subState));
                        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_FOLLOW).post(String.valueOf(id));
                        // The return skips the failure callback below.
                        return;
                    }
                    ToastUtils.showToast(BaseJsonParser.getResult(result).getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This line is reached after a failure reply or any exception, such as a missing
                // subscribeStatus. A callback that throws after success is called a second time
                // here, with false.
                if (callback != null) callback.onComplete(false, 0);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("网络异常");
                if (callback != null) callback.onComplete(false, 0);
            }
        });
    }
}
