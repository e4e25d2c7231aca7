/*
 * Runs a registration screen that gathers a chemist's address, licence, tax, bank, contact and
 * location details and posts them as JSON to the server. Setup loads the saved login mobile, shows
 * a welcome dialog, and starts a mandatory-fields request (mode 3). That response shows or hides
 * the licence and firm photo rows and stores the rules that the Send button later checks. Location
 * fixes, or a point picked on the map screen, fill the latitude and longitude views. A photo tap
 * or Send first fetches firm codes (mode 1) into firmCodeList, then either registers once per code
 * (mode 2) or opens the camera and uploads the photo once per code (mode 4). The shared fields
 * mode, isSend, isImageUploaded, nthForReg and nthForImage carry each step's state into the next
 * response.
 */
package com.alrotia.dadhapharma.productlist.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.text.InputFilter;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.alrotia.dadhapharma.productlist.App;
import com.alrotia.dadhapharma.productlist.R;
import com.alrotia.dadhapharma.productlist.model.Validation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All of the screen's state lives in instance fields that the Volley callbacks read and change, so
 * each request's effect depends on the values those fields hold when its response arrives.
 */
public class RegisterActivity extends Activity{

	
	//region - variable initialization
	private int mYear;
	/**
	 * mYear, mMonth and mDay are reset to today's date on every birth-date or anniversary click
	 * and serve only as the picker's starting date.
	 */
	private int mMonth;
	private int mDay;

	
	/**
	 * The four request codes are also the photo slot numbers: they index img and ivPic, go to
	 * openCamera as picIndex and come back as onActivityResult's requestCode. The map screen uses
	 * request code 1000.
	 */
	private static final int REQ_CODE_TAKE_PIC0 = 0;
	private static final int REQ_CODE_TAKE_PIC1 = 1;
	private static final int REQ_CODE_TAKE_PIC2 = 2;
	private static final int REQ_CODE_TAKE_PIC3 = 3;

	/**
	 * The "Login_credential" preferences supply userMob, userOtp and regNumbers, and receive the
	 * registration result once every mode 2 request has succeeded.
	 */
	SharedPreferences mPrefs;

	private EditText txt_name;
	EditText txtPh1, txtPh2, txtMobile, txtEmail, txtTIN, txtDL1, txtDL2, txtContactPerson,txtMobUsedBy;
	EditText txt_address1, txt_address2, txt_address3, txt_city, txt_pincode,txt_gst_no1,txt_gst_no2;
	ImageButton ibBack ;
	TextView tvValidTill, tvLat, tvLng;
	ImageView ivGMaps;
	Button btnSend;

	private LinearLayout lytDrugLicense1, lytDrugLicense2, lytTin,lytFirmName;

	LocationManager lMan;
	Location locGPS, locNW;
	AutoCompleteTextView etBankName;
	private EditText etBranch,etAccNo,etIfscCd,etMicrCode;
	TextView etDob,etDoa;
	//spinner selections
	private Spinner tvPaymentmethod,tvComputerized;

	String selectedBank;
	/**
	 * Each row is {c2code, reqId} taken from a mode 1 response. While the list is empty, a photo
	 * tap or Send fetches codes first; afterwards each registration and each upload is repeated
	 * once per row.
	 */
	List<String[]> firmCodeList = new ArrayList<>();
	/**
	 * Holds the file URI that the camera writes to. onActivityResult reads the bitmap from it and
	 * then deletes the file.
	 */
	private Uri scanUri = null;
	/**
	 * Becomes true after a map pick, so later location updates no longer overwrite the latitude
	 * and longitude the user picked.
	 */
	private boolean isFromMap = false;
	/**
	 * Starts at 0 and is set to 1 in onCreate. The value 1 turns on the image-upload checks and
	 * validateData; the value 2, set only by dialogueForType, makes validateData accept
	 * everything.
	 */
	private int mEntryType = 0;
	/**
	 * Created on the first sendRequest and reused for every later request; onDestroy stops it.
	 */
	private RequestQueue queue;


	/**
	 * img keeps each slot's full camera bitmap. tempImage is the copy scaled to the slot's view;
	 * it is uploaded and then shown in the view once every upload for it has succeeded.
	 */
	Bitmap[] img = new Bitmap[4];
	ImageView[] ivPic = new ImageView[4];
	Bitmap tempImage;

	/**
	 * Formats the licence valid-till date for display and for the d_validtill field: two-digit day
	 * and month and a four-digit year joined by hyphens.
	 */
	final SimpleDateFormat userDateFormat = new SimpleDateFormat("dd-MM-yyyy");
	final SimpleDateFormat serverDateFormat = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Stays null until the first valid-till pick, so the first picker opens at today and later
	 * ones open at the previous choice.
	 */
	Calendar dlValidTill;

	/**
	 * Filled by the mode 3 response with one entry per returned rule except c_tin_no, and handed
	 * to ValidateChemistSingleton after each addition.
	 */
	private List<Validation> validationList = new ArrayList<>();
	/**
	 * isImageUploaded is set by a photo tap and tells the mode 1 response to open the camera.
	 * isSend is set by Send and tells it to go on to registration. Because isSend is checked
	 * first, a pending Send wins.
	 */
	private boolean isImageUploaded = false;
	private boolean isSend=false;
	/**
	 * The slot chosen by the last openCamera call. The upload response uses it to choose the flag
	 * to set and the view to update.
	 */
	private int mPicNo = 0;


	/**
	 * Set after a successful upload: slot 0 sets isDlImageUploaded, 1 sets isTinImageUploaded, 2
	 * sets isFirmImageUploaded and 3 sets isDl2ImageUploaded. For sure customers, Send refuses to
	 * go on while a rule asks for an image whose flag is still false.
	 */
	private boolean 	isDlImageUploaded = false,
						isDl2ImageUploaded = false,
						isTinImageUploaded = false,
						isFirmImageUploaded = false;
	//endregion



	List<String> paymentType = new ArrayList<String>();
	/**
	 * Three real options followed by a "--Select--" placeholder. The adapter hides the placeholder
	 * from the dropdown but keeps it as the initial selection.
	 */
	List<String> computerized = new ArrayList<String>();
	/**
	 * Birth and anniversary dates as year-month-day without zero padding. They are sent as d_dob
	 * and d_doa and stay empty if never picked.
	 */
	String sDob = "";
	String sDoa = "";


	/**
	 * Each row's column 1 becomes a bank-name suggestion in setListeners.
	 */
	List<String[]> bankDetails = new ArrayList<>();
	List<String> bankNames = new ArrayList<String>();


	/**
	 * A single progress-dialog reference shared by all requests. Each response dismisses whatever
	 * dialog is current, so a newly shown dialog replaces the reference to the previous one.
	 */
	ProgressDialog pDlg;
	private String type;
	/**
	 * nthForImage and nthForReg index the firmCodeList row for the current upload or registration
	 * and go back to 0 once a chain ends or fails. mode holds the mode of the latest sendRequest
	 * call, which the response handlers compare against.
	 */
	int nthForImage = 0,nthForReg = 0,mode;
	/**
	 * Base64 text of the latest scaled photo, sent again for each firm code in the mode 4 chain.
	 */
	String imgString = "";

	/**
	 * Built per upload as c2code, an underscore and the current epoch seconds; ".jpeg" is added
	 * when it is sent.
	 */
	private String 	imageName;

	//region - location listener
	private final LocationListener lListener = new LocationListener() {
		@SuppressLint("LongLogTag")
		public void onLocationChanged(Location location) {
			// Any provider other than GPS is stored as the network fix.
			if (location.getProvider().equals(LocationManager.GPS_PROVIDER))
				locGPS = location;
			else
				locNW = location;
			// After a map pick, the fix is still stored but the lat/lng views are left as picked.
			if(isFromMap == false)
				updateValues();

			Log.v("onLocationChanged " + location.getProvider() + " provider",
					"lat : " + location.getLatitude() + "    long : " + location.getLongitude());
		}

		public void onProviderDisabled(String provider) {

		}

		public void onProviderEnabled(String provider) {

		}

		public void onStatusChanged(String provider, int status, Bundle extras) {

		}
	};
	//endregion

