// Stand-in for the Google Maps SDK class com.google.android.gms.maps.CameraUpdate
// (play-services-maps can't be had here); only what this app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * A camera move: a new target, a new zoom, or both. Made by CameraUpdateFactory.
 */
public final class CameraUpdate {

    /** Null when the target stays. */
    final LatLng target;
    /** Null when the zoom stays. */
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
