/*
 * Builds a centered prompt dialog whose title, message, button label and result type come from a
 * CaseDialogBean. Call init first, then setDialogCaseInfo and setCaseInfoListeners; both setters
 * return the dialog so they can be chained. The views are filled only when viewHandler's
 * convertView runs. A tap on the button dismisses the dialog and sends the bean's type to the
 * listener.
 */
package com.tj.tj12345.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.tj.tj12345.R;
import com.tj.tjbase.customview.dialog.BaseDialog;
import com.tj.tjbase.customview.dialog.ViewHandlerListener;
import com.tj.tjbase.customview.dialog.ViewHolder;

/**
 * 诉求提示dialog
 */
public class CaseInfoDialog extends BaseDialog<CaseInfoDialog> {

    private CaseDialogBean caseDialogBean;
    private CaseInfoListener caseInfoListener;

    @Override
    protected int layoutRes() {
        return R.layout.tj12345_dialog_case_info;
    }

    @Override
    protected View layoutView() {
        return null;
    }

    @Override
    protected ViewHandlerListener viewHandler() {
        return new ViewHandlerListener() {
            @Override
            public void convertView(ViewHolder holder, BaseDialog<?> dialog) {
                TextView tv_title = (TextView) holder.getView(R.id.tv_title);
                TextView tv_subtitle = (TextView) holder.getView(R.id.tv_subtitle);
                TextView tv_commit = (TextView) holder.getView(R.id.tv_commit);
                // With no bean set, the views keep their layout defaults and the button gets no
                // click handler.
                if (caseDialogBean != null) {
                    String title = caseDialogBean.getTitle();
                    if (!TextUtils.isEmpty(title)) {
                        tv_title.setVisibility(View.VISIBLE);
                        tv_title.setText(title);
                    } else {
                        // An empty title hides the title view, so the dialog shows only the
                        // subtitle and the button.
                        tv_title.setVisibility(View.GONE);
                    }
                    tv_subtitle.setText(caseDialogBean.getSubTitle());
                    String btn = caseDialogBean.getBtn();
                    if (!TextUtils.isEmpty(btn)) {
                        tv_commit.setText(btn);
                    } else {
                        // An empty button label falls back to "确定".
                        tv_commit.setText("确定");
                    }
                    // The type is read when the views are bound. Changing the bean afterwards does
                    // not change what the click reports.
                    final int type = caseDialogBean.getType();
                    tv_commit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // With no listener set, a tap neither dismisses the dialog nor reports
                            // anything.
                            if (caseInfoListener != null) {
                                // The dialog is dismissed before the listener runs, so the
                                // listener may open another dialog or screen.
                                dismiss();
                                caseInfoListener.onCaseInfoListener(type); //确认
                            }
                        }
                    });
                }
            }
        };
    }

    public CaseInfoDialog setDialogCaseInfo(CaseDialogBean caseDialogBean) {
        this.caseDialogBean = caseDialogBean;
        return this;
    }

    public CaseInfoDialog setCaseInfoListeners(CaseInfoListener listener) {
        this.caseInfoListener = listener;
        return this;
    }

    //初始化
    public static CaseInfoDialog init(FragmentManager fm) {
        // The dialog is centered with a width scale of 0.7f, cancelling is turned off through
        // setCancelableAll(false), and the rounded background drawable is applied.
        CaseInfoDialog dialog = new CaseInfoDialog();
        dialog.setFragmentManager(fm);
        dialog.setGravity(Gravity.CENTER);
        dialog.setWidthScale(0.7f);
        dialog.setCancelableAll(false);
        dialog.setBackgroundDrawableRes(R.drawable.tj12345_shape_case_info_dialog);
        return dialog;
    }

}
