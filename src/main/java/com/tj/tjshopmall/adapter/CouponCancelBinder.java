/*
 * Fills a coupon row from a CouponCancleBean, putting fixed labels before the mobile number and
 * the time; QuickItemBinder calls convert once for each bound item, using the layout from
 * getLayoutId.
 */
package com.tj.tjshopmall.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjshopmall.R;
import com.tj.tjshopmall.bean.CouponCancleBean;

/**
 * 优惠券核销记录的Binder
 */
public class CouponCancelBinder extends QuickItemBinder<CouponCancleBean> {

    @Override
    public int getLayoutId() {
        return R.layout.shop_cancel_coupon_item;
    }

    @Override
    public void convert(BaseViewHolder holder, CouponCancleBean data) {
        holder.setText(R.id.tv_title, data.getCoupon_name());
        holder.setText(R.id.tv_info, data.getCoupon_des());
        holder.setText(R.id.tv_phone,"客户手机号："+ data.getMember_mobile());
        holder.setText(R.id.tv_hxtime,"核销时间："+ data.getPlay_time());
        // The state label gets the same fixed text on every row, whatever the bean holds.
        TextView tvState=holder.getView(R.id.tv_state);
        tvState.setText("已核销");
    }
}
