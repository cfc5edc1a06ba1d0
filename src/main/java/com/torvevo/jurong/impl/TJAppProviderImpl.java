/*
 * Lets the shared base modules reach this app through the router: each call turns its arguments
 * into an OpenHandler call, an explicit Intent for one of this app's activities, an update check,
 * or a Umeng event. The class keeps no state, so its methods may be called in any order.
 */
package com.torvevo.jurong.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjapp.TJAppProvider;
import com.tj.tjbase.utils.Utils;
import com.torvevo.jurong.apiupdate.AppUpdateManager;
import com.torvevo.jurong.base.App;
import com.torvevo.jurong.bean.Content;
import com.torvevo.jurong.ui.comment.CommentListActivity;
import com.torvevo.jurong.ui.handler.OpenHandler;
import com.torvevo.jurong.ui.home.HomeColumnRainbowMoreActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 应用对各模块提供的功能：打开内容、评论、栏目、大图、视频、微信小程序，检查更新；
 * addJSSUtils* 为收藏、点赞、分享、登录的统计事件（友盟统计）
 */
@Route(path = RoutePath.TJ_APP)
public class TJAppProviderImpl implements TJAppProvider {

    /**
     * Nothing is set up here; every method works only from its own arguments.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void handleOpenContent(Context context, BaseContent baseContent) {
        // Only id, contentId, type and fromFlag are copied across; every other Content field keeps
        // its default, so OpenHandler must be able to open a content from these four values.
        Content content = new Content();
        content.setId(baseContent.getId());
        content.setContentId(baseContent.getContentId());
        content.setType(baseContent.getTypeContent());
        content.setFromFlag(baseContent.getFromFlag());
        OpenHandler.openContent(context, content);
    }

    @Override
    public void handleImagesActivity(Context context, ArrayList<String> images, String position) {
        OpenHandler.openImagesActivity(context, images, Utils.string2int(position));
    }

    @Override
    public void handleVideoPlayer(Context context, String host, String video) {
        // The context must be an Activity, or the cast throws ClassCastException. The URL is host
        // and video joined with no separator added, so "a/" + "b.mp4" gives "a/b.mp4". The title
        // passed is empty.
        OpenHandler.openVideoPlayer((Activity) context, "", host + video);
    }

    @Override
    public void handleOpenCommentActivity(Context context, CommentBean commentBean) {
        Intent intent = new Intent(context, CommentListActivity.class);
        // CommentListActivity reads this extra back with getSerializableExtra under the same
        // EXTRA_COMMENT key.
        intent.putExtra(CommentListActivity.EXTRA_COMMENT, commentBean);
        context.startActivity(intent);
    }

    @Override
    public void handleOpenCommentPublish(Context context, CommentBean commentBean) {
        OpenHandler.openCommentPublish(context, commentBean);
    }

    @Override
    public void launchHomeColumnActivity(Context context, int columnId, String columnName) {
        Intent intent = new Intent(context, HomeColumnRainbowMoreActivity.class);
        // These two keys must match the ones HomeColumnRainbowMoreActivity reads, or it opens
        // without its column.
        intent.putExtra("columnId", columnId);
        intent.putExtra("columnName", columnName);
        context.startActivity(intent);
    }

    @Override
    public void getAppUpdate(Context activity) {
        // Despite the parameter's name and type, an Activity must be passed, because of the cast.
        AppUpdateManager.getInstance().updateApp((Activity) activity, true);
    }

    @Override
    public void addJSSUtilsCOLLECT(int id, int type) {
        // Collect and praise events carry the content's id and type as attributes, built in
        // onEvent. Share and login, below, are sent with no attributes.
        onEvent("collect", id, type);
    }

    @Override
    public void addJSSUtilsPRAISE(int id, int type) {
        onEvent("praise", id, type);
    }

    @Override
    public void addJSSUtilsSHARE(Context context) {
        MobclickAgent.onEvent(context, "share");
    }

    @Override
    public void addJSSUtilsLOGIN(Context context) {
        MobclickAgent.onEvent(context, "login");
    }

    @Override
    public void handleStartWx(Context context, String wxid) {
        OpenHandler.startWx(context, wxid);
    }

    /**
     * Umeng attribute values are strings, so both ints are converted. For example,
     * addJSSUtilsPRAISE(12, 3) sends "praise" with {id="12", type="3"}. The application instance
     * is used as the context, so events are logged even though no Context is passed in.
     */
    private void onEvent(String event, int id, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        map.put("type", String.valueOf(type));
        MobclickAgent.onEvent(App.getInstance(), event, map);
    }
}
