/*
 * Splits a list of service buttons into pages of ten and shows each page as a five-column GridView
 * filled by AppFindServiceGridViewUtil inside the given ViewPager. Each page also gets one
 * indicator view in pointLayout, and the indicators follow the selected page. setFindButtonList
 * can be called again with a new list: it clears the indicators, installs a new adapter and swaps
 * the page listener, so the pager, the indicators and the listener all describe the latest list. A
 * click on a grid item is passed on to the caller's FindButtonClickListener.
 */
package com.torvevo.jurong.ui.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torvevo.jurong.R;
import com.torvevo.jurong.ui.find.bean.AppFindButtonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页服务小图标：每页两行五个的网格放进 ViewPager，下方每页一个指示点
 */
public class AppFindButtonUtil {

    /**
     * Ten per page with five columns gives two rows per page; 23 buttons become pages of 10, 10
     * and 3.
     */
    private static final int PAGE_SIZE = 10;

    private Context context;
    private ViewPager viewPager;
    private ViewGroup pointLayout;
    /**
     * Kept so the previous listener can be removed on the next call; without this, each call would
     * stack another listener on the same pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public AppFindButtonUtil(Context context, ViewPager viewPager, ViewGroup pointLayout) {
        this.context = context;
        this.viewPager = viewPager;
        this.pointLayout = pointLayout;
    }

    public void setFindButtonList(List<AppFindButtonBean> list, FindButtonClickListener listener) {
        List<View> pages = new ArrayList<>();
        pointLayout.removeAllViews();
        // Steps by PAGE_SIZE, and the subList end is clamped to the list size so the last page can
        // be short. An empty list builds no pages, so the adapter reports a count of 0.
        for (int i = 0; i < list.size(); i += PAGE_SIZE) {
            GridView gridView = new GridView(context);
            gridView.setNumColumns(5);
            AppFindServiceGridViewUtil gridUtil = new AppFindServiceGridViewUtil(context, gridView);
            gridUtil.setFindButtonList(list.subList(i, Math.min(i + PAGE_SIZE, list.size())), false, new AppFindServiceGridViewUtil.FindButtonClickListener() {
                @Override
                public void findButtonClick(AppFindButtonBean bean) {
                    // A null listener is allowed; clicks are then dropped.
                    if (listener != null) {
                        listener.findButtonClick(bean);
                    }
                }

                @Override
                public void buttonStatusChange(int postion, AppFindButtonBean bean) {
                }
            });
            pages.add(gridView);
            View point = LayoutInflater.from(context).inflate(R.layout.item_banner_line_layout, pointLayout, false);
            point.findViewById(R.id.progress_bar_line_dian).setBackgroundResource(R.drawable.banner_select_line_color);
            // Only the indicator built for i == 0, the first page, starts selected, matching the
            // page the pager shows first.
            point.findViewById(R.id.progress_bar_line_dian).setSelected(i == 0);
            pointLayout.addView(point);
        }
        // With one page or none the indicators are hidden; 23 buttons give three pages, so they
        // are shown.
        pointLayout.setVisibility(pages.size() > 1 ? View.VISIBLE : View.GONE);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Pages are built in advance and reused. instantiateItem adds the stored view and
                // returns that same view as its key, which isViewFromObject compares by identity.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < pointLayout.getChildCount(); i++) {
                    pointLayout.getChildAt(i).findViewById(R.id.progress_bar_line_dian).setSelected(i == position);
                }
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    public interface FindButtonClickListener {
        void findButtonClick(AppFindButtonBean bean);
    }
}
