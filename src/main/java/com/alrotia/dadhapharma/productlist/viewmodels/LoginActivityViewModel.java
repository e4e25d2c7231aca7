/*
 * Each request builds a small map body, runs its ApiClient call on the io scheduler and delivers
 * the reply on the main thread into its own LiveData. Failures skip these LiveData and go to the
 * shared ErrorObserver LiveData, tagged with a request code so one observer can tell which call
 * failed. All subscriptions sit in one CompositeDisposable that onCleared clears, so no reply
 * lands after the ViewModel is gone. A successful login also stores the smart order flag in App
 * before its LiveData is set.
 */
package com.alrotia.dadhapharma.productlist.viewmodels;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.alrotia.dadhapharma.productlist.App;
import com.alrotia.dadhapharma.productlist.api.ApiClient;
import com.alrotia.dadhapharma.productlist.model.errorData.ErrorData;
import com.alrotia.dadhapharma.productlist.model.login.UiData;
import com.alrotia.dadhapharma.productlist.model.sentOtp.OtpResponse;
import com.alrotia.dadhapharma.productlist.model.verifyotp.Verifyotpdata;
import com.alrotia.dadhapharma.productlist.viewmodels.observer.ErrorObserver;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The login screen's state and its two requests: send OTP and login.
 * Failures go to ErrorObserver with request code 5 (send OTP) or 6 (login).
 */
public class LoginActivityViewModel extends ViewModel {

    /**
     * Kept apart from LoginSuccessViewModel's codes 1 to 4 because both post to the same error
     * LiveData.
     */
    public static final int REQUEST_SEND_OTP = 5;
    public static final int REQUEST_LOGIN = 6;

    private final MutableLiveData<UiData> uiDataLiveData = new MutableLiveData<>();
    private final MutableLiveData<OtpResponse> sendOtpResponseLiveData = new MutableLiveData<>();
    private final MutableLiveData<Verifyotpdata> verifyOtpResponseLiveData = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void upDateUi(UiData uiData) {
        // setValue must run on the main thread; callers on other threads would need postValue.
        uiDataLiveData.setValue(uiData);
    }

    public MutableLiveData<UiData> getUiDataLiveData() {
        return uiDataLiveData;
    }

    /** Asks the server to send an OTP to App.AUTO_LOGIN_MOBILE_NUM. */
    public void sendOtp() {
        Map<String, String> body = new HashMap<>();
        // The mobile is read from App at call time; it is not checked for empty here.
        body.put("mobile", App.AUTO_LOGIN_MOBILE_NUM);
        disposables.add(ApiClient.get().sendOtp(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(otpResponse -> sendOtpResponseLiveData.setValue(otpResponse),
                        throwable -> ErrorObserver.Companion.getErResponseLiveData()
                                .setValue(new ErrorData(REQUEST_SEND_OTP, throwable))));
    }

    public MutableLiveData<OtpResponse> getSendOtpResponseLiveData() {
        return sendOtpResponseLiveData;
    }

    /**
     * Logs in with a mobile and its OTP, or a username and its password. An answer without login
     * data (wrong OTP or password) posts null.
     */
    public void verifyOtp(String mobileOrUsername, String otpOrPassword) {
        Map<String, String> body = new HashMap<>();
        body.put("loginId", mobileOrUsername);
        body.put("password", otpOrPassword);
        disposables.add(ApiClient.get().verifyOtp(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(verifyotpdata -> {
                            // A reply without data is not an error: observers get null, and
                            // App.SMART_ORDER_FLAG keeps its earlier value.
                            if (verifyotpdata.data == null) {
                                verifyOtpResponseLiveData.setValue(null);
                            } else {
                                // A missing flag becomes an empty string, so after a successful
                                // login the App field is never null.
                                App.SMART_ORDER_FLAG = verifyotpdata.data.smartOrderFlag == null
                                        ? "" : verifyotpdata.data.smartOrderFlag;
                                verifyOtpResponseLiveData.setValue(verifyotpdata);
                            }
                        },
                        throwable -> ErrorObserver.Companion.getErResponseLiveData()
                                .setValue(new ErrorData(REQUEST_LOGIN, throwable))));
    }

    public MutableLiveData<Verifyotpdata> getVerifyOtpResponseLiveData() {
        return verifyOtpResponseLiveData;
    }

    @Override
    protected void onCleared() {
        // clear disposes every pending request but leaves the container usable.
        disposables.clear();
    }
}
