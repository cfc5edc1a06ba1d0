/*
 * Shows the detail of one goods item, whose id comes from the launching intent, as a single list.
 * One detail request fills detailBean, and setDataView turns it into rows for the adapter: an
 * optional banner, a name row, a section title and a web content row. A loading view covers the
 * list during the request, an error replaces it with a failure view whose retry runs the request
 * again, and pull-to-refresh and load-more are off. Video playback follows the activity's start,
 * stop and destroy, and sharing works only after the detail has loaded.
 */
package com.tj.tjshopmall;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjshopmall.adapter.ServiceGoodsDetailAdapter;
import com.tj.tjshopmall.bean.DetailItemType;
import com.tj.tjshopmall.bean.GroupDetailBean;
import com.tj.tjshopmall.bean.ServiceDetailEntity;
import com.tj.tjshopmall.http.ShopMallApi;
import com.tj.tjshopmall.http.ShopMallParse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;

public class DetailGroupGoodsActivity extends JBaseActivity {
    /**
     * GID
     * 携带的参数
     */
    public static final String GID = "group_id";

    //导航
    private WrapToolbar wrapToolbar;

    private DialogShare dialogShare;

    private SmartRefreshView smartRefreshView;

    private ServiceGoodsDetailAdapter detailListAdapter;//适配器


    /**
     * Rows in display order, shared with the adapter. setDataView only appends to this list and
     * never clears it.
     */
    private List<MultiItemEntity> mData = new ArrayList<>();


    String group_id;

    private GroupDetailBean detailBean;


    @Override
    protected int getLayout() {
        return R.layout.activity_group_good_detail;
    }

    @Override
    protected void initEventAndData() {
        findview();
        // The loading state is shown before the request. A success or cancel hides it; a failure
        // replaces it with the failure view, whose retry requests again.
        smartRefreshView.showLoading();
        loadData();
        clickview();
    }

    /**
     * 初始化控件
     */
    private void findview() {
        group_id = getIntent().getStringExtra(GID);

        wrapToolbar = findViewById(R.id.wrapToolbar);

        smartRefreshView = findViewById(R.id.srv_refresh);
        wrapToolbar.setMainTitle("商品详情");
        smartRefreshView.setLayoutManager(new LinearLayoutManager(mContext));

        //去掉上啦下拉的效果
        smartRefreshView.setRefreshEnabled(false);
        smartRefreshView.setLoadMoreEnabled(false);

        detailListAdapter = new ServiceGoodsDetailAdapter(mData);
        smartRefreshView.setAdapter(detailListAdapter);
    }

    private void loadData() {
//        服务详情
        HashMap<String, Object> map = new HashMap<>();

        map.put("group_id", group_id);
        ShopMallApi.o2o_group_detail(map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Loading is hidden before the rows are built; a null parse result adds no rows,
                // but the adapter is still refreshed.
                detailBean = ShopMallParse.getGroupDetail(result);
                smartRefreshView.hideLoading();
                setDataView();

            }


            @Override
            public void onCancelled(CancelledException cex) {
                smartRefreshView.hideLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                smartRefreshView.showDataFailed();
            }

            @Override
            public void onFinished() {
                smartRefreshView.finishRefresh();
            }


        });

    }

    /**
     * Appends rows in display order. The 16:9 banner is added only when there are pictures; a name
     * row holding detailBean, a row titled "商品介绍" and a web row given getJsonToAPP follow it.
     * Example: with no pictures the list holds three rows, otherwise four.
     */
    private void setDataView() {
        if (detailBean != null) {

            if (detailBean.getGroup_pics() != null && detailBean.getGroup_pics().size() > 0) {
                ServiceDetailEntity detailEntity = new ServiceDetailEntity(DetailItemType.TEM_TYPE_BANNER_16_9);
                detailEntity.setDetailBean(detailBean);
                mData.add(detailEntity);
            }

            ServiceDetailEntity detailEntity = new ServiceDetailEntity(DetailItemType.GOODS_ITEM_TYPE_NAME);
            detailEntity.setDetailBean(detailBean);
            mData.add(detailEntity);


            ServiceDetailEntity entity = new ServiceDetailEntity(DetailItemType.ITEM_TYPE_SELECT);
            entity.setTitle("商品介绍");
            mData.add(entity);

            ServiceDetailEntity webEntity = new ServiceDetailEntity(DetailItemType.ITEM_TYPE_WEBVIEW);
            webEntity.setJsonToAPP(detailBean.getJsonToAPP());
            mData.add(webEntity);


        }
        // Runs even when detailBean is null, which leaves the list as it was. The adapter gets
        // back the same list it was built with, and every row is redrawn.
        detailListAdapter.setList(mData);
        detailListAdapter.notifyDataSetChanged();
    }


    /**
     * 绑定事件
     */
    private void clickview() {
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
        //加载失败的时候，重新尝试加载
        smartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                loadData();
            }
        });

    }

    /**
     * Resumes both video managers on start; onStop pauses them, and onDestroy releases every
     * video.
     */
    @Override
    protected void onStart() {
        super.onStart();
        GSYVideoADManager.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //页面退出，暂停视频播放
        GSYVideoADManager.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //单个页面的退出直接释放所有视频
        GSYVideoManager.releaseAllVideos();
        GSYVideoADManager.releaseAllVideos();
    }


    /**
     * Ignores taps until the detail has loaded. The share dialog is built once, with QQ, WeChat
     * and WeChat Moments targets, and reused. Each call passes the current name, intro, first
     * picture (or an empty string when there is none) and share URL.
     */
    private void showShareDialog() {
        if (detailBean == null) {
            return;
        }
        if (dialogShare == null) {
            List<ShareEnum> shareStyleBeans = new ArrayList<>();
            shareStyleBeans.add(ShareEnum.QQ);
            shareStyleBeans.add(ShareEnum.WECHAT);
            shareStyleBeans.add(ShareEnum.WECHAT_CIRCLE);

            dialogShare = new DialogShare(this, shareStyleBeans, new ShareUtilCallBack() {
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
        dialogShare.showDialog(detailBean.getGroup_name(), detailBean.getGroup_intro(), (detailBean.getGroup_pics() == null || detailBean.getGroup_pics().isEmpty()) ? "" : detailBean.getGroup_pics().get(0), detailBean.getShare_url());

    }
}
