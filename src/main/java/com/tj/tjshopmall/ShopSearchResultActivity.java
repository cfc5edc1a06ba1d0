/*
 * Search results screen with three tabs, each a SearchResultFragment built for one result type and
 * the current keyword. The keyword arrives in the intent and fills the search box. A new search
 * from the box stores the keyword in the history database and posts a REFRESH_SEARCH_LIST event
 * carrying it, instead of rebuilding the pages. Closing the screen posts REFRESH_HISTORY_LIST so
 * the search screen reloads its history list.
 */
package com.tj.tjshopmall;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SearchEditView;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjshopmall.db.ShopKeyWord;
import com.tj.tjshopmall.db.ShopSearchHistoryDao;
import com.tj.tjshopmall.event.ShopMallMessageEvent;
import com.tj.tjshopmall.fragment.SearchResultFragment;

/**
 * 搜索结果页面
 */

public class ShopSearchResultActivity extends JBaseActivity {
    /**
     * Intent extra key for the starting keyword; ShopSearchActivity puts the keyword under it.
     */
    public static final String KEYWORD = "key_word";
    private String keyword;
    //view
    private SearchEditView searchEditView;
    private TextView tvClose, tvCommit;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private ShopSearchHistoryDao historyDao;
    //适配器
    private TabPagerAdapter pagerAdapter;
    /**
     * Tab titles. Their count sets the number of pages, and their order matches the type codes in
     * getItem.
     */
    private String[] tabColumns = new String[]{"服务", "商户", "活动"};

    private Page page = new Page();
    private int type;

    @Override
    protected int getLayout() {
        return R.layout.activity_shop_search_result;
    }

    @Override
    protected void initEventAndData() {
        findview();
        clickview();
    }


    private void findview() {
        page.setFirstOnePage();
        keyword = getIntent().getStringExtra(KEYWORD);
        searchEditView = findViewById(R.id.search_view);
        tvCommit = findViewById(R.id.search_commit);
        tvClose = findViewById(R.id.search_close);
        tabLayout = findViewById(R.id.column_tab_layout);
        viewPager = findViewById(R.id.column_view_pager);
        // Puts the incoming keyword back into the box so it can be edited and searched again.
        searchEditView.setText(keyword);

        // 保存数据库
        historyDao = new ShopSearchHistoryDao();

        // The adapter reads keyword when each fragment is first created, so keyword must be set
        // from the intent before this line.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void clickview() {
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlerSearch(searchEditView.getText());
            }
        });

        searchEditView.setCallBackListenter(new SearchEditView.CallBackListenter() {
            @Override
            public void searchAction(String s) {
                handlerSearch(s);
            }

            @Override
            public void cleanAction() {
                tvCommit.setVisibility(View.GONE);
                tvClose.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterHasTextChanged(String s) {
                tvCommit.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                tvClose.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
            }
        });
    }


    //处理搜索
    private void handlerSearch(String mKey) {
        try {
            ViewUtils.closeInputSort(this, searchEditView);
            // An empty keyword only shows a toast; nothing is saved or posted.
            if (TextUtils.isEmpty(mKey)) {
                ToastUtils.showToast("输入关键词不能为空");
            } else {
                // Updating keyword here means any tab fragment created after this point starts
                // with the new search.
                keyword = mKey;
                //保存数据库
                ShopKeyWord bean = new ShopKeyWord();
                bean.setWord(mKey);
                bean.setTime(System.currentTimeMillis());
                // Saving can throw a database exception. The catch below then prints it, and the
                // event is not posted.
                historyDao.addKeyWord(bean);
                //发送信息
                ShopMallMessageEvent event = new ShopMallMessageEvent();
                event.setKeyword(mKey);
                // The new keyword reaches tab fragments that already exist through this event,
                // since the pager itself is not rebuilt.
                LiveEventBus.get(ShopMallMessageEvent.REFRESH_SEARCH_LIST).post(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ShopSearchActivity observes this key and rereads its history, picking up keywords saved
        // on this screen.
        LiveEventBus.get(ShopMallMessageEvent.REFRESH_HISTORY_LIST).post("刷新搜索历史列表数据");
    }

    class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // 1 服务 2 商户 3 活动
            String type = "1";
            // Example: position 1, the 商户 tab, yields type "2". Any position other than 0, 1 or 2
            // keeps the default "1".
            switch (position) {
                case 0:
                    type = "1";
                    break;
                case 1:
                    type = "2";
                    break;
                case 2:
                    type = "3";
                    break;
                default:
                    break;
            }
            return SearchResultFragment.newInstance(type, keyword);
        }

        @Override
        public int getCount() {
            // Three titles give three pages.
            return tabColumns == null ? 0 : tabColumns.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabColumns[position];
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every page as changed whenever the adapter
            // is notified of a data change.
            return POSITION_NONE;
        }

    }


}
