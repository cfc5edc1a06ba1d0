/*
 * Builds the "mine" tab as one RecyclerView whose rows are a user header, a grid of three
 * shortcuts and a list of menu entries. Each row type is drawn by its own binder registered on a
 * BaseBinderAdapter. initEventAndData sets up the views, assembles the rows and subscribes to
 * events, in that order. loadDataView rebuilds the shared mData list from scratch, and it runs
 * again whenever a login or logout event arrives. The header row is one long-lived bean that
 * network callbacks (sign-in state, score, photo) change in place before redrawing adapter
 * position 0. The fragment also handles phone and third-party login, daily sign-in, and a separate
 * merchant login whose result is kept in SPUtils.
 */
package com.torvevo.jurong.ui.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.basesharelibrary.ThirdPlatformLoginCallback;
import com.tj.basesharelibrary.ThirdPlatformLoginUtil;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.bean.UserStore;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.dialog.BaseDialog;
import com.tj.tjbase.customview.dialog.JDialog;
import com.tj.tjbase.customview.dialog.ViewHandlerListener;
import com.tj.tjbase.customview.dialog.ViewHolder;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.route.tjshopmall.wrap.TJShopMallProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.MD5Sign;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjuser.R;
import com.tj.tjuser.bean.UpUserPhotoBean;
import com.tj.tjuser.bean.UserInfoTopItemBean;
import com.tj.tjuser.bean.UserInfoTopItemBinder;
import com.tj.tjuser.bean.UserMinMuneBean;
import com.tj.tjuser.bean.UserMinMuneGridBinder;
import com.tj.tjuser.bean.UserMinMuneListBinder;
import com.tj.tjuser.bean.UserMuneSelectBean;
import com.tj.tjuser.dialog.UserBookBackIsSucDialog;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;
import com.tj.tjuser.listeners.OnMineLoginClickListener;
import com.tj.tjuser.listeners.OnMineUserTopClickListener;
import com.tj.tjuser.listeners.OnStoreClickListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;

/**
 * The fragment is the callback target for the header and list binders, which receive it as this in
 * initview, and for ThirdPlatformLoginUtil. Clicks inside rows and third-party login results
 * therefore all land in this class's methods.
 */
public class UserMineSimFragment extends JBaseFragment implements OnMineLoginClickListener, OnMineUserTopClickListener, ThirdPlatformLoginCallback, OnStoreClickListener {

    private final static String TAG = UserMineSimFragment.class.getSimpleName();
    private RecyclerView mRefreshView;
    private BaseBinderAdapter mAdapter;
    /**
     * Backing list handed to the adapter. Elements are mixed types, and the adapter picks a binder
     * by each element's class, so anything added here must be one of the three bean classes
     * registered in initview.
     */
    private List<Object> mData;
    private User user;
    private UserBookBackIsSucDialog userBookInSucDialog;
    private final int LOGIN_RESULT_CODE = 1001;
    /**
     * One header bean reused across every rebuild. Callbacks mutate it and then refresh position
     * 0, which relies on setTopDateAdd always placing it first in mData.
     */
    private UserInfoTopItemBean userInfoTopItemBean = new UserInfoTopItemBean();
    /**
     * A single wrapper row that carries the whole grid list; initGridData refills its list and
     * adds it to mData again on each rebuild.
     */
    private UserMuneSelectBean muneSelectBean = new UserMuneSelectBean();
    private List<UserMuneSelectBean> userMuneSelectBeanList = new ArrayList<>();
    private List<UserMinMuneBean> userMinMuneList = new ArrayList<>();
    private ThirdPlatformLoginUtil thirdPlatformLoginUtil;//第三方登录

    @Override
    protected int getLayout() {
        return R.layout.tjuser_fragment_user_mine_sim;
    }

    @Override
    protected void initEventAndData() {
        // Order matters: loadDataView calls mAdapter.setList, so initview must create the adapter
        // first. The event observers are attached last, once the list exists.
        initview();
        loadDataView();
        eventBuse();
    }

