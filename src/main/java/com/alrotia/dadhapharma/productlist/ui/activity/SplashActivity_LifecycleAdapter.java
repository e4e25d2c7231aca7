/*
 * Routes lifecycle events to SplashActivity: on ON_RESUME it calls checkForUpdate, and it ignores
 * every other event as well as the onAny pass. When a MethodCallsLogger is supplied, the call goes
 * ahead only if approveCall allows it for "checkForUpdate".
 */
package com.alrotia.dadhapharma.productlist.ui.activity;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class SplashActivity_LifecycleAdapter implements GeneratedAdapter {
    final SplashActivity mReceiver;

    SplashActivity_LifecycleAdapter(SplashActivity receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        final boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("checkForUpdate", 1)) {
                mReceiver.checkForUpdate();
            }
            return;
        }
    }
}
