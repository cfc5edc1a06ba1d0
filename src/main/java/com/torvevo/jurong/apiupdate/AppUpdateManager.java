/*
 * Checks the server's latest Android version and offers an update. updateApp sends
 * Api.getAppVersion. On a successful reply it compares data.versionCode with the installed
 * package's versionCode. When the server's is higher, it shows a dialog whose confirm button
 * passes downloadUrl to an ACTION_VIEW intent. A single instance is created eagerly and holds no
 * state.
 */
package com.torvevo.jurong.apiupdate;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.ToastUtils;
import com.torvevo.jurong.api.Api;
import com.torvevo.jurong.api.JsonParser;
import com.torvevo.jurong.utils.JSONObject;

/**
 * 应用升级：后台的版本号（data.versionCode）大于本机时提示更新，确认后用浏览器下载 data.downloadUrl
 */
public class AppUpdateManager {

    private static final AppUpdateManager instance = new AppUpdateManager();

    public static AppUpdateManager getInstance() {
        return instance;
    }

    private AppUpdateManager() {
    }

    /**
     * @param showLatest 已是最新版本时是否提示
     */
    public void updateApp(final Activity activity, final boolean showLatest) {
        Api.getAppVersion(new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A finishing activity can no longer host a dialog, so this check comes before
                    // any UI work. A failed reply is dropped silently, even when showLatest is
                    // true.
                    if (!JsonParser.isSuccess(result) || activity.isFinishing()) {
                        return;
                    }
                    // Declared final because the click listener reads downloadUrl from it later.
                    final JSONObject data = JsonParser.filterData(result);
                    int versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                    // A strict greater-than on ints. Server 13 against installed 12 shows the
                    // dialog. Server 12 against 12 shows only the toast, and only when showLatest
                    // is set.
                    if (data.getInt("versionCode") > versionCode) {
                        new AlertDialog.Builder(activity)
                                .setTitle("发现新版本 " + data.optString("versionName"))
                                .setMessage(data.optString("description"))
                                .setNegativeButton("以后再说", null)
                                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.optString("downloadUrl"))));
                                    }
                                })
                                .show();
                    } else if (showLatest) {
                        ToastUtils.showToast("已是最新版本");
                    }
                } catch (Exception e) {
                    // A missing versionCode or a failed package lookup ends here with nothing
                    // shown to the user.
                    e.printStackTrace();
                }
            }
        });
    }
}
