/*
 * Binds one service category: a header with the category name and an optional "more" label, plus a
 * grid of service buttons drawn by AppFindServiceGridViewUtil. Callers chain setContext, then
 * setName, setShowMore, setButtonList and the more-row click listener. The grid helper is built in
 * the constructor, so setButtonList only needs a context to be set.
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

public class AppFindServiceHolder extends RecyclerView.ViewHolder {
    private LinearLayout ll_more;
    private TextView tv_name;
    private TextView tv_more;
    private GridView gridView;
    private AppFindServiceGridViewUtil buttonUtil;

    private View view_line;
    private Context context;

    public AppFindServiceHolder(View view) {
        super(view);
        ll_more = view.findViewById(R.id.ll_more);
        tv_name = view.findViewById(R.id.tv_name);
        tv_more = view.findViewById(R.id.tv_more);
        gridView = view.findViewById(R.id.gridview);
        // Created from the grid's context because setContext has not run yet during construction.
        buttonUtil = new AppFindServiceGridViewUtil(gridView.getContext(), gridView);
        view_line = view.findViewById(R.id.view_line);
    }

    public static AppFindServiceHolder onCreateViewHolder(Context context, ViewGroup parent) {
        return new AppFindServiceHolder(LayoutInflater.from(context).inflate(R.layout.item_app_find_service_layout, parent, false));
    }

    public AppFindServiceHolder setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * The name "我的" hides the header without setting its text. Any other non-empty name is shown,
     * and an empty name hides the header. tv_more is left to setShowMore. When the grey theme is
     * on, context is dereferenced, so setContext must come first.
     */
    public AppFindServiceHolder setName(String name) {
        if (!TextUtils.isEmpty(name)) {
            if ("我的".equals(name)) {
                ll_more.setVisibility(View.GONE);
            } else {
                tv_name.setText(name);
                ll_more.setVisibility(View.VISIBLE);
            }
        } else {
            ll_more.setVisibility(View.GONE);
        }
        if (GrayUitls.isThemeGrey()) {
            view_line.setBackground(context.getResources().getDrawable(R.drawable.shape_r2_color_gray));
        }
        return this;
    }

    public AppFindServiceHolder setShowMore(boolean visibility) {
        tv_more.setVisibility(visibility ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * isEdit is passed through to the grid helper. No binding happens without a context.
     */
    public AppFindServiceHolder setButtonList(List<AppFindButtonBean> list, boolean isEdit, AppFindServiceGridViewUtil.FindButtonClickListener clickListener) {
        if (context != null) {
            if (buttonUtil == null) {
                buttonUtil = new AppFindServiceGridViewUtil(context, gridView);
            }
            buttonUtil.setFindButtonList(list, isEdit, clickListener);
        }
        return this;
    }

    /**
     * The listener is set on the whole header row, not just on tv_more.
     */
    public AppFindServiceHolder setItemMoreClickListener(View.OnClickListener listener) {
        ll_more.setOnClickListener(listener);
        return this;
    }

}
