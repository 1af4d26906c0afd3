/*
 * Shows the orders screen, which switches between a scrolling list of order cards and a detail
 * view for the chosen order. OrdersListView collects the view model's showDetail flow and animates
 * between the two states inside a shared-transition layout, so a card registered as a shared
 * element can be paired with the detail view. Picking a card stores the order in the view model
 * and then calls showDetail. The detail's back action calls hideDetail. OrderListItem turns a
 * numeric order status into an icon, a tint and a pulse flag, then draws the image, title, status
 * and amount.
 */
package com.zenlaro.android.home.views.composables

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.ColorFilter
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
import com.android.zcore_ui.compose.state.rememberForeverLazyListState
import com.zenlaro.android.R
import com.zenlaro.android.base.util.AmountDisplayUtil
import com.zenlaro.android.home.model.OrderModel
import com.zenlaro.android.home.views.viewmodels.OrderViewModel

@Composable
fun OrdersListView(
    viewModel: OrderViewModel,
    onDetailClick: () -> Unit
) {
    // Each emission of showDetail recomposes this block, so the view model alone decides whether
    // AnimatedContent shows the list (false) or the detail (true).
    val showDetails by viewModel.showDetail.collectAsState()
    SharedTransitionLayout {
        AnimatedContent(showDetails, label = "order_detail_transition") { isTargetState ->
            if (!isTargetState) {
                // Both scopes are passed down so cards register shared elements against the same
                // transition the detail view uses. setSelectedOrder runs before showDetail so that
                // selectedItem is already set when the detail branch composes.
                showOrderList(viewModel, this@AnimatedContent, this@SharedTransitionLayout , itemSelected = {
                    viewModel.setSelectedOrder(it)
                    viewModel.showDetail()
                })
            } else {
                // If selectedItem is null while showDetail is true, the detail state renders
                // nothing.
                viewModel.selectedItem?.let {
                    OrderDetailView(viewModel,
                        this@AnimatedContent,
                        this@SharedTransitionLayout,
                        onDetailClick,
                        {
                        // This only flips showDetail back to false, which animates back to the
                        // list. selectedItem is not cleared here.
                        viewModel.hideDetail()
                    })
                }
            }
        }
    }
}

