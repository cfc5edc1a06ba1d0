/*
 * Runs the launch screen: on first run it waits on a privacy consent dialog, and otherwise (or
 * after consent) it initialises SDKs, fetches system config and then requests a launch ad. An
 * image ad is preloaded and shown as a timed slideshow with a seconds countdown, while a video ad
 * plays muted until it completes. Tapping either ad opens its content in-app or its link URL. One
 * shared Handler carries a six-second fallback that opens MainActivity, and each ad path cancels
 * or reposts it. The flags isIntoWeb and isIntoInner record that the user followed an ad, which
 * changes what happens on return.
 */
package com.torvevo.jurong.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.torvevo.jurong.R;
import com.torvevo.jurong.api.Api;
import com.torvevo.jurong.api.JsonParser;
import com.torvevo.jurong.base.App;
import com.torvevo.jurong.bean.AdVideo;
import com.torvevo.jurong.bean.Content;
import com.torvevo.jurong.bean.Image;
import com.torvevo.jurong.ui.basic.MainActivity;
import com.torvevo.jurong.ui.handler.OpenHandler;
import com.torvevo.jurong.utils.HttpUtils;
import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.common.Config;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.dialog.BaseDialog;
import com.tj.tjbase.customview.dialog.JDialog;
import com.tj.tjbase.customview.dialog.ViewHandlerListener;
import com.tj.tjbase.customview.dialog.ViewHolder;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjplayer.video.ad.AdVideoModel;
import com.tj.tjplayer.video.ad.AdVideoPlayer;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;

/**
 * 启动图
 *
 */
public class SplashActivity extends JBaseActivity {
	/**
	 * Used as the delay before the slideshow starts in delayedShowAd, in milliseconds.
	 */
	public static final int WELCOME_COVER_DURATION = 1000; // 引导图渐显、渐隐动画时长
	/**
	 * Fallback delay in milliseconds after which openMainActivityRunnable opens MainActivity
	 * unless an ad path removed it first.
	 */
	private static final int TIMEOUT = 6000;
	private ImageSwitcher switcher;
	/**
	 * Holds the fallback runnable, the delayed ad start and every slideshow step, so
	 * openMainActivity can clear all of them with one call.
	 */
	private Handler handler = new Handler();
	private ProgressBar progressBar;
	private List<Image> images;
	/**
	 * Slide currently shown; the switcher click listener reads it, and it stays null until the
	 * first slide runs.
	 */
	private Image image;
	/**
	 * Countdown in seconds: slide durations are summed in milliseconds and then divided by 1000,
	 * so 2500 + 3000 ms gives 5.
	 */
	private int daojishi;
	private long startTime = 0;
	/**
	 * Set when a tap opened content or a web page; it stops the slideshow end and the message-2
	 * countdown from opening MainActivity.
	 */
	private boolean isIntoWeb = false;
	/**
	 * Set only when in-app content was opened; onResume then goes straight to MainActivity.
	 */
	private boolean isIntoInner = false;
	private LinearLayout daojishiLl;
	private TextView daojishiMiaoshu;
	private AdVideoPlayer adVideoPlayer;
	private AdVideo adVideo;


	/**
	 * If the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, the activity finishes at once without
	 * any setup; otherwise it binds views, runs the privacy gate and attaches click handlers.
	 */
	@Override
	protected void initEventAndData() {
			/*
			使用以下方式启动app是不会进启动页面
			其中点击app图标直接启动打开app属于这个情况
			 */
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) { //判断是不是从图标启动的
			finish();
			return;
		}

		// Must run before initPrivacy, which toggles progressBar.
		findview();
		initPrivacy();

