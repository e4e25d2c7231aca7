// Stand-in for the Google Maps SDK class com.google.android.gms.maps.model.Marker
// (play-services-maps can't be had here); only what this app calls, plus getters for tests.
package com.google.android.gms.maps.model;

/**
 * A marker on a GoogleMap. A test drags it by setPosition and then calling the map's
 * OnMarkerDragListener.onMarkerDragEnd with it.
 */
public final class Marker {

    private LatLng position;
    private final String title;
    private final boolean draggable;
    private boolean removed;

    public Marker(MarkerOptions options) {
        position = options.getPosition();
        title = options.getTitle();
        draggable = options.isDraggable();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latLng) {
        position = latLng;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void remove() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}
