/*
 * Shows the full record of one appeal case. newIntent stores the case key as a serializable extra,
 * and initEventAndData reads it back. It then sets up the toolbar and a single-type list before
 * calling loadData. loadData wraps the key in a request envelope, posts it as JSON and turns the
 * parsed reply into label/value rows. Pull-to-refresh and load-more are switched off, so this one
 * request is the only source of rows while the activity lives.
 */
package com.tj.tj12345.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.google.gson.Gson;
import com.tj.tj12345.R;
import com.tj.tj12345.adapter.AppealDetailBinder;
import com.tj.tj12345.bean.AppealDetailBean;
import com.tj.tj12345.http.JRBMFWApi;
import com.tj.tj12345.http.JRBMFWJsonParse;
import com.tj.tj12345.http.request.BaseReqBean;
import com.tj.tj12345.http.request.ReqCaseInfoDetail;
import com.tj.tj12345.http.response.BaseRespBean;
import com.tj.tj12345.http.response.CaseInfoDetail;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * Read-only detail screen reached through newIntent; it keeps no state beyond the request key and
 * the rows built from one reply.
 */
public class AppealDetailActivity extends JBaseActivity {

    private WrapToolbar mWrapToolbar;

    private SmartRefreshView mSrlView;
    /**
     * Request key read from the intent extra; when it is null, loadData returns before any request
     * is sent.
     */
    private ReqCaseInfoDetail caseInfoDetail;
    /**
     * Recreated empty on each loadData call, then filled in a fixed field order by onSuccess and
     * handed to the adapter in one piece.
     */
    private List<AppealDetailBean> appealDetailBeanList;
    private BaseBinderAdapter baseBinderAdapter;

    /**
     * The extra key written here must match the key read in initEventAndData, or the activity
     * starts with a null request key.
     */
    public static void newIntent(Context context, ReqCaseInfoDetail caseInfoDetail) {
        Intent intent = new Intent(context, AppealDetailActivity.class);
        intent.putExtra("CASE_INFO_DETAIL", caseInfoDetail);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.tj12345_activity_appeal_detail;
    }

    @Override
    protected void initEventAndData() {
        caseInfoDetail = (ReqCaseInfoDetail) getIntent().getSerializableExtra("CASE_INFO_DETAIL");
        // Views are looked up first because the adapter and listeners attach to them; loadData
        // runs last because it fills that adapter.
        initView();
        initRvAdapter();
        initEvent();
        loadData();
    }

    private void initView() {
        mWrapToolbar = findViewById(R.id.wrapToolbar);

        mSrlView = findViewById(R.id.srl_view);
    }

    private void initRvAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        baseBinderAdapter = new BaseBinderAdapter();
        baseBinderAdapter.addItemBinder(AppealDetailBean.class, new AppealDetailBinder());

        mSrlView.setLayoutManager(linearLayoutManager);
        // Both gestures are disabled since the detail comes from a single request and has no
        // pages.
        mSrlView.setRefreshEnabled(false);
        mSrlView.setLoadMoreEnabled(false);
        mSrlView.setAdapter(baseBinderAdapter);
    }

    private void initEvent() {
        mWrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
    }

    private void loadData() {
        // The loader shown here is hidden in the callback's onFinished once the request ends.
        mSrlView.showLoading();
        appealDetailBeanList = new ArrayList<AppealDetailBean>();

        if (caseInfoDetail == null) {
            return;
        }

        // The key becomes the params of the generic envelope, and Gson serializes the envelope to
        // the JSON string the API call takes.
        BaseReqBean<ReqCaseInfoDetail> baseReqBean = new BaseReqBean<ReqCaseInfoDetail>();
        baseReqBean.setParams(caseInfoDetail);
        String strCaseInfo = new Gson().toJson(baseReqBean);
        Log.e("TAG", "strCaseInfo==>" + strCaseInfo);
        JRBMFWApi.getCaseInfoDetail(strCaseInfo, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String ans) {
                // If parsing yields null, neither branch below runs and the list stays empty;
                // onFinished still hides the loader.
                BaseRespBean<CaseInfoDetail> baseRespBean = JRBMFWJsonParse.parseCaseInfoDetail(ans);
                if (baseRespBean != null) {
                    CaseInfoDetail detail = baseRespBean.getCustom();
                    if (detail != null) {
                        // Eleven rows are added in this fixed order, each pairing a display label
                        // with the matching raw field from the reply.
                        String infoTypt = detail.getInfoType();
                        appealDetailBeanList.add(new AppealDetailBean("工单状态", infoTypt));
                        String serialNum = detail.getSerialNum();
                        appealDetailBeanList.add(new AppealDetailBean("工单编号", serialNum));
                        String rqstTitle = detail.getRqstTitle();
                        appealDetailBeanList.add(new AppealDetailBean("标题", rqstTitle));
                        String caseGoal = detail.getCase_goal();
                        appealDetailBeanList.add(new AppealDetailBean("诉求目的", caseGoal));
                        String rqstType = detail.getRqstType();
                        appealDetailBeanList.add(new AppealDetailBean("诉求类型", rqstType));
                        String eventDate = detail.getEvent_date();
                        appealDetailBeanList.add(new AppealDetailBean("事发时间", eventDate));
                        String rqstAddress = detail.getRqstAddress();
                        appealDetailBeanList.add(new AppealDetailBean("诉求地址", rqstAddress));
                        String rqstTime = detail.getRqstTime();
                        appealDetailBeanList.add(new AppealDetailBean("来单时间", rqstTime));
                        String rqstContent = detail.getRqstContent();
                        appealDetailBeanList.add(new AppealDetailBean("工单内容", rqstContent));
                        String rqstPerson = detail.getRqstPerson();
                        appealDetailBeanList.add(new AppealDetailBean("联系人", rqstPerson));
                        String replyContent = detail.getReplyContent();
                        appealDetailBeanList.add(new AppealDetailBean("答复内容", replyContent));
                        // The whole list replaces any adapter data in one call after all rows are
                        // built.
                        baseBinderAdapter.setList(appealDetailBeanList);
                    } else {
                        // A reply without a custom part shows the no-data state instead of an
                        // empty list.
                        mSrlView.showNoData();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Request failures show the network-error state; xUtils still calls onFinished
                // afterwards, which hides the loader.
                mSrlView.showNetError();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                mSrlView.hideLoading();
            }
        });
    }
}
