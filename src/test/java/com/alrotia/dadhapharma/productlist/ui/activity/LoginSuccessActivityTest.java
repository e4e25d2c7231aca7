/*
 * Tests what the home screen does after login for each mix of seller, rep and customer flags. It
 * checks the first fragment, the visible drawer items, what the screen fetches and stores, and the
 * dialogs for a buyer with no seller. start() writes the credential, user type, active role and
 * smart-order flag into shared static state before building the activity, so each call reflects
 * the latest values. All database access goes through onDb's single worker thread, and every test
 * begins with empty tables and an empty App.IP_ADDRESS.
 */
package com.alrotia.dadhapharma.productlist.ui.activity;

import static com.alrotia.dadhapharma.productlist.TestSupport.waitFor;
import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.Menu;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.alrotia.dadhapharma.productlist.App;
import com.alrotia.dadhapharma.productlist.R;
import com.alrotia.dadhapharma.productlist.TestSupport;
import com.alrotia.dadhapharma.productlist.common.CommonFunctions;
import com.alrotia.dadhapharma.productlist.dB.AppDatabase;
import com.alrotia.dadhapharma.productlist.dB.Seller;
import com.alrotia.dadhapharma.productlist.model.ip.IpData;
import com.alrotia.dadhapharma.productlist.model.ip.IpResponse;
import com.alrotia.dadhapharma.productlist.model.login.ActiveRole;
import com.alrotia.dadhapharma.productlist.model.login.LoginCred;
import com.alrotia.dadhapharma.productlist.model.login.UserType;
import com.alrotia.dadhapharma.productlist.ui.dialogFragment.SupportDialogFragment;
import com.alrotia.dadhapharma.productlist.ui.fragments.DashBoardFragment;
import com.alrotia.dadhapharma.productlist.ui.fragments.DirectOrderFragment;
import com.alrotia.dadhapharma.productlist.ui.fragments.POBFragment;
import com.alrotia.dadhapharma.productlist.ui.fragments.RepActivationFragment;
import com.alrotia.dadhapharma.productlist.ui.fragments.SmartOrderFragment;
import com.alrotia.dadhapharma.productlist.viewmodels.LoginSuccessViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import stubs.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class LoginSuccessActivityTest {
    /**
     * BUYER has sellers on the backend; NO_SELLER is expected to have none.
     */
    private static final String BUYER = "9876543210", NO_SELLER = "9876543216";
    /**
     * One worker thread for every database call, so calls run off the test thread in the order
     * they were submitted.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private BackendStandIn backend;
    private Context context;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        context = RuntimeEnvironment.getApplication();
        // Emptied so that a later non-empty value can only have come from this test's run.
        App.IP_ADDRESS = "";
        onDb(() -> { AppDatabase.getInstance(context).clearAllTables(); return null; });
    }

    private <T> T onDb(Callable<T> call) {
        try {
            // Blocks until the call is done. Any failure, including the ExecutionException from a
            // throwing call, is rethrown as a RuntimeException so lambdas can use onDb without
            // checked exceptions.
            return executor.submit(call).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private LoginSuccessActivity start(String mobile, String seller, String rep, String customer, String smartOrderFlag) {
        // UserType takes mobile, seller, rep, customer in that order. The fixed ActiveRole is set
        // each time so no earlier role change carries over.
        CommonFunctions.setLoginInCredential(new LoginCred(true, "1234", mobile));
        CommonFunctions.setUserType(new UserType(mobile, seller, rep, customer));
        CommonFunctions.setChangeRole(new ActiveRole(false, false, true));
        App.SMART_ORDER_FLAG = smartOrderFlag;
        return Robolectric.buildActivity(LoginSuccessActivity.class).setup().get();
    }

    private static Fragment screen(LoginSuccessActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void assertMenu(LoginSuccessActivity home, boolean shown, int... ids) {
        Menu menu = home.getBinding().mainNavigationView.getMenu();
        // Checks every given item against the same visibility. The resource entry name in the
        // message shows which item failed.
        for (int id : ids)
            assertEquals(home.getResources().getResourceEntryName(id), shown, menu.findItem(id).isVisible());
    }

    private static boolean helplineShown(LoginSuccessActivity home) {
        return home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SupportDialogFragment);
    }

    private static boolean thanksShown() {
        // Searches every dialog shown so far, not only the latest, for the thanks_desc text;
        // dialogs without a message view are skipped.
        return ShadowDialog.getShownDialogs().stream().map(d -> (TextView) d.findViewById(android.R.id.message))
                .anyMatch(m -> m != null && m.getText().toString().equals(RuntimeEnvironment.getApplication().getString(R.string.thanks_desc)));
    }

    @Test
    public void buyerLandsOnSmartOrderWithBuyerMenuAndSavedSellers() {
        // The stored "fcm_key" is expected to reach the backend for BUYER. The wait ends only once
        // both the screen and the backend's token match.
        context.getSharedPreferences("Login_credential", Context.MODE_PRIVATE).edit().putString("fcm_key", "token-buyer").commit();
        LoginSuccessActivity home = start(BUYER, "0", "0", "1", "1");
        waitFor(() -> screen(home) instanceof SmartOrderFragment && "token-buyer".equals(backend.fcmToken(BUYER)));
        // setUp emptied IP_ADDRESS, so this value comes from the screen's own fetch.
        assertEquals("127002", App.IP_ADDRESS);
        assertTrue(CommonFunctions.isFCMKeySent(context));
        assertEquals(Arrays.asList("STK01", "STK02"), App.filteredChemList.list.stream().map(c -> c.stkCode).collect(toList()));
        assertMenu(home, true, R.id.menuItemSmartOrder, R.id.menuItemDirectOrder, R.id.menuItemOrderStatus, R.id.menuItemManageUsers,
                R.id.menuItemOutstanding, R.id.menuItemBounceItems, R.id.menuItemAddSeller, R.id.menuItemSignOut, R.id.menuShareApp, R.id.menuSupportHelpline);
        assertMenu(home, false, R.id.menuItemChangeRole, R.id.pob, R.id.menuItemActivateBuyer);
        // Each saved priority key is the stock code, then CH101 or CH102, then the buyer's mobile,
        // e.g. "STK01" + "CH101" + "9876543210".
        Callable<List<String>> saved = () -> AppDatabase.getInstance(context).sellerDao().getSellers().stream().map(Seller::getStkPriority).collect(toList());
        // Saving happens asynchronously, so the test waits for both rows before comparing them.
        waitFor(() -> onDb(saved).size() == 2);
        assertEquals(Arrays.asList("STK01CH101" + BUYER, "STK02CH102" + BUYER), onDb(saved));
    }

    @Test
    public void eachRoleGetsItsMenuAndFirstScreen() {
        // The seller role is reached through a real OTP login. The intent that LoginActivity
        // starts is then used to build the home screen, which lands on RepActivationFragment.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.getBinding().etEnterMobNo.setText("9876543212");
        waitFor(() -> login.getBinding().tvOtpMessage.getText().toString().startsWith("OTP sent"));
        login.getBinding().etEnterOtp.setText(backend.lastOtp("9876543212"));
        login.getBinding().btnLogin.performClick();
        waitFor(login::isFinishing);
        LoginSuccessActivity seller = Robolectric.buildActivity(LoginSuccessActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        waitFor(() -> screen(seller) instanceof RepActivationFragment);
        assertMenu(seller, true, R.id.menuItemActivateRepresentative, R.id.menuItemOrderStatus, R.id.menuItemActivateBuyer, R.id.menuSupportHelpline);
        assertMenu(seller, false, R.id.menuItemSmartOrder, R.id.menuItemChangeRole);

        // A rep lands on DashBoardFragment, and App.repResponse holds that rep's buyers.
        LoginSuccessActivity rep = start("9876543213", "0", "1", "0", "0");
        waitFor(() -> screen(rep) instanceof DashBoardFragment);
        assertEquals(Arrays.asList("BY001", "BY002"), App.repResponse.buyers.stream().map(b -> b.buyerCode).collect(toList()));
        assertMenu(rep, true, R.id.pob, R.id.menuItemStockAndSaleDetails, R.id.menuItemDashBoard, R.id.menuItemItemWiseSale,
                R.id.menuItemContentWiseSale, R.id.menuItemSummarizedSale, R.id.menuItemSignOut);
        assertMenu(rep, false, R.id.menuItemChangeRole, R.id.menuItemSmartOrder);

        // With all three flags set, change role appears along with the scheme list, short book and
        // supplier priority items.
        LoginSuccessActivity multi = start("9876543214", "1", "1", "1", "1");
        waitFor(() -> screen(multi) instanceof SmartOrderFragment);
        assertMenu(multi, true, R.id.menuItemChangeRole, R.id.menuItemSchemeList, R.id.menuShortBook, R.id.menuSupplierPriority);

        // A customer with smart-order flag "0" lands on DirectOrderFragment and sees no
        // smart-order item.
        LoginSuccessActivity direct = start("9876543211", "0", "0", "1", "0");
        waitFor(() -> screen(direct) instanceof DirectOrderFragment);
        assertMenu(direct, true, R.id.menuItemDirectOrder);
        assertMenu(direct, false, R.id.menuItemSmartOrder);
    }

    @Test
    public void pobBuyerFieldSuggestsTheMatchingBuyersAndAPickFillsIt() {
        LoginSuccessActivity rep = start("9876543213", "0", "1", "0", "0");
        waitFor(() -> screen(rep) instanceof DashBoardFragment);
        rep.onNavigationItemSelected(rep.getBinding().mainNavigationView.getMenu().findItem(R.id.pob));
        waitFor(() -> screen(rep) instanceof POBFragment);
        AutoCompleteTextView field = screen(rep).getView().findViewById(R.id.buyerAutoComplete);
        field.requestFocus();
        // Lower-case "gr" matches "Green Cross Chemists", so matching ignores case; the count
        // below shows it is the only match.
        field.setText("gr");
        // Filtering is asynchronous, so the test waits until the adapter holds the match.
        waitFor(() -> "Green Cross Chemists".equals(field.getAdapter().getItem(0)));
        // Robolectric keeps the window GONE, so the field opens no drop-down by itself: the test opens it.
        field.showDropDown();
        ListPopupWindow popup = ShadowListPopupWindow.getLatestListPopupWindow();
        assertEquals(1, field.getAdapter().getCount());
        assertEquals("Green Cross Chemists",
                ((TextView) field.getAdapter().getView(0, null, popup.getListView()).findViewById(R.id.textViewItem)).getText().toString());
        // Clicking row 0 in the popup copies the suggestion into the field.
        popup.performItemClick(0);
        assertEquals("Green Cross Chemists", field.getText().toString());
    }

    @Test
    public void noSellerLocksDrawerAndOffersHelplineOrThanksAfterRegistration() {
        // A buyer with no seller gets the helpline dialog and a drawer locked closed, and no
        // thanks dialog.
        LoginSuccessActivity home = start(NO_SELLER, "0", "0", "1", "1");
        waitFor(() -> helplineShown(home));
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, home.getBinding().mainDrawerLayout.getDrawerLockMode(Gravity.START));
        assertFalse(thanksShown());

        // Storing this number as both "regNumbers" and "userMob" makes the next start show thanks
        // with no wait. It still lands on SmartOrderFragment with the drawer locked and no
        // helpline.
        context.getSharedPreferences("Login_credential", Context.MODE_PRIVATE).edit()
                .putString("regNumbers", NO_SELLER).putString("userMob", NO_SELLER).commit();
        LoginSuccessActivity registered = start(NO_SELLER, "0", "0", "1", "1");
        assertTrue(thanksShown());
        waitFor(() -> screen(registered) instanceof SmartOrderFragment);
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, registered.getBinding().mainDrawerLayout.getDrawerLockMode(Gravity.START));
        assertFalse(helplineShown(registered));
    }

    @Test
    public void saveIpFoldsTheOctetsAsWritten() {
        LoginSuccessActivity home = start(BUYER, "0", "0", "1", "1");
        // Waiting for the screen's own fetch first means the value asserted below comes from the
        // posted data, not from a late fetch.
        waitFor(() -> !App.IP_ADDRESS.isEmpty());
        IpResponse ip = new IpResponse();
        ip.ipAddress = "10.20.30.40";
        IpData ipData = new IpData();
        ipData.responseList = Collections.singletonList(ip);
        // setValue on the main thread reaches the activity's active observer at once, so
        // IP_ADDRESS is already updated on the next line.
        ViewModelProviders.of(home).get(LoginSuccessViewModel.class).getIpDataLiveData().setValue(ipData);
        assertEquals("10203090", App.IP_ADDRESS);
    }
}
