/*
 * Shows parking tickets as a scrollable list of ticket cards and switches to a detail view for one
 * chosen ticket, animating between the two. ParkingTicketListView collects the view model's
 * showDetail flow, and AnimatedContent uses that value to pick the list or the detail branch.
 * Tapping a card stores that ticket as selected and then calls showDetail, which changes the flow
 * and starts the transition. Each card registers its image and its timer badge as shared elements
 * under keys built from the ticket id, so elements with the same keys in the other branch can
 * animate between states. A card's colour and badge depend on its state: PAID gets green with a
 * tick and a Paid label, and every other state gets blue with a clock and a live timer.
 */
package com.zenlaro.android.home.views.composables

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.android.zcore_ui.compose.BackButtonFrame
import com.android.zcore_ui.compose.MaskedImage
import com.android.zcore_ui.compose.TimerDisplay
import com.android.zcore_ui.compose.state.rememberForeverLazyListState
import com.zenlaro.android.R
import com.zenlaro.android.home.enums.ParkingTicketStateEnum
import com.zenlaro.android.home.views.viewmodels.ParkingStateViewModel
import com.zenlaro.android.home.views.viewmodels.ParkingTicketViewModel

@Composable
private fun preview() {

}

/**
 * Entry composable for the ticket screen. onPay is called from the detail view's pay action and
 * onDelete is passed to the detail view unchanged. Closing the detail is handled here by calling
 * hideDetail on the view model, not through a caller callback.
 */
@Composable
fun ParkingTicketListView(
    viewModel: ParkingTicketViewModel,
    onPay: () -> Unit,
    onDelete: () -> Unit,
) {
    // collectAsState makes this composable recompose whenever showDetail emits, and its current
    // boolean is the target state that AnimatedContent animates toward.
    val showDetailState  = viewModel.showDetail.collectAsState()
    // Both branches are composed inside one SharedTransitionLayout, and its scope is passed down
    // so the sharedElement modifiers in the list and in the detail view share a single transition
    // scope.
    SharedTransitionLayout{
        // Inside content, it is the target boolean and this is the AnimatedVisibilityScope of the
        // branch being shown; that scope is handed on to the shared element modifiers.
        AnimatedContent(
            showDetailState.value,
            label = "parking_detail_transition",
            content = {
                if (!it && !viewModel.showDetailOnly()) {
                    ParkingTicketList(viewModel, this, this@SharedTransitionLayout)
                } else {
                    // When no ticket is selected, the detail branch composes nothing and the
                    // animated content is empty.
                    viewModel.selectedParkingTicket?.let {
                        ParkingTicketDetailView(viewModel, this, this@SharedTransitionLayout, {
                            onPay()
                        }, {
                            viewModel.hideDetail()
                        }, onDelete)
                    }
                }
            })

    }
}

@Composable
fun ParkingTicketList(
    viewModel: ParkingTicketViewModel,
    animatedVisibilityScope: AnimatedVisibilityScope,
    sharedTransitionScope: SharedTransitionScope,
) {
    // Screen width in dp, read from the current configuration, is passed to every card so
    // MaskedImage can size the ticket image.
    val width = LocalConfiguration.current.screenWidthDp
    // The back press handler passed here is empty, so pressing back in this frame does nothing.
    BackButtonFrame(stringResource(R.string.Zapper_Parking_Tickets), false, onBackPressed = {}) {
        // Modifier.alpha draws the list through a graphics layer. A value of 0.99 keeps the list
        // almost fully opaque while making it draw in that layer.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .alpha(0.99f),
            state = rememberForeverLazyListState("ParkingTickets"),
            contentPadding = PaddingValues(
                bottom = 32.dp,
            )
        ) {
            // With key = null, items are identified by their position, so if the list is
            // reordered, an item's composition state stays with its position and does not follow
            // the ticket.
            items(items = viewModel.list, key = null) { item: ParkingStateViewModel ->
                TicketView(item, width, animatedVisibilityScope, sharedTransitionScope) {
                    // The selection is stored before showDetail is called, so
                    // selectedParkingTicket is already set when the detail branch reads it.
                    viewModel.setSelectedParkingTicket(it)
                    viewModel.showDetail()
                }
            }
        }
    }
}

/**
 * One ticket card. The tap area is always clickable; if onClick is null, a tap does nothing.
 */
