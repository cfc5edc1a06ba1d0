/*
 * Places the shop mall fragment in a bare activity and reads ShopMallAdapter's mixed-type data to
 * check the order of its sections and the names of its services. From there it opens an activity
 * and a category, then grants location permissions, feeds a GPS fix and posts the refresh event so
 * that the nearest service comes first. The second test loads the next page of a category list,
 * then opens the store and activity lists and checks which entries they leave out. sections and
 * services filter the adapter data by item type.
 */
package com.tj.tjshopmall;

import static com.tj.tjshopmall.ShopTesting.clickRow;
import static com.tj.tjshopmall.ShopTesting.next;
import static com.tj.tjshopmall.ShopTesting.texts;
import static com.tj.tjshopmall.ShopTesting.waitFor;
import static com.tj.tjshopmall.ShopTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.tjbase.bean.ShopMallEvent;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjshopmall.wrap.TJShopMallProviderImplWrap;
import com.tj.tjshopmall.adapter.ShopMallAdapter;
import com.tj.tjshopmall.bean.ShopMallMultiEntity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.Backend;

/** Jobs 1 and 2: the mall home (the shop tab's fragment), opening its items, reloading with a location fix; the lists. */
@RunWith(RobolectricTestRunner.class)
public class HomeAndListsTest {


    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void homeOpensItsItemsAndReloadsNearby() {
        AppCompatActivity tab = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment home = TJShopMallProviderImplWrap.getInstance().launchShopMallFragment();
        // commitNow attaches the fragment at once, so getView returns its view on the next line.
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        View screen = home.getView();
        ShopMallAdapter grid = (ShopMallAdapter) ((SmartRefreshView) screen.findViewById(R.id.srv_refresh)).getRecyclerView().getAdapter();
        // Waiting for all five sections means every part of the home has loaded.
        waitFor(() -> sections(grid).size() == 5);
        assertEquals(Arrays.asList("热门活动", "热门服务", "热门商铺", "附近的服务", "商城甄选"), sections(grid));
        assertEquals(Arrays.asList("招牌牛肉面", "包间聚餐", "深层补水护理", "茅山精油礼盒"), services(grid));
        // Waits for the text to be drawn on screen, not just held in the adapter data.
        waitForText(tab, "招牌牛肉面");
        // The first entry of the top grid is the points mall.
        assertEquals("积分商城", texts(screen.findViewById(R.id.gridview_recy)).get(0));

        // Rows are clicked by their shown text; an activity row opens the activity detail and a
        // category row opens the category list.
        clickRow(screen, "面馆开业三十周年");
        next(DetailActyActivity.class);
        clickRow(screen, "美食");
        next(ShopClassListActivity.class);

        // the shop tab asks for the location; with the fix the nearest services come first
        shadowOf(tab.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // Fix the simulated GPS provider reports; the provider is enabled first so the fix is
        // delivered.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(119.10);
        fix.setLatitude(31.90);
        LocationManager locationManager = (LocationManager) tab.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).simulateLocation(fix);
        // The refresh event reloads the home with the fix; the new first service shows the list
        // was sorted by distance.
        LiveEventBus.get(ShopMallEvent.REFRESH_SHOW_STATE).post("定位");
        waitFor(() -> services(grid).get(0).equals("全天垂钓票"));
    }

    private static List<String> sections(ShopMallAdapter grid) {
        List<String> titles = new ArrayList<>();
        // Keeps only section rows, in adapter order.
        for (ShopMallMultiEntity entity : grid.getData()) {
            if (entity.getItemType() == ShopMallAdapter.PROVIDER_TYPE_SECTION) {
                titles.add(entity.getSectionTitle());
            }
        }
        return titles;
    }

    private static List<String> services(ShopMallAdapter grid) {
        List<String> names = new ArrayList<>();
        // Keeps only service rows, in adapter order, with each service's group name.
        for (ShopMallMultiEntity entity : grid.getData()) {
            if (entity.getItemType() == ShopMallAdapter.PROVIDER_TYPE_SERVICE) {
                names.add(entity.getShopService().getGroup_name());
            }
        }
        return names;
    }

    @Test
    public void categoryStoreAndActivityListsPage() {
        // Opens category "1" with the argument 2.
        TJShopMallProviderImplWrap.getInstance().launchShopClassMainActivity(ShopTesting.host(), "1", 2);
        ShopClassListActivity category = next(ShopClassListActivity.class);
        waitForText(category, "包间聚餐");
        waitForText(category, "美食");
        RecyclerView rows = ((SmartRefreshView) category.findViewById(R.id.srv_refresh)).getRecyclerView();
        // Row count before loading more, compared after the next page loads.
        int count = rows.getAdapter().getItemCount();
        // the next page is empty: nothing is added twice
        ((SmartRefreshLayout) ((ViewGroup) category.findViewById(R.id.srv_refresh)).getChildAt(0)).autoLoadMore();
        // Gives the load-more request time to finish before counting again.
        ShopTesting.idle(2000);
        assertEquals(count, rows.getAdapter().getItemCount());
        clickRow(category.getWindow().getDecorView(), "包间聚餐");
        next(DetailGroupActivity.class);

        TJShopMallProviderImplWrap.getInstance().launchStoreAllListActivity(ShopTesting.host(), 3);
        StoreListActivity stores = next(StoreListActivity.class);
        waitForText(stores, "热门商铺");
        waitForText(stores, "茅山美容会所");
        // The store list leaves this store out.
        assertFalse(texts(stores.getWindow().getDecorView()).contains("赤山湖垂钓园"));

        TJShopMallProviderImplWrap.getInstance().launchHotActyListActivity(ShopTesting.host());
        HotActyListActivity acts = next(HotActyListActivity.class);
        waitForText(acts, "好友助力领五折");
        // The activity list leaves this activity out.
        assertFalse(texts(acts.getWindow().getDecorView()).contains("夏季夜钓节"));
    }
}
