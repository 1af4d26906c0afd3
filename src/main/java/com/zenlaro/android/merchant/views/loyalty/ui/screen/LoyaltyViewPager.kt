/*
 * Builds a two-page tab screen whose first page embeds a fragment through a view container and
 * whose second lists store cards read from the shared view model. Both pages and the overlaid
 * sheet work through the same view model. The card list and the empty view open the sheet by
 * setting the view model's current route and calling showBottomSheet, and the sheet closes through
 * hideBottomSheet. The sheet's navigation controller is created here and returned, so the caller
 * can drive the sheet's screens from outside.
 */
package com.zenlaro.android.merchant.views.loyalty.ui.screen

import android.os.Bundle
import android.widget.FrameLayout
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.android.zcore_ui.compose.BottomSheetFrame
import com.android.zcore_ui.compose.camera.CameraScannerView
import com.zenlaro.android.R
import com.zenlaro.android.merchant.views.loyalty.ui.LoyaltyFragment
import com.zenlaro.store_card.presentation.navigation.enum_.StoreCardRouteEnum
import com.zenlaro.store_card.presentation.viewmodel.StoreCardsViewModel
import com.zenlaro.store_card.presentation.views.ErrorView
import com.zenlaro.store_card.presentation.views.NoCardsView
import com.zenlaro.store_card.presentation.views.ProgressView
import com.zenlaro.store_card.presentation.views.StoreCardView
import com.zenlaro.store_card.presentation.views.StoreCardsView
import kotlinx.coroutines.launch

/**
 * Two pages: the merchant loyalty cards (LoyaltyFragment, given bundle as its arguments) and the
 * user's own store cards. Adding, showing and editing a store card happens in a sheet over the
 * pages; the returned controller drives that sheet's screens.
 */
@Composable
fun loyaltyViewPager(
    viewModel: StoreCardsViewModel,
    childFragmentManager: FragmentManager,
    onBack: () -> Unit,
    onClose: () -> Unit,
    paddingTop: Dp,
    bundle: Bundle?,
    onScan: () -> Unit,
): NavHostController {
    // Remembered, so the same controller survives recompositions; it is handed to the sheet and is
    // also the return value.
    val navHostController = rememberNavController()
    // The count must match the two tab titles below: index 0 is the loyalty page and index 1 the
    // store cards page.
    val pagerState = rememberPagerState(pageCount = { 2 })
    val scope = rememberCoroutineScope()
    // Collected as state, so each change of the view model's flag recomposes the sheet's
    // visibility.
    val showBottomSheet by viewModel.showBottomSheet.collectAsState()

    // The view model is reset before the route is set, so the reset cannot overwrite the route
    // chosen here. Selecting an existing card below skips the reset and only sets the route and
    // shows the sheet.
    val openSheet: (StoreCardRouteEnum) -> Unit = { route ->
        viewModel.reset()
        viewModel._currentViewEnum.value = route
        viewModel.showBottomSheet()
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The selected tab follows the pager's current page, so a swipe moves the indicator
            // just as a tap does.
            TabRow(selectedTabIndex = pagerState.currentPage, containerColor = colorResource(R.color.blue_dark)) {
                // An empty badge leaves the loyalty title bare; a badge of "3" turns it into the
                // title followed by " (3)".
                val badge = viewModel.loyaltyBadgeCount.value
                // Tapping a tab animates the pager from a coroutine in the remembered scope,
                // because animateScrollToPage suspends.
                listOf(
                    stringResource(R.string.Zapper_General_Loyalty) + if (badge.isNotEmpty()) " ($badge)" else "",
                    stringResource(R.string.Zapper_Store_Cards)
                ).forEachIndexed { index, title ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                        text = { Text(title, color = colorResource(R.color.white)) }
                    )
                }
            }
            // With one extra page kept beyond the viewport and only two pages, both pages stay
            // composed. Swiping away does not dispose the loyalty fragment, and the store cards
            // page starts its refresh as soon as the pager is first shown.
            HorizontalPager(state = pagerState, beyondViewportPageCount = 1, modifier = Modifier.fillMaxSize()) { page ->
                if (page == 0) {
                    LoyaltyCardsPage(childFragmentManager, bundle)
                } else {
                    StoreCardsPage(
                        viewModel,
                        onStoreCardSelected = { viewModel._currentViewEnum.value = StoreCardRouteEnum.CARD_DETAIL; viewModel.showBottomSheet() },
                        onAddCard = { openSheet(StoreCardRouteEnum.CARD_TYPES) }
                    )
                }
            }
        }

        // Drawn after the column inside the same box, so the sheet lies over the pages. Each slide
        // offset is the sheet's own height, so it enters from and leaves through the bottom edge,
        // and the top padding keeps it below paddingTop.
        AnimatedVisibility(
            visible = showBottomSheet,
            enter = slideInVertically { it },
            exit = slideOutVertically { it },
            modifier = Modifier.padding(top = paddingTop)
        ) {
            // A downward swipe only hides the sheet, while onBackToHome also fetches the store
            // cards again, so changes made in the sheet show in the list.
            BottomSheetFrame(onDownSwipe = { viewModel.hideBottomSheet() }) {
                StoreCardView(
                    viewModel = viewModel,
                    navHostController = navHostController,
                    onBackPressed = onBack,
                    onBackToHome = {
                        viewModel.hideBottomSheet()
                        viewModel.getMyStoreCards()
                    },
                    cameraComposable = {
                        if (viewModel.hasCameraPermission) {
                            // Scanning starts at once; each scanned value goes to the view model
                            // with true as the first argument.
                            CameraScannerView(scanning = true) { viewModel.barcodeScanned(true, it) }
                        } else {
                            // Without camera permission, a tappable area takes the camera's place
                            // and calls onScan instead.
                            Box(
                                modifier = Modifier.fillMaxSize().background(colorResource(R.color.blue_dark)).clickable { onScan() },
                                contentAlignment = Alignment.Center
                            ) {
                                Text(stringResource(R.string.read_qr_activity_scan_button), color = colorResource(R.color.white))
                            }
                        }
                    },
                    onDismiss = { viewModel.hideBottomSheet() }
                )
            }
        }
    }
    return navHostController
}

