/*
 * Hosts a Compose screen built by loyaltyViewPager inside an inflated layout, giving it a
 * StoreCardsViewModel plus callbacks that navigate back, close or open the scanner. onCreate must
 * run first: it builds the view model, registers this fragment as its connection listener and
 * posts GetHomeInformationStarted, whose GetHomeInformationFinished reply sets the badge count.
 * onResume styles the action bar and writes coordinates into the view model. EventBus subscribers
 * then refresh those coordinates and route scanned barcodes into the view model. A back press
 * closes an open bottom sheet before it leaves the screen.
 */
package com.zenlaro.android.merchant.views.loyalty.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.android.zcore.logcat.ZapperLog
import com.android.zcore_camera.data.BarcodeData
import com.zenlaro.android.R
import com.zenlaro.android.base.activities.ZapperActivity
import com.zenlaro.android.base.enums.MenuIconEnum
import com.zenlaro.android.base.events.LocationUpdateFinished
import com.zenlaro.android.base.views.BaseFragment
import com.zenlaro.android.camera.events.BarcodeScannedEvent
import com.zenlaro.android.home.events.GetHomeInformationFinished
import com.zenlaro.android.home.events.GetHomeInformationStarted
import com.zenlaro.android.home.views.LandingFragment
import com.zenlaro.android.merchant.views.loyalty.ui.screen.loyaltyViewPager
import com.zenlaro.store_card.presentation.callbacks.InternetCheckInterface
import com.zenlaro.store_card.presentation.viewmodel.StoreCardsViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoyaltyViewpagerFragment : BaseFragment(), InternetCheckInterface {

    /**
     * Shared by the Compose tree, onResume and every subscriber, so it must be assigned in
     * onCreate before any of them run.
     */
    private lateinit var storeCardViewModel: StoreCardsViewModel
    /**
     * Holds whatever loyaltyViewPager returns, assigned from inside the composed content.
     */
    private var navHostController: NavHostController? = null
    private val firstLoad = true

    /**
     * Created as a field initializer so it exists before the fragment starts, as the Activity
     * Result API requires.
     */
    private val requestPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (!isGranted) {
                // Only a denial is acted on; a grant needs no further step here.
                handleDeclinedPermissions()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        shouldApplyNavigationBarMargin = true

        // Scoped to this fragment, so one instance serves the composable, onBackPressed and the
        // event handlers.
        storeCardViewModel = ViewModelProvider(this, viewModelFactory)[StoreCardsViewModel::class.java]
        // The view model calls back into checkInternetConnection below.
        storeCardViewModel.setConnectionListener(this)
        // The GetHomeInformationFinished subscriber below handles the reply.
        eventBus.post(GetHomeInformationStarted())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        // The layout must contain both dummyActionBar and composeView, which the lookups below
        // expect.
        val view = inflater.inflate(R.layout.fragment_compose_appbar, container, false)

        view?.let {
            it.findViewById<View>(R.id.dummyActionBar)
                .setBackgroundColor(ContextCompat.getColor(it.context, R.color.blue_dark))
            val composeView: ComposeView = it.findViewById(R.id.composeView)
            composeView.setContent {
                val density = LocalDensity.current
                // Throws a ClassCastException unless the host activity is a ZapperActivity; the
                // height is treated as pixels and converted to dp for the padding.
                val statusBarHeight = (activity as ZapperActivity).statusBarHeight
                val statusBarHeightInDp = with(density) { statusBarHeight.toDp() }

                // Keyed on the fragment, so the same lambda instance is reused across
                // recompositions.
                val onBack: () -> Unit = remember(this) {
                    {
                        onBackPressed()
                    }
                }

                // Sends the same QUADRANT_ID bundle as the fallback path of onBackPressed.
                val onClose: () -> Unit = remember(this) {
                    {
                        val bundle = Bundle()
                        bundle.apply {
                            putInt(LandingFragment.QUADRANT_ID, LandingFragment.LOYALTY_CARDS_VIEW)
                        }
                        navigate(R.id.loyalty_quadrant_back, bundle)
                    }
                }
                // Opens the scan destination with a single boolean argument set to true.
                val onScan: () -> Unit = remember(this) {
                    {
                        val bundle = Bundle()
                        bundle.apply {
                            putBoolean("99", true)
                        }
                        navigate(R.id.scan, bundle)
                    }
                }
                // The fragment arguments are passed through unchanged.
                navHostController = loyaltyViewPager(
                    viewModel = storeCardViewModel,
                    childFragmentManager = childFragmentManager,
                    onBack = onBack,
                    onClose = onClose,
                    paddingTop = statusBarHeightInDp,
                    bundle = arguments,
                    onScan = onScan,
                )
            }
        }

        return view
    }

    /**
     * Returns true on both paths, so every press is consumed; with the sheet open, the first press
     * only hides it.
     */
    override fun onBackPressed(): Boolean {
        if (storeCardViewModel.showBottomSheet.value) {
            storeCardViewModel.hideBottomSheet()
            return true
        }
        val bundle = Bundle()
        bundle.apply {
            putInt(LandingFragment.QUADRANT_ID, LandingFragment.LOYALTY_CARDS_VIEW)
        }
        navigate(R.id.loyalty_quadrant_back, bundle)
        return true
    }

    override fun onResume() {
        super.onResume()
        if (firstLoad) {
            // After 400 ms the visibility check stops toolbar changes if the fragment has been
            // hidden or removed.
            Handler(Looper.getMainLooper()).postDelayed({
                if (this.isVisible) {
                    setActionBarTitle(getString(R.string.Zapper_Loyalty))
                    setMenuIcon(MenuIconEnum.BACK_ICON_WHITE)
                    setStatusAndNavigationBarLight(false, true, 0)
                }
            }, 400L)
        } else {
            setActionBarTitle(getString(R.string.Zapper_Loyalty))
            setMenuIcon(MenuIconEnum.BACK_ICON_WHITE)
            setStatusAndNavigationBarLight(false, true, 0)
        }

        val manager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // Either the GPS or the network provider being enabled counts as location on.
        val isLocationServicesEnabled =
            manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(
                LocationManager.NETWORK_PROVIDER
            )

        val hasLocationPermissions = (activity as ZapperActivity).hasLocationPermissions()

        // Stored account coordinates are used only when location is on and permitted; otherwise
        // both are 0.0, and a later LocationUpdateFinished can overwrite either case.
        if (isLocationServicesEnabled && hasLocationPermissions) {
            storeCardViewModel.latitude = accountBroker.accountInfo.latitude
            storeCardViewModel.longitude = accountBroker.accountInfo.longitude
        } else {
            // Clearing the location values when location is unavailable
            storeCardViewModel.latitude = 0.0
            storeCardViewModel.longitude = 0.0
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(e: LocationUpdateFinished?) {
        // A null event or a null location leaves the current coordinates unchanged.
        e?.location?.let {
            storeCardViewModel.latitude = it.latitude
            storeCardViewModel.longitude = it.longitude
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(e: GetHomeInformationFinished) {
        if (e.list.isNotEmpty()) {
            // Each entry with identifier "2" overwrites the badge, so the last match wins; a null
            // subDescription becomes an empty string.
            for (homeCampaign in e.list) {
                if (homeCampaign.identifier == "2") {
                    storeCardViewModel._loyaltyBadgeCount.value = homeCampaign.subDescription ?: ""
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(e: BarcodeScannedEvent?) {
        // Null events, null data and blank data such as "  " are ignored; the return leaves the
        // whole handler, since let is inline.
        e?.let { barcode ->
            barcode.data?.let { barcodeData ->

                if (barcodeData.trim().isEmpty()) return

                // With autoScan on, the scan is reported, the card is saved straight away with its
                // detail shown afterward, and the save is logged as "scan"; with it off, the scan
                // is only reported.
                if (storeCardViewModel.autoScan) {
                    storeCardViewModel.showDetailOnAddCardResponse = true
                    storeCardViewModel.barcodeScanned(true, BarcodeData(barcodeData, e.type.toString()))
                    storeCardViewModel.addStoreCardFromScan(barcodeData, e.type.toString())
                    storeCardViewModel.logStoreCardNewCardSaved(inputType = "scan")
                } else {
                    ZapperLog.d("BarcodeScanner", "Barcode scanned, autoscan is off")
                    storeCardViewModel.barcodeScanned(true, BarcodeData(barcodeData, e.type.toString()))
                }
            }
        }
    }

    /**
     * Acts only when CAMERA is not yet granted.
     */
    private fun checkCameraPermissions() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            handleDeclinedPermissions()
        }
    }

    private fun handleDeclinedPermissions() {
        // On API 30 (R) and above nothing is requested; below it, the system permission dialog is
        // launched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) return

        requestCameraPermissions()
    }

    private fun requestCameraPermissions() {
        requestPermission.launch(Manifest.permission.CAMERA)
    }

    /**
     * Shows the connectivity sheet when offline, then returns a fresh second availability check as
     * the result.
     */
    override fun checkInternetConnection(): Boolean {
        if (!isNetworkAvailable()) {
            displayInternetConnectivityBottomSheet()
        }
        return isNetworkAvailable()
    }

    companion object {
        val tag: String = Companion::class.java.simpleName
        /**
         * Takes no arguments, so the fragment's arguments stay null unless the caller sets them.
         */
        fun newInstance(): LoyaltyViewpagerFragment {
            return LoyaltyViewpagerFragment()
        }
    }
}
