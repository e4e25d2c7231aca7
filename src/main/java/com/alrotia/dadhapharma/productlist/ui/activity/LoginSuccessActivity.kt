/*
 * Runs the signed-in screen: a drawer activity that fetches the server IP, then the seller or
 * representative list, and from that builds a role-specific navigation menu and opens the first
 * fragment. Control passes through LiveData observers registered in onCreate. A non-empty IP
 * response leads to saveIp, an optional FCM token upload and getSellers. The chem list goes to
 * getSellersData and the rep list to updateUI, and both reach setMenu through doStart. Seller rows
 * are written to a local store by one AsyncTask and read back by a second, with the progress
 * indicator covering both. State is shared through App and CommonFunctions globals (role, fragment
 * manager, filtered seller list, IP, mobile number), and the isFromNotify flag set by
 * handleNotification holds back the default start screen.
 */
package com.alrotia.dadhapharma.productlist.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.databinding.DataBindingUtil
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.NavigationView
import android.support.v4.content.ContextCompat
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.AppCompatActivity
import android.text.Layout
import android.text.SpannableString
import android.text.style.AlignmentSpan
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import com.alrotia.dadhapharma.productlist.App
import com.alrotia.dadhapharma.productlist.R
import com.alrotia.dadhapharma.productlist.callback.SearchEnable
import com.alrotia.dadhapharma.productlist.callback.alertDialog.AlertDialogCallBack
import com.alrotia.dadhapharma.productlist.callback.chemlist.RefreshChemlistCallBack
import com.alrotia.dadhapharma.productlist.common.CommonAlertDialog
import com.alrotia.dadhapharma.productlist.common.CommonFunctions
import com.alrotia.dadhapharma.productlist.constants.FragmentTags
import com.alrotia.dadhapharma.productlist.dB.Seller
import com.alrotia.dadhapharma.productlist.databinding.LoginSuccessActivityBinding
import com.alrotia.dadhapharma.productlist.databinding.NavHeaderMainBinding
import com.alrotia.dadhapharma.productlist.interfaces.ProgressBarCallback
import com.alrotia.dadhapharma.productlist.model.RepList.RepResponse
import com.alrotia.dadhapharma.productlist.model.chemList.ChemList
import com.alrotia.dadhapharma.productlist.model.chemList.ChemListData
import com.alrotia.dadhapharma.productlist.model.errorData.ErrorData
import com.alrotia.dadhapharma.productlist.model.fCM.AddFcmKeyResponse
import com.alrotia.dadhapharma.productlist.model.fCM.NotifData
import com.alrotia.dadhapharma.productlist.model.ip.IpData
import com.alrotia.dadhapharma.productlist.model.ip.IpResponse
import com.alrotia.dadhapharma.productlist.model.login.ActiveRole
import com.alrotia.dadhapharma.productlist.model.login.LoginCred
import com.alrotia.dadhapharma.productlist.model.login.UserType
import com.alrotia.dadhapharma.productlist.ui.dialogFragment.ChangeRoleDialogFragment
import com.alrotia.dadhapharma.productlist.ui.dialogFragment.SupportDialogFragment
import com.alrotia.dadhapharma.productlist.ui.fragments.AboutUsFragment
import com.alrotia.dadhapharma.productlist.ui.fragments.ActivateBuyerFragment
import com.alrotia.dadhapharma.productlist.ui.fragments.AddSellerFragment
import com.alrotia.dadhapharma.productlist.ui.fragments.BounceItemFragment
import com.alrotia.dadhapharma.productlist.ui.fragments.DashBoardFragment
import com.alrotia.dadhapharma.productlist.ui.fragments.DirectOrderFragment
import com.alrotia.dadhapharma.productlist.ui.fragments.DocumentDownloadFragment
import com.alrotia.dadhapharma.productlist.ui.fragments.ItemContentWistSaleFragment
import com.alrotia.dadhapharma.productlist.ui.fragments.ItemSummarizedFragment
import com.alrotia.dadhapharma.productlist.ui.fragments.ItemWistSaleFragment
import com.alrotia.dadhapharma.productlist.ui.fragments.ManageUserFragment
import com.alrotia.dadhapharma.productlist.ui.fragments.OrderStatusFragment
import com.alrotia.dadhapharma.productlist.ui.fragments.OrderStatusItemDetailsFragment
import com.alrotia.dadhapharma.productlist.ui.fragments.OutstandingFragment
import com.alrotia.dadhapharma.productlist.ui.fragments.POBFragment
import com.alrotia.dadhapharma.productlist.ui.fragments.PendingCreditNotesFragment
import com.alrotia.dadhapharma.productlist.ui.fragments.PurchaseDetailFragment
import com.alrotia.dadhapharma.productlist.ui.fragments.RepActivationFragment
import com.alrotia.dadhapharma.productlist.ui.fragments.SchemeListFragment
import com.alrotia.dadhapharma.productlist.ui.fragments.SearchSmartOrderFragment
import com.alrotia.dadhapharma.productlist.ui.fragments.ShortBookFragment
import com.alrotia.dadhapharma.productlist.ui.fragments.SmartOrderFragment
import com.alrotia.dadhapharma.productlist.ui.fragments.StockAndSaleFragment
import com.alrotia.dadhapharma.productlist.ui.fragments.SupplierPriorityFragment
import com.alrotia.dadhapharma.productlist.viewmodels.LoginSuccessViewModel
import com.alrotia.dadhapharma.productlist.viewmodels.SellersDataViewModel
import com.alrotia.dadhapharma.productlist.viewmodels.observer.OnErrorObserver
import com.google.android.gms.common.util.ArrayUtils

import io.reactivex.disposables.CompositeDisposable

class LoginSuccessActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener, ProgressBarCallback, OnErrorObserver {

