/*
 * Shows one media account's detail: a header with name, introduction, avatar, subscription state
 * and count, plus a tabbed pager with one content list per column. Setup reads the account id from
 * the intent, wires the views and click handlers, then fetches the detail. When that request
 * finishes, whether or not it succeeded, the column list is fetched and fed to the pager. The
 * loaded detail is kept in content, which the share, message-board and subscribe actions need and
 * ignore until it is set. Subscription changes made elsewhere arrive through LiveEventBus and
 * update the header state for the same id.
 */
package com.tj.tjjrr;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.CircleImageView;
import com.tj.tjbase.function.handler.CallbackInterfaceMediaSub;
import com.tj.tjbase.function.handler.MediaSubHandler;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjjrr.bean.MediaDetailColumnBean;
import com.tj.tjjrr.bean.MediaSelfSubDetailBean;
import com.tj.tjjrr.fragment.MediaContentListFragment;
import com.tj.tjjrr.http.MediaSubApi;
import com.tj.tjjrr.http.MediaSubJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 我的订阅 媒体详情
 */
public class MediaDetailActivity extends JBaseActivity implements View.OnClickListener {

    private TabLayout tablayout;
    private ViewPager viewpager;
    private TabPagerAdapter tabPagerAdapter;//viewpager适配器
    private TextView tvSmediaAnthor, tv_info,tvSubState, tvSub_count;
    private CircleImageView ivMedia_photo;
    /**
     * Last detail parsed from the server; null until the first successful load.
     */
    private MediaSelfSubDetailBean content;

    /**
     * Built on the first share and reused afterwards.
     */
    private DialogShare dialogShare;

    public static final String MediaDetail_ID = "id";
    public static final String MediaDetail_POS = "position";
    private int mediaId, position;

    @Override
    protected int getLayout() {
        return R.layout.tjjrr_activity_sub_detail;
    }

    @Override
    protected void initEventAndData() {
        // Order matters: the views and mediaId must be set before the detail request, whose
        // callbacks write into them.
        initView();
        initEvent();
        getSelfContent();
    }

