/*
 * Shows one plain string per row as the tv_title text of repairl_rv_chooise_item; the class adds
 * no click handling of its own.
 */
package com.tj.tjgasreser.adapter;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjgasreser.R;

public class ReparilTabItemBinder extends QuickItemBinder<String> {
    @Override
    public int getLayoutId() {
        return R.layout.repairl_rv_chooise_item;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder,String title) {
        baseViewHolder.setText(R.id.tv_title,title);
    }

}
