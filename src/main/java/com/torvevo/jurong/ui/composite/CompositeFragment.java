/*
 * Hosts a tab strip and view pager of news columns, filled from the member's subscribed columns on
 * the server. initEventAndData binds the views, styles the header and creates the pager adapter,
 * builds two fixed local columns, then sends the request; the adapter must exist before the reply
 * arrives because the success callback feeds it. The shared columns list is refilled on each
 * successful load, gets the local columns spliced in unless the server flags the data as edited,
 * and is read by tab-select events and the edit button. Reloads come from retry, an EventBus
 * column message with code 1001, and login or logout on LiveEventBus.
 */
package com.torvevo.jurong.ui.composite;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torvevo.jurong.R;
import com.torvevo.jurong.api.Api;
import com.torvevo.jurong.api.JsonParser;
import com.torvevo.jurong.bean.ColumnBean;
import com.torvevo.jurong.bean.ColumnEventMessageBean;
import com.torvevo.jurong.bean.NetColumnDataBean;
import com.torvevo.jurong.ui.composite.adapter.ColumnPagerAdapter;
import com.torvevo.jurong.ui.search.activity.SearchActivity;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.GrayUitls;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjbase.utils.even.EventMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

public class CompositeFragment extends JBaseFragment {

	public final static String TAG = CompositeFragment.class.getSimpleName();
	private SlidingTabLayout tabLayout;
	private ViewPager viewPager;
	/**
	 * The live list behind the pager. It is cleared and refilled on each successful load, and it
	 * is indexed by pager position in the edit button and in code 1002 events.
	 */
	private List<ColumnBean> columns = new ArrayList<>();
	private EmptyLayout reload;
	private ColumnPagerAdapter columnPagerAdapter;
	private LinearLayout ll_search;
	private ImageView top_logo;
	private LinearLayout ll_top_layout;
	/**
	 * Holds the two columns built on the client. addLocalList relies on the photographer column
	 * being at index 0 and the media column at index 1.
	 */
	private List<ColumnBean> localList = new ArrayList<>();

	@Override
	protected int getLayout() {
		return R.layout.fragment_composite;
	}

	@Override
	protected void initEventAndData() {
		// Order matters here: views are looked up first, init needs them and creates the adapter,
		// and both must be in place before the callback of getSubscribeColumnData touches them.
		onViewCreated();
		init();
		reload.setEmptyStatus(1);
		getLocalColumnData();
		getSubscribeColumnData();
		// Registers onMessageEvent with the default EventBus; onDestroy unregisters it through
		// EventBusUtil.
		EventBus.getDefault().register(this);
		eventBuse();
	}

	private void onViewCreated() {

		tabLayout = findViewById(R.id.column_tab_layout);
		viewPager = findViewById(R.id.column_view_pager);
		reload = findViewById(R.id.btn_reload);
		ll_search = findViewById(R.id.ll_search);
		ll_top_layout = findViewById(R.id.top_layout);
		top_logo = findViewById(R.id.top_logo);


		findViewById(R.id.column_sub_btn).setOnClickListener(new onClickSub());

		// Retry repeats only the network request. The local columns built once in initEventAndData
		// are reused.
		reload.setRetryListener(new EmptyLayout.OnRetryListener() {
			@Override
			public void onRetry() {
				getSubscribeColumnData();
			}
		});


		findViewById(R.id.rel_infomation).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TJUserProviderImplWrap.getInstance().launchUserMessageActivity(mContext);
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBusUtil.unregister(this);
	}

	private void init() {
		// A custom theme loads its top picture asynchronously with Glide and uses it as the header
		// background. Otherwise a solid color from GrayUitls is set at once.
		if(AppThemeManager.getInstance().isCustomTheme()){
			String topPictureUrl = AppThemeManager.getInstance().getAppTheme().getTopPictureUrl();
			Glide.with(mContext).asBitmap().load(topPictureUrl).into(new SimpleTarget<Bitmap>() {
				@Override
				public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
					BitmapDrawable bd =new BitmapDrawable(resource);
					ll_top_layout.setBackground(bd);
				}
			});
		}else{
			ll_top_layout.setBackgroundColor(GrayUitls.getGrayBackgroundColor(mContext));
		}


