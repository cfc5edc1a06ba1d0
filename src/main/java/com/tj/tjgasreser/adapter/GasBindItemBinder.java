/*
 * Binds a ConsInfoBean into the item_gasbind_title_item layout as a title and value text pair; a
 * null bean leaves the recycled row's earlier texts in place.
 */
package com.tj.tjgasreser.adapter;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjgasreser.R;
import com.tj.tjgasreser.bean.ConsInfoBean;

public  class GasBindItemBinder extends QuickItemBinder<ConsInfoBean> {

    public GasBindItemBinder() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_gasbind_title_item;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ConsInfoBean consInfoBean) {
        if (consInfoBean != null) {
            baseViewHolder.setText(R.id.tv_title, consInfoBean.getTitle());
            baseViewHolder.setText(R.id.tv_valuename, consInfoBean.getValue());
        }
    }
}
