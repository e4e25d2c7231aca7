/*
 * Single-method listener for a screen that reacts when searching becomes available.
 */
package com.alrotia.dadhapharma.productlist.callback;

/**
 * Called by LoginSuccessActivity.enableSeach once the toolbar search field is shown.
 */
public interface SearchEnable {

    void onSearchEnable();
}