		GrayUitls.setGray(top_logo);
		GrayUitls.setTabTextColors(tabLayout,mContext);
		ll_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//搜索页
				startActivity(new Intent(mContext, SearchActivity.class));
			}
		});

		// The child fragment manager scopes the column pages to this fragment. The tab strip takes
		// its titles from the adapter, so after each load it is refreshed with
		// notifyDataSetChanged.
		columnPagerAdapter = new ColumnPagerAdapter(getChildFragmentManager(), mContext);
		viewPager.setAdapter(columnPagerAdapter);
		tabLayout.setupWithViewPager(viewPager);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(EventMessage message) {
		if (message == null) {
			return;
		}
		if (message instanceof ColumnEventMessageBean) {
			if (message.getCode() == 1001) {//栏目更新
				getSubscribeColumnData();
			} else if (message.getCode() == 1002) {
				ColumnBean columnBean = ((ColumnEventMessageBean) message).getColumnBean();
				if(columnBean != null) {
					if (columns != null && !columns.isEmpty()) {
						if(columns.contains(columnBean)){
							viewPager.setCurrentItem(columns.indexOf(columnBean));
						}
					}
				}
			}
		}
	}


	private void eventBuse(){
		LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this, new Observer<UserMessageEvent>() {
			@Override
			public void onChanged(UserMessageEvent userMessageEvent) {
				// Only successful login and logout reload the columns; every other login state is
				// ignored.
				if (userMessageEvent != null && (userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC || userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN)) {
					getSubscribeColumnData();
				}
			}
		});
	}
	/**
	 * Builds the photographer and media columns that the client adds to the server list, each with
	 * no subcolumns, subscribed set to 2 and column type 1. The list is cleared first, so repeated
	 * calls never duplicate entries.
	 */
	private void getLocalColumnData() {
		localList.clear();
		ColumnBean photographerColumn = new ColumnBean();
		photographerColumn.setColumnId(ColumnBean.LOCAL_COLUMN_PHOTOGRAPHER_ID);
		photographerColumn.setColumnName(ColumnBean.LOCAL_COLUMN_PHOTOGRAPHER_NAME);
		photographerColumn.setExistSubcolumn(false);
		photographerColumn.setSubscribed(2);
		photographerColumn.setColumnType(1);
		localList.add(photographerColumn);
		ColumnBean mediaColumn = new ColumnBean();
		mediaColumn.setColumnId(ColumnBean.LOCAL_COLUMN_MEDIA_ID);
		mediaColumn.setColumnName(ColumnBean.LOCAL_COLUMN_MEDIA_NAME);
		mediaColumn.setExistSubcolumn(false);
		mediaColumn.setSubscribed(2);
		mediaColumn.setColumnType(1);
		localList.add(mediaColumn);
	}

	/**
	 * Without a network the empty layout gets status 2 and no request is sent. On success the suc
	 * flag must be 1; the columns are then replaced, local columns are added unless the data is
	 * flagged as edited, and the adapter and tab strip are refreshed. An empty server list is not
	 * passed to the adapter, but the empty layout is still hidden.
	 */
	private void getSubscribeColumnData() {
		if(!Utils.isNetworkConnected(mContext)){//是否有网络
			reload.setEmptyStatus(2);
			return;
		}
		Api.getListMemberSubscribe(new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				Result mResult = JsonParser.getResult(result);
				if (mResult.getSuc() == 1) {
					NetColumnDataBean netColumnDataBean = JsonParser.getSubscribeColumnData(result);
					columns.clear();
					columns.addAll(netColumnDataBean.getNetSubscribeColumnList());
					if (columns != null && !columns.isEmpty()) {
						if(!netColumnDataBean.isEdit()){
							addLocalList();
						}
						columnPagerAdapter.setTabColumns(columns);
						columnPagerAdapter.notifyDataSetChanged();
						tabLayout.notifyDataSetChanged();
					}
					reload.hideAllView();
				} else {
					// On failure the empty layout gets status 6 and a toast shows the server
					// message, or a default text when that message is blank.
					reload.setEmptyStatus(6);
					ToastUtils.showToast(!TextUtils.isEmpty(mResult.getMsg()) ? mResult.getMsg():"获取栏目失败");
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				reload.setEmptyStatus(6);

			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {
				// onFinished runs after success, error and cancel alike, so the points request
				// fires after every column load attempt, including retries and reloads.
				addScoreByOpenClient();
			}
		});
	}

	@Override
	public void initImmersionBar() {
		super.initImmersionBar();
		// Pads the header layout below the status bar.
		ImmersionBar.setTitleBar(this, ll_top_layout);
	}

	/**
	 * Runs only for logged-in users. It reports the app open and shows a custom toast with the
	 * points parsed from the reply; errors and cancels are ignored, and parse failures are only
	 * printed.
	 */
	private void addScoreByOpenClient() {
		if (User.isAlreadyLogined()) {
			Api.addScoreByOpenClient(new SharedUser(mContext).readUserInfo().getUserId(), new Callback.CommonCallback<String>() {

				@Override
				public void onCancelled(CancelledException arg0) {
				}

				@Override
				public void onError(Throwable arg0, boolean arg1) {
				}

				@Override
				public void onFinished() {
				}

				@Override
				public void onSuccess(String result) {
					try {

						ToastUtils.showToastCustom(mContext.getString(R.string.open_app),JsonParser.getPoints(result));

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});
		}
	}

	/**
	 * Inserts the media column (localList index 1) at position 3, then the photographer column
	 * (index 0) at position 7, and appends either one when the list is too short. The second check
	 * sees the size after the first insert. Example: 10 server columns become 11 with media at 3,
	 * then 12 with the photographer at 7. With 5 columns, media goes to 3 and the size becomes 6;
	 * since 6 is not over 7, the photographer is appended at index 6.
	 */
	private void addLocalList() {
		if (columns.size() > 3) {
			columns.add(3, localList.get(1));
		} else {
			columns.add(localList.get(1));
		}
		if (columns.size() > 7) {
			columns.add(7, localList.get(0));
		} else {
			columns.add(localList.get(0));
		}
	}
	/**
	 * Opens the column editor with the column of the current pager page. It does nothing while the
	 * list is empty.
	 */
	private class onClickSub implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			if(columns==null || columns.isEmpty()){
				return;
			}
			Intent intent = new Intent(mContext,ColumnEditActivity.class);
			intent.putExtra("selectColumn", (Serializable) columns.get(viewPager.getCurrentItem()));
			startActivity(intent);
		}
	}

	/**
	 * 使用沉浸式管理者，初始化管理者
	 */
	@Override
	public boolean immersionBarEnabled() {
		return true;
	}

}
