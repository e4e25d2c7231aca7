/*
 * Exercises the home screen's navigation drawer for a user holding all three role flags, logged in
 * through CommonFunctions, with the smart-order flag on. select() fires onNavigationItemSelected
 * between opening and closing the drawer without animation, then idles the main looper. Tests then
 * check the fragment in R.id.container and the title text. Changing role and pressing back from a
 * notification both finish the activity and start a fresh LoginSuccessActivity; restarted() checks
 * that intent and builds the new activity from it.
 */
package com.alrotia.dadhapharma.productlist.ui.activity;

import static com.alrotia.dadhapharma.productlist.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alrotia.dadhapharma.productlist.App;
import com.alrotia.dadhapharma.productlist.R;
import com.alrotia.dadhapharma.productlist.TestSupport;
import com.alrotia.dadhapharma.productlist.common.CommonFunctions;
import com.alrotia.dadhapharma.productlist.databinding.LoginSuccessActivityBinding;
import com.alrotia.dadhapharma.productlist.model.login.LoginCred;
import com.alrotia.dadhapharma.productlist.model.login.UserType;
import com.alrotia.dadhapharma.productlist.ui.dialogFragment.SupportDialogFragment;
import com.alrotia.dadhapharma.productlist.ui.fragments.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {
    /**
     * The same number goes into both the credential and the user type, so the two agree.
     */
    private static final String MOBILE = "9876543214";
    private LoginSuccessActivity activity;

    @Before
    public void setUp() {
        TestSupport.backend();
        CommonFunctions.setLoginInCredential(new LoginCred(true, "1234", MOBILE));
        CommonFunctions.setUserType(new UserType(MOBILE, "1", "1", "1"));
        // With this flag set to "1", this user is expected to land on SmartOrderFragment, which
        // setUp waits for.
        App.SMART_ORDER_FLAG = "1";
        activity = start(new Intent(), SmartOrderFragment.class);
    }

    private LoginSuccessActivity start(Intent intent, Class<?> firstScreen) {
        // Assigns the field so that shown() and binding() refer to the newest activity. waitFor
        // covers a first screen that is placed only after setup() returns.
        activity = Robolectric.buildActivity(LoginSuccessActivity.class, intent).setup().get();
        waitFor(() -> firstScreen.isInstance(shown()));
        return activity;
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private LoginSuccessActivityBinding binding() {
        return activity.getBinding();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void select(int itemId) {
        // Opening and closing with animate false means no animation needs time. idle() then runs
        // the pending fragment transaction before the caller looks at the container.
        binding().mainDrawerLayout.openDrawer(GravityCompat.START, false);
        activity.onNavigationItemSelected(binding().mainNavigationView.getMenu().findItem(itemId));
        binding().mainDrawerLayout.closeDrawer(GravityCompat.START, false);
        idle();
    }

    private LoginSuccessActivity restarted(Class<?> firstScreen) {
        // The current activity must be finishing, and its next started activity must be
        // LoginSuccessActivity with no extras. Only then is the new one built from that intent.
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertNull(next.getExtras());
        return start(next, firstScreen);
    }

    @Test
    public void everyDrawerItemOpensItsScreenWithItsTitle() {
        Class<?>[] screens = {POBFragment.class, SmartOrderFragment.class, DirectOrderFragment.class,
                ShortBookFragment.class, SchemeListFragment.class, OrderStatusFragment.class, PurchaseDetailFragment.class,
                StockAndSaleFragment.class, DashBoardFragment.class, ItemWistSaleFragment.class,
                ItemContentWistSaleFragment.class, ItemSummarizedFragment.class, RepActivationFragment.class,
                ActivateBuyerFragment.class, ManageUserFragment.class, PendingCreditNotesFragment.class,
                OutstandingFragment.class, BounceItemFragment.class, AddSellerFragment.class,
                SupplierPriorityFragment.class, DocumentDownloadFragment.class};
        // This relies on the first 21 drawer menu items matching this array one for one and in
        // order. Adding or moving a menu item means changing the array.
        for (int i = 0; i < screens.length; i++) {
            MenuItem item = binding().mainNavigationView.getMenu().getItem(i);
            select(item.getItemId());
            assertEquals(screens[i], shown().getClass());
            assertEquals(item.getTitle().toString(), binding().titleText.getText().toString());
        }
    }

    /**
     * Clearing both static codes first means no seller is picked. Search then refuses with the
     * given string in a snackbar, which is the newest child of the coordinator layout. Once a
     * seller is picked on the direct-order screen, the same search opens SearchSmartOrderFragment
     * with the expected "where" argument and shows the search field.
     */
    private void searchNeedsAPickedSeller(int itemId, int refusal, String where) {
        DirectOrderFragment.sellerCode = DirectOrderFragment.buyerCode = "";
        select(itemId);
        binding().searchText.performClick();
        idle();
        ViewGroup coordinator = binding().coordinatorlayout;
        View bar = coordinator.getChildAt(coordinator.getChildCount() - 1);
        assertEquals(activity.getString(refusal),
                ((TextView) bar.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        // Advances the looper clock five seconds so delayed work, such as the snackbar timing out,
        // runs before the next screen is opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        select(R.id.menuItemDirectOrder);
        ((ListView) shown().getView().findViewById(R.id.sellerList)).performItemClick(null, 1, 1);
        select(itemId);
        binding().searchText.performClick();
        idle();
        assertTrue(shown() instanceof SearchSmartOrderFragment);
        assertEquals(where, shown().getArguments().getString("where"));
        assertEquals(View.VISIBLE, binding().searchet.getVisibility());
    }

    @Test
    public void searchOnSmartAndDirectOrderNeedsAPickedSeller() {
        searchNeedsAPickedSeller(R.id.menuItemSmartOrder, R.string.add_seller_first, "smartorder");
        searchNeedsAPickedSeller(R.id.menuItemDirectOrder, R.string.select_seller, "directorder");
    }

    @Test
    public void changeRoleRestartsHomeWithThatRolesDrawer() {
        select(R.id.menuItemChangeRole);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the second entry of the role dialog. The assertion below shows that this entry is
        // the rep role.
        dialog.getListView().performItemClick(null, 1, 1);
        idle();
        assertTrue(CommonFunctions.changeRole.isRep());
        // After the restart the rep lands on DashBoardFragment, and the drawer shows rep items
        // such as pob while hiding smart order.
        restarted(DashBoardFragment.class);
        Menu menu = binding().mainNavigationView.getMenu();
        assertTrue(menu.findItem(R.id.pob).isVisible());
        assertFalse(menu.findItem(R.id.menuItemSmartOrder).isVisible());
    }

    @Test
    public void signOutAsksThenClearsTheLoginAndOpensLogin() {
        select(R.id.menuItemSignOut);
        // The credential is still set while the confirm dialog is open; only the positive button
        // clears it and opens login.
        assertTrue(CommonFunctions.getLoginInCredential().isStatus());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(CommonFunctions.getLoginInCredential().isStatus());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareHelplineAndHeaderOpenTheirScreens() {
        select(R.id.menuShareApp);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text inside the chooser is expected to end with the app's package id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.alrotia.dadhapharma.productlist"));

        select(R.id.menuSupportHelpline);
        // The helpline item shows a SupportDialogFragment whose message includes the support phone
        // string.
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SupportDialogFragment));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains(activity.getString(R.string.screen_support_phone)));

        // Clicking the drawer header at index 0 opens AboutUsFragment.
        binding().mainNavigationView.getHeaderView(0).performClick();
        idle();
        assertTrue(shown() instanceof AboutUsFragment);
    }

    @Test
    public void notificationOpensItsScreenAndBackRestartsHome() {
        // Each "screen" value in the "notifbundle" extra opens the fragment at the same index. The
        // title and message show on that screen, along with a back icon. Pressing back restarts
        // home with no extras, and home lands on SmartOrderFragment.
        String[] screens = {"orderStatus", "bounce_item"};
        Class<?>[] fragments = {OrderStatusItemDetailsFragment.class, BounceItemFragment.class};
        for (int i = 0; i < screens.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("screen", screens[i]);
            bundle.putString("title", "Order 42");
            bundle.putString("message", "Dispatched today");
            start(new Intent().putExtra("notifbundle", bundle), fragments[i]);
            View screen = shown().getView();
            assertEquals("Order 42", ((TextView) screen.findViewById(R.id.notifTitle)).getText().toString());
            assertEquals("Dispatched today", ((TextView) screen.findViewById(R.id.notifMessage)).getText().toString());
            assertEquals(View.VISIBLE, binding().mainBackIcon.getVisibility());
            binding().mainBackIcon.performClick();
            idle();
            restarted(SmartOrderFragment.class);
        }
    }
}
