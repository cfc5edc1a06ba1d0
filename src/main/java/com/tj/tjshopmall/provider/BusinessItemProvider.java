/*
 * Binds a home page store row from the entity's ShopBusinessBean: store name, address and
 * telephone as text, the picture loaded with rounded corners, and a click that opens the business
 * detail screen for the store id.
 */
package com.tj.tjshopmall.provider;

import android.view.View;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.route.tjshopmall.wrap.TJShopMallProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjshopmall.R;
import com.tj.tjshopmall.bean.ShopBusinessBean;
import com.tj.tjshopmall.bean.ShopMallMultiEntity;

/**
 * 首页
 */
public class BusinessItemProvider extends BaseItemProvider<ShopMallMultiEntity> {

    @Override
    public int getLayoutId() {
        return R.layout.home_businessitem;
    }

    @Override
    public void convert(BaseViewHolder helper, ShopMallMultiEntity shopMallMultiEntity) {
        // The entity must carry a business bean here, as its getters are called without a null
        // check.
        final ShopBusinessBean shopBusinessBean = shopMallMultiEntity.getShopBusiness();
        helper.setText(R.id.tv_title, shopBusinessBean.getStore_name());
        helper.setText(R.id.tv_address, shopBusinessBean.getAddress());
        helper.setText(R.id.tv_phone, shopBusinessBean.getTelephone());

        RatioImageView ratioImageView = helper.getView(R.id.image);
        // Loads the store picture with a corner radius of 6.
        GlideUtils.loaderRoundImage(shopBusinessBean.getPic(), ratioImageView, 6);
        //设置item点击事件
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开商家详情界面
                TJShopMallProviderImplWrap.getInstance().launchBusinessDetailActivity(context, shopBusinessBean.getStore_id());
            }
        });
    }

    @Override
    public int getItemViewType() {
        // Type 500 must match the type the hosting adapter assigns to store entities.
        return 500;
    }
}
