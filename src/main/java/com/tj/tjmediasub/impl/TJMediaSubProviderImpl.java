/*
 * Routed service implementation, tied by its @Route annotation to the TJ_MEDIASUB path, that other
 * modules call to reach the media-subscription screens without referencing their classes. Seven of
 * its methods build an explicit Intent to one activity, put the arguments in as extras and start
 * it on the caller's Context; the rest return a new fragment or view holder, or hand content to
 * the app provider. Four launchers first check login: with no logged-in user they open the login
 * screen through the user provider and return without starting the target.
 */
package com.tj.tjmediasub.impl;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjmediasub.TJMediaSubProvider;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjjrr.MediaDetailActivity;
import com.tj.tjjrr.MediaHomeSubActivity;
import com.tj.tjjrr.MediaLeavingMessageActivity;
import com.tj.tjjrr.MediaMessageBoardActivity;
import com.tj.tjmediasub.MediaMoreSubActivity;
import com.tj.tjmediasub.MediaMyLamActivity;
import com.tj.tjmediasub.MediaMySubscribeActivity;
import com.tj.tjmediasub.NewsListMediaRecommendHolder;
import com.tj.tjmediasub.fragment.MediaFollowListFragment;

@Route(path = RoutePath.TJ_MEDIASUB)
public class TJMediaSubProviderImpl implements TJMediaSubProvider {
    /**
     * Holds no state, so there is nothing to prepare when the provider is initialised.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void launchMySubscribeActivity(Context context) {
        // Without a logged-in user the login screen opens instead and the method returns; nothing
        // here reopens the subscription screen after login.
        if(!User.isAlreadyLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(context);
            return;
        }
        context.startActivity(new Intent(context, MediaMySubscribeActivity.class));
    }

    @Override
    public Fragment getMediaHomeFragment( Context context) {
        // Returns a new fragment on every call, so each caller owns its instance; the Context
        // argument is not read.
        return MediaFollowListFragment.newInstance();
    }

    @Override
    public Fragment getMediaHomeAttentionFragment(Context context) {
        // Same fragment type as getMediaHomeFragment, also newly created per call.
        return MediaFollowListFragment.newInstance();
    }

    @Override
    public void launchMediaDetailActivity(Context context, int id,int topTag) {
        Intent intent=new Intent(context, MediaDetailActivity.class);
        // The topTag argument travels under the extra key "position", not "topTag", so the detail
        // screen must read it by that key.
        intent.putExtra("id",id);
        intent.putExtra("position",topTag);
        context.startActivity(intent);
    }

    @Override
    public void launchMediaMoreSubActivity(Context context) {
        context.startActivity(new Intent(context,MediaMoreSubActivity.class));
    }

    @Override
    public void launchNewsDetailActivity(Context context, BaseContent bean) {
        // The app provider decides how the given content item is opened.
        TJAppProviderImplWrap.getInstance().handleOpenContent(context, bean);
    }

    @Override
    public void launchMediaSubHomeActivity(Context context, String title) {
        // Same login gate as launchMySubscribeActivity; the title reaches the home screen as the
        // "title" extra.
        if(!User.isAlreadyLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(context);
            return;
        }
        Intent intent=new Intent(context, MediaHomeSubActivity.class);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }

    @Override
    public void launchMediaMyLamActivity(Context context) {
        if(!User.isAlreadyLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(context);
            return;
        }
        context.startActivity(new Intent(context, MediaMyLamActivity.class));
    }

    @Override
    public void launchMediaLeavingMessageActivity(Context context, int id, String name,String url) {
        // Login-gated like the other personal screens; id, name and url are passed under extra
        // keys of those same names.
        if(!User.isAlreadyLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(context);
            return;
        }
        Intent intent=new Intent(context, MediaLeavingMessageActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("name",name);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    @Override
    public RecyclerView.ViewHolder getNewsListMediaRecommendHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        // Creates the recommendation holder with the host list's inflater and parent, for use
        // inside another module's adapter.
        return new NewsListMediaRecommendHolder(layoutInflater, parent);
    }

    @Override
    public void launchMediaMessageBoardActivity(Context context, int id, String name, String url) {
        // Takes the same three extras as launchMediaLeavingMessageActivity, but opens its screen
        // with no login check.
        Intent intent=new Intent(context,MediaMessageBoardActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("name",name);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }
}
