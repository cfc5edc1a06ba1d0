/*
 * Process-wide singleton that gives callers access to the app module's TJAppProvider. The
 * constructor runs ARouter.inject once, which fills appProvider. Most public methods then forward
 * their arguments unchanged to the provider inside a try block that prints and swallows any
 * exception. Callers therefore get no return value and no signal of failure.
 */
package com.tj.tjbase.route.tjapp.wrap;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.route.tjapp.TJAppProvider;

import java.util.ArrayList;

public class TJAppProviderImplWrap {

    /**
     * Holder idiom: the instance is built when this nested class is first loaded, which happens on
     * the first getInstance call. The JVM runs that initialization only once, even with concurrent
     * callers.
     */
    private static final class TJAppProviderImplWrapHolder {

        private static final TJAppProviderImplWrap instance = new TJAppProviderImplWrap();

    }

    /**
     * Package-private and filled only through ARouter.inject. If injection sets nothing, the field
     * stays null, and each forwarding call below fails with a NullPointerException that its catch
     * absorbs.
     */
    TJAppProvider appProvider;

    private TJAppProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJAppProviderImplWrap getInstance() {
        return TJAppProviderImplWrapHolder.instance;
    }

    /**
     * Any exception thrown while opening content is printed and dropped, so the caller continues
     * as if the call succeeded.
     */
    public void handleOpenContent(Context context, BaseContent baseContent) {
        try {
            appProvider.handleOpenContent(context, baseContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleImagesActivity(Context context, ArrayList<String> images, String position) {
        try {
            appProvider.handleImagesActivity(context, images, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleVideoPlayer(Context context, String host, String video) {
        try {
            appProvider.handleVideoPlayer(context, host, video);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleVideoPlayerAuto(Context context, String host, String video){

    }

    public void handleOpenCommentActivity(Context context, CommentBean commentBean) {
        try {
            appProvider.handleOpenCommentActivity(context, commentBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleOpenCommentPublish(Context context, CommentBean commentBean){
        try {
            appProvider.handleOpenCommentPublish(context, commentBean);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Forwards to the provider's launchHomeColumnActivity; columnId and columnName pass through
     * without checks.
     */
    public void lanuchHomeColumnActivity(Context context, int columnId, String columnName) {
        try {
            appProvider.launchHomeColumnActivity(context, columnId, columnName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getAppUpdate(Context activity) {
        try {
            appProvider.getAppUpdate(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * id and type go to the provider as given, with no validation or range check here.
     */
    public void addJSSUtilsCOLLECT(int id, int type) {
        try {
            appProvider.addJSSUtilsCOLLECT(id, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addJSSUtilsPRAISE(int id, int type) {
        try {
            appProvider.addJSSUtilsPRAISE(id, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addJSSUtilsSHARE(Context context) {
        try {
            appProvider.addJSSUtilsSHARE(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addJSSUtilsLOGIN(Context context) {
        try {
            appProvider.addJSSUtilsLOGIN(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleStartWx(Context context, String wxid) {
        try {
            appProvider.handleStartWx(context, wxid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
