/*
 * Binds one category cell among the children revealed when the tenth category node in
 * ClassItemProvider's grid is expanded. It shows the category name and image, uses a bundled icon
 * for class id "-1", and opens the category screen for the class id on click.
 */
package com.tj.tjshopmall.provider;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.route.tjshopmall.wrap.TJShopMallProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjshopmall.R;
import com.tj.tjshopmall.bean.SecondClassNode;
import com.tj.tjshopmall.bean.ShopClassifyBean;

/**
 * 首页--金刚区--展开更多
 */
public class ClassItemSecondProvider extends BaseNodeProvider {
    @Override
    public int getLayoutId() {
        return R.layout.home_classitem_itemlayout;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        // NodeTreeAdapter sends only SecondClassNode items here, so the cast holds.
        SecondClassNode entity2 = (SecondClassNode) data;
        final ShopClassifyBean classifyBean = entity2.getClassifyBean();
        // Without a bean the recycled cell keeps its previous text, image and listener.
        if (classifyBean != null) {
            helper.setText(R.id.tv_title, classifyBean.getClass_name());
            ImageView imageView = helper.getView(R.id.image);
            //判断是否是积分频道，是：展示默认图片
            if (classifyBean.getClass_id().equals("-1")) {
                imageView.setImageResource(R.mipmap.tjshopmall_icon_jf_channe);
            } else {
                // Other categories load their class image with a corner radius of 6.
                GlideUtils.loaderRoundImage(classifyBean.getClass_image(), imageView, 6);
            }

            //设置item点击事件
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the category screen with the class id and the fixed value 2, the same
                    // call as the first-level cells.
                    TJShopMallProviderImplWrap.getInstance().launchShopClassMainActivity(context, classifyBean.getClass_id(), 2);
                }
            });
        }
    }

    @Override
    public int getItemViewType() {
        // Type 2 matches what NodeTreeAdapter.getItemType returns for SecondClassNode.
        return 2;
    }
}
