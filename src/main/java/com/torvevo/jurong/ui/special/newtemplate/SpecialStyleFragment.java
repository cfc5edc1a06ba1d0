/*
 * Abstract base fragment for a special-topic page with a collapsing image header, a tab strip, a
 * toolbar share action and a view stub that subclasses fill. initEventAndData sets up the bar
 * views and scroll listener first, then hands off to the subclass's initData and turns on the
 * options menu. requestData fetches the special by mSpecialId, parses it into mCurrentSpecial,
 * mThemeStyle and mColumnTemplateStyleData, fills the header, and calls bindData last. Sharing and
 * the collapsed title both read mCurrentSpecial, so they do nothing useful until a load has
 * succeeded.
 */
package com.torvevo.jurong.ui.special.newtemplate;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.torvevo.jurong.R;
import com.torvevo.jurong.api.Api;
import com.torvevo.jurong.api.JsonParser;
import com.torvevo.jurong.bean.ColumnTemplateStyleData;
import com.torvevo.jurong.bean.Special;
import com.torvevo.jurong.styletype.StyleType;
import com.torvevo.jurong.styletype.TemplateStyle;
import com.torvevo.jurong.utils.ToastTools;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.function.handler.ShareHandler;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;

import org.json.JSONObject;
import org.xutils.common.Callback;

public abstract class SpecialStyleFragment extends JBaseFragment {

	protected static final String KEY_SPECIAL_ID = "KEY_SPECIAL_ID";

	protected ImageView mImageTop;
	protected AppBarLayout mAppBarLayout;
	protected CollapsingToolbarLayout mCollToolbar;
	protected TabLayout mTabLayout;
	protected Toolbar mToolbar;
	protected ViewStub mViewStub;
	/**
	 * Passed to Api.getSpecialContentById in requestData and to the share-score call; it is not
	 * assigned in this class.
	 */
	protected int mSpecialId;
	protected Special mCurrentSpecial;
	protected int mThemeStyle;
	/**
	 * Parsed from the "specialContentStyle" object of the response, so it is only non-null after a
	 * successful load.
	 */
	protected ColumnTemplateStyleData mColumnTemplateStyleData;
	protected TextView mTxtTitle;
	protected TextView mTxtSummary;

	@Override
	protected int getLayout() {
		return R.layout.fragment_special_template_layout;
	}

	@Override
	protected void initEventAndData() {
		initBarView();
		setTitleToCollapsingToolbarLayout();
		initData();
		setHasOptionsMenu(true);
	}

