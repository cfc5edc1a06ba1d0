/*
 * Binds one case summary from the home list into its row. It shows the serial number with a "编号:"
 * prefix, the request title and the request time.
 */
package com.tj.tj12345.adapter;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tj12345.R;
import com.tj.tj12345.http.response.CaseInfoListBean;

public class HomeList1234Binder extends QuickItemBinder<CaseInfoListBean> {
    @Override
    public void convert(BaseViewHolder baseViewHolder, CaseInfoListBean caseInfoListBean) {
        // The prefix is joined with string concatenation, so a missing serial number shows as
        // "编号:null".
        baseViewHolder.setText(R.id.tv_title, "编号:" + caseInfoListBean.getSerialNum());
        baseViewHolder.setText(R.id.tv_sub_title, caseInfoListBean.getRqstTitle());
        baseViewHolder.setText(R.id.tv_date, caseInfoListBean.getRqstTime());

    }

    @Override
    public int getLayoutId() {
        return R.layout.tj12345_recycer_item_home;
    }
}
