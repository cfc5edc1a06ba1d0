/*
 * Binds a row for one product group picture: the group name and store name as text, the group
 * picture with rounded corners, and a click that opens the group detail from the group type and
 * id.
 */
package com.tj.tjshopmall.provider;

import android.view.View;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjshopmall.R;
import com.tj.tjshopmall.bean.ClassifyPicBean;
import com.tj.tjshopmall.bean.ShopMallMultiEntity;
import com.tj.tjshopmall.impl.TJShopMallProviderImpl;

public class ClassPriceItemProvider extends BaseItemProvider<ShopMallMultiEntity> {

    @Override
    public int getLayoutId() {
        return R.layout.class_price_itemlayout;
    }

    @Override
    public void convert(BaseViewHolder helper, ShopMallMultiEntity entity) {

        // The entity must hold a ClassifyPicBean, as its getters run with no null check.
        final ClassifyPicBean classifyPicBean = entity.getClassifyPicBean();
        helper.setText(R.id.tv_title, classifyPicBean.getGroup_name());
        helper.setText(R.id.tv_info, classifyPicBean.getStore_name());

        RatioImageView ratioImageView = helper.getView(R.id.image);
        // Loads the group picture with a corner radius of 6.
        GlideUtils.loaderRoundImage(classifyPicBean.getGroup_pic(), ratioImageView, 6);
        //设置item点击事件
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到商品组详情
                TJShopMallProviderImpl.handleOpenGruopDetail(context, classifyPicBean.getGroup_type(), classifyPicBean.getGroup_id());
            }
        });
    }

    @Override
    public int getItemViewType() {
        // Type 131 must match the type the hosting adapter assigns to group picture entities.
        return 131;
    }
}
