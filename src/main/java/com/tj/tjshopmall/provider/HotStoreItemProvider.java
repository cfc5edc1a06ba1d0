/*
 * Binds one hot-store entry: the entity's HotStoreBean supplies the store name and rounded
 * picture, and tapping the row opens the business detail screen for that store's id through the
 * shared route wrapper.
 */
package com.tj.tjshopmall.provider;

import android.view.View;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.route.tjshopmall.wrap.TJShopMallProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjshopmall.R;
import com.tj.tjshopmall.bean.HotStoreBean;
import com.tj.tjshopmall.bean.ShopMallMultiEntity;

public class HotStoreItemProvider extends BaseItemProvider<ShopMallMultiEntity> {

    @Override
    public int getLayoutId() {
        return R.layout.home_hotstore_item;
    }

    @Override
    public void convert(BaseViewHolder holder, ShopMallMultiEntity o) {
        // Entities routed here must carry a HotStoreBean, or the next line throws.
        HotStoreBean hotStoreBean = o.getHotStoreBean();

        holder.setText(R.id.tv_title, hotStoreBean.getStore_name());
        RatioImageView image = holder.getView(R.id.image);
        GlideUtils.loaderRoundImage(hotStoreBean.getPic(), image, 6);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TJShopMallProviderImplWrap.getInstance().launchBusinessDetailActivity(context, hotStoreBean.getStore_id());
            }
        });
    }

    @Override
    public int getItemViewType() {
        // Adapter key for this layout, distinct from the 100, 400 and 700 used by the other
        // providers.
        return 800;
    }
}
