/*
 * Draws the home page banner row: an auto-playing banner over the entity's banner list, a title
 * showing the current entry's name, and a row of line indicators. convert finds the row's views,
 * sizes the row, rebuilds one indicator per entry with initLineView, then configures the
 * BannerViewPager with ShopBannerAdapter and passes it the list. ItemViewHolder loads each entry's
 * image, and a tap opens the store detail for that entry. The page-change callback keeps title and
 * indicators in step through updateLineView, which remembers the selected index in selectPosition.
 */
package com.tj.tjshopmall.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.config.apptheme.GrayUitls;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjshopmall.R;
import com.tj.tjshopmall.bean.ShopBannerBean;
import com.tj.tjshopmall.bean.ShopMallMultiEntity;
import com.tj.tjshopmall.impl.TJShopMallProviderImpl;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;

/**
 * 首页
 */
public class BannerItemProvider extends BaseItemProvider<ShopMallMultiEntity> {
    private TextView tv_top_title;
    private LinearLayout banner_line;
    private BannerViewPager banner;
    /**
     * Index of the indicator now selected; it is reset to 0 by initLineView and moved by
     * updateLineView, and must stay below the child count of banner_line.
     */
    private int selectPosition = 0;
    public View item_view;

    @Override
    public int getLayoutId() {
        return R.layout.home_banneritem;
    }

    @Override
    public void convert(BaseViewHolder holder, ShopMallMultiEntity shopMallMultiEntity) {
        item_view = holder.getView(R.id.item_view);
        tv_top_title = holder.getView(R.id.tv_top_title);
        banner_line = holder.getView(R.id.banner_line);
        banner = holder.getView(R.id.banner_view);

        // Sizes the row container from a 16 by 9 ratio through ViewUtils.
        ViewUtils.setViewRate(item_view, 16, 9);

        // A null or empty banner list skips all setup, so the indicators and banner keep whatever
        // they held before.
        if (shopMallMultiEntity.getBannerList() != null && shopMallMultiEntity.getBannerList().size() > 0) {
            // Building the indicators first gives updateLineView a child for each page index the
            // banner reports.
            initLineView(shopMallMultiEntity.getBannerList().size());
            // Auto-play every 5000 ms with a 300 ms page scroll; the built-in indicator is hidden
            // in favour of banner_line.
            banner.setAutoPlay(true)
                    .setInterval(5000)
                    .setScrollDuration(300)
                    .setIndicatorVisibility(View.GONE)
                    .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                    .setAdapter(new ShopBannerAdapter())
                    .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                        @Override
                        public void onPageSelected(int position) {
                            super.onPageSelected(position);
                            // The page position indexes the same list given to refreshData, so the
                            // title is that entry's commend name.
                            tv_top_title.setText(shopMallMultiEntity.getBannerList().get(position).getCommend_name());
                            updateLineView(position);
                        }
                    })
                    .create();
            // Feeds the list to the adapter once the banner is created; each element arrives in
            // onBind as data.
            banner.refreshData(shopMallMultiEntity.getBannerList());
        }
    }

    //banner内容Item
    private class ShopBannerAdapter extends BaseBannerAdapter {
        @Override
        protected void onBind(com.zhpan.bannerview.BaseViewHolder holder, Object data, int position, int pageSize) {
            if (holder != null) {
                holder.setIsRecyclable(false);
            }
            holder.bindData(data, position, pageSize);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every element of the banner list must be a ShopBannerBean for this cast to
                    // succeed.
                    ShopBannerBean bannerBean = (ShopBannerBean) data;
                    if (bannerBean != null) {
                        // Opens the store detail from the entry's commend type and id with the
                        // provider's context.
                        TJShopMallProviderImpl.handleOpenStoreDetail(BannerItemProvider.this.getContext(), bannerBean.getCommend_type(), bannerBean.getCommend_id());
                    }
                }
            });
        }

        @Override
        public com.zhpan.bannerview.BaseViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new BannerItemProvider.ItemViewHolder(itemView);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_banner_img_layout;
        }
    }

    //广告banner图片
    private class ItemViewHolder extends com.zhpan.bannerview.BaseViewHolder<ShopBannerBean> {
        private JImageView image;

        public ItemViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ad_iv);
        }

        @Override
        public void bindData(ShopBannerBean data, int position, int pageSize) {
            // Loads the entry's commend image into the ad_iv image.
            GlideUtils.loadImage(image, data.getCommend_image());
        }
    }

    //初始化slider标签
    public void initLineView(int size) {
        if (banner_line != null) {
            // Zero or negative sizes return early without touching the existing indicators.
            if (size <= 0) {
                return;
            }
            // One entry still produces one child so index 0 is valid, but the indicator row is
            // hidden.
            if (size <= 1) {
                banner_line.setVisibility(View.GONE);
            } else {
                banner_line.setVisibility(View.VISIBLE);
            }
            // Removing old children and resetting selectPosition keeps the stored index valid when
            // the list shrinks.
            banner_line.removeAllViews();
            selectPosition = 0;
            for (int i = 0; i < size; i++) {
                // Example with size 4: four views are inflated with banner_line's layout params
                // but attached only by addView, and only child 0 is selected.
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_banner_line_layout, banner_line, false);
                View progressBarLineDian = itemView.findViewById(R.id.progress_bar_line_dian);
                //根据主题设置选中
                progressBarLineDian.setBackground(getContext().getResources().getDrawable(GrayUitls.isThemeGrey() ?
                        R.drawable.banner_select_line_color_gary : R.drawable.banner_select_line_color));
                progressBarLineDian.setSelected(i == 0);
                banner_line.addView(itemView);
            }
        }
    }

    //更新slider标签
    public void updateLineView(int i) {
        // Selecting the page already marked needs no change.
        if (i == selectPosition) {
            return;
        }
        // Example moving from page 0 to page 3: child 0 is deselected, child 3 selected, and
        // selectPosition becomes 3.
        banner_line.getChildAt(selectPosition).findViewById(R.id.progress_bar_line_dian).setSelected(false);
        banner_line.getChildAt(i).findViewById(R.id.progress_bar_line_dian).setSelected(true);
        selectPosition = i;
    }

    @Override
    public int getItemViewType() {
        // Type 200 must match the type the hosting multi-type adapter assigns to home banner
        // entities.
        return 200;
    }
}
