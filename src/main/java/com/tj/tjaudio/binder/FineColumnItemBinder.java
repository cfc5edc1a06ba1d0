/*
 * Binds a FineColumnItemBean to a list cell: convert shows the rounded cover and the name, and
 * onClick opens that column through the app provider, passing its id and name.
 */
package com.tj.tjaudio.binder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjaudio.R;
import com.tj.tjaudio.bean.FineColumnItemBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 一个精品栏目：封面和名称，点击打开栏目
 */
public class FineColumnItemBinder extends QuickItemBinder<FineColumnItemBean> {

    @Override
    public int getLayoutId() {
        return R.layout.tjaudio_item_fine_column;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, FineColumnItemBean data) {
        // The last argument is the corner radius handed to GlideUtils for the cover.
        GlideUtils.loaderRoundImage(data.getImageUrl(), (ImageView) holder.getView(R.id.iv_cover), 4);
        holder.setText(R.id.tv_name, data.getName());
    }

    @Override
    public void onClick(@NonNull BaseViewHolder holder, @NonNull View view, FineColumnItemBean data, int position) {
        // Opening goes through TJAppProviderImplWrap, so this module never names the column
        // screen's class itself.
        TJAppProviderImplWrap.getInstance().lanuchHomeColumnActivity(getContext(), data.getId(), data.getName());
    }
}
