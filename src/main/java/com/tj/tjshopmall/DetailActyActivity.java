/*
 * Loads one activity's details, chosen by the id in the launching intent, and shows them as a list
 * of typed rows. On success the bean is turned into rows in a fixed order: an optional image, name
 * and state, an optional coupon, a notice header and web content. The adapter gets this activity
 * as its OnReceiveClickListener. A receive tap checks login first, then sends the coupon claim
 * through subReceive. The toolbar share icon opens a share dialog built from the loaded bean and
 * does nothing before a load succeeds.
 */
package com.tj.tjshopmall;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjshopmall.adapter.ActyDetailAdapter;
import com.tj.tjshopmall.bean.DetailItemType;
import com.tj.tjshopmall.bean.ActyDetailBean;
import com.tj.tjshopmall.bean.ActyDetailEntity;
import com.tj.tjshopmall.http.ShopMallApi;
import com.tj.tjshopmall.http.ShopMallParse;
import com.tj.tjshopmall.impl.OnReceiveClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;

/**
 * 活动详情
 */
public class DetailActyActivity extends JBaseActivity implements OnReceiveClickListener {

    private WrapToolbar wrapToolbar;
    private SmartRefreshView smartRefreshView;
    /**
     * The same list instance is handed to the adapter in findview. loadData appends to it and does
     * not clear it first.
     */
    private List<MultiItemEntity> dataList = new ArrayList<>();
    private ActyDetailAdapter actyDetailAdapter;
    /**
     * Null until a load parses a detail; showShareDialog depends on this being set.
     */
    private ActyDetailBean actyDetailBean;
    private String activityId;
    public static final String AID = "aid";
    private DialogShare dialogShare;

    @Override
    protected int getLayout() {
        return R.layout.activity_acty_detail;
    }

    @Override
    protected void initEventAndData() {
        findview();
        // Loading shows before the request. A success or cancel hides it; a failure replaces it
        // with the failure view, whose retry requests again.
        smartRefreshView.showLoading();
        loadData();
        clickview();

    }

    private void findview() {
        activityId = getIntent().getStringExtra(AID);
        wrapToolbar = findViewById(R.id.wrapToolbar);
        smartRefreshView = findViewById(R.id.srv_refresh);
        smartRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        // Refresh and load-more are both off, so retry from the failure view is the only way to
        // load again.
        smartRefreshView.setRefreshEnabled(false);
        smartRefreshView.setLoadMoreEnabled(false);
        actyDetailAdapter = new ActyDetailAdapter(dataList, this);
        smartRefreshView.setAdapter(actyDetailAdapter);
    }


