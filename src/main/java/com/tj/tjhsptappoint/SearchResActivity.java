/*
 * Screen that, on start, sends a cancelRes request with a fixed reservation code and ID number and
 * logs the raw response. loadsearchRes builds a searchRes query in the same way.
 */
package com.tj.tjhsptappoint;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjhsptappoint.http.CallBackWebService;
import com.tj.tjhsptappoint.http.HospctalWebApi;

import java.util.HashMap;

import org.xutils.common.util.LogUtil;

public class SearchResActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_searchres_main;
    }

    @Override
    protected void initEventAndData() {

        // Only the cancellation call runs at startup; the layout is set from getLayout before
        // this.
        loadcancelRes();
    }

    /**
     * 验证-查询-退号结果接口
     */
    private void loadcancelRes() {
        HashMap<String, String> mapXml = new HashMap<>();
        mapXml.put("rescode", "1234567");
        mapXml.put("idCardNo", "110101199001010000");
        HospctalWebApi.callWebService("cancelRes", mapXml, new CallBackWebService() {
            @Override
            public void onSuccess(String s) {
                LogUtil.e("=======cancelRes=getAddressmethod===============" + s);
            }
        });
    }

    /**
     * 查询预约结果
     */
    private void loadsearchRes() {
        HashMap<String, String> mapXml = new HashMap<>();
        mapXml.put("rescode", "1234567");
        // The ID number key here is idnum, while cancelRes uses idCardNo, so each key must match
        // its own operation.
        mapXml.put("idnum", "110101199001010000");
        // workdate is sent empty, as in loadgetLabTestNo.
        mapXml.put("workdate", "");

        HospctalWebApi.callWebService("searchRes", mapXml, new CallBackWebService() {
            @Override
            public void onSuccess(String s) {
                LogUtil.e("=======searchRes=getAddressmethod===============" + s);
            }
        });
    }
}
