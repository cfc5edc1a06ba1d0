/*
 * Binds one menu row of the mine screen from a UserMinMuneBean: its title, divider style and
 * optional icon. Row taps go either to a store listener or to a screen launched by the row's type.
 */
package com.tj.tjuser.bean;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjuser.R;
import com.tj.tjuser.jumpsign.UserMuneJumpType;
import com.tj.tjuser.listeners.OnStoreClickListener;

/**
 * 我的功能列表binder
 * <p>
 * 公用一个实体bean类
 */
public class UserMinMuneListBinder extends QuickItemBinder<UserMinMuneBean> {
    private OnStoreClickListener onStoreClickListener;

    public UserMinMuneListBinder(OnStoreClickListener mOnStoreClickListener) {
        this.onStoreClickListener = mOnStoreClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjuser_mine_sim_munelist_itemview;
    }

    @Override
    public void convert(BaseViewHolder holder, UserMinMuneBean data) {
        View div_item_line = holder.getView(R.id.div_item_line);
        View div_height_item_line = holder.getView(R.id.div_height_item_line);
        ImageView iv_list_icon = holder.getView(R.id.iv_list_icon);
        holder.setText(R.id.tv_mune_title, data.getTitle());
        // A true flag swaps the thin divider for the taller one, so exactly one of the two is
        // visible per row.
        if (data.isHLine())//是否需要显示横线
        {
            div_height_item_line.setVisibility(View.VISIBLE);
            div_item_line.setVisibility(View.GONE);
        } else {
            div_item_line.setVisibility(View.VISIBLE);
            div_height_item_line.setVisibility(View.GONE);
        }
        // -1 marks a row with no icon; the view is then hidden and no image resource is set.
        iv_list_icon.setVisibility(data.getResIdByMipmap() != -1 ? View.VISIBLE : View.GONE);
        if (data.getResIdByMipmap() != -1) {
            iv_list_icon.setImageResource(data.getResIdByMipmap());
        }
    }

    @Override
    public void onClick(BaseViewHolder holder, View view, UserMinMuneBean data, int position) {
        // Base handling runs first, then the row data is null-checked before its type is read.
        super.onClick(holder, view, data, position);
        if (data != null) {
            // Type 117 goes to the constructor's listener instead of the type-based launch, and
            // does nothing if that listener is null.
            if (data.getmType() == 117) {//商城
                if (onStoreClickListener != null) {
                    onStoreClickListener.onStoreClick();
                }
            } else {
                UserMuneJumpType.launchUserMineActivity(getContext(), data.getmType());
            }

        }
    }
}
