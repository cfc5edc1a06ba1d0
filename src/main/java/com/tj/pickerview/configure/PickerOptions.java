/*
 * Holds every picker setting, with defaults, shared by the builders and the views. Each builder
 * fills one instance, and BasePickerView and its subclasses read it while building the dialog and
 * wheels.
 */
package com.tj.pickerview.configure;

import android.content.Context;

import com.tj.pickerview.listener.CustomListener;
import com.tj.pickerview.listener.OnOptionsSelectListener;
import com.tj.pickerview.listener.OnTimeSelectListener;
import com.tj.wheelview.view.WheelView;

import java.util.Calendar;

/**
 * 选择器的配置，由 TimePickerBuilder / OptionsPickerBuilder 填写
 */
public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;

    /**
     * Zero means the picker's default layout is used.
     */
    public int layoutRes;
    public CustomListener customListener;
    /**
     * When true, a tap outside the picker dismisses the dialog.
     */
    public boolean outSideCancelable = true;

    /**
     * An empty title by default.
     */
    public String titleText = "";
    public int titleSize = 18;
    /**
     * Null keeps the cancel text from the layout.
     */
    public String cancelText;
    /**
     * Text size of the confirm and cancel buttons.
     */
    public int subCalSize = 17;
    /**
     * Colors are ARGB ints; the top byte 0xFF makes them opaque.
     */
    public int submitColor = 0xFF057DFF;
    public int cancelColor = 0xFF057DFF;
    public int bgColor = 0xFFFFFFFF;

    public int textSizeContent = 18;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    public int dividerColor = 0xFFD5D5D5;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public float lineSpacingMultiplier = 1.6f;

    // 时间选择器：年、月、日、时、分、秒是否显示及其单位
    public boolean[] type = {true, true, true, false, false, false};
    /**
     * Empty labels by default, one for each wheel.
     */
    public String[] labels = {"", "", "", "", "", ""};
    /**
     * A null date means the current time; null bounds mean the defaults in TimePickerView.
     */
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    // 时、分、秒也受起止时间限制（否则只限年、月、日）
    public boolean startHourView;
}
