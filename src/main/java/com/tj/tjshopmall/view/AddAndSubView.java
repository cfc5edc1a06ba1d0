/*
 * Horizontal quantity picker built in code from three TextViews: minus, current number and plus. A
 * click moves num by one and is ignored if the result would drop below 1 or rise above
 * buyer_limit. An accepted step updates the text and then notifies the listener.
 */
package com.tj.tjshopmall.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量加减控件：减号、数量、加号，数量在 1 到购买上限之间
 */
public class AddAndSubView extends LinearLayout implements View.OnClickListener {
    private TextView subButton;
    private TextView numText;
    private TextView addButton;
    private int num = 1;
    /**
     * Defaults to effectively no upper limit, and setting it does not change the current num.
     */
    private int buyer_limit = Integer.MAX_VALUE;
    private OnNumChangeListener onNumChangeListener;

    public AddAndSubView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        subButton = newText(context, "-");
        numText = newText(context, String.valueOf(num));
        addButton = newText(context, "+");
        subButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        addView(subButton);
        addView(numText);
        addView(addButton);
    }

    private TextView newText(Context context, String text) {
        TextView textView = new TextView(context);
        // Converts 8 dp to pixels; at density 2.0 this gives 16 px vertical and 32 px horizontal
        // padding.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding * 2, padding, padding * 2, padding);
        textView.setText(text);
        return textView;
    }

    public void setBuyer_limit(int buyer_limit) {
        this.buyer_limit = buyer_limit;
    }

    /**
     * No range check and no listener call, so changes made in code are silent.
     */
    public void setNum(int num) {
        this.num = num;
        numText.setText(String.valueOf(num));
    }

    public void setOnNumChangeListener(OnNumChangeListener onNumChangeListener) {
        this.onNumChangeListener = onNumChangeListener;
    }

    @Override
    public void onClick(View v) {
        // Any view other than addButton counts as minus; with num at 1, minus gives 0, which is
        // dropped.
        int newNum = v == addButton ? num + 1 : num - 1;
        if (newNum < 1 || newNum > buyer_limit) {
            return;
        }
        setNum(newNum);
        if (onNumChangeListener != null) {
            onNumChangeListener.onNumChange(this, num);
        }
    }

    public interface OnNumChangeListener {
        void onNumChange(View v, int num);
    }
}
