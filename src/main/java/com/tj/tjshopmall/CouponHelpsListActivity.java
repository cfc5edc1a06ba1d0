/*
 * Shows the people who have helped the current user's coupon order and lets the user invite more.
 * The order number comes from the launching intent, and loadData sends it with the member id to
 * o2o_myCouponHelps. A successful reply fills the coupon title, the invitation code, the helper
 * count and the helper list, and starts a countdown. Pull-to-refresh and the error view's retry
 * both call loadData again. The share button and the copy button use whatever the last successful
 * load stored in the fields, so before that load they have nothing to share or copy.
 */
package com.tj.tjshopmall;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjshopmall.adapter.CouponHelpsBinder;
import com.tj.tjshopmall.bean.CouponHelpsBean;
import com.tj.tjshopmall.http.ShopMallApi;
import com.tj.tjshopmall.http.ShopMallParse;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 助力明细
 * </P>
 * 邀请送优惠券
 */
public class CouponHelpsListActivity extends JBaseActivity {

    private WrapToolbar wrapToolbar;
    private SmartRefreshView smartRefreshView;
    /**
     * Replaced on each successful load by the parser's result, which may be null or empty; it is
     * then handed to the adapter.
     */
    private List<CouponHelpsBean> mData = new ArrayList<>();
    private BaseBinderAdapter mAdapter;
    private TextView tvTitle, tvTimeDjs, tv_num, tv_copycode, tv_code;
    private String order_sn;
    public static final String ORDER_SN = "order_sn";

    //分享
    private DialogShare dialogShare;
    /**
     * The share fields stay null until a load succeeds. A reply without a key sets that field to
     * an empty string.
     */
    String help_share_url;
    String coupon_name;
    String helpInvitationCode;

    /**
     * Seconds left on the countdown, read from the reply; zero or less means no timer is started.
     */
    long prescription_minute;
    /**
     * At most one countdown is kept. It is cancelled before a new one replaces it and again in
     * onDestroy.
     */
    private VerifyTime verifyTime;

    @Override
    protected int getLayout() {
        return R.layout.activity_coupon_helps;
    }

    @Override
    protected void initEventAndData() {
        // findview must run first, since loadData uses order_sn and smartRefreshView and clickview
        // uses the toolbar and views it looks up.
        findview();
        loadData();
        clickview();
    }

    private void findview() {
        order_sn = getIntent().getStringExtra(ORDER_SN);
        tvTitle = findViewById(R.id.tv_c_title);
        tv_num = findViewById(R.id.tv_num);
        tvTimeDjs = findViewById(R.id.tv_time);
        tv_copycode = findViewById(R.id.tv_copycode);
        tv_code = findViewById(R.id.tv_code);

        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("助力明细");
        wrapToolbar.setRightTextVisibility(true);
        wrapToolbar.setRightText("邀请助力");
        wrapToolbar.setRightTextColor(getResources().getColor(R.color.tjshopmall_color_theme));
        smartRefreshView = findViewById(R.id.srv_refresh);
        mAdapter = new BaseBinderAdapter();
        smartRefreshView.setLoadMoreEnabled(false);
        mAdapter.addItemBinder(CouponHelpsBean.class, new CouponHelpsBinder());
        smartRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        smartRefreshView.setAdapter(mAdapter);
    }

    private void loadData() {
        // With no network it shows the net-error view and returns without sending a request.
        if (!Utils.isNetworkConnected(mContext)) {
            smartRefreshView.showNetError();
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("member_id", ShopMallApi.getUserId());
        map.put("order_sn", order_sn);
        ShopMallApi.o2o_myCouponHelps(map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                // Any parse or view exception lands in the catch below, which prints a trace and
                // shows the error view with a retry.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Each key missing from the reply falls back to an empty string, or to 0 for
                    // the time.
                    coupon_name = jsonObject.has("coupon_name") ? jsonObject.getString("coupon_name") : "";
                    helpInvitationCode = jsonObject.has("helpInvitationCode") ? jsonObject.getString("helpInvitationCode") : "";
                    help_share_url = jsonObject.has("help_share_url") ? jsonObject.getString("help_share_url") : "";
                    prescription_minute = jsonObject.has("prescription_minute") ? jsonObject.getLong("prescription_minute") : 0;
                    tvTitle.setText(coupon_name);
                    tv_code.setText(helpInvitationCode);
                    // The helper list is parsed from the same raw reply text.
                    mData = ShopMallParse.getCouponHelpsList(result);
                    // The count shown is 0 when the list is null or empty, so tv_num reads
                    // 已有0人,为我助力 in that case.
                    int size = 0;
                    if (mData != null && !mData.isEmpty()) {
                        size = mData.size();
                    }
                    tv_num.setText(String.format("已有%s人,为我助力", size));
                    if (mData != null && !mData.isEmpty()) {
                        mAdapter.setList(mData);
                        mAdapter.notifyDataSetChanged();
                        smartRefreshView.hideLoading();
                    } else {
                        smartRefreshView.showNoData();
                    }
                    // Cancelling the old timer first stops two timers from writing to the same
                    // TextView after a refresh.
                    if (verifyTime != null) {
                        verifyTime.cancel();
                        verifyTime = null;
                    }
                    if (prescription_minute > 0) {
                        // The value is multiplied by 1000 and used as milliseconds, ticking every
                        // second, e.g. 90 becomes 90000 ms and shows 01:30 at the first tick.
                        verifyTime = new VerifyTime(tvTimeDjs, prescription_minute * 1000, 1000);
                        verifyTime.start();
                    } else {
                        tvTimeDjs.setText("剩余时间：00:00");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    smartRefreshView.showDataFailed();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                smartRefreshView.showDataFailed();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Called after both success and error, so the pull-to-refresh indicator stops in
                // either case.
                smartRefreshView.finishRefresh();
            }
        });
    }

