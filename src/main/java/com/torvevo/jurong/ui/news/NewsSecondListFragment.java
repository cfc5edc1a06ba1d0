/*
 * Loads the child columns of columnId and shows them two ways: as a horizontal tag strip and as a
 * ViewPager of pages. The same tagList feeds both adapters. Swiping a page scrolls and highlights
 * its tag, and clicking a tag switches the page. An EmptyLayout covers the content with loading,
 * no-network, empty or server-error states, and its retry starts the load again.
 */
package com.torvevo.jurong.ui.news;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torvevo.jurong.R;
import com.torvevo.jurong.api.Api;
import com.torvevo.jurong.api.JsonParser;
import com.torvevo.jurong.bean.Column;
import com.torvevo.jurong.ui.news.adapter.ColumnTagPagerAdapter;
import com.torvevo.jurong.ui.news.adapter.NewsTagAdapter;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class NewsSecondListFragment extends JBaseFragment implements NewsTagAdapter.ItemClickListener{


    private RecyclerView recyclerView;
    private ViewPager viewPager;
    private EmptyLayout reload;

    private List<Column> tagList = new ArrayList<>();
    private NewsTagAdapter tagAdapter;
    private ColumnTagPagerAdapter tagPagerAdapter;


    /**
     * This is the parent id sent to listChannelByParentId. It is kept across recreation through
     * the saved bundle.
     */
    private int columnId;

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            columnId = savedInstanceState.getInt("columnId", columnId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("columnId", columnId);
    }

    public static NewsSecondListFragment newInstance(int columnId) {
        NewsSecondListFragment f = new NewsSecondListFragment();
        f.setColumnId(columnId);
        return f;
    }

    @Override
    protected void initEventAndData() {
        initDetailView();
        updateLoadingView();
    }

    private void getTagData() {
        if(!Utils.isNetworkConnected(mContext)){
            // With no network, no request is made. Retry later goes back through
            // updateLoadingView.
            reload.setEmptyStatus(2);
            return;
        }
        Api.listChannelByParentId(columnId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                try {
                    List<Column> list = JsonParser.listChannelByParentId(json,ConfigKeep.getNodeCode());

                    // A null or empty result shows the empty state and leaves any earlier tags in
                    // place.
                    if (null != list && list.size() > 0) {

                        tagList.clear();
                        tagList.addAll(list);
                        tagAdapter.setTagList(tagList);
                        tagAdapter.notifyDataSetChanged();
                        tagPagerAdapter.setTabColumns(tagList);
                        tagPagerAdapter.notifyDataSetChanged();

                        reload.hideAllView();
                    }else{
                        updateEmptyView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    updateServerErrorView();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                updateServerErrorView();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }

        });
    }


    private void initDetailView() {
        recyclerView = findViewById(R.id.recyclerview);
        viewPager = findViewById(R.id.viewpager);
        reload = findViewById(R.id.btn_reload);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        tagAdapter = new NewsTagAdapter(this);
        recyclerView.setAdapter(tagAdapter);

        // The child fragment manager nests the page fragments inside this fragment.
        tagPagerAdapter = new ColumnTagPagerAdapter(getChildFragmentManager(),mContext);
        viewPager.setAdapter(tagPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state){}

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Keeps the strip in step with a swiped page by scrolling to the tag and marking
                // it selected.
                recyclerView.smoothScrollToPosition(position);
                tagAdapter.setSelectPotition(position);
            }
        });

        reload.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                // Retry shows the loading state and fetches the tags again.
                updateLoadingView();
            }
        });
    }




    /**
     * 数据加载中
     */

    public void updateLoadingView() {
        reload.setEmptyStatus(1);
        getTagData();
    }

    /**
     * 服务异常
     */
    public void updateServerErrorView() {
        reload.setEmptyStatus(6);
    }

    /**
     * 数据空
     */
    public void updateEmptyView(){
        reload.setEmptyStatus(3);
    }




    @Override
    public void itemClick(int position) {
        // Setting the page fires onPageSelected, which then updates the tag strip. The null check
        // covers clicks before initDetailView has run.
        if(null != viewPager){
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_news_second_list;
    }
}
