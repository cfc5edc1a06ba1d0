/*
 * Supplies pages to a banner from the zhpan bannerview library, one per image URL string. Every
 * page uses the same layout and the same holder, which loads the string into its image view
 * through GlideUtils.
 */
package com.tj.tjshopmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjshopmall.R;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class DetailBannerAdapter extends BaseBannerAdapter<String> {

    public static final String TAG = DetailBannerAdapter.class.getSimpleName();
    private Context context;


    @Override
    protected void onBind(BaseViewHolder<String> holder, String data, int position, int pageSize) {
        // Binding is handed to the holder, which loads the URL into the image.
        holder.bindData(data, position, pageSize);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public BaseViewHolder<String> createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new ItemViewVideoHolder(itemView);
    }

    @Override
    public int getLayoutId(int viewType) {
        // The view type is ignored, so every page uses this single layout.
        return R.layout.item_banner_img_layout;
    }

    private class ItemViewVideoHolder extends BaseViewHolder<String> {
        private JImageView image;

        public ItemViewVideoHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ad_iv);
        }

        @Override
        public void bindData(String str, int position, int pageSize) {
            GlideUtils.loadImage(image, str);
        }
    }
}
