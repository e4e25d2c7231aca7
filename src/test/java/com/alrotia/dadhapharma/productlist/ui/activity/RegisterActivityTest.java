/*
 * Robolectric tests that drive RegisterActivity only through its views. They type into fields,
 * click buttons and feed back camera and map results. They then check field errors, toasts,
 * dialogs, the "Login_credential" preferences, the next activity started, and what the backend
 * object holds afterwards (registration forms by firm code and mobile, uploaded images by
 * filename). Each test must call start or register first, because every view helper reads the
 * activity those two build. Results of clicks that are not ready at once are awaited with waitFor
 * before asserting.
 */
package com.alrotia.dadhapharma.productlist.ui.activity;

import static com.alrotia.dadhapharma.productlist.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.*;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.view.View;
import android.widget.*;

import com.alrotia.dadhapharma.productlist.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.FileOutputStream;
import java.util.*;

import stubs.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private BackendStandIn backend;
    private SharedPreferences prefs;
    private RegisterActivity activity;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        Application app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("Login_credential", Context.MODE_PRIVATE);
        // The validation list is static state that validationRulesAndMessages changes (it makes
        // the geo_ rules mandatory); clearing it before each test keeps that change out of the
        // others.
        ValidateChemistSingleton.setValidationList(null);
        // Granted in every test so the activity can read location, which
        // mapPickTakesTheFixAndGivesBackItsResult relies on.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Stores the mobile and OTP before the activity is built, and commit() writes them at once so
     * they are there when it starts. The "4321" OTP later shows up as the "otp" preference after a
     * registration. Waiting for the first drug license layout to be visible marks the form as
     * ready, and the tests touch it only after that.
     */
    private void start(String mobile) {
        prefs.edit().putString("userMob", mobile).putString("userOtp", "4321").commit();
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        waitFor(() -> view(R.id.lytDrugLicense1).getVisibility() == View.VISIBLE);
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    /**
     * With error true this returns the error text, and String.valueOf turns a missing error into
     * the string "null", which is how a test asserts that a field has no error.
     */
    private String text(int id, boolean error) {
        TextView view = view(id);
        return String.valueOf(error ? view.getError() : view.getText());
    }

    private void send() {
        view(R.id.btn_send_request).performClick();
    }

    /**
     * ids and texts are matched by index, so a field added to one array must go into the other at
     * the same place. Email and GST come last and are parameters, so a test can pass malformed
     * ones such as "care@chemists" and a 14-character GST number.
     */
    private void fill(String email, String gst) {
        int[] ids = {R.id.txt_name, R.id.txt_contact_person, R.id.txt_mobile_used_by, R.id.txt_phone1, R.id.txt_address1,
                R.id.txt_address2, R.id.txt_city, R.id.txt_dl1, R.id.txt_dl2, R.id.etBankName, R.id.etBranch, R.id.etAccNo,
                R.id.txt_pincode, R.id.etIfscCd, R.id.txt_email, R.id.txt_gst_no1};
        String[] texts = {"Care Chemists", "Ravi", "Self", "080123", "12 MG Rd", "Hebbal", "Bengaluru", "KA-21", "KA-22",
                "SBI", "Hebbal", "12345", "560041", "CITY0001234", email, gst};
        for (int i = 0; i < ids.length; i++) type(ids[i], texts[i]);
    }

    private void takePicture(String toast) throws Exception {
        // Clearing earlier started activities makes the peek below see only the camera intent from
        // this click.
        shadowOf(activity).clearNextStartedActivities();
        view(R.id.iv_pic0).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The activity names the output file in EXTRA_OUTPUT, and a real 64x48 JPEG is written
        // there because the result below carries no data intent, so the image can only come from
        // that file.
        try (FileOutputStream file = new FileOutputStream(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, file);
        }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The toast tells success from failure; the caller passes the one it expects.
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The full path through the form: stored mobile, typed mobile, filled fields, payment method
     * at index 1, one picture, then send. It returns only once the activity is finishing. userMob
     * and mobile differ in one test, where no mobile is stored beforehand.
     */
    private void register(String userMob, String mobile) throws Exception {
        start(userMob);
        type(R.id.txt_mobile, mobile);
        fill("care@chemists.in", "29ABCDE1234F1Z5");
        ((Spinner) view(R.id.tvPaymentmethod)).setSelection(1);
        // Spinner selection callbacks are posted to the main looper; idling runs them so the
        // chosen payment method is in place before the picture and the send.
        shadowOf(Looper.getMainLooper()).idle();
        takePicture("Image Uploaded Successfully");
        send();
        waitFor(activity::isFinishing);
    }

    /**
     * Takes and removes the next started activity, so each call moves on to the following intent.
     */
    private String started() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void registrationFromFormToHome() throws Exception {
        register("9000000001", "9000000001");
        // Shown dialogs are listed in the order they opened, so index 0 is the first one the
        // activity showed.
        assertEquals("welcome", shadowOf((AlertDialog) ShadowDialog.getShownDialogs().get(0)).getTitle());
        assertEquals(View.GONE, view(R.id.lytFirmName).getVisibility());
        assertEquals("Customer Added Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("9000000001", prefs.getString("regNumbers", ""));
        assertTrue(prefs.getBoolean("login_status", false));
        assertEquals("4321", prefs.getString("otp", ""));
        assertEquals(LoginSuccessActivity.class.getName(), started());
        // The form reaches the backend once per firm code it returned (FRM01 and FRM02 here), and
        // each copy is kept under its firm code and mobile. n_pay_method "1" matches the spinner
        // index chosen in register.
        assertEquals("Care Chemists", backend.registration("FRM01", "9000000001").get("c_name"));
        assertEquals("560041", backend.registration("FRM02", "9000000001").get("c_pincode"));
        assertEquals("1", backend.registration("FRM01", "9000000001").get("n_pay_method"));
    }

    @Test
    public void validationRulesAndMessages() throws Exception {
        start("9000000003");
        // Makes every geo_ rule mandatory, so the empty latitude and longitude views must get
        // errors later in this test.
        ValidateChemistSingleton.getValidationList().stream().filter(rule -> rule.getmFieldName().startsWith("geo_"))
                .forEach(rule -> rule.setmMandatoryFlag("1"));
        // Each send stops at the first failed check in this order: mobile, pincode, drug license
        // image. Only after those does it apply the field rules, which are all reported together.
        type(R.id.txt_mobile, "90000");
        send();
        assertEquals("Please Enter Valid Mobile Number to Proceed", text(R.id.txt_mobile, true));
        type(R.id.txt_mobile, "9000000003");
        type(R.id.txt_pincode, "5600");
        send();
        assertEquals("Enter Valid Pincode!!", text(R.id.txt_pincode, true));

        type(R.id.txt_pincode, "560041");
        send();
        assertEquals("Please Upload image for Drug License1", ShadowToast.getTextOfLatestToast());
        takePicture("Image Uploaded Successfully");
        send();
        assertEquals("Enter Valid Name", text(R.id.txt_name, true));
        assertEquals("Enter Valid Address", text(R.id.txt_address2, true));
        // "null" means the third address line got no error, unlike the second.
        assertEquals("null", text(R.id.txt_address3, true));
        assertEquals("This Field Required", text(R.id.txt_email, true));
        assertEquals("Enter Valid IFSC Code", text(R.id.etIfscCd, true));
        // Without a location fix the latitude view shows "-".
        assertEquals("-", text(R.id.tv_lat, false));
        assertEquals("This Field Required", text(R.id.tv_lat, true));
        assertEquals("This Field Required", text(R.id.tv_lng, true));
        fill("care@chemists", "29ABCDE1234F1Z");
        send();
        assertEquals("Enter a valid e-mail address!!", text(R.id.txt_email, true));
        assertEquals("Enter a valid Gst Number!!", text(R.id.txt_gst_no1, true));

        view(R.id.etDob).performClick();
        DatePickerDialog.OnDateSetListener dob = shadowOf((DatePickerDialog) ShadowDialog.getLatestDialog()).getOnDateSetListenerCallback();
        // Months are zero-based in onDateSet, so (1990, 4, 15) is shown as "15-5-1990". A future
        // date is refused with a toast and leaves the field empty.
        dob.onDateSet(null, 2999, 0, 1);
        assertEquals("Cannot select future date", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.etDob, false));
        dob.onDateSet(null, 1990, 4, 15);
        assertEquals("15-5-1990", text(R.id.etDob, false));
    }

    @Test
    public void sameMobileRegisteredTwiceGoesBackToLogin() throws Exception {
        // The first registration has no stored mobile, so the typed one is saved as "mobile" and
        // as "regNumbers".
        register("", "9000000002");
        assertEquals("9000000002", prefs.getString("mobile", ""));
        assertEquals("9000000002", prefs.getString("regNumbers", ""));
        // The backend keeps one form per firm code and mobile and answers a second one with HTTP
        // 409. The activity shows the toast and returns to LoginActivity.
        register("9000000002", "9000000002");
        assertEquals("Customer Request Already Exist ! ", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), started());
    }

    @Test
    public void pictureIsStoredPerFirmAndShownOrRefused() throws Exception {
        start("9000000004");
        // Typed first because the backend answers the firm-code request only for a 10-digit mobile
        // with a non-empty pincode.
        type(R.id.txt_pincode, "560041");
        // images() returns a copy, so later uploads do not change this snapshot.
        Map<String, byte[]> before = backend.images();
        takePicture("Image Uploaded Successfully");
        // An entry counts when its byte array is a different object from the snapshot's (new or
        // replaced) and its name is FRM01_ or FRM02_ plus digits and ".jpeg". A count of 2 means
        // one upload per firm code.
        assertEquals(2, backend.images().entrySet().stream()
                .filter(e -> e.getValue() != before.get(e.getKey()) && e.getKey().matches("FRM0[12]_\\d+\\.jpeg")).count());
        ImageView slot = view(R.id.iv_pic0);
        // The shown bitmap is scaled to the slot's width.
        assertEquals(slot.getWidth(), ((BitmapDrawable) slot.getDrawable()).getBitmap().getWidth());

        // Any path under "down/" is unknown to the backend and gets 404, so the upload fails and
        // the slot falls back to the new_picture drawable.
        App.BASE_URL = backend.baseUrl() + "down/";
        takePicture("Image upload failed!");
        assertEquals(R.drawable.new_picture, shadowOf(slot.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void mapPickTakesTheFixAndGivesBackItsResult() {
        start("9000000005");
        view(R.id.iv_g_maps).performClick();
        // The first click comes before any fix, so the picker starts without the "bDatas" bundle.
        // Reading that intent also removes it, so the one read below comes from the second click.
        assertNull(shadowOf(activity).getNextStartedActivityForResult().intent.getBundleExtra("bDatas"));
        // Only the longitude is set, and the network fix is delivered once the main looper is
        // idled.
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLongitude(77.5945627);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        view(R.id.iv_g_maps).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CustomerLocationActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(1000, pick.requestCode);
        assertEquals("77.5945627", pick.intent.getBundleExtra("bDatas").getString("lon"));

        Bundle result = new Bundle();
        // The returned lat carries a trailing comma and space. The joined texts of both views come
        // out as "12.97259 77.59456", so the comma is dropped.
        result.putString("lat", "12.97259, ");
        result.putString("lon", "77.59456");
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("result", result));
        assertEquals("12.97259 77.59456", text(R.id.tv_lat, false) + text(R.id.tv_lng, false));

        // Back finishes the registration and goes to SplashActivity.
        view(R.id.ib_back).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(SplashActivity.class.getName(), started());
    }
}
