/*
 * Tests the login screen against the backend prepared by TestSupport.backend(); the returned
 * object is kept to read the OTP issued for a number. Typing a mobile number is expected to
 * request an OTP and reveal the OTP field. Submitting the right OTP or username/password pair
 * finishes the screen, starts LoginSuccessActivity and saves the credential in CommonFunctions.
 * Helpers wait on the UI rather than sleeping, and they find snackbar text by walking the window's
 * views. Every started screen is tracked so that tearDown can cancel its timer.
 */
package com.alrotia.dadhapharma.productlist.ui.activity;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static com.alrotia.dadhapharma.productlist.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrotia.dadhapharma.productlist.App;
import com.alrotia.dadhapharma.productlist.R;
import com.alrotia.dadhapharma.productlist.TestSupport;
import com.alrotia.dadhapharma.productlist.common.CommonFunctions;
import com.alrotia.dadhapharma.productlist.databinding.ActivityLoginBinding;
import com.alrotia.dadhapharma.productlist.model.login.LoginCred;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private BackendStandIn backend;
    /**
     * Every activity built by start(), kept so that tearDown can stop each one's countdown and
     * none keeps running after its test.
     */
    private final List<LoginActivity> started = new ArrayList<>();

    @Before
    public void setUp() {
        backend = TestSupport.backend();
    }

    @After
    public void tearDown() {
        for (LoginActivity activity : started) {
            // The null check covers screens whose timer was never created.
            if (activity.getTimer$productlist() != null) activity.getTimer$productlist().cancel();
        }
    }

    private LoginActivity start() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        started.add(activity);
        return activity;
    }

    private LoginActivity otpSent(String mobile) {
        LoginActivity activity = start();
        // Setting the number alone is what triggers the OTP request. The wait ends once the OTP
        // field becomes visible.
        activity.getBinding().etEnterMobNo.setText(mobile);
        waitFor(() -> activity.getBinding().etEnterOtp.getVisibility() == View.VISIBLE);
        return activity;
    }

    /**
     * Fills only one field and presses login. Other fields keep what earlier calls left in them,
     * and the username test builds on this step by step.
     */
    private static void submit(LoginActivity activity, TextView field, String text) {
        field.setText(text);
        activity.getBinding().btnLogin.performClick();
    }

    private static String nextStarted(LoginActivity activity) {
        // Waits until the screen finishes, then names the activity it started. If nothing was
        // started, this fails with a NullPointerException.
        waitFor(activity::isFinishing);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Depth-first search for a snackbar text view showing exactly this text. A view that is not a
     * ViewGroup fails the loop condition at once and returns false.
     */
    private static boolean shows(View view, String text) {
        if (view.getId() == android.support.design.R.id.snackbar_text) {
            return text.equals(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static void waitForMessage(LoginActivity activity, int message) {
        waitFor(() -> shows(activity.getWindow().getDecorView(), activity.getString(message)));
    }

    @Test
    public void otpLoginGoesHomeAndSavesCredential() {
        LoginActivity activity = otpSent("9876543210");
        ActivityLoginBinding binding = activity.getBinding();
        assertEquals("OTP sent to 9876543210, please enter the OTP", binding.tvOtpMessage.getText().toString());
        assertEquals(View.VISIBLE, binding.tvOtpMessage.getVisibility());
        // The countdown is expected to start at five minutes.
        waitFor(() -> binding.tvTimer.getText().toString().equals("OTP will expire in 05:00"));
        String otp = backend.lastOtp("9876543210");
        submit(activity, binding.etEnterOtp, otp);
        assertEquals(LoginSuccessActivity.class.getName(), nextStarted(activity));
        LoginCred credential = CommonFunctions.getLoginInCredential();
        assertTrue(credential.isStatus());
        assertEquals("9876543210", credential.getMobile());
        assertEquals(otp, credential.getOtp());
        // A mobile login is expected to set the smart-order flag to "1"; the username login below
        // sets "0".
        assertEquals("1", App.SMART_ORDER_FLAG);
    }

    @Test
    public void backToMobileModeKeepsOneNumberListenerSoOneOtpIsAsked() {
        LoginActivity activity = start();
        activity.getBinding().rbUsername.performClick();
        activity.getBinding().rbMobile.performClick();
        // Switching to username mode and back must leave exactly one MobileNoTextChangeListener.
        // Otherwise one typed number would send two OTP requests.
        assertEquals(1, shadowOf(activity.getBinding().etEnterMobNo).getWatchers().stream()
                .filter(watcher -> watcher instanceof LoginActivity.MobileNoTextChangeListener).count());
    }

    @Test
    public void wrongOtpSaysSoAndClearsTheField() {
        LoginActivity activity = otpSent("9876543211");
        // A wrong OTP shows wrong_otp, empties the OTP field, and leaves the screen open.
        submit(activity, activity.getBinding().etEnterOtp, "99999");
        waitForMessage(activity, R.string.wrong_otp);
        assertEquals("", activity.getBinding().etEnterOtp.getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void usernameModeRefusesEmptyFieldsAndLogsInWithTheRightPair() {
        LoginActivity activity = start();
        ActivityLoginBinding binding = activity.getBinding();
        binding.rbUsername.performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(View.VISIBLE, binding.usernameLayout.getVisibility());
        assertEquals(View.GONE, binding.mobileLayout.getVisibility());
        // A lone space counts as empty, so the username check ignores whitespace.
        submit(activity, binding.usernameEt, " ");
        assertEquals("Enter Username", binding.usernameEt.getError().toString());
        // The username is now filled but the password is still empty, so only the password gets an
        // error.
        submit(activity, binding.usernameEt, "buyer2");
        assertEquals("Enter Password", binding.passwordEt.getError().toString());
        submit(activity, binding.passwordEt, "wrong");
        waitForMessage(activity, R.string.wrongusernamepassword);
        // The correct pair logs in. The credential stores the username in its mobile field and the
        // password in its otp field.
        submit(activity, binding.passwordEt, "buyer2pass");
        assertEquals(LoginSuccessActivity.class.getName(), nextStarted(activity));
        LoginCred credential = CommonFunctions.getLoginInCredential();
        assertEquals("buyer2", credential.getMobile());
        assertEquals("buyer2pass", credential.getOtp());
        assertEquals("0", App.SMART_ORDER_FLAG);
    }

    @Test
    public void unknownNumberAsksLocationThenRegistersWhileARegisteredOneGoesHome() {
        // 9999990000 and 0000188888 are stored; 9000000001 stands only across their joint.
        RuntimeEnvironment.getApplication().getSharedPreferences("Login_credential", Context.MODE_PRIVATE).edit().putString("regNumbers", "99999900000000188888").commit();
        // This number is not a stored registration, so after the OTP the screen asks for fine
        // location. Granting it through the request-code-1 callback starts RegisterActivity and
        // saves the number as "userMob".
        LoginActivity activity = otpSent("9000000001");
        submit(activity, activity.getBinding().etEnterOtp, backend.lastOtp("9000000001"));
        waitFor(() -> shadowOf(activity).getLastRequestedPermission() != null);
        assertArrayEquals(new String[]{ACCESS_FINE_LOCATION}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        shadowOf(activity.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(1, new String[]{ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(RegisterActivity.class.getName(), nextStarted(activity));
        assertEquals("9000000001", activity.getSharedPreferences("Login_credential", Context.MODE_PRIVATE).getString("userMob", ""));

        // Making regNumbers exactly this number marks it as registered, so this login goes
        // straight home.
        activity.getSharedPreferences("Login_credential", Context.MODE_PRIVATE).edit().putString("regNumbers", "9000000002").commit();
        LoginActivity registered = otpSent("9000000002");
        submit(registered, registered.getBinding().etEnterOtp, backend.lastOtp("9000000002"));
        assertEquals(LoginSuccessActivity.class.getName(), nextStarted(registered));
        assertTrue(CommonFunctions.getLoginInCredential().isStatus());
        assertEquals("9000000002", CommonFunctions.getLoginInCredential().getMobile());
    }

    @Test
    public void inactiveUserIsUnauthorizedAndAnUnreachableServerIsANetworkError() {
        LoginActivity activity = start();
        activity.getBinding().rbUsername.performClick();
        activity.getBinding().usernameEt.setText("inactive1");
        submit(activity, activity.getBinding().passwordEt, "inactive1pass");
        // The inactive account's pair is refused with the unauthorized message.
        waitForMessage(activity, R.string.unauthorized);

        // The backend is set up again, then BASE_URL points at port 1 on loopback, where no server
        // answers. The OTP request fails with network_error, and the progress layout must be
        // hidden again.
        TestSupport.backend();
        App.BASE_URL = "http://127.0.0.1:1/lcapi/backend/web/";
        LoginActivity offline = start();
        offline.getBinding().etEnterMobNo.setText("9876543210");
        waitForMessage(offline, R.string.network_error);
        assertEquals(View.GONE, offline.getBinding().progressLayout.getVisibility());
    }
}
