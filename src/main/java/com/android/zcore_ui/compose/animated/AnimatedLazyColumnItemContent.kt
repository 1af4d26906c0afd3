/*
 * Animates each lazy-column item into place: a remembered visibility flag and a vertical offset
 * Animatable, which starts at 100 px unless the item is already visible, are driven by launched
 * effects keyed on the item's hash. animateItem supplies the fade and spring placement, the offset
 * modifier shifts the Box, and the caller's itemContent draws inside it.
 */
package com.android.zcore_ui.compose.animated

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset

import com.android.zcore.logcat.ZapperLog

import kotlin.math.roundToInt

internal class AnimatedLazyColumnItemContent<T>(
    private val items: List<T>,
    private val itemContent: @Composable (index: Int, item: T) -> Unit,
) {
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        val item = items[index]
        val isVisible = remember { mutableStateOf(false) }
        // Restarts whenever the item's hash changes; a null item keys on 0.
        LaunchedEffect(item?.hashCode() ?: 0) { makeVisible(isVisible) }
        ZapperLog.d("AnimatedLazyColumn", "item: $item at index: $index isVisible: ${isVisible.isItemVisible()}")
        val offsetY =
            remember { Animatable(if (isVisible.isItemVisible()) 0f else 100f) }

        val delayPerItem = 50
        // Only the first 12 indices are staggered, by 50 ms each, and only while the item is
        // hidden: index 3 waits 150 ms, index 11 waits 550 ms, and index 12 or an already visible
        // item waits 0.
        val offsetDelay = if (index < 12 && !isVisible.isItemVisible()) index * delayPerItem else 0
        LaunchedEffect(isVisible.isItemVisible(), item?.hashCode() ?: 0) {
            slideItem(offsetY, offsetDelay, isVisible)
        }
        // Animate item placement with fade and offset
        val animModifier = Modifier.Companion
            .animateItem(
                fadeInSpec = tween(200, delayMillis = offsetDelay, easing = FastOutSlowInEasing),
                placementSpec = spring(dampingRatio = 0.5f, stiffness = 1500f),
                fadeOutSpec = tween(200, easing = LinearOutSlowInEasing)
            )
            .then(
                remember(index, offsetY) {
                    // The lambda reads offsetY.value during placement, so each animation frame
                    // moves the box.
                    Modifier.Companion.offset {
                        IntOffset(0, offsetY.value.roundToInt())
                    }
                }
            )

        Box(
            modifier = animModifier,
            contentAlignment = Alignment.Companion.TopStart,
            propagateMinConstraints = false
        ) {
            itemContent(index, item)
        }
    }
}
