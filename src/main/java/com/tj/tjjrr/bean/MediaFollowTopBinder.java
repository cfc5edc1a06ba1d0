/*
 * Binds the follow page header: the title, a login link and a more link each shown by its own
 * flag, and a row of media cells rebuilt from the bean's list on every bind. Each media cell opens
 * that account's detail through the detail listener. The trailing 全部 cell and the two links go to
 * the more/login listener.
 */
package com.tj.tjjrr.bean;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjjrr.R;
import com.tj.tjjrr.listeners.OnClickMediaDetailListener;
import com.tj.tjjrr.listeners.OnClickMediaMoreLoginListener;

/**
 * 关注页的头部：标题、登录或“更多”、一排媒体号（点开详情），最后一格“全部”打开全部媒体号
 */
public class MediaFollowTopBinder extends QuickItemBinder<MediaTopFollowBean> {

    private final OnClickMediaDetailListener detailListener;
    private final OnClickMediaMoreLoginListener moreLoginListener;

    public MediaFollowTopBinder(OnClickMediaDetailListener detailListener, OnClickMediaMoreLoginListener moreLoginListener) {
        this.detailListener = detailListener;
        this.moreLoginListener = moreLoginListener;
        // Both links reach onChildClick, which tells them apart by view id.
        addChildClickViewIds(R.id.tv_follow_login, R.id.tv_follow_more);
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjjrr_item_follow_top;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MediaTopFollowBean data) {
        holder.setText(R.id.tv_follow_title, data.getTitle())
                .setGone(R.id.tv_follow_login, !data.isShowFollowLogin())
                .setGone(R.id.tv_follow_more, !data.isShowFollowMore());
        LinearLayout mediaLayout = holder.getView(R.id.ll_media);
        // Clears the cells from the previous bind so a recycled header does not pile up
        // duplicates.
        mediaLayout.removeAllViews();
        // An empty list still yields the 全部 cell, so the row always shows at least one cell.
        for (final MediaROrSubFreChannelBean.ListBean media : data.getMySubList()) {
            View cell = addCell(mediaLayout, media.getName());
            GlideUtils.loadCircleImage((ImageView) cell.findViewById(R.id.iv_photo), media.getLconImagePath());
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    detailListener.onItemClickMediaDetail(media.getId());
                }
            });
        }
        addCell(mediaLayout, "全部").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreLoginListener.onItemClickMediaMore();
            }
        });
    }

    private View addCell(LinearLayout mediaLayout, String name) {
        // Inflated with attachToRoot false so the cell keeps its layout params from the row, then
        // added explicitly and returned for further setup.
        View cell = LayoutInflater.from(getContext()).inflate(R.layout.tjjrr_item_follow_media, mediaLayout, false);
        ((TextView) cell.findViewById(R.id.tv_name)).setText(name);
        mediaLayout.addView(cell);
        return cell;
    }

    @Override
    public void onChildClick(@NonNull BaseViewHolder holder, @NonNull View view, MediaTopFollowBean data, int position) {
        if (view.getId() == R.id.tv_follow_login) {
            moreLoginListener.onItemClickLogin();
        } else {
            moreLoginListener.onItemClickMediaMySubMore();
        }
    }
}
