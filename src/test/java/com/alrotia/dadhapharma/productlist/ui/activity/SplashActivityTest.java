/*
 * Robolectric tests of where SplashActivity leads. With no saved login it finishes and starts
 * LoginActivity; after CommonFunctions.setLoginInCredential it starts LoginSuccessActivity. When
 * the backend reports a newer version code, it stays open with an update dialog whose positive
 * button opens a store page for this package. tearDown puts the backend's version code back to 1
 * so the raised value does not reach other tests.
 */
package com.alrotia.dadhapharma.productlist.ui.activity;

import static com.alrotia.dadhapharma.productlist.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.Button;

import com.alrotia.dadhapharma.productlist.TestSupport;
import com.alrotia.dadhapharma.productlist.model.login.LoginCred;
import com.alrotia.dadhapharma.productlist.common.CommonFunctions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
    }

    @After
    public void tearDown() {
        backend.setLatestVersionCode(1);
    }

    /**
     * Builds a fresh splash, waits until it finishes, and returns the intent it started.
     */
    private Intent startedFromSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void startGoesToLoginOrHomeBySavedLogin() {
        assertEquals(LoginActivity.class.getName(), startedFromSplash().getComponent().getClassName());

        // A second splash in the same test reads this saved login.
        CommonFunctions.setLoginInCredential(new LoginCred(true, "1234", "9876543210"));
        assertEquals(LoginSuccessActivity.class.getName(), startedFromSplash().getComponent().getClassName());
    }

    @Test
    public void newerVersionShowsUpdateDialogOpeningTheStore() {
        backend.setLatestVersionCode(2);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Button update = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        update.performClick();
        // Runs the work the click posted before the started activity is read.
        shadowOf(splash.getMainLooper()).idle();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=com.alrotia.dadhapharma.productlist"));
        // The splash stays open while the update dialog is shown.
        assertTrue(!splash.isFinishing());
    }
}
