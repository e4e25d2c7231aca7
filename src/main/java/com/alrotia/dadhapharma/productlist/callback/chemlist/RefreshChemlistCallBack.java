/*
 * Lets a screen react, through one method, after its chemist data is refreshed.
 */
package com.alrotia.dadhapharma.productlist.callback.chemlist;

/**
 * Called when the chemist list has been loaded again.
 */
public interface RefreshChemlistCallBack {

    void onRefreshChemlist();
}
