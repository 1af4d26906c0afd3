/*
 * Hosts the app's screens in one navigation host and keeps the shared chrome around them: the
 * toolbar, the side drawer, the central scan button and a stream of location fixes. onCreate picks
 * the graph: a saved one first, otherwise registration or main. Fragments then drive the chrome
 * through public calls such as setMenuIcon, showScanButton, safeNavigate and the title setters.
 * The home icon and the scan button both pass through checkAccountRegistration first, so a deleted
 * account goes back to registration before either acts. Location updates run from onResume to
 * onPause, and each fix is written to the stored account. The fields graphId, menuIcon,
 * cardExpired and headerBar decide which graph is current and what the toolbar shows.
 */
package com.zenlaro.android.base.activities

import UserActivity.Useractivities.ActivityStream.UserActivityCase
import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.core.view.WindowCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigator
import androidx.navigation.fragment.NavHostFragment
import com.android.zcore.logcat.ZapperLog
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.zenlaro.android.R
import com.zenlaro.android.actionframework.event.UpdateHeaderBarEvent
import com.zenlaro.android.actionframework.model.metadata.UpdateHeaderBar
import com.zenlaro.android.base.application.ZapperApplication
import com.zenlaro.android.base.enums.MenuIconEnum
import com.zenlaro.android.base.enums.ValidationContextEnum
import com.zenlaro.android.base.events.DeviceRegistrationStarted
import com.zenlaro.android.base.events.SharedPreferenceLocationSavedStarted
import com.zenlaro.android.base.handlers.BackPressedHandler
import com.zenlaro.android.base.util.MiscUtil
import com.zenlaro.android.base.util.PermissionUtil
import com.zenlaro.android.databinding.ActivityNavigationBinding
import com.zenlaro.android.home.events.ActivityStreamStarted
import com.zenlaro.android.home.events.GetHomeInformationStarted
import com.zenlaro.android.home.model.LandingLabelsModel
import com.zenlaro.android.home.views.LandingFragment
import com.zenlaro.android.inbox.events.GetMessageCountStarted
import com.zenlaro.android.paymentmethods.events.GetPaymentMethodTypesStarted
import com.zenlaro.zfeature_happy_shop.data.model.HappyAccountModel
import com.zenlaro.zfeature_happy_shop.presentation.viewmodels.HappyShopViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Base of ZapperActivity: hosts the navigation host (registration graph until the device is
 * registered and the account complete, then the main graph), the toolbar, the drawer menu, the
 * central scan button and the location updates saved to the account.
 */
abstract class NavigationActivity : BaseActivity() {