		initClick();

	}

	/**
	 * Tapping the countdown skips straight to MainActivity. Tapping the image opens the current
	 * slide's content in-app and sets both flags; otherwise it opens the slide's link if one
	 * exists, and isIntoWeb takes openWeb's result.
	 */
	private void initClick() {
		daojishiLl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openMainActivity();
			}
		});
		switcher.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps made before the first slide has been set are ignored.
				if(image==null){
					return;
				}
				if(image.getContent()!=null){
					isIntoWeb = true;
					isIntoInner = true;
					OpenHandler.openContent(mContext,image.getContent());
				}else {
					if(!TextUtils.isEmpty(image.getLinkUrl())){
						isIntoWeb = OpenHandler.openWeb(SplashActivity.this, image.getLinkUrl(), 1);
					}
				}
			}
		});
	}

	private void findview() {
		switcher = findViewById(R.id.image_switcher_splash);
		adVideoPlayer = findViewById(R.id.ad_player);
		progressBar = findViewById(R.id.progress_bar);
		progressBar.setVisibility(View.GONE);
		daojishiLl = findViewById(R.id.daojishi_ll);
		daojishiMiaoshu = findViewById(R.id.daojishi_miaoshu);
	}

	/**
	 * Config is parsed only on a non-empty success, but onFinished runs after success, error or
	 * cancel alike, so the ad flow starts even when this request fails.
	 */
	private void getSystemConfig() {
		Api.getSystemConfig(new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				if(TextUtils.isEmpty(result)){
					return;
				}
				JsonParser.parseSystemConfig(result);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {

			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onFinished() {
				requestPermissionDenied();
			}
		});
	}

	/**
	 * The view factory must be set before any slide loads, because AutoSwitchImages draws into
	 * switcher.getCurrentView(). The fallback timer and the ad request start together, and the
	 * offline toast comes last.
	 */
	private void requestPermissionDenied() {
		switcher.setInAnimation(this, R.anim.fade_in);
		switcher.setOutAnimation(this, R.anim.fade_out);
		switcher.setFactory(viewFactory);

		startTime = System.currentTimeMillis();
		getStartAd();
		delayedOpenMainActivity();

		hintCurrentNetwordState();

	}

	/**
	 * Shows a toast only when offline and returns the connectivity state.
	 */
	private boolean hintCurrentNetwordState() {
		boolean isNetworkConnected = HttpUtils.isNetworkConnected(this);
		if (!isNetworkConnected) {
			ToastUtils.showToast("当前网络不可用");
		}
		return isNetworkConnected;
	}

	/**
	 * 获取启动图
	 */
	private void getStartAd() {
		// adType in the filtered data picks the path: 1 is an image ad and 2 is a video ad. Any
		// other type, a JSON error, onError or onCancelled leaves the six-second fallback pending,
		// while a non-success response opens MainActivity at once.
		Api.getStartAdForNode(TJBase.getInstance().getNodeCode(), new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					if (JsonParser.isSuccess(result)) {
						int adType = JsonParser.filterData(result).getInt("adType");
						if(adType ==1){ //图片广告
							switcher.setVisibility(View.VISIBLE);
							adVideoPlayer.setVisibility(View.GONE);
							images = JsonParser.getImageAd(result);
							downloadImgs();
							// With images, the fallback is cancelled and the slideshow starts
							// after WELCOME_COVER_DURATION; with none, the fallback is replaced by
							// a 1 s delay.
							if (images != null && images.size() > 0/*有图片*/) {
								handler.removeCallbacks(openMainActivityRunnable);
								delayedShowAd();
							} else {
								handler.removeCallbacks(openMainActivityRunnable);
								handler.postDelayed(openMainActivityRunnable, 1000);
							}
						}
						if (adType ==2){ //视频
							switcher.setVisibility(View.GONE);
							adVideoPlayer.setVisibility(View.VISIBLE);
							List<AdVideo> adVideoAd = JsonParser.getVideoAd(result);
							if (adVideoAd != null && adVideoAd.size() > 0) {
								adVideo = adVideoAd.get(0);
								String videoUrl = adVideo.getVideoUrl();
								String videoPicUrl = adVideo.getVideoPicUrl();
								adVideo.getDuration();
								adVideo.getVideoDuration();
								// After the fallback is cancelled here, the screen is left by
								// video completion or by a user action.
								handler.removeCallbacks(openMainActivityRunnable);
								daojishiLl.setVisibility(View.VISIBLE);

								// onAutoComplete opens MainActivity, and onClickBlank repeats the
								// image-tap rule using the video ad's content or link.
								GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
								gsyVideoOption.setAutoFullWithSize(true)
										.setIsTouchWiget(true)
										.setShowFullAnimation(false)
										.setVideoAllCallBack(new GSYSampleCallBack(){
											@Override
											public void onPrepared(String url, Object... objects) {
												super.onPrepared(url, objects);
											}

											@Override
											public void onAutoComplete(String url, Object... objects) {
												super.onAutoComplete(url, objects);
													openMainActivity();
											}
											@Override
											public void onClickBlank(String url, Object... objects) {
												super.onClickBlank(url, objects);
												// 点击视频，进入内容详情
												Content content = adVideo.getContent();
												if (content != null) {
													isIntoWeb = true;
													isIntoInner = true;
													OpenHandler.openContent(mContext,content);
												} else {
													String linkUrl = adVideo.getLinkUrl();
													if (!TextUtils.isEmpty(linkUrl)) { //通过链接进入
														isIntoWeb = OpenHandler.openWeb(SplashActivity.this,linkUrl, 1);
													}
												}
											}
										}).build(adVideoPlayer);
								AdVideoModel adVideoModel = new AdVideoModel("",videoUrl, videoPicUrl);
								// The download bar is hidden when the player provides one, and
								// playback starts muted.
								LinearLayout adDown = adVideoPlayer.getAdDown();
								if(adDown!=null){
									adDown.setVisibility(View.GONE);
								}
								adVideoPlayer.setNeedVolumeMute(true);
								adVideoPlayer.setUp(adVideoModel);
								adVideoPlayer.startPlayLogic();
							}else{
								handler.removeCallbacks(openMainActivityRunnable);
								handler.postDelayed(openMainActivityRunnable, 1000);
							}
						}
					}else{
						handler.removeCallbacks(openMainActivityRunnable);
						openMainActivity();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {

			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

			@Override
			public void onFinished() {
				// Hides the progress bar after any outcome of the ad request.
				progressBar.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Preloads every slide into Glide's disk cache with the RESOURCE strategy, so slides appear
	 * without a network wait. Loads are skipped once the activity is destroyed, because Glide
	 * rejects loads for a destroyed activity. Any exception is only printed.
	 */
	private void downloadImgs() {
		try {
			if (images != null && images.size() > 0) {
				for (Image image : images) {
					String imgUrl = image.getImgUrl();
					if(!isDestroyed()){
						RequestOptions options =new RequestOptions()
								// 图片缓存策略
								.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
								// 图片下载优先级
								.priority(Priority.NORMAL);
						Glide.with(this)
								.load(imgUrl)
								.apply(options)
								.preload();
					}
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * After 1000 ms it cancels the fallback and runs slide 0 synchronously. It then converts the
	 * summed durations to seconds, with integer division truncating 2500 ms to 2, and starts
	 * message-1 ticks every second. With no images it opens MainActivity instead.
	 */
	private void delayedShowAd() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (images != null && images.size() > 0) {
					handler.removeCallbacks(openMainActivityRunnable);
					new AutoSwitchImages(images, switcher, 0).run();
					daojishiLl.setVisibility(View.VISIBLE);
					for (Image image : images) {
						daojishi +=image.getDurationMS();
					}
					daojishi = daojishi/1000;
					Message message = handlerTime.obtainMessage(1);
					handlerTime.sendMessageDelayed(message, 1000);
					daojishiMiaoshu.setText(daojishi + "");
				} else {
					openMainActivity();
				}
			}
		}, WELCOME_COVER_DURATION);

	}

	/**
	 * Message 1 decrements the count and redraws it each second until it drops below zero; it
	 * never navigates, because the slideshow end does that. Message 2 counts the same way, then
	 * opens MainActivity unless isIntoWeb is set. For example, 3 shows 2, 1, 0 and then stops at
	 * -1.
	 */
	final Handler handlerTime = new Handler() {
		public void handleMessage(Message message) {
			switch (message.what) {
			case 1:// 启动动画
				daojishi--;
				if (daojishi >= 0) {
					daojishiMiaoshu.setText(daojishi + "");
					Message msg = handlerTime.obtainMessage(1);
					handlerTime.sendMessageDelayed(msg, 1000);
				}
				break;
			case 2:
				daojishi--;
				if (daojishi >= 0) {
					daojishiMiaoshu.setText(daojishi + "");
					Message msg = handlerTime.obtainMessage(2);
					handlerTime.sendMessageDelayed(msg, 1000);
				} else {
					if(!isIntoWeb){
						openMainActivity();
					}
				}
				break;
			}
			super.handleMessage(message);
		}

	};


	/**
	 * Creates a full-screen CENTER_CROP JImageView; AutoSwitchImages later switches its scale type
	 * to FIT_XY.
	 */
	ViewSwitcher.ViewFactory viewFactory = new ViewSwitcher.ViewFactory() {
		@Override
		public View makeView() {
			JImageView imageView = new JImageView(SplashActivity.this);
			imageView.setsupportGray(true);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setLayoutParams(new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			return imageView;
		}
	};



	/**
	 * Kept as a single instance so removeCallbacks can cancel it by identity.
	 */
	private Runnable openMainActivityRunnable = new Runnable() {
		@Override
		public void run() {
			openMainActivity();
		}
	};

	/**
	 * Each instance is one slideshow step. It loads slide currentIndex into the switcher's current
	 * view, then posts a new instance for the next index after that slide's duration. Past the
	 * last slide, it opens MainActivity unless isIntoWeb is set. For example, with slides of 3000
	 * and 2000 ms, slide 1 appears at 3000 ms and MainActivity opens at 5000 ms.
	 */
	class AutoSwitchImages implements Runnable {
		private List<Image> images;
		private ImageSwitcher switcher;
		private int currentIndex;

		public AutoSwitchImages(List<Image> images, ImageSwitcher switcher,
				int index) {
			this.images = images;
			this.switcher = switcher;
			this.currentIndex = index;
		}

		@Override
		public void run() {
			if (currentIndex < images.size()) {
				// Writes the outer image field so that taps target the slide being shown.
				image = images.get(currentIndex);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(!isDestroyed()){
							String imageUrl = image.getImgUrl();
							ImageView imageView = (ImageView) switcher.getCurrentView();
							imageView.setScaleType(ImageView.ScaleType.FIT_XY);
							RequestOptions options =new RequestOptions()
									// 图片下载优先级
									.priority(Priority.LOW);
							Glide.with((Context) mContext)
									.load(imageUrl)
									.apply(options)
									.into(imageView);
						}
					}
				});
				// The index advances before the next step is posted, and the delay is the duration
				// of the slide just loaded.
				currentIndex++;
				handler.postDelayed(
						new AutoSwitchImages(images, switcher, currentIndex),
						image.getDurationMS());
			} else {
				//回到应用时，里面，不立即进入应用
				if(!isIntoWeb){
					openMainActivity();
				}
			}
		}
	}

	private void delayedOpenMainActivity() {
		handler.postDelayed(openMainActivityRunnable, TIMEOUT);
	}


	private void openMainActivity() {
		// The slideshow and the countdown stop here, so the slideshow end cannot open MainActivity again.
		handler.removeCallbacksAndMessages(null);
		handlerTime.removeCallbacksAndMessages(null);
		// Finishing keeps the splash screen out of the back stack, so Back from MainActivity does
		// not return here.
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_splash;
	}

	/**
	 * Analytics and ad-player resume run only after consent has been stored. Returning from in-app
	 * content goes straight to MainActivity, while returning from a web link does not.
	 */
	@Override
	public void onResume() {
		super.onResume();
		boolean boolean1 = SPUtils.getInstance().getBoolean("SP_PRIVACY2");
		if(boolean1){
			MobclickAgent.onResume(this);
			GSYVideoADManager.onResume();
			if(isIntoInner){
				openMainActivity();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pauses analytics and the ad player only after consent, matching onResume.
		boolean boolean1 = SPUtils.getInstance().getBoolean("SP_PRIVACY2");
		if(boolean1){
			MobclickAgent.onPause(this);
			GSYVideoADManager.onPause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases all video players only after consent, matching the other lifecycle gates.
		boolean boolean1 = SPUtils.getInstance().getBoolean("SP_PRIVACY2");
		if(boolean1){
			GSYVideoManager.releaseAllVideos();
		}
	}

	@Override
	protected boolean hasAudioFloat() {
		return false;
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result for request code 1 opens MainActivity; 1 is the code passed to
		// OpenHandler.openWeb for ad links.
		if(requestCode==1){
			openMainActivity();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed so the splash cannot be left with it; other keys keep their default
		// handling.
		if(keyCode== KeyEvent.KEYCODE_BACK){
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void initStatusBar() {
		// Hides both the status bar and the navigation bar for a full-screen splash.
		ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
	}

	/**
	 * Consent defaults to false. On first run the dialog is shown; otherwise SDK init and the
	 * config fetch run directly, so no SDK starts before consent.
	 */
	private void initPrivacy(){
		boolean isOpenTips = SPUtils.getInstance().getBoolean("SP_PRIVACY2",false);
		if(!isOpenTips){
			//隐私协议
			showPrivacyDialog();
		}else{
			progressBar.setVisibility(View.VISIBLE);
			App.getInstance().initSDKPrivacy(App.getInstance());
			//获取系统配置
			getSystemConfig();
		}
	}

	private void showPrivacyDialog() {
		// setCancelableAll(false) means the dialog can only be closed with its two buttons.
		JDialog privacyDialog = JDialog.Companion.init(getSupportFragmentManager())
				.setLayoutRes(R.layout.dialog_privacy)
				.setGravity(Gravity.CENTER)
				.setWidthScale(0.9f)
				.setBackgroundDrawableRes(0)
				.setCancelableAll(false);
		privacyDialog.setViewHandlerListener_2(new ViewHandlerListener() {
			@Override
			public void convertView(final ViewHolder holder, BaseDialog<?> dialog) {
				TextView tvTips = holder.getView(R.id.tv_tips);
				JTextView tvOk = holder.getView(R.id.tv_ok);
				JTextView tvCancel = holder.getView(R.id.tv_cancel);


				String tips = getResources().getString(R.string.privacy_tips);
				String agreementKey = getResources().getString(R.string.privacy_tips_key1);
				String privacyKey= getResources().getString(R.string.privacy_tips_key2);
				// Both key strings must occur in the tips text, because indexOf returns -1
				// otherwise and setSpan rejects a negative start.
				int agreementStart = tips.indexOf(agreementKey); // char形式
				int privacyStart = tips.indexOf(privacyKey); // char形式
				final SpannableString spannableString = new SpannableString(tips);
				// Each key phrase gets the theme colour, a 14 dp size (true means dip) and a
				// non-underlined clickable span that opens the agreement or privacy page.
				spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_theme)), agreementStart, agreementStart + agreementKey.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_theme)), privacyStart, privacyStart + privacyKey.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				spannableString.setSpan(new AbsoluteSizeSpan(14,true),agreementStart,agreementStart + agreementKey.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				spannableString.setSpan(new AbsoluteSizeSpan(14,true),privacyStart, privacyStart + privacyKey.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				spannableString.setSpan(new ClickableSpan() {
					@Override
					public void onClick(View widget) {
						OpenHandler.openWeb(SplashActivity.this, Config.URL_USER_AGREEMENT);
					}
					@Override
					public void updateDrawState(TextPaint ds) {
						ds.setUnderlineText(false);
					}
				}, agreementStart, agreementStart + agreementKey.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				spannableString.setSpan(new ClickableSpan() {
					@Override
					public void onClick(View widget) {
						OpenHandler.openWeb(SplashActivity.this, Config.URL_PRIVACY);
					}
					@Override
					public void updateDrawState(TextPaint ds) {
						ds.setUnderlineText(false);
					}
				}, privacyStart, privacyStart + privacyKey.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				// LinkMovementMethod is what makes ClickableSpan taps register, and the
				// transparent highlight hides the press colour.
				tvTips.setHighlightColor(Color.TRANSPARENT);
				tvTips.setMovementMethod(LinkMovementMethod.getInstance());
				tvTips.setText(spannableString);
				// Stores consent 100 ms after dismissing, then follows the same SDK init and
				// config path as the consented branch of initPrivacy.
				tvOk.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						dialog.dismiss();
						progressBar.setVisibility(View.VISIBLE);
						if(progressBar!=null){
							progressBar.postDelayed(new Runnable() {
								@Override
								public void run() {
									SPUtils.getInstance().put("SP_PRIVACY2",true);
									App.getInstance().initSDKPrivacy(App.getInstance());
									//获取系统配置
									getSystemConfig();

								}
							},100);
						}
					}
				});
				// Finishes without storing consent, so the dialog shows again on the next launch.
				tvCancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						finish();
						dialog.dismiss();
					}
				});

			}
		}).show();

	}
}
