/*
 * Base for screens. onCreate sets the layout from getLayout, styles the status bar and then calls
 * initEventAndData, so subclasses can look up views there. On every resume it also shows or hides
 * the audio float. It keeps one reusable progress dialog, which is dismissed on destroy.
 */
package com.tj.tjbase.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.R;
import com.tj.tjbase.customview.audiofloat.FloatAudioManager;

/**
 * Activity 基类：setContentView(getLayout())，设置状态栏，再 initEventAndData()
 */
public abstract class JBaseActivity extends AppCompatActivity {

    protected Context mContext;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the subclass hooks run, so initEventAndData can already use mContext.
        mContext = this;
        // The layout has to be in place before initEventAndData looks up views.
        setContentView(getLayout());
        initStatusBar();
        initEventAndData();
    }

    protected abstract int getLayout();

    protected abstract void initEventAndData();

    /**
     * 有状态栏时为白底深色字，内容在状态栏下方；没有时状态栏透明、内容延伸到状态栏
     */
    protected void initStatusBar() {
        if (hasStatusBar()) {
            ImmersionBar.with(this).statusBarColor(R.color.tjbase_white).statusBarDarkFont(true).fitsSystemWindows(true).init();
        } else {
            ImmersionBar.with(this).transparentStatusBar().init();
        }
    }

    /**
     * Override to return false for a screen whose content should extend under a transparent status
     * bar.
     */
    protected boolean hasStatusBar() {
        return true;
    }

    /**
     * 是否显示音频悬浮窗
     */
    protected boolean hasAudioFloat() {
        // Override to return false on screens where the float should stay hidden; onResume applies
        // the choice each time the screen comes back.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume because the float manager is one shared instance, so whichever
        // screen comes to the front decides whether the float is visible.
        if (hasAudioFloat()) {
            FloatAudioManager.getInstance().showFloat(this);
        } else {
            FloatAudioManager.getInstance().hideFloat(this);
        }
    }

    protected void showDialog(String msg) {
        showDialog("", msg);
    }

    /**
     * 进度对话框；已显示时只更新文字
     */
    protected void showDialog(String title, String msg) {
        // A dialog should not be shown for an activity that is finishing, so the call is ignored
        // in that case.
        if (isFinishing()) return;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // An empty title is turned into null, so the dialog shows no title row.
        progressDialog.setTitle(TextUtils.isEmpty(title) ? null : title);
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    protected void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before destruction, so the dialog window is not left attached to a destroyed
        // activity.
        dismissDialog();
        super.onDestroy();
    }
}