    /**
     * Copy of the tag saved through CommonFunctions.setFragTag. setMenu reads it to decide which
     * fragment to reopen when the activity is in landscape.
     */
    var fragmentTag: String = ""
    lateinit var sPref: SharedPreferences
    private var userType: UserType? = null // Login related menu item change .
    private var mCompositeDisposable: CompositeDisposable? = null
    /**
     * Drawer menu taken from the navigation view in setMenu; toggleNavigationItems does nothing
     * while it is null.
     */
    private var mainNavigationMenu: Menu? = null

    // navigation menu item array for representative .
    private var menuIdsForRepresentative: IntArray? = null

    // navigation menu item array for seller .
    private var menuIdsForSeller: IntArray? = null

    // navigation menu item array for buyer .
    private var menuIdsForBuyer: IntArray? = null
    var binding: LoginSuccessActivityBinding? = null
    var navHeaderMainBinding: NavHeaderMainBinding? = null
    private var loginSuccessViewModel: LoginSuccessViewModel? = null
    /**
     * These four are looked up with findViewById in initView, separately from the views with the
     * same ids reached through binding.
     */
    var searchet: EditText? = null
    var mainBackIcon: ImageView? = null
    var searchImageView: ImageView? = null
    var coordinatorlayout: CoordinatorLayout? = null
    /**
     * Copy of CommonFunctions.changeRole taken in setMenu. Its isSeller and isRep flags pick the
     * menu, and the buyer menu is the fallback.
     */
    private var changeRole: ActiveRole? = null
    /**
     * Set by handleNotification when the launch intent carries a parsable notification. While
     * true, updateUI skips doStart, gotoAddSeller does nothing and the back icon restarts the
     * activity.
     */
    private var isFromNotify: Boolean = false
    /**
     * When non-null, getSellersData calls this instead of updateUI. getSellers overwrites it on
     * every call, and the IP observer passes null.
     */
    private var refreshChemistCallBack: RefreshChemlistCallBack? = null
    /**
     * 1 when the signed-in mobile is in the stored registration list (see getRegStatus). It
     * triggers the thanks dialog in onCreate and suppresses the helpline dialog for users with no
     * sellers.
     */
    private var regStatus: Int = 0
    /**
     * Assigned on a background thread inside SupplierTask, then used with !! by GetSupplierTask.
     */
    var sellersDataViewModel: SellersDataViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("On create", "sssss")
        // Preferences file read by getRegStatus, so it must be assigned before that call.
        sPref = getSharedPreferences("Login_credential", Context.MODE_PRIVATE)
        regStatus = getRegStatus()
        binding = DataBindingUtil.setContentView(this, R.layout.login_success_activity)

        // Hands the activity to the layout's data-binding variable, so the layout's expressions
        // can reach its public methods.
        binding?.ls = this
        navHeaderMainBinding?.header = this
        // Global context used for dialogs and string lookups in this class, including the cast to
        // Activity in doLogOut.
        App.appContext = this
        loginSuccessViewModel = ViewModelProviders.of(this).get(LoginSuccessViewModel::class.java)
        // Registers the LiveData observers that drive the rest of start-up: IP, FCM reply, chem
        // list, stored sellers and rep list.
        ipDataObserver()
        fcmResponseObserver()
        chemListObserver()
        getSupplierObserver()
        getRepListObserver()
        initView()
        CommonFunctions.initApiCall()
        // The !! needs a stored login credential. This mobile number becomes part of every Seller
        // key built in saveSupplier.
        App.AUTO_LOGIN_MOBILE_NUM = CommonFunctions.getLoginInCredential()?.mobile!!
        // Global fragment manager used by the drawer entries and the About Us launch.
        App.fragmentmanager = supportFragmentManager
        if (!isFromNotify)
            // Starts the chain: IP response, then saveIp, then getSellers, then the chem or rep
            // list observer, and finally setMenu.
            getIpData()
        binding?.mainNavigationView?.setNavigationItemSelectedListener(this)
        val navigationView = binding?.mainNavigationView

        // The drawer header is bound separately from the main layout. Binding it and then fetching
        // that binding lets the header's expressions reach this activity.
        DataBindingUtil.bind<NavHeaderMainBinding>(navigationView!!.getHeaderView(0))
        DataBindingUtil.getBinding<NavHeaderMainBinding>(navigationView.getHeaderView(0))!!.header = this


