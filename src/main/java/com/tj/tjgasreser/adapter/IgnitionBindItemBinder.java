/*
 * Shows the ignition reservation card from item_reser_ignition; convert binds nothing, so the card
 * shows only what the layout itself defines. A click on an item calls onConInfoGasCode after the
 * base handling, without passing the clicked IgnitionBean or position.
 */
package com.tj.tjgasreser.adapter;

import android.view.View;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjgasreser.R;
import com.tj.tjgasreser.bean.IgnitionBean;
import com.tj.tjgasreser.listeners.BindItemConInfoListener;

public class IgnitionBindItemBinder extends QuickItemBinder<IgnitionBean> {
    private BindItemConInfoListener listener;
    public IgnitionBindItemBinder(BindItemConInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_reser_ignition;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder,IgnitionBean ignitionBean) {

    }

    @Override
    public void onClick(BaseViewHolder holder, View view, IgnitionBean data, int position) {
        super.onClick(holder, view, data, position);
        // With a null listener the click does nothing beyond the base handling.
        if(listener!=null){
            listener.onConInfoGasCode();
        }
    }
}