    private void initview() {
        mRefreshView = findViewById(R.id.rv_list);
        mAdapter = new BaseBinderAdapter();
        // Maps each bean class to the binder that draws it. The header and list binders get this
        // fragment so that their clicks call back into the listener methods below.
        mAdapter.addItemBinder(UserInfoTopItemBean.class, new UserInfoTopItemBinder(this, this))
                .addItemBinder(UserMuneSelectBean.class, new UserMinMuneGridBinder(3))
                .addItemBinder(UserMinMuneBean.class, new UserMinMuneListBinder(this));
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRefreshView.setLayoutManager(manager);
        mRefreshView.setAdapter(mAdapter);
        ((SimpleItemAnimator) mRefreshView.getItemAnimator()).setSupportsChangeAnimations(false);//解决刷新+局部刷新闪烁问题

        // Created once, bound to the host activity. Its results come back through thirdLogin, and
        // SDK round trips are forwarded from onActivityResult.
        thirdPlatformLoginUtil = new ThirdPlatformLoginUtil(getActivity(), this);
    }


    private void loadDataView() {
        // A new list on every call, so a rebuild after login or logout never duplicates rows. The
        // three calls fix the row order: header first, grid second, menu entries after.
        mData = new ArrayList<>();
        initUserInfo();//设置头部
        initGridData();//设置grid区数据
        initListData();//设置列表区数据
        // setList swaps in the freshly built list as a whole rather than diffing it against the
        // old rows.
        mAdapter.setList(mData);
    }


    /****************   头部区  start   **************************/
    private void initUserInfo() {
        getUserInfoData();
    }

    /****************   头部区  end   ****************************/


    /****************   功能区  start   **************************/
    private void initGridData() {
        // Reset before refilling, so repeated rebuilds do not pile up grid entries in the reused
        // muneSelectBean.
        userMuneSelectBeanList = new ArrayList<>();
        setMuneSelect("我的评论", 21, R.mipmap.tjuser_mune_mycomment);
        setMuneSelect("我的收藏", 22, R.mipmap.tjuser_mune_mycollection);
        setMuneSelect("我的历史", 23, R.mipmap.tjuser_mune_myhistory);
        muneSelectBean.setMuneSelectBeanList(userMuneSelectBeanList);
        mData.add(muneSelectBean);
    }

    private void setMuneSelect(String title, int MuneState, int icon) {
        // MuneState is the numeric code handed to the binder with the entry, for example 21 for
        // the comments shortcut.
        UserMuneSelectBean mune = new UserMuneSelectBean(title, MuneState, icon);
        userMuneSelectBeanList.add(mune);
    }

    /****************   功能区  end   ****************************/


    /****************   列表区  start   **************************/
    private void initListData() {
        setListDate();
        /* 设置嵌套区数据 */
        if (mData != null && mData.size() == 3) {
            mData.add(2, userMinMuneList);
        } else {
            mData.addAll(userMinMuneList);
        }
    }


    /**
     * Set to true here and never changed in the shown code, so every entry gated by it is listed.
     * The anchor entry and the last three entries do not depend on it.
     */
    private boolean isShowView = true;

