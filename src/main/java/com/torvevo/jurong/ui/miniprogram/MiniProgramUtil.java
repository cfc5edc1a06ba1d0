/*
 * Opens a mini program after getting a verification token for the current user. openMiniProgram
 * reloads the saved user into two shared fields. An already authenticated user gets a token
 * straight away with empty identity fields. Any other user first fills in a dialog with name,
 * phone and ID number, and those values are sent with the token request. getToken writes the
 * authentication result back through the same fields, so it relies on openMiniProgram having
 * filled them first. A received token is passed to startApplication, which hands off to the
 * government services library.
 */
package com.torvevo.jurong.ui.miniprogram;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.jsbcmasterapp.governmentservices.model.GovernMentServicesBiz;
import com.blankj.utilcode.util.RegexUtils;
import com.torvevo.jurong.R;
import com.torvevo.jurong.api.Api;
import com.torvevo.jurong.ui.find.bean.ServiceDetail;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.dialog.BaseDialog;
import com.tj.tjbase.customview.dialog.JDialog;
import com.tj.tjbase.customview.dialog.ViewHandlerListener;
import com.tj.tjbase.customview.dialog.ViewHolder;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.utils.ToastUtils;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 小程序工具
 */
public class MiniProgramUtil {

    /**
     * Eagerly created singleton; sharedUser and user are shared by every caller of getInstance.
     */
    private static final MiniProgramUtil ourInstance = new MiniProgramUtil();

    //本地保存的用户信息
    private SharedUser sharedUser;

    //用户，存在了本地
    private User user;

    public static MiniProgramUtil getInstance() {
        return ourInstance;
    }

    private MiniProgramUtil() {
    }

    /**
     * 打开小程序
     */
    public void openMiniProgram(WeakReference<Context> contextWeak, ServiceDetail detail) {

        if (contextWeak == null) return;

        Context context = contextWeak.get();

        // Reloaded on every open so the cached user matches the latest saved state; getToken later
        // writes back through these two fields.
        sharedUser = new SharedUser(context);

        user = sharedUser.readUserInfo();

        // The authenticated branch skips the dialog; if the token returned for it is empty,
        // getToken clears the flag, so the next open shows the dialog again.
        if (user.isIdentityAuth()) {
            /**
             * 身份认证了，不用输入姓名、身份证等信息
             */
            getToken("", "", "", token -> {
                // A network error also reaches this callback, with an empty token, so the launch
                // is still attempted with "".
                if (detail != null)
                    startApplication(context, detail.getName(), detail.getUrl(), token);
            });

        } else {
            /**
             * 没有身份认证，弹出身份认证的弹窗
             */
            if (detail != null) {
                // Without a detail there is neither a dialog nor a launch.
                showAuthDialog(context, detail.getName(), detail.getUrl());
            }
        }
    }

