/*
 * Drives the map screen where a customer picks a location, under Robolectric with fine location
 * granted and the network provider on. start() may pass a "bDatas" bundle of lat/lon strings,
 * waits for the map, and returns it. fix() then pushes simulated network fixes. Tests read the
 * marker, the circle, the two text views, toasts and the result intent.
 */
package com.alrotia.dadhapharma.productlist.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.graphics.Color;
import android.location.*;
import android.os.*;
import android.widget.TextView;

import com.alrotia.dadhapharma.productlist.R;
import com.google.android.gms.maps.*;
import com.google.android.gms.maps.model.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class CustomerLocationActivityTest {
    /**
     * Shadow of the system LocationManager, kept so that fix() can deliver locations to whatever
     * listeners the screen registered.
     */
    private ShadowLocationManager locations;
    private ActivityController<CustomerLocationActivity> controller;
    private CustomerLocationActivity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Permission and providers are set up before start() builds the activity, so the screen
        // sees them from its first lifecycle call.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setLocationEnabled(true);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    private GoogleMap start(String lat, String lon) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerLocationActivity.class);
        // With no lat, the bundle is left out entirely, which is the case where the screen has to
        // wait for a live fix.
        if (lat != null) {
            Bundle bDatas = new Bundle();
            bDatas.putString("lat", lat);
            bDatas.putString("lon", lon);
            intent.putExtra("bDatas", bDatas);
        }
        controller = Robolectric.buildActivity(CustomerLocationActivity.class, intent).setup();
        activity = controller.get();
        // The one-element array lets the lambda store the map. The looper is idled so the async
        // callback has run before map[0] is read; without that it would still be null.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    private String shown() {
        // Joins the latitude and longitude texts with nothing between them, so any separator in an
        // expected value comes from the views' own text.
        return ((TextView) activity.findViewById(R.id.tvLatitude)).getText() + "" + ((TextView) activity.findViewById(R.id.tvLongitude)).getText();
    }

    private void fix(double lat, double lon, long time) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(time);
        // simulateLocation reaches the registered listeners, and idling the main looper runs their
        // posted work so the views are updated before any assertion.
        locations.simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void givenPointIsMarkedAndSetReturnsIt() {
        GoogleMap map = start("12.9715987", "77.5945627");
        Marker marker = map.getMarkers().get(0);
        assertTrue(marker.isDraggable());
        assertEquals(12.9715987, marker.getPosition().latitude, 0);
        // The last circle drawn is the one checked. It is centred on the given point, 500 m wide
        // in radius, with a red stroke, and the drag test below enforces that same limit.
        CircleOptions circle = map.getCircles().get(map.getCircles().size() - 1);
        assertEquals(77.5945627, circle.getCenter().longitude, 0);
        assertEquals(500, circle.getRadius(), 0);
        assertEquals(Color.RED, circle.getStrokeColor());

        // A live fix arrives after a point was given, yet Set still returns the given point, so
        // the fix must not replace it.
        fix(19.0760897, 72.8774417, 1000);
        activity.findViewById(R.id.btnSet).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bundle result = shadowOf(activity).getResultIntent().getBundleExtra("result");
        assertEquals("12.9715987, 77.5945627", result.getString("lat") + result.getString("lon"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void markerMayMoveWithin500MetresOnly() {
        GoogleMap map = start("12.9715987", "77.5945627");
        Marker marker = map.getMarkers().get(0);
        // This moves 0.003 degrees north, about 334 m at roughly 111 km per degree, which is
        // inside 500 m, so the move is accepted. The text is cut to five decimals, not rounded:
        // 12.9745987 is shown as 12.97459.
        marker.setPosition(new LatLng(12.9745987, 77.5945627));
        map.getOnMarkerDragListener().onMarkerDragEnd(marker);
        assertEquals("12.97459, 77.59456", shown());

        // This moves 0.01 degrees, about 1.1 km, which is outside the circle. A toast refuses the
        // move, the text and the single marker go back to the original point, and no second marker
        // is added.
        marker.setPosition(new LatLng(12.9815987, 77.5945627));
        map.getOnMarkerDragListener().onMarkerDragEnd(marker);
        assertEquals("You are not allowed to cross the area", ShadowToast.getTextOfLatestToast());
        assertEquals("12.97159, 77.59456", shown());
        assertEquals(1, map.getMarkers().size());
        assertEquals(12.9715987, map.getMarkers().get(0).getPosition().latitude, 0);
    }

    @Test
    public void onlyTheFirstFixIsShownAndSetWaitsForIt() {
        start(null, null);
        // Before any fix has arrived, Set does nothing and the screen stays open.
        activity.findViewById(R.id.btnSet).performClick();
        assertFalse(activity.isFinishing());
        fix(19.0760897, 72.8774417, 1000);
        assertEquals("19.07608, 72.87744", shown());
        // A later, different fix leaves the text unchanged, so only the first fix is ever shown.
        fix(19.1760897, 72.9774417, 9000);
        assertEquals("19.07608, 72.87744", shown());
    }

    @Test
    public void aShortFixIsShownWholeAndAnEndedScreenGetsNoFix() {
        start(null, null);
        // Values with fewer than five decimals are shown as they are, without padding.
        fix(19.5, 72.25, 1000);
        assertEquals("19.5, 72.25", shown());
        // The second screen replaces the activity field and is destroyed before any fix arrives.
        // The later fix must not reach it, so its views stay empty.
        start(null, null);
        controller.destroy();
        fix(19.0760897, 72.8774417, 9000);
        assertEquals("", shown());
    }
}