    private void setListDate() {
        // Rebuilt on each call, so entries reflect the current user rather than accumulating.
        userMinMuneList = new ArrayList<>();


        // Reads the current user so the anchor entry appears only when the user has an anchor id
        // above 0. With no user, or an id of 0, it is left out.
        this.user = User.getInstance();
        /* 积分商城入口 */
        setMuneInfo("积分商城", 11, 0, isShowView);

        /* 我的抽奖入口 */
        setMuneInfo("抽奖记录", 12, 0, isShowView);

        /* 我的积分入口 */
        setMuneInfo("我的积分", 13, 0, isShowView);

        /* 我的订单入口 */
        setMuneInfo("我的订单", 14, 0, isShowView);

        /* 我的活动入口 */
        setMuneInfo("我的活动", 15, 1, isShowView);

        /* 我是主播入口 */
        setMuneInfo("我是主播", 19, 0, user != null && user.getAnchorId() > 0);

        /* 我的爆料入口 */
        setMuneInfo(getResources().getString(R.string.tjbaoliao_mybaoliao_title), 110, 0, isShowView);

        /* 我关注的号入口 */
        setMuneInfo("我的订阅", 112, 0, isShowView);

        /* 我的优惠券入口 */
        setMuneInfo("我的优惠券", 115, 0, isShowView);


        /* 我预定的入口 */
        setMuneInfo("我的预定", 116, 0, isShowView);

        /* 我的商户入口 */
        setMuneInfo("我的商户", 117, 0, isShowView);

        /* 邀请好友入口 */
        setMuneInfo("邀请好友", 113, 0, isShowView);

        /* 扫一扫 */
        setMuneInfo("扫一扫", 16, 1, true);

        /* 系统设置入口 */
        setMuneInfo("系统设置", 17, 0, true);

        /* 关于我们入口 */
        setMuneInfo("关于我们", 18, 0, true);
    }

