/*
 * Builds a store's home page as one list. It fetches the store's details, then its hot activities,
 * then its service items, and appends a section for each to the shared mData list. The three
 * requests are chained: each one starts from the previous one's onFinished, so they run one at a
 * time in that order, and a failed request does not stop the next. The adapter is told about the
 * rows only when the last request finishes. The toolbar offers a back button and a share dialog
 * built from the loaded details.
 */
package com.tj.tjshopmall;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjshopmall.adapter.StoreDetailListAdapter;
import com.tj.tjshopmall.bean.DetailItemType;
import com.tj.tjshopmall.bean.ClassifyPicBean;
import com.tj.tjshopmall.bean.HotActivityBean;
import com.tj.tjshopmall.bean.StoreDetailBean;
import com.tj.tjshopmall.bean.StoreDetailEntity;
import com.tj.tjshopmall.http.ShopMallApi;
import com.tj.tjshopmall.http.ShopMallParse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;

//商家主页
public class DetailShopBusinessActivity extends JBaseActivity {

    /**
     * Intent extra key under which the caller passes the store id; it is read once in findview.
     */
    public  static final String SID ="store_id" ;
    private WrapToolbar wrapToolbar;
    private SmartRefreshView smartRefreshView;
    private String store_id;

    private StoreDetailListAdapter detailListAdapter;
    /**
     * Backing rows for the adapter, filled in section order by the three request callbacks; the
     * adapter is built over this same list.
     */
    private List<MultiItemEntity> mData = new ArrayList<>();

    /**
     * Paging values sent with the activity and service requests; set to the first page in findview
     * and never advanced, since refresh and load-more are disabled.
     */
    private Page pageService = new Page();
    /**
     * Parsed store details, null until the detail request succeeds; the share button does nothing
     * while it is null.
     */
    private StoreDetailBean detailBean;
    /**
     * Created on the first share tap and reused for later taps.
     */
    private  DialogShare dialogShare;

    @Override
    protected int getLayout() {
        return R.layout.activity_shop_business_detail;
    }

    @Override
    protected void initEventAndData() {
        findview();
        // The loading view stays up until loadStoreGroupService finishes, at the end of the
        // request chain.
        smartRefreshView.showLoading();
        loadData();
        initClick();
    }

    private void findview() {
        pageService.setFirstOnePage();
        store_id=getIntent().getStringExtra(SID);
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("商家主页");
        smartRefreshView = findViewById(R.id.srv_refresh);
        smartRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        // The page loads once; pull-to-refresh and load-more are both off, so the list is built a
        // single time.
        smartRefreshView.setRefreshEnabled(false);
        smartRefreshView.setLoadMoreEnabled(false);
        detailListAdapter = new StoreDetailListAdapter(mData);
        smartRefreshView.setAdapter(detailListAdapter);
    }

