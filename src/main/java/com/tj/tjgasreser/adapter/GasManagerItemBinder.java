/*
 * Renders one stored gas code per row in the bind-management list: the user number comes from the
 * GasCodeInfo, and the name and address are parsed from its stored JSON. The unbind button passes
 * that row's GasCodeInfo to the UnboundListener from the constructor, which does the removal.
 */
package com.tj.tjgasreser.adapter;

import android.view.View;

import com.blankj.utilcode.util.ClickUtils;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjgasreser.R;
import com.tj.tjgasreser.bean.GasCodeInfo;
import com.tj.tjgasreser.bean.GasUserInfoBean;
import com.tj.tjgasreser.http.GasReserParse;
import com.tj.tjgasreser.listeners.UnboundListener;

public class GasManagerItemBinder extends QuickItemBinder<GasCodeInfo> {

    private UnboundListener unboundListener;

    public GasManagerItemBinder(UnboundListener unboundListener) {
        this.unboundListener = unboundListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.managebind_gas_newsuser_item;
    }

    @Override
    public void convert(BaseViewHolder helper, GasCodeInfo couponBean) {
        if (couponBean != null) {
            // Only adapter position 0 shows the default-user label, so the list order decides
            // which code is marked as default.
            helper.getView(R.id.tv_defultuser).setVisibility(helper.getLayoutPosition() == 0 ? View.VISIBLE : View.GONE);
            // When parsing returns null, the name and address views keep whatever a recycled row
            // last held.
            GasUserInfoBean gasUserInfoBean = GasReserParse.queryJsonConsInfoOrPay(couponBean.getJsonInfo());

            helper.setText(R.id.tv_usercode, "用户号：" + couponBean.getGascode());
            if (gasUserInfoBean != null) {
                helper.setText(R.id.tv_name, gasUserInfoBean.getConsName());
                helper.setText(R.id.tv_adderss, "地址：" + gasUserInfoBean.getConsAddr());
            }
            // The debounced listener drops rapid repeat taps. The null check runs on each click,
            // so a null listener leaves the button inert.
            helper.getView(R.id.tv_unbound).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                @Override
                public void onDebouncingClick(View v) {
                    if (unboundListener != null) {
                        unboundListener.onUnboundGasCode(couponBean);
                    }
                }
            });
        }
    }
}
