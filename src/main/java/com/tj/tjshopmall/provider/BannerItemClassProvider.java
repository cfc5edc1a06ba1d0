/*
 * Draws one list row that pages through the entity's banner class list in an auto-playing banner,
 * with a title and a row of line indicators. convert looks up the row's views, sizes the row,
 * rebuilds one indicator per banner with initLineView, then sets up the BannerViewPager with
 * ShopBannerAdapter and feeds it the list. ItemViewHolder loads each group picture, and a tap on a
 * page opens that group's detail. On each page change the callback sets the title from the same
 * list and moves the selected indicator through updateLineView, which tracks the current index in
 * selectPosition.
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
import com.tj.tjshopmall.bean.ShopClassBannerBean;
import com.tj.tjshopmall.bean.ShopMallMultiEntity;
import com.tj.tjshopmall.impl.TJShopMallProviderImpl;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;

public class BannerItemClassProvider extends BaseItemProvider<ShopMallMultiEntity> {
    private TextView tv_top_title;
    private LinearLayout banner_line;
    private BannerViewPager banner;
    /**
     * Index of the indicator child now marked selected; initLineView resets it to 0 and
     * updateLineView moves it, so it must stay below the number of children in banner_line.
     */
    private int selectPosition = 0;
    public View item_view;

    @Override
    public int getLayoutId() {
        return R.layout.class_banneritem;
    }

    @Override
    public void convert(BaseViewHolder holder, ShopMallMultiEntity shopClassEntity) {
        item_view = holder.getView(R.id.item_view);
        tv_top_title = holder.getView(R.id.tv_top_title);
        banner_line = holder.getView(R.id.banner_line);
        banner = holder.getView(R.id.banner_view);

        // Sizes the row container from a 16 by 9 ratio through ViewUtils before the banner is
        // filled.
        ViewUtils.setViewRate(item_view, 16, 9);

        // With a null or empty list nothing below runs, so the indicators and the banner are not
        // rebuilt for this row.
        if (shopClassEntity.getBannerClassList() != null && shopClassEntity.getBannerClassList().size() > 0) {
            // Indicators are built before the banner starts, so updateLineView finds a child for
            // every position the banner can report.
            initLineView(shopClassEntity.getBannerClassList().size());
            // Pages turn automatically every 5000 ms with a 300 ms scroll; the library's own
            // indicator is hidden because banner_line takes its place.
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
                            // The position indexes the same list handed to refreshData, so the
                            // title matches the picture shown.
                            tv_top_title.setText(shopClassEntity.getBannerClassList().get(position).getGroup_name());
                            updateLineView(position);
                        }
                    })
                    .create();
            // Hands the list to the adapter after create(); each element reaches onBind as its
            // data.
            banner.refreshData(shopClassEntity.getBannerClassList());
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
                    // The cast requires every element of the banner class list to be a
                    // ShopClassBannerBean.
                    ShopClassBannerBean bannerBean = (ShopClassBannerBean) data;
                    if (bannerBean != null) {
                        // Opens the group detail from the entry's group type and id, using the
                        // provider's context.
                        TJShopMallProviderImpl.handleOpenGruopDetail(BannerItemClassProvider.this.getContext(), bannerBean.getGroup_type(), bannerBean.getGroup_id());
                    }
                }
            });
        }

        @Override
        public com.zhpan.bannerview.BaseViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new BannerItemClassProvider.ItemViewHolder(itemView);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_banner_img_layout;
        }
    }

    //广告banner图片
    private class ItemViewHolder extends com.zhpan.bannerview.BaseViewHolder<ShopClassBannerBean> {
        private JImageView image;

        public ItemViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ad_iv);
        }

        @Override
        public void bindData(ShopClassBannerBean data, int position, int pageSize) {
            // Loads the group picture into the ad_iv image.
            GlideUtils.loadImage(image, data.getGroup_pic());
        }
    }

    //初始化slider标签
    public void initLineView(int size) {
        if (banner_line != null) {
            // A size of zero or less leaves the existing indicators and their visibility
            // untouched.
            if (size <= 0) {
                return;
            }
            // A single banner still gets one child, so index 0 stays valid, but the row is hidden
            // since there is nothing to switch between.
            if (size <= 1) {
                banner_line.setVisibility(View.GONE);
            } else {
                banner_line.setVisibility(View.VISIBLE);
            }
            // Clearing old children and resetting selectPosition keeps the index in range when the
            // list shrinks between binds.
            banner_line.removeAllViews();
            selectPosition = 0;
            for (int i = 0; i < size; i++) {
                // Example with size 3: three views are inflated from item_banner_line_layout,
                // taking layout params from banner_line but attached only by addView, and only
                // child 0 starts selected.
                View itemView = LayoutInflater.from(banner.getContext()).inflate(R.layout.item_banner_line_layout, banner_line, false);
                View progressBarLineDian = itemView.findViewById(R.id.progress_bar_line_dian);
                // The background drawable is picked by the grey theme flag from GrayUitls.
                progressBarLineDian.setBackground(getContext().getResources().getDrawable(GrayUitls.isThemeGrey() ?
                        R.drawable.banner_select_line_color_gary : R.drawable.banner_select_line_color));
                progressBarLineDian.setSelected(i == 0);
                banner_line.addView(itemView);
            }
        }
    }

    //更新slider标签
    public void updateLineView(int i) {
        // A repeat of the current page changes nothing.
        if (i == selectPosition) {
            return;
        }
        // Example moving from page 2 to page 0: child 2 loses its selected state, child 0 gains
        // it, and selectPosition becomes 0.
        banner_line.getChildAt(selectPosition).findViewById(R.id.progress_bar_line_dian).setSelected(false);
        banner_line.getChildAt(i).findViewById(R.id.progress_bar_line_dian).setSelected(true);
        selectPosition = i;
    }

    @Override
    public int getItemViewType() {
        // Type 130 must match the type the hosting multi-type adapter gives to class banner
        // entities.
        return 130;
    }
}
