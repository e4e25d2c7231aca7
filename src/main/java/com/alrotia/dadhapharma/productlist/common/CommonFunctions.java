/*
 * Static helpers shared across screens. They keep login, user type, role and messaging-token
 * values in one SharedPreferences file, and add keyboard, Snackbar, fragment and progress helpers.
 * Most reach the file through App.appContext, so they work only after App.onCreate has set it; the
 * two FCM-flag methods take a Context instead. Writes use apply, which updates the in-memory
 * values at once and saves to disk in the background, so a read right after a write already sees
 * the new value.
 */
package com.alrotia.dadhapharma.productlist.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alrotia.dadhapharma.productlist.App;
import com.alrotia.dadhapharma.productlist.R;
import com.alrotia.dadhapharma.productlist.api.ApiClient;
import com.alrotia.dadhapharma.productlist.interfaces.ProgressBarCallback;
import com.alrotia.dadhapharma.productlist.model.fCM.NotifData;
import com.alrotia.dadhapharma.productlist.model.login.ActiveRole;
import com.alrotia.dadhapharma.productlist.model.login.LoginCred;
import com.alrotia.dadhapharma.productlist.model.login.UserType;

/**
 * Helpers shared by the screens. Everything saved here lives in the SharedPreferences
 * "Login_credential", the file LoginActivity and RegisterActivity also write the login into.
 */
public class CommonFunctions {

    /**
     * Changing the name would leave values saved by earlier runs, and by the activities that write
     * this file themselves, unread.
     */
    private static final String PREF_NAME = "Login_credential";

    // Login keys, the same ones LoginActivity and RegisterActivity write directly.
    private static final String KEY_LOGIN_STATUS = "login_status";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_OTP = "otp";

    /**
     * The user type is saved as four strings, and the seller key alone decides whether one is
     * present.
     */
    private static final String KEY_USER_MOBILE = "user_type_mobile";
    private static final String KEY_USER_SELLER = "user_type_seller";
    private static final String KEY_USER_REP = "user_type_rep";
    private static final String KEY_USER_CUSTOMER = "user_type_customer";

    /**
     * Role flags, where the buyer key alone decides whether a role was saved.
     */
    private static final String KEY_ROLE_SELLER = "active_role_seller";
    private static final String KEY_ROLE_REP = "active_role_rep";
    private static final String KEY_ROLE_BUYER = "active_role_buyer";

    private static final String KEY_FCM = "fcm_key";
    /**
     * A boolean flag kept next to the token, read and written through a caller's Context.
     */
    private static final String KEY_FCM_SENT = "fcm_key_sent";

    /**
     * The active role; setMenu builds the drawer for it. Starts as the saved role, or buyer when
     * none is saved. Assigning it directly does not save it; setChangeRole does.
     */
    public static ActiveRole changeRole = loadChangeRole();

    /**
     * Kept only in memory and shared by every caller. It is empty until setFragTag runs and is
     * lost when the process ends.
     */
    private static String fragTag = "";

