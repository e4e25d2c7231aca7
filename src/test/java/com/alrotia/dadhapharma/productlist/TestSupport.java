/*
 * Tests call backend() in setup to get one running backend and a fresh app state, then call
 * waitFor to pump the main looper until asynchronous replies arrive. The backend is static and
 * kept for the whole JVM run, while each backend() call resets the App statics, the role, the
 * fragment tag and the error LiveData.
 */
package com.alrotia.dadhapharma.productlist;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.os.Looper;

import com.alrotia.dadhapharma.productlist.common.CommonFunctions;
import com.alrotia.dadhapharma.productlist.model.chemList.ChemList;
import com.alrotia.dadhapharma.productlist.model.login.ActiveRole;
import com.alrotia.dadhapharma.productlist.viewmodels.observer.ErrorObserver;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.backend.BackendStandIn;

/** The backend stand-in for the whole run, the reset of the app's shared state, and waiting on the main looper. */
public final class TestSupport {
    private static BackendStandIn backend;

    private TestSupport() {
    }

    /** Starts the stand-in once, points the app at it and clears what earlier tests left, the saved login too. */
    public static synchronized BackendStandIn backend() {
        // Started only on the first call; later calls reuse it, so every test sees the same base
        // URL.
        if (backend == null) {
            backend = BackendStandIn.start(0);
        }
        App.BASE_URL = backend.baseUrl();
        App.AUTO_LOGIN_MOBILE_NUM = "";
        App.SMART_ORDER_FLAG = "";
        App.filteredChemList = new ChemList();
        App.repResponse = null;
        // A new LiveData, so observers and values from an earlier test cannot reach this one.
        ErrorObserver.Companion.setErResponseLiveData(new MutableLiveData<>());
        CommonFunctions.changeRole = new ActiveRole(false, false, true);
        CommonFunctions.setFragTag("");
        // commit, not apply, so the clear is written before the test goes on.
        RuntimeEnvironment.getApplication().getSharedPreferences("Login_credential", Context.MODE_PRIVATE).edit().clear().commit();
        return backend;
    }

    /** Runs the main looper until the condition holds, while requests finish on their own threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // idle runs the queued main-looper tasks, where observeOn(mainThread) delivers
            // results; the condition is checked only after that.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met in time");
    }
}