    /**
     * 加载页面基本数据
     */
    private void loadData() {

        HashMap<String,Object> parmMap=new HashMap<>();
        parmMap.put("store_id",store_id);
        // The result is only parsed into rows here; the adapter is not notified until the whole
        // chain ends.
        ShopMallApi.o2o_store_detail(parmMap, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                detailBean= ShopMallParse.getStoreDetail(result);
                setDataView();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so hot activities are still fetched when
                // the detail request fails, and the sections keep the order banner, base info,
                // activities, services.
                loadHotAct();
            }
        });
    }

    /**
     * 设置基本页面
     */
    private void setDataView() {
        // When parsing yields no details, no rows are added here, and the page may show only the
        // later sections.
        if(detailBean != null) {
            //创建轮播图
            if (detailBean.getPics() != null && detailBean.getPics().size() > 0){
                // The banner row is added only when the store has at least one picture, and it is
                // added first so it sits at the top of the list.
                StoreDetailEntity videoEntity = new StoreDetailEntity(DetailItemType.TEM_TYPE_BANNER_16_9);
                videoEntity.setDetailBean(detailBean);
                mData.add(videoEntity);
            }
            //创建基本信息
            StoreDetailEntity baseEntity = new StoreDetailEntity(DetailItemType.STORE_ITEM_TYPE_NAME);
            baseEntity.setDetailBean(detailBean);
            mData.add(baseEntity);
        }
    }

    /**
     * 加载热门活动
     */
    private void loadHotAct() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("store_id", store_id);
        // Always the first page, so only the first page of activities is listed.
        params.put("page", pageService.getPageNo());
        params.put("perpage", pageService.getPageSize());
        ShopMallApi.o2o_all_hotActivityLists( params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    List<HotActivityBean> hotActivityBeanList = ShopMallParse.getHotActivityAllList(new JSONObject(result));
                    if (hotActivityBeanList != null && !hotActivityBeanList.isEmpty()) {
                        StoreDetailEntity hotTitle = new StoreDetailEntity(DetailItemType.ITEM_TYPE_SELECT);
                        // The title carries the item count, e.g. three activities give 热门活动(3).
                        hotTitle.setTitle("热门活动" + "(" + hotActivityBeanList.size() + ")");
                        mData.add(hotTitle);
                        for (int j = 0; j < hotActivityBeanList.size(); j++) {
                            StoreDetailEntity hotEntity = new StoreDetailEntity(DetailItemType.STORE_ITEM_TYPE_HOTACT);
                            hotEntity.setHotActivityBean(hotActivityBeanList.get(j));
                            // Only the first row of the section hides its top line, e.g. rows 0,
                            // 1, 2 get false, true, true, so a line separates each later row from
                            // the one above it.
                            hotEntity.setShowTopLine(j == 0 ? false : true);
                            mData.add(hotEntity);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                // Chained like loadHotAct, so services are requested whether or not the activity
                // request succeeded.
                loadStoreGroupService();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

        });

    }

    //店铺服务项目
    private void loadStoreGroupService() {
        HashMap<String,Object> parmMap=new HashMap<>();
        parmMap.put("store_id",store_id);
        parmMap.put("gettype",3);//3.店铺服务
        parmMap.put("page",pageService.getPageNo());
        parmMap.put("perpage",pageService.getPageSize());
        ShopMallApi.o2o_allgroup_lists(parmMap, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<ClassifyPicBean> classifyPicBeanList= null;
                try {
                    classifyPicBeanList = ShopMallParse.getShopClassifyPicist(new JSONObject(result));
                    if(classifyPicBeanList!=null && !classifyPicBeanList.isEmpty()){
                        StoreDetailEntity classifyTitle=new StoreDetailEntity(DetailItemType.ITEM_TYPE_SELECT);
                        classifyTitle.setTitle("服务项目");
                        mData.add(classifyTitle);
                        for(int k=0;k<classifyPicBeanList.size();k++){
                            StoreDetailEntity serviceEntity=new StoreDetailEntity(DetailItemType.STORE_ITEM_TYPE_SERVICEITEM);
                            serviceEntity.setClassifyPicBean(classifyPicBeanList.get(k));
                            // Same top-line rule as the activity rows: the first service row has
                            // none.
                            serviceEntity.setShowTopLine(k == 0 ? false : true);
                            mData.add(serviceEntity);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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
                // Final step of the chain: the adapter is refreshed only if some section was
                // added. The loading view is hidden either way, so a page where every request
                // failed is left empty.
                if (mData != null && mData.size() > 0) {
                    if (detailListAdapter != null) {
                        detailListAdapter.setList(mData);
                        detailListAdapter.notifyDataSetChanged();
                    }
                }
                smartRefreshView.hideLoading();
                smartRefreshView.finishRefresh();
            }
        });
    }

    private void initClick() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        wrapToolbar.setRightImageResource(R.mipmap.tjbase_ic_share);
        wrapToolbar.setRightIconVisibility(true);
        wrapToolbar.setRightImgClickListenter(new WrapToolbar.rightImgClickListenter() {
            @Override
            public void rightImageclick() {
                showShareDialog();
            }
        });
    }

    /**
     * 分享弹窗
     */
    private void showShareDialog() {
        // Sharing needs the store name, address and link, so nothing happens before the details
        // load.
        if (detailBean == null)
            return;
        if (dialogShare == null) {
            List<ShareEnum> enumList = new ArrayList<>();
            enumList.add(ShareEnum.QQ);
            enumList.add(ShareEnum.WECHAT);
            enumList.add(ShareEnum.WECHAT_CIRCLE);
            dialogShare = new DialogShare(this, enumList, new ShareUtilCallBack() {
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
        // The first store picture becomes the share image; with no pictures an empty string is
        // passed instead.
        String shareImgUrl = (detailBean.getPics() == null || detailBean.getPics().isEmpty()) ? "" : detailBean.getPics().get(0);
        dialogShare.showDialog(detailBean.getStore_name(), detailBean.getAddress(),
                shareImgUrl, detailBean.getShare_url());
    }
}
