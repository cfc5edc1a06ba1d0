/*
 * Binds the top header of the find page, which includes a paged grid of icon buttons with a
 * page-indicator container (ll_point). The paging and indicators are handed to AppFindButtonUtil,
 * which gets the pager, the indicator group and the list. setContext must be called before
 * setButtonList, or the buttons are hidden.
 */
package com.torvevo.jurong.ui.find.viewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torvevo.jurong.R;
import com.torvevo.jurong.ui.find.AppFindButtonUtil;
import com.torvevo.jurong.ui.find.bean.AppFindButtonBean;

import java.util.List;

public class AppFindHomeTopViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    private ImageView app_find_home_top_banner;
    private ViewPager viewpager_button;
    private AppFindButtonUtil buttonUtil;
    private RelativeLayout rl_recommend_shop;
    private ViewGroup ll_point;

    /**
     * Stores lookups of the banner image and the recommend-shop layout. Only the pager and the
     * indicator group are used by the shown methods.
     */
    public AppFindHomeTopViewHolder(View view) {
        super(view);

        app_find_home_top_banner = view.findViewById(R.id.app_find_home_top_banner);
        viewpager_button = view.findViewById(R.id.viewpager_button);
        rl_recommend_shop = view.findViewById(R.id.rl_recommend_shop);
        ll_point = view.findViewById(R.id.ll_point);
    }

    //首页顶部样式
    public static AppFindHomeTopViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        return new AppFindHomeTopViewHolder(LayoutInflater.from(context).inflate(R.layout.item_app_find_home_top_layout, parent, false));
    }


    public AppFindHomeTopViewHolder setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * 设置小图标
     */
    public AppFindHomeTopViewHolder setButtonList(List<AppFindButtonBean> list, AppFindButtonUtil.FindButtonClickListener clickListener ) {
        // Builds a new AppFindButtonUtil on every call with a non-empty list, so each bind starts
        // from fresh pager state. A null context, a null list or an empty list hides both the
        // pager and the indicators.
        if (context != null && list != null && list.size() > 0) {
            viewpager_button.setVisibility(View.VISIBLE);
            buttonUtil = new AppFindButtonUtil(context, viewpager_button, ll_point);
            buttonUtil.setFindButtonList(list, clickListener);
        } else {
            viewpager_button.setVisibility(View.GONE);
            ll_point.setVisibility(View.GONE);

        }
        return this;
    }

}
