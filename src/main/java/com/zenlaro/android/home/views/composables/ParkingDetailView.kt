/*
 * Lays out the detail screen for one selected parking ticket: a header image, the ticket
 * reference, an elapsed-time display and a list of status steps, with a pay button and two dialogs
 * layered on top. ParkingTicketDetailView reads everything from
 * ParkingTicketViewModel.selectedParkingTicket and hands that ticket to Details. Details passes it
 * on to TicketStatus and createStepList, which draw one stepsItem per step. The image and the
 * timer block are registered as shared elements keyed by the ticket id, so they animate to or from
 * any other element that uses the same key within the given transition scopes. Dialog visibility
 * lives in the view model as observed flags; the composables only call its show and hide methods
 * and recompose when the flags change.
 */
package com.zenlaro.android.home.views.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shadow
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
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.android.zcore_ui.compose.BackButtonFrame
import com.android.zcore_ui.compose.LabelField
import com.android.zcore_ui.compose.MaskedImage
import com.android.zcore_ui.compose.ShadowBox
import com.android.zcore_ui.compose.TimerDisplay
import com.android.zcore_ui.compose.buttons.PayButton
import com.android.zcore_ui.compose.dialogs.ShowDialog
import com.zenlaro.android.R
import com.zenlaro.android.home.enums.ParkingTicketStateEnum
import com.zenlaro.android.home.views.viewmodels.ParkingStateViewModel
import com.zenlaro.android.home.views.viewmodels.ParkingTicketViewModel

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
private fun testPreview() {
}

/**
 * Composes the screen for parkingViewModel.selectedParkingTicket, which must be non-null before
 * this is first composed, as must its model's imageUrl; both are dereferenced with !! and a null
 * throws. onPay, onBackPressed and onDelete are only forwarded from user actions, and this
 * composable performs no payment or deletion itself.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun ParkingTicketDetailView(
    parkingViewModel: ParkingTicketViewModel,
    animatedVisibilityScope: AnimatedVisibilityScope,
    sharedTransitionScope: SharedTransitionScope,
    onPay: (String) -> Unit,
    onBackPressed: () -> Unit,
    onDelete: () -> Unit,
) {
    // Read once per composition and passed to MaskedImage, which takes a non-null URL, hence the
    // !! there.
    val imageUrl = parkingViewModel.selectedParkingTicket!!.parkingTicketModel.imageUrl
    // Width in dp from the current configuration, so a rotation or resize recomposes the image at
    // the new width.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Both flags are collected with the lifecycle, so updates are only gathered while the screen
    // is at least STARTED; reading .value further down makes this composable recompose when either
    // flag changes.
    val showPoorConnectivity = parkingViewModel.showPoorConnectivity.collectAsStateWithLifecycle()
    val showDeleteTicketDialog = parkingViewModel.showDeleteTicket.collectAsStateWithLifecycle()
    // The back button is hidden when showDetailOnly() returns true. The bin icon on the right only
    // raises the delete flag in the view model, and the dialog itself is drawn further down once
    // that flag is observed as true.
    BackButtonFrame(title = parkingViewModel.selectedParkingTicket!!.parkingTicketModel.title,
        showBackButton = !parkingViewModel.showDetailOnly(),
        showRightSideButton = true,
        onBackPressed = { onBackPressed() },
        onRightButtonPressed = { parkingViewModel.showDeleteTicketDialog() },
        rightSideButtonIcon = R.drawable.ic_bin_o,
        content = {
            Box(
                Modifier
                    .fillMaxSize(),
            ) {
                // Scrolling column for the ticket content, with its top corners rounded to 16dp
                // and an off-white background. The pay button Box is drawn after it in the same
                // parent Box, so the button sits over the bottom of this content.
                Column(
                    modifier = Modifier.fillMaxSize().fillMaxHeight()
                        .verticalScroll(rememberScrollState())
                        .clip(shape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp))
                        .background(colorResource(R.color.off_white))
                        .alpha(0.99f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Box(
                        Modifier
                            .fillMaxSize()
                            .background(colorResource(R.color.transparent))
                            .align(Alignment.CenterHorizontally)
                    )
                    {
                        // Stacks the header image above the summary block, both aligned to the
                        // start edge.
                        Column(
                            Modifier
                                .fillMaxSize(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // sharedElement and rememberSharedContentState are members of
                            // SharedTransitionScope, so this block has to run with that scope as
                            // receiver.
                            with(sharedTransitionScope) {
                                // The key joins the literal prefix with the ticket id, so a ticket
                                // with id 42 uses parking_image42, and only an element elsewhere
                                // registered with that exact key animates into this one.
                                Box(
                                    Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                        .sharedElement(
                                            rememberSharedContentState(key = "parking_image"+parkingViewModel.selectedParkingTicket!!.parkingTicketModel.id.toString()),
                                            animatedVisibilityScope = animatedVisibilityScope,
                                        )
                                ) {
                                    MaskedImage(
                                        imageRes = R.drawable.parking_ticket,
                                        imageToDisplayUrl = imageUrl!!,
                                        screenWidthDp,
                                        slotWidth = 16,
                                        framePadding = 16,
                                        slotHeight = 9,
                                    )
                                }
                            }
                            // summary info
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 0.dp),
                            ) {
                                // Details takes a ParkingStateViewModel, so the selected ticket is
                                // itself of that type and carries the model, state, timer and paid
                                // timestamp that the summary shows.
                                Details(parkingViewModel.selectedParkingTicket!!, animatedVisibilityScope, sharedTransitionScope )
                            }
                        }
                    }
                }
                // Overlay anchored to the bottom centre of the outer Box with 16dp below it; it
                // stays in place while the column behind it scrolls.
                Box(
                    Modifier
                        .wrapContentHeight()
                        .padding(bottom = 16.dp)
                        .align(Alignment.BottomCenter)
                    ,
                    contentAlignment = Alignment.BottomCenter
                ) {
                    // The pay button appears for every state except PAID, and its click always
                    // passes an empty string to onPay.
                    if(parkingViewModel.selectedParkingTicket!!.state != ParkingTicketStateEnum.PAID) {
                        PayButton(
                            onPayClick = { onPay("") },
                            buttonText = stringResource(R.string.Zapper_Pay_Now)
                        )
                    }
                }
                // The two dialogs never show together: while the connectivity flag is set, the
                // delete dialog stays hidden even if its own flag is true, and it appears once the
                // connectivity flag is cleared.
                if (showPoorConnectivity.value) {
                    // Confirm and cancel both only clear the connectivity flag; no retry or
                    // navigation happens here.
                    ShowDialog(
                        stringResource(R.string.Zapper_Poor_Internet_Access),
                        stringResource(R.string.Zapper_Poor_Connectivity),
                        confirmButtonText = stringResource(R.string.verify_number),
                        cancelButtonText = stringResource(R.string.Zapper_General_Dismiss),
                        R.color.primary_yellow,
                        R.color.off_white,
                        confirm = { parkingViewModel.hidePoorConnectivityDialog() },
                        cancel = {
                            parkingViewModel.hidePoorConnectivityDialog()
                        }
                    )
                } else if (showDeleteTicketDialog.value) {
                    // On confirm the delete flag is cleared before onDelete runs, so the dialog is
                    // already dismissed in state when the caller acts; cancel only clears the
                    // flag.
                    ShowDialog(
                        stringResource(R.string.Zapper_Parking_Delete_Ticket_Title),
                        stringResource(R.string.Zapper_Parking_Delete_Ticket_Description),
                        confirmButtonText = stringResource(R.string.Zapper_General_Delete),
                        cancelButtonText = stringResource(R.string.Zapper_General_Cancel),
                        R.color.primary_red,
                        R.color.off_white,
                        confirm = {
                            parkingViewModel.hideDeleteTicketDialog()
                            onDelete()
                        },
                        cancel = { parkingViewModel.hideDeleteTicketDialog() }
                    )
                }
            }
        }
    )


}
/**
 * Draws the step rows for the ticket's current state, taken from the stepList carried by the state
 * enum value itself. An empty list draws nothing. A thin divider goes between rows but not after
 * the last: with three steps, dividers follow loop indices 0 and 1 only.
 */
