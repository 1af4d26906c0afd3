/*
 * Renders a scrolling detail page for the order held as the view model's selected item: a header
 * image, rows for amount, order number and type, and a status card. OrderDetailView builds the
 * page inside a back-button frame, passes the selected model to displayDetails and the whole view
 * model to displayStatusView. Status timelines are built by OrderStatusItemBuilder, which chooses
 * CollectOrder or DeliveryOrder by order type. Those map a status code to one or three cardItem
 * rows. Each status code highlights exactly one row, and only a highlighted row shows the Details
 * pill that can fire onDetailClick.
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
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.zcore_ui.compose.BackButtonFrame
import com.android.zcore_ui.compose.LabelField
import com.android.zcore_ui.compose.RoundedCornerImageCard
import com.android.zcore_ui.compose.ShadowBox
import com.zenlaro.android.R
import com.zenlaro.android.base.util.AmountDisplayUtil
import com.zenlaro.android.home.model.OrderModel
import com.zenlaro.android.home.views.viewmodels.OrderViewModel

/**
 * The opt-in is needed because sharedElement and rememberSharedContentState belong to the
 * experimental shared-transition API.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun OrderDetailView(
    orderViewModel: OrderViewModel,
    animatedVisibilityScope: AnimatedVisibilityScope,
    sharedTransitionScope: SharedTransitionScope,
    onDetailClick: () -> Unit,
    onBackPressed: () -> Unit,
) {
    // selectedItem is dereferenced with !! here and again below, so it must be non-null whenever
    // this composes; otherwise composition throws a NullPointerException.
    val selectedItem = orderViewModel.selectedItem!!
    // The title comes from the selected order. The back button is hidden when showDetailOnly()
    // returns true, and presses are forwarded unchanged to onBackPressed.
    BackButtonFrame(
        selectedItem.title,
        showBackButton = !orderViewModel.showDetailOnly(),
        onBackPressed = {
            onBackPressed()
        }
    ) {
        // sharedElement and rememberSharedContentState are members of SharedTransitionScope, so
        // the column must be built inside this with block to reach them.
        with(sharedTransitionScope) {
            // The id builds the shared-element key; for example, id 42 gives "order_image42".
            // Compose pairs elements only by equal keys, so a screen animating into this one must
            // register the same string.
            val selectedItem1 = orderViewModel.selectedItem!!
            // Modifier order matters here. Scrolling is applied before padding, so the 16 dp top
            // and 24 dp bottom padding scroll with the content. The off_white background comes
            // after the padding, so it fills only the area inside it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(
                        rememberScrollState()
                    )
                    .padding(top = 16.dp, bottom = 24.dp)
                    .wrapContentHeight(Alignment.CenterVertically)
                    .then(Modifier.background(colorResource(R.color.off_white)))
                    .sharedElement(
                        state = rememberSharedContentState(
                            key = "order_image" + selectedItem1.id
                        ),
                        animatedVisibilityScope = animatedVisibilityScope
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,

                ) {
                val selectedItem2 = orderViewModel.selectedItem!!
                // The image card sits outside the inner padded column, so it is not inset by the
                // 16 dp side padding that the text rows get.
                RoundedCornerImageCard(imageUrl = selectedItem2.imageUrl)
                // The inner column insets the details and status card by 16 dp on each side and 8
                // dp from the image above.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            end = 16.dp,
                            bottom = 0.dp,
                            top = 8.dp
                        )
                        .wrapContentHeight(Alignment.CenterVertically),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Details are emitted before the status card, so they appear above it in the
                    // top-aligned column.
                    displayDetails(orderViewModel.selectedItem!!)
                    displayStatusView(orderViewModel, onDetailClick)
                }
            }
        }
    }
}


/**
 * Lays out three label/value rows in a full-width column. Dividers are drawn after the first two
 * rows only, so none appears below the order type.
 */
@Composable
fun displayDetails(orderModel: OrderModel) {
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // "item" is used only when the count is 1 or less: 1 gives "1  item", 0 gives "0  item"
        // and 3 gives "3  items". The two spaces are part of the label.
        val itemText = "${orderModel.lineItemCount}  ${if (orderModel.lineItemCount > 1) "items" else "item"}"
        // The amount is passed as text with "R" as the currency and a flag that is true only when
        // orderAmount is below zero.
        LabelField(
            labelText = itemText,
            displayText = AmountDisplayUtil.displayAmountWithCurrency(orderModel.orderAmount.toString(), "R", orderModel.orderAmount < 0),
            showDivider = true
        )
        // The number is shown with a leading hash; order number 1234 is displayed as "#1234".
        LabelField(
            labelText = "Order number",
            displayText = "#${orderModel.orderNumber}",
            showDivider = true
        )
        // The order type is shown from its ready-made string field, not from a numeric code.
        LabelField(
            labelText = "Order type",
            displayText = orderModel.orderTypeString,
            showDivider = false
        )
    }
}

