/*
 * Hosts the store card flow in a navigation host, giving it the controller, the routes built by
 * storeCardRoute from the view model and callbacks, and a destination read from the view model's
 * current view state.
 */
package com.zenlaro.store_card.presentation.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController

import com.android.zcore_ui.compose.navhost.NavHostController
import com.zenlaro.store_card.presentation.navigation.route.storeCardRoute
import com.zenlaro.store_card.presentation.viewmodel.StoreCardsViewModel

@Composable
fun StoreCardView(
    viewModel: StoreCardsViewModel,
    navHostController: NavHostController,
    onBackPressed: () -> Unit,
    onBackToHome: () -> Unit,
    cameraComposable: @Composable () -> Unit,
    onDismiss: (() -> Unit)? = null
) {
    NavHostController(
        navHostController = navHostController,
        destination = viewModel.currentViewEnum.collectAsState().value.route,
        routeList = storeCardRoute(
            viewModel = viewModel,
            onBackPressed = remember(onBackPressed) { { onBackPressed() } },
            onBackToHome = onBackToHome,
            cameraComposable = { cameraComposable() },
            onDismiss = onDismiss,
        )
    )
}
