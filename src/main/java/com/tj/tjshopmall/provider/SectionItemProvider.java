/*
 * Renders a section header: the entity's title, a divider whose drawable follows the gray theme,
 * and a more button that routes by section type to the matching list screen. Section types outside
 * 1 to 5 leave the button without effect.
 */
package com.tj.tjshopmall.provider;

import android.view.View;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.config.apptheme.GrayUitls;
import com.tj.tjbase.route.tjshopmall.wrap.TJShopMallProviderImplWrap;
import com.tj.tjshopmall.R;
import com.tj.tjshopmall.bean.ShopMallMultiEntity;

public class SectionItemProvider extends BaseItemProvider<ShopMallMultiEntity> {

    @Override
    public int getLayoutId() {
        return R.layout.home_sectionitem;
    }

    @Override
    public void convert(BaseViewHolder holder, ShopMallMultiEntity shopMallMultiEntity) {
        holder.setText(R.id.tv_column_name, shopMallMultiEntity.getSectionTitle());        //设置文字
        View view = holder.getView(R.id.view_line);
        //设置view 的背景
        view.setBackground(getContext().getResources().getDrawable(GrayUitls.isThemeGrey() ?
                R.drawable.shape_r2_line_gary:R.drawable.shape_r2_line));
        holder.getView(R.id.tv_column_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Types 1 and 4 both open the class screen, passing the type itself as the mode;
                // types 2 and 5 both open the store list but pass 2 and 3 respectively, so the
                // list argument is not the section type.
                if (shopMallMultiEntity.getSectionType() == 1) {
                    //进入更多服务页面
                    TJShopMallProviderImplWrap.getInstance().launchShopClassMainActivity(context, "", 1);
                } else if (shopMallMultiEntity.getSectionType() == 2) {
                    //商城甄选
                    TJShopMallProviderImplWrap.getInstance().launchStoreAllListActivity(context, 2);
                } else if (shopMallMultiEntity.getSectionType() == 3) {
                    //热门活动
                    TJShopMallProviderImplWrap.getInstance().launchHotActyListActivity(context);
                } else if (shopMallMultiEntity.getSectionType() == 4) {
                    //进入更多服务页面
                    TJShopMallProviderImplWrap.getInstance().launchShopClassMainActivity(context, "", 4);
                } else if (shopMallMultiEntity.getSectionType() == 5) {
                    //商城甄选
                    TJShopMallProviderImplWrap.getInstance().launchStoreAllListActivity(context, 3);
                }
            }
        });
    }

    @Override
    public int getItemViewType() {
        // Header view type; entities with type 100 get this layout.
        return 100;
    }
}
