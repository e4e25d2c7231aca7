/*
 * Lets the user pick a point on a map and returns it to the caller as latitude and longitude text.
 * The start point latLng comes from the "bDatas" extra ("lat" and "lon" strings), or else from the
 * first fix that LocationUtils reports. Once the map exists, setMarker draws a draggable marker
 * with a 500 m red circle around that point. onCreate registers for LocationUtils updates;
 * onMapReady sets up the map, the drag check and a GoogleApiClient whose connection asks for fused
 * updates. A drop inside the circle shows its position, and the Set button returns the shown text
 * as the "result" bundle.
 */
package com.alrotia.dadhapharma.productlist.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alrotia.dadhapharma.productlist.R;
import com.alrotia.dadhapharma.productlist.callback.LocationCallBack;
import com.alrotia.dadhapharma.productlist.callback.LocationServicesEnabledCallBack;
import com.alrotia.dadhapharma.productlist.common.LocationUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class CustomerLocationActivity extends AppCompatActivity implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerDragListener, LocationListener {
    /**
     * Compared against the drop distance in onMarkerDragEnd, together with the 500 m limit.
     */
    public static final float GEOFENCE_RADIUS_IN_10_METERS = 10.0f;
    /**
     * Radius of the red circle that setMarker draws, and the largest distance from latLng that a
     * dropped marker may keep.
     */
    public static final float GEOFENCE_RADIUS_IN_METERS = 500f;
    private GoogleMap mMap;
    /**
     * latLng is the centre of the allowed area, set from "bDatas" or the first location fix; later
     * fixes do not replace it. newLocationlatLng holds where the marker was last dropped.
     */
    LatLng latLng, newLocationlatLng = null;
    LocationRequest mLocationRequest;
    GoogleApiClient mGoogleApiClient;
    Button btnSet;
    private TextView tvLatitude, tvLongitude;
    SupportMapFragment mapFragment;
    /**
     * The marker most recently added by setMarker; an out-of-range drop removes it before a new
     * one is placed.
     */
    Marker marker1;
    LocationCallBack locationCallBack;
    LocationServicesEnabledCallBack enabledCallBack;
    /**
     * The location callback writes the coordinates into the text views only while this is 0 and
     * no coordinates came in through "bDatas", so only the first fix is shown.
     */
    int counter = 0;


    @Override
    protected void onStop() {
        super.onStop();
        // mGoogleApiClient stays null until onMapReady builds it, and onMapReady skips building it
        // when location permission is missing.
        if(mGoogleApiClient!=null)
            mGoogleApiClient.disconnect();
    }

    @Override
    protected void onDestroy() {
        // Asks LocationUtils to remove the location updates requested in initViews and onMapReady.
        LocationUtils.removeLocationUpdates(this);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_location);
        initViews();
    }

    private void initViews() {
        tvLatitude = findViewById(R.id.tvLatitude);
        tvLongitude = findViewById(R.id.tvLongitude);
        btnSet = findViewById(R.id.btnSet);
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map arrives later in onMapReady; until then mMap is null and setMarker draws
        // nothing.
        mapFragment.getMapAsync(this);
        // Both "lat" and "lon" must be present and parse as doubles, or Double.parseDouble throws.
        // They are shown in full, unlike location fixes, which firstEight shortens.
        if (getIntent().getBundleExtra("bDatas") != null) {
            Bundle bData = getIntent().getBundleExtra("bDatas");
            latLng = new LatLng(Double.parseDouble(bData.getString("lat")), Double.parseDouble(bData.getString("lon")));
            tvLatitude.setText(String.valueOf(latLng.latitude) + ", ");
            tvLongitude.setText(String.valueOf(latLng.longitude));
        }
        setMarker(latLng);
        locationCallBack = new LocationCallBack() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onLocationUpdate(Location location) {
                // Only the first fix sets latLng, and only when "bDatas" did not, so later fixes
                // never move the centre of the allowed area.
                if (latLng == null) {
                    latLng = new LatLng(location.getLatitude(), location.getLongitude());
                }
                if(counter==0 && getIntent().getBundleExtra("bDatas") == null){
                    // Keeps at most the first eight characters of the number, so 19.0760897 is
                    // shown as 19.07608.
                    tvLatitude.setText(firstEight(location.getLatitude()) + ", ");
                    tvLongitude.setText(firstEight(location.getLongitude()));
                    counter++;
                }

            }
        };

        enabledCallBack = new LocationServicesEnabledCallBack() {
            @Override
            public void onEnabled() {
                // Requests updates again with the same two callbacks, so this callback is passed
                // along for any later onEnabled.
                LocationUtils.getLocationUpdates(CustomerLocationActivity.this, locationCallBack, enabledCallBack);
            }
        };
        // Registered only now that both callbacks are assigned.
        LocationUtils.getLocationUpdates(this, locationCallBack, enabledCallBack);

        btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is returned until a longitude is shown. The strings go back as
                // displayed, so "lat" ends with the ", " separator, e.g. "19.07608, ".
                if (!tvLongitude.getText().toString().trim().equalsIgnoreCase("")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("lat", tvLatitude.getText().toString());
                    bundle.putString("lon", tvLongitude.getText().toString());
                    Intent i = new Intent();
                    i.putExtra("result", bundle);
                    setResult(RESULT_OK, i);
                    finish();
                }
            }
        });
    }


    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Asks for balanced-power fixes every 1000 ms, and no faster than every 1000 ms, delivered
        // to this activity's onLocationChanged. Only fine location permission allows the request,
        // even though onMapReady also accepts coarse permission.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.e("MAPPPPPPPPPPPPP1111", "HEREEEEEEEEEEEE");
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.getUiSettings().setZoomGesturesEnabled(true);
        mMap.getUiSettings().setCompassEnabled(true);
        // From Android M on, permissions are granted at run time, so they are checked before the
        // my-location layer is enabled; older versions grant them at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Without any location permission the map setup stops here
            if (checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            mMap.setMyLocationEnabled(true);
            buildGoogleApiClient();
        } else {
            buildGoogleApiClient();
            mMap.setMyLocationEnabled(true);
        }

        // This anonymous listener, not the activity's own drag methods, receives the map's drag
        // events.
        mMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onMarkerDragStart(Marker marker) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onMarkerDrag(Marker marker) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onMarkerDragEnd(Marker marker) {
                // Measures the straight-line distance from latLng to the drop point with
                // Location.distanceTo. latLng is set by then, because a marker only exists after
                // setMarker was given a point.
                newLocationlatLng = marker.getPosition();
                Location loc1 = new Location("point A");

                loc1.setLatitude(latLng.latitude);
                loc1.setLongitude(latLng.longitude);

                Location loc2 = new Location("point B");

                loc2.setLatitude(newLocationlatLng.latitude);
                loc2.setLongitude(newLocationlatLng.longitude);

                float distanceInMeters = loc1.distanceTo(loc2);


                // Worked cases: a drop 620 m from latLng exceeds 500, so a new marker goes back at
                // latLng, its coordinates are shown and a toast appears. A drop 300 m away keeps
                // the marker where it fell and shows the drop point.
                if (distanceInMeters > GEOFENCE_RADIUS_IN_METERS) {
                    LatLng markerLatLng = null;
                    if(distanceInMeters > GEOFENCE_RADIUS_IN_10_METERS && distanceInMeters < GEOFENCE_RADIUS_IN_METERS)
                    {
                        markerLatLng = new LatLng(newLocationlatLng.latitude, newLocationlatLng.longitude);
                    }
                    else {
                        markerLatLng = new LatLng(latLng.latitude, latLng.longitude);
                    }


                    // The dragged marker is removed before setMarker adds the new one. setMarker
                    // also recentres the camera and draws another circle around that point.
                    marker1.remove();
                    setMarker(markerLatLng);

                    tvLatitude.setText(firstEight(markerLatLng.latitude) + ", ");
                    tvLongitude.setText(firstEight(markerLatLng.longitude));
                    Toast.makeText(CustomerLocationActivity.this, "You are not allowed to cross the area", Toast.LENGTH_SHORT).show();
                } else {
                    tvLatitude.setText(firstEight(newLocationlatLng.latitude) + ", ");
                    tvLongitude.setText(firstEight(newLocationlatLng.longitude));
                }
            }
        });

        // Applies the caller's coordinates again now that the map exists, so the marker below is
        // drawn at them.
        if (getIntent().getBundleExtra("bDatas") != null) {
            Bundle bData = getIntent().getBundleExtra("bDatas");
            latLng = new LatLng(Double.parseDouble(bData.getString("lat")), Double.parseDouble(bData.getString("lon")));
            tvLatitude.setText(String.valueOf(latLng.latitude) + ", ");
            tvLongitude.setText(String.valueOf(latLng.longitude));
        }
        LocationUtils.getLocationUpdates(this, locationCallBack, enabledCallBack);
        // Without "bDatas" and before a first fix there is no point to mark yet.
        if (latLng != null)
            setMarker(latLng);
    }

    /**
     * Builds a client for the LocationServices API, with this activity as its connection callbacks
     * and failure listener; a successful connect() leads to onConnected, where the location
     * request is made.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }

    /**
     * Draws a draggable marker titled "Current Location" at the given point and centres the camera
     * on it. It then animates the zoom to level 15 and draws a red 500 m circle with a 4-pixel
     * stroke. The point must be non-null whenever mMap is set.
     */
    private void setMarker(LatLng latLng) {
        Log.e("responsee", "heree");
        if (mMap != null) {
            Log.e("MAPPPPPPPPPPPPP", "HEREEEEEEEEEEEE" + mMap.toString());
            Log.i("Map is", "not Null");
            LatLng point = new LatLng(latLng.latitude, latLng.longitude);
            marker1 = mMap.addMarker(new MarkerOptions().position(point).title("Current Location").draggable(true));
            mMap.moveCamera(CameraUpdateFactory.newLatLng(point));

            CameraUpdate center =
                    CameraUpdateFactory.newLatLng(point);
            CameraUpdate zoom = CameraUpdateFactory.zoomTo(15.0f);

            mMap.moveCamera(center);
            mMap.animateCamera(zoom);

            mMap.addCircle(new CircleOptions()
                    .center(point)
                    .radius(GEOFENCE_RADIUS_IN_METERS)
                    .strokeColor(Color.RED)
                    .strokeWidth(4f));

        } else {

            Log.i("Map is", "Null");
        }
    }

    /**
     * The first eight characters of the coordinate's text, or all of it when it is shorter.
     */
    private static String firstEight(double coordinate) {
        String text = String.valueOf(coordinate);
        // For a negative value the sign takes one of the eight places, so -73.985428 becomes
        // "-73.9854"; a short text such as "1.0E-5" is kept whole.
        return text.substring(0, Math.min(8, text.length()));
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onMarkerDragStart(Marker marker) {

    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
    }
}
