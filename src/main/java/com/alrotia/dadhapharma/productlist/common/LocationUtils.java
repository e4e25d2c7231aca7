/*
 * Checks whether device location is switched on, then fetches either one position or a stream of
 * positions from LocationManager. When location is off, it asks Google Play services to check the
 * location settings, which may show a dialog to turn them on. Both fetch methods run the same
 * checks first and fall back to requestEnableLocationServices, whose callback fires only on a
 * SUCCESS result. The static updatesListener is the only shared state: getLocationUpdates replaces
 * it and removeLocationUpdates clears it, so this class holds at most one continuous listener at a
 * time. Callers must already hold location permission and must pass an Activity as context for the
 * dialog to appear.
 */
package com.alrotia.dadhapharma.productlist.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alrotia.dadhapharma.productlist.callback.LocationCallBack;
import com.alrotia.dadhapharma.productlist.callback.LocationServicesEnabledCallBack;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

public class LocationUtils {

    public static final int LOCATION_SERVICES_DISABLED = 1;
    public static final int ENABLE_GPS_REQUEST = 3;
    /**
     * Request code handed to startResolutionForResult; the outcome of the settings dialog comes
     * back to the Activity's onActivityResult under this code.
     */
    public static final int REQUEST_CHECK_SETTINGS = 43;
    /**
     * The listener that getLocationUpdates registered last; removeLocationUpdates takes it off.
     */
    private static DTLocationListener updatesListener;

    public static boolean isGPSProviderEnabled(final Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean isNetworkProviderEnabled(final Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * On KitKat and later, the single LOCATION_MODE setting decides. On older releases, the
     * comma-separated list of allowed providers decides, and an empty or null list counts as off.
     */
    public static boolean isLocationServicesEnabled(final Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int locationMode;
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                // A missing setting is treated as off, so the method returns false and callers go
                // on to ask for location to be enabled.
                locationMode = Settings.Secure.LOCATION_MODE_OFF;
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    @SuppressLint("MissingPermission")
    //Location permission must be checked before calling this method
    public static void getSingleLocation(final Context context, final LocationCallBack callBack,
                                         final LocationServicesEnabledCallBack enabledCallBack) {
        if (!isLocationServicesEnabled(context)) {
            requestEnableLocationServices(context, enabledCallBack);
            return;
        }
        // The network provider is tried first even when GPS is also on. The inner else branch is
        // reached only if both providers turn off between this check and the next ones.
        if (isGPSProviderEnabled(context) || isNetworkProviderEnabled(context)) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // This listener is not stored in updatesListener, so removeLocationUpdates cannot
            // cancel it. A null Looper makes callbacks arrive on the calling thread's Looper, so
            // the calling thread needs one.
            DTLocationListener locationListener = new DTLocationListener(callBack);
            if (isNetworkProviderEnabled(context)) {
                locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, locationListener, null);
            } else if (isGPSProviderEnabled(context)) {
                locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, locationListener, null);
            } else {
                requestEnableLocationServices(context, enabledCallBack);
            }
        } else {
            requestEnableLocationServices(context, enabledCallBack);
        }
    }

    @SuppressLint("MissingPermission")
    //Location permission must be checked before calling this method
    public static void getLocationUpdates(final Context context, final LocationCallBack callBack,
                                          final LocationServicesEnabledCallBack enabledCallBack) {
        if (!isLocationServicesEnabled(context)) {
            requestEnableLocationServices(context, enabledCallBack);
            return;
        }
        if (isGPSProviderEnabled(context) || isNetworkProviderEnabled(context)) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Drops the previous listener before registering a new one; otherwise the old listener
            // would keep receiving updates with no reference left to remove it.
            removeLocationUpdates(context);
            // Kept in the static field so that removeLocationUpdates can later pass the same
            // object to removeUpdates.
            DTLocationListener locationListener = updatesListener = new DTLocationListener(callBack);

            if (isNetworkProviderEnabled(context)) {
                // At most one update per 1000 ms, and only after a move of at least 1 m. The
                // listener stays registered until the next call or removeLocationUpdates.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                        1000L, 1.0F, locationListener);
            } else if (isGPSProviderEnabled(context)) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                        1000L, 1.0F, locationListener);
            } else {
                requestEnableLocationServices(context, enabledCallBack);
            }
        } else {
            requestEnableLocationServices(context, enabledCallBack);
        }
    }

    /**
     * Stops the updates that getLocationUpdates asked for.
     */
    public static void removeLocationUpdates(final Context context) {
        // Does nothing when no listener is held, so a second call in a row makes no system call.
        if (updatesListener != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(updatesListener);
            updatesListener = null;
        }
    }

    public static void checkAndEnable(final Context context, final LocationServicesEnabledCallBack enabledCallBack) {
        // Location must be on overall and at least one of GPS or network must be enabled. For
        // example, mode on with both providers off still goes to the settings request.
        if (!isLocationServicesEnabled(context) || !(isGPSProviderEnabled(context) || isNetworkProviderEnabled(context))) {
            requestEnableLocationServices(context, enabledCallBack);
        } else {
            // Called right away on this thread. On the request path the callback comes only later,
            // from onResult, and only for a SUCCESS status.
            enabledCallBack.onEnabled();
        }
    }


    private static void requestEnableLocationServices(final Context context, final LocationServicesEnabledCallBack callBack) {
        // Each call builds its own client, which onResult disconnects once the settings result
        // arrives.
        final GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .build();
        googleApiClient.connect();
        // This request only describes the wanted settings for the check (high accuracy, 30 s
        // interval, 5 s fastest); no location updates are requested from it.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        // Shows the dialog without the option to never show it again.
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(@NonNull LocationSettingsResult result) {
                googleApiClient.disconnect();
                final Status status = result.getStatus();
                // Status codes other than SUCCESS and RESOLUTION_REQUIRED match no case, so
                // neither the callback nor a dialog follows.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        callBack.onEnabled();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // startResolutionForResult needs an Activity. If context is not one, the
                        // cast throws, the catch only prints the error, and no dialog appears.
                        try {
                            // Show the dialog by calling startResolutionForResult().
                            status.startResolutionForResult((Activity) context, REQUEST_CHECK_SETTINGS);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }


}
