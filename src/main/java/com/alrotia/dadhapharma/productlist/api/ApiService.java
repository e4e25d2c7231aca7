/*
 * Retrofit interface for the backend, where each method is one HTTP call returned as an RxJava
 * Observable.
 */
package com.alrotia.dadhapharma.productlist.api;

import com.alrotia.dadhapharma.productlist.model.RepList.RepResponse;
import com.alrotia.dadhapharma.productlist.model.appVersion.AppVersion;
import com.alrotia.dadhapharma.productlist.model.chemList.ChemList;
import com.alrotia.dadhapharma.productlist.model.fCM.AddFcmKeyResponse;
import com.alrotia.dadhapharma.productlist.model.ip.IpData;
import com.alrotia.dadhapharma.productlist.model.sentOtp.OtpResponse;
import com.alrotia.dadhapharma.productlist.model.verifyotp.Verifyotpdata;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The backend's requests, relative to the base URL (App.BASE_URL).
 */
public interface ApiService {

    /** Body {"mobile"}: the server sends an OTP to that mobile. */
    @POST("login/send-otp")
    Observable<OtpResponse> sendOtp(@Body Map<String, String> body);

    /** Body {"loginId", "password"}: a mobile with its OTP, or a username with its password. */
    @POST("login/verify-otp")
    Observable<Verifyotpdata> verifyOtp(@Body Map<String, String> body);

    /**
     * Paths have no leading slash, so they resolve under the base URL's own path rather than at
     * the host root. A null mobile leaves the query parameter out.
     */
    @GET("user/get-ip")
    Observable<IpData> getIp(@Query("mobile") String mobile);

    /** Body {"mobile", "fcmKey"}. */
    @POST("user/add-fcm-key")
    Observable<AddFcmKeyResponse> addFcmKey(@Body Map<String, String> body);

    /**
     * The mobile is URL-encoded and appended as a mobile query parameter, while the Map bodies
     * above are sent as JSON objects by the Gson converter.
     */
    @GET("chemist/chem-list")
    Observable<ChemList> getChemList(@Query("mobile") String mobile);

    @GET("rep/buyer-list")
    Observable<RepResponse> getRepList(@Query("mobile") String mobile);

    /**
     * Takes no parameters. Like the others, the call is made when the Observable is subscribed,
     * not when this method returns.
     */
    @GET("app/version")
    Observable<AppVersion> getAppVersion();
}
