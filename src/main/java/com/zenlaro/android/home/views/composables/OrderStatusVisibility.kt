/*
 * Shows the selected order's status rows by wrapping OrderStatusContent in AnimatedVisibility, and
 * DisplayStatusContent is the public entry point.
 */
package com.zenlaro.android.home.views.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable

import com.zenlaro.android.home.views.viewmodels.OrderViewModel

internal class OrderStatusVisibility(
    private val orderViewModel: OrderViewModel,
    private val onDetailClick: () -> Unit
) {

    @Composable
    fun Content() {
        // Visibility is fixed at true, so the enter animation runs once on first composition and
        // no exit ever plays.
        AnimatedVisibility(visible = true) {
            with(OrderStatusContent(orderViewModel, onDetailClick)) {
                Details()
            }
        }
    }
}

/**
 * The status rows of the selected order, animated in when first shown.
 */
@Composable
fun DisplayStatusContent(orderViewModel: OrderViewModel, onDetailClick: () -> Unit) {
    // Each recomposition builds a new wrapper, which holds only the view model and the callback.
    OrderStatusVisibility(orderViewModel, onDetailClick).Content()
}
