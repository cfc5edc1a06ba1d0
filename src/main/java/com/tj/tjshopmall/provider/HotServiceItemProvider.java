/*
 * Binds one hot-service entry: the entity's HotGroupBean supplies the title and rounded picture,
 * and tapping the row opens the group detail by the group's type and id.
 */
package com.tj.tjshopmall.provider;

import android.view.View;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjshopmall.R;
import com.tj.tjshopmall.bean.HotGroupBean;
import com.tj.tjshopmall.bean.ShopMallMultiEntity;
import com.tj.tjshopmall.impl.TJShopMallProviderImpl;

public class HotServiceItemProvider extends BaseItemProvider<ShopMallMultiEntity> {
    @Override
    public int getLayoutId() {
        return R.layout.home_hotservice_item;
    }

    @Override
    public void convert(BaseViewHolder holder, ShopMallMultiEntity o) {
        // Entities routed here must carry a HotGroupBean, or the next line throws.
        HotGroupBean hotGroupBean = o.getHotGroupBean();
        holder.setText(R.id.tv_title, hotGroupBean.getGroup_name());
        RatioImageView image = holder.getView(R.id.image);
        GlideUtils.loaderRoundImage(hotGroupBean.getGroup_pic(), image, 6);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TJShopMallProviderImpl.handleOpenGruopDetail(getContext(), hotGroupBean.getGroup_type(), hotGroupBean.getGroup_id());
            }
        });
    }

    @Override
    public int getItemViewType() {
        // Adapter key for this layout; it must stay distinct from the other providers' types, here
        // 100, 400 and 800.
        return 700;
    }
}