        // A registered number gets a thanks dialog on each onCreate, made non-cancelable. Both
        // button handlers do nothing further.
        if (regStatus == 1) {
            val thanksTitle = getString(R.string.thanks)
            val thanksMessage = getString(R.string.thanks_desc)
            CommonAlertDialog(thanksTitle, thanksMessage, "Ok", "").showAlertDialog(this, object : AlertDialogCallBack {
                override fun onPositiveBtnClick() {

                }

                override fun onNegativeBtnClick() {

                }


            }).setCancelable(false)

        }

    }

    /**
     * Gives 1 when the saved "userMob" is one of the 10-digit numbers stored back to back in
     * "regNumbers". No saved "userMob" gives 0.
     */
    private fun getRegStatus(): Int {
        // chunked(10) splits the stored string into 10-character pieces. A stored value whose
        // length is not a multiple of 10 ends with a shorter piece, which can never equal a
        // 10-digit number.
        return if (sPref.getString("userMob", "") != "" && sPref.getString("regNumbers", "")?.chunked(10)?.contains(sPref.getString("userMob", "")!!)!!) 1 else 0
    }

    private fun initView() {
        binding?.searchText?.setTextColor(ContextCompat.getColor(App.appContext!!, R.color.text_light_grey))
        searchet = findViewById(R.id.searchet)
        mainBackIcon = findViewById(R.id.mainBackIcon)
        searchImageView = findViewById(R.id.searchImageView)
        coordinatorlayout = findViewById(R.id.coordinatorlayout)
    }

    /**
     * Called to set up the toolbar for the current screen. isBackStack swaps the drawer icon for
     * the back icon, and the title decides which extra controls appear.
     */
    fun updateToolbar(title: String, mainSearchIcon: Boolean, isBackStack: Boolean) {
        if (isBackStack) {
            binding?.mainBackIcon?.visibility = View.VISIBLE
            binding?.mainNavigationIcon?.visibility = View.GONE
        } else {
            binding?.mainNavigationIcon?.visibility = View.VISIBLE
            binding?.mainBackIcon?.visibility = View.GONE
        }
        // A blank title hides the search hint, but the mainSearchIcon step below shows it again
        // when search is requested, so the later step wins.
        if (title.trim() != "") {
            binding?.titleText?.text = title
        } else {
            binding?.searchText?.visibility = View.GONE
        }
        if (mainSearchIcon) {
            binding?.searchlayout?.visibility = View.VISIBLE
            binding?.searchText?.visibility = View.VISIBLE
        } else {
            binding?.searchlayout?.visibility = View.GONE
        }
        // These checks compare against literal titles, while clickSearchButton compares against
        // string resources. A title change must be matched in both places.
        if (title == "Order Status")
            binding?.filterIcon?.visibility = View.VISIBLE
        else
            binding?.filterIcon?.visibility = View.GONE

        if (title == "Add Seller")
            binding?.searchText?.text = App.appContext?.getString(R.string.search_seller)
        else
            binding?.searchText?.text = App.appContext?.getString(R.string.search_items)


        if (title == "Scheme List") {
            binding?.searchImageView?.visibility = View.VISIBLE
        } else {
            binding?.searchImageView?.visibility = View.GONE
        }
        // Every toolbar update also hides the no-data placeholder left by the previous screen.
        showHideNodata(false)

    }

    /**
     * Runs at the end of getSellersData, after the seller list is stored. It reads "notifbundle"
     * from the launch intent and, if that parses to NotifData, marks the activity as
     * notification-opened and routes by the screen field.
     */
    private fun handleNotification() {
        if (intent != null) {
            val bundle = intent.getBundleExtra("notifbundle")
            var notifData: NotifData? = null
            if (bundle != null) {
                notifData = CommonFunctions.getNotifData(bundle)
            }
            if (notifData != null) {
                // Set even when the screen value matches neither branch below, in which case
                // nothing is launched but the default start screen is still held back.
                isFromNotify = true
                when (notifData.screen) {
                    "orderStatus" -> {
                        val orderDetailFragment = OrderStatusItemDetailsFragment()
                        // The whole notification bundle is passed as fragment arguments, so the
                        // target fragment reads its own keys from it.
                        orderDetailFragment.arguments = bundle
                        CommonFunctions.launchFragment("ORDER_STATUS_ITEM_DETAILS_FRAGMENT", true, supportFragmentManager, orderDetailFragment)
                    }
                    "bounce_item" -> {
                        val bounceItemFragment = BounceItemFragment()
                        bounceItemFragment.arguments = bundle
                        CommonFunctions.launchFragment("BOUNCE_ITEM_FRAGMENT", true, supportFragmentManager, bounceItemFragment)
                    }
                }
            }
        }
    }

    /**
     * lockUIBtn is shown and hidden together with the progress layout, and the no-data view is
     * cleared while loading.
     */
    override fun showProgress() {
        binding?.progressLayout?.visibility = View.VISIBLE
        binding?.lockUIBtn?.visibility = View.VISIBLE
        showHideNodata(false)

    }

    override fun hideProgress() {
        binding?.progressLayout?.visibility = View.GONE
        binding?.lockUIBtn?.visibility = View.GONE

    }

    private fun getIpData() {
        if (loginSuccessViewModel != null) {
            loginSuccessViewModel?.getIp()
        }
    }

    private fun ipDataObserver() {
        if (loginSuccessViewModel != null) {
            loginSuccessViewModel?.getIpDataLiveData()?.observe(this, object : Observer<IpData> {
                override fun onChanged(ipData: IpData?) {
                    // Only a non-empty response list continues start-up, and only its first entry
                    // is saved.
                    if (ipData?.responseList?.size!! > 0) {

                        saveIp(ipData?.responseList?.get(0))


                        // send fcm key to server if it was not sent yet.
                        if (!CommonFunctions.isFCMKeySent(App.appContext)) sendFcmToken()
                        // null means no refresh callback, so getSellersData will call updateUI.
                        getSellers(null)
                    }
                }
            })
        }
    }

    private fun sendFcmToken() {
        loginSuccessViewModel?.sendRegistrationToServer(CommonFunctions.getFCMKey())
    }

    private fun fcmResponseObserver() {
        if (loginSuccessViewModel != null) {
            loginSuccessViewModel?.getFcmResponseLiveData()?.observe(this, Observer<AddFcmKeyResponse> { })
        }
    }

    /**
     * Picks which list to fetch. A user whose flags are exactly rep "1", customer "0", seller "0",
     * or whose active role is rep, gets the representative list; everyone else gets the chem
     * (seller) list.
     */
    private fun getSellers(refChemlistCallBack: RefreshChemlistCallBack?) {
        this.refreshChemistCallBack = refChemlistCallBack
        val userType = CommonFunctions.getUserType()
        if ((userType?.rep.equals("1")) && (userType?.customer.equals("0")) && (userType?.seller.equals("0"))
                || CommonFunctions.changeRole.isRep) {// rep
            loginSuccessViewModel?.getRepList()
        } else {
            loginSuccessViewModel?.getChemList()
        }
    }

    private fun chemListObserver() {
        if (loginSuccessViewModel != null) {
            loginSuccessViewModel?.getChemListLiveData()?.observe(this, object : Observer<ChemList> {
                override fun onChanged(chemList: ChemList?) {
                    getSellersData(chemList)
                }

            })
        }
    }

    /**
     * Keeps only rows whose nOrderEntry is "1" in the shared App.filteredChemList. For example,
     * rows with "1", "0", "1" leave two entries, so App.sellerSelect at the end becomes 2.
     */
    private fun getSellersData(chemList: ChemList?) {
        App.filteredChemList.list = chemList?.list?.filter { it.nOrderEntry == "1" } as ArrayList<ChemListData>

        // updateUI unlocks the drawer, so it runs before the lock below.
        if (refreshChemistCallBack == null)
            updateUI()
        else
            refreshChemistCallBack?.onRefreshChemlist()
        // With no usable sellers, the drawer icon is hidden and the drawer is locked closed,
        // overriding updateUI's unlock. An unregistered number is also shown the helpline dialog.
        if (App.filteredChemList.list.size == 0) {
            binding?.mainNavigationIcon?.visibility = View.GONE
            binding?.mainDrawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED) //swipe gesture disable
            if (regStatus != 1)
                contactForHelpline()
        }


        // Writes the filtered list to the local store and then reads it back (see SupplierTask and
        // GetSupplierTask).
        SupplierTask().execute()

        // Notification routing runs only after the seller list has been stored in
        // App.filteredChemList.
        handleNotification()
        App.sellerSelect = App.filteredChemList.list.size
    }

    /**
     * Background writer for the filtered seller list. The progress shown in onPreExecute is hidden
     * only by GetSupplierTask, which this task starts from onPostExecute, so the read always
     * follows the write.
     */
    @SuppressLint("StaticFieldLeak")
    inner class SupplierTask : AsyncTask<Void, Void, Boolean>() {

        override fun onPreExecute() {
            super.onPreExecute()
            CommonFunctions.showProgress()
        }

        override fun doInBackground(vararg p0: Void?): Boolean {

            try {
                // The view model is created here and kept in the activity field for
                // GetSupplierTask. Exceptions are caught, so onPostExecute still starts the read.
                sellersDataViewModel = ViewModelProviders.of(this@LoginSuccessActivity).get(SellersDataViewModel::class.java)
                saveSupplier(sellersDataViewModel!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }

        override fun onPostExecute(aBoolean: Boolean?) {
            super.onPostExecute(aBoolean)

            GetSupplierTask().execute()
        }
    }

    /**
     * Writes one Seller per filtered row, in list order, passing the loop index i as the last
     * argument. An empty list writes nothing. A null stkCode or chemCode throws at !!, and the
     * catch then stops the remaining rows.
     */
    fun saveSupplier(sellersDataViewModel: SellersDataViewModel) {
        try {

            for (i in 0..App.filteredChemList.list.size - 1) {
                val data = App.filteredChemList.list.get(i)
                val sellerPriority = if (data.isChecked) 1 else 0
                // The key joins stock code, chem code and signed-in mobile. For example, "S1" and
                // "C9" give "S1C9" followed by the mobile. The priority is 1 for a checked row and
                // 0 otherwise.
                val stkPriority = data.stkCode + data.chemCode + App.AUTO_LOGIN_MOBILE_NUM
                val seller = Seller(stkPriority, data.stkCode!!, data.chemCode!!, sellerPriority, App.AUTO_LOGIN_MOBILE_NUM, i)
                Log.e("Save supplier: ", sellersDataViewModel.saveSellers(seller).toString())
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks the view model to load the stored sellers off the main thread, then hides the progress
     * that SupplierTask showed.
     */
    @SuppressLint("StaticFieldLeak")
    inner class GetSupplierTask : AsyncTask<Void, Void, Boolean>() {

        override fun doInBackground(vararg p0: Void?): Boolean {
            getSupplier(sellersDataViewModel!!)
            return true
        }

        override fun onPostExecute(aBoolean: Boolean?) {
            super.onPostExecute(aBoolean)
            CommonFunctions.hideProgress()
        }
    }

    /**
     * Exceptions from the load are caught here, so GetSupplierTask still reaches onPostExecute and
     * hides the progress.
     */
    fun getSupplier(sellersDataViewModel: SellersDataViewModel) {
        try {
            sellersDataViewModel.getSellers()
        } catch (e: Exception) {
        }
    }

    private fun getSupplierObserver() {
        if (sellersDataViewModel != null) {
            sellersDataViewModel?.getSellerListLiveData()?.observe(this, Observer<List<Seller>> { })
        }
    }


    private fun getRepListObserver() {
        if (loginSuccessViewModel != null) {
            loginSuccessViewModel?.getRepResponseLiveData()?.observe(this, object : Observer<RepResponse> {

                override fun onChanged(repList: RepResponse?) {
                    // The rep list is kept globally and the active role is replaced before
                    // updateUI, so setMenu reads the role set here.
                    App.repResponse = repList
                    CommonFunctions.changeRole = ActiveRole(false, true, false)
                    updateUI()
                }
            })
        }
    }

    /**
     * An entry from the login screen (intent extra "where" equal to "login") opens
     * AddSellerFragment with the same marker. Any other entry saves sellers, unlocks the drawer
     * and, unless a notification screen is showing, builds the menu.
     */
    private fun updateUI() {
        if (intent != null) {
            if (intent.getStringExtra("where") == "login") {
                val addSellerFragment = AddSellerFragment()
                val bundle = Bundle()
                bundle.putString("where", "login")
                addSellerFragment.arguments = bundle
                CommonFunctions.launchFragment("ADD_SELLER_FRAGMENTT", true, supportFragmentManager, addSellerFragment)
            } else {
                SupplierTask().execute()
                binding?.mainNavigationIcon?.visibility = View.GONE
                binding?.mainDrawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED) //swipe gesture Enable
                if (!isFromNotify)
                    doStart()
            }

        }
    }

    private fun gotoAddSeller() {
        if (!isFromNotify) {
            val addSellerFragment = AddSellerFragment()
            val bundle = Bundle()
            bundle.putString("where", "login")
            addSellerFragment.arguments = bundle
            CommonFunctions.launchFragment("ADD_SELLER_FRAGMENTT", true, supportFragmentManager, addSellerFragment)
        }
    }

    private fun doStart() {
        mCompositeDisposable = CompositeDisposable()
        setMenu()

    }

    /**
     * Builds the drawer for the active role and opens its first screen. Seller opens
     * RepActivationFragment. Rep opens the dashboard, or in landscape the stock-and-sale screen
     * when that tag was saved. Anything else is treated as buyer and opens smart order when
     * App.SMART_ORDER_FLAG is "1", otherwise direct order.
     */
    private fun setMenu() {
        changeRole = CommonFunctions.changeRole
        userType = CommonFunctions.getUserType()!!
        mainNavigationMenu = if (binding != null && binding?.mainNavigationView != null)
            binding?.mainNavigationView?.getMenu() else null
        // initMenuItemArray fills only the arrays for the user's role flags, and the !! below
        // needs the array for the active role to be filled.
        initMenuItemArray()
        if (changeRole?.isSeller!!) {
            toggleNavigationItems(menuIdsForSeller!!)
            CommonFunctions.launchFragment("REPRESENTATIVEACTIVATION", false, supportFragmentManager, RepActivationFragment())
        } else if (changeRole?.isRep!!) {
            toggleNavigationItems(menuIdsForRepresentative!!)
            fragmentTag = CommonFunctions.getFragTag()
            // Within this class, landscape is requested only by the stock-and-sale drawer entry.
            // Below API 27 that entry saves the tag and rotates without launching, so this branch
            // opens StockAndSaleFragment. A non-empty tag other than that one launches nothing.
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                if (fragmentTag != "") {
                    if (CommonFunctions.getFragTag() == "ITEM_STOCK_SALE_FRAGMENT") {
                        CommonFunctions.launchFragment(fragmentTag, false, supportFragmentManager, StockAndSaleFragment())
                    }
                } else {
                    CommonFunctions.launchFragment("DASHBOARD_FRAGMENT", false, supportFragmentManager, DashBoardFragment())
                }
            } else {
                CommonFunctions.launchFragment("DASHBOARD_FRAGMENT", false, supportFragmentManager, DashBoardFragment())
            }
        } else {
            toggleNavigationItems(menuIdsForBuyer!!)
            if (App.SMART_ORDER_FLAG == "1") {
                CommonFunctions.launchFragment("SMART_ORDER_FRAGMENT", false, supportFragmentManager, SmartOrderFragment())
            } else {
                CommonFunctions.launchFragment("DIRECT_ORDER_FRAGMENT", false, supportFragmentManager, DirectOrderFragment())
            }
        }
    }

    /**
     * Chooses the drawer item ids for each role from the "0"/"1" role flags. A user with exactly
     * one flag "1" gets only that role's array, without the change-role item. Any other
     * combination gets all three arrays, each including menuItemChangeRole.
     */
    private fun initMenuItemArray() {

        Log.e("role: ", "s" + userType?.seller + " r" + userType?.rep + " c" + userType?.customer)
        if (userType?.rep.equals("1") && userType?.seller.equals("0") && userType?.customer.equals("0")) {

            menuIdsForRepresentative = intArrayOf(R.id.pob, R.id.menuItemStockAndSaleDetails, R.id.menuItemDashBoard, R.id.menuItemItemWiseSale,
                    R.id.menuItemContentWiseSale, R.id.menuItemSummarizedSale, R.id.menuShareApp, R.id.menuSupportHelpline, R.id.menuItemSignOut)
        } else if (userType?.rep.equals("0") && userType?.seller.equals("1") && userType?.customer.equals("0")) {

            menuIdsForSeller = intArrayOf(R.id.menuItemActivateRepresentative, R.id.menuItemOrderStatus, R.id.menuItemActivateBuyer, R.id.menuShareApp,
                    R.id.menuSupportHelpline, R.id.menuItemSignOut)
        } else if (userType?.rep.equals("0") && userType?.seller.equals("0") && userType?.customer.equals("1")) {

            menuIdsForBuyer = intArrayOf(R.id.menuItemSmartOrder, R.id.menuItemDirectOrder, R.id.menuItemOrderStatus, R.id.menuItemManageUsers,
                    R.id.menuItemOutstanding, R.id.menuItemBounceItems, R.id.menuItemAddSeller, R.id.menuItemSignOut, R.id.menuShareApp, R.id.menuSupportHelpline)
        } else if (userType?.rep.equals("0") && userType?.seller.equals("0")){

            menuIdsForBuyer = intArrayOf(R.id.menuItemChangeRole, R.id.menuItemSchemeList, R.id.menuItemSmartOrder, R.id.menuItemDirectOrder, R.id.menuItemOrderStatus, R.id.menuItemManageUsers,
                    R.id.menuItemPendingCreditNotes, R.id.menuItemOutstanding, R.id.menuItemBounceItems, R.id.menuItemAddSeller, R.id.menuItemSignOut,
                    R.id.menuSupplierPriority, R.id.menuShareApp, R.id.menuSupportHelpline, R.id.menuShortBook)
            menuIdsForSeller = intArrayOf(R.id.menuItemActivateRepresentative, R.id.menuItemOrderStatus, R.id.menuItemActivateBuyer, R.id.menuItemChangeRole, R.id.menuShareApp,
                    R.id.menuSupportHelpline, R.id.menuItemSignOut)
            menuIdsForRepresentative = intArrayOf(R.id.pob, R.id.menuItemStockAndSaleDetails, R.id.menuItemDashBoard, R.id.menuItemItemWiseSale, R.id.menuItemContentWiseSale,
                    R.id.menuItemSummarizedSale, R.id.menuItemChangeRole, R.id.menuShareApp, R.id.menuSupportHelpline, R.id.menuItemSignOut)
        } else {

            menuIdsForBuyer = intArrayOf(R.id.menuItemChangeRole, R.id.menuItemSchemeList, R.id.menuItemSmartOrder, R.id.menuItemDirectOrder, R.id.menuItemOrderStatus, R.id.menuItemManageUsers,
                    R.id.menuItemPendingCreditNotes, R.id.menuItemOutstanding, R.id.menuItemBounceItems, R.id.menuItemAddSeller, R.id.menuItemSignOut,
                    R.id.menuSupplierPriority, R.id.menuShareApp, R.id.menuSupportHelpline, R.id.menuShortBook)
            menuIdsForSeller = intArrayOf(R.id.menuItemActivateRepresentative, R.id.menuItemOrderStatus, R.id.menuItemActivateBuyer, R.id.menuItemChangeRole, R.id.menuShareApp,
                    R.id.menuSupportHelpline, R.id.menuItemSignOut)
            menuIdsForRepresentative = intArrayOf(R.id.pob, R.id.menuItemStockAndSaleDetails, R.id.menuItemDashBoard, R.id.menuItemItemWiseSale, R.id.menuItemContentWiseSale,
                    R.id.menuItemSummarizedSale, R.id.menuItemChangeRole, R.id.menuShareApp, R.id.menuSupportHelpline, R.id.menuItemSignOut)
        }

        // With smart order switched off, its id is removed from the buyer list. For example, the
        // single-role buyer list drops from 10 ids to 9.
        if (App.SMART_ORDER_FLAG == "0") {
            menuIdsForBuyer = ArrayUtils.removeAll(menuIdsForBuyer?.toTypedArray(), R.id.menuItemSmartOrder)?.toIntArray()
        }

        // The three checks below remove menuItemChangeRole from the representative list whenever
        // at least two flags equal "0". For example, with all flags "0" the first check fires and
        // the 10-id list becomes 9. The early returns only skip checks that would remove the same
        // id again.
        if (userType?.rep.equals("0")) {
            if (userType?.seller.equals("0")) {
                menuIdsForRepresentative = ArrayUtils.removeAll(menuIdsForRepresentative?.toTypedArray(), R.id.menuItemChangeRole)?.toIntArray()
                return
            }
        }
        if (userType?.seller.equals("0")) {
            if (userType?.customer.equals("0")) {
                menuIdsForRepresentative = ArrayUtils.removeAll(menuIdsForRepresentative?.toTypedArray(), R.id.menuItemChangeRole)?.toIntArray()
                return
            }
        }
        if (userType?.rep.equals("0")) {
            if (userType?.customer.equals("0")) {
                menuIdsForRepresentative = ArrayUtils.removeAll(menuIdsForRepresentative?.toTypedArray(), R.id.menuItemChangeRole)?.toIntArray()
            }
        }
    }

    fun openDrawer() {
        binding?.mainDrawerLayout?.openDrawer(Gravity.START)
    }

    /**
     * After a notification, the activity restarts with a plain intent, dropping the bundle and the
     * flag. When entered from login with an empty back stack, it returns to LoginActivity.
     * Otherwise it pops the top back-stack entry.
     */
    fun onBackIconClick() {
        if (isFromNotify) {
            Log.d("Restart activity", "---")
            restartActivity()
            isFromNotify = false
        } else if (intent.getStringExtra("where") == "login") {
            if (supportFragmentManager.backStackEntryCount == 0) {
                val intent = Intent(App.appContext, LoginActivity::class.java)
                startActivity(intent)
                finish()
            } else
                supportFragmentManager.popBackStack()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * Opens the search fragment for the screen identified by the toolbar title. Smart order and
     * direct order need DirectOrderFragment.sellerCode or buyerCode to be non-empty, and otherwise
     * only show a message. Smart-order details searches as direct order. Every other title is
     * searchable, with "where" set only for short book and add seller.
     */
    fun clickSearchButton() {
        var searchable = false
        val searchFragment = SearchSmartOrderFragment()
        val bundle = Bundle()
        if (binding?.titleText?.text.toString() == App.appContext?.getString(R.string.smart_order)) {
            bundle.putString("where", "smartorder")
            if (DirectOrderFragment.sellerCode == "" && DirectOrderFragment.buyerCode == "") {
                CommonFunctions.showMessage(binding?.coordinatorlayout!!, App.appContext?.getString(R.string.add_seller_first)!!, true)
            } else {
                searchable = true
            }
        } else if (binding?.titleText?.text.toString() == App.appContext?.getString(R.string.smart_order_details)) {
            bundle.putString("where", "directorder")
            searchable = true

        } else if (binding?.titleText?.text.toString() == App.appContext?.getString(R.string.direct_order)) {
            bundle.putString("where", "directorder")
            if (DirectOrderFragment.sellerCode == "" && DirectOrderFragment.buyerCode == "") {
                CommonFunctions.showMessage(binding?.coordinatorlayout!!, App.appContext?.getString(R.string.select_seller)!!, true)
            } else {
                searchable = true
            }
        } else {
            if (binding?.titleText?.text.toString() == App.appContext?.getString(R.string.short_book)) {
                bundle.putString("where", "shortbook")
            } else if (binding?.titleText?.text.toString() == App.appContext?.getString(R.string.add_seller))
                bundle.putString("where", "addseller")
            searchable = true
        }

        if (searchable) {
            binding?.searchText?.visibility = View.GONE
            searchFragment.arguments = bundle
            CommonFunctions.launchFragment("SEARCH_SMART_ORDER_FRAGMENT", true, supportFragmentManager, searchFragment)
        }
    }

    /**
     * Shows the search field and lets the caller react through onSearchEnable before the keypad
     * helper is called.
     */
    fun enableSeach(searchEnable: SearchEnable) {
        binding?.searchlayout?.visibility = View.VISIBLE
        binding?.searchet?.visibility = View.VISIBLE
        searchEnable.onSearchEnable()
        CommonFunctions.showhideKeyPad(this, true)
    }

    fun disableSearch() {
        binding?.searchet?.visibility = View.GONE
        CommonFunctions.showhideKeyPad(this, false)
    }

    /**
     * Only reveals items: each listed id gets a centred title and is made visible, and nothing is
     * hidden here. An id missing from the menu makes findItem return null, the cast to MenuItem
     * throws, and the catch skips just that id.
     */
    private fun toggleNavigationItems(menuItems: IntArray?) {
        if (mainNavigationMenu == null) return
        if (menuItems != null) {
            for (i in menuItems) {
                try {
                    val item = mainNavigationMenu?.findItem(i) as MenuItem
                    val spanString = SpannableString(item.title)
                    spanString.setSpan(AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, spanString.length, 0)
                    item.setTitle(spanString)
                    item.setVisible(true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun ShowAboutUsFrag() {
        binding?.mainDrawerLayout?.closeDrawer(Gravity.START)
        CommonFunctions.launchFragment("ABOUTUSFRAGMENT", true, App.fragmentmanager!!, AboutUsFragment())
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        binding?.mainDrawerLayout?.closeDrawer(GravityCompat.START)

        // Every item except stock and sale forces portrait; stock and sale switches to landscape
        // itself below.
        if (item.itemId != R.id.menuItemStockAndSaleDetails)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT// check condition for lock in the menu click.

        when (item.getItemId()) {
            R.id.pob -> {
                // Only pob, dashboard and the three sale reports record their tag for setMenu to
                // read back.
                CommonFunctions.setFragTag(FragmentTags.pob)
                CommonFunctions.launchFragment(FragmentTags.pob, false, App.fragmentmanager!!, POBFragment())
            }
            R.id.menuItemPurchaseDetails -> {

                CommonFunctions.launchFragment("PURCHASE_DETAIL_FRAGMENT", false, App.fragmentmanager!!, PurchaseDetailFragment())
            }
            R.id.menuItemStockAndSaleDetails -> {
                // From API 27 on, the fragment is launched only after the drawer finishes closing,
                // through a listener that removes itself after one use. The tag is not saved on
                // this path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    binding?.mainDrawerLayout?.addDrawerListener(object : DrawerLayout.DrawerListener {
                        override fun onDrawerClosed(drawerView: View) {
                            //Open Fragment
                            CommonFunctions.launchFragment("ITEM_STOCK_SALE_FRAGMENT", false, App.fragmentmanager!!, StockAndSaleFragment())
                            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            binding?.mainDrawerLayout?.removeDrawerListener(this)

                        }

                        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

                        }

                        override fun onDrawerOpened(drawerView: View) {

                        }

                        override fun onDrawerStateChanged(newState: Int) {}
                    })
                } else {
                    // Below API 27, the tag is saved and the rotation requested without launching;
                    // setMenu opens StockAndSaleFragment when it sees this tag in landscape.
                    CommonFunctions.setFragTag("ITEM_STOCK_SALE_FRAGMENT")
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            }

            R.id.menuItemDashBoard -> {
                CommonFunctions.setFragTag("DASHBOARD_FRAGMENT")
                CommonFunctions.launchFragment("DASHBOARD_FRAGMENT", false, App.fragmentmanager!!, DashBoardFragment())
            }
            R.id.menuShortBook -> CommonFunctions.launchFragment("SORT_BOOK_FRAGMENT", false, App.fragmentmanager!!, ShortBookFragment())
            R.id.menuItemDirectOrder -> {

                CommonFunctions.launchFragment("DIRECT_ORDER_FRAGMENT", false, App.fragmentmanager!!, DirectOrderFragment())
            }
            R.id.menuItemSmartOrder -> {
                CommonFunctions.launchFragment("SMART_ORDER_FRAGMENT", false, App.fragmentmanager!!, SmartOrderFragment())
            }

            R.id.menuItemOrderStatus -> {
                CommonFunctions.launchFragment("ORDER_STATUS_FRAGMENT", false, App.fragmentmanager!!, OrderStatusFragment())
            }
            R.id.menuItemSignOut -> doLogOut()
            R.id.menuSupportHelpline -> doSupportHelpline()
            R.id.menuShareApp -> shareThisApp()
            R.id.menuItemChangeRole -> {
                binding?.mainDrawerLayout?.closeDrawer(GravityCompat.START)
                onSelectChangeRole()
            }

            R.id.menuItemOutstanding -> {
                CommonFunctions.launchFragment("OUTSTANDING_FRAGMENT", false, App.fragmentmanager!!, OutstandingFragment())
            }
            R.id.menuItemBounceItems -> {
                CommonFunctions.launchFragment("BOUNCE_ITEM_FRAGMENT", false, App.fragmentmanager!!, BounceItemFragment())
            }
            R.id.menuItemAddSeller -> {
                CommonFunctions.launchFragment("ADD_SELLER_FRAGMENTT", false, App.fragmentmanager!!, AddSellerFragment())
            }
            R.id.menuItemManageUsers -> {
                CommonFunctions.launchFragment("MANAGE_USER_FRAGMENT", false, App.fragmentmanager!!, ManageUserFragment())
            }
            R.id.menuItemActivateBuyer -> {
                CommonFunctions.launchFragment("ACTIVATE_BUYER_FRAGMENT", false, App.fragmentmanager!!, ActivateBuyerFragment())
            }
            R.id.menuItemActivateRepresentative -> {
                CommonFunctions.launchFragment("ACTIVATE_REPRESENTATIVE_FRAGMENT", false, App.fragmentmanager!!, RepActivationFragment())
            }
            R.id.menuItemSchemeList -> {
                CommonFunctions.launchFragment("SCHEMELISTFRAGMENT", false, App.fragmentmanager!!, SchemeListFragment())
            }
            R.id.menuItemDocumentDownload -> {
                CommonFunctions.launchFragment("DOCUMENT_DOWNLOAD_FRAGMENT", false, App.fragmentmanager!!, DocumentDownloadFragment())
            }
            R.id.menuItemItemWiseSale -> {
                CommonFunctions.setFragTag("ITEM_WISE_SALE_FRAGMENT")
                CommonFunctions.launchFragment("ITEM_WISE_SALE_FRAGMENT", false, App.fragmentmanager!!, ItemWistSaleFragment())

            }
            R.id.menuItemContentWiseSale -> {
                CommonFunctions.setFragTag("CONTENT_WIST_SALE_FRAGMENT")
                CommonFunctions.launchFragment("CONTENT_WIST_SALE_FRAGMENT", false, App.fragmentmanager!!, ItemContentWistSaleFragment())

            }
            R.id.menuItemSummarizedSale -> {
                CommonFunctions.setFragTag("SUMMARIZED_SALE_FRAGMENT")
                CommonFunctions.launchFragment("SUMMARIZED_SALE_FRAGMENT", false, App.fragmentmanager!!, ItemSummarizedFragment())
            }

            R.id.menuSupplierPriority -> {
                CommonFunctions.launchFragment("SUPPLIER_PRIORITY_FRAGMENT", false, App.fragmentmanager!!, SupplierPriorityFragment())
            }

            R.id.menuItemPendingCreditNotes -> {
                CommonFunctions.launchFragment("PENDING_CREDIT_NOTES_FRAGMENT", false, App.fragmentmanager!!, PendingCreditNotesFragment())
            }


        }
        // Returning true marks the tapped item as the selected one.
        return true
    }

    /**
     * Sends a fixed plain-text recommendation through the system chooser.
     */
    private fun shareThisApp() {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                "Hey!, I strongly recommend you to download & use the app using the link to place orders to your suppliers. I loved using it!!\n https://play.google.com/store/apps/details?id=com.alrotia.dadhapharma.productlist")
        shareIntent.type = "text/plain"

        startActivity(Intent.createChooser(shareIntent, App.appContext?.getString(R.string.share_to)))

    }

    /**
     * On confirm, the stored credential is replaced with a signed-out one before LoginActivity
     * opens and this activity finishes. App.appContext must still be this activity for the cast to
     * Activity.
     */
    private fun doLogOut() {
        val alertDialog = CommonAlertDialog("Sign Out", "Hey! Are you sure you want to sign out?", "Sign Out", "Cancel")
        alertDialog.showAlertDialog(App.appContext as Activity, object : AlertDialogCallBack {
            override fun onPositiveBtnClick() {
                CommonFunctions.setLoginInCredential(LoginCred(false, "", ""))
                val intent = Intent(App.appContext, LoginActivity::class.java)
                startActivity(intent)
                finish()
            }

            override fun onNegativeBtnClick() {
            }
        })
    }

    private fun doSupportHelpline() {
        val supportDialogFragment = SupportDialogFragment()
        supportDialogFragment.show(supportFragmentManager, null)
    }

    /**
     * Same dialog as doSupportHelpline, but it also passes this activity to setMode. It is shown
     * when an unregistered user has no sellers.
     */
    private fun contactForHelpline() {
        val supportDialogFragment = SupportDialogFragment()
        supportDialogFragment.show(supportFragmentManager, null)
        supportDialogFragment.setMode(this)
    }

    private fun onSelectChangeRole() {
        val changeRoleDialogFragment = ChangeRoleDialogFragment()
        changeRoleDialogFragment.show(supportFragmentManager, null)
    }

    /**
     * Starts a fresh instance with no extras, so the new instance has no notification bundle and
     * no "where" marker.
     */
    private fun restartActivity() {
        val intent = Intent(App.appContext, LoginSuccessActivity::class.java)
        startActivity(intent)
        finish()
    }

    fun showHideNodata(isVisible: Boolean) {
        if (isVisible) {
            binding?.noData?.visibility = View.VISIBLE
        } else {
            binding?.noData?.visibility = View.GONE

        }
    }

    private fun saveIp(ipresponse: IpResponse?) {
        var ipAddress: String = ipresponse?.ipAddress!!
        val tempIp = ipresponse?.ipAddress!!.replace(".", "")
        var ip = 0L
        var count = 0
        // The range is fixed when the loop starts, while ipAddress shrinks to the text before each
        // dot, so every index still checked lies inside the shortened string. Index 0 is never
        // checked.
        for (i in ipAddress.length - 1 downTo 1) {
            if (("" + ipAddress[i]).equals(".", true)) {
                // the bound is re-read on every pass, so this runs once per dot
                var j = i
                while (j < ipAddress.length) {
                    val digit = ipAddress.substring(i + 1, ipAddress.length)
                    ipAddress = ipAddress.substring(0, i)
                    when (count) {

                        0 -> {
                            // toLong on a non-numeric group throws NumberFormatException.
                            ip += tempIp.toLong() + digit.toLong()
                            count++
                        }
                        1 -> {
                            ip += digit.toLong()
                            count++
                        }
                        2 -> {
                            ip -= digit.toLong()
                        }
                    }
                    j++
                }
            }
        }
        App.IP_ADDRESS = "" + ip

    }

    override fun onErrorObserver(errorData: ErrorData?) {

    }
}
