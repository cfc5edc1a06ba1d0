/*
 * Binds one reservation to a row of the cancel-reservation list. It shows the same group, time,
 * note and reply fields as ServiceMyReserveBinder, plus a price. The badge uses the state's
 * getStorename label, and APPROVED shares the AUDIT style. Tapping the badge opens the scheduled
 * audit screen with the order id and order sn, but only while the state is AUDIT.
 */
package com.tj.tjshopmall.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.route.tjshopmall.wrap.TJShopMallProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjshopmall.R;
import com.tj.tjshopmall.bean.EnumReserveState;
import com.tj.tjshopmall.bean.ReserveCancelBean;

/**
 * 取消预约列表项
 */
public class ServiceReserCancelBinder extends QuickItemBinder<ReserveCancelBean> {

    @Override
    public int getLayoutId() {
        return R.layout.shop_cancle_reserve_item;
    }

    @Override
    public void convert(BaseViewHolder helper,ReserveCancelBean serviceReserveBean) {

        // A null bean returns early and updates none of the row's views.
        if (serviceReserveBean == null) {
            return;
        }
        ImageView imageView =  helper.getView(R.id.iv_image);
        helper.setText(R.id.tv_title, serviceReserveBean.getGroup_name());
        helper.setText(R.id.tv_info, serviceReserveBean.getGroup_intro());
        helper.setText(R.id.tv_count, "×" + serviceReserveBean.getCount());

        helper.setText(R.id.tv_yytime, "商家营业时间：" + serviceReserveBean.getBusiness_hour());
        helper.setText(R.id.tv_fwtime, serviceReserveBean.getReserve_time());
        helper.setText(R.id.tv_ydtime, "预定时间：" + serviceReserveBean.getReserve_addTime());

        TextView tv_bz = helper.getView(R.id.tv_bz);
        TextView tv_resplay = helper.getView(R.id.tv_resplay);
        // Visibility depends on whether the comment is empty. The labelled text is set in every
        // case, and the same applies to the merchant reply below.
        tv_bz.setVisibility(TextUtils.isEmpty(serviceReserveBean.getComment()) ? View.GONE : View.VISIBLE);
        tv_bz.setText("备注："+serviceReserveBean.getComment());

        tv_resplay.setText("商家回复：" + serviceReserveBean.getReply_comment());

        tv_resplay.setVisibility(TextUtils.isEmpty(serviceReserveBean.getReply_comment()) ? View.GONE : View.VISIBLE);


        // The price is prefixed with "¥", so a price of 88 shows "¥88".
        helper.setText(R.id.tv_prive,"¥"+ serviceReserveBean.getPrice());


        TextView tv_state = helper.getView(R.id.tv_state);
        final EnumReserveState enumReserveState = EnumReserveState.valueOfEnumState(serviceReserveBean.getType());
        tv_state.setText(enumReserveState.getStorename());


        switch (enumReserveState) {
            // APPROVED falls through into AUDIT, so both get the audit background and color.
            case APPROVED:
            case AUDIT:
                tv_state.setBackgroundResource(R.drawable.shape_reserve_audit);
                tv_state.setTextColor(getContext().getResources().getColor(R.color.tjshopmall_F1A84A));

                break;
            case FAILED:
                tv_state.setBackgroundResource(R.drawable.shape_reserve_failed);
                tv_state.setTextColor(getContext().getResources().getColor(R.color.tjshopmall_D43544));

                break;
            case USED:
                tv_state.setBackgroundResource(R.drawable.shape_reserve_used);
                tv_state.setTextColor(getContext().getResources().getColor(R.color.tjshopmall_479ED6));

                break;
            case LOSE:
                tv_state.setBackgroundResource(R.drawable.shape_reserve_lose);
                tv_state.setTextColor(getContext().getResources().getColor(R.color.tjshopmall_A3A3A3));

                break;
        }

        GlideUtils.loadCircleImage(imageView, serviceReserveBean.getGroup_pic());

        // The listener is attached for every state, but it acts only for AUDIT. Taps in any other
        // state do nothing.
        tv_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (enumReserveState == EnumReserveState.AUDIT){
                    TJShopMallProviderImplWrap.getInstance()
                            .launchScheduledAuditActivity(getContext(),serviceReserveBean.getOrder_id(),serviceReserveBean.getOrder_sn());
                }
            }
        });
    }


}
