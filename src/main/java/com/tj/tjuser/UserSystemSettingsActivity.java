/*
 * Settings screen that shows the cache size, push and download toggles, text size and app version,
 * plus logout and account-cancellation buttons for logged-in users. The download toggle is saved
 * through ConfigKeep. The push toggle only broadcasts a JPushMessageEvent with its new state.
 * Logout and successful cancellation clear both the in-memory User singleton and the SharedUser
 * store, post REFRESH_USER_OUT_LOGIN on LiveEventBus, and close the screen. Cache clearing runs on
 * a worker thread and reports back through a main-thread handler, which refreshes the shown size.
 */
package com.tj.tjuser;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JPushMessageEvent;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.handler.TextSizeSetupHandler;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.CacheDataManager;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;

import org.xutils.common.Callback;

/*
 * 用户设置
 * 清除缓存id：cleancache_layout
 * 应用更新id：user_setting_app_update
 * 意见反馈id：feeback_layout
 */
public class UserSystemSettingsActivity extends JBaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private WrapToolbar wrapToolbar;
    private TextView textSize_set_text;
    private TextView app_cachesize;
    private TextView logout_button;
    private TextView cancellation_button;
    private View cancellation_line;
    private ToggleButton pushmessage_on;
    private ToggleButton downvideo_bywifi_on;
    private TextView tv_build;

    /**
     * Last size text read from CacheDataManager. cleancache tests it, and the completion toast
     * prints it before it is refreshed, so the toast reports the size that was cleared.
     */
    private String cacheSize;
    private ProgressDialog mDialog;
    private int curTheme;
    private User user;
    private RelativeLayout textSize_set_layout;
    private SharedUser sharedUser;

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_user_setting;
    }

    @Override
    protected void initEventAndData() {
        // Views must exist before initData fills them. initData runs before initEvent so its
        // setChecked calls happen before the toggle listeners are attached, and so no toasts or
        // push events fire on open.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        wrapToolbar = findViewById(R.id.wrapToolbar);
        textSize_set_text = findViewById(R.id.textSize_set_text);
        app_cachesize = findViewById(R.id.app_cachesize);
        logout_button = findViewById(R.id.logout_button);
        cancellation_button = findViewById(R.id.cancellation_button);
        cancellation_line = findViewById(R.id.cancellation_line);
        pushmessage_on = findViewById(R.id.pushmessage_on);
        downvideo_bywifi_on = findViewById(R.id.downvideo_bywifi_on);
        tv_build = findViewById(R.id.tv_build);

        findViewById(R.id.user_setting_app_update).setOnClickListener(this);
        findViewById(R.id.cleancache_layout).setOnClickListener(this);
        findViewById(R.id.feeback_layout).setOnClickListener(this);
        findViewById(R.id.textSize_set_layout).setOnClickListener(this);

        // The shared User singleton. Visibility setup and cancellation both guard it for null.
        user = User.getInstance();
        sharedUser = new SharedUser(this);
    }

    private void initEvent() {
        logout_button.setOnClickListener(this);
        cancellation_button.setOnClickListener(this);
        textSize_set_text.setOnClickListener(this);
        downvideo_bywifi_on.setOnCheckedChangeListener(this);
        pushmessage_on.setOnCheckedChangeListener(this);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
    }

    private void initData() {
        //初始化缓存
        loadCurrentCacheSize();

        /***推送***/
        boolean isAllowPush = ConfigKeep.isAllowPush(true);
        // No listener is attached yet, so restoring the saved state here does not reach
        // onCheckedChanged.
        pushmessage_on.setChecked(isAllowPush);
        /***下载***/
        boolean allowDownload = ConfigKeep.isAllowDownload(true);
        downvideo_bywifi_on.setChecked(allowDownload);

        //初始化设置字体
        String textSizeText = TextSizeSetupHandler.initTextSizeText();
        textSize_set_text.setText(textSizeText);

        // Logout is shown to any logged-in user. Cancellation and its divider also need a
        // non-empty phone, because cancellationAccount identifies the account by phone.
        if (user != null) {
            logout_button.setVisibility(user.isLogined() ? View.VISIBLE : View.GONE);
            cancellation_button.setVisibility(user.isLogined() && !TextUtils.isEmpty(user.getPhone()) ? View.VISIBLE : View.GONE);
            cancellation_line.setVisibility(user.isLogined() && !TextUtils.isEmpty(user.getPhone()) ? View.VISIBLE : View.GONE);
        }

        try {
            // Shows the installed versionName. A lookup failure is only logged, and tv_build keeps
            // its layout text.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (packageInfo != null) {
                tv_build.setText(packageInfo.versionName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The views are compared by reference, as both toggles share this one listener.
        if (buttonView == downvideo_bywifi_on) {
            ConfigKeep.setAllowDownload(isChecked);
            if (isChecked) {
                ToastUtils.showToast("打开下载");
            } else {
                ToastUtils.showToast("关闭下载");
            }
        } else if (buttonView == pushmessage_on) {
            // The push state is not saved here. The event carries isChecked to whatever code
            // listens on REFRESH_JPUSH_OPEN_STATE.
            LiveEventBus.get(JPushMessageEvent.REFRESH_JPUSH_OPEN_STATE)
                    .post(new JPushMessageEvent(isChecked));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.logout_button) {
            outLogin();
        } else if (v.getId() == R.id.cancellation_button) {
            // Cancellation asks for confirmation first. The negative button just closes the
            // dialog.
            new AlertDialog.Builder(this).setTitle("提示")
                    .setMessage("账号注销后，您将无法登录使用该账号，如您已经知晓，请点击确定")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancellationLogin();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .show();
        } else if (v.getId() == R.id.textSize_set_layout) {
            // On change, the label is rebuilt from initTextSizeText rather than from the passed
            // curTextSizeSetup value.
            TextSizeSetupHandler textSizeSetupHandler = new TextSizeSetupHandler(mContext, getSupportFragmentManager(),
                    new TextSizeSetupHandler.onTextSizeSetupChangeListener() {
                        @Override
                        public void onTextSizeSetupChange(int curTextSizeSetup) {
                            String curTextSizeText = TextSizeSetupHandler.initTextSizeText();
                            textSize_set_text.setText(curTextSizeText);
                        }
                    });

            textSizeSetupHandler.openTextSizeSetupDialog();

        } else if (v.getId() == R.id.user_setting_app_update) {
            TJAppProviderImplWrap.getInstance().getAppUpdate(mContext);
        } else if (v.getId() == R.id.cleancache_layout) {
            cleancache();
        } else if (v.getId() == R.id.feeback_layout) {
            feebackSub();
        }
    }

    /*
     * 点击退出登录
     */
    private void outLogin() {
        // Both the memory and stored copies are cleared before the event is posted and the screen
        // closes, so listeners that react to the event see a logged-out user.
        user.clearUserInfo();
        sharedUser.clearUserInfo();
        ToastUtils.showToast("退出成功");
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE)
                .post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_OUT_LOGIN));
        finish();
    }

    /*
     * 提交注销账号
     */
    private void cancellationLogin() {
        if (user != null) {
            // The account is identified by phone. Only a success reply clears local data. On an
            // error or cancel the user stays logged in.
            UserApi.cancellationAccount(user.getPhone(), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // UserJsonParser decides success from the raw reply. On failure the toast is
                    // the only effect.
                    if (UserJsonParser.isSuccess(result)) {
                        user.clearUserInfo();
                        sharedUser.clearUserInfo();
                        ToastUtils.showToast("注销成功");
                        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE)
                                .post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_OUT_LOGIN));
                        finish();
                    } else {
                        ToastUtils.showToast("注销失败");
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.showToast("注销失败");
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    private void loadCurrentCacheSize() {
        cacheSize = CacheDataManager.getTotalCacheSize(this);//获取缓存大小
        app_cachesize.setText(cacheSize);
    }

    //清除缓存
    private void cleancache() {
        // Clearing is skipped when the size text is empty or exactly "0kb". Any other text starts
        // a clear.
        if (TextUtils.isEmpty(cacheSize) || "0kb".equals(cacheSize)) {
            ToastUtils.showToast("没有缓存，不需要清空");
        } else {
            // Not cancelable, so the dialog cannot be dismissed while the worker thread is still
            // clearing.
            mDialog = ProgressDialog.show(mContext, "", "正在清除缓存...");
            mDialog.setCancelable(false);
            new Thread() {
                public void run() {
                    try {
                        CacheDataManager.clearAllCache(UserSystemSettingsActivity.this);
                        // After clearing, the worker waits one second so the dialog stays visible
                        // at least that long, then sends message 0 to the main-thread handler.
                        Thread.sleep(1000);
                        handler.sendEmptyMessage(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }

    }

    /**
     * Created on the main thread with the activity, so handleMessage runs where views and the
     * dialog can be touched. It handles message 0 from the cache worker.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mDialog.dismiss();
            // cacheSize still holds the size from before the clear, so the toast reports how much
            // was removed. loadCurrentCacheSize then reads the new size.
            ToastUtils.showToast("共清理" + cacheSize + "缓存");
            loadCurrentCacheSize();
        }
    };
    //意见反馈
    private void feebackSub() {
        TJUserProviderImplWrap.getInstance().launchFeeback(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清除Handler消息
        if (null != handler) {
            // Removes a pending message 0, so the handler does not dismiss the dialog or update
            // views after the activity is destroyed.
            handler.removeMessages(0);
        }
    }

    @Override
    protected void initStatusBar() {
        // A white status bar with dark icons, and fitsSystemWindows keeps the content below the
        // status bar.
        ImmersionBar.with(this)
                .statusBarColorInt(getResources().getColor(R.color.white))
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

}
