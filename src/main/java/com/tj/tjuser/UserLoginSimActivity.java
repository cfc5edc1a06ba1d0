/*
 * Runs a sign-in screen with a two-tab login panel (phone plus password, or phone plus SMS code),
 * a registration panel swapped in by the register button, and third-party sign-in through
 * ThirdPlatformLoginUtil, which calls back into thirdLogin. Each successful login parses the
 * server reply into a User, stores it through SharedUser, posts a login-state event on
 * LiveEventBus and finishes the activity. mLoginMode is shared state: the tabs set it to 0 or 1,
 * the register button sets it to -1, and getAuthCode reads it to pick which phone number to send a
 * code to. One Handler and one recLen counter drive the resend countdowns on both code buttons,
 * and one ProgressDialog is reused across chained requests.
 */
package com.tj.tjuser;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.basesharelibrary.ThirdPlatformLoginCallback;
import com.tj.basesharelibrary.ThirdPlatformLoginUtil;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.Config;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.customview.flycotab.CommonTabLayout;
import com.tj.tjbase.customview.flycotab.listener.CustomTabEntity;
import com.tj.tjbase.customview.flycotab.listener.OnTabSelectListener;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.KeyboardUtils;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登录页面
 */

public class UserLoginSimActivity extends JBaseActivity implements View.OnClickListener, ThirdPlatformLoginCallback {

	/**
	 * 登录成功
	 */
	public static final String LOGIN_SUCCESS = "success";

	private LinearLayout activity_userlogin2;
	private LinearLayout activity_userregist;

	private EditText userregist_phone;
	private EditText userlogin_phone;
	private EditText userlogin_pwd;
	private EditText userregist_pwd;
	private EditText userregist_pwdconfirm;
	private EditText userregist_phonecode;
	private EditText userregist_inviterInvitationCode;
	private CheckBox userregist_agreeornot;

	private TextView btn_userlogin;
	private TextView btn_userregist;
	private TextView btn_userregist2;
	private TextView userregist_getphonecode;

	private String userlogin_phone_value;
	private String userlogin_pwd_value;
	private String userregist_phone_value;
	private String userregist_pwd_value;
	private String userregist_pwdconfirm_value;
	private String userregist_phonecode_value;
	private String userregist_inviterInvitationCode_value;
	private String usererification_code_value;
	private String userverification_phone_value;
	private TextView useterms;
	/**
	 * Recreated at the start of each password or code login and used to persist the parsed user on
	 * success.
	 */
	private SharedUser shareUser;
	private User user;
	private ImageView qq_login;
	private ImageView weixin_login;
	private ImageView sina_login;
	private EditText userlogin_phone_verification;
	private EditText verification_phonecode;
	private TextView verification_sentcode;
	private TextView user_agreement;
	private ProgressDialog dialog;

	private RelativeLayout rel_code_verification;


	private TextView userHeaderText;
	private WrapToolbar mWrapToolbar;
	private View top_view;
	private TextView userlogin_forgetpwd;

	private CommonTabLayout tabLogin;
	ArrayList<CustomTabEntity> tabEntitysMode = new ArrayList<>();
	/**
	 * Tab index equals the login mode stored in mLoginMode: position 0 is password login, position
	 * 1 is SMS code login.
	 */
	private String[] mTitlesMode = {"账户登录", "验证码登录"};
	//登录方式,0为账号登录,1为验证码登录,-1为注册
	private int mLoginMode=0;
	private LinearLayout linear_login_psw;

	@Override
	protected int getLayout() {
		return R.layout.tjuser_activity_user_login_sim;
	}

