package com.zenlaro.android.shop

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import com.android.zcore.logcat.ZapperLog
import com.zenlaro.android.R
import com.zenlaro.android.base.activities.NavigationActivity
import com.zenlaro.android.base.enums.MenuIconEnum
import com.zenlaro.android.base.views.BaseFragment
import com.zenlaro.android.home.views.LandingFragment
import com.zenlaro.store_card.presentation.callbacks.InternetCheckInterface
import com.zenlaro.zfeature_happy_shop.presentation.viewmodels.HappyShopViewModel
import com.zenlaro.zfeature_happy_shop.presentation.views.screens.HappyShopScreen

class HappyShopFragment : BaseFragment(), InternetCheckInterface {

  /**
   * Nulled in onDestroy and re-fetched from the activity in onResume if missing.
   */
  var happyShopViewModel: HappyShopViewModel? = null
  /**
   * Stays false until the action bar is set up; onBackPressed ignores back until then.
   */
  var loaded = false
  private var firstLoad = true


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Hard cast: throws if the host activity is not a NavigationActivity.
    happyShopViewModel = (activity as NavigationActivity).happyShopViewModel
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_compose_appbar, container, false)?.apply {
      // Give the dummy action bar the shop's blue background
      findViewById<View>(R.id.dummyActionBar).setBackgroundColor(ContextCompat.getColor(context, R.color.secondary_blue))

      findViewById<ComposeView>(R.id.composeView).setContent {
        // Nothing is drawn while the view model is null.
        happyShopViewModel?.let {
          HappyShopScreen(it) {

          }
        }
      }
    }
  }

  override fun onDestroy() {
    happyShopViewModel = null

    super.onDestroy()
  }

  override fun onResume() {
    super.onResume()

    // firstLoad is cleared straight away, so only the first resume uses the delay.
    if (firstLoad) {// On the first load the action bar is set up after a short delay
      firstLoad = false
      Handler().postDelayed(
        {
          // The fragment may have been hidden or left during the 400 ms delay, so setup is skipped
          // then and loaded stays false.
          if (isVisible) {
            setActionBarTitle(getString(R.string.Zapper_General_Shop))
            setMenuIcon(MenuIconEnum.BACK_ICON_WHITE)
            loaded = true
            showActionBarButton(R.menu.action_bar_wishlist) { view ->
              happyShopViewModel?.showWishlistBottomSheet()
            }
          }
        },
        400L
      )
    } else {
      setActionBarTitle(getString(R.string.Zapper_General_Shop))
      setMenuIcon(MenuIconEnum.BACK_ICON_WHITE)
      loaded = true
      showActionBarButton(R.menu.action_bar_wishlist) { view ->
        happyShopViewModel?.showWishlistBottomSheet()
      }
    }
    // Runs on every resume, before the delayed action bar setup on the first one.
    setStatusAndNavigationBarLight(false, true, 400)

    if (happyShopViewModel == null) {
      try {
        // Safe cast here, unlike onCreate, so a different host just leaves the view model null.
        happyShopViewModel = (activity as? NavigationActivity)?.happyShopViewModel
      } catch (e: Exception) {
        ZapperLog.e("HappyShopFragment", e.message, e)
      }
    }
  }

  override fun register() {
  }

  override fun unregister() {
  }

  /**
   * Checks for an available internet connection, displays the internet connectivity bottom sheet if connection isn't found
   *
   * @return [Boolean]
   * `true` if an internet connection is available
   * `false` if not (after the bottom sheet is displayed)
   */
  override fun checkInternetConnection(): Boolean {
    if (!isNetworkAvailable()) {
      displayInternetConnectivityBottomSheet()
    }
    // Network state is checked again, so the result reflects the connection after the sheet is
    // shown.
    return isNetworkAvailable()
  }

  override fun onBackPressed(): Boolean {
    // Until the action bar is set up the back button has no effect, just return true
    return if (!loaded) {
      true
    } else {
      val bundle = Bundle().apply {
        // Tells the destination which quadrant to return to.
        putInt(LandingFragment.QUADRANT_ID, LandingFragment.SHOPS_VIEW)
      }
      navigate(R.id.shop_quadrant_back, bundle)
      true
    }
  }
}
