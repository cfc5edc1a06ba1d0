/*
 * Backs the mall home list. Each row is drawn by one of ten item providers, chosen by the row
 * entity's item type. getItemType reads that type straight from the entity.
 * BaseProviderMultiAdapter then routes the row to the registered provider whose item type matches.
 * The constants below are the type values for the rows.
 */
package com.tj.tjshopmall.adapter;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.tj.tjshopmall.bean.ShopMallMultiEntity;
import com.tj.tjshopmall.provider.BannerItemClassProvider;
import com.tj.tjshopmall.provider.BannerItemProvider;
import com.tj.tjshopmall.provider.BusinessItemProvider;
import com.tj.tjshopmall.provider.ClassItemProvider;
import com.tj.tjshopmall.provider.ClassPriceItemProvider;
import com.tj.tjshopmall.provider.HotActItemProvider;
import com.tj.tjshopmall.provider.HotServiceItemProvider;
import com.tj.tjshopmall.provider.HotStoreItemProvider;
import com.tj.tjshopmall.provider.SectionItemProvider;
import com.tj.tjshopmall.provider.ServiceItemProvider;

import java.util.List;

public class ShopMallAdapter extends BaseProviderMultiAdapter<ShopMallMultiEntity> {

    // provider type start
    public static final int PROVIDER_TYPE_SECTION = 100;//分隔线
    public static final int PROVIDER_TYPE_BANNER = 200;//广告轮播
    public static final int PROVIDER_TYPE_CLASS = 300;//类别
    public static final int PROVIDER_TYPE_SERVICE = 400;//服务列表
    public static final int PROVIDER_TYPE_BUSINESS = 500;//商家列表
    public static final int PROVIDER_TYPE_HOT_ACT = 600;//产品活动
    public static final int PROVIDER_TYPE_HOT_GRUOP = 700;//热品团购
    public static final int PROVIDER_TYPE_HOT_STORE = 800;//热品门店
    public static final int PROVIDER_TYPE_CLASS_BANNER = 130;//类别广告
    public static final int PROVIDER_TYPE_CLASS_LIST = 131;//类别分类
    // provider type end



    public ShopMallAdapter(List<ShopMallMultiEntity> data) {
        super(data);
        // Providers are keyed by their item type. Each one must report a distinct type, because a
        // later provider with the same type replaces the earlier one.
        addItemProvider(new SectionItemProvider());
        addItemProvider(new BannerItemProvider());
        addItemProvider(new ClassItemProvider());
        addItemProvider(new ServiceItemProvider());
        addItemProvider(new BusinessItemProvider());
        addItemProvider(new HotActItemProvider());
        addItemProvider(new HotServiceItemProvider());
        addItemProvider(new HotStoreItemProvider());
        addItemProvider(new BannerItemClassProvider());
        addItemProvider(new ClassPriceItemProvider());

    }

    @Override
    protected int getItemType(List<? extends ShopMallMultiEntity> list, int position) {
        // No mapping happens here. The entity's own type must equal the type of one of the
        // providers registered above.
        return list.get(position).getItemType();
    }
}
