/*
 * Binds one coupon row: store name, coupon name, validity range, usage text and a state badge. The
 * badge is picked by testing the coupon type against ShopMallConstant. The state also decides
 * whether the QR image or the help link is shown. Tapping the help link opens the coupon helps
 * list for the order. Tapping the image opens a QR code screen.
 */
package com.tj.tjshopmall.adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.route.tjshopmall.wrap.TJShopMallProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjshopmall.R;
import com.tj.tjshopmall.bean.MyCouponBean;
import com.tj.tjshopmall.bean.ShopMallConstant;

public class MyCouponBinder extends QuickItemBinder<MyCouponBean> {
    @Override
    public int getLayoutId() {
        return R.layout.shop_mycoupon_item;
    }

    @Override
    public void convert(BaseViewHolder holder, final MyCouponBean couponBean) {

        holder.setText(R.id.tv_title, couponBean.getStore_name());
        holder.setText(R.id.tv_info, couponBean.getCoupon_name());
        // The start and end times are joined with "~" exactly as the bean returns them, so a start
        // "A" and an end "B" show as "A~B".
        holder.setText(R.id.tv_sytime, couponBean.getCoupon_start_time() + "~" + couponBean.getCoupon_end_time());

        // A fixed label is put in front of the coupon description.
        holder.setText(R.id.tv_sy_info, "使用说明：" + couponBean.getCoupon_des());

        TextView tv_state = (TextView) holder.getView(R.id.tv_state);

        final TextView tv_zl_info = (TextView) holder.getView(R.id.tv_zlinfo);


        final ImageView image = (ImageView) holder.getView(R.id.image);

        GlideUtils.loadImage(image, couponBean.getPic_url());

        // Hidden and unfiltered defaults are restored before the state checks because rows are
        // reused. Each branch then turns on only what its state needs.
        image.setVisibility(View.GONE);
        image.clearColorFilter();
        tv_zl_info.setVisibility(View.GONE);


        String type = couponBean.getType();

        // The checks run in order and the first match wins. If none matches, the badge text and
        // background are not set in this bind.
        if (ShopMallConstant.IsCouponNotActive(type)) {

            tv_state.setText("未激活");
            tv_state.setBackgroundResource(R.drawable.shape_coupon_notused_bg);

            // An inactive coupon shows the help link and keeps the image hidden.
            tv_zl_info.setVisibility(View.VISIBLE);

        } else if (ShopMallConstant.IsCouponUsed(type)) {

            tv_state.setText("已核销");
            tv_state.setBackgroundResource(R.drawable.shape_coupon_used_bg);

            // A saturation of 0 turns the image greyscale for a coupon that has been redeemed.
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0f);
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
            image.setColorFilter(colorFilter);

        } else if (ShopMallConstant.IsCouponNotUsed(type)) {

            tv_state.setBackgroundResource(R.drawable.shape_coupon_notused_bg);
            tv_state.setText("未使用");

            // This is the only state that makes the image visible, so the QR tap below can be
            // reached only for unused coupons.
            image.setVisibility(View.VISIBLE);

        }


        // Listeners are reset on every bind, so each click uses the couponBean of the current row,
        // captured as final.
        tv_zl_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJShopMallProviderImplWrap.getInstance().launchCouponHelpsListActivity(getContext(), couponBean.getOrder_sn());
            }
        });


        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The QR screen gets the coupon's picture URL, name and description.
                TJShopMallProviderImplWrap.getInstance().launchShowQRCodeActivity(getContext(),
                        couponBean.getPic_url(),
                        couponBean.getCoupon_name(),
                        couponBean.getCoupon_des());
            }
        });


    }
}
