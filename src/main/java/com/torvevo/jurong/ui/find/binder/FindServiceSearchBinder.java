/*
 * Binds one search result row in item_app_find_service_search_button_layout: the name goes into
 * tv_name, and GlideUtils loads the picture URL into iv_photo as a circle.
 */
package com.torvevo.jurong.ui.find.binder;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvevo.jurong.R;
import com.torvevo.jurong.ui.find.bean.AppFindButtonBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 服务搜索结果：圆形图标和名字
 */
public class FindServiceSearchBinder extends QuickItemBinder<AppFindButtonBean> {
    @Override
    public void convert(BaseViewHolder baseViewHolder, AppFindButtonBean bean) {
        baseViewHolder.setText(R.id.tv_name, bean.getName());
        GlideUtils.loadCircleImage(baseViewHolder.getView(R.id.iv_photo), bean.getPictureUrl());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_app_find_service_search_button_layout;
    }
}