    /**
     * Inflated in onCreate; every toolbar, drawer and scan-button method reads it, so none of them
     * may run before onCreate has set the content view.
     */
    private lateinit var binding: ActivityNavigationBinding
    lateinit var happyShopViewModel: HappyShopViewModel
    /**
     * While true, both the home icon and the scan button send the user back to registration
     * instead of acting; checkAccountRegistration clears it.
     */
    var accountDeleted = false
    var firstLoadHome = true
    var locationPermissionRequested = false
    /**
     * Resource id of the graph last given to setNavigationGraph; 0 means none yet, which is also
     * the value onCreate treats as nothing saved.
     */
    private var graphId = 0
    /**
     * The icon setMenuIcon last applied; onNavigationIconClicked uses it to choose between opening
     * the drawer and acting as Back.
     */
    private var menuIcon = MenuIconEnum.HOME_MENU_ICON
    /**
     * Set by updateExpiredCardMenuIcon and read only inside setMenuIcon, so the toolbar's alert
     * icon follows on the next setMenuIcon call.
     */
    private var cardExpired = false
    // The header bar the web checkout's page asked for; null until it asks
    private var headerBar: UpdateHeaderBar? = null
    /**
     * Read through landingTexts(); built in onCreate and rebuilt by resetLandingText.
     */
    private lateinit var landingTexts: LandingLabelsModel
    /**
     * Keeps the callback of the last camera permission request so onRequestPermissionsResult can
     * hand it the result; a newer request replaces it.
     */
    private var permissionResultHandler: PermissionUtil.PermissionResultHandler? = null
    /**
     * Created lazily by startLocationUpdates on its first call with permission; while it is null,
     * onPause skips the removal.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * One callback instance serves every request, so removeLocationUpdates in onPause matches what
     * startLocationUpdates registered.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // A result without a last location is ignored; otherwise the fix goes to setLocation
            // and is saved to the account.
            locationResult.lastLocation?.let { setLocation(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        binding.toolbar.setNavigationOnClickListener { onNavigationIconClicked() }
        // Scoped to this activity's ViewModelStore, so it outlives configuration changes and is
        // shared with anything using the same store and factory.
        happyShopViewModel = ViewModelProvider(this, viewModelFactory)[HappyShopViewModel::class.java]
        // The first label starts as the payments text; resetLandingText later swaps only that
        // label and keeps the other three fields as given here.
        landingTexts = LandingLabelsModel(getString(R.string.Zapper_Payments), getString(R.string.Zapper_General_Loyalty),
                getString(R.string.Zapper_General_Vouchers), "0")
        // The graph is kept across recreation, so a registration finishing meanwhile does not
        // swap it under a restored back stack.
        val savedGraph = savedInstanceState?.getInt(GRAPH_ID) ?: 0
        // Example: on a first launch with an unregistered device, savedGraph is 0 and
        // isRegistrationRequired is true, so the registration graph is set. After recreation the
        // saved id wins even if registration has finished since.
        setNavigationGraph(if (savedGraph != 0) savedGraph
                else if (isRegistrationRequired()) R.navigation.nav_registration else R.navigation.nav_main)
        binding.btnScan.setOnClickListener { onScanClicked() }
        // initDrawerMenu finds its views with findViewById, so it must run after setContentView.
        initDrawerMenu()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate so a recreated activity keeps the graph that was in place.
        outState.putInt(GRAPH_ID, graphId)
    }

    override fun onStart() {
        super.onStart()
        // The activity feed stream is open while the activity is visible.
        if (securityBroker.deviceHasOTP()) {
            eventBus.post(ActivityStreamStarted())
        }
    }

    override fun onResume() {
        super.onResume()
        if (securityBroker.deviceHasOTP()) {
            // Payment method types are requested again on every resume, but only for devices with
            // an OTP.
            eventBus.post(GetPaymentMethodTypesStarted(false, null))
        }
        // Refreshed on each resume so the name and the verify-account prompt follow account
        // changes made while the activity was away.
        updateDrawerHeader()
        // Updates run only between onResume and onPause; each resume registers them again after
        // onPause removed them.
        startLocationUpdates()
    }

    override fun onPause() {
        // Removed before super.onPause so no fix arrives while paused; this does nothing when the
        // client was never created.
        fusedLocationClient?.removeLocationUpdates(locationCallback)
        super.onPause()
    }

    override fun onStop() {
        // Shut down on every stop, whether or not onStart opened the stream.
        activityFeedGrpcService.shutdown()
        super.onStop()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back closes the drawer first. After that it goes to the current fragment if that
        // fragment handles back presses, and otherwise to the navigation host.
        if (isDrawerOpen) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            return
        }
        val fragment = currentFragment
        // A fragment that returns true has consumed the press; false falls through to the default
        // handling by the navigation host.
        if (fragment is BackPressedHandler && fragment.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded first so a pending camera request can start the scanner; the spread copies
        // permissions into a plain Array<String>.
        permissionResultHandler?.onRequestPermissionsResult(this, requestCode, arrayOf(*permissions), grantResults)
        // Updates start as soon as the location request is granted, without waiting for the next
        // resume.
        if (requestCode == PermissionUtil.PERM_RC_LOCATION && hasLocationPermissions()) {
            startLocationUpdates()
        }
    }

    //region Navigation
    fun findNavController(): NavController =
            (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    /**
     * The fragment the nav host is showing, or null before it shows one; the LandingFragment casts
     * below rely on this being the visible destination.
     */
    val currentFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.nav_host)?.childFragmentManager?.primaryNavigationFragment

    /**
     * Navigates to an action of the current destination or to a destination of the graph. An id
     * that is neither is logged and ignored.
     */
    @JvmOverloads
    fun safeNavigate(id: Int, args: Bundle?, navExtras: Navigator.Extras? = null) {
        try {
            // Navigation throws IllegalArgumentException for an id the current destination and
            // graph don't know; only that exception is caught, and any other still propagates.
            findNavController().navigate(id, args, null, navExtras)
        } catch (e: IllegalArgumentException) {
            ZapperLog.e(TAG, e.message, e)
        }
    }

    /**
     * Example: calling with nav_main while nav_main is current pops back to its start destination.
     * Calling with nav_registration from nav_main replaces the graph and drops its back stack.
     */
    private fun setNavigationGraph(id: Int) {
        // Setting an equal graph again keeps its back stack, so the same graph returns to its start.
        if (graphId == id) findNavController().popBackStack(findNavController().graph.startDestinationId, false)
        else findNavController().setGraph(id)
        // Recorded after the change so onSaveInstanceState saves the graph that is actually in
        // place.
        graphId = id
    }

    /**
     * True for an unregistered device, and also for a registered one whose account still lacks
     * information.
     */
    private fun isRegistrationRequired(): Boolean =
            !securityBroker.deviceIsRegistered() || hasMissingInformation()

    fun hasMissingInformation(): Boolean = accountBroker.accountInfo.hasMissingInformation()

    /**
     * Ends the registration graph (or an account deletion) by starting the main graph at home,
     * once the device is registered.
     */
    fun changeToNormalGraphIfRegistered() {
        // Does nothing while the device is still unregistered, so the registration graph stays in
        // place.
        if (securityBroker.deviceIsRegistered()) {
            setNavigationGraph(R.navigation.nav_main)
        }
    }

    /**
     * Returns true when the account was deleted: registration starts again and the registration
     * graph replaces the current one, so callers must stop at that point.
     */
    fun checkAccountRegistration(): Boolean {
        if (!accountDeleted) {
            return false
        }
        // The registration start event is posted before the graph swap. Clearing the flag makes a
        // second tap act normally instead of restarting registration.
        eventBus.post(DeviceRegistrationStarted(true))
        accountDeleted = false
        setNavigationGraph(R.navigation.nav_registration)
        return true
    }
    //endregion

    //region Toolbar and bars
    fun setMenuIcon(menuIconEnum: MenuIconEnum) {
        menuIcon = menuIconEnum
        // toolbarVisible, showIcon, lockDrawer, iconId and additionalIconId all come from the enum
        // entry, so each icon decides the toolbar's visibility and the drawer lock together.
        binding.toolbarLayout.visibility = if (menuIconEnum.toolbarVisible) View.VISIBLE else View.GONE
        supportActionBar?.setDisplayHomeAsUpEnabled(menuIconEnum.showIcon)
        // Only the home icon has an alert variant, shown while a card has expired.
        supportActionBar?.setHomeAsUpIndicator(
                if (menuIconEnum == MenuIconEnum.HOME_MENU_ICON && cardExpired) menuIconEnum.additionalIconId else menuIconEnum.iconId)
        // With lockDrawer the drawer is locked closed and cannot be swiped open; otherwise it is
        // unlocked again.
        binding.drawerLayout.setDrawerLockMode(
                if (menuIconEnum.lockDrawer) DrawerLayout.LOCK_MODE_LOCKED_CLOSED else DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    private fun onNavigationIconClicked() {
        // The home icon opens the drawer; every other icon acts as Back.
        if (menuIcon != MenuIconEnum.HOME_MENU_ICON) {
            // Goes through the same path as the system Back: drawer first, then the fragment, then
            // the navigation host.
            onBackPressed()
            return
        }
        // A deleted account is sent to registration instead of the drawer opening.
        if (checkAccountRegistration()) {
            return
        }
        updateDrawerHeader()
        // A fresh unread message count is requested each time the drawer opens from the home icon.
        eventBus.post(GetMessageCountStarted(true))
        binding.drawerLayout.openDrawer(GravityCompat.START)
    }

    fun setActionBarTitle(title: String?) {
        supportActionBar?.title = title
        // The title colour is set on every call, because showHeaderBar and the grey variant also
        // change it.
        binding.toolbar.setTitleTextColor(getColorValue(R.color.white))
    }

    fun setActionBarTitleGrey(title: String?) {
        supportActionBar?.title = title
        binding.toolbar.setTitleTextColor(getColorValue(R.color.dark_grey))
    }

    fun showActionBarWithBackArrow(title: String?, isScan2Web: Boolean, color: Int) {
        // The grey back icon also sets the drawer lock and toolbar visibility, as its enum entry
        // says.
        setMenuIcon(MenuIconEnum.BACK_ICON_GREY)
        setActionBarTitleGrey(title)
        // A color of 0 keeps the current toolbar background.
        if (color != 0) {
            setToolbarColor(color)
        }
        // On the web checkout, the header bar its page asked for stays over the title and colours.
        if (isScan2Web) {
            // Only a header bar already received is applied again; before the first
            // UpdateHeaderBarEvent the grey title and colour stay.
            headerBar?.let { showHeaderBar(it) }
        }
    }

    /** The web checkout's header bar (text and colours), as its page asked for it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateHeaderBarEvent) {
        // Stored even off the checkout screen, so showActionBarWithBackArrow can apply it again
        // later; it is also applied at once on the main thread.
        headerBar = event.updateHeaderBar
        headerBar?.let { showHeaderBar(it) }
    }

    private fun showHeaderBar(headerBar: UpdateHeaderBar) {
        // Each field is optional; a null text or colour leaves that part of the toolbar as it was.
        headerBar.headerText?.let { supportActionBar?.title = it }
        // Color.rgb builds an opaque colour with alpha 255 from the page's r, g and b values.
        headerBar.foregroundColour?.let { binding.toolbar.setTitleTextColor(Color.rgb(it.r, it.g, it.b)) }
        headerBar.backgroundColour?.let { binding.toolbarLayout.setBackgroundColor(Color.rgb(it.r, it.g, it.b)) }
    }

    fun setToolbarColor(resId: Int) {
        // Takes a colour resource id, not a colour value, and resolves it through getColorValue.
        binding.toolbarLayout.setBackgroundColor(getColorValue(resId))
    }

    fun setStatusAndNavigationBarLight(statusBar: Boolean, navigationBar: Boolean, delay: Int) {
        // Applied after delay milliseconds on the main thread; even a delay of 0 defers the change
        // to a later pass of the looper.
        Handler(Looper.getMainLooper()).postDelayed({
            WindowCompat.getInsetsController(window, window.decorView).apply {
                isAppearanceLightStatusBars = statusBar
                isAppearanceLightNavigationBars = navigationBar
            }
        }, delay.toLong())
    }

    /**
     * Falls back to 0 when the platform has no dimension of that name.
     */
    val statusBarHeight: Int
        get() = systemBarHeight("status_bar_height")

    val navigationBarHeight: Int
        get() = systemBarHeight("navigation_bar_height")

    // Height of the status bar plus the toolbar, which is drawn under it
    val topActionBarHeight: Int
        get() {
            val value = TypedValue()
            theme.resolveAttribute(android.R.attr.actionBarSize, value, true)
            // Example: a status bar of 63 px and an action bar size of 56dp at density 3 give 63 +
            // 168 = 231 px.
            return statusBarHeight + TypedValue.complexToDimensionPixelSize(value.data, resources.displayMetrics)
        }

    private fun systemBarHeight(name: String): Int {
        // Looks up the platform's own dimension by name; getIdentifier returns 0 when it is
        // missing, hence the id > 0 check.
        val id = resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    fun getScreenWidth(): Int = resources.displayMetrics.widthPixels

    fun getScreenHeight(): Int = resources.displayMetrics.heightPixels
    //endregion

    //region Scan button
    fun showScanButton() {
        // Of the two code images, only the QR one is shown here.
        binding.imQR.visibility = View.VISIBLE
        binding.imBarcode.visibility = View.INVISIBLE
        binding.faceFront.visibility = View.VISIBLE
        binding.outterRing.visibility = View.VISIBLE
        binding.layScan.visibility = View.VISIBLE
        binding.btnScanInfo.visibility = View.VISIBLE
        binding.btnScan.visibility = View.VISIBLE
    }

    fun hideScanButton() {
        binding.layScan.visibility = View.INVISIBLE
        binding.btnScanInfo.visibility = View.INVISIBLE
        binding.btnScan.visibility = View.INVISIBLE
        binding.imQR.visibility = View.INVISIBLE
        binding.faceFront.visibility = View.INVISIBLE
        binding.outterRing.visibility = View.INVISIBLE
        // Clearing both images' animations stops any scan animation still running while the button
        // is hidden.
        binding.imQR.clearAnimation()
        binding.imBarcode.clearAnimation()
    }

    /**
     * Shows or hides the scan button; a shown button with showmenu also shows the drawer icon.
     */
    fun showScanButton(show: Boolean, showmenu: Boolean) {
        // Example: showScanButton(true, false) shows the button and leaves the toolbar icon as it
        // is.
        if (!show) {
            hideScanButton()
            return
        }
        showScanButton()
        if (showmenu) {
            setMenuIcon(MenuIconEnum.HOME_MENU_ICON)
        }
    }

    // Called once the scanner has opened over the landing screen
    fun hideAllScanLayouts() {
        hideScanButton()
        // GONE, unlike the INVISIBLE that hideScanButton sets, makes these two views stop taking
        // space in the layout.
        binding.layScan.visibility = View.GONE
        binding.btnScanInfo.visibility = View.GONE
    }

    fun resetScanMorphAnimation() {
        binding.btnScan.clearAnimation()
        binding.layScan.clearAnimation()
        binding.layScan.visibility = View.INVISIBLE
    }

    fun showScanButtonWithReverseAnimation() {
        (currentFragment as? LandingFragment)?.onClickProgress = false
        // Unlocks the drawer that startScanner locked and clears the landing flag, so another scan
        // can start.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        showScanButton()
    }

    private fun onScanClicked() {
        // A deleted account always goes back to registration before anything else happens.
        if (checkAccountRegistration()) {
            return
        }
        // With permission the scanner opens at once. Otherwise it opens from the permission
        // callback, only when access is granted, and a refusal does nothing more.
        if (PermissionUtil.hasCameraPermission(this)) {
            startScanner()
        } else {
            permissionResultHandler = PermissionUtil.requestCameraPermission(this) { granted ->
                if (granted) startScanner()
            }
        }
    }

    private fun startScanner() {
        // The scanner opens only from the landing screen; on any other destination the tap is
        // ignored.
        val landingFragment = currentFragment as? LandingFragment ?: return
        // onClickProgress guards against starting the scan transition twice.
        // showScanButtonWithReverseAnimation clears it.
        if (landingFragment.onClickProgress) {
            return
        }
        landingFragment.onClickProgress = true
        // The timed scan event starts before the feature-select event is logged and before the
        // scan fragment is shown.
        analytics.startTimedEvent(getString(R.string.analytics_scan_rq_code))
        analytics.logEvent(getString(R.string.analytics_home_page_feature), bundleOf(
                getString(R.string.analytics_home_page_feature_select) to getString(R.string.analytics_home_page_feature_select_scan)), false)
        hideScanButton()
        landingFragment.showScanFragment()
        // The drawer stays locked until showScanButtonWithReverseAnimation or a setMenuIcon
        // without lockDrawer unlocks it.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }
    //endregion

    //region Drawer menu
    val isDrawerOpen: Boolean
        get() = binding.drawerLayout.isDrawerOpen(GravityCompat.START)

    private fun initDrawerMenu() {
        for (id in intArrayOf(R.id.paymentMethodsMenu, R.id.zapperNearbyMenu, R.id.historyMenu, R.id.inboxMenu,
                R.id.helpMenu, R.id.feedbackMenu, R.id.settingsMenu, R.id.btn_profile_settings, R.id.becomeMerchantMenu,
                R.id.about, R.id.btnRateUs, R.id.btnShare)) {
            // Each listed view routes its id to onMenuItemClicked; the safe call skips any id
            // missing from the layout.
            findViewById<View>(id)?.setOnClickListener { onMenuItemClicked(it.id) }
        }
        // Pay me and order ahead have no screen in the app.
        findViewById<View>(R.id.payMeMenu)?.visibility = View.GONE
        findViewById<View>(R.id.orderAheadMenu)?.visibility = View.GONE
        findViewById<TextView>(R.id.nav_app_version_text)?.text = "V" + (application as ZapperApplication).version
    }

    private fun onMenuItemClicked(id: Int) {
        when (id) {
            // Without an OTP the user goes to phone verification instead of the payment methods
            // list, and no analytics event is logged.
            R.id.paymentMethodsMenu -> if (securityBroker.deviceHasOTP()) {
                logMenuFeatureSelectEvent(R.string.analytics_menu_feature_select_payment_methods)
                safeNavigate(R.id.payment_methods_list, bundleOf(
                        getString(R.string.analytics_payment_methods_context) to getString(R.string.analytics_menu)))
            } else {
                safeNavigate(R.id.verify_phone, bundleOf("CALLING_FRAGMENT" to 0))
            }
            R.id.zapperNearbyMenu -> {
                logMenuFeatureSelectEvent(R.string.analytics_home_page_feature_select_zapper_nearby)
                safeNavigate(R.id.merchants, null)
            }
            R.id.historyMenu -> {
                logMenuFeatureSelectEvent(R.string.analytics_menu_feature_select_history)
                safeNavigate(R.id.history, null)
            }
            R.id.inboxMenu -> safeNavigate(R.id.inbox_messages, null)
            // Help and feedback both open a mail carrying the account details; they differ only in
            // the subject.
            R.id.helpMenu -> sendHelpEmail("Zapper Help Request")
            R.id.feedbackMenu -> sendHelpEmail("Zapper Feedback")
            R.id.settingsMenu -> {
                logMenuFeatureSelectEvent(R.string.analytics_menu_feature_select_settings)
                safeNavigate(R.id.preferences, null)
            }
            R.id.btn_profile_settings -> {
                logMenuFeatureSelectEvent(R.string.analytics_menu_feature_select_account)
                safeNavigate(R.id.account, bundleOf("SCAN" to false))
            }
            R.id.becomeMerchantMenu -> openUrl("https://www.merchant-portal.example/pricing")
            R.id.about -> {
                logMenuFeatureSelectEvent(R.string.analytics_menu_feature_select_about_zapper)
                safeNavigate(R.id.about_zapper, null)
            }
            R.id.btnRateUs -> {
                logMenuFeatureSelectEvent(R.string.analytics_menu_feature_select_rate_zapper)
                openUrl(getString(R.string.market_uri))
                // After the store page opens, the landing labels are rebuilt with the
                // goods-and-services first label.
                resetLandingText()
            }
            R.id.btnShare -> {
                logMenuFeatureSelectEvent(R.string.analytics_menu_feature_select_share_zapper)
                val msg = getString(R.string.zapper_share_voucher_body_format, getString(R.string.Zapper_Share_DownloadHere),
                        getString(R.string.zapper_share_url))
                startActivity(MiscUtil.newTextSendMailIntent(getString(R.string.share_zapper_title), msg, msg, null))
            }
        }
        // The drawer closes after every click, including ones that opened another app or matched
        // no case.
        binding.drawerLayout.closeDrawer(GravityCompat.START)
    }

    private fun updateDrawerHeader() {
        // With no account info there is nothing to show, and the header keeps its old text.
        val accountModel = accountBroker.accountInfo ?: return
        findViewById<TextView>(R.id.txt_fullname_nav)?.text = getString(R.string.zapper_menu_header_full_name_format,
                accountModel.firstName, accountModel.lastName)
        findViewById<TextView>(R.id.profileMenu)?.apply {
            // With an OTP the verify-account prompt is cleared and hidden; without one it is
            // shown.
            if (securityBroker.deviceHasOTP()) {
                text = ""
                visibility = View.GONE
            } else {
                setText(R.string.Zapper_Registration_VerifyAccount)
                visibility = View.VISIBLE
            }
        }
    }

    fun updateInboxMenuNotification(badgeCount: String?) {
        findViewById<TextView>(R.id.unread_inbox_menu_badge)?.apply {
            text = badgeCount
            // Example: null, "" or "0" hide the badge, while "3" shows it with that text.
            visibility = if (badgeCount.isNullOrEmpty() || badgeCount == "0") View.GONE else View.VISIBLE
        }
    }

    fun updateExpiredCardMenuIcon(cardExpired: Boolean) {
        // Only the drawer icon changes here; the toolbar picks up the flag the next time
        // setMenuIcon runs.
        this.cardExpired = cardExpired
        findViewById<ImageView>(R.id.menu_paymentMethod_icon)
                ?.setImageResource(if (cardExpired) R.drawable.ic_card_error else R.drawable.ic_card)
    }

    private fun sendHelpEmail(subject: String) {
        val account = accountBroker.accountInfo
        // The body holds the name, verified phone, email and device id, one per line.
        val body = "${account.fullName}\n${account.phoneNumberVerified}\n${account.email}\n${securityValueProvider.deviceId}"
        try {
            // Any exception while starting the mail intent is logged and shown as a toast asking
            // for a mail app.
            startActivity(MiscUtil.newTextSendMailIntent(subject, subject, body, null, "support@payapp-za.example"))
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
            Toast.makeText(this, "Please install a mail client", Toast.LENGTH_SHORT).show()
        }
    }

    fun launchBrowser(urlResId: Int) {
        // Resolves the string resource to a URL and opens it through the same browser check as the
        // drawer items.
        openUrl(getString(urlResId))
    }

    private fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // resolveActivity returns null when no installed app handles the view intent; in that case
        // a toast is shown instead of a failed start.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            Toast.makeText(this, "Please install a web client", Toast.LENGTH_SHORT).show()
        }
    }

    private fun logMenuFeatureSelectEvent(msgResId: Int) {
        // Every drawer analytics event shares one event name and differs only in the value stored
        // under the select key.
        analytics.logEvent(getString(R.string.analytics_menu_feature),
                bundleOf(getString(R.string.analytics_menu_feature_select) to getString(msgResId)), false)
    }
    //endregion

    //region Landing screen
    fun landingTexts(): LandingLabelsModel = landingTexts

    fun resetLandingText() {
        // Only the first label differs from the one set in onCreate.
        landingTexts = LandingLabelsModel(getString(R.string.Zapper_Goods_Services), getString(R.string.Zapper_General_Loyalty),
                getString(R.string.Zapper_General_Vouchers), "0")
    }

    /**
     * Does nothing unless the landing screen is the current fragment; the same holds for
     * updateNavigationViewIcons.
     */
    fun showActivityFeed(show: Boolean, shouldExpand: Boolean, hideAll: Boolean, caller: String) {
        (currentFragment as? LandingFragment)?.showActivityFeed(show, shouldExpand, hideAll, caller)
    }

    fun updateNavigationViewIcons(selectedTab: UserActivityCase, isBottomSheetShowing: Boolean) {
        (currentFragment as? LandingFragment)?.updateBottomNavBarIcons(selectedTab, isBottomSheetShowing)
    }

    fun setHappyShopAccount() {
        // A missing verified phone is passed on as an empty string.
        val account = accountBroker.accountInfo
        happyShopViewModel.setUser(HappyAccountModel(account.firstName, account.lastName, account.email,
                account.phoneNumberVerified ?: ""))
    }
    //endregion

    //region Location
    fun hasLocationPermissions(): Boolean = PermissionUtil.hasLocationPermissions(this)

    /**
     * Asks for both fine and coarse location under PERM_RC_LOCATION; onRequestPermissionsResult
     * starts the updates once they are granted.
     */
    fun checkLocationPermissions() {
        if (!hasLocationPermissions()) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION), PermissionUtil.PERM_RC_LOCATION)
        }
    }

    private fun startLocationUpdates() {
        if (!hasLocationPermissions()) {
            return
        }
        try {
            // The client is created once and cached, so later calls reuse it and onPause removes
            // updates from the same client.
            val client = fusedLocationClient ?: LocationServices.getFusedLocationProviderClient(this).also { fusedLocationClient = it }
            // Requests a fix about every LOCATION_INTERVAL ms, delivered to locationCallback on
            // the main looper.
            client.requestLocationUpdates(LocationRequest.Builder(LOCATION_INTERVAL).build(), locationCallback, Looper.getMainLooper())
        } catch (e: SecurityException) {
            // A permission revoked between the check and the request ends up here as a
            // SecurityException and is only logged.
            ZapperLog.e(TAG, e.message, e)
        }
    }

    private fun setLocation(location: Location) {
        val accountModel = accountBroker.accountInfo ?: return
        // When the stored latitude is exactly -1.0, a home-information refresh is posted 3 s
        // later; by then the fix below has been saved.
        if (accountModel.latitude == -1.0) {
            Handler(Looper.getMainLooper()).postDelayed({ eventBus.post(GetHomeInformationStarted(null, true, TAG)) }, 3000)
        }
        accountModel.latitude = location.latitude
        accountModel.longitude = location.longitude
        accountModel.setAccuracy(location.accuracy)
        // Saved under the LOCATION validation context, then announced on the event bus with the
        // new coordinates.
        accountBroker.updateAccountInfo(accountModel, ValidationContextEnum.LOCATION)
        eventBus.post(SharedPreferenceLocationSavedStarted(accountModel.latitude, accountModel.longitude))
    }
    //endregion

    companion object {
        private const val TAG = "NavigationActivity"
        private const val GRAPH_ID = "NavigationActivity.graphId"
        /**
         * Milliseconds between requested location fixes.
         */
        private const val LOCATION_INTERVAL = 5000L
    }
}
