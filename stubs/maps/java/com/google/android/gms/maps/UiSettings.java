// Stand-in for the Google Maps SDK class com.google.android.gms.maps.UiSettings
// (play-services-maps can't be had here); only what this app calls, plus getters for tests.
package com.google.android.gms.maps;

public final class UiSettings {

    /**
     * All three default to false here, while the SDK starts with zoom gestures and compass on.
     */
    private boolean zoomControlsEnabled;
    private boolean zoomGesturesEnabled;
    private boolean compassEnabled;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public boolean isZoomGesturesEnabled() {
        return zoomGesturesEnabled;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }
}
