/*
 * Binds one CouponHelpsBean per row into the item_coupon_helps layout, showing the member's name
 * and time as text and their image as a circular user photo through GlideUtils.
 */
package com.tj.tjshopmall.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjshopmall.R;
import com.tj.tjshopmall.bean.CouponHelpsBean;

public class CouponHelpsBinder extends QuickItemBinder<CouponHelpsBean> {
    @Override
    public int getLayoutId() {
        return R.layout.item_coupon_helps;
    }

    @Override
    public void convert(BaseViewHolder helper, CouponHelpsBean item) {
        // A null item skips all binding.
        if(item!=null) {
            helper.setText(R.id.tv_name,item.getMember_name());
            helper.setText(R.id.tv_time,item.getAdd_time());
            ImageView iv=helper.getView(R.id.iv_photo);
            GlideUtils.loadUserPhotoCircleImage(iv,item.getMember_image());
        }
    }
}
