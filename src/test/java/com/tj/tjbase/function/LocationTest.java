/*
 * Checks that BdLocationWebManager hands one EventLocation per start to its listener, both with no
 * fix known and with one planted. Robolectric shadows grant fine location, enable GPS and simulate
 * the fix. The main looper is idled after each start so the answer arrives before events is
 * checked.
 */
package com.tj.tjbase.function;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.tj.tjbase.function.location.BdLocationWebManager;
import com.tj.tjbase.function.location.EventLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The current location through BdLocationWebManager as the shop screens start it, on the Baidu stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    @Test
    public void aFixReachesTheListenerAndNoFixGivesItsMessage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        List<EventLocation> events = new ArrayList<>();

        // no fix known: the stand-in answers 167
        new BdLocationWebManager(0, 10, 100, events::add).startGetLocation(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.size());
        assertEquals(167, events.get(0).errorCode);
        assertEquals("服务器异常", events.get(0).errorInfo);

        // The planted GPS fix at 31.95, 119.17 with 8 m accuracy is expected back unchanged as lat
        // and lng, with error code 0.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.95);
        fix.setLongitude(119.17);
        fix.setAccuracy(8);
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).simulateLocation(fix);
        // A fresh manager with the same arguments is started; events keeps both answers, so the
        // new one sits at index 1.
        new BdLocationWebManager(0, 10, 100, events::add).startGetLocation(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, events.size());
        assertEquals(0, events.get(1).errorCode);
        assertEquals(31.95, events.get(1).lat, 1e-9);
        assertEquals(119.17, events.get(1).lng, 1e-9);
    }
}
