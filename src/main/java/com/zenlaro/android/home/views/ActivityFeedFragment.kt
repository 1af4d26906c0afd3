/*
 * Shows a bottom-sheet activity feed with three Compose screens (orders, parking tickets and
 * reviews), each backed by its own view model that is built on the shared event bus. Initial lists
 * come from serialized fragment arguments, and later lists arrive through updateContent, which
 * also switches the screen when only one category has items. User actions on the screens become
 * event-bus posts (payment code, ticket delete, review upload and delete). The matching finished
 * events come back to the @Subscribe handlers, which trigger a payment, a web view or a feed
 * reload. navHostController exists only after initializeComposeNavHost has been composed, so the
 * navigation helpers rely on that having happened.
 */
package com.zenlaro.android.home.views

import UserActivity.Useractivities.ActivityStream.UserActivityCase
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.android.zcore.logcat.ZapperLog
import com.android.zcore_ui.compose.BottomSheetFrame
import com.android.zcore_ui.compose.viewmodels.TimerViewModel
import com.zenlaro.android.R
import com.zenlaro.android.actionframework.event.PaymentEvent
import com.zenlaro.android.actionframework.model.metadata.Payment
import com.zenlaro.android.base.activities.NavigationActivity
import com.zenlaro.android.base.activities.ZapperActivity
import com.zenlaro.android.base.cache.enums.CacheEnum
import com.zenlaro.android.base.util.MiscUtil
import com.zenlaro.android.base.views.BaseFragment
import com.zenlaro.android.home.events.ActivityFeedTabSelectedEvent
import com.zenlaro.android.home.events.DeleteActivityFeedFinished
import com.zenlaro.android.home.events.DeleteActivityFeedStarted
import com.zenlaro.android.home.events.DeleteParkingTicketStarted
import com.zenlaro.android.home.events.GetActivityFeedDataStarted
import com.zenlaro.android.home.events.GetParkingPaymentCodeFinished
import com.zenlaro.android.home.events.GetParkingPaymentCodeStarted
import com.zenlaro.android.home.events.UploadRateAndReviewEventStarted
import com.zenlaro.android.home.model.ActivityFeedOrders
import com.zenlaro.android.home.model.ActivityFeedParkingTickets
import com.zenlaro.android.home.model.ActivityFeedReviews
import com.zenlaro.android.home.model.OrderModel
import com.zenlaro.android.home.model.ParkingTicketModel
import com.zenlaro.android.home.model.RateAndReviewModel
import com.zenlaro.android.home.model.RateAndReviewRequestModel
import com.zenlaro.android.home.views.composables.OrdersListView
import com.zenlaro.android.home.views.composables.ParkingTicketListView
import com.zenlaro.android.home.views.composables.RateAndReviewListView
import com.zenlaro.android.home.views.viewmodels.OrderViewModel
import com.zenlaro.android.home.views.viewmodels.ParkingStateViewModel
import com.zenlaro.android.home.views.viewmodels.ParkingTicketViewModel
import com.zenlaro.android.home.views.viewmodels.RateAndReviewViewModel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * BaseFragment supplies eventBus, cacheRepository, analytics, isNetworkAvailable and the
 * navigate(id, bundle) overload used here.
 */
class ActivityFeedFragment : BaseFragment() {
  private var orderViewModel: OrderViewModel? = null

  private var rateAndReviewViewModel: RateAndReviewViewModel? = null

  private var parkingViewModel: ParkingTicketViewModel? = null

  /**
   * Visibility flag last passed to setViewVisible; getCurrentView forwards it to whichever view
   * model owns the current route.
   */
  private var isViewVisible: Boolean = false

  /**
   * Slide direction shared by every route's enter and exit transition: true slides toward the
   * right, false toward the left. getViewDestination recomputes it on each navigation.
   */
  private var moveLeft: Boolean = false
  private var showDetails: Boolean = false
  /**
   * When true, transitions fade in over 1000 ms with no exit animation instead of sliding.
   * navigate sets it to the inverse of its expanded flag.
   */
  private var slideUp: Boolean = false
  private var firstLoad = true

  private var parkingTicketList = ArrayList<ParkingTicketModel>()

  private var reviewList = ArrayList<RateAndReviewModel>()

  private var orderList = ArrayList<OrderModel>()

