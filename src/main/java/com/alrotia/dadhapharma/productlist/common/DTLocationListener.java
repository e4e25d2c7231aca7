/*
 * Adapts a LocationListener to a LocationCallBack by forwarding every new location. Provider
 * status, enable and disable events are ignored.
 */
package com.alrotia.dadhapharma.productlist.common;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.alrotia.dadhapharma.productlist.callback.LocationCallBack;

/**
 * The location manager's listener for LocationUtils: hands each fix to its LocationCallBack.
 */
public class DTLocationListener implements LocationListener {

    private final LocationCallBack callBack;

    public DTLocationListener(LocationCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Runs on whatever thread the location manager delivers to, which is chosen when the
        // listener is registered, so the callback must handle that thread.
        callBack.onLocationUpdate(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
