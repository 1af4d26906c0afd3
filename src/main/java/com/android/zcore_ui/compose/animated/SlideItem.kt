package com.android.zcore_ui.compose.animated

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

/**
 * Slides the item in or out depending on its visibility.
 * 
 * @param offsetY The vertical offset animation state
 * @param delay The animation delay in milliseconds
 * @param isVisibleState The item's visibility state
 */
suspend fun slideItem(
    offsetY: Animatable<Float, AnimationVector1D>,
    delay: Int,
    isVisibleState: MutableState<Boolean>
) {
    // Entering items wait for their delay before moving; leaving items start at once.
    if (isVisibleState.value) {
        // Slides from its current offset up to 0 over 200 ms, e.g. with delay 50 it ends 250 ms
        // after the call.
        offsetY.animateTo(
            targetValue = 0f,
            animationSpec = tween(
                durationMillis = 200,
                delayMillis = delay,
                easing = FastOutSlowInEasing
            )
        )
    } else {
        // Drops to 100 pixels below its slot over 200 ms, whatever delay was passed.
        offsetY.animateTo(
            targetValue = 100f,
            animationSpec = tween(
                durationMillis = 200,
                delayMillis = 0,
                easing = LinearOutSlowInEasing
            )
        )
    }
}
