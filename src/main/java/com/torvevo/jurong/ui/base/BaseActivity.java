/*
 * Base activity that injects xUtils-annotated views on creation, sets a white status bar with dark
 * icons, and offers a toast and a single reusable progress dialog. The dialog is created on the
 * first showDialog and closed again on onDestroy.
 */
package com.torvevo.jurong.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.utils.ToastUtils;
import com.torvevo.jurong.R;

import org.xutils.x;

/**
 * xUtils 注解（@ContentView、@ViewInject、@Event）的 Activity 基类
 */
public class BaseActivity extends AppCompatActivity {

    protected Context context;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Injection runs after super.onCreate, so a subclass can use its injected views only after
        // calling super.onCreate.
        x.view().inject(this);
        initStatusBar();
    }

    /**
     * 白底深色字的状态栏，内容在状态栏下方
     */
    protected void initStatusBar() {
        // Subclasses can override this to change the status bar; it runs once, right after
        // injection.
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    public void showDialog(String msg) {
        // Showing a dialog on a finishing activity can fail with a window error, so the request is
        // dropped.
        if (isFinishing()) return;
        // The dialog is built once and reused, so repeated calls only change the message of the
        // dialog already shown.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            // A tap outside does not close it, but back still can, because cancelable is left at
            // its default.
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive the activity's
        // window.
        dismissDialog();
        super.onDestroy();
    }
}
