/*
 * Asks the server for the latest version code and compares it with the installed one. A higher
 * server value shows an update dialog that cannot be dismissed; anything else moves on. A failed
 * request also moves on, so it does not hold up the launch. The request runs on an io thread and
 * its result is handled on the main thread, and its Disposable is held in a CompositeDisposable
 * that is cleared in onDestroy.
 */
package com.alrotia.dadhapharma.productlist.ui.activity;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.alrotia.dadhapharma.productlist.R;
import com.alrotia.dadhapharma.productlist.api.ApiClient;
import com.alrotia.dadhapharma.productlist.common.CommonFunctions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The launcher. It observes its own lifecycle, so SplashActivity_LifecycleAdapter calls
 * checkForUpdate on every resume; without a newer version it goes on to the login, or home when
 * the saved credential says logged in.
 */
public class SplashActivity extends AppCompatActivity implements LifecycleObserver {

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // This registration is what lets the ON_RESUME method below run; without it, nothing here
        // calls checkForUpdate.
        getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void checkForUpdate() {
        disposables.add(ApiClient.get().getAppVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(appVersion -> {
                    // For example, a server code of 12 with 11 installed shows the dialog, while a
                    // server code of 11 or lower moves on. If the installed code can't be read it
                    // counts as 0, so any positive server code asks for an update.
                    if (appVersion.versionCode > installedVersionCode()) {
                        showUpdateDialog();
                    } else {
                        goOn();
                    }
                }, error -> goOn()));
    }

    private int installedVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void showUpdateDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.update_title)
                .setMessage(R.string.update_message)
                .setCancelable(false)
                .setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only this button is offered and the dialog is not cancelable; coming
                        // back from the store resumes this activity, which checks again.
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.alrotia.dadhapharma.productlist")));
                    }
                })
                .show();
    }

    private void goOn() {
        // The saved credential alone decides the target; finish() takes the splash off the back
        // stack so Back does not return to it.
        boolean loggedIn = CommonFunctions.getLoginInCredential().isStatus();
        startActivity(new Intent(this, loggedIn ? LoginSuccessActivity.class : LoginActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
