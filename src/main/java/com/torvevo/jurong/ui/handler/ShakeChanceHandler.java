/*
 * Asks Api.getDrawRaffleChance for a chance on behalf of the logged-in user, toasts the server's
 * reply and reports whether it succeeded.
 */
package com.torvevo.jurong.ui.handler;

import android.content.Context;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.ToastUtils;
import com.torvevo.jurong.api.Api;
import com.torvevo.jurong.api.JsonParser;

/**
 * 抽奖机会：参与活动（如投票）后领取抽奖 raffleId 的一次机会，source 为来源（3 投票），sourceId 为来源的 id
 */
public class ShakeChanceHandler {

    public interface ChanceCallback {
        void onComplete(boolean isSucc);
    }

    public static void getDrawRaffleChance(Context context, int raffleId, int sourceId, int source, final ChanceCallback callback) {
        // When nobody is logged in, it returns at once and the callback is never called.
        if (!User.isAlreadyLogined()) {
            return;
        }
        Api.getDrawRaffleChance(User.getInstance().getUserId(), raffleId, sourceId, source, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // The server message is toasted in both cases. callback may be null, in which case
                // only the toast shows.
                boolean success = JsonParser.isSuccess(result);
                ToastUtils.showToast(JsonParser.getResult(result).getMsg());
                if (callback != null) {
                    callback.onComplete(success);
                }
            }
        });
    }
}
