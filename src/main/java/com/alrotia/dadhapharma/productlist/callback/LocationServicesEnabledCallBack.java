/*
 * Single-method interface signalled once location services are found enabled.
 */
package com.alrotia.dadhapharma.productlist.callback;

public interface LocationServicesEnabledCallBack {
    void onEnabled();
}
