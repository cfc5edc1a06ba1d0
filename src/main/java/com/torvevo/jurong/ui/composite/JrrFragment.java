/*
 * A login screen that uses a phone number and a verification code. The countdown label checks the
 * phone, locks itself for about sixty seconds and requests a code. The OK label checks phone and
 * code, posts the login and, when the reply carries a townsmanToken, opens JrrHomeActivity with
 * it. The only state kept across clicks is the current timer, which is cancelled when the view is
 * destroyed.
 */
package com.torvevo.jurong.ui.composite;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torvevo.jurong.R;
import com.torvevo.jurong.api.Api;
import com.torvevo.jurong.api.JsonParser;
import com.torvevo.jurong.ui.base.BaseFragment;
import com.torvevo.jurong.utils.JSONObject;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.utils.KeyboardUtils;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;

import org.json.JSONException;
import org.xutils.common.Callback;

public class JrrFragment extends BaseFragment{

    private CountDownTimer countDownTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up once here and captured by the click listeners as effectively final
        // locals.
        View root = inflater.inflate(R.layout.fragment_jrr,container, false);
        EditText etPhone = root.findViewById(R.id.et_phone);
        EditText etCode = root.findViewById(R.id.et_code);
        TextView tvCountDown = root.findViewById(R.id.tv_count_down);
        TextView tvCancel = root.findViewById(R.id.tv_cancel);
        TextView tvOk = root.findViewById(R.id.tv_ok);

        tvCountDown.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                KeyboardUtils.hideSoftInput(getActivity());
                String phone = etPhone.getText().toString().trim();
                // Both the empty check and the format check run before the label is disabled. A
                // rejected number never starts a countdown or a request.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast("手机号不能为空！");
                    return;
                }
                if (!Utils.isAllMobileNumber(phone)) {
                    ToastUtils.showToast("手机号格式不正确！");
                    return;
                }

                // The label stays disabled until onFinish, which blocks repeated code requests
                // during the countdown.
                tvCountDown.setEnabled(false);
                // The timer runs 60500 ms with 1000 ms ticks. The first tick shows 60500 / 1000 =
                // 60s under integer division, and later ticks count down from there.
                countDownTimer = new CountDownTimer(60500,1000) {
                    @Override public void onTick(long millisUntilFinished) {
                        if (millisUntilFinished == 0) {
                            tvCountDown.setText("获取验证码");
                        } else {
                            tvCountDown.setText(millisUntilFinished / 1000 + "s");
                        }
                    }

                    @Override public void onFinish() {
                        tvCountDown.setEnabled(true);
                        tvCountDown.setText("获取验证码");
                    }
                };
                countDownTimer.start();

                // The code request is sent right after the timer starts, so the countdown keeps
                // running even if sending fails.
                Api.getTownsmanAuthCode(phone,new Callback.CommonCallback<String>() {

                    // Any server message is shown as is. Errors show a failure toast; cancels show
                    // nothing.
                    @Override public void onSuccess(String s) {
                        Result result = JsonParser.getResult(s);
                        if (!TextUtils.isEmpty(result.getMsg())){
                            ToastUtils.showToast(result.getMsg());
                        }
                    }

                    @Override public void onError(Throwable throwable,boolean b) {
                        ToastUtils.showToast("验证码发送失败！");
                    }

                    @Override public void onCancelled(CancelledException e) {

                    }

                    @Override public void onFinished() {

                    }
                });
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                KeyboardUtils.hideSoftInput(getActivity());
                String phone = etPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                // The checks run in the order phone empty, code empty, phone format, so only the
                // first problem found is shown.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast("手机号不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast("验证码不能为空！");
                    return;
                }
                if (!Utils.isAllMobileNumber(phone)) {
                    ToastUtils.showToast("手机号格式不正确！");
                    return;
                }

                //登录此处
                Api.postLogin(phone,code,new Callback.CommonCallback<String>() {
                    @Override public void onSuccess(String s) {

                        Result result = JsonParser.getResult(s);
                        // A successful result is searched for townsmanToken. A missing key leaves
                        // an empty string, and without a token no activity is opened.
                        if (result.isSuccess()){
                            try {
                                JSONObject jsonObject = JsonParser.filterData(s);
                                String token = "";
                                String url = "";
                                if (jsonObject.has("townsmanToken")){
                                    token = jsonObject.getString("townsmanToken");
                                }
                                if (jsonObject.has("url")){
                                    url = jsonObject.getString("url");
                                }
                                if (!TextUtils.isEmpty(token)){
                                    JrrHomeActivity.newInstance(context,token);
                                }

                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }


                        // The server message is shown whether or not the login succeeded.
                        if (!TextUtils.isEmpty(result.getMsg())){
                            ToastUtils.showToast(result.getMsg());
                        }

                    }

                    @Override public void onError(Throwable throwable,boolean b) {
                        ToastUtils.showToast("登录失败！");
                    }

                    @Override public void onCancelled(CancelledException e) {

                    }

                    @Override public void onFinished() {

                    }
                });

            }
        });

        return root;

    }


    @Override public void onDestroyView() {
        super.onDestroyView();
        // Stops a running countdown so its callbacks no longer update the label of the destroyed
        // view.
        if (countDownTimer != null) countDownTimer.cancel();
    }
}
