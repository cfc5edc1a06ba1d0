/*
 * Checks that the integral shop, scan and weather entries open screens whose toolbar shows the
 * entry's label. Two entry points are used: the user-mine fragment from TJUserProviderImplWrap and
 * AttentionFragment. The mine list is hosted and awaited, and each row is tapped by title. The
 * screen that row opens is checked before the next row is tapped.
 */
package com.torvevo.jurong.ui;

import static org.junit.Assert.assertEquals;
import static standin.server.Backend.await;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.Screens;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.torvevo.jurong.R;
import com.torvevo.jurong.ui.find.AttentionFragment;
import com.torvevo.jurong.ui.integralshop.IntegralShopActivity;
import com.torvevo.jurong.ui.scan.ScanActivity;
import com.torvevo.jurong.ui.weather.WeatherActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.Backend;

/**
 * The entries of modules not in this tree open, through their wrappers, the plain screen titled with the module's name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class OutsideModulesTest {

    @BeforeClass
    public static void backend() {
        // Backend is started once for the whole class, before any fragment is hosted.
        Backend.start();
    }

    private static void tap(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows laid out as children are searched, so a row scrolled off screen is never
            // found; rows lacking this title view are skipped.
            TextView row = list.getChildAt(i).findViewById(R.id.tv_mune_title);
            if (row != null && row.getText().toString().equals(title)) {
                // Every row whose title matches is clicked, not only the first.
                list.getChildAt(i).performClick();
            }
        }
    }

    private static void opens(Class<? extends Activity> cls, String title) {
        Activity screen = Screens.open(cls).get();
        // The title is read from the second child of the wrapToolbar group, so changing that
        // toolbar's child order breaks this check.
        assertEquals(title, ((TextView) ((ViewGroup) screen.findViewById(R.id.wrapToolbar)).getChildAt(1)).getText().toString());
    }

    @Test
    public void mineRowsAndTheWeatherEntryOpenTheirTitledScreens() throws Exception {
        Fragment mine = TJUserProviderImplWrap.getInstance().launchFragmentUserMineSim();
        Screens.host(mine);
        RecyclerView list = (RecyclerView) mine.getView();
        // Rows arrive asynchronously; tapping before any child exists would click nothing.
        await(() -> list.getChildCount() > 0);
        tap(list, "积分商城");
        opens(IntegralShopActivity.class, "积分商城");
        tap(list, "扫一扫");
        opens(ScanActivity.class, "扫一扫");

        Screens.clickEvent(Screens.host(new AttentionFragment()).findViewById(R.id.tv_attention_weather));
        opens(WeatherActivity.class, "天气");
    }
}
