/*
 * Shows a bottom payment sheet for an order, with the amount, three payment options and a
 * countdown of the remaining seconds. The constructor inflates the views and starts the countdown
 * at once, before the sheet is shown. Checking an option sets payType. Pressing the pay button
 * stops the countdown, dismisses the sheet and passes payType to the callback. When a callback is
 * set, expiry reports cancelOrderCallback and cancelling the dialog reports cancelPay, both
 * through the same ShopPayDialogCallback.
 */
package com.tj.integralshop;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tj.basesharelibrary.ToastTools;

public class ShopPayDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private Button pay_dialog;
    private RadioButton rb_pay_wx,rb_pay_zhifb,rb_pay_qb;
    //1是支付宝，0是微信，2钱包支付
    private int payType = -1;
    private int mOrderId;
    public static final int PAY_QB = 2;
    private TextView tvpay_money,tv_remaining_time;
    private ShopPayDialogCallback shopPayDialogCallback;

    private RadioGroup radioGroup;
    private CountDownTimer timer;
    private String money;
    /**
     * Order matters here: money must be stored before initview writes it to tvpay_money, and
     * initview must run before timerStart because every tick writes to tv_remaining_time.
     */
    public ShopPayDialog(Context context, String money, int time, int orderID, ShopPayDialogCallback shopPayDialogCallback) {
        this(context, 0);
        this.context = context;
        this.mOrderId = orderID;
        this.money = money;
        this.shopPayDialogCallback = shopPayDialogCallback;
        initview();
        timerStart(time);
    }
    public ShopPayDialog(Context context, int themeResId) {
        super(context, R.style.PayDialogStyle);
    }
    private void initview() {
        // Must run before setContentView, since a window feature cannot be requested after content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.shop_pay_dialog);
        // Touches outside the sheet do not cancel it, but the back key still does and reaches the
        // cancel listener below.
        setCanceledOnTouchOutside(false);
        tvpay_money = findViewById(R.id.pay_money);
        rb_pay_zhifb = findViewById(R.id.rb_pay_zhifb);
        tv_remaining_time = findViewById(R.id.tv_pay_time);
        rb_pay_wx = findViewById(R.id.rb_pay_wx);
        rb_pay_zhifb = findViewById(R.id.rb_pay_zhifb);
        rb_pay_qb = findViewById(R.id.rb_pay_qb);

        pay_dialog = findViewById(R.id.pay_dialog);
        radioGroup = findViewById(R.id.rg_choose);
        tvpay_money.setText("￥" + money);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, final int checkedId) {

                if(checkedId == R.id.rb_pay_zhifb) {
                    payType = 1;
                }else if(checkedId == R.id.rb_pay_wx){
                    payType = 0;
                }else if (checkedId==R.id.rb_pay_qb){
                    payType = PAY_QB;
                }

            }
        });
        pay_dialog.setOnClickListener(this);
        //对话框取消事件监听
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Runs only when the dialog is cancelled (back key or cancel()), not on dismiss(),
                // so paying or expiry never reports cancelPay.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (shopPayDialogCallback != null) {
                    shopPayDialogCallback.cancelPay();

                }
            }
        });

    }

    //从底部展示
    public void showPayDialog(){
        Window window = getWindow();
        //底部显示
        window.setGravity(Gravity.BOTTOM);
        // Zero decor padding together with a MATCH_PARENT width lets the sheet span the whole
        // screen width at the bottom; call this instead of show() to get that layout.
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        show();
    }

    @Override
    public void onClick(View view) {
        // With no option chosen, a hint is shown and both the dialog and the countdown keep
        // running.
        if (payType==-1){
            ToastTools.showToast(context,"请选择支付方式");
             return;
        }
        // The timer is stopped before dismissing, so onFinish cannot later report
        // cancelOrderCallback for an order that is already being paid.
        timerCancel();
        dismiss();
        //支付方式 1是支付宝，0是微信，2钱包支付
        if (shopPayDialogCallback != null) {
            shopPayDialogCallback.payWay(payType);
        }


    }

    /**
     * Splits whole seconds into minutes and seconds and zero-pads each part below 10; integer
     * division drops the leftover milliseconds. For example 125000 ms gives 125 s, which is 2 min
     * 5 s, shown as "02:05"; 754000 ms gives "12:34". Minutes are not capped, so 6000 s gives
     * "100:00".
     */
    public String formatTime(long millis) {
        long totalSeconds = millis / 1000;
        int secondsPerMinute = 60;//  1分钟 = 60秒
        int minute;//  分钟
        int second;//  秒

        minute = (int) (totalSeconds / secondsPerMinute);
        second = (int) (totalSeconds % secondsPerMinute);

        if (minute < 10) {
            if (second < 10) {
                return "0" + minute + ":" + "0" + second;
            } else {
                return "0" + minute + ":" + second;
            }
        } else {
            if (second < 10) {
                return minute + ":" + "0" + second;
            } else {
                return minute + ":" + second;
            }
        }

    }
    public void timerCancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    /**
     * Takes time in seconds; the 1000L factor makes the product a long so that large values do not
     * overflow int. The timer ticks once a second.
     */
    public void timerStart( int time) {

        //订单展示的时候开启倒计时
        timer = new CountDownTimer(time * 1000L, 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {

                tv_remaining_time.setText("支付剩余时间 " + formatTime(millisUntilFinished));

            }

            @Override
            public void onFinish() {
                timerCancel();
                // onTick is not called at zero, so the final text is written here.
                tv_remaining_time.setText("支付剩余时间 " + "00:00");
                //通知页面取消订单
                if (shopPayDialogCallback != null) {
                    shopPayDialogCallback.cancelOrderCallback();
                    dismiss();


                }

            }
        }.start();//开始计时
    }
    /**
     * Reports back to the page that opened the dialog: payWay gets 0, 1 or PAY_QB,
     * cancelOrderCallback fires when the countdown expires, and cancelPay fires when the dialog is
     * cancelled.
     */
    public interface ShopPayDialogCallback {


        void payWay(int way);
        void cancelOrderCallback();
        void cancelPay();

    }
}
