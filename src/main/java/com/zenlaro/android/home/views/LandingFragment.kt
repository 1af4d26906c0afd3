/*
 * Runs the home landing screen, which has three parts: four quadrant buttons that open feature
 * screens, an embedded scanner child fragment that grows over those buttons, and a bottom-sheet
 * activity feed with order, review and parking tabs. Data moves over the event bus. onResume posts
 * home-information and activity-feed requests, and the matching Finished handlers fill in labels,
 * badges, tab visibility and sheet state. Most code only sets the sheet behaviour's state and lets
 * its callback change the scan button, menu icon, status bar and blur. Many steps run on delayed
 * Handler posts that re-check visibility, pause and scanner flags when they fire. Label refreshes
 * run as numbered steps 1 to 4 that can hand off to one another through animation listeners or
 * delayed posts.
 */
package com.zenlaro.android.home.views

import UserActivity.Useractivities.ActivityStream.UserActivityCase
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.RenderEffect
import android.graphics.Shader
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigator
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenlaro.android.R
import com.zenlaro.android.base.activities.NavigationActivity
import com.zenlaro.android.base.activities.ZapperActivity
import com.zenlaro.android.base.animations.ZapperAnimationUtil
import com.zenlaro.android.base.cache.repository.DefaultCacheRepository
import com.zenlaro.android.base.enums.MenuIconEnum
import com.android.zcore.logcat.ZapperLog
import com.zenlaro.android.base.util.MiscUtil
import com.zenlaro.android.base.util.PermissionUtil
import com.zenlaro.android.base.util.PrefUtil
import com.zenlaro.android.base.views.BaseFragment
import com.zenlaro.android.camera.events.HideCameraEvent
import com.zenlaro.android.camera.views.ScanFragment
import com.zenlaro.android.databinding.FragmentLandingNewBinding
import com.zenlaro.android.home.events.ActivityFeedTabSelectedEvent
import com.zenlaro.android.home.events.ActivityFeedUpdateEvent
import com.zenlaro.android.home.events.ActivityUrlEvent
import com.zenlaro.android.home.events.CheckForRateAndReviewEvent
import com.zenlaro.android.home.events.ExpandActivityFeed
import com.zenlaro.android.home.events.GetActivityFeedDataFinished
import com.zenlaro.android.home.events.GetActivityFeedDataStarted
import com.zenlaro.android.home.events.GetHomeInformationFinished
import com.zenlaro.android.home.events.GetHomeInformationStarted
import com.zenlaro.android.home.events.MarkActivityItemReadStarted
import com.zenlaro.android.home.events.StoreCardsDeeplinkEvent
import com.zenlaro.android.home.model.ActivityFeedOrders
import com.zenlaro.android.home.model.ActivityFeedReviews
import com.zenlaro.android.home.model.ClientCampaign
import com.zenlaro.android.inbox.events.GetMessageCountFinished
import com.zenlaro.android.inbox.events.GetMessageCountStarted
import com.zenlaro.android.inbox.events.SyncMessagesFinished
import com.zenlaro.android.inbox.views.InboxGeneralListFragment
import com.zenlaro.android.paymentmethods.legacycreditcard.GetAllCreditCardsFinished
import com.zenlaro.android.transmog.fragment.TransmogFragment
import java.util.Calendar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LandingFragment : BaseFragment(), View.OnClickListener {
    /**
     * Set only on the first onViewCreated. Its null check makes the click listeners, tab listener,
     * sheet setup and label reset run once per fragment instance, even when the same view is bound
     * again.
     */
    private var _view: View? = null
    /**
     * Holds the inflated layout across onCreateView calls, so every later call returns this same
     * view object instead of inflating a new one.
     */
    private var fragmentView: View? = null
    /**
     * True while handleOnClick runs. showActivityFeed also reads it: if it is set and the sheet is
     * not hidden, the sheet and bar are hidden at once without animation.
     */
    var onClickProgress = false
    /**
     * Set on every resume by checkBackQuadrantAnimation. handleOnClick drops quadrant taps that
     * arrive within 300 ms of this time.
     */
    private var fragmentEntryTime: Long = 0
    /**
     * SystemClock.elapsedRealtime of the last quadrant navigation. showQuadrantFragment ignores
     * any call within 1000 ms of it.
     */
    private var lastClickTime: Long = 0
    /**
     * Read from the FIRST_LOAD argument. While true, the label steps wait 100 ms between one
     * another instead of 0, and step 4 clears it.
     */
    private var firstLoad = false
    /**
     * Lets the location and notification permission check run only on the first onResume of this
     * instance.
     */
    private var checkPermissions = true
    private var rateUsDialog: AlertDialog? = null
    /**
     * Set by doBack and cleared 500 ms later. While it is set, onClick drops every tap.
     */
    private var doingBack = false
    /**
     * Shared handler used for the scan-button post in checkBackQuadrantAnimation and the post in
     * launchScanFragment. removeCallbacks on it only affects runnables that were posted through
     * this same instance, not ones posted through the fresh Handler objects used elsewhere.
     */
    private val handler = Handler()
    /**
     * Set when back hides the scanner and cleared when the scanner is shown again. While it is
     * set, scannerVisible reports false even if ScanFragment still says it is showing.
     */
    private var backPressedForScanner = false
    /**
     * These three flags are written by setReactPages from campaign content types.
     */
    private var isMyLoyalty = false
    private var isMyVouchers = false
    private var isMyGoodsNServices = false
    private var showActivityFirstLoad = true
    private var onBackPressed = false
    /**
     * Set in onPause and cleared only when onResume reaches its end. The early returns in onResume
     * leave it true, so the delayed posts that check it stay idle until a later full resume.
     */
    private var isPaused = false
    /**
     * Created once in onCreate, so it outlives view recreation. openScanFragment adds it to
     * scannerContent, and every use casts it to ScanFragment.
     */
    private var scannerFragment: Fragment? = null
    /**
     * Keeps the replace transaction in openScanFragment to a single run per instance, however many
     * times initScanner fires.
     */
    private var scannerFragmentAdded = false

    // Cleared in onDestroyView
    private var _binding: FragmentLandingNewBinding? = null
    /**
     * Throws between onDestroyView and the next onViewCreated. Callbacks that can fire late, such
     * as animation ends and hideLandingScanButton, test _binding directly instead.
     */
    private val binding: FragmentLandingNewBinding get() = _binding!!
    /**
     * Order id taken from the ActivityUrl argument or from a non-http sticky URL. It goes out with
     * every GetActivityFeedDataStarted, and it is set to an empty string once the matching order
     * has been selected, so later results don't select it again.
     */
    private var orderReference: String? = null

    private var stopScannerTask: AsyncTask<Any, Any, Any>? = null
    /**
     * Both runnables are rebuilt by initialiseRunnable on every resume, and the code that posts
     * them uses !!, so they must exist before checkBackQuadrantAnimation or handleMenuDisplayIcon
     * runs.
     */
    private var showScanBtnRunnable: Runnable? = null

    private var slidingDown = false
    /**
     * Holds the grow animations started by showScanFragment; onPause cancels them.
     */
    private var scanAnimationSet: AnimationSet? = null

    /**
     * Assigned in initActivityFeedFragment. If that setup threw, navigateActivityFeed fails on
     * first access.
     */
    private lateinit var activityFeedNavController: NavController
    /**
     * True from showScanFragment until hideScanFragment. While it is set, the delayed menu-icon,
     * scan-button, doBack and permission posts do nothing.
     */
    private var scannerShowing = false

    /**
     * Sets the home menu icon unless the scanner is showing or the sheet is expanded; posted by
     * handleMenuDisplayIcon.
     */
    private var showMenuIconRunnable: Runnable? = null
    /**
     * Set when a sticky ExpandActivityFeed event is consumed. The next feed result then selects
     * the parking tab and expands the sheet, provided there are parking tickets, and clears this
     * flag.
     */
    private var expandToParking = false
    /**
     * Attached in setupActivityFeedContent. Most callers use !!, so they assume the setup has
     * already run.
     */
    private var activityFeedBottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var slideDownAnimationStarted = false
    /**
     * These record whether the last feed result had any orders, reviews or parking tickets; they
     * drive both the visibility and the enabled state of each tab.
     */
    private var showOrders = false
    private var showReviews = false
    private var showParking = false
    /**
     * Set when checkActivityFeedState asks for fresh feed data with the sheet open, and cleared
     * when the result arrives.
     */
    private var onResumeActivityFeedUpdate = false
    private var inboxUpdated = false
    /**
     * Set by showQuadrantFragment just before it navigates. The next onPause then hides the
     * landing scan placeholder instead of showing it, and clears this flag.
     */
    private var navigateToReact = false

    /**
     * Cancels the scanner grow animations and pauses camera scanning before deciding the
     * placeholder's state for the return trip.
     */
    override fun onPause() {
        if (scanAnimationSet != null) scanAnimationSet!!.cancel()
        if (scannerFragment != null) {
            (scannerFragment as ScanFragment).pauseScanning()
        }
        // On a pause caused by quadrant navigation, the placeholder is hidden. Otherwise it is
        // shown unless the scanner is up, so the landing looks right when the user comes back.
        if (navigateToReact) {
            hideLandingScanButton()
        } else {
            if (!scannerVisible()) {
                showLandingScanButton()
            }
        }
        navigateToReact = false
        isPaused = true
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A single scanner instance per fragment. It is only created here, and openScanFragment
        // attaches it later once the fragment is resumed.
        scannerFragment = ScanFragment.newInstance()
    }

    override fun onDestroy() {
        showActivityFeed(false, false, true, "LandingFragment onDestroy")
        if (stopScannerTask != null) {
            if (!stopScannerTask!!.isCancelled) {
                stopScannerTask!!.cancel(true)
                stopScannerTask = null
            }
        }
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // FIRST_LOAD is removed once read. Arguments outlive view recreation, so without the
        // removal every recreated view would count as a first load.
        firstLoad = if (arguments != null && requireArguments().containsKey(FIRST_LOAD)) {
            val value = requireArguments().getBoolean(FIRST_LOAD)
            requireArguments().remove(FIRST_LOAD)
            value
        } else {
            false
        }
        // Inflates only once. A later onCreateView returns the old view, which keeps its listeners
        // and sheet callback from the first onViewCreated.
        if (fragmentView == null) {
            fragmentView = inflater.inflate(
                R.layout.fragment_landing_new,
                container, false
            )
        }
        return fragmentView
    }

    /**
     * Starts the sheet hidden and not draggable, so it opens only through code: tab taps, back
     * handling or feed results. The callback turns each settled state into the matching screen
     * chrome, and any exception is only logged.
     */
    private fun setupActivityFeedContent() {
        try {
            activityFeedBottomSheetBehavior = BottomSheetBehavior.from(binding.activitiesBottomSheet)
            activityFeedBottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
            activityFeedBottomSheetBehavior!!.isDraggable = false
            binding.bottomNavView.visibility = View.GONE
            binding.bottomNavView.performHapticFeedback(268435456)
            activityFeedBottomSheetBehavior!!.addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {

                // Reacts only to the two settled states. Dragging, settling and collapsed states
                // pass through without any change.
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN ||
                        newState == BottomSheetBehavior.STATE_EXPANDED
                    ) {
                        try {
                            when (newState) {
                                // Hidden sheet: the host activity's scan button comes back, the
                                // landing placeholder is hidden, the home menu icon returns, the
                                // frost layer drops to 0.3, all tab icons are drawn dark and the
                                // feed fragment is told it is off screen.
                                BottomSheetBehavior.STATE_HIDDEN -> {
                                    (activity as ZapperActivity).showScanButton(
                                        show = true,
                                        showmenu = false
                                    )
                                    hideLandingScanButton()
                                    setMenuIcon(MenuIconEnum.HOME_MENU_ICON)
                                    setStatusAndNavigationBarLight(
                                        false,
                                        false,
                                        0
                                    )
                                    slidingDown = true
                                    binding.frostBackground.alpha = 0.3f

                                    updateBottomNavBarIcons(
                                        UserActivityCase.USERACTIVITY_NOT_SET,
                                        false
                                    )

                                    if (getActivityFeedFragment() != null) {
                                        getActivityFeedFragment()!!.setViewVisible(false)
                                    }
                                }

                                // Expanded sheet: the reverse of the hidden case. The landing
                                // placeholder replaces the host scan button, the tabs are shown,
                                // the menu icon is removed, the frost layer goes fully opaque and
                                // the selected tab is highlighted.
                                BottomSheetBehavior.STATE_EXPANDED -> {
                                    showLandingScanButton()
                                    (activity as ZapperActivity).showScanButton(
                                        show = false,
                                        showmenu = false
                                    )
                                    showNavigationBar(true, false, true)
                                    setStatusAndNavigationBarLight(
                                        false,
                                        true,
                                        0
                                    )
                                    setMenuIcon(MenuIconEnum.NONE)
                                    binding.frostBackground.alpha = 1f
                                    updateBottomNavBarIcons(
                                        UserActivityCase.USERACTIVITY_NOT_SET,
                                        true
                                    )
                                    if (getActivityFeedFragment() != null) {
                                        getActivityFeedFragment()!!.setViewVisible(true)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            ZapperLog.e(TAG, e.message, e)
                        }
                    }
                }

                // For a hideable sheet, slideOffset runs from -1 when hidden, through 0 when
                // collapsed, to 1 when expanded.
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // Shifts the offset to a 0..2 scale. For example, offset -0.95 gives 0.05,
                    // below 0.1, so the frost stays at 0.3; offset -0.5 gives 0.5, so the frost is
                    // fully opaque.
                    val slidePercent = 1f + slideOffset
                    try {
                        if (slidePercent < 0.1f) {
                            binding.frostBackground.alpha = 0.3f
                        } else {
                            binding.frostBackground.alpha = 1f
                        }
                        if (slideOffset > 0) {
                            slidingDown = false
                            if (slideDownAnimationStarted) {
                                slideDownAnimationStarted = false
                            }
                            // Above collapsed, Android 12 and later blur the quadrants with radius
                            // offset × 150 capped at 150; for example, offset 0.4 gives a 60 px
                            // blur. Earlier versions instead fade in a shadow overlay with alpha
                            // equal to the offset.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                var radius = slideOffset * 150f
                                if (radius > 150f)
                                    radius = 150f
                                val blurEffect =
                                    RenderEffect.createBlurEffect(
                                        radius,
                                        radius,
                                        Shader.TileMode.CLAMP
                                    )
                                binding.quadrantFrameLayout.setRenderEffect(blurEffect)
                            } else {
                                binding.relativelayoutShadowOverlay.visibility = View.VISIBLE
                                binding.relativelayoutShadowOverlay.alpha = slideOffset
                            }
                        } else {
                            if (!slideDownAnimationStarted) {
                                slideDownAnimationStarted = true
                            }
                            // At or below collapsed, the blur is removed. On older versions the
                            // overlay is hidden and its alpha reset to 1, ready for the next
                            // slide.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                binding.quadrantFrameLayout.setRenderEffect(null)
                            } else {
                                binding.relativelayoutShadowOverlay.visibility = View.GONE
                                binding.relativelayoutShadowOverlay.alpha = 1f
                            }
                        }
                    } catch (e: Exception) {
                        ZapperLog.e(TAG, e.message, e)
                    }
                }
            })
            // Creates the feed fragment with empty orders and reviews when the nav host has none
            // yet. Real data arrives later through updateContent in the
            // GetActivityFeedDataFinished handler.
            if (getActivityFeedFragment() == null) {
                initActivityFeedFragment(
                    ActivityFeedOrders(ArrayList(), false, null),
                    ActivityFeedReviews(ArrayList(), false, null)
                )
            }
        } catch (e: Exception) {
            ZapperLog.e(tag, e.message, e)
        }
    }

    /**
     * Replaces a tab's icon with the given drawable resource, tinted with the given colour
     * resource through SRC_ATOP. A missing drawable leaves the old icon in place.
     */
    fun updateBottomNavBarMenuIcon(menuItem: MenuItem, resourceId: Int, color: Int) {
        try {
            val icon = AppCompatResources.getDrawable(
                requireContext(),
                resourceId
            )
            if (icon != null) {
                ZapperLog.d("MOO", "drawable is not null")
                // mutate gives this icon its own drawable state, so the colour filter does not
                // tint other users of the same resource.
                val wrappedDrawable = icon.mutate()
                wrappedDrawable.setColorFilter(
                    getColor(
                        color
                    ), PorterDuff.Mode.SRC_ATOP
                )
                menuItem.icon = wrappedDrawable
            }
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // First binding only: listeners, the sheet behaviour and the default labels are set up
        // here once.
        if (_view == null) {
            _view = view
            _binding = FragmentLandingNewBinding.bind(view)
            binding.btnShops.setOnClickListener(this)
            binding.btnZapperGoodsAndServices.setOnClickListener(this)
            binding.btnLoyalty.setOnClickListener(this)
            binding.btnVouchers.setOnClickListener(this)

            // Returning true accepts the selection, so the tapped tab is highlighted. With no feed
            // content the tap is accepted but nothing else happens.
            binding.bottomNavView.setOnItemSelectedListener { item: MenuItem ->
                if (!hasActivityFeedContent()) {
                    return@setOnItemSelectedListener true
                }

                // Read before showActivityFeed expands the sheet, so the tab event can tell a
                // switch inside an open sheet from an opening tap.
                val alreadyExpanded = activityFeedBottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED

                if (item.itemId == R.id.parkingTicket) {
                    updateBottomNavBarIcons(UserActivityCase.PARKINGTICKET, true)
                    selectActivityTab(alreadyExpanded, UserActivityCase.PARKINGTICKET)
                    showActivityFeed(true, true, false, "ParkingTicket BottomNavView")
                    return@setOnItemSelectedListener true
                } else if (item.itemId == R.id.orders) {
                    logOrderTypeSelectedAnalytic()
                    updateBottomNavBarIcons(UserActivityCase.ORDER, true)
                    selectActivityTab(alreadyExpanded, UserActivityCase.ORDER)
                    showActivityFeed(true, true, false, "Orders BottomNavView")
                    return@setOnItemSelectedListener true
                } else if (item.itemId == R.id.review) {
                    logReviewTypeSelectedAnalytic()

                    updateBottomNavBarIcons(UserActivityCase.REVIEW, true)
                    selectActivityTab(alreadyExpanded, UserActivityCase.REVIEW)
                    showActivityFeed(true, true, false, "Reviews BottomNavView")
                    return@setOnItemSelectedListener true
                }
                // Returning false rejects the selection for any other menu item.
                return@setOnItemSelectedListener false
            }

            setupActivityFeedContent()
            clearLandingLabels()
        } else {
            // Later views are the same reused view, so only the binding object is recreated; the
            // listeners and callbacks attached earlier are still in place.
            _binding = FragmentLandingNewBinding.bind(view)
        }
    }

    /**
     * Runs only while resumed, because committing a transaction after state is saved throws.
     * initScanner calls it on every resume, and the flag makes every call after the first
     * successful one do nothing.
     */
    @Synchronized
    private fun openScanFragment() {
        try {
            if (isResumed && !scannerFragmentAdded) {
                childFragmentManager.beginTransaction().replace(
                    R.id.scannerContent,
                    scannerFragment!!
                ).commit()
                scannerFragmentAdded = true
            }
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
    }

    /**
     * Handled exactly like a back press. While the scanner is showing and the sheet is not
     * expanded, this hides the scanner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(e: HideCameraEvent) {
        onBackPressed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(e: GetAllCreditCardsFinished) {
        configurationBroker.hasCardsMigrated()
    }

    /**
     * After 600 ms, this acts only if the scanner is not showing and the fragment is still visible
     * and resumed. Location is asked at most once per host activity through its flag, and when
     * that prompt is shown the method returns, so the two prompts never appear in the same pass.
     */
    private fun checkLocationAndNotificationPermissions() {
        Handler().postDelayed({
            if (!scannerShowing) {
                if (isVisible) {
                    if (isResumed) {
                        if (!(activity as ZapperActivity).locationPermissionRequested) {
                            (activity as ZapperActivity).locationPermissionRequested = true
                            if (!PermissionUtil.hasLocationPermissions(context)) {
                                (activity as ZapperActivity).checkLocationPermissions()
                                return@postDelayed
                            }
                        }
                        // The runtime notification permission exists only from Android 13. The
                        // host flag is set before the request so it is not repeated.
                        if (!(activity as ZapperActivity).isNotificationPermissionRequested) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                if (!PermissionUtil.hasNotificationPermission(context)) {
                                    (activity as ZapperActivity).isNotificationPermissionRequested =
                                        true
                                    PermissionUtil.requestNotificationPermission(activity as AppCompatActivity?) {}
                                }
                            }
                        }
                    }
                }
            }
        }, 600)
    }

    /**
     * Gives the landing placeholder the scan-button slot, posts the chosen tab together with
     * whether the sheet was already open, clears that tab's badge and posts a mark-read request
     * with an empty id. The review badge is removed now and again 400 ms later.
     */
    fun selectActivityTab(alreadyExpanded: Boolean, activityTab: UserActivityCase){
        (activity as ZapperActivity).showScanButton(show = false, showmenu = false)
        showLandingScanButton()

        when (activityTab) {
            UserActivityCase.ORDER -> {
                eventBus.post(ActivityFeedTabSelectedEvent(UserActivityCase.ORDER, alreadyExpanded))
                binding.bottomNavView.removeBadge(R.id.orders)
                eventBus.post(MarkActivityItemReadStarted(UserActivityCase.ORDER, ""))
            }
            UserActivityCase.PARKINGTICKET -> {
                eventBus.post(
                    ActivityFeedTabSelectedEvent(
                        UserActivityCase.PARKINGTICKET,
                        alreadyExpanded
                    )
                )
                binding.bottomNavView.removeBadge(R.id.parkingTicket)
                eventBus.post(MarkActivityItemReadStarted(UserActivityCase.PARKINGTICKET, ""))
            }
            UserActivityCase.REVIEW -> {
                eventBus.post(ActivityFeedTabSelectedEvent(UserActivityCase.REVIEW, alreadyExpanded))

                Handler().postDelayed({
                    binding.bottomNavView.removeBadge(R.id.review)
                }, 400)
                binding.bottomNavView.removeBadge(R.id.review)
                eventBus.post(MarkActivityItemReadStarted(UserActivityCase.REVIEW, ""))
            }
            UserActivityCase.USERACTIVITY_NOT_SET -> {}
        }
    }

    /**
     * Chooses an outline or filled icon and a tint for each of the three tabs. When the sheet is
     * hidden, every tab is drawn as an outline in dark blue. When it is showing, the selected tab
     * gets a filled icon in primary blue and its badge is removed, while the others stay grey
     * outlines.
     */
    fun updateBottomNavBarIcons(selectedTab: UserActivityCase, isBottomSheetShowing: Boolean) {
        var orderType = selectedTab
        try {
            var reviewIconRes = R.drawable.ic_star_o
            var parkingIconRes = R.drawable.ic_car
            var orderRes = R.drawable.ic_cart_o

            var reviewIconColor: Int
            var parkingIconColor: Int
            var orderIconColor: Int


            if (isBottomSheetShowing) {
                // NOT_SET is resolved from the tab currently selected. If that is not one of the
                // three tabs, the value stays NOT_SET and all three tabs become grey.
                if (orderType == UserActivityCase.USERACTIVITY_NOT_SET) {
                    orderType = when (binding.bottomNavView.selectedItemId) {
                        R.id.orders -> {
                            UserActivityCase.ORDER
                        }
                        R.id.parkingTicket -> {
                            UserActivityCase.PARKINGTICKET
                        }
                        R.id.review -> {
                            UserActivityCase.REVIEW
                        }
                        else -> {
                            orderType
                        }
                    }
                }

                // Defaults that the branch below overrides. For example, ORDER turns the order tab
                // blue with a filled cart, then sets review back to grey, and parking stays grey.
                reviewIconColor = R.color.primary_blue
                parkingIconColor = R.color.medium_grey
                orderIconColor = R.color.medium_grey

                when (orderType) {
                    UserActivityCase.ORDER -> {
                        binding.bottomNavView.removeBadge(R.id.orders)
                        orderIconColor = R.color.primary_blue
                        reviewIconColor = R.color.medium_grey
                        orderRes = R.drawable.ic_cart
                    }
                    UserActivityCase.PARKINGTICKET -> {
                        binding.bottomNavView.removeBadge(R.id.parkingTicket)
                        parkingIconColor = R.color.primary_blue
                        orderIconColor = R.color.medium_grey
                        reviewIconColor = R.color.medium_grey
                        parkingIconRes = R.drawable.ic_car_filled
                    }
                    UserActivityCase.REVIEW -> {
                        binding.bottomNavView.removeBadge(R.id.review)
                        reviewIconColor = R.color.primary_blue
                        orderIconColor = R.color.medium_grey
                        reviewIconRes = R.drawable.ic_star
                    }
                    UserActivityCase.USERACTIVITY_NOT_SET -> {
                        orderIconColor = R.color.medium_grey
                        parkingIconColor = R.color.medium_grey
                        reviewIconColor = R.color.medium_grey
                    }
                }
            } else {
                // With the sheet hidden, the icon resources keep their outline defaults.
                reviewIconColor = R.color.blue_dark
                parkingIconColor = R.color.blue_dark
                orderIconColor = R.color.blue_dark
            }

            updateBottomNavBarMenuIcon(
                binding.bottomNavView.menu.findItem(R.id.review),
                reviewIconRes,
                reviewIconColor
            )
            updateBottomNavBarMenuIcon(
                binding.bottomNavView.menu.findItem(R.id.parkingTicket),
                parkingIconRes,
                parkingIconColor
            )
            updateBottomNavBarMenuIcon(
                binding.bottomNavView.menu.findItem(R.id.orders),
                orderRes,
                orderIconColor
            )

        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
    }

    /**
     * Measured height of the bottom bar card. It is 0 before the first layout pass and while the
     * card is GONE.
     */
    fun getTotalNavHeight(): Int {
        return binding.bottomNavigationCardView.measuredHeight
    }

    /**
     * Returns true only when the sheet is expanded, the device is registered and the host reports
     * no missing information. In that case it refreshes the feed, and onResume stops early so the
     * sheet keeps its dark-content status bar. An expanded sheet that fails either check is hidden
     * instead.
     */
    fun checkActivityFeedState(): Boolean {
        try {
            if (activityFeedBottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                if (securityBroker.deviceIsRegistered()) {
                    if (!(activity as ZapperActivity).hasMissingInformation()) {
                        onResumeActivityFeedUpdate = true
                        eventBus.post(
                            GetActivityFeedDataStarted(
                                orderReference
                            )
                        )
                        setStatusAndNavigationBarLight(
                            false,
                            true,
                            0
                        )
                        // After 700 ms the menu icon is removed, but only if the sheet is still
                        // expanded and the fragment is visible and not paused.
                        Handler().postDelayed({
                            try {
                                if (isVisible) {
                                    if (!isPaused) {
                                        if (activityFeedBottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                                            setMenuIcon(MenuIconEnum.NONE)
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                ZapperLog.e(TAG, e.message, e)
                            }
                        }, 700)
                        return true
                    }
                }
                // Reached when the device is not registered or the host reports missing
                // information. Either way the open sheet is closed.
                setStatusAndNavigationBarLight(
                    false,
                    true,
                    400
                )
                showActivityFeed(
                    false,
                    false,
                    false,
                    "device not registered when the bottomsheet was showing"
                )
            } else {
                // With the sheet not expanded, 800 ms later the bottom bar slides in without tabs,
                // but only if the sheet is still hidden, the scanner is not visible and the
                // fragment is visible and not paused.
                Handler().postDelayed({
                    if (!scannerVisible()) {
                        if (isVisible) {
                            if (!isPaused) {
                                if (activityFeedBottomSheetBehavior!!.state == BottomSheetBehavior.STATE_HIDDEN) {
                                    ZapperLog.d("showNavigationBar", "onResume 500 delay")
                                    showNavigationBar(true, true, false)
                                }
                            }
                        }
                    }
                }, 800)
            }
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
        return false
    }

    /**
     * Records the entry time used by the 300 ms tap guard in handleOnClick, then decides which
     * scan button to show.
     */
    fun checkBackQuadrantAnimation() {
        try {
            fragmentEntryTime = Calendar.getInstance().timeInMillis
            // The QUADRANT_ID argument means the user came back from a quadrant screen. The
            // argument is consumed so it acts only once, doBack runs, and the host scan button is
            // shown together with the menu.
            if (arguments != null && requireArguments().containsKey(QUADRANT_ID)) {
                requireArguments().remove(QUADRANT_ID)
                doBack()

                if (!scannerVisible()) {
                    (activity as ZapperActivity).showScanButton(show = true, showmenu = true)
                }
            } else {
                // On a plain resume the landing placeholder shows first, and 300 ms later
                // showScanBtnRunnable swaps it for the host activity's scan button.
                if (!scannerVisible() && !isActivityFeedExpanded) {
                    showLandingScanButton()
                    handler.postDelayed(showScanBtnRunnable!!, 300)
                }
            }
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
    }

    /**
     * Adds the scanner 500 ms after resume on the UI thread. A detached activity skips this pass,
     * and openScanFragment retries on the next resume.
     */
    private fun initScanner() {
        try {
            Handler().postDelayed({
                try {
                    if (activity != null) {
                        requireActivity().runOnUiThread {
                            try {
                                openScanFragment()
                            } catch (e: Exception) {
                                ZapperLog.e(TAG, e.message, e)
                            }
                        }
                    }
                } catch (e: Exception) {
                    ZapperLog.e(TAG, e.message, e)
                }
            }, 500)
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
    }

    /**
     * Starts the scanner after a 100 ms post. Because the body runs after the current onResume
     * pass, the runnables it reads already exist even when checkForExtras calls this before
     * initialiseRunnable.
     */
    private fun launchScanFragment() {
        try {
            handler.postDelayed({
                (activity as ZapperActivity).hideScanButton()
                // Drops any scan-button reveal that checkBackQuadrantAnimation queued on the
                // shared handler, so it cannot bring the button back over the scanner.
                handler.removeCallbacks(showScanBtnRunnable!!)
                handler.removeCallbacks(showMenuIconRunnable!!)
                setLandingScanPlaceHolderVisible(false)
                showScanFragment()
            }, 100)
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
    }

    /**
     * The order of calls matters here. Arguments are read first, the runnables are built before
     * handleMenuDisplayIcon and checkBackQuadrantAnimation use them, and home information is
     * requested before any label animation starts.
     */
    override fun onResume() {
        super.onResume()
        (activity as NavigationActivity).setHappyShopAccount()
        setMenuIcon(MenuIconEnum.NONE)
        // Can call handleOnClick or launchScanFragment, depending on what the arguments ask for.
        checkForExtras()
        initTexts()
        isHomeAnimationStarted = false
        getHomeInformation()
        initialiseRunnable()
        setActionBarTitle("")

        handleMenuDisplayIcon()
        initScanner()
        checkBackQuadrantAnimation()
        // A true SCAN_IDENTIFIER argument opens the scanner and skips the permission, feed and
        // review checks for this resume. The argument is removed first so it acts only once.
        if (arguments != null && requireArguments().containsKey(SCAN_IDENTIFIER) &&
            requireArguments().getBoolean(SCAN_IDENTIFIER)
        ) {
            requireArguments().remove(SCAN_IDENTIFIER)
            launchScanFragment()
            return
        } else {
            // Any other arguments are handed to the host activity so it can act on them.
            if (arguments != null) {
                (activity as ZapperActivity).checkArgumentsForActions(arguments)
            }
        }
        // The permission prompts are checked once per fragment instance, on its first resume.
        if (checkPermissions) {
            checkPermissions = false
            checkLocationAndNotificationPermissions()
        }


        // An expanded, refreshed sheet owns the status bar colours, so the light-bar reset and the
        // delayed routine below are skipped.
        if (checkActivityFeedState()) {
            return
        }

        setStatusAndNavigationBarLight(false, false, 400)

        isPaused = false
        // Runs in lifecycleScope, so it is cancelled when the fragment is destroyed. Its
        // one-second delays let sticky events posted during startup arrive first.
        lifecycleScope.launch { checkActivityFeedAndAppReviewRoutine(event = null) }
    }

    /**
     * Called from onResume with a null event and from ActivityUrlEvent with the event. The event
     * argument is only tested for null. A non-null event skips the sticky lookup and goes straight
     * to the final data request after both delays.
     */
    suspend fun checkActivityFeedAndAppReviewRoutine(event: ActivityUrlEvent?) {
        delay(1000)

        try {
            // A sticky ExpandActivityFeed takes priority. It is removed so it acts once, and the
            // feed is requested with the parking expansion flag set, skipping the URL handling
            // below.
            eventBus.getStickyEvent(ExpandActivityFeed::class.java)?.let {
                eventBus.removeStickyEvent(it)
                expandToParking = true
                eventBus.post(GetActivityFeedDataStarted(orderReference))
                return
            }
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }

        var activityUrl: String? = null
        var urlDecoded: String? = null

        // Only a sticky ActivityUrlEvent is read here. A value containing http is URL-decoded; any
        // other value is kept as the order reference, and decoding stays null. The sticky event is
        // removed in both cases.
        if (event == null) {
            ZapperLog.d("ActivityUrl", "event is null, checking for sticky")
            try {
                eventBus.getStickyEvent(ActivityUrlEvent::class.java)?.let {
                    activityUrl = it.url
                    urlDecoded = try {
                        if (activityUrl!!.contains("http")) {
                            Uri.decode(activityUrl)
                        } else {
                            orderReference = activityUrl
                            null
                        }
                    } catch (e: Exception) {
                        ZapperLog.d(TAG, e.message)
                        null
                    }
                    ZapperLog.d("ActivityUrl", "event is null, sticky found")
                    eventBus.removeStickyEvent(it)
                }
            } catch (e: Exception) {
                ZapperLog.e(TAG, e.message, e)
            }
        }

        // The web view opens only when TransmogFragment marks the URL as scanned and decoding
        // succeeded. The bundle carries the original, still-encoded URL, and the return skips the
        // feed request.
        if (activityUrl != null && TransmogFragment.activityUrlScanned) {
            urlDecoded?.let {
                ZapperLog.d("ActivityUrl", "activityUrlScanned && urlDecoded is not null")
                val bundle = Bundle()
                bundle.putString("displayWebviewUrl", activityUrl)
                bundle.putString("callingfragment", "LandingFragment")
                bundle.putBoolean("addtobackstack", false)
                showActivityFeed(false, false, false, "checkForActivityUrlStickyEvent")
                ZapperLog.d("ActivityUrl", "Launching web view with - $it")
                navigate(R.id.display_webview, bundle)
                return
            }
        }

        // Every other path ends by requesting feed data after a further second, using whatever
        // order reference is current.
        delay(1000)
        eventBus.post(GetActivityFeedDataStarted(orderReference))
    }

    fun logOrderTypeSelectedAnalytic() {
        try {
            this.analytics.logEvent(getString(R.string.analytics_activity_feed_order_type_selected), null, false)
        } catch (e: Exception) {
            ZapperLog.d(tag, e.message)
        }
    }

    fun logReviewTypeSelectedAnalytic() {
        try {
            this.analytics.logEvent(getString(R.string.analytics_activity_feed_review_type_selected), null, false)
        } catch (e: Exception) {
            ZapperLog.d(tag, e.message)
        }
    }

    /**
     * Re-requests the feed with the current order reference; a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ActivityFeedUpdateEvent?) {
        if (event == null) {
            return
        }
        eventBus.post(GetActivityFeedDataStarted(orderReference))
    }

    /**
     * False when the feed fragment is absent, is not the current feed destination, or throws.
     */
    private fun hasActivityFeedContent(): Boolean {
        try {
            if (getActivityFeedFragment() != null) {
                return getActivityFeedFragment()!!.hasContent()

            }
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
        return false
    }

    /**
     * Builds both runnables again on every resume. They only read fields when they run, so the
     * current state decides what they do.
     */
    private fun initialiseRunnable() {
        try {
            // Hands the scan-button slot from the landing placeholder to the host activity. The
            // host button is shown only when the scanner is not visible, and nothing happens while
            // the scanner is showing or the fragment is hidden.
            showScanBtnRunnable = Runnable {
                try {
                    requireActivity().runOnUiThread {
                        try {
                            if (!scannerShowing) {
                                if (isVisible) {
                                    if (!scannerVisible()) {
                                        (activity as ZapperActivity).showScanButton(show = true, showmenu = false)
                                    } else {
                                        (activity as ZapperActivity).showScanButton(show = false, showmenu = false)
                                    }
                                    hideLandingScanButton()
                                }
                            }
                        } catch (e: Exception) {
                            ZapperLog.e(TAG, e.message, e)
                        }
                    }
                } catch (e: Exception) {
                    ZapperLog.e(TAG, e.message, e)
                }
            }

            // Skips the home menu icon while the scanner is showing or the sheet is expanded,
            // because those states clear the icon themselves.
            showMenuIconRunnable = Runnable {
                if (activity != null) {
                    requireActivity().runOnUiThread {
                        if (!scannerShowing) {
                            if (activityFeedBottomSheetBehavior != null &&
                                activityFeedBottomSheetBehavior!!.state == BottomSheetBehavior
                                    .STATE_EXPANDED
                            ) {
                                return@runOnUiThread
                            }
                            if (isVisible) {
                                setMenuIcon(MenuIconEnum.HOME_MENU_ICON)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
    }

    /**
     * Only the binding is cleared. _view and fragmentView are kept, so the next onViewCreated
     * binds the same view again without re-running setup.
     */
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * Posts the home menu icon 500 ms after resume. The first home load in the host waits 2500 ms,
     * and its flag is consumed here. If anything throws, the icon is set at once unless the
     * scanner is showing.
     */
    private fun handleMenuDisplayIcon() {
        try {
            var screenLoadDelay: Long = 500

            try {
                if ((activity as ZapperActivity).firstLoadHome) {
                    (activity as ZapperActivity).firstLoadHome = false
                    screenLoadDelay = 2500
                }
            } catch (e: Exception) {
                ZapperLog.e(TAG, e.message, e)
            }


        if (!scannerShowing) {
            Handler().postDelayed(showMenuIconRunnable!!, screenLoadDelay)
        }
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
            if (!scannerShowing) {
                setMenuIcon(MenuIconEnum.HOME_MENU_ICON)
            }
        }
    }

    /**
     * False when ScanFragment says it is not showing, or when back has already begun hiding it, or
     * when the cast throws.
     */
    fun scannerVisible(): Boolean {
        return try {
            scannerFragment != null &&
                    (scannerFragment as ScanFragment).isShowingScanner && !backPressedForScanner
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
            false
        }
    }

    /**
     * Only one rate prompt is shown at a time. The three buttons record the choice in preferences
     * and send a matching analytics action.
     */
    private fun showRateUsDialog() {
        if (rateUsDialog != null && rateUsDialog!!.isShowing) {
            return
        }
        val builder =
            AlertDialog.Builder(context)
        builder.setTitle(R.string.Zapper_General_EnjoyingZapper)
            .setMessage(R.string.Zapper_General_TakeAMoment)
            .setPositiveButton("Rate Now") { dialog: DialogInterface, which: Int ->
                val bundle = Bundle()
                bundle.putString(
                    this.getString(R.string.analytics_action),
                    this.getString(R.string.analytics_later)
                )
                // Opening the store listing turns the prompt off for good and resets the reminder
                // time to 0.
                val uri = Uri.parse(requireContext().getString(R.string.market_uri))
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                requireContext().startActivity(goToMarket)
                val rate = this.getString(R.string.analytics_rate)
                sendDialogAnalyticEvent(rate)
                PrefUtil.setShowRateUsDialog(context, false)
                PrefUtil.setRateUsReminderTime(context, 0L)
                dialog.dismiss()
            }
            .setNeutralButton("Later") { dialog: DialogInterface, which: Int ->
                val later = this.getString(R.string.analytics_later)
                sendDialogAnalyticEvent(later)
                // Later keeps the prompt enabled and stores the current time as the reminder time.
                PrefUtil.setRateUsReminderTime(context, System.currentTimeMillis())
                dialog.dismiss()
            }
            .setNegativeButton("No, Thanks") { dialog: DialogInterface, which: Int ->
                val no = this.getString(R.string.analytics_no)
                sendDialogAnalyticEvent(no)
                // Declining turns the prompt off and resets the reminder time, the same way rating
                // does but without opening the store.
                PrefUtil.setShowRateUsDialog(context, false)
                PrefUtil.setRateUsReminderTime(context, 0L)
                dialog.dismiss()
            }
        rateUsDialog = builder.create()
        rateUsDialog!!.show()
    }

    private fun sendDialogAnalyticEvent(action: String) {
        val bundle = Bundle()
        bundle.putString(this.getString(R.string.analytics_action), action)
        this.analytics.logEvent(getString(R.string.analytics_rating_dialog), bundle, false)
    }

    /**
     * Neither argument is removed here, so both are read again on every resume while the arguments
     * last.
     */
    private fun checkForExtras() {
        val args =
            this.arguments
        if (args != null) {
            if (args.containsKey("ActivityUrl")) {
                orderReference = args.getString("ActivityUrl")
                ZapperLog.d("ActivityUrl ", args.getString("ActivityUrl"))
            }

            // The value is treated as a view id and passed to handleOnClick; -1 means it is
            // absent. The value 5 starts the scanner instead.
            val navTo = args.getInt("EXTRA_NAVIGATE_FROM_LANDING_BUTTON", -1)
            if (navTo == 5) {
                launchScanFragment()
                return
            }
            // A value that matches none of the four buttons ends up in handleOnClick's scan-button
            // branch.
            if (navTo != -1) handleOnClick(navTo)
        }
    }

    /**
     * Taps are ignored while doBack's 500 ms window is open.
     */
    override fun onClick(v: View) {
        if (doingBack) {
            return
        }
        handleOnClick(v.id)
    }

    /**
     * GONE while the scanner is visible, so the placeholder takes no space over the camera.
     * Otherwise it is shown with its outer ring faded out over 150 ms.
     */
    fun showLandingScanButton() {
        if (scannerVisible()) {
            binding.landingScanButton.visibility = View.GONE
        } else {
            binding.landingScanButton.visibility = View.VISIBLE
            ZapperAnimationUtil.fadeOutAnimation(binding.landingOutterRing, 150, null)
        }
    }

    /**
     * INVISIBLE keeps the layout space. The _binding check lets late callbacks, such as the
     * sheet-state callback, call this after the view is gone.
     */
    fun hideLandingScanButton() {
        try {
            if (_binding != null) {
                binding.landingScanButton.visibility = View.INVISIBLE
            }
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
    }

    /**
     * Blocks taps only when the account is marked deleted and the host's registration check also
     * returns true. The host check runs only for deleted accounts.
     */
    private fun checkAccountRegistration(): Boolean {
        return try {
            (activity as ZapperActivity).accountDeleted &&
                    (activity as ZapperActivity).checkAccountRegistration()
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
            false
        }
    }

    private fun handleOnClick(id: Int) {
        // onClickProgress acts as a reentrancy guard against double taps. It is reset at the end
        // whether or not the tap came in time, so a tap within 300 ms of entry is just ignored.
        if (checkAccountRegistration() || onClickProgress) {
            return
        }
        onClickProgress = true

        val bundle = Bundle()
        // Holds the chosen quadrant code. It stays 0 when the id matches none of the four buttons.
        val ref = intArrayOf(0)
        // A tap within 300 ms of entry does nothing at all: no analytics event and no navigation.
        if (Calendar.getInstance().timeInMillis - fragmentEntryTime > 300) {
            when (id) {
                R.id.btnZapperGoodsAndServices -> {
                    ref[0] = TOP_LEFT_QUADRANT_VIEW
                    bundle.putString(
                        this.getString(R.string.analytics_home_page_feature_select),
                        this.getString(R.string.Zapper_Payments)
                    )
                }
                R.id.btnShops -> {
                    ref[0] = SHOPS_VIEW
                    bundle.putString(
                        this.getString(R.string
                        .analytics_home_page_feature_select),
                        this.getString(R.string
                        .analytics_home_page_feature_select_shop)
                    )
                }
                R.id.btnLoyalty -> {
                    ref[0] = LOYALTY_CARDS_VIEW
                    bundle.putString(
                        this.getString(R.string
                        .analytics_home_page_feature_select),
                        this.getString(R.string
                        .analytics_home_page_feature_select_loyalty_cards)
                    )
                }
                R.id.btnVouchers -> {
                    ref[0] = VOUCHERS_VIEW
                    bundle.putString(
                        this.getString(R.string
                        .analytics_home_page_feature_select),
                        this.getString(R.string
                        .analytics_home_page_feature_select_vouchers)
                    )
                }
            }

            this.analytics.logEvent(getString(R.string.analytics_home_page_feature), bundle, false)
            // Quadrant codes are 1 to 4. The feed is hidden with hideAll while onClickProgress is
            // still set, so an open sheet is closed at once. Navigation follows 50 ms later.
            if (ref[0] > 0) {
                showActivityFeed(false, false, true, "LandingFragment Quadrant select")
                hideLandingScanButton()
                Handler().postDelayed({ showQuadrantFragment(ref[0]) }, 50)
            } else {
                ZapperLog.d("MOO", "showScanbutton handleOnClick")
                // An unknown id, including a navigation value from checkForExtras that matches no
                // button, only shows the scan button.
                showScanButton()
            }
        }
        onClickProgress = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: GetMessageCountFinished) {
        // Acts when the event asks for a badge update, or while a home load started by
        // getHomeInformation is still running.
        if (event.isUpdateBadgeCount || isHomeAnimationStarted) {
            landingTexts().setShouldUpdateMessages(
                event.badgeCount != null && event.badgeCount != landingTexts().messageLabelText
            )
            landingTexts().messageLabelText = event.badgeCount
            // Also hides the landing's own message badge and hands the count to the host's inbox
            // menu.
            updateUnreadMessageCount(
                event.badgeCount!!,
                landingTexts().shouldUpdateMessages()
            )
        }
    }

    /**
     * Removing the sticky copy stops it being redelivered to later subscribers. The rate prompt
     * shows when the stored rate-us flags allow it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CheckForRateAndReviewEvent) {
        eventBus.removeStickyEvent(event)
        if (PrefUtil.showRateUsDialog(context)) {
            showRateUsDialog()
        }
    }

    /**
     * After messages sync, a new count is requested and the badge is updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SyncMessagesFinished) {
        eventBus.post(GetMessageCountStarted(true))
    }

    /**
     * Stores the campaign list, sets the flags and labels, and starts label step 1 at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: GetHomeInformationFinished) {
        // The list lives in the companion object, so it is shared by all instances and kept after
        // the fragment is destroyed.
        homeTextList = event.list
        setReactPages(
            homeTextList
        )
        setLandingLabels()
        animationAfterDelay(pos = 1)
    }

    /**
     * The landing message badge is always hidden here, and the count goes only to the host's inbox
     * menu.
     */
    private fun updateUnreadMessageCount(badgeCount: String, shouldAnimate: Boolean) {
        binding.unreadMessageBadge.visibility = View.INVISIBLE
        val shops: String = getString(R.string.Zapper_General_Shop)
        (activity as NavigationActivity).updateInboxMenuNotification(badgeCount)
    }

    /**
     * Counts above 99 are capped: "150" becomes "99+" and "7" stays "7". Text that is not a number
     * is returned unchanged.
     */
    private fun badgeCountFormatting(badgeCount: String): String {
        var badgeCountStr = badgeCount

        try {
            if (badgeCountStr.toInt() > 99) {
                badgeCountStr = "99+"
            }
        } catch (nfe: NumberFormatException) {
        }

        return badgeCountStr
    }

    /**
     * Null, "0" and "" hide the badge (GONE). Any other value shows it, with a grow-in animation
     * when asked. The value is cached even when it is null.
     */
    private fun updateLoyaltyMessageCount(badgeCount: String?, shouldAnimate: Boolean) {
        if (badgeCount != null && badgeCount != "0" && badgeCount != "") {
            binding.unreadLoyaltyBadge.visibility = View.VISIBLE
            if (shouldAnimate) {
                binding.unreadLoyaltyBadge.startAnimation(
                    AnimationUtils.loadAnimation(activity, R.anim.grow_in)
                )
            }

            binding.unreadLoyaltyBadgeCount.text = badgeCountFormatting(badgeCount)

        } else {
            binding.unreadLoyaltyBadge.visibility = View.GONE
        }
        landingTexts().loyaltyBadge = badgeCount
    }

    /**
     * Finds the voucher badge through _view instead of the binding, but otherwise follows the same
     * rules as the loyalty badge.
     */
    private fun updateVoucherCount(badgeCount: String?, shouldAnimate: Boolean) {
        val vouchers = _view!!.findViewById<LinearLayoutCompat>(R.id.unread_vouchers_badge)

        if (badgeCount != null && badgeCount != "0" && badgeCount != "") {
            vouchers.visibility = View.VISIBLE
            if (shouldAnimate) {
                vouchers.startAnimation(
                    AnimationUtils.loadAnimation(
                            activity,
                            R.anim.grow_in
                        )
                )
            }

            binding.unreadVoucherBadgeCount.text = badgeCountFormatting(badgeCount)
        } else {
            vouchers.visibility = View.GONE
        }
        landingTexts().voucherBadge = badgeCount
    }

    /**
     * Same rules as the loyalty badge. initTexts drives it with "1" or "0" from a stored
     * preference flag.
     */
    private fun updateTopLeftCount(badgeCount: String?, shouldAnimate: Boolean) {
        if (badgeCount != null && badgeCount != "0" && badgeCount != "") {
            binding.unreadTopLeftBadge.visibility = View.VISIBLE
            if (shouldAnimate) {
                binding.unreadTopLeftBadge.startAnimation(
                    AnimationUtils.loadAnimation(
                            activity,
                            R.anim.grow_in
                        )
                )
            }

            binding.unreadTopLeftBadgeCount.text = badgeCountFormatting(badgeCount)
        } else {
            binding.unreadTopLeftBadge.visibility = View.GONE
        }

        landingTexts().topLeftBadge = badgeCount
    }

    /**
     * Back is handled in this order: the open sheet, then the scanner, then leaving the app. Only
     * when the landing is not the current fragment does back go to the base class.
     */
    override fun onBackPressed(): Boolean {
        if (activityFeedBottomSheetBehavior != null &&
            activityFeedBottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED
        ) {
            if (getActivityFeedFragment() != null) {
                if (getActivityFeedFragment()!!.onBackPressed()) {
                    return true
                }
            }
            showActivityFeed(true, false, false, "onbackpressed")
            return true
        }

        // Marks the scanner as hidden before hideScanFragment runs, so scannerVisible already
        // returns false when showActivityFeed restores the bar.
        if (scannerFragment != null &&
            (scannerFragment as ScanFragment)
                .isShowingScanner && !backPressedForScanner
        ) {
            backPressedForScanner = true
            Handler().postDelayed({}, 200)
            hideScanFragment()
            return true
        }

        // When the landing itself is current, back finishes the activity instead of popping it.
        return if (MiscUtil.fragmentComparator(
                (activity as ZapperActivity).currentFragment,
                LandingFragment::class.java
            )
        ) {
            // user pressed back button on landing fragment.
            requireActivity().finish()
            true
        } else {
            onBackPressed = true
            super.onBackPressed()
        }
    }

    /**
     * Ignores calls while a previous one is still within its 500 ms window, so repeated triggers
     * show the scan button only once.
     */
    @Synchronized
    fun doBack() {
        if (doingBack) {
            return
        }
        doingBack = true
        try {
            setTitle("")
            resetDoingBackDelayed()
            // 400 ms later the host scan button is shown, unless the scanner is showing by then.
            Handler().postDelayed({
                if (!scannerShowing) {
                    ZapperLog.d("MOO", "showScanbutton doBack")
                    showScanButton()
                }
            }, 400)
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
            doingBack = false
        }
    }

    private fun resetDoingBackDelayed() {
        Handler().postDelayed({ doingBack = false }, 500)
    }

    /**
     * Slides the label out and keeps it hidden through fillAfter. When that ends, it refreshes the
     * label's badge and slides the new text in. The listener goes to the slide-in, so the next
     * step starts only after the new text has arrived.
     */
    private fun constructTextAnimation(listener: AnimationListener?, view: Int, text: String) {
        val animation =
            AnimationUtils.loadAnimation(context, R.anim.slide_out_top_fade)
        animation.fillAfter = true
        animation.setAnimationListener(object : AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                try {
                    if (landingTexts() != null) {
                        updateLabelText(view, true)
                        constructUpTextAnimation(listener, view, text, true)
                    }
                } catch (npe: NullPointerException) {
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        binding.root.findViewById<View>(view).startAnimation(animation)
    }

    /**
     * Maps a label id to its badge updater, and a null cached badge skips the update. The shops
     * label has no entry here; its count reaches the host through updateUnreadMessageCount.
     */
    private fun updateLabelText(view: Int, shouldAnimate: Boolean) {
        when (view) {
            R.id.landing_screen_loyalty_cards_label -> if (landingTexts().loyaltyBadge != null) updateLoyaltyMessageCount(
                landingTexts().loyaltyBadge,
                shouldAnimate
            )
            R.id.landing_screen_top_left_label -> if (landingTexts().topLeftBadge != null) updateTopLeftCount(
                landingTexts().topLeftBadge,
                shouldAnimate
            )
            R.id.landing_screen_vouchers_label -> if (landingTexts().voucherBadge != null) updateVoucherCount(
                landingTexts().voucherBadge,
                shouldAnimate
            )
        }
    }

    /**
     * A null text keeps the current label. When shouldAnimate is false the listener is never
     * attached, so callers that pass false start the next step themselves.
     */
    private fun constructUpTextAnimation(
        listener: AnimationListener?,
        view: Int,
        text: String?,
        shouldAnimate: Boolean
    ) {
        try {

            if (binding.root.findViewById<View>(view) != null) {
                if (binding.root.findViewById<View>(view) is AppCompatTextView) {


                    text?.let {
                        (binding.root.findViewById<View>(view) as AppCompatTextView).text = text
                    }


                    if (shouldAnimate) {
                        val animation =
                            AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom_fade)
                        animation.fillAfter = true
                        listener?.let { animation.setAnimationListener(it) }
                        binding.root.findViewById<View>(view).startAnimation(animation)
                    }


                }
            }
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
    }

    /**
     * Null identifiers are skipped. Only the listed contentType values change a flag; any other
     * value leaves it as it was.
     */
    private fun setReactPages(list: List<ClientCampaign>?) {
        if (list != null) {
            for (campaign in list) {
                val identifier = campaign.identifier ?: continue
                when (identifier) {
                    LOYALTY_IDENTIFIER -> if (campaign.contentType == 1) isMyLoyalty =
                        false else if (campaign.contentType == 4) isMyLoyalty = true
                    VOUCHERS_IDENTIFIER -> if (campaign.contentType == 0) isMyVouchers =
                        false else if (campaign.contentType == 3) isMyVouchers = true
                    ZAPPER_NEARBY_IDENTIFIER -> if (campaign.contentType == 8) isMyGoodsNServices = false
                }
            }
        }
    }

    /**
     * Each label is marked for animation only when its description differs from the cached one.
     * For example, a cached "A" and a new "A" gives no animation, while a new "B" slides in.
     * Badges come from subDescription.
     */
    private fun setLandingLabels() {
        for (campaign in homeTextList!!) {
            val identifier = campaign.identifier ?: continue
            when (identifier) {
                LOYALTY_IDENTIFIER -> {
                    landingTexts().setShouldUpdateLoyalty(campaign.description != landingTexts().loyaltyLabelText)
                    landingTexts().loyaltyLabelText = campaign.description
                    landingTexts().loyaltyBadge = campaign.subDescription
                }
                VOUCHERS_IDENTIFIER -> {
                    landingTexts().setShouldUpdateVouchers(campaign.description != landingTexts().voucherLabelText)
                    landingTexts().voucherLabelText = campaign.description
                    landingTexts().voucherBadge = campaign.subDescription
                }
                ZAPPER_NEARBY_IDENTIFIER -> {
                    landingTexts().setShouldUpdateNearby(campaign.description != landingTexts().topLeftLabelText)
                    landingTexts().topLeftLabelText = campaign.description
                    landingTexts().topLeftBadge = campaign.subDescription
                }
            }
        }
    }

    /**
     * Default labels and hidden badges, shown until cached or fresh home data fills them in.
     */
    private fun clearLandingLabels() {
        binding.landingScreenTopLeftLabel.text = this.getString(R.string.Zapper_MerchantFinder_Nearby)
        binding.unreadTopLeftBadge.visibility = View.INVISIBLE

        binding.landingScreenLoyaltyCardsLabel.text = this.getString(R.string.Zapper_General_Loyalty)
        binding.unreadLoyaltyBadge.visibility = View.INVISIBLE

        binding.landingScreenVouchersLabel.text = this.getString(R.string.Zapper_General_Vouchers)
        binding.unreadVouchersBadge.visibility = View.INVISIBLE

        binding.landingScreenShopsLabel.text = this.getString(R.string.Zapper_General_Shop)
        binding.unreadMessageBadge.visibility = View.INVISIBLE
    }

    /**
     * With an activity attached, the step runs after the delay on the UI thread, so even a delay
     * of 0 waits for the current message. Without an activity it runs at once.
     */
    internal fun startDelayedAnimation(pos: Int, delay: Int) {
        try {
            if (activity != null) {
                Handler().postDelayed({
                    if (activity == null) {
                        return@postDelayed

                    }

                    requireActivity().runOnUiThread { animationAfterDelay(pos) }
                }, delay.toLong())
            } else {
                animationAfterDelay(pos)
            }
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
            animationAfterDelay(pos)
        }
    }

    /**
     * Steps run in a fixed order: 1 is the top-left label, 2 is the message count, 3 is loyalty
     * and 4 is vouchers. A changed label animates out and in before the next step starts; an
     * unchanged one is set directly and hands off after 0 or 100 ms.
     */
    private fun animationAfterDelay(pos: Int) {
        try {
            when (pos) {
                // A changed top-left label animates after 100 ms, and its listener starts step 2
                // once the new text has slid in.
                1 -> {
                    if (landingTexts().shouldUpdateNearby()) {
                        Handler().postDelayed({
                            try {
                                if (activity == null) {
                                    return@postDelayed

                                }
                                requireActivity().runOnUiThread {
                                    val nearbyListener: AnimationListener =
                                        object : AnimationListener {
                                            override fun onAnimationStart(animation: Animation) {}
                                            override fun onAnimationEnd(animation: Animation) {
                                                startDelayedAnimation(2, 0)
                                            }

                                            override fun onAnimationRepeat(animation: Animation) {}
                                        }

                                    constructTextAnimation(
                                        nearbyListener,
                                        R.id.landing_screen_top_left_label,
                                        landingTexts().topLeftLabelText
                                    )
                                }
                            } catch (e: Exception) {
                                ZapperLog.e(TAG, e.message, e)
                            }
                        }, 100)
                    } else {
                        if (landingTexts() != null) {
                            updateLabelText(R.id.landing_screen_top_left_label, false)
                            constructUpTextAnimation(
                                null,
                                R.id.landing_screen_top_left_label,
                                landingTexts().topLeftLabelText,
                                false
                            )
                            startDelayedAnimation(2, if (!firstLoad) 0 else 100)
                        }
                    }
                }
                // A changed message count asks for a new count with a badge update, and this
                // branch starts no next step. An unchanged count asks without an update and goes
                // on to step 3.
                2 -> {
                    if (landingTexts().shouldUpdateMessages()) {
                        eventBus.post(GetMessageCountStarted(true))
                    } else {
                        eventBus.post(GetMessageCountStarted(false))
                        startDelayedAnimation(3, if (!firstLoad) 0 else 100)
                    }
                }
                // A changed loyalty label animates, and step 4 starts 100 ms after its slide-in
                // ends.
                3 -> {
                    if (landingTexts().shouldUpdateLoyalty()) {
                        val loyaltyListener: AnimationListener = object : AnimationListener {
                            override fun onAnimationStart(animation: Animation) {}
                            override fun onAnimationEnd(animation: Animation) {
                                startDelayedAnimation(4, 100)
                            }

                            override fun onAnimationRepeat(animation: Animation) {}
                        }
                        constructTextAnimation(
                            loyaltyListener,
                            R.id.landing_screen_loyalty_cards_label,
                            landingTexts().loyaltyLabelText
                        )
                    } else {
                        updateLabelText(R.id.landing_screen_loyalty_cards_label, false)
                        constructUpTextAnimation(
                            null,
                            R.id.landing_screen_loyalty_cards_label,
                            landingTexts().loyaltyLabelText,
                            false
                        )
                        startDelayedAnimation(4, if (!firstLoad) 0 else 100)
                    }
                }
                // The last step clears firstLoad and the home-load flag, so later message-count
                // events only update the badge when they ask to.
                4 -> {
                    firstLoad = false
                    isHomeAnimationStarted = false
                    if (landingTexts().shouldUpdateVouchers()) {
                        constructTextAnimation(
                            null,
                            R.id.landing_screen_vouchers_label,
                            landingTexts().voucherLabelText
                        )
                    } else {
                        updateLabelText(R.id.landing_screen_vouchers_label, false)
                        constructUpTextAnimation(
                            null,
                            R.id.landing_screen_vouchers_label,
                            landingTexts().voucherLabelText,
                            false
                        )
                    }
                }
            }
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
    }

    /**
     * Also reached from StoreCardsDeeplinkEvent. elapsedRealtime is not moved by wall-clock
     * changes, so the 1 s guard holds even if the clock is set.
     */
    internal fun showQuadrantFragment(pos: Int) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return
        }
        // Tells the onPause that follows navigation to hide the placeholder instead of showing it.
        navigateToReact = true
        lastClickTime = SystemClock.elapsedRealtime()
        setMenuIcon(MenuIconEnum.NONE)

        val bundle = Bundle()
        bundle.putBoolean(InboxGeneralListFragment.HOME_SCREEN, true)

        // The tapped button fades out over 200 ms while navigation starts. Each destination gets
        // the HOME_SCREEN flag, and an unknown code changes only the menu icon and the flags
        // above.
        if (pos == TOP_LEFT_QUADRANT_VIEW) {
            binding.btnZapperGoodsAndServices.clearAnimation()
            hideLandingScanButton()
            ZapperAnimationUtil.fadeOutAnimation(
                binding.btnZapperGoodsAndServices,
                200, null
            )
            navigate(R.id.payments_dgs_quadrant, bundle)
        } else if (pos == SHOPS_VIEW) {
            binding.btnShops.clearAnimation()
            ZapperAnimationUtil.fadeOutAnimation(
                binding.btnShops,
                200, null
            )
            navigate(R.id.shop_quadrant, bundle)
        } else if (pos == LOYALTY_CARDS_VIEW) {
            binding.btnLoyalty.clearAnimation()
            ZapperAnimationUtil.fadeOutAnimation(
                binding.btnLoyalty,
                200, null
            )
            navigate(R.id.loyalty_quadrant, bundle)
        } else if (pos == VOUCHERS_VIEW) {
            binding.btnVouchers.clearAnimation()
            ZapperAnimationUtil.fadeOutAnimation(
                binding.btnVouchers,
                200, null
            )
            navigate(R.id.vouchers_quadrant, bundle)
        }
    }

    /**
     * INVISIBLE rather than GONE, so the layout around it does not shift.
     */
    fun setLandingScanPlaceHolderVisible(visible: Boolean) {
        binding.landingScanButton.visibility =
            if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Grows each quadrant button toward its own corner, fades the landing layout away, reveals the
     * scanner layout and starts the camera animation. The sheet is then hidden with hideAll.
     */
    fun showScanFragment() {
        if (scannerFragment == null) {
            scannerFragment = ScanFragment.newInstance()
            openScanFragment()
        }

        // Set first, so any delayed menu-icon or scan-button post that fires during the transition
        // stays idle.
        scannerShowing = true
        binding.btnShops.clearAnimation()
        binding.btnZapperGoodsAndServices.clearAnimation()
        binding.btnLoyalty.clearAnimation()
        binding.btnVouchers.clearAnimation()


        // Each button's animation is replaced and gathered into one set. onPause cancels that set,
        // which stops a half-finished transition.
        binding.btnZapperGoodsAndServices.animation =
            AnimationUtils.loadAnimation(activity, R.anim.grow_to_top_left)
        binding.btnShops.animation = AnimationUtils.loadAnimation(activity, R.anim.grow_to_topright)
        binding.btnLoyalty.animation =
            AnimationUtils.loadAnimation(activity, R.anim.grow_to_bottom_left)
        binding.btnVouchers.animation =
            AnimationUtils.loadAnimation(activity, R.anim.grow_to_bottom_right)

        scanAnimationSet = AnimationSet(false)
        scanAnimationSet!!.addAnimation(binding.btnZapperGoodsAndServices.animation)
        scanAnimationSet!!.addAnimation(binding.btnShops.animation)
        scanAnimationSet!!.addAnimation(binding.btnLoyalty.animation)
        scanAnimationSet!!.addAnimation(binding.btnVouchers.animation)
        setMenuIcon(MenuIconEnum.NONE)

        scanAnimationSet!!.start()

        // After the 200 ms fade, the landing layout is made INVISIBLE so it cannot take taps
        // behind the scanner.
        ZapperAnimationUtil.fadeOutAnimation(
            binding.layLanding,
            200,
            object : ZapperAnimationUtil.AnimationCallback {
                override fun onStart() {}

                override fun onFinish() {
                    _view!!.findViewById<View>(R.id.layLanding).visibility = View.INVISIBLE
                }

                override fun onPercentageUpdate(percent: Float) {}
            })

        binding.scannerLayout.visibility = View.VISIBLE
        // Cleared so scannerVisible follows ScanFragment again from here on.
        backPressedForScanner = false

        if (scannerFragment != null) {
            (scannerFragment as ScanFragment?)!!.showCameraAnimation()
        }
        showActivityFeed(false, false, true, "ShowScanFragment")
    }

    /**
     * Reverses showScanFragment. The camera is hidden, the host scan button plays its reverse
     * animation, the buttons shrink back from their corners and the landing layout fades in over
     * 300 ms.
     */
    private fun hideScanFragment() {
        scannerShowing = false
        if (scannerFragment != null) {
            (scannerFragment as ScanFragment?)!!.hideCamera()
            (activity as ZapperActivity).showScanButtonWithReverseAnimation()
        }

        binding.btnShops.clearAnimation()
        binding.btnZapperGoodsAndServices.clearAnimation()
        binding.btnLoyalty.clearAnimation()
        binding.btnVouchers.clearAnimation()

        binding.btnZapperGoodsAndServices.animation =
            AnimationUtils.loadAnimation(activity, R.anim.shrink_from_top_left)
        binding.btnShops.animation = AnimationUtils.loadAnimation(activity, R.anim.shrink_from_top_right)
        binding.btnLoyalty.animation =
            AnimationUtils.loadAnimation(activity, R.anim.shrink_from_bottom_left)
        binding.btnVouchers.animation =
            AnimationUtils.loadAnimation(activity, R.anim.shrink_from_bottom_right)


        val setScanButtons = AnimationSet(false)
        setScanButtons.addAnimation(binding.btnZapperGoodsAndServices.animation)
        setScanButtons.addAnimation(binding.btnShops.animation)
        setScanButtons.addAnimation(binding.btnLoyalty.animation)
        setScanButtons.addAnimation(binding.btnVouchers.animation)
        setScanButtons.start()
        // Posts the home menu icon again, since the scanner cleared it.
        handleMenuDisplayIcon()

        ZapperAnimationUtil.fade_in_animation(binding.layLanding, 300)
        // Restores the bottom bar with the sheet hidden. backPressedForScanner is already set, so
        // the scanner check in showActivityFeed passes.
        showActivityFeed(true, false, false, "ShowScanFragment")
    }

    /**
     * Fills labels and badges from the cached landing texts on every resume, so they show before
     * fresh home data arrives.
     */
    private fun initTexts() {
        if (landingTexts().topLeftLabelText != null) {
            binding.landingScreenTopLeftLabel.text = landingTexts().topLeftLabelText
        }
        // The loyalty label always uses the resource string here; only the label chain replaces it
        // with campaign text.
        binding.landingScreenLoyaltyCardsLabel.text = requireContext().getString(R.string.Zapper_Loyalty)
        if (landingTexts().voucherLabelText != null) {
            binding.landingScreenVouchersLabel.text = landingTexts().voucherLabelText
        }

        updateUnreadMessageCount(landingTexts().messageLabelText, false)
        updateLoyaltyMessageCount(landingTexts().loyaltyBadge, false)
        updateVoucherCount(landingTexts().voucherBadge, false)

        // The top-left badge shows "1" until the stored preference flag becomes true, then "0",
        // which hides it.
        if (!DefaultCacheRepository.getPreferenceBoolean(
                context,
                "isDiskyServiceLaunched"
            )
        ) {
            updateTopLeftCount("1", false)
        } else {
            updateTopLeftCount("0", false)
        }
    }

    fun showLocationPermissionBottomSheet() {
        displayLocationPermissionBottomSheet()
    }

    /**
     * Sets the home-load flag before posting, so message-count events that arrive during this load
     * update the badge.
     */
    private fun getHomeInformation() {
        isHomeAnimationStarted = true
        eventBus.post(GetHomeInformationStarted(null, true, TAG))
    }

    /**
     * Loads the feed graph into the nav host and opens the feed destination with serialized orders
     * and reviews. Any exception is only logged, which leaves the nav controller unassigned.
     */
    private fun initActivityFeedFragment(orders: ActivityFeedOrders, reviews: ActivityFeedReviews) {
        try {
            val navHostFragment: NavHostFragment =
                childFragmentManager.findFragmentById(R.id.nav_host_activity_feed) as NavHostFragment

            activityFeedNavController = navHostFragment.navController
            activityFeedNavController.setGraph(R.navigation.nav_activity_feed)
            val b = Bundle()
            b.putSerializable("orders", orders)
            b.putSerializable("reviews", reviews)
            navigateActivityFeed(b, null)
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
    }

    /**
     * Looks for the action on the current destination first, then at graph level, and does nothing
     * if neither exists.
     */
    private fun navigateActivityFeed(args: Bundle?, navExtras: Navigator.Extras?) {
        ZapperLog.d("MOO", "navigateActivityFeed")
        var action = activityFeedNavController.currentDestination?.getAction(R.id.view_activity_feed)

        if (action == null) {
            action = activityFeedNavController.graph.getAction(R.id.view_activity_feed)
        }

        if (action != null) {
            if (activityFeedNavController.currentDestination != null) {
                // Already at the feed destination, so nothing is done; repeated calls never stack
                // copies of the feed.
                if (activityFeedNavController.currentDestination!!.id == action.destinationId) {
                    return
                }
            }
            if (navExtras == null) {
                activityFeedNavController.navigate(R.id.view_activity_feed, args)
            } else {
                activityFeedNavController.navigate(
                    R.id.view_activity_feed,
                    args,
                    null,
                    navExtras
                )
            }
        }
    }

    /**
     * True for every state except HIDDEN, including collapsed, dragging and settling. An unset
     * behaviour throws and gives false.
     */
    private val isActivityFeedExpanded: Boolean
        get() {
            return try {
                activityFeedBottomSheetBehavior!!.state != BottomSheetBehavior.STATE_HIDDEN
            } catch (e: Exception) {
                ZapperLog.e(TAG, e.message, e)
                false
            }
        }

    /**
     * Shows or hides the bottom bar card, and the tab row inside it, separately. The animated
     * paths only run when the view's visibility actually changes. The bar background is re-blurred
     * 350 ms after every call.
     */
    fun showNavigationBar(show: Boolean, animate: Boolean, showBottomNavView: Boolean = false) {
        try {
            ZapperLog.d("showNavigationBar", "show $show animate $animate showBottomNavView $showBottomNavView")
            // On Android 11 only, the spacer under the bar drops to 0 when the tabs are shown. On
            // other versions it always matches the system navigation bar height.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                if (!showBottomNavView) {
                    binding.dummyNavBar.minimumHeight = (activity as ZapperActivity).navigationBarHeight
                } else {
                    binding.dummyNavBar.minimumHeight = 0
                }
            } else {
                binding.dummyNavBar.minimumHeight = (activity as ZapperActivity).navigationBarHeight
            }

            if (show) {
                if (!animate) {
                    binding.bottomNavigationCardView.visibility = View.VISIBLE
                } else {
                    // After the slide-up, the feed's bottom margin becomes the card height minus
                    // 100 dp. For example, at density 2 with a 180 px card, the margin is -200 +
                    // 180 = -20 px.
                    if (binding.bottomNavigationCardView.visibility != View.VISIBLE) {
                        val slide_up: Animation = AnimationUtils.loadAnimation(
                            binding.bottomNavigationCardView.context,
                            R.anim.slide_up_fade
                        )
                        slide_up.setAnimationListener(object : AnimationListener{
                            override fun onAnimationStart(p0: Animation?) {

                            }

                            override fun onAnimationEnd(p0: Animation?) {
                                if (_binding == null) return
                                val fragmentContainerView: FragmentContainerView =
                                    binding
                                        .activitiesBottomSheet
                                        .findViewById<FragmentContainerView>(R.id
                                    .nav_host_activity_feed)
                                val params: LinearLayoutCompat.LayoutParams = fragmentContainerView.layoutParams as LinearLayoutCompat.LayoutParams

                                val pixels = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    -100.0f,
                                    resources.displayMetrics
                                ).toInt() + getTotalNavHeight()

                                params.bottomMargin = pixels
                                fragmentContainerView.layoutParams = params
                            }

                            override fun onAnimationRepeat(p0: Animation?) {
                            }

                        })

                        binding.bottomNavigationCardView.clearAnimation()
                        binding.bottomNavigationCardView.startAnimation(slide_up)
                        binding.bottomNavigationCardView.visibility = View.VISIBLE
                    }
                }
            } else {
                // Hiding without animation is immediate. The animated hide sets GONE only when the
                // slide-down ends, and it skips that if the view is gone by then.
                if (!animate) {
                    binding.bottomNavigationCardView.clearAnimation()
                    binding.bottomNavigationCardView.visibility = View.GONE
                } else {
                    if (binding.bottomNavigationCardView.visibility == View.VISIBLE) {
                        val slide_down: Animation = AnimationUtils.loadAnimation(
                            binding.bottomNavigationCardView.context,
                            R.anim.slide_down_bar
                        )
                        slide_down.setAnimationListener(object : AnimationListener {
                            override fun onAnimationStart(p0: Animation?) {

                            }

                            override fun onAnimationEnd(p0: Animation?) {
                                // The slide can end after the view is destroyed on navigation.
                                _binding?.bottomNavigationCardView?.visibility = View.GONE
                            }

                            override fun onAnimationRepeat(p0: Animation?) {
                            }

                        })
                        binding.bottomNavigationCardView.clearAnimation()
                        binding.bottomNavigationCardView.startAnimation(slide_down)
                    }
                }
            }

            // The tab row follows the same rules as the card, except that its slide-up has no
            // listener.
            if (showBottomNavView) {
                if (animate) {
                    if (binding.bottomNavView.visibility != View.VISIBLE) {
                        binding.bottomNavView.clearAnimation()
                        val slide_up: Animation = AnimationUtils.loadAnimation(
                            binding.bottomNavView.context,
                            R.anim.slide_up_fade
                        )
                        binding.bottomNavView.clearAnimation()
                        binding.bottomNavView.startAnimation(slide_up)
                        binding.bottomNavView.visibility = View.VISIBLE
                    }
                } else {
                    binding.bottomNavView.clearAnimation()
                    binding.bottomNavView.visibility = View.VISIBLE
                }
            } else {
                if (animate) {
                    if (binding.bottomNavView.visibility == View.VISIBLE) {
                        val slide_down: Animation = AnimationUtils.loadAnimation(
                            binding.bottomNavView.context,
                            R.anim.slide_down_bar
                        )
                        slide_down.setAnimationListener(object : AnimationListener {
                            override fun onAnimationStart(p0: Animation?) {

                            }

                            override fun onAnimationEnd(p0: Animation?) {
                                _binding?.bottomNavView?.visibility = View.GONE
                            }

                            override fun onAnimationRepeat(p0: Animation?) {
                            }

                        })
                        binding.bottomNavView.clearAnimation()
                        binding.bottomNavView.startAnimation(slide_down)
                    }
                } else {
                    binding.bottomNavView.clearAnimation()
                    binding.bottomNavView.visibility = View.GONE
                }
            }

            // Always calls with true, so the bar background blur is re-applied after every call.
            Handler().postDelayed({ blurBottomBar(true) }, 350)
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
    }

    /**
     * Applies a fixed 80 px blur to the bar background on Android 12 and later; on earlier
     * versions it does nothing.
     */
    private fun blurBottomBar(show: Boolean) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (show) {

                    val blurEffect =
                        RenderEffect.createBlurEffect(80f, 80f, Shader.TileMode.CLAMP)
                    binding.bottomNavBackground.setRenderEffect(blurEffect)
                } else {
                    binding.bottomNavBackground.setRenderEffect(null)
                }
            }
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
    }

    /**
     * The single place that decides the sheet's state. Guards are checked in order and each can
     * return early: a tap in progress, the fragment not visible, the drawer open, the scanner
     * visible, and hideAll. With no content the sheet is forced hidden, the tabs are removed and
     * expansion is cancelled, while the bar can still be shown.
     */
    fun showActivityFeed(
        show: Boolean,
        shouldExpand: Boolean,
        hideAll: Boolean = false,
        caller: String
    ) {
        var shouldExpand = shouldExpand
        ZapperLog.d("ShowActivityFeed", "Showactivity feed - show $show expanded $shouldExpand shouldExpand $shouldExpand hideAll $hideAll caller $caller")

        // Inside a quadrant tap, any open sheet is closed at once with no animation.
        if (onClickProgress && activityFeedBottomSheetBehavior?.state != BottomSheetBehavior.STATE_HIDDEN) {
            ZapperLog.d("ShowActivityFeed", "onClickProgess $onClickProgress or activity sheet not hidden")
            activityFeedBottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
            showNavigationBar(false, animate = false, showBottomNavView = false)
            return
        }

        // Skips everything when the fragment is not visible, which includes calls made after its
        // view is gone.
        if (!isVisible) {
            ZapperLog.d("ShowActivityFeed", "isVisible $isVisible or drawer open")
            return
        }

        if (((activity as ZapperActivity).isDrawerOpen)) {
            ZapperLog.d("ShowActivityFeed", "isVisible $isVisible or drawer open")
            return
        }

        // While the scanner is up, only the bar is hidden, without animation.
        if (scannerVisible()) {
            ZapperLog.d("ShowActivityFeed", "ScannerVisible = true")
            showNavigationBar(false, false)
            return
        }

        if (!hasActivityFeedContent() ) {
            ZapperLog.d("ShowActivityFeed", "!HasActivityFeedContent")
            activityFeedBottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
            binding.bottomNavView.visibility = View.GONE
            shouldExpand = false
        }

        // hideAll slides the bar away but leaves the sheet's state as it is.
        if (hideAll) {
            ZapperLog.d("ShowActivityFeed", "hideAll")
            showNavigationBar(false, true)
            return
        }

        // Sizes the feed's status-bar spacer to the host status bar height before the sheet can
        // expand under it.
        try {
            val statusBar : LinearLayoutCompat =
                binding.activitiesBottomSheet.findViewById(R.id.dummyFeedStatusBar)

            val params : ViewGroup.LayoutParams = statusBar.layoutParams
            val statusBarHeight: Int = (activity as ZapperActivity).statusBarHeight
            ZapperLog.d("StatusBar", statusBarHeight.toString())

            params.height = statusBarHeight
            statusBar.minimumHeight = statusBarHeight
            statusBar.layoutParams = params
            statusBar.refreshDrawableState()
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }

        // Expanding leaves the chrome changes to the sheet callback. Showing without expanding
        // hides the sheet and resets the tab icons. Both then bring in the bar, with tabs only
        // when there is content.
        if (show) {
            if (shouldExpand) {
                activityFeedBottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
                setStatusAndNavigationBarLight(false, true, 0)
                hideScanButton()
                ZapperLog.d("ShowActivityFeed", "show true shouldExpand true")
            } else {
                ZapperLog.d("ShowActivityFeed", "show true shouldExpand false")
                activityFeedBottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
                updateBottomNavBarIcons(UserActivityCase.USERACTIVITY_NOT_SET, false)
            }
            showNavigationBar(true, true, hasActivityFeedContent())

        } else {
            // show=false only hides the sheet and leaves the bar as it is.
            ZapperLog.d("ShowActivityFeed", "show false shouldExpand false")
            activityFeedBottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * The nav host's primary navigation fragment is its current destination. The result is null
     * whenever that destination is not an ActivityFeedFragment.
     */
    private fun getActivityFeedFragment(): ActivityFeedFragment? {
        try {
            val navFragment =
                childFragmentManager.findFragmentById(R.id.nav_host_activity_feed)
            if (navFragment != null) {
                var f = navFragment.childFragmentManager.primaryNavigationFragment
                if (f != null) {
                    if (f is ActivityFeedFragment) {
                        return f
                    }
                }
            }
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
        return null
    }

    /**
     * Goes through the same delayed routine as onResume, with both one-second waits.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ActivityUrlEvent) {
        lifecycleScope.launch { checkActivityFeedAndAppReviewRoutine(event = event) }
    }

    /**
     * Runs showQuadrantFragment on the main thread, so the 1 s navigation guard applies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: StoreCardsDeeplinkEvent) {
        lifecycleScope.launch { showQuadrantFragment(LOYALTY_CARDS_VIEW) }
    }

    /**
     * For each tab: no update removes the badge. An update adds a badge, unless the sheet is open
     * and that tab is already selected; in that case an existing badge is left as it is. For
     * example, new orders with the sheet hidden badge the orders tab.
     */
    fun updateNavIconBadgeState(event: GetActivityFeedDataFinished){
        try{
            if (!event.orders.updated) { binding.bottomNavView.removeBadge(R.id.orders)  } else { if (isActivityFeedExpanded) { if (binding.bottomNavView.selectedItemId != R.id.orders) { binding.bottomNavView.getOrCreateBadge(R.id.orders) } } else { binding.bottomNavView.getOrCreateBadge(R.id.orders) } }

            if (!event.reviews.updated) { binding.bottomNavView.removeBadge(R.id.review) } else { if (isActivityFeedExpanded) { if (binding.bottomNavView.selectedItemId != R.id.review) { binding.bottomNavView.getOrCreateBadge(R.id.review) } } else { binding.bottomNavView.getOrCreateBadge(R.id.review) } }

            if (!event.parkingTickets.updated) { binding.bottomNavView.removeBadge(R.id.parkingTicket) } else { if (isActivityFeedExpanded) { if (binding.bottomNavView.selectedItemId != R.id.parkingTicket) { binding.bottomNavView.getOrCreateBadge(R.id.parkingTicket) } } else { binding.bottomNavView.getOrCreateBadge(R.id.parkingTicket) } }

        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
    }

    /**
     * Pushes new data to the feed fragment, then updates tab visibility, the order selection,
     * badges, parking expansion and the default tab, in that order. Setting selectedItemId acts
     * like a tap, so it runs the tab listener, which expands the sheet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: GetActivityFeedDataFinished?) {
        try {
            if (event != null) {
                ZapperLog.d("GetActivityFeedDataFinished", "event received")

                if (onResumeActivityFeedUpdate) {
                    ZapperLog.d("GetActivityFeedDataFinished", "onResumeActivityFeedUpdate")
                    onResumeActivityFeedUpdate = false
                }

                if (getActivityFeedFragment() != null) {
                    ZapperLog.d("GetActivityFeedDataFinished", "updateContent")
                    getActivityFeedFragment()!!.updateContent(
                            event.orders,
                            event.reviews,
                            event.parkingTickets
                    )
                }

                // A tab with an empty list is both hidden and disabled.
                showOrders = event.orders.orderList.size > 0
                showReviews = event.reviews.reviewList.size > 0
                showParking = event.parkingTickets.parkingTicketList.size > 0

                binding.bottomNavView.menu.findItem(R.id.orders).isEnabled = showOrders
                binding.bottomNavView.menu.findItem(R.id.orders).isVisible = showOrders

                binding.bottomNavView.menu.findItem(R.id.review).isEnabled = showReviews
                binding.bottomNavView.menu.findItem(R.id.review).isVisible = showReviews

                binding.bottomNavView.menu.findItem(R.id.parkingTicket).isEnabled = showParking
                binding.bottomNavView.menu.findItem(R.id.parkingTicket).isVisible = showParking


                // With nothing in any list, the sheet stays hidden and the badges are cleared.
                if (!showReviews && !showOrders && !showParking) {
                    ZapperLog.d("GetActivityFeedDataFinished", "hide activity feed  !showReviews && !showOrders && !showParking")
                    showActivityFeed(false, false, false, "GetActivityFeedDataFinished nothing to show")
                    activityFeedBottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                    updateNavIconBadgeState(event)
                    return
                }

                // A tab counts as new only when its list has items and it is marked updated. If
                // none is new, the sheet stays collapsed below.
                val orderShow = event.orders.orderList.isNotEmpty() && event.orders.updated
                val reviewShow = event.reviews.reviewList.isNotEmpty() && event.reviews.updated
                val parkingShow = event.parkingTickets.parkingTicketList.isNotEmpty() && event.parkingTickets.updated

                val noBadges = !(orderShow || reviewShow || parkingShow)

                // When the result contains the order named by orderReference, the feed selects it
                // and the orders tab is selected, which opens the sheet. A pending parking
                // expansion takes precedence.
                if (!expandToParking && orderReference != null) {
                    if (orderReference!!.isNotEmpty()) {
                        if (event.orderToShow != null) {
                            if (event.orderToShow.id == orderReference) {
                                if (getActivityFeedFragment() != null) {
                                    getActivityFeedFragment()!!.updateSelectedOrder(orderReference!!)
                                    binding.bottomNavView.selectedItemId = R.id.orders
                                }
                                // Cleared to an empty string so later results do not select this
                                // order again.
                                orderReference = ""
                            }
                        }
                    }
                }

                updateNavIconBadgeState(event)

                // Selecting the parking tab opens the sheet through the tab listener, and
                // showActivityFeed expands it as well.
                if (expandToParking) {
                    expandToParking = false
                    if (event.parkingTickets.parkingTicketList.isNotEmpty()) {
                        if (getActivityFeedFragment()!!.hasContent()) {
                            binding.bottomNavView.selectedItemId = R.id.parkingTicket
                            showActivityFeed(true, true, false, "expandToParking")
                        }
                    }
                }

                // Only when the sheet is not open: with no new items the bar is shown with the
                // sheet hidden. Otherwise the first new tab, checked in the order orders, review,
                // parking, is selected, which opens the sheet on it.
                if (!isActivityFeedExpanded) {
                    if (noBadges) {
                        showActivityFeed(true, false, false, "Landing fragment Default")
                    } else {
                        if (orderShow) {
                            binding.bottomNavView.selectedItemId = R.id.orders
                        } else if (reviewShow) {
                            binding.bottomNavView.selectedItemId = R.id.review
                        } else if (parkingShow) {
                            binding.bottomNavView.selectedItemId = R.id.parkingTicket
                        }
                    }
                }
            }
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
    }

    /**
     * QUADRANT_ID, FIRST_LOAD and SCAN_IDENTIFIER are argument keys that are consumed when read.
     */
    companion object {
        const val QUADRANT_ID = "quadrant_id"
        const val FIRST_LOAD = "first_load"
        /**
         * Quadrant codes must stay above 0, because handleOnClick treats 0 as "no quadrant
         * chosen".
         */
        const val TOP_LEFT_QUADRANT_VIEW = 1
        const val SHOPS_VIEW = 2
        const val LOYALTY_CARDS_VIEW = 3
        const val VOUCHERS_VIEW = 4
        private const val TAG = "LandingFragment"
        /**
         * Shared by every instance and kept after the fragment is destroyed. setLandingLabels uses
         * !!, so it must be set by GetHomeInformationFinished before any label update.
         */
        private var homeTextList: List<ClientCampaign>? = null
        /**
         * Compared against ClientCampaign.identifier strings in setReactPages and
         * setLandingLabels.
         */
        const val LOYALTY_IDENTIFIER = "2"
        const val VOUCHERS_IDENTIFIER = "3"
        const val ZAPPER_NEARBY_IDENTIFIER = "6"
        const val RATEANDREVIEW = "RATEANDREVIEW"

        /**
         * An argument key whose true value makes onResume open the scanner.
         */
        const val SCAN_IDENTIFIER = "99"
        fun newInstance(): LandingFragment {
            return LandingFragment()
        }

        fun newInstance(b: Bundle?): LandingFragment {
            val newFragment =
                LandingFragment()
            newFragment.arguments = b
            return newFragment
        }
    }
}
