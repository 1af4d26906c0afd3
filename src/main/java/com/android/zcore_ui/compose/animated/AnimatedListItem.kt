/*
 * Fades and lifts list content into place on first composition, staggered by index: an Animatable
 * drives progress from 0 to 1 inside a run-once effect, and the graphics layer reads it each
 * frame.
 */
package com.android.zcore_ui.compose.animated

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import kotlinx.coroutines.delay

@Composable
fun AnimatedListItem(
    index: Int,
    content: @Composable () -> Unit,
) {
    val animatable = remember { Animatable(0f) }
    // Saved across recreation, so a restored item skips straight to full opacity.
    var hasAnimated by rememberSaveable { mutableStateOf(false) }

    // Unkeyed, so later index changes for this slot do not re-evaluate it.
    val shouldAnimate = remember { index < 10 }  // 限制前 10 项

    LaunchedEffect(Unit) {
        if (hasAnimated || !shouldAnimate) return@LaunchedEffect
        // Index 3 waits 150 ms; index 9, the last animated item, waits 450 ms.
        delay(index * 50L)  // 延迟随 index 递增
        animatable.animateTo(
            targetValue = 1f, animationSpec = tween(durationMillis = 100, easing = LinearOutSlowInEasing)
        )
        hasAnimated = true
    }

    Box(
        modifier = Modifier.graphicsLayer {
            // Progress 0 sits 50 px low; progress 0.5 sits 25 px low.
            translationY = if (!hasAnimated && shouldAnimate) {
                (1f - animatable.value) * 50f
            } else {
                0f
            }
            alpha = if (!hasAnimated && shouldAnimate) {
                animatable.value
            } else {
                1f
            }
        },
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}
