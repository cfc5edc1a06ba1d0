/*
 * Fluent builder for OptionsPickerView that writes each setting into one PickerOptions. The
 * context and select listener are set in the constructor; build passes the collected options to
 * the view.
 */
package com.tj.pickerview.builder;

import android.content.Context;

import com.tj.pickerview.configure.PickerOptions;
import com.tj.pickerview.listener.CustomListener;
import com.tj.pickerview.listener.OnOptionsSelectListener;
import com.tj.pickerview.view.OptionsPickerView;

/**
 * 选项选择器的构建者
 */
public class OptionsPickerBuilder {
    /**
     * One options object collects every setting and is handed to the view by build.
     */
    private final PickerOptions options = new PickerOptions();

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        options.context = context;
        options.optionsSelectListener = listener;
    }

    /**
     * A non-zero layout makes BasePickerView inflate it and call customListener.customLayout
     * instead of setting up the default top bar, so the listener must be non-null then.
     */
    public OptionsPickerBuilder setLayoutRes(int res, CustomListener customListener) {
        options.layoutRes = res;
        options.customListener = customListener;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int textSizeContent) {
        options.textSizeContent = textSizeContent;
        return this;
    }

    /**
     * 点击选择器外是否关闭
     */
    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        options.outSideCancelable = cancelable;
        return this;
    }

    /**
     * T is inferred where build is called and fixes the item type that setPicker accepts.
     */
    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(options);
    }
}
