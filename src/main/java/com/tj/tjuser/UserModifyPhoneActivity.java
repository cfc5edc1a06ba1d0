/*
 * Lets the user bind a new phone number: it checks the input, asks the server for an SMS code
 * while a 60-second resend countdown runs, then submits the phone and code. When the bind reply
 * succeeds, it loads the saved user and resends the whole profile with the new phone. Only after
 * that second success does it write the phone into local storage and return RESULT_OK with
 * isBindSuc=true to the caller. The phone field is overwritten on each click and then read by the
 * later callbacks, so the number sent is whatever the input held at the last click.
 */
package com.tj.tjuser;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjuser.http.UserApi;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/*
 *修改绑定手机
 */
public class UserModifyPhoneActivity extends JBaseActivity implements View.OnClickListener{
    private WrapToolbar mWrapToolbar;
    private TextView send_code;
    private EditText input_phone;
    private EditText input_code;
    private TextView complete;

    private String phone;
    private String verifyCode;
    /**
     * Seconds left before a new code may be requested. Each send sets it from recLen_num, and each
     * handlerTime tick lowers it by one.
     */
    private int recLen;
    /**
     * Length of the countdown in seconds, and the value recLen goes back to when the countdown
     * ends.
     */
    private int recLen_num = 60;
    /**
     * Filled only after the bind request reports success. completeUserInfoInBind reads user and
     * writes back through sharedUser, so it must not run before these are set.
     */
    private SharedUser sharedUser;
    private User user;

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_modify_phone;
    }

    @Override
    protected void initEventAndData() {
        initview();
        initEvent();
    }

    private void initview() {
        mWrapToolbar = findViewById(R.id.wrapToolbar);
        send_code = findViewById(R.id.send_code);
        input_phone = findViewById(R.id.input_phone);
        input_code = findViewById(R.id.input_code);
        complete = findViewById(R.id.complete);
    }

    private void initEvent() {
        mWrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
               finish();
            }
        });
        send_code.setOnClickListener(this);
        complete.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id, since one listener serves both the send-code and
        // complete buttons.
        if (view.getId() == R.id.send_code){
            //获取验证码
            this.phone = input_phone.getEditableText().toString();

            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast("手机号码不能为空!");
                return;
            }

            if (!Utils.isAllMobileNumber(phone)) {
                ToastUtils.showToast("手机号码格式不正确");
                return;
            }

            // The countdown starts as soon as validation passes, before the server answers, so the
            // button stays disabled for the full period. The label reads "(60)" now, and the first
            // tick one second later shows "(59)".
            recLen = recLen_num;
            send_code.setClickable(false);
            Message message = handlerTime.obtainMessage(1);
            handlerTime.sendMessageDelayed(message,1000);
            send_code.setText("(" + recLen + ")秒后重新获取");

            // The node code read from ConfigKeep is sent with the phone in the code request.
            String nodeCode = ConfigKeep.getNodeCode();
            getVerificationCode(nodeCode);
        } else if (view.getId() == R.id.complete){
            //完成
            this.phone = input_phone.getEditableText().toString();
            this.verifyCode = input_code.getEditableText().toString();

            // The checks are repeated because the phone box may have been edited since the code
            // was sent, and this.phone has just been replaced.
            if (TextUtils.isEmpty(phone)){
                ToastUtils.showToast("手机号码不能为空!");
                return;
            }

            if (!Utils.isAllMobileNumber(phone)) {
                ToastUtils.showToast("手机号码格式不正确!");
                return;
            }

            if(TextUtils.isEmpty(verifyCode)){
                ToastUtils.showToast("验证码不能为空!");
                return;
            }

            //完成请求
            loadBindUserPhone(phone,verifyCode);
        }
    }

    /*
     * 获取验证码
     */
    private void getVerificationCode(String nodeCode){
        // The reply is JSON with "suc" and "message". "1" means the code was sent, and any other
        // value shows the server's message. A reply missing either key throws JSONException, which
        // is only printed, so no toast appears.
        UserApi.getAuthCode(phone, nodeCode, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsobj = new JSONObject(result);
                    String suc = jsobj.getString("suc");
                    String message = jsobj.getString("message");
                    if("1".equals(suc)){
                        ToastUtils.showToast("发送成功");
                    }else{
                        ToastUtils.showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport failure. The countdown keeps running, so the user must wait it out
                // before retrying.
                ToastUtils.showToast("发送失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //定时器
    final Handler handlerTime = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 1 drives the countdown, and each tick re-posts itself one second later.
            // Trace: after the tick that shows (1), the next tick drops recLen to 0, re-enables
            // the button, resets the label and restores recLen to 60.
            if (msg.what == 1){
                recLen--;
                if (recLen > 0) {
                    send_code.setClickable(false);
                    send_code.setText("(" + recLen + ")" + "秒后重新获取");
                    Message message = handlerTime.obtainMessage(1);
                    handlerTime.sendMessageDelayed(message,1000);
                } else {
                    recLen = recLen_num;
                    send_code.setClickable(true);
                    send_code.setText("重新获取验证码");
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        // Drops any pending tick so the handler no longer touches views of a destroyed activity.
        handlerTime.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /*
     * 绑定手机号码
     */
    ProgressDialog mProgressDialog;
    /**
     * Shows a progress dialog and posts the phone and code. If "suc" is "1", it loads the stored
     * user and chains to completeUserInfoInBind. Otherwise it dismisses the dialog and shows the
     * server message.
     */
    private void loadBindUserPhone(String phone, String verificafionCode) {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("正在绑定，请稍后...");
        mProgressDialog.show();
        UserApi.bindUserPhone(phone, verificafionCode, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsobj = new JSONObject(result);
                    String suc = jsobj.getString("suc");
                    String message = jsobj.getString("message");
                    if("1".equals(suc)){
                        // Kept in a field so the profile callback can write the updated user back
                        // to the same store.
                        sharedUser = new SharedUser(UserModifyPhoneActivity.this);
                        user = sharedUser.readUserInfo();
                        completeUserInfoInBind();
                    }else{
                        mProgressDialog.dismiss();
                        ToastUtils.showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mProgressDialog.dismiss();
                ToastUtils.showToast("绑定失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                mProgressDialog.dismiss();
            }

            @Override
            public void onFinished() {
                // Dismisses the dialog when this request finishes, whatever the outcome.
                mProgressDialog.dismiss();
            }
        });
    }

    /*
     * 绑定手机号码后提交用户信息
     */
    private void completeUserInfoInBind() {

        // Resends every stored profile field unchanged except the phone, which becomes the new
        // number. The numeric id is turned into a string by concatenation.
        UserApi.completeUserInfo(user.getUserId() + "", phone, user.getPassword(), user.getUsername(), user.getGender(), user.getPictureId(),
                user.getEmail(), user.getProvince(), user.getCity(), user.getCounty(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsobj = new JSONObject(result);
                    String suc = jsobj.getString("suc");
                    String message = jsobj.getString("message");
                    // Dismissed before suc is checked so the dialog closes in both branches.
                    mProgressDialog.dismiss();
                    if ("1".equals(suc)) {
                        ToastUtils.showToast("绑定成功");
                        // The local user gets the new phone only after the server accepts the
                        // profile. Then the result is returned and the screen closes.
                        user.setPhone(phone);
                        sharedUser.writeUserInfo(user);
                        Intent intent = new Intent();
                        intent.putExtra("isBindSuc", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtils.showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mProgressDialog.dismiss();
                ToastUtils.showToast("绑定失败");
            }

            // A cancelled profile request is reported to the user as a failed bind.
            @Override
            public void onCancelled(Callback.CancelledException cex) {
                mProgressDialog.dismiss();
                ToastUtils.showToast("绑定失败");
            }

            @Override
            public void onFinished() {

            }
        });
    }

}
