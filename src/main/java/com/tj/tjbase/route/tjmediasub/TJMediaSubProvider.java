/*
 * Contract of the media account module behind RoutePath.TJ_MEDIASUB. It holds methods that start
 * the module's screens, that build its home and attention fragments, and that create the
 * recommendation row holder used inside a news list.
 */
package com.tj.tjbase.route.tjmediasub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.route.IBaseProvider;

/**
 * 媒体号模块对外提供的内容（路由 RoutePath.TJ_MEDIASUB）
 */
public interface TJMediaSubProvider extends IBaseProvider {

    void launchMySubscribeActivity(Context context);

    Fragment getMediaHomeFragment(Context context);

    Fragment getMediaHomeAttentionFragment(Context context);

    /**
     * TJMediaSubProviderImplWrap's only call to this method passes 0 for topTag.
     */
    void launchMediaDetailActivity(Context context, int id, int topTag);

    void launchMediaMoreSubActivity(Context context);

    void launchNewsDetailActivity(Context context, BaseContent bean);

    void launchMediaSubHomeActivity(Context context, String title);

    void launchMediaMyLamActivity(Context context);

    void launchMediaLeavingMessageActivity(Context context, int id, String name, String url);

    /**
     * The caller supplies the inflater and the parent ViewGroup. The wrap returns null instead of
     * calling this when no provider is injected.
     */
    RecyclerView.ViewHolder getNewsListMediaRecommendHolder(LayoutInflater layoutInflater, ViewGroup parent);

    void launchMediaMessageBoardActivity(Context context, int id, String name, String url);
}