/**
 * Wraps the status content in a shadowed box whose 8 dp rounded shape matches the card's clip, so
 * the shadow follows the card's corners.
 */
@Composable
fun displayStatusView(orderViewModel: OrderViewModel, onDetailClick: () -> Unit) {
    ShadowBox(
        shadowRadius = 8.dp,
        modifier = Modifier,
        shape = RoundedCornerShape(8.dp),
        showShadow = true
    ) {
        // The 2 dp bottom padding comes before the clip and the background, so the white rounded
        // card is drawn inside it and leaves a thin gap above the shadow's lower edge. The card is
        // at least 54 dp tall even when its content is shorter.
        Card(modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 0.dp,
                end = 0.dp,
                bottom = 2.dp,
                top = 0.dp
            )
            .wrapContentHeight(Alignment.CenterVertically)
            .defaultMinSize(minHeight = 54.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(colorResource(R.color.white))) {
            // The card's content and the forwarding of onDetailClick are left to
            // DisplayStatusContent, which receives the whole view model.
            DisplayStatusContent(
                orderViewModel,
                onDetailClick = {
                    onDetailClick()
                }
            )
        }
    }
}

/**
 * Draws one timeline row: a tinted icon, a label, an optional Details pill, then either a vertical
 * divider or a 16 dp gap. icon and color are resource ids resolved with painterResource and
 * colorResource. isHighlighted controls both the bold label and the pill, so onDetailClick can
 * fire only on highlighted rows.
 */
