/*
 * Binds one reservation to a row. The row shows group name, intro, count, business hours, reserve
 * and booking times, an optional note, an optional merchant reply and a circular group image. The
 * reservation's type is mapped through EnumReserveState, and that state decides the badge label,
 * background and text color. The state also controls two controls: the QR code image shows only
 * for APPROVED, and the evaluation button shows only for USED. Tapping the QR code opens a full QR
 * screen. Tapping the evaluation button opens the evaluation screen with a JSON description of the
 * group and order.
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
import com.tj.tjshopmall.bean.MyReserveBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的预约
 */
public class ServiceMyReserveBinder extends QuickItemBinder<MyReserveBean> {

    @Override
    public int getLayoutId() {
        return R.layout.shop_myreserve_item;
    }

    @Override
    public void convert(BaseViewHolder helper, MyReserveBean serviceReserveBean) {

        // A null bean returns early and updates none of the row's views.
        if (serviceReserveBean == null) {
            return;
        }
        ImageView imageView =  helper.getView(R.id.iv_image);
        ImageView iv_code =  helper.getView(R.id.iv_code);
        helper.setText(R.id.tv_title, serviceReserveBean.getGroup_name());
        helper.setText(R.id.tv_info, serviceReserveBean.getGroup_intro());
        // The count is prefixed with "×", so a count of 2 shows "×2".
        helper.setText(R.id.tv_count, "×" + serviceReserveBean.getCount());

        helper.setText(R.id.tv_yytime, "商家营业时间：" + serviceReserveBean.getBusiness_hour());
        helper.setText(R.id.tv_fwtime, serviceReserveBean.getReserve_time());
        helper.setText(R.id.tv_ydtime, "预定时间：" + serviceReserveBean.getReserve_addTime());

        TextView tv_bz = helper.getView(R.id.tv_bz);
        TextView tv_resplay = helper.getView(R.id.tv_resplay);
        // Visibility depends only on whether the comment is empty. The labelled text is set in
        // every case.
        tv_bz.setVisibility(TextUtils.isEmpty(serviceReserveBean.getComment()) ? View.GONE : View.VISIBLE);
        tv_bz.setText("备注："+serviceReserveBean.getComment());

        tv_resplay.setText("商家回复：" + serviceReserveBean.getReply_comment());

        tv_resplay.setVisibility(TextUtils.isEmpty(serviceReserveBean.getReply_comment()) ? View.GONE : View.VISIBLE);
        TextView tv_comment = helper.getView(R.id.tv_comment);
        // The button is hidden on every bind before the switch. Without this, a recycled row that
        // showed it for a USED reservation would keep it for other states.
        tv_comment.setVisibility(View.GONE);
        TextView tv_state = helper.getView(R.id.tv_state);
        final EnumReserveState enumReserveState = EnumReserveState.valueOfEnumState(serviceReserveBean.getType());

        // The visibility is set on every bind, so a recycled row never keeps the QR code from an
        // APPROVED reservation.
        iv_code.setVisibility(enumReserveState == EnumReserveState.APPROVED ? View.VISIBLE:View.GONE);
        tv_state.setText(enumReserveState.getName());


        // Each state picks its own drawable and color. USED also reveals the evaluation button. A
        // state with no case here keeps the view's previous background and color.
        switch (enumReserveState) {
            case AUDIT:
                tv_state.setBackgroundResource(R.drawable.shape_reserve_audit);
                tv_state.setTextColor(getContext().getResources().getColor(R.color.tjshopmall_F1A84A));

                break;
            case APPROVED:
                tv_state.setBackgroundResource(R.drawable.shape_reserve_approve);
                tv_state.setTextColor(getContext().getResources().getColor(R.color.tjshopmall_5FA75A));

                break;
            case FAILED:
                tv_state.setBackgroundResource(R.drawable.shape_reserve_failed);
                tv_state.setTextColor(getContext().getResources().getColor(R.color.tjshopmall_D43544));

                break;
            case USED:
                tv_state.setBackgroundResource(R.drawable.shape_reserve_used);
                tv_state.setTextColor(getContext().getResources().getColor(R.color.tjshopmall_479ED6));
                tv_comment.setVisibility(View.VISIBLE);
                break;
            case LOSE:
                tv_state.setBackgroundResource(R.drawable.shape_reserve_lose);
                tv_state.setTextColor(getContext().getResources().getColor(R.color.tjshopmall_A3A3A3));

                break;
        }

        GlideUtils.loadCircleImage(imageView, serviceReserveBean.getGroup_pic());

        String code = serviceReserveBean.getPic_url();
        // When there is no code URL, the drawable is cleared, so a recycled row cannot show
        // another reservation's QR code.
        if (!TextUtils.isEmpty(code)){
            GlideUtils.loadImage(iv_code,code);
        } else {
            iv_code.setImageDrawable(null);
        }

        // The listener is reset on every bind and captures this row's bean, so a tap uses the
        // current reservation. While hidden, the image receives no taps.
        iv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TJShopMallProviderImplWrap.getInstance().launchShowQRCodeActivity(getContext(), serviceReserveBean.getPic_url(),
                        serviceReserveBean.getGroup_name(),serviceReserveBean.getGroup_intro());
            }
        });

        // Builds JSON with group_id, order_sn, group_name, group_intro and group_pic, and passes
        // it as a string. If put throws, the stack trace is printed and no screen opens.
        tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("group_id",serviceReserveBean.getGroup_id());
                    jsonObject.put("order_sn",serviceReserveBean.getOrder_sn());
                    jsonObject.put("group_name", serviceReserveBean.getGroup_name());
                    jsonObject.put("group_intro",serviceReserveBean.getGroup_intro());
                    jsonObject.put("group_pic", serviceReserveBean.getGroup_pic());
                    TJShopMallProviderImplWrap.getInstance().launchSubEvaluateActivity(getContext(), jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