  /**
   * View models are created here rather than in onCreateView, so they survive view recreation and
   * are ready before any argument data is pushed into them.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    orderViewModel = OrderViewModel(eventBus)
    rateAndReviewViewModel = RateAndReviewViewModel(eventBus)
    parkingViewModel = ParkingTicketViewModel(eventBus)
  }

  /**
   * Restores any serialized lists from the arguments into the view models, then hosts the Compose
   * navigation inside the inflated layout's ComposeView.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val rootView = inflater.inflate(R.layout.fragment_compose_fullscreen, container, false)

    if (arguments != null) {
      try {
        // API 33 and above use the typed getSerializable overload; older versions use the untyped
        // call with a nullable cast. Any failure is logged and the remaining lists stay as the
        // view models had them.
        val orders: ActivityFeedOrders? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) requireArguments().getSerializable(
            ORDERS_PARAM, ActivityFeedOrders::class.java
        ) else requireArguments().getSerializable(ORDERS_PARAM) as ActivityFeedOrders?
        val reviews: ActivityFeedReviews? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) requireArguments().getSerializable(
            REVIEWS_PARAM, ActivityFeedReviews::class.java
        ) else requireArguments().getSerializable(REVIEWS_PARAM) as ActivityFeedReviews?
        val parking: ActivityFeedParkingTickets? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) requireArguments().getSerializable(
            PARKING_PARAM, ActivityFeedParkingTickets::class.java
        ) else requireArguments().getSerializable(PARKING_PARAM) as ActivityFeedParkingTickets?

        if (orders != null) {
          orderViewModel!!.updateItems(orders.orderList)
        }
        if (reviews != null) {
          rateAndReviewViewModel!!.updateItems(reviews.reviewList)
        }
        if (parking != null) {
          parkingViewModel!!.updateList(parking.parkingTicketList)
        }
      } catch (e: Exception) {
        ZapperLog.e("GRPCData", e.message, e)
      }
    }
    // Content is set only when inflation produced a view; the composable body runs later, during
    // composition.
    if (rootView != null) {
      rootView.findViewById<ComposeView>(R.id.composeView).setContent {
        initializeComposeNavHost()
      }
    }
    return rootView
  }

  /**
   * Hides the soft keyboard or an open detail view on back press.
   * @return true if the back press was handled here
   */
  override fun onBackPressed(): Boolean = if (MiscUtil.isSoftKeyboardShown(activity)) {
    MiscUtil.hideSoftKeyboard(activity)
    true
  } else if (orderViewModel?.isDetailShowing() == true &&
      orderViewModel!!.orderList.size > 1
  ) {
    orderViewModel?.hideDetail()
    true
  } else if (rateAndReviewViewModel?.isDetailShowing() == true &&
      rateAndReviewViewModel!!.reviewList.size > 1
  ) {
    rateAndReviewViewModel?.hideDetail()
    true
  } else if (parkingViewModel?.isDetailShowing() == true &&
      parkingViewModel!!.list.size > 1
  ) {
    parkingViewModel?.hideDetail()
    true
  } else {
    false
  }

  companion object {
    private const val USER_ACTIVITY_CASE = "UserActivityCase"
    const val ORDERS_PARAM = "orders"
    const val REVIEWS_PARAM = "reviews"
    const val PARKING_PARAM = "parking"
    val tag = javaClass.simpleName

    /**
     * Packs the initial screen case and the order and review lists into the arguments.
     * onCreateView and initializeComposeNavHost read them back under the same keys.
     */
    fun newInstance(
        viewType: UserActivityCase,
        orders: ActivityFeedOrders,
        reviews: ActivityFeedReviews
    ): ActivityFeedFragment {
      val fragment = ActivityFeedFragment()
      val args = Bundle()
      args.putSerializable(USER_ACTIVITY_CASE, viewType)
      args.putSerializable(ORDERS_PARAM, orders)
      args.putSerializable(REVIEWS_PARAM, reviews)
      fragment.arguments = args
      return fragment
    }
  }

  /**
   * Assigned inside initializeComposeNavHost; any method that reads it before the first
   * composition throws.
   */
  private lateinit var navHostController: NavHostController

