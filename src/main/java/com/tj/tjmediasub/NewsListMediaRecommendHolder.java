/*
 * Row holder that shows recommended media accounts in a horizontal inner list. The holder owns one
 * adapter for its lifetime. setMediaData replaces both the data and the subscribe-button listener.
 * Tapping a card opens the account detail through the media-sub provider. Tapping its subscribe
 * button calls the caller's MyOnItemClickListener. notifyDataSub lets a subscription event update
 * the button text in place.
 */
package com.tj.tjmediasub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.rainbow.bean.MediaBean;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjmediasub.listeners.MyOnItemClickListener;

import java.util.List;

/**
 * 新闻列表里的推荐媒体号一行：横向的媒体号，点开详情，订阅按钮交给调用方的 MyOnItemClickListener
 */
public class NewsListMediaRecommendHolder extends RecyclerView.ViewHolder {

    /**
     * One inner adapter per holder, kept across rebinds, so the caller can reach it later through
     * getMediaRecommendListAdapter.
     */
    private final MediaRecommendListAdapter mediaRecommendListAdapter = new MediaRecommendListAdapter();

    public NewsListMediaRecommendHolder(LayoutInflater inflater, ViewGroup parent) {
        // The row is inflated without attaching it to the parent, as RecyclerView requires.
        super(inflater.inflate(R.layout.tjmedia_item_news_media_recommend, parent, false));
        RecyclerView recyclerView = itemView.findViewById(R.id.rv_media);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(mediaRecommendListAdapter);
    }

    /**
     * The listener is stored before the new list is set; it is read at click time, so the latest
     * listener always applies.
     */
    public void setMediaData(List<MediaBean> mediaBeanList, MyOnItemClickListener listener) {
        mediaRecommendListAdapter.listener = listener;
        mediaRecommendListAdapter.setList(mediaBeanList);
    }

    /**
     * Redraws the whole inner list after the caller has changed the beans directly.
     */
    public void notifyDataSetChanged() {
        mediaRecommendListAdapter.notifyDataSetChanged();
    }

    public MediaRecommendListAdapter getMediaRecommendListAdapter() {
        return mediaRecommendListAdapter;
    }

    /**
     * Adapter for the recommendation cards. The card layout is fixed, and only tv_sub is a child
     * click target.
     */
    public static class MediaRecommendListAdapter extends BaseQuickAdapter<MediaBean, BaseViewHolder> {

        /**
         * Set by setMediaData. It can stay null, and then subscribe taps are ignored.
         */
        private MyOnItemClickListener listener;

        MediaRecommendListAdapter() {
            super(R.layout.tjmedia_item_media_recommend);
            // Registering tv_sub sends its taps to the child click listener instead of the item
            // click listener.
            addChildClickViewIds(R.id.tv_sub);
            setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    if (listener != null) {
                        // Passes on the view and the adapter position only; the caller looks up
                        // the bean itself.
                        listener.onItemClick(view, position);
                    }
                }
            });
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Uses the tapped card's id to open the detail screen.
                    TJMediaSubProviderImplWrap.getInstance().launchMediaDetailActivity(view.getContext(), getItem(position).getId());
                }
            });
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, MediaBean item) {
            GlideUtils.loadCircleImage((ImageView) holder.getView(R.id.iv_photo), item.getImageUrl());
            holder.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_sub, item.getIsSubscribe() == 1 ? R.string.tjmediasub_issub_text : R.string.tjmediasub_nosub_text);
        }

        /**
         * 一个媒体号的订阅状态变了（订阅事件）
         */
        public void notifyDataSub(int subId, int subState) {
            // Every bean with a matching id is updated, so duplicates all change. If none match,
            // nothing changes, but the list is still redrawn. For example, subId 7 with subState 1
            // turns every id-7 card's button to the subscribed text.
            for (MediaBean mediaBean : getData()) {
                if (mediaBean.getId() == subId) {
                    mediaBean.setIsSubscribe(subState);
                }
            }
            notifyDataSetChanged();
        }
    }
}