@Composable
fun createStepList (
    parkingViewModel: ParkingStateViewModel,
) {
    val list = parkingViewModel.state.stepList
    for(index in list.indices) {
        val item = list[index]
        // item.index is the step's own field, not the loop position. Only when the ticket is PAID
        // does the step whose index is 1 get a space and paidTimeStamp appended to its string
        // resource; every other step shows its resource text alone.
        if(parkingViewModel.state == ParkingTicketStateEnum.PAID && item.index == 1) {
            stepsItem(stringResource(item.stringId)+" "+parkingViewModel.paidTimeStamp, item.iconId)
        } else {
            stepsItem(stringResource(item.stringId), item.iconId)
        }
        // With a single step, index < size-1 is already false, so no divider is drawn. The 1dp
        // line is inset 16dp on both sides.
        if(list.size > 1 && index < list.size-1) {
            Box (Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp).height(1.dp).background(colorResource(R.color.very_light_grey))) {}
        }
    }
}

/**
 * Wraps the step list in a white card with 8dp rounded corners inside a ShadowBox with 2dp
 * elevation. All four CardColors slots are white, enabled and disabled alike; stepsItem sets its
 * text colour on the TextStyle, which takes precedence over the white content colour. The 54dp
 * minimum height keeps the card visible when the step list is empty.
 */