/**
 * Hosts LoyaltyFragment in a view container with a fixed id, so that a fragment restored into it
 * is replaced. It is removed at once when the page leaves composition, also while the pages'
 * fragment is stopped, so that view, when created again, finds no child without its container.
 */
@Composable
private fun LoyaltyCardsPage(childFragmentManager: FragmentManager, bundle: Bundle?) {
    // Remembered, so recompositions reuse one fragment. The bundle is merged into its arguments
    // only when the fragment is created, so a later bundle is ignored, and nothing is merged if
    // newInstance leaves the arguments null.
    val fragment = remember {
        LoyaltyFragment.newInstance().apply { bundle?.let { arguments?.putAll(it) } }
    }
    AndroidView(
        factory = { context ->
            FrameLayout(context).also {
                // The container needs its id before the transaction, because fragment transactions
                // address containers by id.
                it.id = R.id.loyalty_cards_page
                // replace rather than add drops any fragment already in this container. commit is
                // asynchronous, so the fragment attaches after the factory returns; the tag is the
                // class's simple name.
                childFragmentManager.beginTransaction().replace(it.id, fragment, LoyaltyFragment::class.simpleName).commit()
            }
        },
        modifier = Modifier.fillMaxSize()
    )
    // Keyed on the remembered fragment, so the effect is set up once and disposed only when the
    // page leaves composition.
    DisposableEffect(fragment) {
        onDispose {
            // A destroyed fragment manager accepts no transactions, so nothing is done once it is
            // destroyed. commitNowAllowingStateLoss removes the fragment synchronously and does
            // not throw when state is already saved.
            if (!childFragmentManager.isDestroyed) {
                childFragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss()
            }
        }
    }
}

/**
 * The store cards from the local copy, refreshed from the server when shown.
 */
@Composable
private fun StoreCardsPage(viewModel: StoreCardsViewModel, onStoreCardSelected: () -> Unit, onAddCard: () -> Unit) {
    // Keyed on Unit, so the fetch runs once each time the page enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.getMyStoreCards(true)
    }
    val state = viewModel.storeCards.value
    Box(modifier = Modifier.fillMaxSize().background(colorResource(R.color.off_white))) {
        // The order matters: an error is shown only when there is no data, so a failed refresh
        // over cards already loaded keeps the list, and no data with no error means loading.
        when {
            state.data == null && state.error.isNotEmpty() -> ErrorView()
            state.data == null -> ProgressView()
            // data is not null here because the branch above took that case; an empty list shows
            // the empty view, whose tap and add button both start adding a card.
            state.data!!.isEmpty() -> NoCardsView(onclick = onAddCard, onAddButtonClick = onAddCard)
            else -> StoreCardsView(viewModel, onStoreCardSelected = onStoreCardSelected, onAddCard = onAddCard)
        }
    }
}
