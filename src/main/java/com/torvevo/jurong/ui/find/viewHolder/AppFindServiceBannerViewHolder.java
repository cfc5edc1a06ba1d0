/*
 * Binds a full-width auto-playing service banner, with a title that follows the current page and a
 * row of line indicators with one child per item. setData sizes the item, rebuilds the indicators,
 * configures BannerViewPager with an adapter whose pages load each item's picture and open its
 * detail on click, and then feeds it the list. The page-change callback keeps tv_top_title and the
 * selected indicator in step with the page.
 */
package com.torvevo.jurong.ui.find.viewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.torvevo.jurong.R;
import com.torvevo.jurong.ui.find.AppFindServiceDetailInteface;
import com.torvevo.jurong.ui.find.bean.AppFindButtonBean;
import com.torvevo.jurong.utils.ViewUtils;
import com.tj.tjbase.config.apptheme.GrayUitls;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import java.util.List;

public class AppFindServiceBannerViewHolder extends RecyclerView.ViewHolder {
    private BannerViewPager banner;
    private Context context;
    public LinearLayout banner_line;
    /**
     * Index of the indicator child that is currently selected. It is reset to 0 whenever the
     * indicators are rebuilt.
     */
    private int selectPosition = 0;
    public TextView tv_top_title;
    public View item_View;
    public View view_banner_bg;


    public AppFindServiceBannerViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        this.tv_top_title = view.findViewById(R.id.tv_top_title);
        this.banner_line = view.findViewById(R.id.banner_line);
        this.banner = view.findViewById(R.id.banner_view);
        this.item_View = view.findViewById(R.id.item_View);
        this.view_banner_bg = view.findViewById(R.id.view_banner_bg);
    }

    public static AppFindServiceBannerViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        return new AppFindServiceBannerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_app_find_service_banner_layout, parent, false), context);
    }


    /**
     * A null or empty list hides the row, its inner item and its background. A non-empty list
     * shows all three.
     */
    public void setData(List<AppFindButtonBean> data, int width, int height, AppFindServiceDetailInteface detailInteface) {
        if (data != null && data.size() > 0) {
            item_View.setVisibility(View.VISIBLE);
            this.itemView.setVisibility(View.VISIBLE);
            view_banner_bg.setVisibility(View.VISIBLE);
            // Sizes item_View from the given width and height through ViewUtils.
            ViewUtils.setViewRate(item_View, width, height);
            // Builds the indicators before the banner starts. Page-change callbacks index into
            // banner_line children, which must already match data.size().
            initLineView(data.size());
            // Auto-plays every 5000 ms with a 300 ms slide. The library's own indicator is hidden
            // because banner_line replaces it.
            banner.setAutoPlay(true)
                    .setInterval(5000)
                    .setScrollDuration(300)
                    .setIndicatorVisibility(View.GONE)
                    .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                    .setAdapter(new ServiceBannerAdapter(detailInteface))
                    .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                        @Override
                        public void onPageSelected(int position) {
                            super.onPageSelected(position);
                            // position indexes the same list given to refreshData, so the title
                            // and indicator match the page shown.
                            tv_top_title.setText(data.get(position).getName());
                            updateLineView(position);
                        }
                    })
                    .create();
            banner.refreshData(data);
        } else {
            this.itemView.setVisibility(View.GONE);
            item_View.setVisibility(View.GONE);
            view_banner_bg.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds one indicator per item and selects the first. A single item still gets a child, but
     * the row is hidden. A size of 0 or a missing banner_line changes nothing and leaves
     * selectPosition as it was.
     */
    public void initLineView(int size) {
        if (banner_line != null && size > 0) {
            if (size <= 1) {
                banner_line.setVisibility(View.GONE);
            } else {
                banner_line.setVisibility(View.VISIBLE);
            }
            banner_line.removeAllViews();
            selectPosition = 0;
            for (int i = 0; i < size; i++) {
                // Inflates each child into banner_line without attaching it, then adds it
                // explicitly below.
                View lineView = LayoutInflater.from(context).inflate(R.layout.item_banner_line_layout, banner_line, false);
                View view = lineView.findViewById(R.id.progress_bar_line_dian);
                if (context != null) {
                    // Chooses the grey or the normal selector drawable by theme. The selected
                    // state below decides which look the drawable shows.
                    view.setBackground(context.getResources().getDrawable(GrayUitls.isThemeGrey() ? R.drawable.banner_select_line_color_gary : R.drawable.banner_select_line_color));
                }
                view.setSelected(i == 0);
                banner_line.addView(lineView);
            }
        }
    }

    /**
     * Moves the selection by clearing the old child and setting the new one. For example, with 3
     * items, going from page 0 to page 1 deselects child 0, selects child 1 and stores 1. position
     * must be less than the child count built by initLineView.
     */
    public void updateLineView(int position) {
        if (position != selectPosition) {
            banner_line.getChildAt(selectPosition).findViewById(R.id.progress_bar_line_dian).setSelected(false);
            banner_line.getChildAt(position).findViewById(R.id.progress_bar_line_dian).setSelected(true);
            selectPosition = position;
        }
    }

    /**
     * Banner adapter that binds each page through ItemViewHolder and forwards page clicks to
     * detailInteface.
     */
    private class ServiceBannerAdapter extends BaseBannerAdapter {
        AppFindServiceDetailInteface detailInteface;

        public ServiceBannerAdapter(AppFindServiceDetailInteface detailInteface) {

            this.detailInteface = detailInteface;
        }

        @Override
        protected void onBind(BaseViewHolder holder, Object data, int position, int pageSize) {
            if (holder != null) {
                // Marks every page holder as not recyclable before binding.
                holder.setIsRecyclable(false);
            }
            holder.bindData(data, position, pageSize);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The page object is cast back to AppFindButtonBean. Only ids greater than 0
                    // are forwarded, and only when a callback is present.
                    AppFindButtonBean bean = (AppFindButtonBean) data;
                    if (detailInteface != null && bean.getId() > 0) {
                        detailInteface.openServiceDetailCallback(bean.getId());
                    }
                }
            });
        }

        @Override
        public BaseViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new ItemViewHolder(itemView);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_rainbow_1_0_2_img_layout;
        }
    }

    private class ItemViewHolder extends BaseViewHolder<AppFindButtonBean> {
        private JImageView image;

        public ItemViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ad_iv);
        }

        @Override
        public void bindData(AppFindButtonBean data, int position, int pageSize) {
            // Uses the large picture URL when it is non-empty. Otherwise it uses pictureUrl, and
            // if both are empty the loader receives an empty string.
            StringBuilder trialUrl = new StringBuilder();
            if (TextUtils.isEmpty(data.getLargePictureUrl())) {
                if (!TextUtils.isEmpty(data.getPictureUrl())) {
                    trialUrl.append(data.getPictureUrl());
                }
            } else {
                trialUrl.append(data.getLargePictureUrl());
            }
            GlideUtils.loadImage(image, trialUrl.toString());
        }
    }
}
