/*
 * Shows a picker of store card types and, once a type is picked, the flow for adding that card,
 * switching between the two with the local showAddCard flag inside an animated container. The list
 * half loads card types from StoreCardsViewModel, filters them by the search text and, on a tap,
 * loads the chosen type into the view model before setting showAddCard. The add half reads the
 * view model's updating and auto-added flags and shows one of three things: a spinner while a card
 * is updating, the card detail when a card was auto-added, or else a camera permission request
 * followed by the add/edit form. Both halves read and write the same view model.
 */
package com.zenlaro.store_card.presentation.views

import android.Manifest
import android.annotation.SuppressLint
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.android.zcore_camera.data.BarcodeData
import com.android.zcore_ui.compose.BackButtonFrame
import com.android.zcore_ui.compose.CustomEditTextWithIcon
import com.zenlaro.store_card.R
import com.zenlaro.store_card.presentation.viewmodel.StoreCardsViewModel
import kotlinx.coroutines.launch

@SuppressLint("CoroutineCreationDuringComposition")
@OptIn(
    ExperimentalMaterial3Api::class,
    ExperimentalSharedTransitionApi::class
)
@Composable
fun StoreCardTypesView(
    viewModel: StoreCardsViewModel,
    onBackPressed: () -> Unit,
    onBackToHome: () -> Unit,
    cameraComposable: @Composable () -> Unit,
) {
    // Held as a TextFieldValue so the cursor and selection survive recomposition; filtering uses
    // only its text.
    var searchQuery by remember {
        mutableStateOf(TextFieldValue(""))
    }

    // Drives the outer AnimatedContent: false shows the type list, true shows the add flow. A tap
    // in the list sets it to true and the form's back action sets it to false.
    var showAddCard by remember {
        mutableStateOf(false)
    }

    // Set to true in the permission callback whatever the answer, so it means only that the
    // request was answered. Nothing in this view sets it back to false.
    var showCameraPermission by remember {
        mutableStateOf(false)
    }

    // This scope belongs to the whole screen, so coroutines launched in it outlive switches
    // between the animated branches.
    val scope = rememberCoroutineScope()

    // Collection pauses while the lifecycle is below started; the two flags below are collected
    // for as long as this composable is in composition.
    val isRefreshing by viewModel.isCardTypesRefreshing.collectAsStateWithLifecycle()
    val pullToRefreshState = rememberPullToRefreshState()

    val updatingLoader by viewModel.isStoreCardUpdating.collectAsState()

    val cardAutoAdded by viewModel.cardAutoAdded.collectAsState()

    // The result is stored on the view model so it can be passed to AddEditStoreCard, and the flag
    // above lets the form render.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        showCameraPermission = true
        viewModel.hasCameraPermission = isGranted
    }

    SharedTransitionLayout {
        AnimatedContent(targetState = showAddCard,
            label = stringResource(id = R.string.zf_Store_Card_Order_detail_transition)
        ) { showDetailItem ->
            if (!showDetailItem) {
                // The constant key runs this effect once each time the list branch enters
                // composition, so coming back from the form reloads the types. Launching in the
                // screen scope keeps the call from being cancelled when this branch leaves.
                LaunchedEffect(key1 = null ) {
                    scope.launch {
                        viewModel.getCardTypes()
                    }
                }
                BackButtonFrame(
                    stringResource(id = R.string.zf_Store_Card_Add_card),
                    true,
                    true,
                    onBackPressed = {
                        onBackPressed()
                    }
                ) {
                    // onRefresh does nothing, so a pull starts no reload; the indicator only
                    // mirrors the view model's refreshing flag.
                    PullToRefreshBox(isRefreshing = isRefreshing , onRefresh = { }, state = pullToRefreshState , indicator = {
                        PullToRefreshDefaults.Indicator(
                            modifier = Modifier.align(Alignment.TopCenter),
                            isRefreshing = isRefreshing,
                            state = pullToRefreshState
                        )
                    }) {
                        Box(modifier = Modifier
                            .fillMaxSize()
                        ) {
                            Column (modifier = Modifier
                                .wrapContentSize()
                                .background(colorResource(id = R.color.off_white))) {
                                CustomEditTextWithIcon(
                                    placeholderText = stringResource(id = R.string.zf_Store_Card_Search),
                                    focusedBorderColor = R.color.transparent,
                                    unfocusedBorderColor = R.color.transparent,
                                    backgroundColor = R.color.very_light_grey,
                                    textValue = searchQuery,
                                    iconRes = R.drawable.js_assets_images_icons_icsearch,
                                    onValueChange = {
                                        searchQuery = it
                                    },
                                    onDone = {  }) {
                                    // Logs on each focus gain, not on each keystroke.
                                    if (it.isFocused) {
                                        viewModel.logCardTypeListSearch()
                                    }
                                }
                                val cardTypes = viewModel.cardTypes.value
                                // An error takes precedence over any data. Null data renders
                                // nothing below the search field, and an empty list shows
                                // ErrorView.
                                if (cardTypes.error.isNotEmpty()) {
                                    ErrorView()
                                } else {
                                    cardTypes.data?.let { data ->
                                        if (data.isNotEmpty()) {
                                            // Case-insensitive substring match; an empty query
                                            // keeps every item. For example, query "Mart" becomes
                                            // "mart", which is found in "supermart", the lowercase
                                            // form of "SuperMart".
                                            val filteredData = data.filter {
                                                it.name.lowercase().contains(searchQuery.text.lowercase())
                                            }
                                            KnownCardList(searchQuery.text, filteredData) {
                                                // Before switching views, the view model is told no
                                                // barcode was scanned, auto scanning is turned on
                                                // and the picked type is written straight into its
                                                // _cardTypeSelected state.
                                                viewModel.barcodeScanned(false, barcodeData = BarcodeData("", ""))
                                                viewModel.autoScan = true
                                                viewModel._cardTypeSelected.value = it
                                                showAddCard = true
                                                // Exact, case-sensitive comparison; any other name,
                                                // including "Other", is logged as a known type.
                                                if (it.name != "OTHER") {
                                                    viewModel.logStoreCardAddKnownType(it.name)
                                                } else {
                                                    viewModel.logStoreCardAddOther()
                                                }
                                            }
                                        } else {
                                            ErrorView()
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            } else {
                SharedTransitionLayout {
                    // Swaps the whole add flow for a spinner while the view model reports a store
                    // card update.
                    AnimatedContent(targetState = updatingLoader,
                        label = stringResource(id = R.string.zf_Store_Card_Order_detail_transition)
                    ) {
                        if (!it) {
                            if (cardAutoAdded) {
                                // Back here only hides the bottom sheet; showAddCard stays true,
                                // so this branch remains selected.
                                CardDetailView(
                                    viewModel = viewModel,
                                    onBackPressed = {
                                        viewModel.hideBottomSheet()
                                    },
                                    onBackToHome = onBackToHome,
                                    cameraComposable = cameraComposable
                                )
                            } else {
                                // The add card form is shown once the camera permission request has been answered
                                LaunchedEffect(key1 = stringResource(id = R.string.zf_Store_Card_Permission)) {
                                    // The key is a fixed string, so the request fires once each
                                    // time this branch enters composition, including on later
                                    // visits.
                                    permissionLauncher.launch(Manifest.permission.CAMERA)
                                }

                                if (showCameraPermission) {
                                    // Back sets showAddCard to false, which returns to the list
                                    // and runs its load effect again.
                                    AddEditStoreCard(
                                        viewModel,
                                        viewModel.hasCameraPermission,
                                        onBackPressed = {
                                            showAddCard = false
                                        },
                                        onBackToHome = onBackToHome,
                                        cameraComposable = {
                                            cameraComposable()
                                        }
                                    )
                                }
                            }
                        } else {
                            // The top padding shifts the centered spinner down by 16dp.
                            Box(modifier = Modifier
                                .fillMaxSize()
                                .padding(top = 16.dp),
                                contentAlignment = Alignment.Center) {
                                CircularProgressIndicator(
                                    color = Color.Gray
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
