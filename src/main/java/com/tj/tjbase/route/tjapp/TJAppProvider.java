/*
 * Contract for the app module's services, which other modules call through TJAppProviderImplWrap:
 * opening content, image and video viewers, comment screens, column pages, update checks, event
 * hooks and a WeChat launch.
 */
package com.tj.tjbase.route.tjapp;

import android.content.Context;

import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.route.IBaseProvider;

import java.util.ArrayList;

public interface TJAppProvider extends IBaseProvider {
    void handleOpenContent(Context context, BaseContent baseContent);
    /**
     * position is passed as a String, not as an int index.
     */
    void handleImagesActivity(Context context, ArrayList<String> images, String position);
    void handleVideoPlayer(Context context, String host, String video);
    void handleOpenCommentActivity(Context context, CommentBean commentBean);
    void handleOpenCommentPublish(Context context, CommentBean commentBean);
    /**
     * The wrapper exposes this method as lanuchHomeColumnActivity.
     */
    void launchHomeColumnActivity(Context context, int columnId, String columnName);
    void getAppUpdate(Context activity);
    void addJSSUtilsCOLLECT(int id, int type);
    void addJSSUtilsPRAISE(int id, int type);
    void addJSSUtilsSHARE(Context context);
    void addJSSUtilsLOGIN(Context context);
    void handleStartWx(Context context, String wxid);

}
