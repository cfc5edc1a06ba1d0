/*
 * Binds the featured-column heading row, whose text lives in the layout, so nothing is set for
 * each item.
 */
package com.tj.tjaudio.binder;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjaudio.R;
import com.tj.tjaudio.bean.FineColumnSectionBean;

/**
 * 标题行“精品栏目”（文字在布局里）
 */
public class FineColumnSectionBinder extends QuickItemBinder<FineColumnSectionBean> {

    @Override
    public int getLayoutId() {
        return R.layout.tjaudio_item_fine_column_section;
    }

    /**
     * Left empty because FineColumnSectionBean has no fields to show.
     */
    @Override
    public void convert(@NonNull BaseViewHolder holder, FineColumnSectionBean data) {
    }
}
