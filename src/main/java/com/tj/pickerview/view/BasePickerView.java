/*
 * Builds a title-less dialog anchored to the bottom of the screen that hosts a picker's root view.
 * The constructor inflates either the caller's layout, handed to CustomListener, or the subclass's
 * default layout with cancel, title and confirm wired up. It then applies the background and
 * window settings. Subclasses set up their wheels with initWheel after this constructor, and
 * supply returnData to deliver the selection.
 */
package com.tj.pickerview.view;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.tj.pickerview.R;
import com.tj.pickerview.configure.PickerOptions;
import com.tj.wheelview.view.WheelView;

/**
 * 选择器的底部弹窗：自定义布局交给 CustomListener，否则用默认布局（取消、标题、确定）
 */
public abstract class BasePickerView {
    protected final PickerOptions options;
    protected final View rootView;
    // 点击“确定”的视图，交给选择监听；自定义布局里由调用者调 returnData，为 null
    protected View clickView;
    private final Dialog dialog;

    protected BasePickerView(PickerOptions options, int defaultLayout) {
        this.options = options;
        LayoutInflater inflater = LayoutInflater.from(options.context);
        // A custom layout skips initTopBar, so any buttons in it are wired by the CustomListener.
        if (options.layoutRes != 0) {
            rootView = inflater.inflate(options.layoutRes, null);
            options.customListener.customLayout(rootView);
        } else {
            rootView = inflater.inflate(defaultLayout, null);
            initTopBar();
        }
        // Applied in both branches, so custom layouts also get bgColor.
        rootView.setBackgroundColor(options.bgColor);
        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);
        Window window = dialog.getWindow();
        // A transparent window background, so only the root view's color shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initTopBar() {
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        tvTitle.setText(options.titleText);
        tvTitle.setTextSize(options.titleSize);
        TextView btnSubmit = rootView.findViewById(R.id.btnSubmit);
        btnSubmit.setTextColor(options.submitColor);
        btnSubmit.setTextSize(options.subCalSize);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before returnData, so the select listener receives the confirm button.
                clickView = v;
                returnData();
                // Dismissed only after the listener has received the selection.
                dismiss();
            }
        });
        TextView btnCancel = rootView.findViewById(R.id.btnCancel);
        // The layout's own cancel text stays unless a non-empty one is configured.
        if (!TextUtils.isEmpty(options.cancelText)) {
            btnCancel.setText(options.cancelText);
        }
        btnCancel.setTextColor(options.cancelColor);
        btnCancel.setTextSize(options.subCalSize);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Finds a wheel in rootView and applies the shared text, color, divider and spacing settings
     * to it.
     */
    protected WheelView initWheel(int id) {
        WheelView wheelView = rootView.findViewById(id);
        wheelView.setTextSize(options.textSizeContent);
        wheelView.setTextColorCenter(options.textColorCenter);
        wheelView.setTextColorOut(options.textColorOut);
        wheelView.setDividerColor(options.dividerColor);
        wheelView.setDividerType(options.dividerType);
        wheelView.setLineSpacingMultiplier(options.lineSpacingMultiplier);
        return wheelView;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * 把当前选中项交给选择监听
     */
    public abstract void returnData();
}