@Composable
fun showOrderList(
    orderViewModel: OrderViewModel,
    animatedVisibilityScope: AnimatedVisibilityScope,
    sharedTransitionScope: SharedTransitionScope,
    itemSelected: (OrderModel) -> Unit
) {
    var isLastItem = false
    var selectedViewModel: OrderModel? = null
    BackButtonFrame(
        title = stringResource(id = R.string.Zapper_Zap_Ahead),
        false,
        onBackPressed = { }) {
        // Providing null for the overscroll configuration turns off the overscroll effect for this
        // list.
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            // The list state is always requested under the fixed key "Orders", so each composition
            // of this list asks for the same keyed state.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .alpha(0.99f),
                state = rememberForeverLazyListState(key = "Orders")) {
                // On an empty orderList the item lambda never runs, so the size - 1 lookup below
                // is never reached.
                items(orderViewModel.orderList) { item ->
                    isLastItem = orderViewModel.orderList[orderViewModel.orderList.size - 1].id == item.id
                    // animateItem animates placement changes in the lazy list, while scaleIn and
                    // scaleOut animate a card appearing and disappearing.
                    AnimatedVisibility(
                        visible = item != selectedViewModel,
                        modifier = Modifier.animateItem(),
                        enter = scaleIn(),
                        exit = scaleOut()
                    ) {
                        OrderListItem(item, isLastItem, animatedVisibilityScope, sharedTransitionScope) { order ->
                            itemSelected(order)
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun OrderListItem(
    orderModel: OrderModel,
    isLastItem: Boolean,
    animatedVisibilityScope: AnimatedVisibilityScope,
    sharedTransitionScope: SharedTransitionScope,
    onItemClick: (OrderModel) -> Unit
) {
    // Every card owns its own infinite transition, running from 1 to 1.2 over 700 ms and
    // reversing, so one full pulse takes 1.4 s. It runs even when shouldAnimate is false; only the
    // value applied below changes.
    val infiniteTransition = rememberInfiniteTransition("order_icon_animation")
    val scale by infiniteTransition.animateFloat(
        1f,
        1.2f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 700),
            repeatMode = RepeatMode.Reverse
        ),
        label = "order_icon_animation_scale"
    )

    val drawableResId = R.drawable.ic_alert_o
    var shouldAnimate = false
    var imageViewColor = R.color.primary_yellow

    // Statuses 1, 3 and 4 pulse with a green tint, 0 pulses with the default yellow, 2 is a static
    // green tick, 5 and 6 stay yellow and static, and any other value gets a static white alert
    // icon. Example: status 4 gives ic_alert_o, tinted green and pulsing.
    val image = when (orderModel.orderStatus) {
        0 -> {
            shouldAnimate = true
            R.drawable.history_toggle_off
        }
        1 -> {
            shouldAnimate = true
            imageViewColor = R.color.primary_green
            R.drawable.ic_clock_o
        }
        2 -> {
            imageViewColor = R.color.primary_green
            R.drawable.ic_tick_circle
        }
        3 -> {
            shouldAnimate = true
            imageViewColor = R.color.primary_green
            R.drawable.ic_walking_man
        }
        4 -> {
            shouldAnimate = true
            imageViewColor = R.color.primary_green
            drawableResId
        }
        5 -> {
            R.drawable.ic_info_grey
        }
        6 -> {
            drawableResId
        }
        else -> {
            imageViewColor = R.color.white
            drawableResId
        }
    }
    // This receiver brings sharedElement and rememberSharedContentState into scope for the card's
    // modifier.
    with(sharedTransitionScope) {
        // The shared content key is "order_image" plus the order id, so each card gets its own
        // key. An element with the same key in the other AnimatedContent state is what the
        // transition pairs with this card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .background(color = colorResource(id = R.color.off_white))
                .clickable { onItemClick(orderModel) }
                .sharedElement(
                    state = rememberSharedContentState("order_image" + orderModel.id),
                    animatedVisibilityScope = animatedVisibilityScope,
                )
        ) {
            RoundedCornerImageCard(imageUrl = orderModel.imageUrl)
            Column(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
            ) {
                Column {
                    Row {
                        // weight(1f) gives the title all the row width the icon does not use,
                        // which keeps the 24 dp icon at the end of the row.
                        Text(
                            modifier = Modifier
                                .weight(1f)
                                .padding(top = 8.dp),
                            text = orderModel.title,
                            style = TextStyle(
                                fontSize = 16.sp,
                                lineHeight = 20.sp,
                                fontWeight = FontWeight(700),
                                color = colorResource(id = R.color.dark_grey),
                                textAlign = TextAlign.Start,
                            ),
                        )
                        // The pulse value is applied only when the status set shouldAnimate.
                        // Otherwise the icon stays at its normal size of 1.0.
                        Image(
                            modifier = Modifier
                                .width(24.dp)
                                .height(24.dp)
                                .scale(
                                    if (shouldAnimate) {
                                        scale
                                    } else {
                                        1.0f
                                    }
                                ),
                            painter = painterResource(id = image),
                            contentDescription = "Icon",
                            colorFilter = ColorFilter.tint(colorResource(id = imageViewColor))
                        )
                    }
                    // The amount is passed as text with "R" and a flag that is true when it is
                    // below zero. For example, -50 passes "-50" and true. The last argument is
                    // false only for the card found to be last.
                    LabelField(
                        orderModel.listDisplayStatus(),
                        AmountDisplayUtil.displayAmountWithCurrency(
                            orderModel.orderAmount.toString(),
                            "R", orderModel.orderAmount < 0
                        ),
                        !isLastItem
                    )
                }
            }
        }
    }
}