	/**
	 * Called by the base activity to set up the screen; every view must be looked up here before
	 * initView and initEvent touch them.
	 */
	@Override
	protected void initEventAndData() {
		top_view = findViewById(R.id.top_view);
		userHeaderText=findViewById(R.id.usertop_title);
		tabLogin=findViewById(R.id.login_tab);
		mWrapToolbar=findViewById(R.id.userHeaderView);
		btn_userlogin = findViewById(R.id.btn_userlogin);
		btn_userregist = findViewById(R.id.btn_userregist);
		btn_userregist2 = findViewById(R.id.btn_userregist2);
		activity_userregist = findViewById(R.id.activity_userregist);
		activity_userlogin2 = findViewById(R.id.activity_userlogin2);

		userlogin_phone = findViewById(R.id.userlogin_phone);
		userlogin_pwd = findViewById(R.id.userlogin_pwd);
		linear_login_psw=findViewById(R.id.linear_login_psw);
		userlogin_phone_verification = findViewById(R.id.userlogin_phone_verification);
		rel_code_verification=findViewById(R.id.rel_code_verification);
		verification_phonecode = findViewById(R.id.verification_phonecode);
		verification_sentcode = findViewById(R.id.verification_sentcode);
		userregist_phone = findViewById(R.id.userregist_phone);
		userregist_pwd = findViewById(R.id.userregist_pwd);
		userregist_pwdconfirm = findViewById(R.id.userregist_pwdconfirm);
		userregist_phonecode = findViewById(R.id.userregist_phonecode);
		userregist_inviterInvitationCode = findViewById(R.id.userregist_inviterInvitationCode);
		userregist_getphonecode = findViewById(R.id.userregist_getphonecode);
		useterms = findViewById(R.id.useterms);
		userregist_agreeornot = findViewById(R.id.userregist_agreeornot);
		qq_login = findViewById(R.id.qq_login);
		weixin_login = findViewById(R.id.weixin_login);
		sina_login = findViewById(R.id.sina_login);
		user_agreement = findViewById(R.id.user_agreement);
		userlogin_forgetpwd = findViewById(R.id.userlogin_forgetpwd);


		initView();
		initEvent();
		// The activity is both host and callback, so SDK results arrive in thirdLogin;
		// onActivityResult forwards activity results to this object.
		thirdPlatformLoginUtil = new ThirdPlatformLoginUtil(this, this);

	}

	/**
	 * Replaces the plain title with the tab strip and builds one text-only tab per title,
	 * returning 0 for both icons.
	 */
	private void initView() {

		userHeaderText.setVisibility(View.GONE);
		tabLogin.setVisibility(View.VISIBLE);
		// tabIndex is an effectively final copy of i, which the anonymous tab entry needs to capture
		// its own title.
		for (int i = 0; i < mTitlesMode.length; i++) {
			int tabIndex=i;
			tabEntitysMode.add(new CustomTabEntity() {
				@Override
				public String getTabTitle() {
					return mTitlesMode[tabIndex];
				}

				@Override
				public int getTabSelectedIcon() {
					return 0;
				}

				@Override
				public int getTabUnselectedIcon() {
					return 0;
				}

			});
		}
		tabLogin.setTabData(tabEntitysMode);

	}