@Composable
fun TicketView(
    detail: ParkingStateViewModel,
    width: Int,
    animatedVisibilityScope: AnimatedVisibilityScope,
    sharedTransitionScope: SharedTransitionScope,
    onClick: ((ParkingStateViewModel) -> Unit)?,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .wrapContentHeight()
            .clickable {
                onClick?.invoke(detail)
            },
        contentAlignment = Alignment.BottomCenter
    ) {
        // Wraps both the ticket image and the timer badge and registers them as one shared
        // element. For id 42 the key is "parking_image42". Bottom-centre alignment places the
        // badge over the lower edge of the image, and the 16 dp bottom padding keeps it that far
        // above the card's bottom.
        Box(
            modifier = with(sharedTransitionScope) {
                Modifier
                    .fillMaxSize()
                    .padding(bottom = 16.dp)
                    .alpha(0.99f)
                    .sharedElement(
                        rememberSharedContentState(key = "parking_image${detail.parkingTicketModel.id}"),
                        animatedVisibilityScope = animatedVisibilityScope
                    )
            },
            contentAlignment = Alignment.BottomCenter
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(colorResource(R.color.transparent))
                    .alpha(0.99f),
                contentAlignment = Alignment.TopStart,
            ) {
                // Draws the ticket drawable together with the ticket's image URL at the screen
                // width, using slot sizes of 16 by 9.
                MaskedImage(
                    R.drawable.parking_ticket,
                    detail.parkingTicketModel.imageUrl,
                    width,
                    slotWidth = 16,
                    slotHeight = 9,
                    16
                )
            }
            // The badge is also a shared element on its own, nested inside the image's shared
            // element. For id 42 its key is "parking_timer42".
            Box(
                modifier = with(sharedTransitionScope) {
                    Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .sharedElement(
                            rememberSharedContentState(key = "parking_timer${detail.parkingTicketModel.id}"),
                            animatedVisibilityScope = animatedVisibilityScope
                        )
                },
                contentAlignment = Alignment.BottomCenter
            ) {
                // The badge background is green only for PAID; every other state, including any
                // future enum value, falls back to blue.
                Column(
                    modifier = Modifier
                        .wrapContentSize()
                        .clip(RoundedCornerShape(16.dp))
                        .background(colorResource(if (detail.state == ParkingTicketStateEnum.PAID) R.color.primary_green else R.color.primary_blue)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        modifier = Modifier
                            .wrapContentSize()
                            .align(Alignment.CenterHorizontally),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // PAID cards show a tick and a static label instead of a running timer.
                        if (detail.state == ParkingTicketStateEnum.PAID) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_tick),
                                contentDescription = "paidimage",
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .height(32.dp)
                                    .padding(
                                        start = 16.dp,
                                        end = 0.dp,
                                        top = 4.dp,
                                        bottom = 4.dp
                                    )
                                    .align(Alignment.CenterVertically),
                                contentScale = ContentScale.Fit
                            )
                            // A Box wrapping its content takes the size of its largest child, so
                            // both texts are stacked and the badge is at least as wide as the
                            // wider one.
                            Box(
                                modifier = Modifier
                                    .wrapContentHeight()
                                    .wrapContentWidth()
                                    .padding(
                                        start = 0.dp,
                                        top = 0.dp,
                                        bottom = 0.dp,
                                        end = 16.dp
                                    )
                                    .align(Alignment.CenterVertically),
                                contentAlignment = Alignment.Center
                            ) {


                                // The transparent "00:00:00" text is invisible but still takes up
                                // layout space, so the paid badge is sized at least like a timer
                                // reading.
                                Text(
                                    modifier = Modifier
                                        .wrapContentHeight(),
                                    text = "00:00:00",
                                    style = TextStyle(
                                        color = colorResource(R.color.transparent),
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Normal,
                                        textAlign = TextAlign.End,
                                    ),
                                )
                                Text(
                                    modifier = Modifier
                                        .wrapContentHeight(),
                                    text = stringResource(R.string.Zapper_General_Paid),
                                    style = TextStyle(
                                        color = colorResource(R.color.white),
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Normal,
                                        textAlign = TextAlign.End,
                                    ),
                                )
                            }
                        } else {
                            // Every state other than PAID shows a clock icon tinted white. Its 4
                            // dp end padding separates it from the timer text.
                            Image(
                                painter = painterResource(id = R.drawable.ic_clock_o),
                                contentDescription = "timerimage",
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .height(32.dp)
                                    .padding(
                                        start = 16.dp,
                                        top = 4.dp,
                                        end = 4.dp,
                                        bottom = 4.dp
                                    )
                                    .align(Alignment.CenterVertically),
                                contentScale = ContentScale.Fit,
                                colorFilter = ColorFilter.tint(
                                    colorResource(R.color.white)
                                )
                            )
                            Box(
                                modifier = Modifier
                                    .align(alignment = Alignment.CenterVertically)
                                    .wrapContentHeight()
                                    .wrapContentWidth()
                                    .padding(
                                        start = 4.dp,
                                        top = 0.dp,
                                        bottom = 0.dp,
                                        end = 16.dp
                                    ),
                                contentAlignment = Alignment.Center
                            ) {
                                // The time shown and its updates come from the ticket's own
                                // timerViewModel, so each card runs its own timer.
                                TimerDisplay(
                                    timerViewModel = detail.timerViewModel,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
