/*
 * Checks with the shadow LocationManager that checkAndEnable runs its callback at once when
 * location and both providers are on. It also checks that getSingleLocation delivers exactly one
 * network location out of three simulated ones.
 */
package com.alrotia.dadhapharma.productlist.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.*;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class LocationUtilsTest {
    @Test
    public void locationOnCallsOnEnabledAndSingleLocationHandsOneNetworkFix() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowLocationManager locations = shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        locations.setLocationEnabled(true);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        boolean[] enabled = {false};
        LocationUtils.checkAndEnable(context, () -> enabled[0] = true);
        assertTrue(enabled[0]);
        List<Location> fixes = new ArrayList<>();
        LocationUtils.getSingleLocation(context, fixes::add, () -> { });
        long time = 0;
        // Simulated in the order gps, network, network at times 5000, 10000 and 15000 ms; latitude
        // uses the time before the increment, giving 12.97, 12.975 and 12.98.
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location fix = new Location(provider);
            fix.setLatitude(12.97 + time / 1e6);
            fix.setTime(time += 5000);
            locations.simulateLocation(fix);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // One result out of three, from network, means the gps location sent first was not
        // delivered.
        assertEquals(1, fixes.size());
        assertEquals(LocationManager.NETWORK_PROVIDER, fixes.get(0).getProvider());
    }
}