    private static SharedPreferences getPreferences() {
        // Throws a NullPointerException if App.appContext is still null.
        return App.appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private static ActiveRole loadChangeRole() {
        // changeRole is set while this class initializes, which can come before App.onCreate; with
        // no context yet, the role falls back to buyer only instead of failing.
        if (App.appContext == null) {
            return new ActiveRole(false, false, true);
        }
        SharedPreferences preferences = getPreferences();
        // A file without the buyer key also gives buyer only; otherwise each missing flag takes
        // the default shown.
        if (!preferences.contains(KEY_ROLE_BUYER)) {
            return new ActiveRole(false, false, true);
        }
        return new ActiveRole(preferences.getBoolean(KEY_ROLE_SELLER, false),
                preferences.getBoolean(KEY_ROLE_REP, false),
                preferences.getBoolean(KEY_ROLE_BUYER, true));
    }

    /**
     * Shows the soft keyboard for the focused view, or hides it.
     */
    public static void showhideKeyPad(Activity activity, boolean show) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view is used, so hiding still has a window token to work
        // with.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        if (show) {
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void setUserType(UserType userType) {
        getPreferences().edit()
                .putString(KEY_USER_MOBILE, userType.getMobile())
                .putString(KEY_USER_SELLER, userType.getSeller())
                .putString(KEY_USER_REP, userType.getRep())
                .putString(KEY_USER_CUSTOMER, userType.getCustomer())
                .apply();
    }

    /**
     * The saved user type, or null when none was saved.
     */
    public static UserType getUserType() {
        SharedPreferences preferences = getPreferences();
        // Only the seller key is checked. Once it exists, a missing mobile falls back to "" and
        // the other parts to "0".
        if (!preferences.contains(KEY_USER_SELLER)) {
            return null;
        }
        return new UserType(preferences.getString(KEY_USER_MOBILE, ""),
                preferences.getString(KEY_USER_SELLER, "0"),
                preferences.getString(KEY_USER_REP, "0"),
                preferences.getString(KEY_USER_CUSTOMER, "0"));
    }

    /**
     * Sets the active role and saves it, so it is the first value of changeRole after a restart.
     */
    public static void setChangeRole(ActiveRole activeRole) {
        // The field changes first, so setMenu sees the new role at once, even before the write
        // reaches disk.
        changeRole = activeRole;
        getPreferences().edit()
                .putBoolean(KEY_ROLE_SELLER, activeRole.isSeller())
                .putBoolean(KEY_ROLE_REP, activeRole.isRep())
                .putBoolean(KEY_ROLE_BUYER, activeRole.isBuyer())
                .apply();
    }

    public static void setLoginInCredential(LoginCred loginCred) {
        getPreferences().edit()
                .putBoolean(KEY_LOGIN_STATUS, loginCred.isStatus())
                .putString(KEY_MOBILE, loginCred.getMobile())
                .putString(KEY_OTP, loginCred.getOtp())
                .apply();
    }

    /**
     * The saved credential. Mobile and otp are null when they were never saved.
     */
    public static LoginCred getLoginInCredential() {
        SharedPreferences preferences = getPreferences();
        // With nothing saved, the status is false.
        return new LoginCred(preferences.getBoolean(KEY_LOGIN_STATUS, false),
                preferences.getString(KEY_OTP, null),
                preferences.getString(KEY_MOBILE, null));
    }

    /**
     * Shows text in a Snackbar on the view; errors get a red background.
     */
    public static void showMessage(View view, String text, boolean isError) {
        Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG);
        // Only errors change the background; other messages keep the Snackbar's default look, and
        // both stay on screen for LENGTH_LONG.
        if (isError) {
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.red));
        }
        snackbar.show();
    }

    public static void initApiCall() {
        // Builds a fresh client even when the URL is unchanged, whereas ApiClient.get() rebuilds
        // only after App.BASE_URL changes.
        ApiClient.init(App.BASE_URL);
    }

    public static boolean isFCMKeySent(Context context) {
        // Reads the same file through the given context, so it does not depend on App.appContext.
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(KEY_FCM_SENT, false);
    }

    public static void setFCMKeySent(Context context, boolean isSent) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_FCM_SENT, isSent).apply();
    }

    /**
     * The messaging token saved on the device under "fcm_key", "" when none.
     */
    public static String getFCMKey() {
        // Nothing in this class writes the token, so the value is whatever another writer stored
        // under that key.
        return getPreferences().getString(KEY_FCM, "");
    }

    /**
     * The notification data of the bundle, or null when it names no screen.
     */
    public static NotifData getNotifData(Bundle bundle) {
        // The bundle itself must not be null, but title and message may each be null in the
        // result.
        String screen = bundle.getString("screen");
        if (screen == null) {
            return null;
        }
        NotifData notifData = new NotifData();
        notifData.screen = screen;
        notifData.title = bundle.getString("title");
        notifData.message = bundle.getString("message");
        return notifData;
    }

    /**
     * Replaces the fragment in R.id.container, adding the change to the back stack under the tag
     * when asked.
     */
    public static void launchFragment(String tag, boolean addToBackStack, FragmentManager fragmentManager, Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes whatever fragments R.id.container holds and adds this one under the tag,
        // so findFragmentByTag can find it later.
        transaction.replace(R.id.container, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        // Allows the commit even after the activity saved its state; the change is then not part
        // of that saved state and can be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    public static void setFragTag(String tag) {
        fragTag = tag;
    }

    public static String getFragTag() {
        return fragTag;
    }

    public static void showProgress() {
        // Does nothing unless App.appContext is currently a ProgressBarCallback, and the
        // Application object that App.onCreate sets does not implement it.
        if (App.appContext instanceof ProgressBarCallback) {
            ((ProgressBarCallback) App.appContext).showProgress();
        }
    }

    public static void hideProgress() {
        // Uses the same check as showProgress; if appContext changed in between, the hide reaches
        // the new object.
        if (App.appContext instanceof ProgressBarCallback) {
            ((ProgressBarCallback) App.appContext).hideProgress();
        }
    }
}
