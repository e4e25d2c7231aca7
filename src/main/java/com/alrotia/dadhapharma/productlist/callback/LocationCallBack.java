/*
 * Single-method interface for code that is handed an android Location.
 */
package com.alrotia.dadhapharma.productlist.callback;

import android.location.Location;

public interface LocationCallBack {
    void onLocationUpdate(Location location);
}