    private void initView() {
        // Both values default to 0 when the intent lacks the extra.
        mediaId = getIntent().getIntExtra(MediaDetail_ID, 0);
        position = getIntent().getIntExtra(MediaDetail_POS, 0);
        tablayout = findViewById(R.id.base_tablayout);
        viewpager = findViewById(R.id.base_viewpager);
        tvSubState = findViewById(R.id.sub_state);
        tvSmediaAnthor = findViewById(R.id.media_anthor_title);
        tv_info = findViewById(R.id.tv_info);
        tvSub_count = findViewById(R.id.media_sub_count);
        ivMedia_photo = findViewById(R.id.media_photo);

        // Unselected tabs use the grey color and the selected tab the theme color.
        tablayout.setTabTextColors(getResources().getColor(R.color.tjmediasub_color_646464), getResources().getColor(R.color.color_theme));
        tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(tabPagerAdapter);
        tablayout.setupWithViewPager(viewpager);

        // The observer is tied to this activity's lifecycle. Events for other ids are ignored, and
        // only the state text changes, not the count.
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE, MediaSubMessageEvent.class)
                .observe(this, new Observer<MediaSubMessageEvent>() {
                    @Override
                    public void onChanged(MediaSubMessageEvent messageEvent) {
                        //订阅状态变化时刷新
                        if (null != messageEvent && mediaId == messageEvent.getSubId()) {
                            initSubState(messageEvent.getSubState());
                        }
                    }
                });

    }

    private void initEvent() {
        tvSubState.setOnClickListener(this);
        findViewById(R.id.media_share).setOnClickListener(this);
        findViewById(R.id.media_back).setOnClickListener(this);
        findViewById(R.id.floatbtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.media_back) {
            finish();
        } else if (v.getId() == R.id.sub_state) {
            subClick();
        } else if (v.getId() == R.id.media_share) {
            // Share and message board do nothing until the detail has loaded.
            if (content != null) {
                showShareDialog();
            }
        } else if (v.getId() == R.id.floatbtn) {
            if (content != null) {
                TJMediaSubProviderImplWrap.getInstance().launchMediaMessageBoardActivity(mContext, content.getId(), content.getName(), content.getLconImagePath());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 获取媒体号详情信息 并获取媒体号Category列表
     */
    private void getSelfContent() {
        // On success the header is filled; errors and cancellation are left silent.
        MediaSubApi.getSelfMediaFreChannel(mediaId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                content = MediaSubJsonParser.getMediaSelfSubDetail(result);
                if (content != null) {
                    tvSmediaAnthor.setText(content.getName());
                    String info = content.getIntroduce();
                    // An empty introduction keeps whatever text the layout already shows.
                    if (!TextUtils.isEmpty(info)) {
                        tv_info.setText(info);
                    }
                    GlideUtils.loadCircleImage(ivMedia_photo, content.getLconImagePath());
                    initSubState(content.getIsubscribe());
                    initSubStateNum(content.getSubscribeNum());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancel, so the columns load even when
                // the detail request fails.
                getSelfContentCategoryList();
            }
        });
    }

    public void initSubState(int isState) {
        // 1 means subscribed; any other value shows the not-subscribed text.
        tvSubState.setText(isState == 1 ? getResources().getString(R.string.tjmediasub_issub_text) : getResources().getString(R.string.tjmediasub_nosub_text));
    }

    public void initSubStateNum(int num) {
        // Example: a count of 12 shows the detail label followed by 12.
        tvSub_count.setText(getResources().getString(R.string.tjmediasub_detail_sub_text) + num);
    }

    private void subClick() {
        // Logged-out users are sent to login instead of subscribing.
        if (!User.getInstance().isLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
        } else if (content != null) {
            //点击订阅
            MediaSubHandler.isSubscribe(content.getId(),new CallbackInterfaceMediaSub() {
                @Override
                public void onComplete(boolean isSubNow, int index) {
                    // The detail is refetched to refresh state and count only when the handler
                    // reports a subscribed state.
                    if (isSubNow) {
                        getSelfContentNum();
                    }
                }
            });
        }
    }

    private void getSelfContentCategoryList() {
        MediaSubApi.getSelfContentCategoryList(mediaId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<MediaDetailColumnBean> list = MediaSubJsonParser.getSelfContentCategoryList(result);
                // Tabs show only for two or more columns, and four or more scroll. Example: 3
                // columns give fixed tabs, 5 give scrollable tabs, and 1 hides the bar while its
                // single page still shows.
                if (list.size() > 1) {
                    tablayout.setVisibility(View.VISIBLE);
                    if (list.size() >= 4) {
                        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    } else {
                        tablayout.setTabMode(TabLayout.MODE_FIXED);
                    }
                } else {
                    tablayout.setVisibility(View.GONE);
                }
                tabPagerAdapter.setTabColumns(list);
                // Setting the list and notifying makes the pager rebuild its pages from the new
                // columns.
                tabPagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void getSelfContentNum() {
        // Uses the same request as getSelfContent but refreshes only the subscription state and
        // count, while replacing content.
        MediaSubApi.getSelfMediaFreChannel(mediaId, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                content = MediaSubJsonParser.getMediaSelfSubDetail(result);
                if (content != null) {
                    initSubState(content.getIsubscribe());
                    initSubStateNum(content.getSubscribeNum());
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    //显示分享
    private void showShareDialog() {
        if (dialogShare == null) {
            List<ShareEnum> shareKit = null;
            shareKit = new ArrayList<>();
            shareKit.add(ShareEnum.QQ);
            shareKit.add(ShareEnum.WECHAT);
            shareKit.add(ShareEnum.WECHAT_CIRCLE);
            shareKit.add(ShareEnum.SINA);
            dialogShare = new DialogShare(this, shareKit, null);
        }
        // getLconImagePath is used as the share image when non-empty, otherwise getImagePath.
        dialogShare.showDialog(content.getName(), content.getIntroduce(),
                !TextUtils.isEmpty(content.getLconImagePath()) ? content.getLconImagePath() : content.getImagePath(), content.getShareUrl());

    }

    class TabPagerAdapter extends FragmentStatePagerAdapter {
        private List<MediaDetailColumnBean> tabColumns;

        public TabPagerAdapter(FragmentManager fm) {
            // Only the visible page's fragment is resumed; the others stay at most started.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        public void setTabColumns(List<MediaDetailColumnBean> columnList) {
            tabColumns = columnList;
        }

        @Override
        public Fragment getItem(int position) {
            MediaDetailColumnBean bean = new MediaDetailColumnBean();
            if (!tabColumns.isEmpty()) {
                bean = tabColumns.get(position);
            }
            // Each page shows the content list of one column, identified by its id.
            return MediaContentListFragment.newInstance(bean.getId());
        }

        @Override
        public int getCount() {
            // There are no pages until setTabColumns has been called.
            if (tabColumns == null) {
                return 0;
            }
            return tabColumns.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabColumns.get(position).getName();
        }
    }

    @Override
    protected void initStatusBar() {
        // Colors the status bar with the transparent base color.
        ImmersionBar.with(this).statusBarColorInt(getResources().getColor(R.color.tjbase_transparent)).init();
    }

}
