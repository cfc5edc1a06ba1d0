/*
 * Shows the points earned by a check-in. The score from the constructor is written into the layout
 * in onCreate, and the OK button closes the dialog.
 */
package com.tj.tjuser.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tj.tjuser.R;

/**
 * 签到成功弹窗：显示本次签到得到的积分，点确定关闭
 */
public class UserBookBackIsSucDialog extends Dialog {
    /**
     * Kept until onCreate, because the text view does not exist before setContentView runs.
     */
    private final int score;

    /**
     * @param suc   签到结果，调用方只在成功（1）时显示
     * @param score 本次得到的积分
     */
    public UserBookBackIsSucDialog(Context context, int style, int suc, int score) {
        super(context, style);
        this.score = score;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before the lookups below, since the dialog's findViewById searches only
        // this content. For example, a score of 5 is shown as +5积分.
        setContentView(R.layout.tjuser_dialog_bookin_suc);
        ((TextView) findViewById(R.id.tv_bookin_score)).setText("+" + score + "积分");
        findViewById(R.id.btn_bookin_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
