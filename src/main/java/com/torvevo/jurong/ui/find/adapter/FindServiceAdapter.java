/*
 * Backs a service list page with BaseMultiItemQuickAdapter. Each FindServiceEntity's item type
 * picks one of four layouts registered in the constructor, and convert fills section headers,
 * service buttons or the top banner; convert has no case for ITEM_TYPE_SERVICE_AD_BANNER. Section
 * "more" taps report the section id through OnClickListenerMore. Banner page taps report the
 * service id through detailInteface, which is supplied separately through setDetailInteface. The
 * banner's line indicators are built by initLineView and moved by updateLineView, and the
 * highlighted index is kept in the shared selectPosition.
 */
package com.torvevo.jurong.ui.find.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvevo.jurong.R;
import com.torvevo.jurong.ui.find.AppFindServiceDetailInteface;
import com.torvevo.jurong.ui.find.bean.AppFindButtonBean;
import com.torvevo.jurong.ui.find.bean.ServiceTypeBean;
import com.torvevo.jurong.ui.find.inteface.OnClickListenerMore;
import com.torvevo.jurong.utils.ViewUtils;
import com.tj.tjbase.config.apptheme.GrayUitls;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;

import java.util.List;

/**
 * 功能列表页数据适配器
 */
public class FindServiceAdapter extends BaseMultiItemQuickAdapter<FindServiceEntity, BaseViewHolder> {

    /**
     * Comes from the constructor and may be null; it is checked at click time.
     */
    private OnClickListenerMore onClickListenerMore;
    /**
     * Null until setDetailInteface is called, and banner taps do nothing while it is null.
     */
    private AppFindServiceDetailInteface detailInteface;

    public void setDetailInteface(AppFindServiceDetailInteface detailInteface) {
        this.detailInteface = detailInteface;
    }

    public FindServiceAdapter(List<FindServiceEntity> list, OnClickListenerMore onClickListenerMore) {
        // Each entity's item type must be one of the four registered below so the base adapter can
        // find its layout.
        super(list);
        //item type 与数据一一对应
        addItemType(FindServiceEntity.ITEM_TYPE_SERVICE_SECTION, R.layout.find_service_binder_channel_layout);
        addItemType(FindServiceEntity.ITEM_TYPE_SERVICE_CONTENT, R.layout.item_app_find_home_button_layout);
        addItemType(FindServiceEntity.ITEM_TYPE_SERVICE_TOP_BANNER, R.layout.item_app_find_service_banner_layout);
        addItemType(FindServiceEntity.ITEM_TYPE_SERVICE_AD_BANNER, R.layout.item_app_find_service_banner_layout);
        this.onClickListenerMore = onClickListenerMore;
    }

