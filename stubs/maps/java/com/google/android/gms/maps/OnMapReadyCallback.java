// Stand-in for the Google Maps SDK class com.google.android.gms.maps.OnMapReadyCallback
// (play-services-maps can't be had here); only what this app calls.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
