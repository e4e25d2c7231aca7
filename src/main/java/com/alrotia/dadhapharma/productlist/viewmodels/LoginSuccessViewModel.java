/*
 * Four independent requests share one shape. Each calls ApiClient with the logged-in mobile,
 * subscribes on io and observes on the main thread. It then sets the matching LiveData or passes
 * the throwable to postError with that request's code. None depends on another, so they may start
 * in any order, and a second call of the same method starts another request whose reply lands in
 * the same LiveData. Only sendRegistrationToServer changes state outside its LiveData, marking the
 * token sent through CommonFunctions.
 */
package com.alrotia.dadhapharma.productlist.viewmodels;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.alrotia.dadhapharma.productlist.App;
import com.alrotia.dadhapharma.productlist.api.ApiClient;
import com.alrotia.dadhapharma.productlist.common.CommonFunctions;
import com.alrotia.dadhapharma.productlist.model.RepList.RepResponse;
import com.alrotia.dadhapharma.productlist.model.chemList.ChemList;
import com.alrotia.dadhapharma.productlist.model.errorData.ErrorData;
import com.alrotia.dadhapharma.productlist.model.fCM.AddFcmKeyResponse;
import com.alrotia.dadhapharma.productlist.model.ip.IpData;
import com.alrotia.dadhapharma.productlist.viewmodels.observer.ErrorObserver;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The home screen's requests, each for the logged-in mobile (App.AUTO_LOGIN_MOBILE_NUM).
 * Failures go to ErrorObserver with request code 1 (IP), 2 (messaging token), 3 (chemist list)
 * or 4 (rep list).
 */
public class LoginSuccessViewModel extends ViewModel {

    /**
     * Distinct from LoginActivityViewModel's 5 and 6; whoever observes ErrorObserver tells the
     * requests apart only by these numbers.
     */
    public static final int REQUEST_IP = 1;
    public static final int REQUEST_FCM = 2;
    public static final int REQUEST_CHEM_LIST = 3;
    public static final int REQUEST_REP_LIST = 4;

    private final MutableLiveData<IpData> ipDataLiveData = new MutableLiveData<>();
    private final MutableLiveData<AddFcmKeyResponse> fcmResponseLiveData = new MutableLiveData<>();
    private final MutableLiveData<ChemList> chemListLiveData = new MutableLiveData<>();
    private final MutableLiveData<RepResponse> repResponseLiveData = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void getIp() {
        // App.AUTO_LOGIN_MOBILE_NUM is read when the call is built, so a request started before
        // login sets it carries the old value.
        disposables.add(ApiClient.get().getIp(App.AUTO_LOGIN_MOBILE_NUM)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ipData -> ipDataLiveData.setValue(ipData),
                        throwable -> postError(REQUEST_IP, throwable)));
    }

    public MutableLiveData<IpData> getIpDataLiveData() {
        return ipDataLiveData;
    }

    /** Sends the messaging token; once the server has it, it is marked sent. */
    public void sendRegistrationToServer(String key) {
        // Both the mobile and the token go in the body; a null key is still put into the map,
        // since HashMap allows null values.
        Map<String, String> body = new HashMap<>();
        body.put("mobile", App.AUTO_LOGIN_MOBILE_NUM);
        body.put("fcmKey", key);
        disposables.add(ApiClient.get().addFcmKey(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addFcmKeyResponse -> {
                            // Set before the LiveData and only on success; a failed send leaves
                            // the saved flag untouched.
                            CommonFunctions.setFCMKeySent(App.appContext, true);
                            fcmResponseLiveData.setValue(addFcmKeyResponse);
                        },
                        throwable -> postError(REQUEST_FCM, throwable)));
    }

    public MutableLiveData<AddFcmKeyResponse> getFcmResponseLiveData() {
        return fcmResponseLiveData;
    }

    public void getChemList() {
        disposables.add(ApiClient.get().getChemList(App.AUTO_LOGIN_MOBILE_NUM)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chemList -> chemListLiveData.setValue(chemList),
                        throwable -> postError(REQUEST_CHEM_LIST, throwable)));
    }

    public MutableLiveData<ChemList> getChemListLiveData() {
        return chemListLiveData;
    }

    public void getRepList() {
        disposables.add(ApiClient.get().getRepList(App.AUTO_LOGIN_MOBILE_NUM)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(repResponse -> repResponseLiveData.setValue(repResponse),
                        throwable -> postError(REQUEST_REP_LIST, throwable)));
    }

    public MutableLiveData<RepResponse> getRepResponseLiveData() {
        return repResponseLiveData;
    }

    /**
     * Called only from callbacks observed on the main thread, which setValue requires.
     */
    private void postError(int requestCode, Throwable throwable) {
        ErrorObserver.Companion.getErResponseLiveData().setValue(new ErrorData(requestCode, throwable));
    }

    @Override
    protected void onCleared() {
        // Disposes replies still in flight once the owning screen is gone for good, so none sets a
        // LiveData afterwards.
        disposables.clear();
    }
}
