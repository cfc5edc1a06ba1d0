/*
 * Hosts two tabs in a ViewPager linked to a sliding tab strip, each page backed by a fragment that
 * TabAdapter creates on demand. The toolbar's left image closes the screen, and its right image
 * launches the scanner with the "store" source.
 */
package com.tj.tjshopmall;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.base.JBaseEmptyFragment;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;
import com.tj.tjbase.route.tjscan.wrap.TJScanProviderImplWrap;
import com.tj.tjshopmall.fragment.CouponVerificanFragment;
import com.tj.tjshopmall.fragment.ServiceReserCancelFragment;

public class StoreMainActivity extends JBaseActivity {
    private WrapToolbar wrapToolbar;

    private SlidingTabLayout mTabLayout;
    private ViewPager viewPager;
    private TabAdapter pagerAdapter;
    /**
     * Tab titles; their count sets how many pages TabAdapter reports, and their order must match
     * the fragment positions in getItem.
     */
    private String[] tabColumns = {"优惠券核销", "服务预定核销"};

    @Override
    protected int getLayout() {
        return R.layout.activity_shop_business_main;
    }

    @Override
    protected void initEventAndData() {
        findview();
        loadData();
        initClick();
    }

    private void findview() {
        wrapToolbar = findViewById(R.id.wrapToolbar);

        mTabLayout = findViewById(R.id.column_tab_layout);
        viewPager = findViewById(R.id.column_view_pager);

        pagerAdapter = new TabAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The tab strip is linked after the adapter is set, so it can read the page count and
        // titles from it.
        mTabLayout.setupWithViewPager(viewPager);
    }

    private void loadData() {

    }

    private void initClick() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        wrapToolbar.setRightImgClickListenter(new WrapToolbar.rightImgClickListenter() {
            @Override
            public void rightImageclick() {
                TJScanProviderImplWrap.getInstance().launcScanHome(mContext, "store");
            }
        });
    }

    /**
     * FragmentStatePagerAdapter may destroy and recreate pages as the user swipes, so getItem
     * returns a new fragment instance on each call.
     */
    public class TabAdapter extends FragmentStatePagerAdapter {
        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return CouponVerificanFragment.newInstance();
            } else if (position == 1) {
                return ServiceReserCancelFragment.newInstance();
            }
            // Any position past the two known ones gets an empty placeholder fragment, which only
            // happens if tabColumns holds more than two titles.
            return new JBaseEmptyFragment();
        }

        @Override
        public int getCount() {
            if (tabColumns == null) {
                return 0;
            }
            return tabColumns.length;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return tabColumns[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting POSITION_NONE makes the pager rebuild every page whenever the adapter is
            // notified of a change.
            return POSITION_NONE;
        }
    }
}
