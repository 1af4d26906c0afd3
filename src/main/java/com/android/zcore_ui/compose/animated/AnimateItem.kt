package com.android.zcore_ui.compose.animated

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CompletableDeferred

/**
 * Default animation implementation for items.
 * 
 * @param animatedItem The item to animate
 * @param offsetY The vertical offset animation state
 * @param delay The animation delay in milliseconds
 * @param entryCompletions Map of keys to entry completion deferreds
 * @param exitCompletions Map of keys to exit completion deferreds
 */
suspend fun animateItem(
    animatedItem: AnimatedItem<*>,
    offsetY: Animatable<Float, AnimationVector1D>,
    delay: Int,
    entryCompletions: MutableMap<Any?, CompletableDeferred<Unit>>,
    exitCompletions: MutableMap<Any?, CompletableDeferred<Unit>>
) {
    // Hidden items slide out with no delay; visible ones slide in after the given delay.
    if (!animatedItem.isVisible) {
        offsetY.animateTo(
            targetValue = 100f,
            animationSpec = tween(
                durationMillis = 200,
                delayMillis = 0,
                easing = LinearOutSlowInEasing
            )
        )
        // Completes only after the slide-out ends; a missing key is skipped, and a deferred
        // already completed stays unchanged.
        exitCompletions[animatedItem.key]?.complete(Unit)
    } else {
        offsetY.animateTo(
            targetValue = 0f,
            animationSpec = tween(
                durationMillis = 200,
                delayMillis = delay,
                easing = FastOutSlowInEasing
            )
        )
        // Waiters on this key resume once the item has reached offset 0, which includes the delay.
        entryCompletions[animatedItem.key]?.complete(Unit)
    }
}