    /**
     * 显示身份认证的dialog
     */
    private void showAuthDialog(Context mContext, String title, String appUrl) {

        // The dialog needs a support fragment manager, so nothing is shown when the context is not
        // a FragmentActivity.
        if (mContext instanceof FragmentActivity) {
            FragmentManager supportFragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();

            // The dialog cannot be dismissed by back or outside touches; it closes only through
            // the cancel button or after a token callback.
            JDialog.Companion.init(supportFragmentManager)
                    .setLayoutRes(R.layout.mini_program_dialog)
                    .setCancelableAll(false)
                    .setGravity(Gravity.CENTER)
                    .setWidthScale(0.85f)
                    .setViewHandlerListener_2(new ViewHandlerListener() {
                        @Override
                        public void convertView(ViewHolder holder, BaseDialog<?> dialog) {
                            // All five views come from mini_program_dialog; the inputs are read
                            // only when OK is pressed.
                            TextView edtRealName = (TextView) holder.getView(R.id.edt_real_name);
                            TextView edtPhone = (TextView) holder.getView(R.id.edt_phone);
                            TextView edtRealNumber = (TextView) holder.getView(R.id.edt_real_number);
                            TextView tvOk = (TextView) holder.getView(R.id.tv_ok);
                            TextView tvCancel = (TextView) holder.getView(R.id.tv_cancel);

                            tvOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    String realName = edtRealName.getText().toString().trim();
                                    String phone = edtPhone.getText().toString().trim();
                                    String realNumber = edtRealNumber.getText().toString().trim();

                                    // Checks run in order: first each field for emptiness, then
                                    // phone and ID format; the first failure shows a toast and
                                    // returns, leaving the dialog open for correction.
                                    if (TextUtils.isEmpty(realName)) {
                                        ToastUtils.showToast("姓名不能为空");
                                        return;
                                    }

                                    if (TextUtils.isEmpty(phone)) {
                                        ToastUtils.showToast("手机号不能为空");
                                        return;
                                    }

                                    if (TextUtils.isEmpty(realNumber)) {
                                        ToastUtils.showToast("身份证号不能为空");
                                        return;
                                    }

                                    if (!RegexUtils.isMobileSimple(phone)) {
                                        ToastUtils.showToast("手机号格式不正确");
                                        return;
                                    }

                                    // Only the 18-character ID card form passes this check.
                                    if (!RegexUtils.isIDCard18(realNumber)) {
                                        ToastUtils.showToast("身份证号格式不正确");
                                        return;
                                    }

                                    // The dialog closes only inside the callback, after the launch
                                    // call. A server reply marked unsuccessful or a JSON error
                                    // never calls back, so the dialog stays open. A network error
                                    // calls back with an empty token.
                                    MiniProgramUtil.this.getToken(realName, phone, realNumber, token -> {
                                        //拿到了token，去启动程序

                                        startApplication(mContext, title, appUrl, token);

                                        dialog.dismiss();
                                    });

                                }
                            });

                            // Cancel only closes the dialog; no token request or launch happens.
                            tvCancel.setOnClickListener(view -> dialog.dismiss());
                        }
                    })
                    .show();
        }
    }

    /**
     * 获取token
     */
    private void getToken(String realName, String phone, String realNumber, MiniProgramListener miniProgramListener) {

        // The API takes phone, name and ID number in that order, unlike this method's own
        // parameter order.
        Api.getIdverifyToken(phone, realName, realNumber, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {

                try {
                    // The response envelope is checked first; on failure its message is shown and
                    // the listener is not called.
                    Result rs = BaseJsonParser.getResult(result);

                    if (!rs.isSuccess()) {
                        ToastUtils.showToast(rs.getMsg());
                    } else {
                        // The token stays empty when the data object has no token key.
                        JSONObject jsonObject = BaseJsonParser.filterData(result);

                        String token = "";

                        if (jsonObject.has("token")) {
                            //拿到了token
                            token = jsonObject.getString("token");

                        }

                        //保存用户的认证状态
                        user.setIdentityAuth(!TextUtils.isEmpty(token));
                        // Persisted so the next openMiniProgram takes the authenticated branch
                        // exactly when a non-empty token was received this time.
                        sharedUser.writeUserInfo(user);

                        if (miniProgramListener != null) {
                            //接口回调
                            miniProgramListener.onMiniToken(token);
                        }
                    }

                } catch (JSONException e) {
                    // A JSON error ends the flow here without calling the listener, so nothing is
                    // launched.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                // A request error is reported as an empty token rather than skipping the callback.
                if (miniProgramListener != null) {
                    //接口回调
                    miniProgramListener.onMiniToken("");
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 启动小程序
     */
    private void startApplication(Context mContext, String title, String appUrl, String token) {
        // The launch is delegated with title, URL and token plus an empty fifth argument; only a
        // non-zero error code is shown to the user, as its message.
        GovernMentServicesBiz.getInstance().realNameAuthentication(mContext, title, appUrl, token, "", (errCode, errMsg) -> {
            if (errCode != 0) {
                ToastUtils.showToast(errMsg);
            }
        });
    }
}
