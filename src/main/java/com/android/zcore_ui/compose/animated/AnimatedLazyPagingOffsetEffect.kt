/*
 * Slides a paging item's vertical offset with a 200 ms tween: to 0 after offsetDelay when the item
 * is visible, otherwise back to 100 with no delay.
 */
package com.android.zcore_ui.compose.animated

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

internal suspend fun animatedLazyPagingOffsetEffect(
    offsetY: Animatable<Float, AnimationVector1D>,
    offsetDelay: Int,
    isVisible: MutableState<Boolean>
) {
    if (isVisible.isPagingItemVisible()) {
        offsetY.animateTo(
            0f,
            animationSpec = tween(
                durationMillis = 200,
                delayMillis = offsetDelay,
                easing = FastOutSlowInEasing
            )
        )
    } else {
        // Hiding ignores offsetDelay so the item drops out at once; animateTo cancels any
        // animation already running on this Animatable.
        offsetY.animateTo(
            100f,
            animationSpec = tween(200, delayMillis = 0, easing = LinearOutSlowInEasing)
        )
    }
}