    @Override
    protected void convert(BaseViewHolder holder, FindServiceEntity findServiceEntity) {
        switch (holder.getItemViewType()) {
            case FindServiceEntity.ITEM_TYPE_SERVICE_SECTION:
                ServiceTypeBean serviceTypeBean = findServiceEntity.getServiceTypeBean();
                holder.setText(R.id.tv_name, serviceTypeBean.getName());
                View view = holder.getView(R.id.view_line);
                // In the gray theme the divider gets a gray shape; otherwise it keeps the layout's
                // own background.
                if (GrayUitls.isThemeGrey()) {
                    view.setBackground(getContext().getResources().getDrawable(R.drawable.shape_r2_color_gray));
                }
                TextView tvMore = holder.getView(R.id.tv_more);
                // The "more" link is shown only when the section asks for it; the listener is
                // attached either way.
                tvMore.setVisibility(serviceTypeBean.isMore() ? View.VISIBLE : View.GONE);
                tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListenerMore != null) {
                            onClickListenerMore.onClickId(serviceTypeBean.getId());
                        }
                    }
                });
                break;
            case FindServiceEntity.ITEM_TYPE_SERVICE_CONTENT:
                AppFindButtonBean appFindButtonBean = findServiceEntity.getAppFindButtonBean();
                holder.setText(R.id.tv_name, appFindButtonBean.getName());
                ImageView ivPhoto = holder.getView(R.id.iv_photo);
                // "More" entries use a local icon instead of a remote picture.
                if (appFindButtonBean.isMore()) {
                    GlideUtils.loadImage(ivPhoto, R.mipmap.ic_app_find_service_more);
                } else {
                    GlideUtils.loadCircleImage(ivPhoto, appFindButtonBean.getPictureUrl());
                }

                break;
            case FindServiceEntity.ITEM_TYPE_SERVICE_TOP_BANNER:
                List<AppFindButtonBean> buttonBeans = findServiceEntity.getServiceInfoArray();
                TextView tv_top_title = holder.getView(R.id.tv_top_title);
                LinearLayout banner_line = holder.getView(R.id.banner_line);
                BannerViewPager bannerView = holder.getView(R.id.banner_view);
                View item_View = holder.getView(R.id.item_View);
                holder.getView(R.id.view_banner_bg);
                // Both branches make the row visible. With no beans nothing else is set, so a
                // recycled holder keeps its previous title, indicators and pages.
                if (buttonBeans == null || buttonBeans.isEmpty()) {
                    holder.itemView.setVisibility(View.VISIBLE);
                } else {
                    holder.itemView.setVisibility(View.VISIBLE);
                    ViewUtils.setViewRate(item_View, 16, 9);
                        // The title starts at the first bean and is then updated by the page
                        // callback.
                        tv_top_title.setText(buttonBeans.get(0).getName());
                        Context context = getContext();
                        // Rebuilding the indicators also resets selectPosition to 0, matching the
                        // first page.
                        initLineView(buttonBeans.size(), banner_line, context);
                        // Pages advance every 5000 ms with a 300 ms scroll. The library's own
                        // indicator is hidden because the line row built above takes its place.
                        bannerView.setAutoPlay(true)
                                .setInterval(5_000)
                                .setScrollDuration(300)
                                .setIndicatorVisibility(View.GONE)
                                .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                                .setAdapter(new ServiceBannerAdapter())
                                .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                                    @Override
                                    public void onPageSelected(int position) {
                                        super.onPageSelected(position);
                                        // The title and the highlighted line both follow the
                                        // selected page index in buttonBeans.
                                        tv_top_title.setText(buttonBeans.get(position).getName());
                                        updateLineView(position, banner_line);
                                    }
                                })
                                .create();
                        // The pages are supplied only after create() has built the banner.
                        bannerView.refreshData(buttonBeans);
                    }
                break;
        }
    }

    /**
     * A single field for the whole adapter, not one per holder, holding the index of the
     * highlighted indicator line.
     */
    private int selectPosition = 0;

    /**
     * Does nothing for a null layout or a count of zero or less. A count of 1 still builds one
     * child but hides the row. For example, a count of 3 gives three children with only the first
     * selected.
     */
    public void initLineView(int count, LinearLayout layout, Context context) {
        if (layout == null) return;
        if (count <= 0) return;
        if (count <= 1)
            layout.setVisibility(View.GONE);
        else
            layout.setVisibility(View.VISIBLE);
        layout.removeAllViews();
        selectPosition = 0;
        for (int i = 0; i < count; i++) {
            View item = LayoutInflater.from(context).inflate(R.layout.item_banner_line_layout, layout, false);
            View view = item.findViewById(R.id.progress_bar_line_dian);
            if (context != null) {
                // The drawable is chosen by theme: the gray variant in the gray theme and the
                // normal one otherwise.
                view.setBackground(context.getResources().getDrawable(GrayUitls.isThemeGrey() ? R.drawable.banner_select_line_color_gary : R.drawable.banner_select_line_color));
            }
            view.setSelected(i == 0);
            layout.addView(item);
        }
    }

    /**
     * Needs the layout to have more than newPosition children, as built by initLineView for the
     * same list. For example, going from 0 to 2 clears child 0, selects child 2 and stores 2.
     */
    public void updateLineView(int newPosition, LinearLayout layout) {
        if (newPosition == selectPosition) return;
        int oldPosition = selectPosition;
        layout.getChildAt(oldPosition).findViewById(R.id.progress_bar_line_dian).setSelected(false);
        layout.getChildAt(newPosition).findViewById(R.id.progress_bar_line_dian).setSelected(true);
        selectPosition = newPosition;
    }

    private class ServiceBannerAdapter extends BaseBannerAdapter {
        @Override
        protected void onBind(com.zhpan.bannerview.BaseViewHolder holder, Object data, int position, int pageSize) {
            if (holder != null) {
                holder.setIsRecyclable(false);
            }
            holder.bindData(data, position, pageSize);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only ids above 0 open a detail, so beans with an id of zero or less ignore
                    // taps.
                    AppFindButtonBean bean = (AppFindButtonBean) data;
                    if (detailInteface != null && bean.getId() > 0) {
                        detailInteface.openServiceDetailCallback(bean.getId());
                    }
                }
            });
        }

        @Override
        public com.zhpan.bannerview.BaseViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new ItemViewHolder(itemView);
        }

        @Override
        public int getLayoutId(int viewType) {
            // Every banner page uses the same layout.
            return R.layout.item_rainbow_1_0_2_img_layout;
        }
    }

    private class ItemViewHolder extends com.zhpan.bannerview.BaseViewHolder<AppFindButtonBean> {
        private JImageView image;

        public ItemViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ad_iv);
        }

        @Override
        public void bindData(AppFindButtonBean data, int position, int pageSize) {
            // Prefers the large picture and falls back to the normal one. If both are empty the
            // URL stays "", so the image is loaded with an empty string.
            String url = "";
            if (TextUtils.isEmpty(data.getLargePictureUrl())) {
                if (!TextUtils.isEmpty(data.getPictureUrl()))
                    url = data.getPictureUrl();
            } else {
                url = data.getLargePictureUrl();
            }
            GlideUtils.loadImage(image, url);
        }
    }

}
