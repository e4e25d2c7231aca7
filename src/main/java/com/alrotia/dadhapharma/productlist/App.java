/*
 * Application class holding process-wide mutable statics that the screens share; onCreate records
 * the application as appContext.
 */
package com.alrotia.dadhapharma.productlist;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.alrotia.dadhapharma.productlist.model.RepList.RepResponse;
import com.alrotia.dadhapharma.productlist.model.chemList.ChemList;

/**
 * The application: shared state of the screens, and the backend's base URL, which every request
 * of the app (Volley and view models alike) is built on.
 */
public class App extends Application {

    /**
     * ApiClient.get() reads this on every call, so assigning a new value makes the next call
     * rebuild the Retrofit client. Retrofit requires the value to end in a slash.
     */
    public static String BASE_URL = "https://www.server.example/lcapi/backend/web/";

    /** The application itself from start; LoginSuccessActivity sets itself here. */
    public static Context appContext;
    public static String AUTO_LOGIN_MOBILE_NUM = "";
    public static String IP_ADDRESS = "";
    public static String SMART_ORDER_FLAG = "";
    public static ChemList filteredChemList = new ChemList();
    public static RepResponse repResponse;
    public static int sellerSelect;
    public static FragmentManager fragmentmanager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, appContext is null and CommonFunctions' preference helpers would fail.
        appContext = this;
    }
}
