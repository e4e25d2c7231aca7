/*
 * Two calls a component implements so that others can show and hide its progress indicator.
 */
package com.alrotia.dadhapharma.productlist.interfaces;

public interface ProgressBarCallback {

    void showProgress();

    void hideProgress();
}
