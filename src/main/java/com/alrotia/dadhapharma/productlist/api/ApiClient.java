/*
 * Holds one Retrofit service built on App.BASE_URL, and rebuilds it whenever that setting no
 * longer matches the URL it was built on.
 */
package com.alrotia.dadhapharma.productlist.api;

import com.alrotia.dadhapharma.productlist.App;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the backend.
 */
public class ApiClient {

    private static ApiService apiService;
    private static String apiBaseUrl;

    /**
     * CommonFunctions.initApiCall also calls this directly. Bodies go through Gson, and results
     * come back as RxJava 2 Observables.
     */
    public static synchronized void init(String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiService = retrofit.create(ApiService.class);
        apiBaseUrl = baseUrl;
    }

    /** The client on App.BASE_URL, set up again when that setting changed since. */
    public static synchronized ApiService get() {
        // Comparing with the remembered URL lets App.BASE_URL change at run time. Both methods
        // lock the class, so two callers cannot build at once.
        if (apiService == null || !App.BASE_URL.equals(apiBaseUrl)) {
            init(App.BASE_URL);
        }
        return apiService;
    }
}