  /**
   * Maps a case to its route and updates moveLeft from the route being left. Example: leaving
   * "parking/list" for "orders/list" sets moveLeft true; leaving it for "reviews/list" sets false.
   * Leaving reviews always sets true. When no route is current yet, moveLeft keeps its value.
   * USERACTIVITY_NOT_SET maps to an empty route.
   */
  private fun getViewDestination(userActivityCase: UserActivityCase): String {
    val currentView = navHostController.currentBackStackEntry?.destination?.route
    val destination = when (userActivityCase) {
      UserActivityCase.ORDER -> "orders/list"
      UserActivityCase.PARKINGTICKET -> "parking/list"
      UserActivityCase.REVIEW -> "reviews/list"
      UserActivityCase.USERACTIVITY_NOT_SET -> ""
    }
    ZapperLog.d("MOO", "$currentView -> $destination")
    // The slide direction of the transition depends on the route we are leaving
    when (currentView) {
      "parking/list" -> {
        moveLeft = destination == "orders/list"
      }

      "reviews/list" -> {
        moveLeft = true
      }

      "orders/list" -> {
        moveLeft = destination == "orders/list"
      }
    }
    return destination
  }

  /**
   * Picks the start route from the USER_ACTIVITY_CASE argument (defaulting to orders), then builds
   * a bottom sheet holding a NavHost with one composable per route.
   */
  @Composable
  fun initializeComposeNavHost() {
    navHostController = rememberNavController()
    var destination = "orders/list"
    if (arguments != null && requireArguments().containsKey(USER_ACTIVITY_CASE)) {
      val userActivityCase: UserActivityCase? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) requireArguments().getSerializable(
          USER_ACTIVITY_CASE, UserActivityCase::class.java
      ) else requireArguments().getSerializable(USER_ACTIVITY_CASE) as UserActivityCase?
      if (userActivityCase != null && userActivityCase != UserActivityCase.USERACTIVITY_NOT_SET) {
        destination = getViewDestination(userActivityCase)
      }
    }
    // The three dataUpdated flows are collected with lifecycle awareness; their values are added
    // together so a change in any one of them changes the value passed to BottomSheetFrame.
    val rvUpdated = rateAndReviewViewModel!!.dataUpdated.collectAsStateWithLifecycle()
    val ovUpdated = orderViewModel!!.dataUpdated.collectAsStateWithLifecycle()
    val pvUpdated = parkingViewModel!!.dataUpdated.collectAsStateWithLifecycle()
    BottomSheetFrame(
        false, Modifier.fillMaxSize(), {
          // Dismissal callback: hides the keyboard, asks the NavigationActivity to update the
          // feed, and closes every open detail so the sheet reopens on a list.
          MiscUtil.hideSoftKeyboard(activity)
          (activity as NavigationActivity).showActivityFeed(true, false, false, "DownSwipe ActivityFeed")
          if (orderViewModel!!.isDetailShowing()) {
            orderViewModel!!.hideDetail()
          }
          if (rateAndReviewViewModel!!.isDetailShowing()) {
            rateAndReviewViewModel!!.hideDetail()
          }
          if (parkingViewModel!!.isDetailShowing()) {
            parkingViewModel!!.hideDetail()
          }
        }, rvUpdated.value + ovUpdated.value + pvUpdated.value
    ) {
      Column(
          modifier = Modifier
              .fillMaxWidth()
              .fillMaxHeight()
              .clip(RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp))
              .background(colorResource(R.color.off_white)),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start
      ) {
        // All three routes share the same transition rules, driven by the slideUp and moveLeft
        // fields. Those fields must be set before navigate() is called for the animation to match.
        NavHost(
            navController = navHostController, startDestination = destination, modifier = Modifier
            .fillMaxSize(), builder = {
          composable("orders/list",
              enterTransition = {
                if (slideUp) {
                  fadeIn(initialAlpha = 0f, animationSpec = tween(1000))
                } else {
                  if (moveLeft) {
                    slideIntoContainer(towards = AnimatedContentTransitionScope.SlideDirection.Right,
                        animationSpec = tween(200))
                  } else {
                    slideIntoContainer(towards = AnimatedContentTransitionScope.SlideDirection.Left,
                        animationSpec = tween(200))
                  }
                }
              },
              exitTransition = {
                if (slideUp) {
                  ExitTransition.None
                } else {
                  if (moveLeft) {
                    slideOutOfContainer(towards = AnimatedContentTransitionScope.SlideDirection.Right,
                        animationSpec = tween(200))
                  } else {
                    slideOutOfContainer(towards = AnimatedContentTransitionScope.SlideDirection.Left,
                        animationSpec = tween(200))
                  }
                }
              }) {
            OrdersListView(
                orderViewModel!!, {
              logOrderDetailLinkAnalytic()
              // Assumes the list view has set selectedItem before calling back; a null selection
              // throws here.
              displayWebViewFragment(orderViewModel!!.selectedItem!!.url)
            })
          }
          composable("parking/list",
              enterTransition = {
                if (slideUp) {
                  fadeIn(initialAlpha = 0f, animationSpec = tween(1000))
                } else {
                  if (moveLeft) {
                    slideIntoContainer(towards = AnimatedContentTransitionScope.SlideDirection.Right,
                        animationSpec = tween(200))
                  } else {
                    slideIntoContainer(towards = AnimatedContentTransitionScope.SlideDirection.Left,
                        animationSpec = tween(200))
                  }
                }
              },
              exitTransition = {
                if (slideUp) {
                  ExitTransition.None
                } else {
                  if (moveLeft) {
                    slideOutOfContainer(towards = AnimatedContentTransitionScope.SlideDirection.Right,
                        animationSpec = tween(200))
                  } else {
                    slideOutOfContainer(towards = AnimatedContentTransitionScope.SlideDirection.Left,
                        animationSpec = tween(200))
                  }
                }
              }) {
            ParkingTicketListView(
                parkingViewModel!!, {
              // Without network, a connectivity dialog is shown instead of requesting a payment
              // code. With network, the selected ticket's reference is posted, and the answer
              // arrives in the GetParkingPaymentCodeFinished handler.
              if (!isNetworkAvailable()) {
                parkingViewModel!!.showPoorConnectivityDialog()
              } else {
                eventBus.post(GetParkingPaymentCodeStarted(parkingViewModel!!.selectedParkingTicket!!.parkingTicketModel.ticketReference))
              }
            }, {
              eventBus.post(
                  DeleteParkingTicketStarted(
                      parkingViewModel!!.selectedParkingTicket!!.parkingTicketModel.ticketReference
                  )
              )
            })
          }
          composable("reviews/list",
              enterTransition = {
                if (slideUp) {
                  fadeIn(initialAlpha = 0f, animationSpec = tween(1000))
                } else {
                  if (moveLeft) {
                    slideIntoContainer(towards = AnimatedContentTransitionScope.SlideDirection.Right,
                        animationSpec = tween(200))
                  } else {
                    slideIntoContainer(towards = AnimatedContentTransitionScope.SlideDirection.Left,
                        animationSpec = tween(200))
                  }
                }
              },
              exitTransition = {
                if (slideUp) {
                  ExitTransition.None
                } else {
                  if (moveLeft) {
                    slideOutOfContainer(towards = AnimatedContentTransitionScope.SlideDirection.Right,
                        animationSpec = tween(200))
                  } else {
                    slideOutOfContainer(towards = AnimatedContentTransitionScope.SlideDirection.Left,
                        animationSpec = tween(200))
                  }
                }
              }) {
            // The four callbacks are submit, "no thanks", swipe-delete and ignore-all. The three
            // delete paths log their own analytics event before removing the review.
            RateAndReviewListView(
                rateAndReviewViewModel!!, { submitReview(it) }, {
              logReviewNoThanksAnalytic()
              deleteReview(it)
            }, {
              logReviewSwipeDeleteAnalytic()
              deleteReview(it)
            }, {
              logReviewIgnoreAllAnalytic()
              deleteAllReviews()
            })
          }
        })
      }
    }
  }

  /**
   * Builds an upload request in which the single rating fills all four rating fields. The review
   * is marked deleted in place so it disappears from the list, and the feed item is then removed
   * on the server side through DeleteActivityFeedStarted.
   */
  private fun submitReview(rateAndReviewModel: RateAndReviewModel) {
    val rateAndReviewRequestModel = RateAndReviewRequestModel()

    rateAndReviewRequestModel.merchantId = rateAndReviewModel.merchantId.toLong()
    rateAndReviewRequestModel.clientOrderId = rateAndReviewModel.clientOrderId
    rateAndReviewRequestModel.merchantSiteId = rateAndReviewModel.siteId.toLong()
    rateAndReviewRequestModel.review = rateAndReviewModel.comment
    rateAndReviewRequestModel.valueRating = rateAndReviewModel.rating
    rateAndReviewRequestModel.serviceRating = rateAndReviewModel.rating
    rateAndReviewRequestModel.foodRating = rateAndReviewModel.rating
    rateAndReviewRequestModel.ambienceRating = rateAndReviewModel.rating
    rateAndReviewRequestModel.reviewTitle = rateAndReviewModel.title

    val list = ArrayList<RateAndReviewModel>()
    for (rr in rateAndReviewViewModel!!.reviewList) {
      if (rr.id == rateAndReviewModel.id) {
        rr.deleted = true
        rateAndReviewViewModel!!.setItemDeleted(rr.id)
        list.add(rr)
      } else {
        list.add(rr.copy())
      }
    }

    // The size check is made before the delete event is posted, so a count of 1 means the
    // submitted review was the last one and the screen moves away from reviews.
    if (rateAndReviewViewModel!!.reviewList.size == 1) {
      goBackOrShowActivity()
    }

    eventBus.post(UploadRateAndReviewEventStarted(rateAndReviewRequestModel))
    eventBus.post(DeleteActivityFeedStarted(rateAndReviewModel.id, false, ArrayList()))
  }

  /**
   * Marks every review deleted and caches the marked copies under the reviews cache key. It then
   * posts a bulk delete (null id, all flag true), leaves the reviews screen and requests a fresh
   * feed.
   */
  private fun deleteAllReviews() {
    val list = ArrayList<RateAndReviewModel>()
    for (rr in rateAndReviewViewModel!!.reviewList) {
      rr.deleted = true
      list.add(rr.copy())
    }
    cacheRepository.cacheData(CacheEnum.USER_ACTIVITIES_REVIEWS.id, ActivityFeedReviews(list, false))

    eventBus.post(DeleteActivityFeedStarted(null, true, list))

    goBackOrShowActivity()

    eventBus.post(GetActivityFeedDataStarted())
  }

  /**
   * With orders present, it goes to the orders route (popping back to it if it is on the stack)
   * and forces moveLeft to true. Otherwise it asks the NavigationActivity to update the feed.
   */
  private fun goBackOrShowActivity() {
    if (orderViewModel!!.orderList.isNotEmpty()) {
      navHostController.navigate(getViewDestination(UserActivityCase.ORDER)) {
        moveLeft = true
        popUpTo(getViewDestination(UserActivityCase.ORDER)) {
          inclusive = false
        }
      }
    } else {
      (activity as ZapperActivity).let {
        (it as NavigationActivity).showActivityFeed(false, false, false, "Delete all reviews - no orders to show")
      }
    }
  }

  /**
   * Marks matching reviews deleted right away so the list view can react. The delete event is
   * posted 400 ms later on the Handler of the calling thread.
   */
  private fun deleteReview(rateAndReviewModel: RateAndReviewModel) {
    for (m in rateAndReviewViewModel!!.reviewList) {
      if (m.id == rateAndReviewModel.id) {
        rateAndReviewViewModel!!.setItemDeleted(m.id)
        m.deleted = true
      }
    }

    Handler().postDelayed({
      eventBus.post(DeleteActivityFeedStarted(rateAndReviewModel.id, false, ArrayList()))
    }, 400L)

    // At most one review is left before the delete lands. The screen switches to orders and flags
    // the orders navigation icon, or the activity is asked to update the feed when there are no
    // orders.
    if (rateAndReviewViewModel!!.reviewList.size <= 1) {
      if (orderViewModel!!.orderList.isNotEmpty()) {
        navHostController.navigate(getViewDestination(UserActivityCase.ORDER)) {
          popUpTo(getViewDestination(UserActivityCase.ORDER)) {
            inclusive = false
          }
        }
        (activity as ZapperActivity).let {
          it.updateNavigationViewIcons(UserActivityCase.ORDER, true)
        }
      } else {
        (activity as ZapperActivity).let {
          (it as NavigationActivity).showActivityFeed(false, false, false, "Delete Review")
        }
      }
    }
  }

  /**
   * Wraps the payment code as a QR code in a Payment and hands it to whatever subscribes to
   * PaymentEvent.
   */
  private fun onPay(qrCode: String) {
    val payment = Payment()
    payment.qrCode = qrCode
    eventBus.post(PaymentEvent(payment))
  }

  /**
   * Every resume refreshes all three view models, whether or not they hold data.
   */
  override fun onResume() {
    super.onResume()
    if (firstLoad) {
      firstLoad = false
    }
    rateAndReviewViewModel!!.updateData()
    orderViewModel!!.updateData()
    parkingViewModel!!.updateData()
  }

  /**
   * Refresh every view model that has data.
   */
  fun updateView() {
    // Unlike onResume, this refreshes only view models whose lists are non-empty; any exception is
    // logged, not thrown.
    try {
      ZapperLog.d("showActivity", "updateView")
      if (rateAndReviewViewModel!!.reviewList.isNotEmpty()) {
        rateAndReviewViewModel!!.updateData()
      }
      if (orderViewModel!!.orderList.isNotEmpty()) {
        orderViewModel!!.updateData()
      }
      if (parkingViewModel!!.parkingList.isNotEmpty()) {
        parkingViewModel!!.updateData()
      }
    } catch (exp: Exception) {
      ZapperLog.e(tag, exp.message, exp)
    }
  }

  /**
   * When expanded is false, slideUp makes the switch fade in. Staying on the current route is a
   * no-op. Otherwise popUpTo keeps one copy of the destination on the back stack. Failures,
   * including use before the host is composed, are logged.
   */
  private fun navigate(viewType: UserActivityCase, expanded: Boolean) {
    try {
      slideUp = !expanded
      val destination = getViewDestination(viewType)
      if (destination == navHostController.currentBackStackEntry?.destination?.route) {
        return
      }
      navHostController.navigate(destination) {
        popUpTo(destination) {
          inclusive = false
        }
      }
    } catch (exp: Exception) {
      ZapperLog.e(tag, exp.message, exp)
    }
  }

  /**
   * Check if we have content to display.
   */
  fun hasContent(): Boolean = orderViewModel!!.orderList.isNotEmpty() || rateAndReviewViewModel!!.reviewList.isNotEmpty() || parkingViewModel!!.parkingList.isNotEmpty()

  /**
   * Opens the first order whose id matches, after clearing the review selection and replacing the
   * parking selection with a blank ticket and zero timer. All three details end up with only the
   * order shown. No match leaves every view model unchanged.
   */
  fun updateSelectedOrder(id: String) {
    if (orderViewModel!!.orderList.isNotEmpty()) {
      for (order in orderViewModel!!.orderList) {
        if (order.id != id) {
          continue
        }
        rateAndReviewViewModel!!.setSelectedItem(null)
        rateAndReviewViewModel!!.hideDetail()
        parkingViewModel!!.setSelectedParkingTicket(ParkingStateViewModel(ParkingTicketModel(), TimerViewModel(0)))
        parkingViewModel!!.hideDetail()
        orderViewModel!!.setSelectedOrder(order)
        orderViewModel!!.showDetail()
        return
      }
    }
  }

  /**
   * Stores the flag, then calls getCurrentView for its side effect of passing the flag to the
   * active view model.
   */
  fun setViewVisible(isVisible: Boolean) {
    try {
      isViewVisible = isVisible
      getCurrentView()
    } catch (exp: Exception) {
      ZapperLog.e(tag, exp.message, exp)
    }
  }

  /**
   * Navigation happens only when exactly one category is non-empty. For example, 0 orders, 0
   * tickets and 3 reviews goes to reviews with a slide. Mixed or all-empty content keeps the
   * current route. The lists are pushed afterwards, whatever the route.
   */
  fun updateContent(orders: ActivityFeedOrders, reviews: ActivityFeedReviews, parking: ActivityFeedParkingTickets) {
    try {
      if (orders.orderList.isEmpty() && parking.parkingTicketList.isEmpty() && reviews.reviewList.isNotEmpty()) {
        navigate(UserActivityCase.REVIEW, true)
      }
      if (reviews.reviewList.isEmpty() && parking.parkingTicketList.isEmpty() && orders.orderList.isNotEmpty()) {
        navigate(UserActivityCase.ORDER, true)
      }
      if (orders.orderList.isEmpty() && reviews.reviewList.isEmpty() && parking.parkingTicketList.isNotEmpty()) {
        navigate(UserActivityCase.PARKINGTICKET, true)
      }
      orderViewModel!!.updateItems(orders.orderList)
      rateAndReviewViewModel!!.updateItems(reviews.reviewList)
      parkingViewModel!!.updateList(parking.parkingTicketList)
    } catch (exp: Exception) {
      ZapperLog.e(tag, exp.message, exp)
    }
  }

  /**
   * Besides returning the case for the current route, it tells that route's view model the stored
   * visibility. An unknown or missing route returns USERACTIVITY_NOT_SET and notifies nobody.
   */
  fun getCurrentView(): UserActivityCase = when (navHostController.currentBackStackEntry?.destination?.route.orEmpty()) {
    "orders/list" -> {
      orderViewModel?.isViewVisible(isViewVisible)
      UserActivityCase.ORDER
    }

    "reviews/list" -> {
      rateAndReviewViewModel?.isViewVisible(isViewVisible)
      UserActivityCase.REVIEW
    }

    "parking/list" -> {
      parkingViewModel?.isViewVisible(isViewVisible)
      UserActivityCase.PARKINGTICKET
    }

    else -> UserActivityCase.USERACTIVITY_NOT_SET
  }

  /**
   * After a delete completes, a full feed reload is requested so the lists reflect the server
   * state.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(event: DeleteActivityFeedFinished?) {
    if (event == null) {
      return
    }
    eventBus.post(GetActivityFeedDataStarted())
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(event: GetParkingPaymentCodeFinished?) {
    if (event == null) {
      return
    }
    if (event.paymentCode.success && !event.paymentCode.paymentCode.isNullOrEmpty()) {
      onPay(event.paymentCode.paymentCode!!)
    } else if (!event.paymentCode.exceptionUrl.isNullOrEmpty()) {
      displayWebViewFragment(event.paymentCode.exceptionUrl!!)
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(event: ActivityFeedTabSelectedEvent?) {
    if (event == null) {
      return
    }
    navigate(event.viewType, event.expanded)
  }

  /**
   * Runs the web navigation in the fragment's lifecycle scope, so it is tied to the fragment's
   * lifecycle.
   */
  private fun displayWebViewFragment(url: String) {
    lifecycleScope.launch {
      displayWebDetail(url)
    }
  }

  /**
   * Empty URLs are ignored. The URL is percent-decoded before it is put in the bundle, and the web
   * view is added to the back stack.
   */
  fun displayWebDetail(url: String) {
    if (url.isEmpty()) {
      return
    }
    val bundle = Bundle()
    bundle.putString("displayWebviewUrl", Uri.decode(url))
    bundle.putString("callingfragment", "LandingFragment")
    bundle.putBoolean("addtobackstack", true)
    navigate(R.id.display_webview, bundle)
  }

  /**
   * Each analytics helper logs one named event with no parameters. A failure, such as a missing
   * resource when detached, is only logged at debug level.
   */
  fun logReviewIgnoreAllAnalytic() {
    try {
      analytics.logEvent(getString(R.string.analytics_activity_feed_ignore_all), null, false)
    } catch (e: Exception) {
      ZapperLog.d(tag, e.message)
    }
  }

  fun logReviewNoThanksAnalytic() {
    try {
      analytics.logEvent(getString(R.string.analytics_activity_feed_review_no_thanks), null, false)
    } catch (e: Exception) {
      ZapperLog.d(tag, e.message)
    }
  }

  fun logReviewSubmitAnalytic() {
    try {
      analytics.logEvent(getString(R.string.analytics_activity_feed_review_submit), null, false)
    } catch (e: Exception) {
      ZapperLog.d(tag, e.message)
    }
  }

  fun logReviewSwipeDeleteAnalytic() {
    try {
      analytics.logEvent(getString(R.string.analytics_activity_feed_review_swipe_delete), null, false)
    } catch (e: Exception) {
      ZapperLog.d(tag, e.message)
    }
  }

  fun logOrderDetailLinkAnalytic() {
    try {
      analytics.logEvent(getString(R.string.analytics_activity_feed_order_detail_link), null, false)
    } catch (e: Exception) {
      ZapperLog.d(tag, e.message)
    }
  }
}
