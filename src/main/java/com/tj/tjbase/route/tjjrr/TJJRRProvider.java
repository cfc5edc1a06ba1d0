package com.tj.tjbase.route.tjjrr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.route.IBaseProvider;

/**
 * TJJRRProviderImplWrap reaches this through the route "/tjjrr/jrr". The wrapper turns a missing
 * provider into an empty fragment, a null view holder or a no-op launch.
 */
public interface TJJRRProvider extends IBaseProvider {

    /**
     * 获取推荐列表主页。
     *
     * @param context
     * @return
     */
    Fragment getMediaHomeFragment(Context context);

    /**
     * 获取关注列表主页。
     *
     * @param context
     * @return
     */
    Fragment getMediaHomeAttentionFragment(Context context);

    /**
     * 启动 我的订阅 界面。
     *
     * @param context
     */
    void launchMySubscribeActivity(Context context);

    /**
     * 启动 媒体详情 界面。
     *
     * @param context
     * @param mediaId
     */
    void launchMediaDetailActivity(Context context, int mediaId, int attentionStatus);


    /**
     * 启动 媒体 更多订阅 界面。
     *
     * @param context
     */
    void launchMediaMoreSubActivity(Context context);

    /**
     * 如果 Content 对应的业务数据存在的话，就跳转界面。
     *
     * @param context
     * @param content
     */
    void launchNewsDetailActivity(Context context, BaseContent content);

    /**
     * 启动 媒体主 主界面。
     *
     * @param context
     * @param title
     */
    void launchMediaSubHomeActivity(Context context, String title);

    void launchMediaMyLamActivity(Context context);

    /**
     * 启动 媒体主 留言 界面。
     *
     * @param context
     * @param townsmanToken
     */
    void launchMediaLeavingMessageActivity(Context context, String townsmanToken);

    /**
     * 返回 推荐媒体 Item 界面。
     *
     * @param inflater
     * @param parent
     * @return
     */
    RecyclerView.ViewHolder getNewsListMediaRecommendHolder(LayoutInflater inflater, ViewGroup parent);

    /**
     * 启动媒体主 留言板。
     *
     * @param context
     * @param townsmanToken
     */
    void launchMediaMessageBoardActivity(Context context, String townsmanToken);
}