    private void clickview() {
        //返回
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        wrapToolbar.setRightTextClickListenter(new WrapToolbar.rightTextClickListenter() {
            @Override
            public void rightTextclick() {
                // Until a load has set help_share_url, tapping the button only shows a toast.
                if (!TextUtils.isEmpty(help_share_url)) {
                    showShareDialog();
                } else {
                    ToastUtils.showToast("稍等片刻..邀请助力吧");
                }
            }
        });

        smartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                loadData();
            }
        });
        smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }
        });
        //复制
        tv_copycode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 将文本放到剪切板
                ClipData clipData = ClipData.newPlainText(null, tv_code.getText());
                cmb.setPrimaryClip(clipData);
                ToastTools.showToast(mContext, "复制成功");
            }
        });

    }

    /**
     * Writes the remaining time into the given TextView on each tick and hides that view when the
     * time runs out.
     */
    private class VerifyTime extends CountDownTimer {
        private TextView textView;

        public VerifyTime(TextView textView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.textView = textView;

        }

        @Override
        public void onTick(long millisUntilFinished) {
            textView.setClickable(false);
            // 处理倒计时的玩法
            String s = formatLongToTimeStr(millisUntilFinished / 1000);
            textView.setText(s);//设置倒计时时间
        }

        @Override
        public void onFinish() {
            textView.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Splits a count of seconds into hours, minutes and seconds, each padded to two digits, with
     * the hour part left out when it is zero. For example, 3725 gives 62 minutes and 5 seconds,
     * then 1 hour and 2 minutes, so the result is 剩余时间：01:02:05. intValue cuts the Long down to an
     * int.
     */
    public String formatLongToTimeStr(Long l) {
        int hour = 0;
        int minute = 0;
        int second = l.intValue();

        if (second >= 60) {
            minute = second / 60;         //取整
            second = second % 60;         //取余
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        return hour > 0 ? "剩余时间：" + getNum(hour) + ":" + getNum(minute) + ":" + getNum(second) : "剩余时间：" + getNum(minute) + ":" + getNum(second);
    }

    // 转换时，因为转换成整型后，比如8，转换出来的是“8”，而我们需要“08”，所以就需要用到这个方法了
    private String getNum(int num) {
        // The 00 pattern pads to at least two digits, so 8 becomes 08 while 100 stays 100.
        DecimalFormat df = new DecimalFormat("00");
        return df.format(num);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks from writing to the views after the activity is destroyed.
        if (verifyTime != null) {
            verifyTime.cancel();
            verifyTime = null;
        }
        super.onDestroy();
    }

    //分享
    private void showShareDialog() {
        // The dialog is built once and reused. Each call still passes the current field values, so
        // a refresh changes what is shared.
        if (null == dialogShare) {
            List<ShareEnum> list = new ArrayList<>();
            list.add(ShareEnum.QQ);
            list.add(ShareEnum.WECHAT);
            list.add(ShareEnum.WECHAT_CIRCLE);
            dialogShare = new DialogShare(this, list, new ShareUtilCallBack() {
                @Override
                public void shareSuccess() {
                    ToastTools.showToast(mContext, "分享成功");

                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(mContext, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(mContext, "分享取消");
                }
            });
        }
        dialogShare.showDialog(coupon_name, helpInvitationCode, "", help_share_url);
    }
}
