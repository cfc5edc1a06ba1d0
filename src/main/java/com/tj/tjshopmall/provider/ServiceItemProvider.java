/*
 * Binds one service entry: the entity's ShopServiceBean fills the group title, store name, class
 * name and rounded group picture, and tapping the row opens the service detail for that group's
 * id.
 */
package com.tj.tjshopmall.provider;

import android.view.View;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.route.tjshopmall.wrap.TJShopMallProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjshopmall.R;
import com.tj.tjshopmall.bean.ShopMallMultiEntity;
import com.tj.tjshopmall.bean.ShopServiceBean;

public class ServiceItemProvider extends BaseItemProvider<ShopMallMultiEntity> {

    @Override
    public int getLayoutId() {
        return R.layout.home_serviceitem;
    }

    @Override
    public void convert(BaseViewHolder holder, ShopMallMultiEntity o) {
        // Entities routed here must carry a ShopServiceBean, or the title line throws.
        ShopServiceBean shopService = o.getShopService();
        holder.setText(R.id.tv_title, shopService.getGroup_name());
        holder.setText(R.id.tv_info, shopService.getStore_name());
        holder.setText(R.id.tv_classify, shopService.getClass_name());
        RatioImageView image = holder.getView(R.id.image);
        GlideUtils.loaderRoundImage(shopService.getGroup_pic(), image, 6);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the group id is passed, unlike the hot-service row, which also sends the
                // group type.
                TJShopMallProviderImplWrap.getInstance().launchServiceDetailActivity(context, shopService.getGroup_id());
            }
        });
    }

    @Override
    public int getItemViewType() {
        // Adapter key for this layout, distinct from the 100, 700 and 800 of the other providers.
        return 400;
    }
}
