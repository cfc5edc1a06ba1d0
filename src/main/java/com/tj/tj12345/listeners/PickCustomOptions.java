/*
 * Builds and shows pickers from the pickerview library with a custom layout: a one-column options
 * picker, a two-level options picker and a date-time picker. Each call is throttled by one shared
 * timestamp, builds a fresh picker, stores it in a static field and shows it. The finish button
 * calls returnData and then dismisses; cancel only dismisses. Results reach the caller only
 * through the listener it passed in.
 */
package com.tj.tj12345.listeners;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tj.pickerview.builder.OptionsPickerBuilder;
import com.tj.pickerview.builder.TimePickerBuilder;
import com.tj.pickerview.listener.CustomListener;
import com.tj.pickerview.listener.OnOptionsSelectListener;
import com.tj.pickerview.listener.OnTimeSelectListener;
import com.tj.pickerview.view.OptionsPickerView;
import com.tj.pickerview.view.TimePickerView;
import com.tj.tj12345.R;

import java.util.Calendar;
import java.util.List;

/**
 * Description: 自定义布局的PickView工具
 */
public class PickCustomOptions {
    /**
     * Shared by all three methods, so opening any picker blocks every picker, of any kind, for the
     * next 1.5 seconds.
     */
    private static long lastClickTime;
    private static final int FAST_CLICK_DELAY_TIME = 1500;  // 快速点击的时间间隔

    /**
     * Static so the anonymous click handlers can reach the picker that is built after them. They
     * read the field at click time, so they act on the most recently built picker of that kind.
     */
    private static OptionsPickerView pvOptions, pvOptions2;
    private static TimePickerView pickerView;

    /**
     * 选项选择器
     */
    public static <T> void showPickView(final Context context, OnOptionsSelectListener onOptionsSelectListener,
                                        List<T> data) {
        // Example: after an open at 10000 ms, a call at 11000 ms gives 1000 < 1500 and returns
        // without doing anything. At 11500 ms the gap is 1500, which is not less, so the call
        // proceeds.
        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
            return;
        }
        // Set only when a picker is about to be built, so ignored calls do not extend the quiet
        // period.
        lastClickTime = System.currentTimeMillis();
        pvOptions = new OptionsPickerBuilder(context, onOptionsSelectListener)
                .setLayoutRes(R.layout.tj12345_pickview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);

                        //点击了返回值
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Hands back the selection first, then closes. Cancel below skips
                                // returnData, so it reports nothing.
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });

                        //点击取消按钮
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvOptions.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(16)
                .setOutSideCancelable(false)
                .build();
        // Single column, filled from data.
        pvOptions.setPicker(data);
        pvOptions.show();
    }


    /**
     * 二级联动选择器
     */
    public static <T> void showPickView(final Context context, OnOptionsSelectListener onOptionsSelectListener,
                                        List<T> data, List<List<T>> data2) {
        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        pvOptions2 = new OptionsPickerBuilder(context, onOptionsSelectListener)
                .setLayoutRes(R.layout.tj12345_pickview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);

                        //点击了返回值
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions2.returnData();
                                pvOptions2.dismiss();
                            }
                        });

                        //点击取消按钮
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions2.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(16)
                .setOutSideCancelable(false)
                .build();
        // Two columns: data supplies the first level, and data2 is a list of lists giving the
        // second-level choices, in the List<List<T>> shape the second column takes.
        pvOptions2.setPicker(data, data2);
        pvOptions2.show();
    }


    /**
     * 时间选择器
     */
    public static void showTimePickView(final Context context, OnTimeSelectListener onTimeSelectListener) {

        //当前时间
        Calendar currentDate = Calendar.getInstance();

        //开始时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so the month argument 1 means the second month. set(y,
        // m, d) leaves the time of day at the current time.
        startDate.set(2014, 1, 23);

        //结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 2, 28);

        // Same throttle as the option pickers. The calendars above are built even when the call is
        // then ignored.
        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        //时间选择器
        pickerView = new TimePickerBuilder(context, onTimeSelectListener).setDate(currentDate).setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.tj12345_pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);

                        //点击了返回值
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });

                        //点击取消按钮
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(16)
                .setType(new boolean[]{true, true, true, true, true, true})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .build();
        // The six true flags turn on the year, month, day, hour, minute and second columns,
        // matching the six labels. The picker opens on currentDate, limited to startDate through
        // endDate.
        pickerView.show();
    }
}
