/*
 * Screen for hospital appointments. It shows a list of three fixed section rows (number,
 * department, doctor) through a multi-type adapter and sends a doctor query to the hospital web
 * service. Other load methods build requests to the same service from fixed sample values; every
 * response is only logged. initEventAndData runs findView, loadData and clickView in that order.
 * The toolbar and the two buttons route to SearchResActivity or close the screen.
 */
package com.tj.tjhsptappoint;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.route.tjhospctal.wrap.TJHospctalProviderImplWrap;
import com.tj.tjbase.utils.Utils;
import com.tj.tjhsptappoint.adapter.HospctallAdapter;
import com.tj.tjhsptappoint.bean.HospctallMultiEntity;
import com.tj.tjhsptappoint.http.CallBackWebService;
import com.tj.tjhsptappoint.http.HospctalWebApi;
import com.tj.tjhsptappoint.utils.XmlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class HospctalMainActivity extends JBaseActivity {

    private WrapToolbar wrapToolbar;
    private SmartRefreshView smartRefreshView;
    private HospctallAdapter hospctallAdapter;
    /**
     * The adapter is built on this same list, and loadData appends to it. Each loadData call adds
     * three more rows, and nothing here clears it.
     */
    private List<HospctallMultiEntity> dataList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_hospctal_main;
    }

    @Override
    protected void initEventAndData() {
        // findView must come first because loadData and clickView dereference smartRefreshView,
        // wrapToolbar and hospctallAdapter, which it assigns.
        findView();
        loadData();
        clickView();
    }

    private void findView() {
        wrapToolbar = findViewById(R.id.wrapToolbar);
        smartRefreshView = findViewById(R.id.srv_refresh);
        smartRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        wrapToolbar.setMainTitle(getResources().getString(R.string.tjhsptappoint_maintitle));
        hospctallAdapter = new HospctallAdapter(dataList);
        // Load-more stays off because the list holds a fixed set of section rows, not pages.
        smartRefreshView.setLoadMoreEnabled(false);
        smartRefreshView.setAdapter(hospctallAdapter);
    }

    private void loadData() {
        // With no network, the error view is shown and no rows are added or requests sent.
        if (!Utils.isNetworkConnected(mContext)) {
            smartRefreshView.showNetError();
            return;
        }
        // Loading and refresh indicators are cleared at once, because the rows below don't wait
        // for any response.
        smartRefreshView.hideLoading();
        smartRefreshView.finishRefresh();

        // The rows go in the fixed order number, department, doctor. Each TYPE constant is mapped
        // by HospctallMultiEntity.getItemType to one provider of HospctallAdapter.
        HospctallMultiEntity number = new HospctallMultiEntity(HospctallMultiEntity.TYPE_NUMBER);
        number.setSectionTitle(getResources().getString(R.string.tjhspt_numbertitle));
        HospctallMultiEntity dept = new HospctallMultiEntity(HospctallMultiEntity.TYPE_DEPT);
        dept.setSectionTitle(getResources().getString(R.string.tjhspt_depttitle));
        HospctallMultiEntity doct = new HospctallMultiEntity(HospctallMultiEntity.TYPE_DOCT);
        doct.setSectionTitle(getResources().getString(R.string.tjhspt_docttitle));
        dataList.add(number);
        dataList.add(dept);
        dataList.add(doct);
        // The list passed here is the same one the adapter was constructed with.
        hospctallAdapter.setList(dataList);
        // Queries doctors for a fixed department code; the reply is logged and not added to
        // dataList.
        loadDoct("040203");


    }

    /**
     * 加载科室信息
     */
    private void loadDept() {
        // getDept is called with no parameter map.
        HospctalWebApi.callWebService("getDept", new CallBackWebService() {
            @Override
            public void onSuccess(String s) {
                LogUtil.e("========getAddressmethod===============" + s);
            }
        });
    }

    /**
     * 加载医生信息
     *
     * @param deptcode
     */
    private void loadDoct(String deptcode) {
        HashMap<String, String> mapParmers = new HashMap<>();
        // The department code is sent as the positional argument arg0.
        mapParmers.put("arg0", deptcode);
        HospctalWebApi.callWebService("getDoct", mapParmers, new CallBackWebService() {
            @Override
            public void onSuccess(String s) {

                LogUtil.e("========getAddressmethod===============" + s);
            }
        });
    }

    /**
     * 加载排班信息
     */
    private void loadSch() {
        HashMap<String, String> mapXml = new HashMap<>();
        mapXml.put("deptCode", "0414");
        mapXml.put("doctCode", "332");
        mapXml.put("startdate", "2021-08-20");
        mapXml.put("enddate", "2021-09-30");
        // The schedule fields are turned into XML by XmlUtils.mapXmlstring under the name
        // UpdateSchedulePara, then wrapped by getStrCDATA and sent as arg0.
        String xml = XmlUtils.mapXmlstring("UpdateSchedulePara", mapXml);
        HashMap<String, String> mapParmers = new HashMap<>();
        LogUtil.e("========getStrCDATA(mapxml)===============" + XmlUtils.getStrCDATA(xml));
        // getStrCDATA is computed twice, once for the log line and once for the parameter.
        mapParmers.put("arg0", XmlUtils.getStrCDATA(xml));
        HospctalWebApi.callWebService("getSch", mapParmers, new CallBackWebService() {
            @Override
            public void onSuccess(String s) {
                LogUtil.e("=====getSch===getAddressmethod===============" + s);
            }
        });
    }

    /**
     * 预约挂号
     */
    private void loadcreateRes() {
        HashMap<String, String> mapXml = new HashMap<>();
        mapXml.put("hosCode", "46874041-8");
        mapXml.put("deptCode", "040203");
        mapXml.put("doctCode", "919");
        mapXml.put("reserveType", "2");
        mapXml.put("reserveDate", "2021-08-23");
        mapXml.put("reserveTime", "2021-08-23");
        mapXml.put("idCardNo", "110101199001010000");
        mapXml.put("reSrc", "90");
        mapXml.put("name", "测试");
        mapXml.put("gender", "1");
        mapXml.put("birthday", "2010-9-2");
        mapXml.put("phone", "13800000000");
        HashMap<String, String> mapParmers = new HashMap<>();
        // Unlike loadSch, the reservation fields go straight in as the call's parameter map, with
        // no XML wrapping.
        HospctalWebApi.callWebService("createRes", mapXml, new CallBackWebService() {
            @Override
            public void onSuccess(String s) {
                LogUtil.e("=======createRes=getAddressmethod===============" + s);
            }
        });
    }


    /**
     * 获取检验申请单
     */
    private void loadgetLabTestNo() {
        HashMap<String, String> mapXml = new HashMap<>();
        mapXml.put("patId", "110101199001010000");
        mapXml.put("patPreDay", "90");
        // workdate is sent as an empty string rather than left out.
        mapXml.put("workdate", "");

        HospctalWebApi.callWebService("getLabTestNo", mapXml, new CallBackWebService() {
            @Override
            public void onSuccess(String s) {
                LogUtil.e("=======getLabTestNo=getAddressmethod===============" + s);
            }
        });
    }

    /**
     * 根据申请单号获取检验信息
     */
    private void loadgetLab() {
        HashMap<String, String> mapXml = new HashMap<>();
        mapXml.put("testNo", "1234455");//上一步申请单
        HospctalWebApi.callWebService("getLab", mapXml, new CallBackWebService() {
            @Override
            public void onSuccess(String s) {
                LogUtil.e("=======getLab=getAddressmethod===============" + s);
            }
        });
    }

    /**
     * Requests exam results with the same patId and patPreDay keys as loadgetLabTestNo, plus the
     * patient name; the reply is only logged.
     */
    private void loadgetExam() {
        HashMap<String, String> mapXml = new HashMap<>();
        mapXml.put("patId", "110101199001010000");
        mapXml.put("patName", "测试");
        mapXml.put("patPreDay", "90");
        HospctalWebApi.callWebService("getExam", mapXml, new CallBackWebService() {
            @Override
            public void onSuccess(String s) {
                LogUtil.e("=======getExam=getAddressmethod===============" + s);
            }
        });
    }

    /**
     * 点击事件
     */
    private void clickView() {
        // Sets the same title that findView already set.
        wrapToolbar.setMainTitle(getResources().getString(R.string.tjhsptappoint_maintitle));
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        // Both callbacks are empty, so pulling to refresh does not reload the sections or
        // requests.
        smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        // Retry from the error view does nothing, so loadData is not rerun after showNetError.
        smartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {

            }
        });

        // Both this button and the one below open SearchResActivity through the provider wrapper,
        // not by a direct Intent.
        findViewById(R.id.tv_appiont_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               TJHospctalProviderImplWrap.getInstance().launchSearchResActivity(mContext);
            }
        });

        findViewById(R.id.tv_cancel_res).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJHospctalProviderImplWrap.getInstance().launchSearchResActivity(mContext);
            }
        });

    }
}
