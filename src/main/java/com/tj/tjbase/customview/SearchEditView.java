/*
 * Builds a one-line search field with a clear button beside it, and reports user actions through
 * one CallBackListenter. Pressing the keyboard's search key sends the trimmed text, and the clear
 * button empties the field. Every text change toggles the clear button and reports the raw text.
 * With no listener set, the actions still run but nothing is reported.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 搜索输入框：软键盘搜索键回调 searchAction，清除按钮清空并回调 cleanAction，
 * 文字改变后回调 afterHasTextChanged
 */
public class SearchEditView extends LinearLayout {

    private final EditText editText;
    private final ImageView ivClean;
    private CallBackListenter callBackListenter;

    public interface CallBackListenter {
        void searchAction(String s);

        void cleanAction();

        void afterHasTextChanged(String s);
    }

    public SearchEditView(Context context) {
        this(context, null);
    }

    public SearchEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setBackground(null);
        editText.setHint("搜索");
        editText.setSingleLine();
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        ivClean = new ImageView(context);
        ivClean.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        ivClean.setVisibility(GONE);
        // A width of 0 with weight 1 lets the field take all the space left after the clear
        // button.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(ivClean, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search key, so the keyboard does not run its default
                // action. Other actions return false and proceed as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (callBackListenter != null) callBackListenter.searchAction(getText());
                    return true;
                }
                return false;
            }
        });
        ivClean.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the field also fires afterTextChanged. So afterHasTextChanged with an
                // empty string arrives before cleanAction, and the button has already hidden
                // itself.
                editText.setText("");
                if (callBackListenter != null) callBackListenter.cleanAction();
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ivClean.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                // Reports the untrimmed text, unlike getText. For example, typing " a " reports "
                // a " here, but searchAction receives "a".
                if (callBackListenter != null) callBackListenter.afterHasTextChanged(s.toString());
            }
        });
    }

    public String getText() {
        // Trimmed, so text made only of spaces comes back as an empty string.
        return editText.getText().toString().trim();
    }

    public void setText(String text) {
        // Setting text from code also fires afterHasTextChanged and updates the clear button.
        editText.setText(text);
        // Moves the cursor to the end. A null text skips this step.
        if (text != null) editText.setSelection(editText.length());
    }

    public void setCallBackListenter(CallBackListenter callBackListenter) {
        this.callBackListenter = callBackListenter;
    }
}
