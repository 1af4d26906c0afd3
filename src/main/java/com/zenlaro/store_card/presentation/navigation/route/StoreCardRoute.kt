/*
 * Returns the sheet's destinations, each keyed by its enum route string and drawing its screen
 * with the shared view model, back callbacks and camera composable. The NONE destination draws
 * nothing at all.
 */
package com.zenlaro.store_card.presentation.navigation.route

import androidx.compose.runtime.Composable
import com.android.zcore_ui.compose.navhost.ViewDestination
import com.zenlaro.store_card.presentation.navigation.enum_.StoreCardRouteEnum
import com.zenlaro.store_card.presentation.viewmodel.StoreCardsViewModel
import com.zenlaro.store_card.presentation.views.CardDetailView
import com.zenlaro.store_card.presentation.views.StoreCardTypesView

/**
 * One destination per StoreCardRouteEnum; NONE shows nothing.
 */
fun storeCardRoute(
    viewModel: StoreCardsViewModel,
    onBackPressed: () -> Unit,
    onBackToHome: () -> Unit,
    cameraComposable: @Composable () -> Unit,
    onDismiss: (() -> Unit)? = null,
): ArrayList<ViewDestination> = arrayListOf(
    ViewDestination(StoreCardRouteEnum.NONE.route) {},
    ViewDestination(StoreCardRouteEnum.CARD_TYPES.route) {
        StoreCardTypesView(
            viewModel = viewModel,
            onBackPressed = onBackPressed,
            onBackToHome = onBackToHome,
            cameraComposable = cameraComposable
        )
    },
    ViewDestination(StoreCardRouteEnum.CARD_DETAIL.route) {
        // The detail screen's back goes to onDismiss when one is given; otherwise it goes to
        // onBackPressed, like the card types screen.
        CardDetailView(
            viewModel = viewModel,
            onBackPressed = onDismiss ?: onBackPressed,
            onBackToHome = onBackToHome,
            cameraComposable = cameraComposable
        )
    }
)
