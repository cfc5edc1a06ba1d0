/*
 * Draws a horizontal row of equal-width TextView tabs built from CustomTabEntity items. setTabData
 * copies the entities, creates one child per entity and gives each child a click handler. The
 * handler moves currentTab and reports onTabSelect, or reports onTabReselect when the current tab
 * is clicked again. updateTabSelection then colours every child and swaps its top icon, and it
 * relies on child i matching entity i. SlidingTabLayout reuses the static newTab and selectTab
 * helpers.
 */
package com.tj.tjbase.customview.flycotab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tj.tjbase.R;
import com.tj.tjbase.customview.flycotab.listener.CustomTabEntity;
import com.tj.tjbase.customview.flycotab.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 平分宽度的标签栏，标签来自 setTabData，选中的标签用主题色显示
 */
public class CommonTabLayout extends LinearLayout {

    /**
     * This is the layout's own copy of the entities, and entity i must match child view i for
     * updateTabSelection to work.
     */
    private final ArrayList<CustomTabEntity> tabEntitys = new ArrayList<>();
    /**
     * The selected index starts at 0 and is kept across setTabData calls unless it falls out of
     * range.
     */
    private int currentTab;
    private OnTabSelectListener onTabSelectListener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        this.tabEntitys.clear();
        // The list is copied, so later changes to the caller's list do not reach the tabs, and a
        // null argument throws here.
        this.tabEntitys.addAll(tabEntitys);
        removeAllViews();
        for (int i = 0; i < this.tabEntitys.size(); i++) {
            // Each tab captures its own index, so its click handler knows which position it stands
            // for.
            final int position = i;
            TextView tab = newTab(getContext(), this.tabEntitys.get(i).getTabTitle());
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on a different tab updates the highlight before it notifies the
                    // listener, and a click on the current tab only reports a reselect.
                    if (position != currentTab) {
                        currentTab = position;
                        updateTabSelection();
                        if (onTabSelectListener != null) onTabSelectListener.onTabSelect(position);
                    } else if (onTabSelectListener != null) {
                        onTabSelectListener.onTabReselect(position);
                    }
                }
            });
            // Width 0 with weight 1 gives each tab an equal share: three tabs in a 900px row get
            // 300px each.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // With currentTab 4 and new data of 3 entities, the selection falls back to the first tab.
        // With empty data, currentTab becomes 0 and there are no tabs to draw.
        if (currentTab >= this.tabEntitys.size()) currentTab = 0;
        updateTabSelection();
    }

    private void updateTabSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            CustomTabEntity entity = tabEntitys.get(i);
            selectTab(tab, i == currentTab);
            // An icon id of 0 leaves the top of the tab without a drawable.
            int icon = i == currentTab ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }

    /**
     * 生成一个标签
     */
    static TextView newTab(Context context, String title) {
        TextView tab = new TextView(context);
        tab.setGravity(Gravity.CENTER);
        tab.setText(title);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // 10dp is converted to pixels and truncated, so a density of 2.75 gives 27px on each side.
        int padding = (int) (context.getResources().getDisplayMetrics().density * 10);
        tab.setPadding(padding, padding, padding, padding);
        return tab;
    }

    /**
     * 选中的标签用主题色，未选中的用灰色
     */
    static void selectTab(TextView tab, boolean selected) {
        // This sets the view's selected state as well as its text colour.
        tab.setSelected(selected);
        tab.setTextColor(tab.getResources().getColor(selected ? R.color.color_theme : R.color.tjbase_tab_text_unselect));
    }
}