@Composable
fun TicketStatus(parkingViewModel: ParkingStateViewModel) {
    ShadowBox(modifier = Modifier, shape = RoundedCornerShape(8.dp), elevation = 2.dp, clipShape = true) {
        Card(
            Modifier
                .fillMaxWidth()
                .padding(bottom = 2.dp)
                .wrapContentHeight(align = Alignment.CenterVertically)
                .defaultMinSize(minHeight = 54.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(colorResource(R.color.white)),
            colors = CardColors(
                containerColor = colorResource(R.color.white),
                contentColor = colorResource(R.color.white),
                disabledContainerColor = colorResource(R.color.white),
                disabledContentColor = colorResource(R.color.white)
            ),
            content = { createStepList(parkingViewModel) },
        )
    }
}

/**
 * One row per step, with the icon on the left and the label filling the remaining width.
 */
@Composable
fun stepsItem(label: String, iconId: Int) {
    // This value animates a scale factor between 1.0 and 1.2 over 700ms,
    // reversing each cycle. Each step item runs its own infinite transition, and the value is not
    // applied to any modifier in this function.
    val scale by rememberInfiniteTransition(label =  "ticket_icon_animation").animateFloat(
        initialValue = 1.0F,
        targetValue = 1.2f,
        animationSpec = infiniteRepeatable(animation = tween(700), repeatMode = RepeatMode.Reverse),
        label = "ticket_icon_animation_scale"
    )
    Column {
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .padding(6.dp)
        )
        {
            Row(
                Modifier.wrapContentHeight(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    Modifier.padding(end = 16.dp),
                    horizontalArrangement = Arrangement.Start
                    ,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The image box is 56 by 56dp, and 16dp of padding on every side leaves 24 by
                    // 24dp for the icon to fit into with ContentScale.Fit.
                    Image(
                        painter = painterResource(id = iconId),
                        contentDescription = "step icon",
                        Modifier
                            .height(56.dp)
                            .width(56.dp)
                            .padding(16.dp)
                            .background(colorResource(R.color.transparent))
                            ,
                        contentScale = ContentScale.Fit
                    )
                    // weight(1f) gives the label all the row width left after the 56dp icon, so a
                    // long label wraps instead of pushing the icon out.
                    Text(
                        label,
                        modifier = Modifier
                            .weight(1.0f)
                            .wrapContentHeight(align = Alignment.CenterVertically),
                        style = TextStyle(
                            color = colorResource(R.color.dark_grey),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            letterSpacing = 0.4f.sp,
                            shadow = Shadow(
                                color = colorResource(R.color.off_white),
                                offset = Offset(0.99f, 0.99f),
                                blurRadius = 0.0f
                            )
                        )
                    )
                }
            }
        }
    }
}

/**
 * Shows the ticket reference, elapsed time and status card for one ticket. The block is wrapped as
 * a shared element keyed parking_timer plus the model id, so it matches any element registered
 * elsewhere with the same key. The 104dp bottom padding leaves space under the status card, so
 * scrolling can bring it clear of the pay button overlay.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun Details(parkingViewModel: ParkingStateViewModel,
            animatedVisibilityScope: AnimatedVisibilityScope,
            sharedTransitionScope: SharedTransitionScope,)
{
    with(sharedTransitionScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 104.dp)
                .wrapContentHeight()
                .sharedElement(
                    rememberSharedContentState(key = "parking_timer"+parkingViewModel.parkingTicketModel.id),
                    animatedVisibilityScope = animatedVisibilityScope,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row (
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),

                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                LabelField(
                    labelText = "Ticket reference",
                    displayText = parkingViewModel.parkingTicketModel.ticketReference, true
                )
            }
            // A 1dp divider separates the reference row from the elapsed-time row.
            Column {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(colorResource(R.color.very_light_grey))
                ) {
                }
                Row (
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),

                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The label takes half the row width. The TimerDisplay after it fills what is
                    // left, because a Row measures unweighted children in order against the
                    // remaining width. Both are 64dp high with 20dp above and below, leaving 24dp
                    // for text with a 20sp line height.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth(0.5f)
                            .height(64.dp)
                            .padding(
                                start = 0.dp,
                                top = 20.dp,
                                end = 8.dp,
                                bottom = 20.dp
                            ),
                        text = "Time elapsed",
                        style = TextStyle(
                            color = colorResource(R.color.dark_grey),
                            fontSize = 14.sp,
                            lineHeight = 20.sp,
                            textAlign = TextAlign.Start,
                            shadow = Shadow(
                                color = colorResource(R.color.light_grey),
                                offset = Offset(1.0f, 1.0f),
                                blurRadius = 1.0f
                            )
                        )
                    )
                    // Shows whatever timerViewModel holds; nothing on this screen starts or stops
                    // that timer.
                    TimerDisplay(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(64.dp)
                            .padding(
                                start = 8.dp,
                                top = 20.dp,
                                end = 0.dp,
                                bottom = 20.dp
                            ),
                        timerViewModel = parkingViewModel.timerViewModel,
                        color = R.color.dark_grey
                    )
                }
            }

            // The status card reads the same view model, so its step list follows the ticket's
            // current state.
            TicketStatus(parkingViewModel)
        }
    }
}