    private void initReshListData() {
        initListData();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds nothing when isDisplay is false, so hidden entries are absent from the list rather than
     * present but invisible. divider is passed through unchanged: 1 for the activity and scan
     * entries, 0 for the rest.
     */
    private void setMuneInfo(String title, int MuneState, int divider, boolean isDisplay) {
        if (isDisplay) {
            UserMinMuneBean userMinMuneBean = new UserMinMuneBean(title, MuneState, divider, isDisplay);
            userMinMuneList.add(userMinMuneBean);
        }
    }

    /****************   列表区  end   ****************************/


    /****************   登入区   start   **************************/

    @Override
    public void onClickLoginPhone() {
        // Phone login opens the user module's login screen instead of going through
        // ThirdPlatformLoginUtil.
        TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
    }

    @Override
    public void onClickLoginQQ() {
        // Each third-party button passes its SHARE_MEDIA constant; thirdLogin later maps that
        // constant back to a numeric platform type.
        thirdPlatformLoginUtil.thirdPlatformLogin(SHARE_MEDIA.QQ);
    }

    @Override
    public void onClickLoginWeixin() {
        thirdPlatformLoginUtil.thirdPlatformLogin(SHARE_MEDIA.WEIXIN);
    }

    @Override
    public void onClickLoginWeibo() {
        thirdPlatformLoginUtil.thirdPlatformLogin(SHARE_MEDIA.SINA);
    }
    /****************   登入区   end   ****************************/


    /****************   用户信息区  start   **************************/
    @Override
    public void onClickUserInfo() {
        TJUserProviderImplWrap.getInstance().launchUserInfo(mContext);
    }

    @Override
    public void onClickBookin(View v, boolean isBookin) {
        // isBookin is the sign-in state the header currently shows; it was set by
        // getMemberSignAndScore.
        showUserBookinDailog(isBookin);
    }


    /****************   用户信息区  end   ****************************/


    @Override
    public void thirdLogin(SHARE_MEDIA platform, String openid, String nickname, String pic, String sex) {
        // 1 微信、2 QQ、3 新浪微博
        String platformType = "";
        // Maps the SDK platform to the server's code, for example WEIXIN gives "1". Any other
        // platform leaves "", and the success path then skips recording a bound platform.
        switch (platform) {
            case WEIXIN:
                platformType = "1";
                break;
            case QQ:
                platformType = "2";
                break;
            case SINA:
                platformType = "3";
                break;
            default:
        }
        // Only the exact value 男 becomes "1"; any other value, including an empty string, becomes
        // "2".
        sex = sex.equals("男") ? "1" : "2";
        thirdPlatformLogin(openid, nickname, pic, sex, ConfigKeep.getNodeCode(), platformType);
    }

    private void thirdPlatformLogin(String openid, String nickname, String pic, String gender,
                                    String nodeCode, String platformType) {
        // openid 第三方平台id
        UserApi.thirdPlatformLogin(openid, nickname, pic, gender, nodeCode, platformType, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // A null body ends the callback silently, with no toast and no state change.
                if (result == null) {
                    return;
                }
                Result res = BaseJsonParser.getResult(result);
                if (res.isSuccess()) {
                    User.getInstance();
                    // The parsed user is marked as logged in and as a third-party account before
                    // it is saved, so later readers see both flags.
                    User instance = UserJsonParser.thirdPlatformLogin(result);
                    instance.setIsLogined(true);
                    instance.setThirdPartyUser(true);
                    if (!TextUtils.isEmpty(platformType)) {
                        // A non-empty platformType here is always "1", "2" or "3" from thirdLogin,
                        // so parseInt does not throw.
                        int platform = Integer.parseInt(platformType);
                        ThirdPlatform thirdPlatform = new ThirdPlatform();
                        thirdPlatform.setPlatformType(ThirdPlatform.PlatformType.parseValue(platform));
                        thirdPlatform.setOpenid(openid);
                        thirdPlatform.setNickname(nickname);
                        instance.addBindThirdPlatform(thirdPlatform);
                    }
                    // The user is saved before the event is posted, so the stored user is already
                    // updated when observers react.
                    new SharedUser(mContext).writeUserInfo(instance);
                    ToastUtils.showToastCustom(mContext.getString(R.string.tjuser_login_success), UserJsonParser.getPoints(result));
                    // This fragment's own observer in eventBuse receives this event and rebuilds
                    // the whole list for the logged-in state.
                    LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_LOGIN_SUC));
                } else {
                    // Shows the server's message when there is one and a generic failure text
                    // otherwise.
                    ToastTools.showToast(mContext, !TextUtils.isEmpty(res.getMsg()) ? res.getMsg() : "登录失败");
                }
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void initUserState() {
        getUserInfoData();
        this.user = User.getInstance();
        if (user != null && user.isLogined()) {
            getIntegralData();
        }
    }

    /****************   用户信息区  start   **************************/
    private void getUserInfoData() {
        // The header takes the current singleton user. If that is null, the bean keeps whatever
        // user it held before.
        this.user = User.getInstance();
        if(user != null){
            userInfoTopItemBean.setUserInfo(user);

        }
        setTopDateAdd();
    }

    private void setTopDateAdd() {
        // Inserts at index 0 when rows already exist and appends otherwise. From loadDataView,
        // mData is empty at this point, so the header is appended and still ends up at index 0.
        if (mData != null && mData.size() > 0) {
            mData.add(0, userInfoTopItemBean);
        }else{
            mData.add(userInfoTopItemBean);
        }
    }

    private void getIntegralData() {
        try {
            UserApi.getIntegralData(user.getUserId(), new Page(), new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        if (UserJsonParser.isSuccess(result)) {
                            int totalScore = UserJsonParser.filterData(result).getInt("totalScore");
                            userInfoTopItemBean.setTotalScore(totalScore);
                            if (mAdapter != null) {
                                reshBookinView();
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void showUserBookinDailog(boolean isBookin) {
        // Only an unsigned state sends a sign-in request. An already-signed tap just shows a toast
        // and makes no network call.
        if (!isBookin) {
            goSigned();
        } else {
            ToastUtils.showToast("今日您已签到");
        }
    }

    // 用户签到成功
    private void showUserBookinSuccessDailog(int suc, int score) {
        // suc and score are handed to the dialog to display. Touches outside the dialog do not
        // close it.
        userBookInSucDialog = new UserBookBackIsSucDialog(mContext, R.style.tjuser_bookinDialogStyle, suc, score);
        Window window = userBookInSucDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        userBookInSucDialog.setCanceledOnTouchOutside(false);
        userBookInSucDialog.show();
        // Padding and size are set after show(), once the window's decor exists. Both dimensions
        // are WRAP_CONTENT, so the centered dialog fits its content.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }


    /**
     * Position 0 is always the header row, so this redraws only the header after its bean changes.
     */
    private void reshBookinView() {
        if (null != mAdapter) {
            mAdapter.notifyItemChanged(0);
        }
    }
    /****************   用户信息区  end   **************************/

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).init();

    }


    private void eventBuse() {
        // Observed with this fragment as lifecycle owner, so delivery follows the fragment's
        // lifecycle and needs no manual unregistering.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class)
                .observe(this, new Observer<UserMessageEvent>() {
                    @Override
                    public void onChanged(UserMessageEvent messageEven) {
                        if (messageEven != null) {
                            // Both a login success and a logout trigger a rebuild; any other login
                            // state is ignored.
                            if (messageEven.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC ||
                                    messageEven.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN) {
                                // The rebuild re-reads User, so the header and the anchor entry
                                // match the new state. After a logout, getMemberSignAndScore
                                // returns at once because no user is logged in.
                                loadDataView();
                                getMemberSignAndScore();
                                mRefreshView.smoothScrollToPosition(0); // 个人中心列表，刷新操作时回到顶部
                            }
                        }
                    }
                });
        // The String payload is not used; the event only signals that the header photo should be
        // fetched again.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_INFO_PHOTO, String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String messageEven) {
                        onRefreshMemberPhoto();
                    }
                });
    }

    // 用户签到
    private void goSigned() {
        UserApi.userBookin(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // If either key is missing, the JSONException is only printed: no dialog and
                    // no toast are shown.
                    int suc = json.getInt("suc");
                    String message = json.getString("message");
                    // A suc of 1 means the sign-in succeeded; any other value shows the server's
                    // message.
                    if (suc == 1) {
                        int score = UserJsonParser.getPoints(result);
                        showUserBookinSuccessDailog(suc, score);
                        // Refreshes the header so it shows the signed state and the new score.
                        getMemberSignAndScore();
                    } else {
                        ToastUtils.showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors and cancellations both show the same failure toast.
                ToastUtils.showToast("签到失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                ToastUtils.showToast("签到失败");
            }
        });
    }

    //获取会员积分和是否签到
    private void getMemberSignAndScore() {
        // Logged-out users make no request, and the header keeps its current values.
        if (!User.isAlreadyLogined()) {
            return;
        }
        UserApi.getMemberSignAndScore(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (BaseJsonParser.isSuccess(result)) {
                        JSONObject data = BaseJsonParser.filterData(result);
                        if (null != data) {
                            // Missing keys default to not signed and a score of 0 instead of
                            // throwing.
                            boolean isSign = data.has("isSign") ? data.getBoolean("isSign") : false;
                            int score = data.has("score") ? data.getInt("score") : 0;
                            // The server's score replaces the header score, and the header row is
                            // redrawn.
                            userInfoTopItemBean.setTotalScore(score);
                            userInfoTopItemBean.setBookin(isSign);
                            if (mAdapter != null) {
                                reshBookinView();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /***************   获取用户当天积分 end   ***********************/


    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment resumes, so the sign-in state and score catch up after other
        // screens change them.
        getMemberSignAndScore();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Third-party SDK login results come back as activity results and must be forwarded for
        // thirdLogin to fire. The null check covers results that arrive before initview has run.
        if (thirdPlatformLoginUtil != null) {
            thirdPlatformLoginUtil.onActivityResult(requestCode, resultCode, data);
        }
    }


    /***************   商户入口  Start ***********************/

    @Override
    public void onStoreClick() {
        loginStore();
    }

    private void loginStore() {
        // Three outcomes: not logged in opens user login; logged in with a merchant session opens
        // the merchant screen; logged in without one shows the merchant login dialog.
        if (User.isAlreadyLogined()) {
            if (UserStore.isUserStoreLoin()) {
                TJShopMallProviderImplWrap.getInstance().launchMerchantMainActivity(mContext);
            } else {
                // The dialog is centered at 90% of screen width, and its buttons are wired up in
                // convertView once its views exist.
                JDialog.Companion.init(getChildFragmentManager())
                        .setLayoutRes(R.layout.tjuser_store_user_login_layout)
                        .setGravity(Gravity.CENTER)
                        .setWidthScale(0.9f)
                        .setViewHandlerListener_2(new ViewHandlerListener() {
                            @Override
                            public void convertView(ViewHolder viewHolder, BaseDialog<?> baseDialog) {
                                EditText etname = (EditText) viewHolder.getView(R.id.suser_login_name);
                                EditText etpwd = (EditText) viewHolder.getView(R.id.suser_login_pwd);
                                viewHolder.getView(R.id.btn_suser_cancle).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        baseDialog.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.btn_suserlogin).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Input is trimmed, so a name or password made only of
                                        // spaces counts as empty and is rejected with a toast.
                                        String lname = etname.getText().toString().trim();
                                        String lpwd = etpwd.getText().toString().trim();
                                        if (TextUtils.isEmpty(lname)) {
                                            ToastUtils.showToast("请输入商户用户名");
                                            return;
                                        }
                                        if (TextUtils.isEmpty(lpwd)) {
                                            ToastUtils.showToast("请输入密码");
                                            return;
                                        }
                                        // The dialog is passed along so that only a successful
                                        // login closes it.
                                        loginStoreData(lname, lpwd, baseDialog);
                                    }
                                });
                            }
                        })
                        .show();

            }
        } else {
            TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
        }
    }

    private void loginStoreData(String account, String pwd, BaseDialog<?> baseDialog) {
        // The progress dialog opened here is closed in onFinished when the request ends.
        showDialog("请稍后.....");
        HashMap<String, Object> parpams = new HashMap<>();
        parpams.put("store_account", account);
        // The password is MD5-hashed before it is put in the request; the account is sent as
        // typed.
        parpams.put("store_password", MD5Sign.getMD5(pwd));
        UserApi.o2o_store_login(parpams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (UserJsonParser.isStoreSuccess(result)) {
                        ToastUtils.showToast("商户登录成功");
                        // A successful merchant login stores a true flag under suserlogin and the
                        // parsed store data under suserinfo.
                        SPUtils.getInstance().put("suserlogin", true);
                        SPUtils.getInstance().put("suserinfo", UserJsonParser.filterStoreData(result));
                        // Closed only on success; after a failure the dialog stays open so the
                        // user can correct the input and retry.
                        if (baseDialog != null) {
                            baseDialog.dismiss();
                        }
                    } else {
                        // Shows the server's store message, or a generic failure text when there
                        // is none.
                        ToastUtils.showToast(UserJsonParser.getStoreMessage(result, "获取失败"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("登录失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Closes the progress dialog opened in loginStoreData once the request ends.
                dismissDialog();
            }
        });
    }

    /** 我的界面头像变更的刷新 */
    private void onRefreshMemberPhoto(){
        // Logged-out users trigger no photo request.
        if (User.isAlreadyLogined()) {
            UserApi.loadOrUpUserPhoto(new Callback.CommonCallback<String>() {

                @Override
                public void onCancelled(Callback.CancelledException ex) {

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onSuccess(String result) {
                    if (UserJsonParser.isSuccess(result)) {
                        UpUserPhotoBean upUserPhotoBean = UserJsonParser.getUpUserPhotoBean(result);
                        if (upUserPhotoBean != null) {
                            // Only when the server reports a new profile photo is the stored user
                            // updated.
                            if (upUserPhotoBean.isGetNewProfile()) {// 获取新头像
                                SharedUser sharedUser = new SharedUser(mContext);//获取到用户存相信息
                                // The stored copy is read and assigned to the user field; the
                                // photo URL and picture id are changed on it and written back.
                                user = sharedUser.readUserInfo();
                                if(user != null){
                                    user.setPhotoUrl(upUserPhotoBean.getResourceUrl());
                                    // The numeric resource id is stored as text by string
                                    // concatenation, so 42 becomes "42".
                                    user.setPictureId(""+upUserPhotoBean.getResourceId());
                                    sharedUser.writeUserInfo(user);
                                    if (mAdapter != null) {
                                        // Redraws the header row so the new photo is shown.
                                        mAdapter.notifyItemChanged(0);
                                    }
                                }
                            }
                        }
                    }
                }

            });
        }
    }
}