	//region - onCreate()
	@RequiresApi(api = Build.VERSION_CODES.M)
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The order matters: preferences must load before initViews reads userMob, and initViews
		// must find the views before setListeners and updateValues use them.
		super.onCreate(savedInstanceState);

		firmCodeList.clear();
		mPrefs = getSharedPreferences("Login_credential",MODE_PRIVATE);
		setContentView(R.layout.act_register);
		showWelcome();
		initViews();
		setListeners();
		// No fix has arrived yet, so this shows "-" in both coordinate views.
		updateValues();

		// lMan is set here and first used by initLocation, which runs from onResume after
		// onCreate.
		lMan = (LocationManager) getSystemService(LOCATION_SERVICE);

		// With no type dialog shown, every entry is treated as a sure customer.
		if(mEntryType == 0)
		{
			mEntryType = 1;
		}

	}
	//endregion

	//region - show welcome message
	private void showWelcome() {
		// A holo-light dialog that is shown on every creation and closed only by its OK button.
		final AlertDialog welcomeDlg = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();

		welcomeDlg.setTitle("welcome");
		welcomeDlg.setMessage("Thank you for opting for " + getString(R.string.app_name) + " App. We request you to please update your entire address details and also request Drug License Copies");
		welcomeDlg.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		welcomeDlg.show();
	}
	//endregion

	//region - select entry type dialog - Sure Customer, Survey Customer
	private void dialogueForType()
	{

		//All strings
		final String[] spin_userType = {"Sure Customer",
				"Survey Customer"};

		//Alert dialog builder
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		//set title
		builder.setTitle("Please select one")
				.setCancelable(false)
				.setItems(spin_userType, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {


						// The first option gives entry type 1, with full validation and image
						// checks. Any other choice gives 2, which skips validateData.
						if(spin_userType[which] == "Sure Customer")
						{
							mEntryType = 1;
						}
						else{
							mEntryType = 2;
						}

								Log.e("mEntryType -- " , mEntryType + " !");
					}
				});

		//show the dialog
		builder.show();

	}
	//endregion


	//region - take photo for each field
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed camera or map result changes nothing; the map result at code 1000
		// also needs RESULT_OK.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}switch (requestCode) {
			// Every slot case follows the same path: read the full image from scanUri, scale it to
			// the slot view, show a progress dialog, encode it as base64, start the mode 4 upload
			// chain for mPicNo, and then delete the temporary file.
			case REQ_CODE_TAKE_PIC0:

				try {

					Log.e("resultok222","heree");
					img[REQ_CODE_TAKE_PIC0] = MediaStore.Images.Media.getBitmap(getContentResolver(),scanUri);
					Log.e("resultok333","heree");
					// The scaled size is the view's pixel size, so the view must already be laid
					// out. A zero width or height makes createScaledBitmap throw, which the outer
					// catch reports as a processing error.
					tempImage = Bitmap.createScaledBitmap(img[REQ_CODE_TAKE_PIC0], ivPic[REQ_CODE_TAKE_PIC0].getWidth(), ivPic[REQ_CODE_TAKE_PIC0].getHeight(), false);
					try {
						// A failure to show the dialog is only logged, so the upload still goes
						// ahead.
						pDlg = ProgressDialog.show(RegisterActivity.this, "Please Wait", "Uploading Image", false,
								false);
					} catch(Exception e) {
						e.printStackTrace();
					}
					imgString = getStringImage(tempImage);
					Log.e("datasss", imgString);
					Log.e("picnoo", mPicNo + "ppppp");
					// The upload starts at firmCodeList row nthForImage, which is 0 here, and the
					// response sends it again for each remaining row.
					sendRequest(4, imgString,mPicNo);

					// Only the temporary file is removed; the decoded bitmap stays in img for this
					// slot.
					File fdelete = new File(scanUri.getPath());
					fdelete.delete();

				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this, "Error while processing image.", Toast.LENGTH_LONG).show();
				}


				break;
			// Slot 1 follows the same read, scale, encode, upload and delete steps as slot 0.
			case REQ_CODE_TAKE_PIC1:

				try {

					Log.e("resultok222","heree");
					img[REQ_CODE_TAKE_PIC1] = MediaStore.Images.Media.getBitmap(getContentResolver(), scanUri);
					Log.e("resultok333","heree");
					tempImage = Bitmap.createScaledBitmap(img[REQ_CODE_TAKE_PIC1], ivPic[REQ_CODE_TAKE_PIC1].getWidth(), ivPic[REQ_CODE_TAKE_PIC1].getHeight(), false);

					try {
						pDlg = ProgressDialog.show(RegisterActivity.this, "Please Wait", "Uploading Image", false,
								false);
					} catch (Exception e) {
						e.printStackTrace();
					}
					imgString = getStringImage(tempImage);
					Log.e("datasss", imgString);
					Log.e("picnoo", mPicNo + "ppppp");
					sendRequest(4, imgString, mPicNo);

					File fdelete = new File(scanUri.getPath());
					fdelete.delete();
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this, "Error while processing image.", Toast.LENGTH_LONG).show();
				}

				break;
			// Slot 2 follows the same steps, with its own view's size used for scaling.
			case REQ_CODE_TAKE_PIC2:

				try{

					Log.e("resultok222","heree");
					img[REQ_CODE_TAKE_PIC2] = MediaStore.Images.Media.getBitmap(getContentResolver(), scanUri);
					Log.e("resultok333","heree");
					tempImage = Bitmap.createScaledBitmap(img[REQ_CODE_TAKE_PIC2], ivPic[REQ_CODE_TAKE_PIC2].getWidth(), ivPic[REQ_CODE_TAKE_PIC2].getHeight(), false);

					try {

						pDlg = ProgressDialog.show(RegisterActivity.this, "Please Wait", "Uploading Image", false,
								false);
					} catch(Exception e) {
						e.printStackTrace();
					}
					imgString = getStringImage(tempImage);
					Log.e("datasss", imgString);
					Log.e("picnoo", mPicNo + "ppppp");
					sendRequest(4,imgString,mPicNo);

					File fdelete = new File(scanUri.getPath());
					fdelete.delete();

				} catch(Exception e) {
					e.printStackTrace();
					Toast.makeText(this, "Error while processing image.", Toast.LENGTH_LONG).show();
				}

				break;
			// Slot 3 follows the same steps; its upload sets the second licence flag when the
			// chain ends.
			case REQ_CODE_TAKE_PIC3:

				try{

					Log.e("resultok222","heree");
					img[REQ_CODE_TAKE_PIC3] = MediaStore.Images.Media.getBitmap(getContentResolver(), scanUri);
					Log.e("resultok333","heree");
					tempImage = Bitmap.createScaledBitmap(img[REQ_CODE_TAKE_PIC3], ivPic[REQ_CODE_TAKE_PIC3].getWidth(), ivPic[REQ_CODE_TAKE_PIC3].getHeight(), false);

					try {

						pDlg = ProgressDialog.show(RegisterActivity.this, "Please Wait", "Uploading Image", false,
								false);
					} catch(Exception e) {
						e.printStackTrace();
					}

					imgString = getStringImage(tempImage);
					Log.e("datasss", imgString);
					Log.e("picnoo", mPicNo + "ppppp");
					sendRequest(4,imgString,mPicNo);


					File fdelete = new File(scanUri.getPath());
					fdelete.delete();
				} catch(Exception e) {
					e.printStackTrace();
					Toast.makeText(this, "Error while processing image.", Toast.LENGTH_LONG).show();
				}

				break;
		}


			// The map screen returns a "result" bundle holding "lat" and "lon". isFromMap is set
			// first, so location updates arriving after this keep the picked values.
			if (requestCode == 1000) {
				try {

					isFromMap = true;
					Bundle extras = data.getBundleExtra("result");
					// Commas are removed from the latitude only, so "12,34" would be shown as
					// "1234".
					tvLat.setText(extras.getString("lat").replace(",", ""));
					tvLng.setText(extras.getString("lon"));

					Log.e("OKKKKKKKKKKKKKK", extras.getString("lat") + " - " + extras.getString("lon"));
				} catch (Exception e) {
					e.printStackTrace();
				}

		}
	}
	//endregion

	//region - onResume()
	@Override
	protected void onResume() {
		Log.e("CustDetUpdationAct", "onResume()");
		// initLocation runs on every resume, so listener registration and the provider check are
		// repeated each time the screen comes back.
		super.onResume();
		initLocation();
	}
	//endregion

	@Override
	protected void onDestroy() {
		Log.e("CustDetUpdationAct","onDestroy()");
		super.onDestroy();

		// Stopping the queue keeps pending Volley responses from reaching this finished activity,
		// and removing updates detaches the location listener.
		if (queue != null)
			queue.stop();
		try {
			if(lMan != null)
				lMan.removeUpdates(lListener);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("MissingPermission")
	private void initLocation() {
		Log.e("CustDetUpdationAct","initLocation()");
		try{
			// It returns early only when the network provider is enabled and neither location
			// permission is granted. Without a permission, a requestLocationUpdates call throws
			// SecurityException, which the catch reports with a toast.
			if (lMan.getProviders(true).contains(LocationManager.NETWORK_PROVIDER) && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				return;
			}
			// A minimum time of 0 and a minimum distance of 0 ask for every update the provider
			// produces.
			lMan.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0.f, lListener);

			if(lMan.getProviders(true).contains(LocationManager.GPS_PROVIDER))
				lMan.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0.f, lListener);

			// The dialog appears if either GPS or network location is off and can only be left by
			// opening the location settings.
			if (!lMan.isProviderEnabled(LocationManager.GPS_PROVIDER) || !lMan.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				new AlertDialog.Builder(this)
						.setTitle("Attention")
						.setMessage("Please enable high accuracy mode to get exact location")
						.setPositiveButton("Go to Settings ", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {

								Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
								// The new-task flag starts the settings screen as its own task.
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);

							}
						})
						.setCancelable(false)
						.show();
			}

		} catch(Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "Error while initializing location services. Please contact support.", Toast.LENGTH_LONG).show();
		}
	}

	//region - update location filed textviews
	private void updateValues() {
		Log.e("CustDetUpdationAct", "updateValues()");
		// GPS is preferred when both fixes exist. "-" marks that there is no fix; the map click
		// and the geo_lat/geo_lon checks treat it as empty.
		if(locGPS != null) {
			tvLat.setText("" + (locGPS.getLatitude()));
			tvLng.setText("" + locGPS.getLongitude());

		}
		else if(locNW != null) {
			tvLat.setText("" + (locNW.getLatitude()));
			tvLng.setText("" + locNW.getLongitude());
		}
		else {
			tvLat.setText("-");
			tvLng.setText("-");
		}
	}
	//endregion

	//region - set click listeners of all views
	private void setListeners() {

		// Column 1 of each bankDetails row becomes a suggestion; choosing one stores it in
		// selectedBank.
		for(int i=0; i<bankDetails.size(); i++) {

			bankNames.add(bankDetails.get(i)[1]);
		}

		ArrayAdapter<String> bankAdapter = new ArrayAdapter<String>(this,   android.R.layout.simple_list_item_1, bankNames);

		etBankName.setAdapter(bankAdapter);
		// Suggestions appear after the first typed character, taken from column 1 of each bankDetails
		// row.
		etBankName.setThreshold(1);
		etBankName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectedBank = (String) parent.getItemAtPosition(position);
				Log.e("banknamee", selectedBank);
			}
		});

		computerized.add("No Computers");
		computerized.add("Using C-Square Solutions");
		computerized.add("Using Other Solutions");
		computerized.add("--Select--");
		// With four entries, listsize1 is 3. getCount returns 3, so only the three real options
		// appear, and selecting position 3 shows the hidden "--Select--" text.
		final int listsize1 = computerized.size() - 1;

		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,R.layout.spinnerlayout, computerized)
		{
			@Override
			public int getCount() {
				return(listsize1);
			}
		};
		adapter1.setDropDownViewResource(R.layout.spinnerdropdown);
		tvComputerized.setAdapter(adapter1);

		tvComputerized.setSelection(listsize1);

		tvComputerized.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The tag stores the chosen position, and the mode 2 request sends it as
				// c_computerized through toString.
				tvComputerized.setTag(tvComputerized.getSelectedItemPosition());
				Log.e("SPINNERPOS1",tvComputerized.getTag().toString());

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// IFSC input is upper-cased as it is typed.
		etIfscCd.setFilters(new InputFilter[] {new InputFilter.AllCaps()});

		etDob.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Get Current Date
				final Calendar c = Calendar.getInstance();
				// Each click starts the picker at today's date.
				mYear = c.get(Calendar.YEAR);
				mMonth = c.get(Calendar.MONTH);
				mDay = c.get(Calendar.DAY_OF_MONTH);


				DatePickerDialog datePickerDialog = new DatePickerDialog(RegisterActivity.this,R.style.DatePickerTheme,
						new DatePickerDialog.OnDateSetListener() {

							@Override
							public void onDateSet(DatePicker view, int year,
												  int monthOfYear, int dayOfMonth) {

								//set date if future date is not selected.
								Calendar calendar = Calendar.getInstance();
								// The picked day takes the current time of day, so today compares
								// as not later than now and is accepted, while any later day is
								// refused with a toast.
								calendar.set(year, monthOfYear , dayOfMonth);

								long selectedDate = calendar.getTimeInMillis();
								long currentDate = Calendar.getInstance().getTimeInMillis();

								if (selectedDate <= currentDate)
									{
										setDate(year, monthOfYear, dayOfMonth);

										//set date on text view.
										etDob.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);

										// The same pick is stored as the year followed by "-3-5",
										// with no zero padding, for the d_dob field.
										sDob = year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
										Log.e("dateformat",sDob);
									}
								else {
										Toast.makeText(RegisterActivity.this, "Cannot select future date", Toast.LENGTH_SHORT).show();
									}

							}

							private void setDate(int year, int monthOfYear, int dayOfMonth) {

							}
						}, mYear, mMonth, mDay);

				datePickerDialog.show();
			}
		});

		// on date of Anniversary click event
		etDoa.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Get Current Date
				final Calendar c = Calendar.getInstance();
				// The anniversary picker also starts at today's date.
				mYear = c.get(Calendar.YEAR);
				mMonth = c.get(Calendar.MONTH);
				mDay = c.get(Calendar.DAY_OF_MONTH);


				DatePickerDialog datePickerDialog = new DatePickerDialog(RegisterActivity.this,R.style.DatePickerTheme,
						new DatePickerDialog.OnDateSetListener() {

							@Override
							public void onDateSet(DatePicker view, int year,
												  int monthOfYear, int dayOfMonth) {

								// selectedDate and currentDate are computed but not compared, so
								// any anniversary date, past or future, is accepted.
								Calendar calendar = Calendar.getInstance();
								calendar.set(year, monthOfYear , dayOfMonth);
								long selectedDate = calendar.getTimeInMillis();
								long currentDate = Calendar.getInstance().getTimeInMillis();

								{
									//set date on text view.
									etDoa.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);

									// Stored year-first and unpadded, the same way as sDob.
									sDoa = year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
								}
							}

							private void setDate(int year, int monthOfYear, int dayOfMonth) {

							}
						}, mYear, mMonth, mDay);

				datePickerDialog.show();
			}
		});

		//fill payment method spinner
		paymentType.add("Cash");
		paymentType.add("Cheque");
		paymentType.add("Weekely cash");
		paymentType.add("Weekely Cheque");
		paymentType.add("Monthly Cash");
		paymentType.add("Monthly Cheque");
		paymentType.add("Mixed");
		paymentType.add("Online payment");
		paymentType.add("--Select--");
		// Nine entries give listsize 8: the dropdown shows the eight methods, and selecting
		// position 8 shows the "--Select--" placeholder.
		final int listsize = paymentType.size() - 1;

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.spinnerlayout, paymentType)
		{
			@Override
			public int getCount() {
				return(listsize);
			}
		};
		adapter.setDropDownViewResource(R.layout.spinnerdropdown);
		tvPaymentmethod.setAdapter(adapter);

		tvPaymentmethod.setSelection(listsize);

		tvPaymentmethod.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The position, 0 to 7 for a real choice, becomes n_pay_method in the registration
				// body.
				tvPaymentmethod.setTag(tvPaymentmethod.getSelectedItemPosition());
				Log.e("SPINNERPOS",tvPaymentmethod.getTag().toString());

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

            }
		});

		ibBack.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view){

				// Back, both from this button and from the system key, goes through onBackPressed
				// to the splash screen.
				onBackPressed();
			}
		});

		// Opens the map pick (request 1000). The fix shown, when there is one, goes along as
		// "bDatas"; onActivityResult takes the picked lat/lon back.
		ivGMaps.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view){

				Intent intent = new Intent(RegisterActivity.this, CustomerLocationActivity.class);
				String lat = tvLat.getText().toString().trim();
				String lon = tvLng.getText().toString().trim();
				// Only real coordinates are passed on; blanks or "-" open the map with no starting
				// point.
				if (!lat.equals("") && !lat.equals("-") && !lon.equals("") && !lon.equals("-")) {
					Bundle bDatas = new Bundle();
					bDatas.putString("lat", lat);
					bDatas.putString("lon", lon);
					intent.putExtra("bDatas", bDatas);
				}
				startActivityForResult(intent, 1000);
			}
		});

		// pos captures the loop index so each listener opens the camera for its own slot.
		for(int i = 0; i < 4; i++) {
			final int pos = i;
			ivPic[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A photo tap needs a 10-character mobile number, because the firm codes it
					// uploads against are fetched by mobile.
					if (txtMobile.getText().toString().length() != 10) {
						txtMobile.setError("Please Enter Valid Mobile Number to Proceed");
					} else {

						isImageUploaded = true;
						if (txtMobile.getText().toString().equalsIgnoreCase("") && mEntryType == 1) {
							txtMobile.setError("Please Enter Mobile Number to Proceed");
							isImageUploaded = false;
						} else {



							// With no firm codes yet, a pincode of at least 6 characters is
							// required. The mode 1 response then sees isImageUploaded set and
							// isSend clear, and opens the camera for pos.
							if (firmCodeList.size() == 0) {
								if(txt_pincode.getText().toString().length()<6)
								{
									txt_pincode.setError("Enter Valid Pincode!!");
								}
								else{

									sendRequest(1, null,pos);
								}
								} else {

								// Firm codes are already known, so no fetch is needed. This
								// runnable is posted from the UI thread and runs there, normally
								// going straight to openCamera(pos).
								runOnUiThread(new Runnable() {
									public void run() {
										if (isSend == true) {
											isSend = false;
											if (pDlg != null && pDlg.isShowing()) {
												pDlg.dismiss();
											}
											pDlg = ProgressDialog.show(RegisterActivity.this, "Please Wait", "Sending Details", false,
													false);
											sendRequest(2, null,0);

										} else if (isImageUploaded) {
											isImageUploaded = false;
											openCamera(pos);

										}



									}
								});
							}
						}
					}


				}
			});
		}

		tvValidTill.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The picker reopens at the last chosen valid-till date, or at today's date if
				// none has been chosen yet.
				Calendar c = dlValidTill != null ? dlValidTill : Calendar.getInstance();
				DatePickerDialog adp = new DatePickerDialog(RegisterActivity.this, R.style.DatePickerTheme,
						new DatePickerDialog.OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
								if(dlValidTill == null)
									dlValidTill = Calendar.getInstance();
								// The same Calendar is reused and updated, and its new date is
								// written into tvValidTill.
								dlValidTill.set(year, month, dayOfMonth);
								tvValidTill.setText(userDateFormat.format(dlValidTill.getTime()));


							}
						}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
				adp.setIcon(R.drawable.icon);
				adp.show();
			}
		});

		btnSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				// Sending stops at the first failing precondition in this order: network,
				// 10-character mobile, pincode of at least 6 characters, required images, then
				// validateData.
				if (!checkNetwork(RegisterActivity.this)) {
					try {
						Toast.makeText(RegisterActivity.this, "Please check the internet ! ", Toast.LENGTH_SHORT).show();

					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {

					if (txtMobile.getText().toString().length() != 10) {
						txtMobile.setError("Please Enter Valid Mobile Number to Proceed");
					} else {

						if(txt_pincode.getText().toString().length() < 6)
						{
							txt_pincode.setError("Enter Valid Pincode!!");
						}
						else {
							try {
								if (mEntryType == 1) {

									// For sure customers, a rule for c_drug_license1,
									// c_drug_license2, c_cnt_person or c_tin_no with image flag
									// "1" requires the matching upload flag. The first missing
									// image shows a toast and ends the click.
									for (int i = 0; i < ValidateChemistSingleton.getInstance().getValidationList().size(); i++) {
										if (ValidateChemistSingleton.getInstance().getValidationList().get(i).getmFieldName().equalsIgnoreCase("c_drug_license1")) {
											if (ValidateChemistSingleton.getInstance().getValidationList().get(i).getmImageUploadCheckFlag().equalsIgnoreCase("1")) {
												if (isDlImageUploaded == false) {
													Toast.makeText(RegisterActivity.this, "Please Upload image for Drug License1", Toast.LENGTH_SHORT).show();

													isSend = false;
													return;
												}
											}
										}

										if (ValidateChemistSingleton.getInstance().getValidationList().get(i).getmFieldName().equalsIgnoreCase("c_drug_license2")) {
											if (ValidateChemistSingleton.getInstance().getValidationList().get(i).getmImageUploadCheckFlag().equalsIgnoreCase("1")) {
												if (isDl2ImageUploaded == false) {
													Toast.makeText(RegisterActivity.this, "Please Upload image for Drug License2", Toast.LENGTH_SHORT).show();
													isSend = false;
													return;
												}
											}
										}

										if (ValidateChemistSingleton.getInstance().getValidationList().get(i).getmFieldName().equalsIgnoreCase("c_cnt_person")) {
											if (ValidateChemistSingleton.getInstance().getValidationList().get(i).getmImageUploadCheckFlag().equalsIgnoreCase("1")) {
												if (isFirmImageUploaded == false) {
													Toast.makeText(RegisterActivity.this, "Please Upload image for FirmName", Toast.LENGTH_SHORT).show();
													isSend = false;
													return;
												}
											}
										}

										if (ValidateChemistSingleton.getInstance().getValidationList().get(i).getmFieldName().equalsIgnoreCase("c_tin_no")) {
											if (ValidateChemistSingleton.getInstance().getValidationList().get(i).getmImageUploadCheckFlag().equalsIgnoreCase("1")) {
												if (isTinImageUploaded == false) {
													Toast.makeText(RegisterActivity.this, "Please Upload image for Tin Image", Toast.LENGTH_SHORT).show();
													isSend = false;
													return;
												}
											}
										}
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

							if (ValidateChemistSingleton.getInstance().getValidationList() != null) {
								if (validateData(ValidateChemistSingleton.getInstance().getValidationList())) {
									// isSend tells the mode 1 response to go on to registration
									// instead of opening the camera.
									isSend = true;
									pDlg = ProgressDialog.show(RegisterActivity.this, "Please Wait", "Sending Details", false,
											false);

									// Without firm codes, mode 1 fetches them and its response
									// starts mode 2. With codes already known, the runnable below
									// starts mode 2 directly.
									if (firmCodeList.size() == 0) {
										sendRequest(1, null,0);

									} else {

										runOnUiThread(new Runnable() {
											public void run() {
												if (isSend == true) {
													isSend = false;
													// Replaces the dialog shown a moment earlier, so
													// only one progress dialog stays on screen.
													if (pDlg != null && pDlg.isShowing()) {
														pDlg.dismiss();
													}
													pDlg = ProgressDialog.show(RegisterActivity.this, "Please Wait", "Sending Details", false,
															false);
													sendRequest(2, null,0);

												} else if (isImageUploaded) {
													isImageUploaded = false;
													openCamera(0);
												}
											}

										});
									}
								}

							} else {
								// With no rules loaded, the only extra check is a non-empty mobile
								// for sure customers; the other fields are sent as entered.
								if (txtMobile.getText().toString().equalsIgnoreCase("") && mEntryType == 1) {
									txtMobile.setError("This Fileld Required");
								} else {
									isSend = true;
									pDlg = ProgressDialog.show(RegisterActivity.this, "Please Wait", "Sending Details", false,
											false);
									if (firmCodeList.size() == 0) {

										sendRequest(1, null,0);
									} else {


										runOnUiThread(new Runnable() {
											public void run() {
												if (isSend == true) {
													isSend = false;


													if (pDlg != null && pDlg.isShowing()) {
														pDlg.dismiss();
													}

													pDlg = ProgressDialog.show(RegisterActivity.this, "Please Wait", "Sending Details", false,
															false);

													sendRequest(2, null,0);
												} else if (isImageUploaded) {
													isImageUploaded = false;
													openCamera(0);
												}

											}

										});

									}

								}
							}
						}
					}
				}
			}

		});

	}
	//endregion

	@Override
	public void onBackPressed(){
		// The screen is finished after the splash screen starts, so going back does not return to
		// this form.
		Intent i = new Intent(getApplicationContext(), SplashActivity.class);
		startActivity(i);
		finish();
	}

	//region - network check and server requests
	public static boolean checkNetwork(Context context) {
		// Reports true when the active network is connected or still connecting, and false when
		// there is no active network.
		ConnectivityManager cn = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo nf = cn.getActiveNetworkInfo();
		if (nf != null && nf.isConnectedOrConnecting()) {
			return true;
		} else {
			return false;
		}
	}

	// mode 1: fetch firm codes, 2: register details, 3: mandatory fields, 4: image upload
	private void sendRequest(int mode, final String imageData,final int picNo) {

		// obj stays null for a mode outside 1 to 4. url defaults to the registration endpoint,
		// which mode 2 keeps and the other modes replace.
		JSONObject obj = null;
		String url = null;
		String urlString = App.BASE_URL+"chemistrequestlist/save-chemist-mst-apk";
		url = App.BASE_URL+"chemistrequestlist/chemist-register";
		String urlImage = App.BASE_URL+"chemist/upload-image1";

		String urlVALIDATION = App.BASE_URL+"chemistrequestlist/get-mandatory-fields";
		// When there is no network, a toast is shown and the request is still built and queued.
		// The method returns early only if showing the toast throws.
		if (!checkNetwork(RegisterActivity.this)) {
			try {
				Toast.makeText(RegisterActivity.this, "Please check the internet ! ", Toast.LENGTH_SHORT).show();

			} catch (Exception e) {
				e.printStackTrace();
				return;
			}

		}

		// The responses compare this field, not their own call's argument, so each response is
		// handled by the mode of the most recent sendRequest call.
		this.mode = mode;
		if (this.mode == 1) {
			try {

				// Firm codes are looked up by pincode and mobile; "idx" and "status" are sent as
				// the fixed strings "101" and "-1".
				obj = new JSONObject();
				obj.put("idx", "101");
				obj.put("pincode", txt_pincode.getText().toString());
				obj.put("mobile", txtMobile.getText().toString());
				obj.put("status", "-1");

			} catch (JSONException e) {
				e.printStackTrace();
			}

			url = urlString;
		} else if (this.mode == 2) {

			try {

				obj = new JSONObject();
				obj.put("idx", "100");

				JSONObject valObj = new JSONObject();
				// nthForReg picks the firmCodeList row, so each call in the chain registers the
				// same form data under a different c2code and req_id.
				valObj.put("c2code", firmCodeList.get(nthForReg)[0]);
				valObj.put("req_id", firmCodeList.get(nthForReg)[1]);
				valObj.put("c_name", txt_name.getText().toString());
				valObj.put("c_address1", txt_address1.getText().toString());
				valObj.put("c_address2", txt_address2.getText().toString());
				valObj.put("c_address3", txt_address3.getText().toString());
				valObj.put("c_city", txt_city.getText().toString());
				valObj.put("c_pincode", txt_pincode.getText().toString());
				valObj.put("c_drug_license1", txtDL1.getText().toString());
				valObj.put("c_drug_license2", txtDL2.getText().toString());
				// Sent exactly as displayed, in the day-month-year form set by userDateFormat, or
				// the view's initial text if no date was picked.
				valObj.put("d_validtill", tvValidTill.getText().toString());
				valObj.put("c_pan_no", "");
				valObj.put("c_tin_no", "");
				valObj.put("c_gst_no", txt_gst_no1.getText().toString());
				valObj.put("c_gst2_no", "");
				valObj.put("c_phone1", txtPh1.getText().toString());
				valObj.put("c_phone_2", txtPh2.getText().toString());
				valObj.put("c_mobile", txtMobile.getText().toString());
				valObj.put("c_bank_name", etBankName.getText().toString());
				valObj.put("n_acnt_no", etAccNo.getText().toString());
				valObj.put("c_mob_used_by",txtMobUsedBy.getText().toString());
				valObj.put("c_micr_code",etMicrCode.getText().toString());
				valObj.put("c_narcotic_no","");
				valObj.put("c_cst_no","");
				valObj.put("c_fax","");
				valObj.put("c_tan_no","");
				valObj.put("c_email_id", txtEmail.getText().toString());
				valObj.put("c_cnt_person", txtContactPerson.getText().toString());
				valObj.put("c_notif_no","");
				valObj.put("n_upi_no","");
				valObj.put("geo_lat", tvLat.getText().toString());
				valObj.put("geo_lon", tvLng.getText().toString());
				valObj.put("c_software_code","");
				valObj.put("c_branch_name",etBranch.getText().toString());
				valObj.put("c_ifsc_code",etIfscCd.getText().toString());
				// Both spinner tags hold positions set in onItemSelected and are sent as their
				// decimal text.
				valObj.put("n_pay_method",tvPaymentmethod.getTag().toString());
				valObj.put("c_computerized",tvComputerized.getTag().toString());
				valObj.put("d_dob",sDob);
				valObj.put("d_doa",sDoa);




				obj.put("val", valObj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (this.mode == 3) {   //for mandatory data
			try {
				obj = new JSONObject();
				// The mandatory-field request carries only "idx".
				obj.put("idx", "101");
			} catch (Exception e) {

				e.printStackTrace();
			}

			url = urlVALIDATION;

		}
		else if(this.mode == 4)
		{
			imageName = "";
			try {
				// Current millis are divided down to whole seconds, so 12345678 ms with c2code "X"
				// gives the name "X_12345", sent as "X_12345.jpeg".
				imageName = firmCodeList.get(nthForImage)[0]+"_"+System.currentTimeMillis()/ 1000L;
				obj = new JSONObject();
				obj.put("idx", "100");
				obj.put("c2code", firmCodeList.get(nthForImage)[0]);
				obj.put("type", type);
				// The base64 text is sent as a JPEG data URL. type comes from openCamera and is
				// one of drug1, tin, firm or drug2.
				obj.put("image","data:image/jpeg;base64,"+imageData);
				obj.put("trans_id", firmCodeList.get(nthForImage)[1]);
				obj.put("filename", imageName.trim() + ".jpeg");
				obj.put("token", "");




			} catch (Exception e) {
				e.printStackTrace();
			}



			url = urlImage;
		}
		else
		{
			url = "";
		}
		final String finalRequestBody = obj.toString();

		// Logs the mode, URL and full body; for uploads this includes the whole base64 image.
		Log.e("queryString", this.mode + "\n" + url + "\n" + finalRequestBody);

		StringRequest strReq = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.e("queryStringRes", "" + response);

						try {
							// The current dialog is closed before any mode handling, whichever
							// request was running.
							if (pDlg != null && pDlg.isShowing()) {
								pDlg.dismiss();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						try {
							JSONObject jo = new JSONObject(response);

							// Each result row adds {c2code, reqId} to firmCodeList. The caller's
							// flags decide what follows: isSend continues to registration (mode
							// 2), and isImageUploaded opens the camera for slot picNo.
							if (RegisterActivity.this.mode == 1) {

								JSONArray jarray = jo.getJSONArray("result");
								// Rows are appended without clearing the list, so each mode 1
								// response adds all of its returned rows.
								for(int i = 0; i < jarray.length(); i++) {
									JSONObject jObj = jarray.getJSONObject(i);
									String[] firmCode = {jObj.getString("c2code"),jObj.getString("reqId")};
									firmCodeList.add(firmCode);
								}

								runOnUiThread(new Runnable() {
									public void run() {
										if (isSend == true) {
											isSend = false;


											if (pDlg != null && pDlg.isShowing()) {
												pDlg.dismiss();
											}

											pDlg = ProgressDialog.show(RegisterActivity.this, "Please Wait", "Sending Details", false,
													false);

											sendRequest(2, null,0);
										} else if (isImageUploaded) {
											isImageUploaded = false;
											openCamera(picNo);
										}

									}

								});
							}
							else if (RegisterActivity.this.mode == 2) {

								runOnUiThread(new Runnable() {
									public void run() {


										// Each success moves on to the next firm code. With two
										// codes, two mode 2 requests are sent before the success
										// path runs.
										nthForReg++;
										if (nthForReg < firmCodeList.size()) {
											sendRequest(2, null,0);
										}
										else{
											// After the last code, the counter resets, the login
											// preferences are saved and the success screen starts.
											nthForReg = 0;



											Toast.makeText(RegisterActivity.this, "Customer Added Successfully", Toast.LENGTH_SHORT).show();

											SharedPreferences.Editor editor = mPrefs.edit();

											// The registered mobile is appended with no separator.
											// An empty regNumbers plus a 10-digit mobile gives 10
											// digits, and a second registration makes it 20.
											editor.putString("regNumbers", mPrefs.getString("regNumbers", "") + txtMobile.getText().toString());
											// The user is marked as logged in, and the current
											// mobile and the stored userOtp are saved as the login
											// mobile and otp.
											editor.putBoolean("login_status", true);
											editor.putString("mobile", txtMobile.getText().toString());
											editor.putString("otp", mPrefs.getString("userOtp", ""));
											editor.apply();

											Intent i = new Intent(RegisterActivity.this, LoginSuccessActivity.class);
											startActivity(i);
											finish();

										}
									}

								});
							}
							else if(RegisterActivity.this.mode == 3) {  //for mandatory


								runOnUiThread(new Runnable() {
									public void run() {

										Log.e("responsevalidation", response);
										try {

											// Each rule is an object with c_fieldname,
											// n_mandatry_flag and n_image_upld_chk_flag, all read
											// as strings.
											JSONArray fieldRules = jo.getJSONArray("result");

											for(int i = 0; i < fieldRules.length(); i++) {
												JSONObject jObj = fieldRules.getJSONObject(i);

												if (jObj.getString("c_fieldname").equalsIgnoreCase("c_drug_license1")) {

													// The licence photo rows are only ever made visible
													// here; a rule with another flag leaves them as the
													// layout defined them.
													if (jObj.getString("n_image_upld_chk_flag").equalsIgnoreCase("1")) {
														lytDrugLicense1.setVisibility(View.VISIBLE);

													}
												}
												if (jObj.getString("c_fieldname").equalsIgnoreCase("c_drug_license2")) {

													if (jObj.getString("n_image_upld_chk_flag").equalsIgnoreCase("1")) {
														lytDrugLicense2.setVisibility(View.VISIBLE);

													}
												}

												// The TIN photo row is hidden whatever the rule
												// says, and c_tin_no rules are kept out of
												// validationList.
												if (jObj.getString("c_fieldname").equalsIgnoreCase("c_tin_no")) {
													lytTin.setVisibility(View.GONE);

												}

												if (jObj.getString("c_fieldname").equalsIgnoreCase("c_cnt_person")) {
													if (jObj.getString("n_image_upld_chk_flag").equalsIgnoreCase("1")) {

														lytFirmName.setVisibility(View.VISIBLE);
													} else {
														lytFirmName.setVisibility(View.GONE);
													}

												}

												// The same list object is handed to the singleton
												// after each addition, so the singleton always
												// reflects the rules read so far.
												if (!jObj.getString("c_fieldname").equalsIgnoreCase("c_tin_no")) {
													Validation validation = new Validation();
													validation.setmFieldName(jObj.getString("c_fieldname"));
													validation.setmMandatoryFlag(jObj.getString("n_mandatry_flag"));
													validation.setmImageUploadCheckFlag(jObj.getString("n_image_upld_chk_flag"));
													validationList.add(validation);
													ValidateChemistSingleton.getInstance().setValidationList(validationList);

												}
											}
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}
								});

							}


							else if(RegisterActivity.this.mode == 4)
							{

								runOnUiThread(new Runnable() {
									public void run() {

								// The same imgString is uploaded once per firm code. Only after
								// the last one are the slot flag, preview and mobile lock updated.
								nthForImage++;
								if(nthForImage < firmCodeList.size()) {

									sendRequest(4,imgString,mPicNo);
								}
								else
								{
									// Slot to flag mapping: 0 is the first licence, 1 is TIN, 2 is
									// the firm and 3 is the second licence.
									if(mPicNo == 0)
									{
										isDlImageUploaded = true;
									}

									if(mPicNo == 1)
									{
										isTinImageUploaded = true;
									}

									if(mPicNo == 3)
									{
										isDl2ImageUploaded = true;
									}

									if(mPicNo == 2)
									{
										isFirmImageUploaded = true;
									}
									Toast.makeText(RegisterActivity.this, "Image Uploaded Successfully", Toast.LENGTH_SHORT).show();
									ivPic[mPicNo].setImageBitmap(tempImage);
									// After a completed upload, the mobile field can no longer be
									// edited.
									txtMobile.setEnabled(false);
									txtMobile.setFocusable(false);
									// Resetting the counter lets the next photo start its chain
									// from the first firm code.
									nthForImage = 0;
									tempImage = null;

								}
									}
								});
							}

						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				},

				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e("queryStringErr", "" + error.getMessage());

						// Any request error closes the current dialog before the mode-specific
						// handling.
						if (pDlg != null) pDlg.dismiss();

						// A failed upload puts back the placeholder picture and resets the
						// counter, and the slot's upload flag stays false, so Send keeps asking
						// for that image.
						if (RegisterActivity.this.mode == 4) {
							Toast.makeText(RegisterActivity.this, "Image upload failed!", Toast.LENGTH_LONG).show();
							ivPic[mPicNo].setImageDrawable(getResources().getDrawable(R.drawable.new_picture));
							nthForImage = 0;


						}

						else if(RegisterActivity.this.mode == 2)
						{
							// Every registration error, whatever its cause, shows this message and
							// moves to the login screen.
							Toast.makeText(RegisterActivity.this, "Customer Request Already Exist ! ", Toast.LENGTH_SHORT).show();
							nthForReg = 0;
							Intent i = new Intent(RegisterActivity.this, LoginActivity.class);
							startActivity(i);
							finish();


						}


					}
				}) {

			@Override
			public String getBodyContentType() {
				// The body is raw JSON, not form fields.
				return "application/json";
			}

			@Override
			public byte[] getBody() throws AuthFailureError {
				try {
					// The JSON text is sent as UTF-8 bytes; finalRequestBody is built from obj
					// before the request is queued.
					return finalRequestBody == null ? null : finalRequestBody.getBytes("utf-8");
				} catch (UnsupportedEncodingException uee) {
					VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", finalRequestBody, "utf-8");
					return null;
				}
			}

			@Override
			protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
				// Returning null leaves getBody as the only source of the request body.
				return null;
			}

		};

		// One queue serves all of this screen's requests and is stopped in onDestroy.
		if (queue == null)
			queue = Volley.newRequestQueue(RegisterActivity.this);
		// Each attempt waits up to 50000 ms, with one retry and a backoff multiplier of 1.0, so a
		// request can take two attempts of 50 seconds each.
		strReq.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
		queue.add(strReq);

	}

	//endregion

	private void initViews() {

		// Every lookup here must finish before setListeners and updateValues use the views.
		ibBack = findViewById(R.id.ib_back);
		
		txt_name = findViewById(R.id.txt_name);
		txtContactPerson = findViewById(R.id.txt_contact_person);
		txtPh1 = findViewById(R.id.txt_phone1);
		txtPh2 = findViewById(R.id.txt_phone2);
		txtMobile = findViewById(R.id.txt_mobile);
		// A mobile saved as userMob is filled in and the field is locked; with none saved, the
		// user types it.
		txtMobile.setText(mPrefs.getString("userMob",""));
		if(!txtMobile.getText().toString().equals(""))
			txtMobile.setEnabled(false);
		txtMobUsedBy = findViewById(R.id.txt_mobile_used_by);
		txtEmail = findViewById(R.id.txt_email);
		txtDL1 = findViewById(R.id.txt_dl1);
		txtDL2 = findViewById(R.id.txt_dl2);
		txtTIN = findViewById(R.id.txt_tin_no);
		txt_address1 = findViewById(R.id.txt_address1);
		txt_address2 = findViewById(R.id.txt_address2);
		txt_address3 = findViewById(R.id.txt_address3);
		txt_city = findViewById(R.id.txt_city);
		txt_pincode = findViewById(R.id.txt_pincode);
		txt_gst_no1 = findViewById(R.id.txt_gst_no1);
		txt_gst_no2 = findViewById(R.id.txt_gst_no2);
		tvValidTill = findViewById(R.id.tv_dl_valid_til);
		btnSend = findViewById(R.id.btn_send_request);
		tvLat = findViewById(R.id.tv_lat);
		tvLng = findViewById(R.id.tv_lng);
		ivGMaps = findViewById(R.id.iv_g_maps);
		ivPic[0] = findViewById(R.id.iv_pic0);
		ivPic[1] = findViewById(R.id.iv_pic1);
		ivPic[2] = findViewById(R.id.iv_pic2);
		ivPic[3] = findViewById(R.id.iv_pic3);
		lytDrugLicense1 = findViewById(R.id.lytDrugLicense1);
		lytDrugLicense2 = findViewById(R.id.lytDrugLicense2);
		lytTin = findViewById(R.id.lytTin);
		lytFirmName = findViewById(R.id.lytFirmName);
		tvPaymentmethod = findViewById(R.id.tvPaymentmethod);
		tvComputerized = findViewById(R.id.tvComptr);
		etBankName = findViewById(R.id.etBankName);
		etBranch = findViewById(R.id.etBranch);
		etIfscCd = findViewById(R.id.etIfscCd);
		etAccNo = findViewById(R.id.etAccNo);
		etMicrCode = findViewById(R.id.etMicrCode);
		etDob = findViewById(R.id.etDob);
		etDoa = findViewById(R.id.etDoa);



		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());

		// The TIN and firm photo rows start hidden; the mode 3 response shows the firm row when
		// its rule asks for an image.
		lytTin.setVisibility(View.GONE);
		lytFirmName.setVisibility(View.GONE);

		// This dialog stays up until the mandatory-fields response, or an error, dismisses it.
		pDlg = ProgressDialog.show(this, "Please Wait", "Loading", false,
				false);
		sendRequest(3,null,0);
	}
	
	//region - validation for entered data - email, gst, others editviews
	private boolean validateData(List<Validation> list) {

		// Survey customers, entry type 2, skip every check.
		if(mEntryType == 2)
		{
			return true;
		}

		boolean valid = true;



		if (txtMobile.getText().toString().equalsIgnoreCase("") && mEntryType == 1) {
			txtMobile.setError("This Fileld Required");



			valid = false;
		}
		// Each rule with mandatory flag "1" applies a check to its field, and every failing field
		// gets an error before false is returned. Name needs 3 or more characters, so "Al" fails;
		// addresses, city, contact person and mobile-used-by need 4; licences and account number
		// need 5; phones need 6.
		for(int position = 0; position < list.size(); position++) {

			if (list.get(position).getmFieldName().equalsIgnoreCase("c_name")) {
				if (list.get(position).getmMandatoryFlag().equalsIgnoreCase("1")) {
					if (txt_name.getText().toString().length() < 3) {
						txt_name.setError("Enter Valid Name");
						valid = false;
					}
				}
			}
			if (list.get(position).getmFieldName().equalsIgnoreCase("c_address1")) {
				if (list.get(position).getmMandatoryFlag().equalsIgnoreCase("1")) {
					if (txt_address1.getText().toString().length() < 4) {
						txt_address1.setError("Enter Valid Address");
						valid = false;
					}
				}
			}

			if (list.get(position).getmFieldName().equalsIgnoreCase("c_address2")) {
				if (list.get(position).getmMandatoryFlag().equalsIgnoreCase("1")) {
					if (txt_address2.getText().toString().length() < 4) {
						txt_address2.setError("Enter Valid Address");
						valid = false;
					}
				}
			}

			if (list.get(position).getmFieldName().equalsIgnoreCase("c_address3")) {
				if (list.get(position).getmMandatoryFlag().equalsIgnoreCase("1")) {
					if (txt_address3.getText().toString().length() < 4) {
						txt_address3.setError("Enter Valid Address");
						valid = false;
					}
				}
			}


			if (list.get(position).getmFieldName().equalsIgnoreCase("c_city")) {
				if (list.get(position).getmMandatoryFlag().equalsIgnoreCase("1")) {
					if (txt_city.getText().toString().length() < 4) {
						txt_city.setError("Enter Valid City Name");
						valid = false;
					}
				}
			}


			if (list.get(position).getmFieldName().equalsIgnoreCase("c_cnt_person")) {
				if (list.get(position).getmMandatoryFlag().equalsIgnoreCase("1")) {
					if (txtContactPerson.getText().toString().length() < 4) {
						txtContactPerson.setError("Enter Valid Contact Person Name");
						valid = false;
					}
				}
			}

			if (list.get(position).getmFieldName().equalsIgnoreCase("c_drug_license1")) {
				if (list.get(position).getmMandatoryFlag().equalsIgnoreCase("1")) {
					if (txtDL1.getText().toString().length() < 5) {
						txtDL1.setError("Enter Valid Drug Licence1");
						valid = false;
					}
				}
			}

			if (list.get(position).getmFieldName().equalsIgnoreCase("c_drug_license2")) {
				if (list.get(position).getmMandatoryFlag().equalsIgnoreCase("1")) {
					if (txtDL2.getText().toString().length() < 5) {
						txtDL2.setError("Enter Valid Drug Licence2");
						valid = false;
					}
				}
			}

			if (list.get(position).getmFieldName().equalsIgnoreCase("c_email_id")) {
				if (list.get(position).getmMandatoryFlag().equalsIgnoreCase("1")) {
					// An empty email gets "This Field Required"; any other text must pass
					// isEmailValid.
					if (txtEmail.getText().toString().equalsIgnoreCase("")) {
						txtEmail.setError("This Field Required");
						valid = false;
					} else if (((txtEmail.getText().toString().length() > 0) && !isEmailValid(txtEmail.getText().toString()))) {
						txtEmail.setError("Enter a valid e-mail address!!");
						valid = false;
					}
				}
			}

			if (list.get(position).getmFieldName().equalsIgnoreCase("c_gst_no")) {
				if (list.get(position).getmMandatoryFlag().equalsIgnoreCase("1")) {
					// An empty GST number is reported as missing; any other text must pass
					// isGstValid.
					if (txt_gst_no1.getText().toString().equalsIgnoreCase("")) {
						txt_gst_no1.setError("This Field Required");
						valid = false;
					} else if (((txt_gst_no1.getText().toString().length() > 0) && !isGstValid(txt_gst_no1.getText().toString()))) {
						txt_gst_no1.setError("Enter a valid Gst Number!!");
						valid = false;
					}
				}
			}

			if (list.get(position).getmFieldName().equalsIgnoreCase("c_mobile")) {
				if (list.get(position).getmMandatoryFlag().equalsIgnoreCase("1")) {
					if (txtMobile.getText().toString().equalsIgnoreCase("")) {
						txtMobile.setError("This Field Required");
						valid = false;
					}
				}
			}

			if (list.get(position).getmFieldName().equalsIgnoreCase("c_mob_used_by")) {
				if (list.get(position).getmMandatoryFlag().equalsIgnoreCase("1")) {
					if (txtMobUsedBy.getText().toString().length() < 4) {
						txtMobUsedBy.setError("Enter Valid data");
						valid = false;
					}
				}
			}

			if (list.get(position).getmFieldName().equalsIgnoreCase("c_phone1")) {
				if (list.get(position).getmMandatoryFlag().equalsIgnoreCase("1")) {
					if (txtPh1.getText().toString().length() < 6) {
						txtPh1.setError("Enter Valid Phone");
						valid = false;
					}
				}
			}

			if (list.get(position).getmFieldName().equalsIgnoreCase("c_phone_2")) {
				if (list.get(position).getmMandatoryFlag().equalsIgnoreCase("1")) {
					if (txtPh2.getText().toString().length() < 6) {
						txtPh2.setError("Enter Valid Phone");
						valid = false;
					}
				}
			}

			if (list.get(position).getmFieldName().equalsIgnoreCase("c_pincode")) {
				if (list.get(position).getmMandatoryFlag().equalsIgnoreCase("1")) {
					if (txt_pincode.getText().toString().equalsIgnoreCase("")) {
						txt_pincode.setError("This Field Required");
						valid = false;
					}
				}
			}

			if (list.get(position).getmFieldName().equalsIgnoreCase("d_validtill")) {
				if (list.get(position).getmMandatoryFlag().equalsIgnoreCase("1")) {
					// Only the exact text "00/00/0000" counts as unset here; any other text
					// passes.
					if (tvValidTill.getText().toString().equalsIgnoreCase("00/00/0000")) {
						tvValidTill.setError("This Field Required");
						valid = false;
					}
				}
			}

			if (list.get(position).getmFieldName().equalsIgnoreCase("geo_lat")) {
				if (list.get(position).getmMandatoryFlag().equalsIgnoreCase("1")) {
					// "-" is shown while there is no fix.
					if (tvLat.getText().toString().equalsIgnoreCase("") || tvLat.getText().toString().equals("-")) {
						tvLat.setError("This Field Required");
						valid = false;
					}
				}
			}

			if (list.get(position).getmFieldName().equalsIgnoreCase("geo_lon")) {
				if (list.get(position).getmMandatoryFlag().equalsIgnoreCase("1")) {
					// "-" is shown while there is no fix.
					if (tvLng.getText().toString().equalsIgnoreCase("") || tvLng.getText().toString().equals("-")) {
						tvLng.setError("This Field Required");
						valid = false;
					}
				}
			}

			if (list.get(position).getmFieldName().equalsIgnoreCase("c_bank_name")) {
				if (list.get(position).getmMandatoryFlag().equalsIgnoreCase("1")) {
					if (etBankName.getText().toString().length() < 3) {
						etBankName.setError("Enter Valid Bank Name");
						valid = false;
					}
				}
			}

			// The rule names matched here are bank_branch and ifsc_code, while the request body
			// uses the keys c_branch_name and c_ifsc_code.
			if (list.get(position).getmFieldName().equalsIgnoreCase("bank_branch")) {
				if (list.get(position).getmMandatoryFlag().equalsIgnoreCase("1")) {
					if (etBranch.getText().toString().length() < 3) {
						etBranch.setError("Enter Valid Branch Name");
						valid = false;
					}
				}
			}

			if (list.get(position).getmFieldName().equalsIgnoreCase("n_acnt_no")) {
				if (list.get(position).getmMandatoryFlag().equalsIgnoreCase("1")) {
					if (etAccNo.getText().toString().length() < 5) {
						etAccNo.setError("Enter Valid Account Number");
						valid = false;
					}
				}
			}


			if (list.get(position).getmFieldName().equalsIgnoreCase("ifsc_code")) {
				if (list.get(position).getmMandatoryFlag().equalsIgnoreCase("1")) {
					// IFSC needs 11 or more characters and MICR needs 9 or more; only length is
					// checked.
					if (etIfscCd.getText().toString().length() < 11) {
						etIfscCd.setError("Enter Valid IFSC Code");
						valid = false;
					}
				}
			}

			if (list.get(position).getmFieldName().equalsIgnoreCase("c_micr_code")) {
				if (list.get(position).getmMandatoryFlag().equalsIgnoreCase("1")) {
					if (etMicrCode.getText().toString().length() < 9) {
						etMicrCode.setError("Enter Valid MICR Code");
						valid = false;
					}
				}
			}


		}

		// false if any check above failed, otherwise true.
		return valid;
	}
	//endregion

	private boolean isGstValid(String gst)
	{
		// Needs exactly 15 characters: 2 digits, 5 letters, 4 digits, 1 letter and 3 letters or
		// digits. "12ABCDE3456F1Z5" matches, while a 14-character value returns false before the
		// pattern runs.
		if(gst.length() == 15) {

			Pattern r = Pattern.compile("[0-9]{2}[A-Za-z]{5}[0-9]{4}[A-Za-z]{1}[0-9A-Za-z]{3}");
			Matcher m = r.matcher(gst);


			return m.matches();
		}
		return false;
	}

	public static boolean isEmailValid(String email) {
		boolean isValid = false;



		String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";

		Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(email);
		if (matcher.matches()) {
			isValid = true;
		}
		return isValid;
	}



	public void openCamera(final int picIndex) {

		Log.e("response","here");

		// Sets the slot and the upload type together. An index outside 0 to 3 leaves both at their
		// previous values.
		if (picIndex == 0) {
			mPicNo = 0;
			type = "drug1";
		}
		else if (picIndex == 1 ) {
			mPicNo = 1;
			type = "tin";
		}
		else if(picIndex == 2)
		{
			mPicNo = 2;
			type = "firm";
		}
		else if(picIndex ==3)
		{
			mPicNo = 3;
			type = "drug2";
		}

		// The standard image-capture action, with the output file given through EXTRA_OUTPUT.
		Intent cameraPic = new Intent("android.media.action.IMAGE_CAPTURE");

		File f;
		try {
			// The temporary file is created to get a unique path and then deleted, so the camera
			// writes a new file at that path.
			f = getTemporaryFile(this, "img", ".jpg");
			f.delete();
		}
		catch(Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "Cannot create temporary file! Please check SD card.", Toast.LENGTH_SHORT).show();
			return;
		}

		try {
			Uri uri = Uri.fromFile(f);
			cameraPic.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			scanUri = uri;
			Log.e("picnumber",picIndex + "ooooo");
			// The slot index is the request code, which selects the matching case in
			// onActivityResult.
			startActivityForResult(cameraPic, picIndex);
		} catch(Exception e) {
			e.printStackTrace();
			Log.e("catchexceptionforcamera",e.getMessage());
			Toast.makeText(this, "Error while opening camera application!", Toast.LENGTH_SHORT).show();
		}
	}

	private File getTemporaryFile(Context context, String prefix, String suffix) throws Exception {
		// Uses the app's external files directory when there is one, and the internal files
		// directory otherwise.
		return File.createTempFile(
				prefix,  /* prefix */
				suffix,         /* suffix */
				context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir()      /* directory */
		);
	}


	public String getStringImage(Bitmap bmp){

		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// JPEG quality 100 keeps the scaled bitmap at full quality. Base64.DEFAULT wraps its
			// output across lines. An empty string is returned if compressing or encoding throws.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			byte[] imageBytes = baos.toByteArray();
			String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
			return encodedImage;
		}catch(Exception e){
			e.printStackTrace();
		}
		return "";
	}

}
