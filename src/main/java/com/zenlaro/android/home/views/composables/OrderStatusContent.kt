/*
 * Lays out the status rows of the order currently selected in OrderViewModel, inside an
 * AnimatedVisibility scope. Because Details is an extension on that scope, a caller uses
 * `with(instance)` within AnimatedVisibility to call it. The detail-click callback is handed on
 * unchanged to OrderStatusItemBuilder.
 */
package com.zenlaro.android.home.views.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zenlaro.android.home.views.viewmodels.OrderViewModel

internal class OrderStatusContent(
    private val orderViewModel: OrderViewModel,
    private val onDetailClick: () -> Unit
) {

    @Composable
    fun AnimatedVisibilityScope.Details() {
        // Size changes animate with a bouncy spring (damping 0.5, stiffness 400), so the column
        // overshoots slightly as rows grow or shrink.
        Column(
            modifier = Modifier
                .padding(top = 16.dp)
                .animateContentSize(
                    animationSpec = spring(
                        dampingRatio = 0.5f,
                        stiffness = 400f
                    )
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // selectedItem must be set before this composes, because a null item throws here.
            OrderStatusItemBuilder(
                orderType = orderViewModel.selectedItem!!.orderType,
                status = orderViewModel.selectedItem!!.orderStatus,
                detailsClick = onDetailClick
            )
        }
    }
}
