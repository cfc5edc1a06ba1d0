/*
 * Fluent builder for TimePickerView. Each setter writes one field of a shared PickerOptions and
 * returns the builder, and build constructs the view from those options. Settings not given keep
 * the defaults in PickerOptions.
 */
package com.tj.pickerview.builder;

import android.content.Context;

import com.tj.pickerview.configure.PickerOptions;
import com.tj.pickerview.listener.CustomListener;
import com.tj.pickerview.listener.OnTimeSelectListener;
import com.tj.pickerview.view.TimePickerView;
import com.tj.wheelview.view.WheelView;

import java.util.Calendar;

/**
 * 时间选择器的构建者
 */
public class TimePickerBuilder {
    private final PickerOptions options = new PickerOptions();

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        options.context = context;
        options.timeSelectListener = listener;
    }

    /**
     * 初始选中的时间，默认当前时间
     */
    public TimePickerBuilder setDate(Calendar date) {
        // TimePickerView moves a date outside the start–end range to the nearer bound.
        options.date = date;
        return this;
    }

    /**
     * 可选的起止时间
     */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        // Either bound may be null; TimePickerView then uses 1900-01-01 for the start or
        // 2100-12-31 23:59:59 for the end.
        options.startDate = startDate;
        options.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setLayoutRes(int res, CustomListener customListener) {
        options.layoutRes = res;
        options.customListener = customListener;
        return this;
    }

    /**
     * 年、月、日、时、分、秒是否显示
     */
    public TimePickerBuilder setType(boolean[] type) {
        // Six flags in the order year, month, day, hour, minute, second. Hidden wheels still keep
        // a value, and that value is still part of the returned date.
        options.type = type;
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        // Labels in the same year-to-second order as type, one for each wheel.
        options.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerBuilder setStartHourView(boolean startHourView) {
        // When true, hour, minute and second are also limited by the start and end times;
        // otherwise only year, month and day are.
        options.startHourView = startHourView;
        return this;
    }

    public TimePickerBuilder setContentTextSize(int textSizeContent) {
        // Text size of the wheel items.
        options.textSizeContent = textSizeContent;
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        // Line spacing of the wheel items.
        options.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    public TimePickerBuilder setTitleText(String titleText) {
        // Used only by the default layout's title.
        options.titleText = titleText;
        return this;
    }

    public TimePickerBuilder setTitleSize(int titleSize) {
        options.titleSize = titleSize;
        return this;
    }

    public TimePickerBuilder setCancelText(String cancelText) {
        // A null or empty value keeps the cancel text from the layout.
        options.cancelText = cancelText;
        return this;
    }

    public TimePickerBuilder setSubCalSize(int subCalSize) {
        // Text size of both the confirm and cancel buttons.
        options.subCalSize = subCalSize;
        return this;
    }

    /**
     * Confirm button color, an ARGB int.
     */
    public TimePickerBuilder setSubmitColor(int submitColor) {
        options.submitColor = submitColor;
        return this;
    }

    public TimePickerBuilder setCancelColor(int cancelColor) {
        options.cancelColor = cancelColor;
        return this;
    }

    /**
     * Background of the picker's root view.
     */
    public TimePickerBuilder setBgColor(int bgColor) {
        options.bgColor = bgColor;
        return this;
    }

    public TimePickerBuilder setDividerColor(int dividerColor) {
        options.dividerColor = dividerColor;
        return this;
    }

    public TimePickerBuilder setDividerType(WheelView.DividerType dividerType) {
        options.dividerType = dividerType;
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int textColorCenter) {
        options.textColorCenter = textColorCenter;
        return this;
    }

    public TimePickerBuilder setTextColorOut(int textColorOut) {
        options.textColorOut = textColorOut;
        return this;
    }

    public TimePickerView build() {
        // The view reads the options in its constructor, so setters called after build do not
        // affect that view.
        return new TimePickerView(options);
    }
}
