/*
 * The splash screen compares versionCode with the installed version code.
 */
package com.alrotia.dadhapharma.productlist.model.appVersion;

/**
 * The latest version of the app the server knows.
 */
public class AppVersion {

    public int versionCode;
}
