/*
 * Shows a horizontally scrolling strip of tabs whose labels are the page titles of a ViewPager's
 * adapter. setupWithViewPager registers a page-change listener and builds the tabs, and
 * notifyDataSetChanged rebuilds them when the adapter changes. A tab click only moves the pager.
 * The pager's onPageSelected callback then re-highlights the tabs and scrolls the chosen tab
 * toward the centre.
 */
package com.tj.tjbase.customview.flycotab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.customview.flycotab.listener.OnTabSelectListener;

/**
 * 可横向滑动的标签栏，标签是 ViewPager 各页的标题，跟随翻页选中
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * This container is the scroll view's only child. Tabs go in with wrap-content width, so a
     * long list scrolls instead of shrinking.
     */
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    private OnTabSelectListener onTabSelectListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // When the tabs are narrower than the view, the container is stretched to at least the
        // view's width.
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Each call adds one more listener to the pager.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabSelection(position);
            }
        });
        // The tabs are built at once from the current adapter, so an adapter set later needs
        // another notifyDataSetChanged.
        notifyDataSetChanged();
    }

    /**
     * 按 ViewPager 的适配器重建标签
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        // Before setupWithViewPager, or when the pager has no adapter, the strip is left empty.
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            CharSequence title = adapter.getPageTitle(i);
            // A null page title becomes an empty tab label.
            TextView tab = CommonTabLayout.newTab(getContext(), title == null ? "" : title.toString());
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check uses the pager's own current item instead of a stored index, so
                    // the tab state follows the pager.
                    if (viewPager.getCurrentItem() != position) {
                        // Highlighting is not done here; it comes from the onPageSelected listener
                        // added in setupWithViewPager.
                        viewPager.setCurrentItem(position);
                        if (onTabSelectListener != null) onTabSelectListener.onTabSelect(position);
                    } else if (onTabSelectListener != null) {
                        onTabSelectListener.onTabReselect(position);
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // After every rebuild, the pager's current page is highlighted again.
        updateTabSelection(viewPager.getCurrentItem());
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            CommonTabLayout.selectTab((TextView) tabsContainer.getChildAt(i), i == position);
        }
        // This is null when the position has no tab, and then the scroll is skipped.
        View tab = tabsContainer.getChildAt(position);
        // The scroll centres the tab: a tab at left 600 and 200 wide, in a strip 1000 wide,
        // scrolls to 600 - (1000 - 200) / 2 = 200.
        if (tab != null) smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
    }

    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }
}
