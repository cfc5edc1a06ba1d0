/*
 * Supplies the user_ecaluation_item layout for UserEcaluationBean rows in a multi-type adapter.
 * convert sets nothing, so each row shows the layout exactly as inflated.
 */
package com.tj.tjshopmall.adapter;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjshopmall.R;
import com.tj.tjshopmall.bean.UserEcaluationBean;

public class UserEcaluationListBinder extends QuickItemBinder<UserEcaluationBean> {

    @Override
    public int getLayoutId() {
        return R.layout.user_ecaluation_item;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, UserEcaluationBean userEcaluationBean) {

    }
}