@Composable
fun cardItem(label: String, icon: Int, color: Int, showDivider: Boolean, isHighlighted: Boolean, animateIcon: Boolean, onDetailClick: () -> Unit) {
    // The infinite transition is created on every call, even when animateIcon is false. This keeps
    // the composable's call structure the same for both branches.
    val infiniteTransition = rememberInfiniteTransition(label = "order_icon_animation")
    // Scale runs from 1.0 to 1.2 over 700 ms and then back in reverse, so one full pulse takes
    // 1400 ms.
    val animatedScale by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 1.2f,
        animationSpec = infiniteRepeatable(
            animation = tween(700),
            repeatMode = RepeatMode.Reverse
        ),
        label = "order_icon_animation_scale"
    )

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Adds 6 dp of horizontal inset around the icon row and the divider beneath it.
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .padding(
                    start = 6.dp,
                    end = 6.dp,
                    top = 0.dp,
                    bottom = 0.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Centres the icon and the label group vertically against each other on one line.
            Row(
                Modifier.wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // The two branches differ only in the scale modifier. Static rows read no animated
                // value, so they do not pulse.
                if (animateIcon) {
                    // A 64 dp wide box with 16 dp start and 24 dp end padding leaves a 24 by 24 dp
                    // area for the drawable. The scale is applied after the padding, so only that
                    // inner area pulses, growing to about 28.8 dp at its peak.
                    Image(
                        painter = painterResource(id = icon),
                        contentDescription = "Icon",
                        modifier = Modifier
                            .width(64.dp)
                            .height(24.dp)
                            .padding(
                                start = 16.dp,
                                end = 24.dp,
                                bottom = 0.dp,
                                top = 0.dp
                            )
                            .scale(animatedScale),
                        colorFilter = ColorFilter.tint(colorResource(color))
                    )
                } else {
                    Image(
                        painter = painterResource(id = icon),
                        contentDescription = "Icon",
                        modifier = Modifier
                            .width(64.dp)
                            .height(24.dp)
                            .padding(
                                start = 16.dp,
                                end = 24.dp,
                                bottom = 0.dp,
                                top = 0.dp
                            ),
                        colorFilter = ColorFilter.tint(colorResource(color))
                    )
                }

                // The 16 dp end padding keeps the pill, or the end of the label, away from the
                // card's right edge.
                Row(
                    modifier = Modifier.padding(end = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // weight(1f) gives the label all the width left over after the pill, so the
                    // pill stays at the row's end. The off_white shadow, offset by just under one
                    // pixel with no blur, draws a hard-edged duplicate of the text.
                    Text(text = label, modifier = Modifier
                        .weight(1f)
                        .wrapContentHeight(Alignment.CenterVertically),
                        style = TextStyle(
                            fontSize = 14.sp,
                            fontWeight = if (isHighlighted) FontWeight.Bold else FontWeight.Normal,
                            color = colorResource(R.color.dark_grey),
                            letterSpacing = 0.4.sp,
                            shadow = Shadow(
                                color = colorResource(R.color.off_white),
                                offset = Offset(0.99f, 0.99f),
                                blurRadius = 0f
                            )
                        )

                    )
                    // The pill exists only on highlighted rows. Tapping it is the only path from a
                    // row to onDetailClick.
                    if (isHighlighted) {
                        // A 100 dp corner radius is larger than the pill's height, so the ends are
                        // fully rounded. The clickable comes after the clip, so taps are taken
                        // within the pill's bounds.
                        Box(
                            modifier = Modifier
                                .wrapContentSize(Alignment.Center)
                                .wrapContentHeight(Alignment.CenterVertically)
                                .clip(RoundedCornerShape(100.dp))
                                .background(colorResource(R.color.primary_green))
                                .align(Alignment.CenterVertically)
                                .clickable { onDetailClick() }
                        ) {
                            // The 16 dp horizontal and 8 dp vertical padding set the pill's size
                            // around the localized Details text.
                            Text(
                                text = stringResource(id = R.string.Zapper_General_Details),
                                modifier = Modifier
                                    .wrapContentWidth(Alignment.CenterHorizontally)
                                    .wrapContentHeight(Alignment.CenterVertically)
                                    .padding(
                                        start = 16.dp,
                                        end = 16.dp,
                                        top = 8.dp,
                                        bottom = 8.dp
                                    ),
                                color = colorResource(R.color.white),
                                style = TextStyle(
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Bold,
                                    letterSpacing = 0.4.sp,
                                    shadow = Shadow(
                                        color = colorResource(R.color.off_white),
                                        offset = Offset(0.99f, 0.99f),
                                        blurRadius = 0f
                                    ),
                                    textAlign = TextAlign.Center
                                )
                            )
                        }
                    }
                }

            }

            // Rows followed by another row draw a connector image. A 34 dp width with 32 dp start
            // padding leaves a 2 dp wide strip, 38 dp tall after the 4 dp vertical padding, and
            // FillBounds stretches the drawable into that strip.
            if (showDivider) {
                Box(
                    contentAlignment = Alignment.Center,

                    ) {
                    Image(
                        painter = painterResource(id = R.drawable.order_divider),
                        contentDescription = "Icon",
                        modifier = Modifier
                            .width(34.dp)
                            .height(46.dp)
                            .padding(start = 32.dp, end = 0.dp, top = 4.dp, bottom = 4.dp),
                        contentScale = ContentScale.FillBounds,
                        colorFilter = ColorFilter.tint(colorResource(R.color.light_grey))

                    )
                }

            } else {
                // The last row of a timeline gets a plain 16 dp gap instead of a connector.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

// Order types 0 to 2 are shown as collection orders, 3 as a delivery order.
@Composable
fun OrderStatusItemBuilder(orderType : Int, status: Int, detailsClick: () -> Unit) {
    // The when has no else branch, so any order type other than 0 to 3 emits nothing.
    when (orderType) {
        // Collection types 0, 1 and 2 share the same timeline.
        0,1, 2 -> {
            CollectOrder(status, detailsClick)
        }

        // Type 3 uses the delivery timeline, whose middle step is On Its Way instead of Ready for
        // Pickup.
        3 -> {
            DeliveryOrder(status, detailsClick)
        }
    }
}

/**
 * Maps a delivery status code to timeline rows. In the three-row cases, the row for the current
 * step is green and highlighted and the other rows are grey and static. Codes outside 0 to 6 emit
 * nothing.
 */
@Composable
fun DeliveryOrder(status: Int, onDetailClick: () -> Unit) {
    // Codes 0, 5 and 6 show a single yellow row with no connector. Codes 1 to 4 show the
    // Preparing, On Its Way and Delivery Success steps.
    when (status) {
        // Waiting for the store is shown alone, with a pulsing icon and a highlighted pill that
        // forwards to onDetailClick.
        0 -> {
            cardItem(
                label = stringResource(id = R.string.Zapper_Order_Status_Waiting_Store),
                icon = R.drawable.history_toggle_off,
                color = R.color.primary_yellow,
                showDivider = false,
                isHighlighted = true,
                animateIcon = true
            ) {
                onDetailClick()
            }
        }

        // Preparing is the current step, so only the first row pulses and carries the pill. The
        // later steps have empty click lambdas, which is harmless because their pills are never
        // shown.
        1 -> {
            cardItem(
                label = stringResource(id = R.string.Zapper_Order_Status_Preparing),
                icon = R.drawable.ic_clock_o,
                color = R.color.primary_green,
                showDivider = true,
                isHighlighted = true,
                animateIcon = true
            ) {
                onDetailClick()
            }
            cardItem(
                label = stringResource(id = R.string.Zapper_Order_Status_On_Its_Way),
                icon = R.drawable.local_shipping,
                showDivider = true,
                color = R.color.medium_grey,
                isHighlighted = false,
                animateIcon = false,
            ) {

            }
            cardItem(
                label = stringResource(id = R.string.Zapper_Order_Status_Delivery_Success),
                icon = R.drawable.ic_tick_circle,
                color = R.color.medium_grey,
                showDivider = false,
                isHighlighted = false,
                animateIcon = false,
            ) {

            }
        }

        // Code 2 highlights the final Delivery Success row without animation, and earlier rows are
        // grey.
        2 -> {
            cardItem(
                label = stringResource(id = R.string.Zapper_Order_Status_Preparing),
                icon = R.drawable.ic_clock_o,
                color = R.color.medium_grey,
                showDivider = true,
                isHighlighted = false,
                animateIcon = false
            ) {
            }
            cardItem(
                label = stringResource(id = R.string.Zapper_Order_Status_On_Its_Way),
                icon = R.drawable.local_shipping,
                showDivider = true,
                color = R.color.medium_grey,
                isHighlighted = false,
                animateIcon = false,
            ) {

            }
            cardItem(
                label = stringResource(id = R.string.Zapper_Order_Status_Delivery_Success),
                icon = R.drawable.ic_tick_circle,
                color = R.color.primary_green,
                showDivider = false,
                isHighlighted = true,
                animateIcon = false,
            ) {
                onDetailClick()
            }
        }

        // Codes 3 and 4 produce identical output, with the On Its Way row green, pulsing and
        // clickable.
        3 -> {
            cardItem(
                label = stringResource(id = R.string.Zapper_Order_Status_Preparing),
                icon = R.drawable.ic_clock_o,
                color = R.color.medium_grey,
                showDivider = true,
                isHighlighted = false,
                animateIcon = false
            ) {
            }
            cardItem(
                label = stringResource(id = R.string.Zapper_Order_Status_On_Its_Way),
                icon = R.drawable.local_shipping,
                showDivider = true,
                color = R.color.primary_green,
                isHighlighted = true,
                animateIcon = true
            ) {
                onDetailClick()
            }
            cardItem(
                label = stringResource(id = R.string.Zapper_Order_Status_Delivery_Success),
                icon = R.drawable.ic_tick_circle,
                color = R.color.medium_grey,
                showDivider = false,
                isHighlighted = false,
                animateIcon = false,
            ) {
            }
        }

        // Same rows as code 3.
        4 -> {
            cardItem(
                label = stringResource(id = R.string.Zapper_Order_Status_Preparing),
                icon = R.drawable.ic_clock_o,
                color = R.color.medium_grey,
                showDivider = true,
                isHighlighted = false,
                animateIcon = false
            ) {
            }
            cardItem(
                label = stringResource(id = R.string.Zapper_Order_Status_On_Its_Way),
                icon = R.drawable.local_shipping,
                showDivider = true,
                color = R.color.primary_green,
                isHighlighted = true,
                animateIcon = true
            ) {
                onDetailClick()
            }
            cardItem(
                label = stringResource(id = R.string.Zapper_Order_Status_Delivery_Success),
                icon = R.drawable.ic_tick_circle,
                color = R.color.medium_grey,
                showDivider = false,
                isHighlighted = false,
                animateIcon = false,
            ) {
            }
        }
        // Cancelled is a single highlighted row. Its pill is shown but its click lambda is empty,
        // so tapping it does nothing.
        5 -> {
            cardItem(
                label = stringResource(id = R.string.Zapper_Order_Status_Cancelled),
                icon = R.drawable.ic_info_grey,
                color = R.color.primary_yellow,
                showDivider = false,
                isHighlighted = true,
                animateIcon = false
            ) {
            }
        }
        // Delivery Failed is a single highlighted row whose pill forwards to onDetailClick.
        6 -> {
            cardItem(
                label = stringResource(id = R.string.Zapper_Order_Status_Delivery_Failed),
                icon = R.drawable.ic_alert_o,
                color = R.color.primary_yellow,
                showDivider = false,
                isHighlighted = true,
                animateIcon = false
            ) {
                onDetailClick()
            }
        }
    }
}

/**
 * Maps a collection status code to timeline rows, following the same highlighting pattern as
 * DeliveryOrder but with pickup steps. There is no branch for code 4, so 4 and any code outside 0
 * to 3, 5 and 6 emit nothing.
 */
@Composable
fun CollectOrder(status: Int, onDetailClick: () -> Unit) {
    // Codes 0, 5 and 6 show one yellow row. Codes 1 to 3 show Preparing, Ready for Pickup and
    // Pickup Success, with one step highlighted.
    when (status) {
        // The waiting row pulses and its pill forwards to onDetailClick.
        0 -> {
            cardItem(
                label = stringResource(id = R.string.Zapper_Order_Status_Waiting_Store),
                icon = R.drawable.history_toggle_off,
                color = R.color.primary_yellow,
                showDivider = false,
                isHighlighted = true,
                animateIcon = true
            ) {
                onDetailClick()
            }
        }

        // Preparing is current; the Ready for Pickup and Pickup Success rows are grey with empty
        // click lambdas.
        1 -> {
            cardItem(
                label = stringResource(id = R.string.Zapper_Order_Status_Preparing),
                icon = R.drawable.ic_clock_o,
                color = R.color.primary_green,
                showDivider = true,
                isHighlighted = true,
                animateIcon = true
            ) {
                onDetailClick()
            }
            cardItem(
                label = stringResource(id = R.string.Zapper_Order_Status_Ready_for_Pickup),
                icon = R.drawable.ic_walking_man,
                showDivider = true,
                color = R.color.medium_grey,
                isHighlighted = false,
                animateIcon = false,
            ) {

            }
            cardItem(
                label = stringResource(id = R.string.Zapper_Order_Status_Pickup_Success),
                icon = R.drawable.ic_tick_circle,
                color = R.color.medium_grey,
                showDivider = false,
                isHighlighted = false,
                animateIcon = false,
            ) {

            }
        }

        // Code 2 highlights the final Pickup Success row, which does not animate.
        2 -> {
            cardItem(
                label = stringResource(id = R.string.Zapper_Order_Status_Preparing),
                icon = R.drawable.ic_clock_o,
                color = R.color.medium_grey,
                showDivider = true,
                isHighlighted = false,
                animateIcon = false
            ) {
            }
            cardItem(
                label = stringResource(id = R.string.Zapper_Order_Status_Ready_for_Pickup),
                icon = R.drawable.ic_walking_man,
                showDivider = true,
                color = R.color.medium_grey,
                isHighlighted = false,
                animateIcon = false,
            ) {

            }
            cardItem(
                label = stringResource(id = R.string.Zapper_Order_Status_Pickup_Success),
                icon = R.drawable.ic_tick_circle,
                color = R.color.primary_green,
                showDivider = false,
                isHighlighted = true,
                animateIcon = false,
            ) {
                onDetailClick()
            }
        }

        // Code 3 makes Ready for Pickup the current, pulsing step.
        3 -> {
            cardItem(
                label = stringResource(id = R.string.Zapper_Order_Status_Preparing),
                icon = R.drawable.ic_clock_o,
                color = R.color.medium_grey,
                showDivider = true,
                isHighlighted = false,
                animateIcon = false
            ) {
            }
            cardItem(
                label = stringResource(id = R.string.Zapper_Order_Status_Ready_for_Pickup),
                icon = R.drawable.ic_walking_man,
                showDivider = true,
                color = R.color.primary_green,
                isHighlighted = true,
                animateIcon = true
            ) {
                onDetailClick()
            }
            cardItem(
                label = stringResource(id = R.string.Zapper_Order_Status_Pickup_Success),
                icon = R.drawable.ic_tick_circle,
                color = R.color.medium_grey,
                showDivider = false,
                isHighlighted = false,
                animateIcon = false,
            ) {
            }
        }

        // Cancelled is a single highlighted row here, and its pill does forward to onDetailClick.
        5 -> {
            cardItem(
                label = stringResource(id = R.string.Zapper_Order_Status_Cancelled),
                icon = R.drawable.ic_info_grey,
                color = R.color.primary_yellow,
                showDivider = false,
                isHighlighted = true,
                animateIcon = false
            ) {
                onDetailClick()
            }
        }
        // Pickup Failed is a single highlighted row whose pill forwards to onDetailClick.
        6 -> {
            cardItem(
                label = stringResource(id = R.string.Zapper_Order_Status_Pickup_Failed),
                icon = R.drawable.ic_alert_o,
                color = R.color.primary_yellow,
                showDivider = false,
                isHighlighted = true,
                animateIcon = false
            ) {
                onDetailClick()
            }
        }
    }
}