	/**
	 * Runs before initData, so subclasses can rely on every view field here being bound. The view
	 * stub is optional: initViewStub is called only when the layout contains it.
	 */
	protected void initBarView() {
		mImageTop = findViewById(R.id.iv_photo);
		mAppBarLayout = findViewById(R.id.app_bar_layout);
		mCollToolbar = findViewById(R.id.collapsing_toolbar);
		mToolbar = findViewById(R.id.tool_bar);
		mTabLayout = findViewById(R.id.fragment_tab);
		mCollToolbar.setExpandedTitleColor(getResources().getColor(R.color.black));
		mCollToolbar.setCollapsedTitleGravity(Gravity.LEFT);
		mTxtTitle = findViewById(R.id.txt_title);
		mTxtSummary = findViewById(R.id.txt_summary);
		setActivityBar(mToolbar);
		if (getActivityBar() != null)
			getActivityBar().setDisplayShowHomeEnabled(true);
		setTitleToCollapsingToolbarLayout();
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The navigation button closes the whole host activity, not just this fragment.
				getActivity().finish();
			}
		});
		mToolbar.setTitle("");
		mCollToolbar.setTitle("");
		mViewStub = findViewById(R.id.view_stub);
		if (mViewStub != null) {
			initViewStub();
		}
	}

	/**
	 * Returns null when the host is not an AppCompatActivity, so callers must null-check it.
	 */
	private ActionBar getActivityBar() {
		if (getActivity() instanceof AppCompatActivity) {
			return ((AppCompatActivity) getActivity()).getSupportActionBar();
		}
		return null;
	}

	private void setActivityBar(Toolbar toolbar) {
		if (getActivity() instanceof AppCompatActivity)
			((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
	}

	/**
	 * verticalOffset is 0 when the bar is fully expanded and grows more negative as it collapses.
	 * Once it passes half the header image height, the title and dark icons are shown. For
	 * example, with a 600px image the switch happens at an offset of -300 or less.
	 */
	private void setTitleToCollapsingToolbarLayout() {
		mAppBarLayout
				.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
					@Override
					public void onOffsetChanged(AppBarLayout appBarLayout,
							int verticalOffset) {
						if (verticalOffset <= -mImageTop.getHeight() / 2) {
							// Before the special loads there is no title to show, so an empty one
							// is set.
							if (mCurrentSpecial != null) {
								mCollToolbar.setTitle(mCurrentSpecial
										.getTitle());
							} else
								mCollToolbar.setTitle("");
							mCollToolbar.setExpandedTitleColor(getResources()
									.getColor(android.R.color.transparent));
							mCollToolbar
									.setCollapsedTitleTextColor(getResources()
											.getColor(R.color.black));
							mToolbar.setNavigationIcon(R.mipmap.tjbase_black_back);
							// The share item can be missing if the menu is not inflated yet, hence
							// the null check.
							MenuItem share = mToolbar.getMenu().findItem(
									R.id.share);
							if (null != share) {
								share.setIcon(R.mipmap.tjbase_black_share);
							}

						} else {
							mToolbar.setNavigationIcon(R.mipmap.tjbase_white_back);
							mCollToolbar.setTitle("");
							MenuItem share = mToolbar.getMenu().findItem(
									R.id.share);
							if (null != share) {
								share.setIcon(R.mipmap.tjbase_white_share);
							}
						}
					}
				});
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_share, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.share) {
			showShareDialog();
		}
		return super.onOptionsItemSelected(item);
	}

	private DialogShare dialogShare;

	/**
	 * The dialog is built once and reused. Its callbacks read mCurrentSpecial when they fire, so
	 * they pick up the latest loaded special.
	 */
	private void showShareDialog() {
		// nothing to share until the special has been loaded
		if (mCurrentSpecial == null) {
			return;
		}
		if (dialogShare == null) {
			dialogShare = new DialogShare(getActivity(),
					new ShareUtilCustomMeanCallBack() {
						@Override
						public void customMenu(ShareEnum shareEnum) {
							switch (shareEnum) {
							case NEWS_CARD:
								TJShareProviderImplWrap
										.getInstance()
										.launchNewsCardActivity(
												getActivity(),
												new ShareCardBean(
														mCurrentSpecial
																.getShareTitle(),
														mCurrentSpecial
																.getShareSubTitle(),
														mCurrentSpecial
																.getPublishTime(),
														mCurrentSpecial
																.getImgUrl(),
														mCurrentSpecial
																.getShareUrl()));
								break;
							}
						}

						@Override
						public void shareSuccess() {
							ToastTools.showToast(mContext, "分享成功");
							addScoreByshare();
						}

						@Override
						public void shareFailed() {
							ToastTools.showToast(mContext, "分享失败");

						}

						@Override
						public void shareCancel() {
							ToastTools.showToast(mContext, "分享取消");

						}
					});
		}
		dialogShare.showDialog(mCurrentSpecial.getShareTitle(),
				mCurrentSpecial.getShareSubTitle(), mCurrentSpecial.getShareImg(), mCurrentSpecial.getShareUrl());

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (dialogShare != null) {
			// Forwards activity results so the share dialog can finish a single sign-on style
			// share flow.
			dialogShare.initActivityResultSsoHandler(requestCode, resultCode,
					data);
		}
	}

	/**
	 * Called from initBarView only when the layout has a view_stub.
	 */
	protected abstract void initViewStub();

	protected abstract void initData();

	/**
	 * The loading dialog is dismissed in onFinished, which runs after both success and error.
	 */
	protected void requestData() {
		showDialog("正在加载");
		try {
			Api.getSpecialContentById(mSpecialId, new Callback.CommonCallback<String>() {
				@Override
				public void onCancelled(Callback.CancelledException cancelledException) {

				}

				@Override
				public void onError(Throwable throwable, boolean isOnCallback) {
					throwable.printStackTrace();
					ToastTools.showToast(mContext, "加载失败");
				}

				@Override
				public void onFinished() {
					dismissDialog();
				}

				@Override
				public void onSuccess(String data) {
					try {
						JSONObject jsonObject;
						// The order matters: the special, theme and style fields are all filled
						// before the header views and before bindData, so subclasses see complete
						// data.
						mCurrentSpecial = JsonParser
								.getNewsSpecialContentById(data);
						TemplateStyle templateStyle = JsonParser
								.getTemplateTheme(data);
						mThemeStyle = StyleType.typeTheme(templateStyle
								.getStyle());
						// If this key is absent or any parse step throws, the catch below swallows
						// it and bindData is never called.
						jsonObject = JsonParser.filterData(data)
								.getJSONObject("specialContentStyle");
						mColumnTemplateStyleData = JsonParser.gson.fromJson(
                                jsonObject.toString(),
								ColumnTemplateStyleData.class);
						GlideUtils.loadImage(mImageTop,
								mCurrentSpecial.getImgUrl());
						if (TextUtils.isEmpty(mCurrentSpecial.getSummary())) {
							mTxtSummary.setVisibility(View.GONE);
						} else {
							mTxtSummary.setVisibility(View.VISIBLE);
							mTxtSummary.setText(mCurrentSpecial.getSummary());
						}
						mTxtTitle.setText(mCurrentSpecial.getTitle());

						bindData();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			});
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called only after a successful parse in requestData.
	 */
	protected abstract void bindData();

	private void addScoreByshare() {
		// A share can finish after the special was cleared or never loaded, so the title lookup is
		// guarded.
		if (null != mCurrentSpecial)
			ShareHandler.loadAddScoreByshareContent(mContext, mSpecialId,
					TypeContent.SPECIAL.value(), mCurrentSpecial.getTitle());
	}

}