	/**
	 * Routes every button to onClick, adds a server check when the registration phone field loses
	 * focus, and ties tab selection to the login mode.
	 */
	private void initEvent() {

		mWrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
			@Override
			public void LeftImageclick() {
				finish();
			}
		});

	    btn_userlogin.setOnClickListener(this);
		btn_userregist.setOnClickListener(this);
		btn_userregist2.setOnClickListener(this);
		userregist_getphonecode.setOnClickListener(this);
		userregist_agreeornot.setOnClickListener(this);
		useterms.setOnClickListener(this);
		qq_login.setOnClickListener(this);
		weixin_login.setOnClickListener(this);
		sina_login.setOnClickListener(this);
		user_agreement.setOnClickListener(this);
	    userlogin_forgetpwd.setOnClickListener(this);
		verification_sentcode.setOnClickListener(this);
		// When the field loses focus, an empty or malformed number only shows a toast; a valid one
		// is checked with the server and the answer is cached in usablePhone for the get-code
		// button.
		userregist_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					// 此处为失去焦点时的处理内容
					userregist_phone_value = userregist_phone.getText().toString().trim();
					if (TextUtils.isEmpty(userregist_phone_value)) {
						ToastUtils.showToast("请输入手机号");
						return;
					} else if (!Utils.isAllMobileNumber(userregist_phone_value)) {
						ToastUtils.showToast("手机号码格式不正确");
						return;
					}
					showDialog("正在检测手机号是否已注册，请稍后...");
					UserApi.isMobilePhoneExist(userregist_phone_value, new CallBack<String>() {
						@Override
						public void onSuccess(String result) {
							try {
								// 解析结果
								Result rb = BaseJsonParser.getResult(result);
								// A failed result means the number is already registered; the
								// cache is overwritten so this number cannot skip the check, and
								// focus returns to the field.
								if (!rb.isSuccess()) {
									ToastUtils.showToast("手机号码已被注册");
									isCurrentInputPhoneExist = false;
									usablePhone = "0";
									userregist_phone.requestFocus();
									return;
								} else {
									ToastUtils.showToast("手机号码可用");
									isCurrentInputPhoneExist = true;
									// Caching the number lets a later get-code tap for the same
									// number call getAuthCode directly without a second existence
									// check.
									usablePhone = userregist_phone_value;
									return;
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFinished() {
							// Runs after success or failure, so the checking dialog is always
							// closed.
							dismissDialog();
						}
					});
				}
			}

		});

		tabLogin.setOnTabSelectListener(new OnTabSelectListener() {

			@Override
			public void onTabSelect(int position) {
				// Position 0 or 1 becomes the mode, which both onClick and getAuthCode read.
				mLoginMode=position;
				showLoginModeView();
			}

			@Override
			public void onTabReselect(int position) {

			}

		});

	}

	/**
	 * 显示当前登录方式所接收的数据输入框
	 */
	private void showLoginModeView() {
		// Mode 0 shows the phone and password inputs and hides the code inputs; any other mode
		// shows the code inputs instead.
		userlogin_phone_verification.setVisibility(mLoginMode==0?View.GONE:View.VISIBLE);
		rel_code_verification.setVisibility(mLoginMode==0?View.GONE:View.VISIBLE);

		userlogin_phone.setVisibility(mLoginMode==0?View.VISIBLE:View.GONE);
		linear_login_psw.setVisibility(mLoginMode==0?View.VISIBLE:View.GONE);
	}

	/**
	 * 显示Toast提示
	 *
	 * @param resid
	 */
	private void showLoginFailed(Integer resid) {
		// resid is used as a string resource id, so it must be a valid resource.
		Toast.makeText(getApplicationContext(), resid, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 注册
	 *
	 * @param mobilePhone
	 * @param password
	 */
	private void memberRegister(final String mobilePhone,final String password) {
		// Sends the node code from ConfigKeep along with the SMS code and invitation code that
		// onClick read from the form just before this call.
		String nodeCode = ConfigKeep.getNodeCode();
		showDialog("正在注册，请稍候...");
		// One-element array so the anonymous callback can set the flag that onFinished reads
		// afterwards.
		final boolean[] autoLoginStarted = {false};
		UserApi.memberRegister(mobilePhone, password, nodeCode, userregist_phonecode_value,userregist_inviterInvitationCode_value,new CallBack<String>() {
			@Override
			public void onSuccess(String result) {
				// dismissDialog checks isShowing. onFinished skips it once auto-login has started,
				// so the new dialog that memberLogin opens for the login step stays up.
				dismissDialog();
				try {
					// An empty reply does nothing here; the dialog is still closed in onFinished
					// because auto-login was not started.
					if (!TextUtils.isEmpty(result)) {
						JSONObject json = new JSONObject(result);
						// Both keys must be present or getString throws JSONException, which is
						// caught and printed, leaving the user on the form.
						String suc = json.getString("suc");
						String message = json.getString("message");
						// Only suc equal to "1" counts as success; any other value shows the
						// server message.
						if ("1".equals(suc)) {
							ToastUtils.showToast("注册成功");
							//注册成功，赠送积分
							ToastUtils.showToastCustom(mContext.getString(R.string.tjuser_register_success), UserJsonParser.getPoints(result));
							//自动登录

							autoLoginStarted[0] = true;
							// Logs in with the same phone and password that were just registered,
							// so success ends in the normal login path and finishes the activity.
							memberLogin(mobilePhone, password);

						} else {
							ToastUtils.showToast(message);
						}
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				ToastUtils.showToast("注册失败");
			}

			@Override
			public void onFinished() {
				if (!autoLoginStarted[0]) {
					dismissDialog();
				}
			}
		});

	}

	/**
	 * 登录
	 *
	 * @param loginId
	 * @param pwd
	 */
	private void memberLogin(final String loginId, final String pwd) {

		shareUser = new SharedUser(UserLoginSimActivity.this);
		showDialog("正在登录，请稍候...");

		UserApi.memberLogin(loginId, pwd, new CallBack<String>() {
			@Override
			public void onSuccess(final String result) {
				try {
					//解析结果
					Result rb = BaseJsonParser.getResult(result);
					if (rb.isSuccess()) {
						//登录成功
						sendBroadcast(new Intent(LOGIN_SUCCESS));
						ToastUtils.showToast("登录成功");
						ToastUtils.showToastCustom(mContext.getString(R.string.tjuser_login_success), UserJsonParser.getPoints(result));

						// The parsed user is marked logged in and non-third-party before it is
						// written, so stored state reflects a password login.
						user = UserJsonParser.memberLogin(result);
						user.setIsLogined(true);
						user.setThirdPartyUser(false);

						//设置本地用户
						shareUser.writeUserInfo(user);
						// Posts on the login-state channel so pages observing it, such as the
						// personal center, refresh.
						LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_LOGIN_SUC));
						finish();

					} else {
						ToastUtils.showToast(rb.getMsg());
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				ToastUtils.showToast("登录失败");
			}

			@Override
			public void onFinished() {
				// Runs after both success and failure, before the dialog is closed.
				TJAppProviderImplWrap.getInstance().addJSSUtilsLOGIN(mContext);
				dismissDialog();

			}
		});

	}

	/**
	 * Requests an SMS code and starts a 60-second resend countdown on the matching button; callers
	 * pass 1 for code login and 0 for registration.
	 */
	private void getAuthCode(final int authType) {
		String nodeCode = ConfigKeep.getNodeCode();
		// Mode -1 is set when the registration panel opens, so the registration phone is used;
		// modes 0 and 1 use the code-login phone.
		final String authObj = mLoginMode==-1?userregist_phone_value:userverification_phone_value;
		// authType 1 maps to message VERIFICATION (1), which ticks the code-login button; any
		// other value maps to RESEND (2), which ticks the registration button.
		final int what = (authType == 1) ? 1 : 2;
		UserApi.getAuthCode(authObj, nodeCode, authType, new CallBack<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					//解析结果
					Result rb = BaseJsonParser.getResult(result);
					if (rb.isSuccess()) {
						if (authType == 1) {
							// recLen is shared by both countdowns, so starting one resets the
							// counter the other may be using. Example: recLen becomes 60, the
							// button shows "(60)", and the first tick one second later shows 59.
							recLen = recLen_num;
							Message m = handlerTime.obtainMessage(what);
							handlerTime.sendMessageDelayed(m, 1000);
							verification_sentcode.setText("(" + recLen + ")" + "秒后重新获取");
							verification_sentcode.setEnabled(false);
						}else {
							recLen = recLen_num;
							Message m = handlerTime.obtainMessage(what);
							handlerTime.sendMessageDelayed(m, 1000);
							userregist_getphonecode.setText("(" + recLen + ")" + "秒后重新获取");
							userregist_getphonecode.setEnabled(false);
						}

						ToastUtils.showToast("发送成功");
					} else {
						ToastUtils.showToast(rb.getMsg());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				ToastUtils.showToast("发送失败");
			}
		});

	}

	/**
	 * 第三方平台登录
	 *
	 * @param openid
	 */
	private void thirdPlatformLogin(String openid, String nickname, String headerimgurl, String usersex, String
			clientVersion, String platform) {
		// Sends the platform profile to the server; a null reply is ignored and no dialog is shown
		// for this request.
		UserApi.thirdPlatformLogin(openid, nickname, headerimgurl, usersex, clientVersion, platform, new CallBack<String>() {
			@Override
			public void onSuccess(final String result) {
				if (result == null) {
					return;
				}
				//解析结果
				Result rb = BaseJsonParser.getResult(result);

				if (rb.isSuccess()) {
					boolean isThirdParty = true;
					// The singleton fetched here is replaced by the parsed user on the next line,
					// so only the parsed object is marked and stored.
					User user = User.getInstance();
					user = UserJsonParser.thirdPlatformLogin(result);

					user.setIsLogined(true);
					user.setThirdPartyUser(isThirdParty);
					SharedUser shra = new SharedUser(mContext);
					// The user is written before the platform binding below is added to the same
					// object.
					shra.writeUserInfo(user);

					// An empty platformCode from thirdLogin skips the binding; otherwise the code
					// "1", "2" or "3" is parsed and mapped through ThirdPlatform.PlatformType.
					if (!TextUtils.isEmpty(platform)) {
						int pt = Integer.parseInt(platform);
						ThirdPlatform bThirdPlatform = new ThirdPlatform();
						bThirdPlatform.setPlatformType(ThirdPlatform.PlatformType.parseValue(pt));
						bThirdPlatform.setOpenid(openid);
						bThirdPlatform.setNickname(nickname);
						user.addBindThirdPlatform(bThirdPlatform);
					}

					ToastUtils.showToastCustom(mContext.getString(R.string.tjuser_login_success), UserJsonParser.getPoints(result));

					//登录成功后刷新"个人中心"页
					LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_LOGIN_SUC));
					finish();
				} else {
					// Falls back to a generic failure text when the server sends no message.
					String errMsg = !TextUtils.isEmpty(rb.getMsg()) ? rb.getMsg() : "登录失败";
					ToastTools.showToast(mContext, errMsg);
				}
			}

			@Override
			public void onFinished() {
			}
		});
	}

	private ThirdPlatformLoginUtil thirdPlatformLoginUtil;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The util is created in initEventAndData, so the null check covers results delivered
		// before that has run.
		if (thirdPlatformLoginUtil != null) {
			thirdPlatformLoginUtil.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		// Each branch handles one view id; input checks stop with a toast at the first failing
		// rule.
		int id = v.getId();
		// 点击登录按钮
		if (id == R.id.btn_userlogin) {
			//隐藏软键盘
			KeyboardUtils.hideSoftInput(this);

			// Only mode 1 uses code login; mode 0 and mode -1 both go to password login.
			if (mLoginMode==1) {
				userverification_phone_value = userlogin_phone_verification.getText().toString().trim();
				usererification_code_value = verification_phonecode.getText().toString().trim();
				// Checks run in order: empty phone, empty code, then phone format, so an empty
				// code is reported before a malformed number.
				if (TextUtils.isEmpty(userverification_phone_value)) {
					ToastUtils.showToast("请输入手机号");
					return;
				} else if (TextUtils.isEmpty(usererification_code_value)) {
					ToastUtils.showToast("请输入验证码");
					return;
				} else if (!Utils.isAllMobileNumber(userverification_phone_value)) {
					ToastUtils.showToast("手机号码格式不正确");
					return;
				}
				mobilephoneLogin(userverification_phone_value, usererification_code_value);


			} else {
				userlogin_phone_value = userlogin_phone.getText().toString().trim();
				userlogin_pwd_value = userlogin_pwd.getText().toString().trim();

				if (TextUtils.isEmpty(userlogin_phone_value)) {
					ToastUtils.showToast("请输入手机号");
					return;
				} else if (TextUtils.isEmpty(userlogin_pwd_value)) {
					ToastUtils.showToast("请输入密码");
					return;
				} else if (!Utils.isAllMobileNumber(userlogin_phone_value)) {
					ToastUtils.showToast("手机号码格式不正确");
					return;
				}
				memberLogin(userlogin_phone_value, userlogin_pwd_value);
			}

		// 点击注册按钮
		} else if (id == R.id.btn_userregist) {
			// Swaps the tab strip for a plain title and the login panel for the registration
			// panel, then resets the countdown state.
			userHeaderText.setVisibility(View.VISIBLE);
			tabLogin.setVisibility(View.GONE);
			userHeaderText.setText("注册");
			activity_userlogin2.setVisibility(View.GONE);
			activity_userregist.setVisibility(View.VISIBLE);
			userregist_phone.requestFocus();
			removeHandlerTime();

		} else if (id == R.id.btn_userregist2) {

			//隐藏软键盘
			KeyboardUtils.hideSoftInput(this);
			userregist_phone_value = userregist_phone.getText().toString().trim();
			userregist_pwd_value = userregist_pwd.getText().toString().trim();
			userregist_pwdconfirm_value = userregist_pwdconfirm.getText().toString().trim();
			userregist_phonecode_value = userregist_phonecode.getText().toString().trim();
			userregist_inviterInvitationCode_value = userregist_inviterInvitationCode.getText().toString().trim();
			// Checks run in order: empty phone, password, confirmation and code, then phone
			// format, password match and agreement box; the first failure stops registration.
			if (TextUtils.isEmpty(userregist_phone_value)) {
				ToastUtils.showToast("请输入手机号");
				return;
			} else if (TextUtils.isEmpty(userregist_pwd_value)) {
				ToastUtils.showToast("请输入密码");
				return;
			} else if (TextUtils.isEmpty(userregist_pwdconfirm_value)) {
				ToastUtils.showToast("请输入确认密码");
				return;
			} else if (TextUtils.isEmpty(userregist_phonecode_value)) {
				ToastUtils.showToast("请输入验证码");
				return;
			} else if (!Utils.isAllMobileNumber(userregist_phone_value)) {
				ToastUtils.showToast("手机号码格式不正确");
				return;
			} else if (!userregist_pwd_value.equals(userregist_pwdconfirm_value)) {
				ToastUtils.showToast("输入的两次密码不一致");
				return;
			} else if (!userregist_agreeornot.isChecked()) {
				ToastUtils.showToast("请勾选用户协议和隐私政策");
				return;
			}

			//注册
			memberRegister(userregist_phone_value, userregist_pwd_value);

		// 获取短信验证码
		} else if (id == R.id.userregist_getphonecode) {
			// Continues only when Utils.isFastClick returns true, so repeated taps are filtered.
			if (!Utils.isFastClick()) {
				return;
			}
			userregist_phone_value = userregist_phone.getText().toString().trim();
			if (TextUtils.isEmpty(userregist_phone_value)) {
				ToastUtils.showToast("请输入手机号");
				return;
			} else if (!Utils.isAllMobileNumber(userregist_phone_value)) {
				ToastUtils.showToast("手机号码格式不正确");
				return;
			}
			// A number already confirmed free by the focus check goes straight to getAuthCode(0);
			// any other number is checked with the server first.
			if (userregist_phone_value.equals(usablePhone)) {
				getAuthCode(0);
				return;
			}
			showDialog("请稍候...");
			UserApi.isMobilePhoneExist(userregist_phone_value, new CallBack<String>() {
				@Override
				public void onSuccess(String result) {
					try {
						// 解析结果
						Result rb = BaseJsonParser.getResult(result);
						// Here a successful result means the number is not yet registered, so a
						// registration code is requested.
						if (rb.isSuccess()) {
							getAuthCode(0);
							return;
						} else {
							ToastUtils.showToast("手机号码已被注册");
							userregist_phone.requestFocus();
							return;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFinished() {
					dismissDialog();
				}
			});

		// 点击用户使用条款
		} else if (id == R.id.useterms) {
			TJWebProviderImplWrap.getInstance().launchWeb(mContext, Config.URL_PRIVACY);

		// 点击用户协议
		} else if (id == R.id.user_agreement) {
			TJWebProviderImplWrap.getInstance().launchWeb(mContext, Config.URL_USER_AGREEMENT);

		} else if (id == R.id.qq_login) {
			// Each platform button first checks the agreement box, which isRegistLoginGoAgree only
			// enforces while the registration panel is visible.
			if(isRegistLoginGoAgree())thirdPlatformLoginUtil.thirdPlatformLogin(SHARE_MEDIA.QQ);
		} else if (id == R.id.weixin_login) {
			if(isRegistLoginGoAgree())thirdPlatformLoginUtil.thirdPlatformLogin(SHARE_MEDIA.WEIXIN);
		} else if (id == R.id.sina_login) {
			if(isRegistLoginGoAgree())thirdPlatformLoginUtil.thirdPlatformLogin(SHARE_MEDIA.SINA);

		} else if (id == R.id.userHeaderBackIcon) {
			finish();

		} else if (id == R.id.userlogin_forgetpwd) {
			Intent intent2 = new Intent();
			intent2.setClass(this, UserForgetPwdActivity.class);
			startActivity(intent2);
		} else if (id == R.id.verification_sentcode) {
			if (!Utils.isFastClick()) {
				return;
			}
			userverification_phone_value = userlogin_phone_verification.getText().toString().trim();
			if (TextUtils.isEmpty(userverification_phone_value)) {
				ToastUtils.showToast("请输入手机号");
				return;
			} else if (!Utils.isAllMobileNumber(userverification_phone_value)) {
				ToastUtils.showToast("手机号码格式不正确");
				return;
			}
			// Type 1 requests a code-login code and drives the countdown on verification_sentcode.
			getAuthCode(1);
		}

	}

	/**
	 * Switches to registration mode, sets recLen back to 0 and the countdown length back to 60
	 * seconds, then drops pending VERIFICATION messages.
	 */
	private void removeHandlerTime() {

		mLoginMode = -1;
		recLen=0;
		recLen_num=LONG_TIME;

		if (handlerTime != null) {
			// Only messages with what VERIFICATION are removed; pending RESEND messages keep
			// ticking.
			handlerTime.removeMessages(VERIFICATION);
		}

	}

	/**
	 * Maps the SDK platform to the server codes WEIXIN=1, QQ=2, SINA=3. Any other platform leaves
	 * platformCode empty, and thirdPlatformLogin then skips adding the platform binding. usersex must be
	 * non-null. "男" maps to "1" and every other value maps to "2". The node code is passed in the
	 * clientVersion position.
	 */
	@Override
	public void thirdLogin(SHARE_MEDIA platform, String openId, String userName, String headimgurl, String
			usersex) {
		String platformCode = "";
		switch (platform) {
			case WEIXIN:
				platformCode = "1";
				break;
			case QQ:
				platformCode = "2";
				break;
			case SINA:
				platformCode = "3";
				break;
		}
		String gender = usersex.equals("男") ? "1" : "2";
		String nodeCode = ConfigKeep.getNodeCode();
		thirdPlatformLogin(openId, userName, headimgurl, gender, nodeCode, platformCode);
	}

	/**
	 * Uses an empty title.
	 */
	@Override
	protected void showDialog(String message) {
		showDialog("", message);
	}

	/**
	 * If a dialog is already showing, its text is updated in place, so chained requests such as
	 * register then login share one dialog instead of stacking new ones.
	 */
	@Override
	protected void showDialog(String title, String message) {
		if (dialog != null && dialog.isShowing()) {
			dialog.setTitle(title);
			dialog.setMessage(message);
		} else {
			dialog = ProgressDialog.show(this, title, message);
		}
	}

	/**
	 * Closes the dialog only if one exists and is showing, so extra calls from several callbacks
	 * do nothing.
	 */
	@Override
	protected void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}


	@Override
	protected void initStatusBar() {
		ImmersionBar.with(this)
				.statusBarColorInt(getResources().getColor(R.color.white))
				.statusBarDarkFont(true)
				.init();

	}

	/**
	 * Length of one countdown in seconds; recLen_num starts from it and removeHandlerTime resets
	 * recLen_num back to it.
	 */
	private int LONG_TIME=60;
	/**
	 * Seconds left in the current countdown, shared by both code buttons.
	 */
	private int recLen;
	private int recLen_num=LONG_TIME;// 60秒
	/**
	 * Message codes used by handlerTime: VERIFICATION ticks the code-login button, RESEND ticks
	 * the registration button.
	 */
	private static final int VERIFICATION = 1;
	private static final int RESEND = 2;
	private boolean isCurrentInputPhoneExist = false;


	/**
	 * Built with the no-argument constructor, so messages are handled on the thread that created
	 * the activity, which lets it update views directly.
	 */
	final Handler handlerTime = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case VERIFICATION:
					// Each tick lowers recLen by one and reposts itself after one second while
					// recLen stays above zero. Example: starting from 60, the button shows 59, 58
					// and so on, and after the sixtieth tick recLen reaches 0.
					recLen--;
					if (recLen > 0) {
						verification_sentcode.setText("(" + recLen + ")" + "秒后重新获取");
						Message m = handlerTime.obtainMessage(1);
						handlerTime.sendMessageDelayed(m, 1000);
					} else {
						// At zero the counter is reset to the full length and the button is
						// re-enabled for another request.
						recLen = recLen_num;
						verification_sentcode.setText("重新获取验证码");
						verification_sentcode.setEnabled(true);
					}
					break;
				case RESEND:
					// Same countdown as VERIFICATION but shown on the registration get-code
					// button.
					recLen--;
					if (recLen > 0) {


						userregist_getphonecode.setText("(" + recLen + ")" + "秒后重新获取");
						Message m = handlerTime.obtainMessage(2);
						handlerTime.sendMessageDelayed(m, 1000);
					} else {
						recLen = recLen_num;
						userregist_getphonecode.setText("重新获取验证码");
						userregist_getphonecode.setEnabled(true);
					}
					break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Last registration phone the server reported as free, or "0" after a taken result; onClick
	 * compares it with the current input.
	 */
	private String usablePhone;

	@Override
	protected void onDestroy() {
		// Drops all pending countdown ticks so none reach the views after the activity is
		// destroyed.
		handlerTime.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * 手机号和验证码登录
	 * @param loginId   手机号
	 * @param pwd       验证码
	 */
	private void mobilephoneLogin(final String loginId, String pwd){
		shareUser = new SharedUser(UserLoginSimActivity.this);
		showDialog("正在登录，请稍候...");


		// An error shows a failure toast and a cancellation is ignored; onFinished is the only
		// place the dialog is closed on those paths.
		UserApi.mobilephoneLogin(loginId, pwd, new org.xutils.common.Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					//解析结果
					Result rb = BaseJsonParser.getResult(result);
					if (rb.isSuccess()) {
						//登录成功
						sendBroadcast(new Intent(LOGIN_SUCCESS));
						ToastUtils.showToast("登录成功");
						ToastUtils.showToastCustom(mContext.getString(R.string.tjuser_login_success), UserJsonParser.getPoints(result));

						user = UserJsonParser.memberLogin(result);
						user.setIsLogined(true);
						user.setThirdPartyUser(false);
						//设置本地用户
						shareUser.writeUserInfo(user);
						LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_LOGIN_SUC));
						finish();

					} else {
						ToastUtils.showToast(rb.getMsg());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				ToastUtils.showToast("登录失败");
			}

			@Override
			public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

			}

			@Override
			public void onFinished() {
				dismissDialog();
			}
		});
	}

	/**
	 * 登录页注册三方登录,使用同意协议
	 * @return   true/false
	 */
	private boolean isRegistLoginGoAgree() {
		// Returns true on the login panel; on the registration panel it returns false and shows a
		// toast until the agreement box is checked.
		boolean bFlag=true;
		if(activity_userregist.getVisibility()==View.VISIBLE){
			if(!userregist_agreeornot.isChecked()){
				bFlag=false;
				ToastUtils.showToast("请勾选用户协议和隐私政策");
			}
		}

		return  bFlag;
	}


}
