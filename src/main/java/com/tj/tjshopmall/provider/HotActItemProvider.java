/*
 * Binds a home page row for one hot activity: its name and description as text, its picture with
 * rounded corners, and a click that opens the activity detail for the activity id.
 */
package com.tj.tjshopmall.provider;

import android.view.View;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.route.tjshopmall.wrap.TJShopMallProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjshopmall.R;
import com.tj.tjshopmall.bean.HotActivityBean;
import com.tj.tjshopmall.bean.ShopMallMultiEntity;

/**
 * 首页
 */
public class HotActItemProvider extends BaseItemProvider<ShopMallMultiEntity> {

    @Override
    public int getLayoutId() {
        return R.layout.home_hotact_item;
    }

    @Override
    public void convert(BaseViewHolder helper, ShopMallMultiEntity shopMallMultiEntity) {
        // The entity must carry a HotActivityBean here, since its getters are called without a
        // null check.
        final HotActivityBean hotActivityBean = shopMallMultiEntity.getHotActivityBean();
        helper.setText(R.id.tv_title, hotActivityBean.getActivity_name());
        helper.setText(R.id.tv_info, hotActivityBean.getDescription());

        RatioImageView ratioImageView = helper.getView(R.id.image);
        // Loads the activity picture with a corner radius of 6.
        GlideUtils.loaderRoundImage(hotActivityBean.getActivity_pic(), ratioImageView, 6);
        //设置item点击事件
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到热销活动详情
                TJShopMallProviderImplWrap.getInstance().launchActyDetailActivity(context, hotActivityBean.getActivity_id());
            }
        });
    }

    @Override
    public int getItemViewType() {
        // Type 600 must match the type the hosting adapter assigns to hot activity entities.
        return 600;
    }
}
