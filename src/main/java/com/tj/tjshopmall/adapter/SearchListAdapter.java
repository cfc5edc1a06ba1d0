/*
 * Shows mixed search results in one list. Type 1 is a group, type 2 a store and type 3 an
 * activity. The constructor registers a layout for each type. convert switches on the holder's
 * view type to fill in the matching bean's text and a rounded image with radius 6, and sets an
 * item click that opens that entity's detail screen.
 */
package com.tj.tjshopmall.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.route.tjshopmall.wrap.TJShopMallProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjshopmall.R;
import com.tj.tjshopmall.bean.HotActivityBean;
import com.tj.tjshopmall.bean.HotGroupBean;
import com.tj.tjshopmall.bean.HotStoreBean;
import com.tj.tjshopmall.bean.ShopSearchMultiEntity;
import com.tj.tjshopmall.impl.TJShopMallProviderImpl;

import java.util.List;

public class SearchListAdapter extends BaseMultiItemQuickAdapter<ShopSearchMultiEntity, BaseViewHolder> {

    public SearchListAdapter(List<ShopSearchMultiEntity> data) {
        super(data);
        // These type numbers must match the item types the ShopSearchMultiEntity objects report.
        // Any other type gets no layout here and is not bound by the switch in convert.
        addItemType(1, R.layout.shop_service_item);
        addItemType(2, R.layout.home_businessitem);
        addItemType(3, R.layout.home_hotact_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopSearchMultiEntity item) {

        // The holder's view type is the type registered above for this item, and it chooses which
        // bean getter to read.
        int itemViewType = helper.getItemViewType();

        switch (itemViewType) {

            case 1:
                final HotGroupBean groupBean = item.getHotGroupBean();
                // A null group bean leaves the row's views unchanged, and its click then does
                // nothing.
                if (groupBean != null) {
                    helper.setText(R.id.tv_title, groupBean.getGroup_name());
                    helper.setText(R.id.tv_info, groupBean.getStore_name());

                    ImageView imageView = helper.getView(R.id.image);
                    GlideUtils.loaderRoundImage(groupBean.getGroup_pic(), imageView, 6);
                }

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (groupBean != null) {
                            // Group details open through the static helper with both the group
                            // type and the id, not through the provider wrapper.
                            TJShopMallProviderImpl.handleOpenGruopDetail(getContext(), groupBean.getGroup_type(), groupBean.getGroup_id());
                        }
                    }
                });

                break;

            case 2:


                // This case needs a non-null store bean, because its getters are called without a
                // check.
                final HotStoreBean hotStoreBean = item.getHotStoreBean();

                helper.setText(R.id.tv_title, hotStoreBean.getStore_name());
                helper.setText(R.id.tv_address, hotStoreBean.getAddress());
                helper.setText(R.id.tv_phone, hotStoreBean.getTelephone());

                RatioImageView storeimg = helper.getView(R.id.image);
                GlideUtils.loaderRoundImage(hotStoreBean.getPic(), storeimg, 6);


                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The store detail screen is opened by store id.
                        TJShopMallProviderImplWrap.getInstance()
                                .launchBusinessDetailActivity(getContext(), hotStoreBean.getStore_id());
                    }
                });

                break;

            case 3:


                // Like the store case, this needs a non-null activity bean.
                final HotActivityBean hotActivityBean = item.getHotActivityBean();
                helper.setText(R.id.tv_title, hotActivityBean.getActivity_name());
                helper.setText(R.id.tv_info, hotActivityBean.getDescription());

                RatioImageView imageview = helper.getView(R.id.image);
                GlideUtils.loaderRoundImage(hotActivityBean.getActivity_pic(), imageview, 6);


                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The activity detail screen is opened by activity id.
                        TJShopMallProviderImplWrap.getInstance()
                                .launchActyDetailActivity(getContext(), hotActivityBean.getActivity_id());
                    }
                });


                break;

        }

    }
}
