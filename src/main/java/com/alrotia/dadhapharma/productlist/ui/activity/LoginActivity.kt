/*
 * Runs the login screen, which signs a user in either by mobile number and OTP or by username and
 * password. A single mutable UiData object drives the layout: each method edits it and pushes it
 * into the view model's LiveData, and an observer of that LiveData rebinds it to the layout.
 * Typing a tenth digit into the mobile field sends an OTP, which shows the OTP field and starts a
 * five-minute countdown. Submitting then calls the view model's verifyOtp for either mode. The
 * verify observer stores role and credentials and routes to the success screen or, after a
 * location permission check, to registration, while errors arrive through a shared error LiveData.
 */
package com.alrotia.dadhapharma.productlist.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

import com.alrotia.dadhapharma.productlist.App
import com.alrotia.dadhapharma.productlist.R
import com.alrotia.dadhapharma.productlist.common.CommonFunctions
import com.alrotia.dadhapharma.productlist.databinding.ActivityLoginBinding
import com.alrotia.dadhapharma.productlist.model.errorData.ErrorData
import com.alrotia.dadhapharma.productlist.model.login.ActiveRole
import com.alrotia.dadhapharma.productlist.model.login.LoginCred
import com.alrotia.dadhapharma.productlist.model.login.LoginType
import com.alrotia.dadhapharma.productlist.model.login.UiData
import com.alrotia.dadhapharma.productlist.model.login.UserType
import com.alrotia.dadhapharma.productlist.model.sentOtp.OtpResponse
import com.alrotia.dadhapharma.productlist.model.verifyotp.Verifyotpdata
import com.alrotia.dadhapharma.productlist.viewmodels.LoginActivityViewModel
import com.alrotia.dadhapharma.productlist.viewmodels.observer.ErrorObserver
import com.alrotia.dadhapharma.productlist.viewmodels.observer.OnErrorObserver

import java.util.Timer
import java.util.TimerTask

/**
 * Implements OnErrorObserver so that ErrorObserver.getErrorObserver(this) in errorObserver can
 * forward failed requests to onErrorObserver.
 */
class LoginActivity : AppCompatActivity(), OnErrorObserver {

    /**
     * Held so the same instance can be removed later; a fresh one replaces it each time mobile
     * mode is chosen, and it is detached once an OTP has been sent.
     */
    private var mobileNoTextChangeListener: MobileNoTextChangeListener? = null
    private var loginObserver: Observer<Verifyotpdata>? = null
    var binding: ActivityLoginBinding? = null
    /**
     * True selects the OTP path in login and in the verify observer, false the username and
     * password path; it starts true and is switched only by mMobileSelectCall and
     * mUsernameSelectCall.
     */
    private var isMobileClick: Boolean = true
    /**
     * Carries the selection, 1 for mobile and 2 for username, and is rebound to the layout as
     * lType after every change.
     */
    private var loginType: LoginType? = null
    private var isUsernameClick: Boolean = false
    private var loginActivityViewModel: LoginActivityViewModel? = null
    /**
     * Non-null only while a countdown runs; startTimer checks it so that a second OTP send does
     * not start a second task.
     */
    internal var timer: Timer? = null
    /**
     * Shared mutable state for the layout; changes reach the screen only after being pushed
     * through the view model's LiveData.
     */
    internal var uiData: UiData? = null

    @SuppressLint("HardwareIds")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding and uiData are created before the view model calls below, since those calls read
        // and publish uiData.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        binding?.setLogin(this)
        uiData = UiData(false, "", false, true, false, "", false,
                false, false, false, "", 0,
                false)

        binding?.uidata = uiData

