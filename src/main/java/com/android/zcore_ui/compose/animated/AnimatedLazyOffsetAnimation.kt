/*
 * Moves an item's vertical offset over 200 ms. When visible it goes to 0 after the given delay;
 * when hidden it goes back to 100 with no delay.
 */
package com.android.zcore_ui.compose.animated

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

internal suspend fun AnimatedLazyItemContent.animateOffset(
    offsetY: Animatable<Float, AnimationVector1D>,
    delay: Int,
    isVisible: MutableState<Boolean>
) {
    if (isVisible.value) {
        // The call suspends until the move ends. If the calling effect restarts, it is cancelled
        // and leaves the offset where it stopped.
        offsetY.animateTo(
            targetValue = 0f,
            animationSpec = tween(
                durationMillis = 200,
                delayMillis = delay,
                easing = FastOutSlowInEasing
            )
        )
    } else {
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
