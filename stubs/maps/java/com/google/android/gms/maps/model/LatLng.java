// Stand-in for the Google Maps SDK class com.google.android.gms.maps.model.LatLng
// (play-services-maps can't be had here); only what this app calls.
package com.google.android.gms.maps.model;

public final class LatLng {

    public final double latitude;
    public final double longitude;

    /**
     * Values are stored as given, while the SDK clamps latitude and wraps longitude.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