        loginActivityViewModel = ViewModelProviders.of(this).get(LoginActivityViewModel::class.java)
        loginType = LoginType()
        // Starts in mobile mode, which also attaches the text watcher that sends the OTP.
        onMobileNoSelect1()
        updateUi()
        sendOtpObserver()
        errorObserver()
        updateUiObserver()
        verifyotpObserver()
        binding?.etEnterMobNo?.showKeyboard()
    }

    override fun onDestroy() {
        // Stops the countdown so its task no longer posts updates to the finished activity.
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    private fun updateUi() {
        // LiveData keeps this value, so the layout observer registered afterwards in onCreate
        // still receives it once the activity starts.
        loginActivityViewModel?.upDateUi(uiData!!)
    }

    private fun updateUiObserver() {
        loginActivityViewModel?.getUiDataLiveData()?.observe(this, Observer<UiData> { data ->
            binding?.uidata = data
        })
    }

    fun restartActivity() {
        startActivity(Intent(App.appContext, LoginActivity::class.java))
        finish()
    }

    /**
     * The mobile and username selectors each switch the input panel, set the selection number and
     * rebind it; onMobileNoSelect1 does the same for onCreate.
     */
    fun onMobileNoSelect() {
        mMobileSelectCall()
        loginType?.setLoginSelection(1)
        binding?.lType = loginType
    }

    fun onUserNameSelect() {
        mUsernameSelectCall()
        loginType?.setLoginSelection(2)
        binding?.lType = loginType
    }

    private fun onMobileNoSelect1() {
        mMobileSelectCall()
        loginType?.setLoginSelection(1)
        binding?.lType = loginType
    }

    fun onUserNameSelect1() {
        mUsernameSelectCall()
        loginType?.setLoginSelection(2)
        binding?.lType = loginType
    }

    fun login() {
        CommonFunctions.showhideKeyPad(this, false)
        // Mobile mode sends the entered number and OTP with no local checks; username mode first
        // rejects blank or whitespace-only fields by setting an error on the field and sending
        // nothing.
        if (isMobileClick) {
            showProgress()
            val mobileNo = binding?.etEnterMobNo?.text.toString()

            // The same verifyOtp call serves both modes, so its result always arrives in the
            // observer set up by verifyotpObserver.
            loginActivityViewModel?.verifyOtp(mobileNo,
                    binding?.etEnterOtp?.text.toString())
        } else {
            val userName = binding?.usernameEt?.text.toString()
            if (userName.trim() == "") {
                binding?.usernameEt?.error = "Enter Username"
            } else {
                val password = binding?.passwordEt?.text.toString()
                if (password.trim() == "") {
                    binding?.passwordEt?.error = "Enter Password"
                } else {
                    showProgress()
                    loginActivityViewModel?.verifyOtp(binding?.usernameEt?.text.toString(),
                            binding?.passwordEt?.text.toString())
                }
            }
        }


    }

    private fun goToPage(classPage: Class<*>) {
        startActivity(Intent(App.appContext, classPage))
        finish()
    }

    private fun verifyotpObserver() {
        loginActivityViewModel?.getVerifyOtpResponseLiveData()
                ?.observe(this, Observer { verifyotpdata ->
                    uiData?.setProgressLayout(false)
                    // Progress is hidden before any branch, so it clears on success and on failure
                    // alike.
                    loginActivityViewModel?.getUiDataLiveData()?.setValue(uiData)
                    if (verifyotpdata != null) {
                        val loginPreferences = getSharedPreferences("Login_credential", Context.MODE_PRIVATE)
                        val token = verifyotpdata.data.token
                        App.AUTO_LOGIN_MOBILE_NUM = verifyotpdata.loginId!!
                        val role = verifyotpdata.role
                        CommonFunctions.setUserType(UserType(App.AUTO_LOGIN_MOBILE_NUM,
                                role.seller!!, role.representative!!, role.customer!!))
                        // A seller-only user has no buyer menu, so starts as seller; everyone else as buyer
                        val sellerOnly = role.seller == "1" && role.representative == "0" && role.customer == "0"
                        // For example seller "1", representative "0", customer "0" gives
                        // ActiveRole(true, false, false), while seller "1" with customer "1" gives
                        // ActiveRole(false, false, true).
                        CommonFunctions.setChangeRole(ActiveRole(sellerOnly, false, !sellerOnly))
                        if (token == null || token.isBlank()) {
                            // No token: either a known registered number or a new user who has to register
                            val mobNo = findViewById<EditText>(R.id.etEnterMobNo).text.toString().trim()
                            val otp = findViewById<EditText>(R.id.etEnterOtp).text.toString().trim()
                            // With no saved list the default is empty, chunked yields no entries,
                            // and the number goes to the registration branch.
                            val regNumbers = loginPreferences.getString("regNumbers", "")
                            val loginEditor = loginPreferences.edit()
                            // regNumbers holds 10-digit numbers back to back, so the match is on whole numbers
                            if (regNumbers!!.chunked(10).contains(mobNo)) {
                                // Stores the login state with the number and OTP before the
                                // success screen opens.
                                loginEditor.putBoolean("login_status", true)
                                loginEditor.putString("mobile", mobNo)
                                loginEditor.putString("otp", otp)
                                loginEditor.apply()
                                startActivity(Intent(App.appContext, LoginSuccessActivity::class.java))
                                finish()
                            } else {
                                // A new number is kept under separate keys; registration then
                                // opens only once fine location access is granted, either here or
                                // in onRequestPermissionsResult.
                                loginEditor.putString("userMob", mobNo)
                                loginEditor.putString("userOtp", otp)
                                loginEditor.apply()
                                if (ContextCompat.checkSelfPermission(this@LoginActivity,
                                                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                    if (ActivityCompat.shouldShowRequestPermissionRationale(this@LoginActivity,
                                                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                                        // Request code 1 is the value onRequestPermissionsResult
                                        // matches to continue to registration.
                                        ActivityCompat.requestPermissions(this@LoginActivity,
                                                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
                                    } else {
                                        ActivityCompat.requestPermissions(this@LoginActivity,
                                                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
                                    }
                                } else {
                                    goToPage(RegisterActivity::class.java)
                                }
                            }
                        } else {
                            // A token means a completed login; both modes store the pair in the
                            // same order, the secret first and the identifier second.
                            if (isMobileClick) {
                                val otp = binding?.etEnterOtp?.text.toString()
                                val mobileNo = binding?.etEnterMobNo?.text.toString()
                                CommonFunctions.setLoginInCredential(LoginCred(true, otp, mobileNo))
                            } else {
                                val pass = binding?.passwordEt?.text.toString()
                                val username = binding?.usernameEt?.text.toString()
                                CommonFunctions.setLoginInCredential(LoginCred(true, pass, username))
                            }
                            startActivity(Intent(App.appContext, LoginSuccessActivity::class.java))
                            finish()
                        }

                    } else {
                        // A null result counts as rejected credentials; in OTP mode the OTP field
                        // is also cleared for a new attempt.
                        if (isMobileClick) {
                            CommonFunctions.showMessage(binding?.coordinatorlayout!!, getString(R.string.wrong_otp), true)
                            binding?.etEnterOtp?.setText("")
                        } else {
                            CommonFunctions.showMessage(binding?.coordinatorlayout!!, getString(R.string.wrongusernamepassword), true)
                        }
                    }
                })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            // When granted, the permission is checked again and registration opens. When denied,
            // or when the result is empty because the request was interrupted, a toast shows and
            // this screen is relaunched, with goToPage finishing the current instance.
            1 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                if (ContextCompat.checkSelfPermission(this@LoginActivity,
                                Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    goToPage(RegisterActivity::class.java)
                }
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show()
                goToPage(LoginActivity::class.java)
            }
        }
    }

    private fun showProgress() {
        // Shows the progress overlay with the logging-in text; onErrorObserver or the verify
        // observer hides it again.
        uiData?.setProgressLayout(true)
        uiData?.setProgressText(getString(R.string.logingin))
        loginActivityViewModel?.getUiDataLiveData()?.setValue(uiData)
    }

    override fun onErrorObserver(errorData: ErrorData?) {
        // Hides progress first so a failed request does not leave the overlay showing.
        uiData?.setProgressLayout(false)
        loginActivityViewModel?.getUiDataLiveData()?.setValue(uiData)
        if (errorData != null && errorData.getRequestCode() == LoginActivityViewModel.REQUEST_LOGIN) {
            val message = errorData.getError().message
            // Only a login request whose error message is exactly this text shows the unauthorized
            // message; any other message or request code shows the network error.
            if (message.toString() == "HTTP 401 Unauthorized") {
                CommonFunctions.showMessage(binding?.coordinatorlayout!!, getString(R.string.unauthorized), true)
            } else {
                CommonFunctions.showMessage(binding?.coordinatorlayout!!, getString(R.string.network_error), true)
            }
        } else {
            CommonFunctions.showMessage(binding?.coordinatorlayout!!, getString(R.string.network_error), true)
        }
    }

    private fun mMobileSelectCall() {
        isMobileClick = true
        if (isMobileClick) {
            isUsernameClick = false
            uiData?.setMbl_name_rl(true)
            uiData?.setUsername_rl(false)
            loginActivityViewModel?.getUiDataLiveData()?.setValue(uiData)
            // Removing the old watcher before adding a new one keeps exactly one attached, so
            // switching modes repeatedly cannot make a ten-digit number send the OTP more than
            // once.
            binding?.etEnterMobNo?.removeTextChangedListener(mobileNoTextChangeListener)
            mobileNoTextChangeListener = MobileNoTextChangeListener()
            binding?.etEnterMobNo?.addTextChangedListener(mobileNoTextChangeListener)
        }
    }

    fun sendOtp() {
        // Progress shows before the request; the send observer or onErrorObserver hides it.
        uiData?.setProgressText(getString(R.string.sending_otp))
        uiData?.setProgressLayout(true)
        loginActivityViewModel?.getUiDataLiveData()?.setValue(uiData)
        loginActivityViewModel?.sendOtp()
        // Focus moves to the OTP field so the code can be typed straight after sending.
        binding?.etEnterMobNo?.clearFocus()
        binding?.etEnterOtp?.isFocusable = true
        binding?.etEnterOtp?.requestFocus()

    }

    private fun openSoftKeyboard(context: Context, view: View) {
        view.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun errorObserver() {
        val liveData = ErrorObserver.erResponseLiveData
        // Errors come from a LiveData shared through ErrorObserver rather than from this screen's
        // view model.
        liveData.observe(this, ErrorObserver.getErrorObserver(this))

    }

    private fun sendOtpObserver() {
        loginActivityViewModel?.getSendOtpResponseLiveData()?.observe(this, Observer<OtpResponse> { sendOtpResponse ->
            uiData?.setEtEnterOtp(true)
            uiData?.setBtnLoginText(getString(R.string.submit))
            uiData?.setBtnLogin(true)

            uiData?.setProgressLayout(false)
            uiData?.setEtEnterMobNo(false)
            uiData?.setOtpMessgeText("OTP sent to "+App.AUTO_LOGIN_MOBILE_NUM+", please enter the OTP")
            uiData?.setOtpMessge(true)
            uiData?.setChangeMobileNoText(true)
            loginActivityViewModel?.upDateUi(uiData!!)
            // Detaching the watcher stops later edits of the mobile field from sending another
            // OTP.
            binding?.etEnterMobNo?.removeTextChangedListener(mobileNoTextChangeListener)
            startTimer()
        })
    }

    private fun mUsernameSelectCall() {
        // Clearing the mobile flag makes login and the verify observer take the password path; the
        // mobile text watcher stays attached.
        isUsernameClick = true
        isMobileClick = false

        if (isUsernameClick) {
            uiData?.setMbl_name_rl(false)
            uiData?.setUsername_rl(true)
            loginActivityViewModel?.getUiDataLiveData()?.setValue(uiData)

        }
    }

    @SuppressLint("SetTextI18n")
    private fun startTimer() {
        // sec starts at 300, five minutes, and is captured by the task created in this call.
        var sec = 300
        // The colour reset and the disabled resend button are published on every call, even when a
        // countdown is already running and no new task starts.
        uiData?.setTvTimerColor(ContextCompat.getColor(App.appContext!!, R.color.text_light_grey))
        uiData?.setBtnResendOtp(false)
        loginActivityViewModel?.getUiDataLiveData()?.setValue(uiData)
        if (timer == null) {
            timer = Timer()
            val timerTask = object : TimerTask() {
                override fun run() {
                    // TimerTask runs on the Timer's own background thread, so every view and
                    // LiveData update is posted to the UI thread.
                    runOnUiThread {
                        if (sec > 0) {
                            val tvTimer = binding?.tvTimer
                            tvTimer?.let {
                                // Minutes and seconds are padded to two digits: at sec 125 this
                                // gives 02 and 05, shown as 02:05.
                                val txtM = String.format("%02d", sec / 60)
                                val txtS = String.format("%02d", sec % 60)
                                tvTimer.text = "OTP will expire in $txtM:$txtS"
                            }
                        } else {
                            // At zero the timer is cancelled and cleared so a later send can start
                            // a new countdown; resend is enabled and the expiry text turns red.
                            timer?.cancel()
                            timer = null
                            uiData?.setBtnResendOtp(true)
                            uiData?.setTvTimerText(App.appContext?.getString(R.string.otpexpired)!!)
                            uiData?.setTvTimerColor(ContextCompat.getColor(App.appContext!!, R.color.red))
                            loginActivityViewModel?.getUiDataLiveData()?.setValue(uiData)
                        }
                        sec--
                        binding?.etEnterOtp?.showKeyboard()
                        if (binding?.etEnterOtp?.text?.length!! > 3) {
                            val inputMethodManager = applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            inputMethodManager.hideSoftInputFromWindow(binding?.etEnterOtp?.windowToken, 0)
                        }
                    }
                }
            }
            // The first tick comes after one second, then one each second; at a fixed rate, ticks
            // that run late are executed in quick succession to catch up.
            timer?.scheduleAtFixedRate(timerTask, 1000, 1000)
        }
    }


    inner class MobileNoTextChangeListener : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            if (s != null) {
                // A complete 10-digit mobile number triggers the OTP request
                if (s.length == 10) {
                    // The number is stored globally before sending, and the send observer later
                    // shows it in the OTP message.
                    App.AUTO_LOGIN_MOBILE_NUM = s.toString()
                    sendOtp()
                }
            }
        }
    }

    fun View.showKeyboard() {
        // Focus is requested first so the implicit soft input request targets this view.
        this.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }

    fun Activity.hideKeyboard() {
        // Falls back to a new View when nothing has focus, so there is always a view to take the
        // window token from.
        hideKeyboard(currentFocus ?: View(this))
    }

    fun Context.hideKeyboard(view: View) {
        val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }


}