    private void loadData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("activity_id", activityId);
        map.put("member_id", ShopMallApi.getUserId());
        ShopMallApi.o2o_activity_detail(map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // If the parser returns null, loading is hidden and the list stays empty with no
                // message.
                actyDetailBean = ShopMallParse.getActyDetail(result);
                smartRefreshView.hideLoading();
                if (actyDetailBean != null) {

                    // The image row is added only when a picture address is present.
                    if (!TextUtils.isEmpty(actyDetailBean.getActivity_pic())) {
                        ActyDetailEntity entity = new ActyDetailEntity(DetailItemType.ACT_ITEM_TYPE_IMAGE);
                        entity.setActyDetailBean(actyDetailBean);
                        dataList.add(entity);
                    }
                    // The order of the adds sets the display order of the rows.
                    ActyDetailEntity nameEntity = new ActyDetailEntity(DetailItemType.ACT_ITEM_TYPE_NAME_STATE);
                    nameEntity.setActyDetailBean(actyDetailBean);
                    dataList.add(nameEntity);
                    // The coupon row is added only when the activity has a coupon id;
                    // TextUtils.isEmpty already treats null as empty.
                    if (actyDetailBean.getCoupon_id() != null && !TextUtils.isEmpty(actyDetailBean.getCoupon_id())) {
                        ActyDetailEntity couponEntity = new ActyDetailEntity(DetailItemType.ACT_ITEM_TYPE_CONUP_INFO);
                        couponEntity.setActyDetailBean(actyDetailBean);
                        dataList.add(couponEntity);
                    }
                    // This header row carries only its title text and no bean.
                    ActyDetailEntity noticeEntity = new ActyDetailEntity(DetailItemType.ITEM_TYPE_SELECT);
                    noticeEntity.setNameSelection("活动须知");
                    dataList.add(noticeEntity);
                    ActyDetailEntity webEntity = new ActyDetailEntity(DetailItemType.ITEM_TYPE_WEBVIEW);
                    webEntity.setActyDetailBean(actyDetailBean);
                    dataList.add(webEntity);
                    actyDetailAdapter.setList(dataList);
                    actyDetailAdapter.notifyDataSetChanged();
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                smartRefreshView.showDataFailed();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                smartRefreshView.hideLoading();
            }

            @Override
            public void onFinished() {
                smartRefreshView.finishRefresh();
            }
        });
    }


    private void subReceive(String aid, String coupId) {
        HashMap<String, Object> map = new HashMap<>();
        // With a logged-in user but no phone, a toast asks for a bound phone and nothing is sent.
        // If getUserInfo returns null, the request still goes out with only the coupon and
        // activity ids.
        User user = ShopMallApi.getUserInfo();
        if (user != null) {
            if (!TextUtils.isEmpty(user.getPhone())) {
                map.put("member_id", user.getUserId());
                map.put("member_mobile", user.getPhone());
                map.put("registerTime", user.getRegisterTime());
            } else {
                ToastUtils.showToast("请先绑定手机号");
                return;
            }
        }

        map.put("coupon_id", coupId);
        map.put("activity_id", aid);
        ShopMallApi.o2o_getCoupon(map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The code value is read but not used. The server's message is toasted
                    // whatever the code is, and a reply missing either key throws, is caught, and
                    // shows nothing.
                    jsonObject.getString("code");
                    ToastUtils.showToast(jsonObject.getString("message"));
                } catch (JSONException e) {
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only network or server failures reach here; a bad reply body goes through
                // onSuccess instead.
                ToastUtils.showToast("领取失败，请稍后重试");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void clickview() {
        // The share icon is set up here, and the tap goes to showShareDialog.
        wrapToolbar.setRightImageResource(R.mipmap.tjbase_ic_share);
        wrapToolbar.setRightIconVisibility(true);
        wrapToolbar.setRightImgClickListenter(new WrapToolbar.rightImgClickListenter() {
            @Override
            public void rightImageclick() {
                showShareDialog();
            }
        });
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        smartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                loadData();
            }
        });

    }

    @Override
    public void OnReceiveClick(String aid, String coupId) {
        // A user who is not logged in is sent to the login screen and no claim is made; after
        // logging in they must tap receive again.
        if (User.isAlreadyLogined()) {
            subReceive(aid, coupId);
        } else {
            TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
        }
    }

    //分享
    private void showShareDialog() {
        // Before a detail has loaded, the share tap is ignored.
        if (null == actyDetailBean) {
            return;
        }
        if (null == dialogShare) {
            List<ShareEnum> list = new ArrayList<>();
            list.add(ShareEnum.QQ);
            list.add(ShareEnum.WECHAT);
            list.add(ShareEnum.WECHAT_CIRCLE);
            dialogShare = new DialogShare(this, list, new ShareUtilCallBack() {
                @Override
                public void shareSuccess() {
                    ToastTools.showToast(mContext, "分享成功");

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
        // Shares the activity name as title, its get description as text, its picture and its
        // share url.
        dialogShare.showDialog(actyDetailBean.getActivity_name(), actyDetailBean.getGet_description(), actyDetailBean.getActivity_pic(), actyDetailBean.getShare_url());
    }
}
