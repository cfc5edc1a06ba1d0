/*
 * Binds one service section: a header row with the section name and a grid of service buttons
 * drawn by AppFindServiceGridViewUtil. The grid helper is created in the constructor from the
 * grid's own context, so it exists before setContext is called. Buttons are always passed with
 * editing off.
 */
package com.torvevo.jurong.ui.find.viewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.jurong.R;
import com.torvevo.jurong.ui.find.AppFindServiceGridViewUtil;
import com.torvevo.jurong.ui.find.bean.AppFindButtonBean;
import com.tj.tjbase.config.apptheme.GrayUitls;

import java.util.List;

public class AppFindMyServiceHolder extends RecyclerView.ViewHolder {
    private LinearLayout ll_more;
    private TextView tv_name;
    private TextView tv_more;
    private GridView gridView;
    private AppFindServiceGridViewUtil buttonUtil;

    private View view_line;
    private Context context;

    public AppFindMyServiceHolder(View view) {
        super(view);
        ll_more = view.findViewById(R.id.ll_more);
        tv_name = view.findViewById(R.id.tv_name);
        tv_more = view.findViewById(R.id.tv_more);
        gridView = view.findViewById(R.id.gridview);
        // Uses the grid view's context because the holder's context field is still null during
        // construction.
        buttonUtil = new AppFindServiceGridViewUtil(gridView.getContext(), gridView);
        view_line = view.findViewById(R.id.view_line);
    }

    public static AppFindMyServiceHolder onCreateViewHolder(Context context, ViewGroup parent) {
        return new AppFindMyServiceHolder(LayoutInflater.from(context).inflate(R.layout.item_app_find_service_layout, parent, false));
    }

    public AppFindMyServiceHolder setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * A non-empty name shows the header but always hides tv_more. An empty name hides the whole
     * header. When the grey theme is on, context is dereferenced, so setContext must come first.
     */
    public AppFindMyServiceHolder setName(String name) {
        if (!TextUtils.isEmpty(name)) {
            tv_name.setText(name);
            ll_more.setVisibility(View.VISIBLE);
            tv_more.setVisibility(View.GONE);
        } else {
            ll_more.setVisibility(View.GONE);
        }
        if (GrayUitls.isThemeGrey()) {
            view_line.setBackground(context.getResources().getDrawable(R.drawable.shape_r2_color_gray));
        }
        return this;
    }

    /**
     * Skips binding entirely if no context was set. The helper is only recreated if it is null, so
     * the constructor-built one is normally reused.
     */
    public AppFindMyServiceHolder setButtonList(List<AppFindButtonBean> list, AppFindServiceGridViewUtil.FindButtonClickListener clickListener) {
        if (context != null) {
            if (buttonUtil == null) {
                buttonUtil = new AppFindServiceGridViewUtil(context, gridView);
            }
            buttonUtil.setFindButtonList(list, false, clickListener);
        }
        return this;
    }

}
