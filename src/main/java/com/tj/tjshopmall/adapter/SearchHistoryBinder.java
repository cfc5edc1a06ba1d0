/*
 * Shows one stored search keyword per row by putting its word into the title text.
 */
package com.tj.tjshopmall.adapter;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjshopmall.R;
import com.tj.tjshopmall.db.ShopKeyWord;

public class SearchHistoryBinder extends QuickItemBinder<ShopKeyWord> {
    @Override
    public int getLayoutId() {
        return R.layout.tjshop_serach_his_item;
    }

    @Override
    public void convert(BaseViewHolder helper, ShopKeyWord data) {

        // The word is shown as stored, with no trimming or empty check.
        helper.setText(R.id.title, data.getWord());

    }
}
