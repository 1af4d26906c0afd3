/*
 * Draws one paged item in a staggered grid with an entry animation. A visibility flag, flipped
 * after the first composition, drives a slide up from 100 pixels through animateOffset. The
 * fade-in is delayed in 50 ms steps by the item's position within a batch of 15. Both effects are
 * keyed on the item's hash, so a different item in the same slot restarts them.
 */
package com.android.zcore_ui.compose.animated

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.paging.compose.LazyPagingItems

class AnimatedLazyItemContent(
    private val items: LazyPagingItems<Any>,
    private val itemContent: @Composable (Int, Any) -> Unit
) {
    @Composable
    fun LazyStaggeredGridItemScope.Content(index: Int) {
        // A null entry, which is not yet loaded, renders nothing for this slot.
        val item = items[index] ?: return
        // For example, index 17 gives position 2.
        val positionInBatch = index % 15
        val isVisible = remember { mutableStateOf(false) }

        // Runs after the first composition, so the flag is false for that frame and the
        // recomposition that follows sees true.
        LaunchedEffect(item.hashCode()) {
            isVisible.value = true
        }

        // Offset для анимации сдвига вверх
        val offsetY = remember { Animatable(if (isVisible.value) 0f else 100f) }
        // This is recomputed on every composition. Positions 0–11 are delayed only while isVisible
        // is false: index 20 gives position 5 and 250 ms. Otherwise the delay is 0.
        val delay = if (positionInBatch < 12 && !isVisible.value) positionInBatch * 50 else 0

        // Restarts, cancelling any running move, whenever visibility flips or the slot gets a
        // different item.
        LaunchedEffect(isVisible.value, item.hashCode()) {
            animateOffset(offsetY, delay, isVisible)
        }

        // Unlike the slide delay, this ignores visibility: position 11 waits 550 ms, and positions
        // 12–14 start at once.
        val fadeInDelay = if(positionInBatch < 12) positionInBatch * 50 else 0
        val fadeInSpec = tween<Float>(
            durationMillis = 200,
            delayMillis = fadeInDelay,
            easing = FastOutSlowInEasing
        )
        val fadeOutSpec = tween<Float>(
            durationMillis = 200,
            delayMillis = 0,
            easing = LinearOutSlowInEasing
        )

        // A damping ratio of 1 lets items settle into new places without overshoot.
        val placementSpec = spring<IntOffset>(dampingRatio = 1f, stiffness = 200f)

        val modifier = Modifier.animateItem(
            fadeInSpec = fadeInSpec,
            placementSpec = placementSpec,
            fadeOutSpec = fadeOutSpec
        )

        // Positions above 12 draw at offset 0; the others follow the offset, which starts at 100
        // pixels and animates to 0 once visible.
        val finalModifier = modifier.offset {
            IntOffset(
                x = 0,
                y = if (positionInBatch > 12) 0
                else {
                    offsetY.value.toInt()
                }
            )
        }

        // The wrapper makes the fade, placement and offset apply to the whole item content.
        Box(modifier = finalModifier, contentAlignment = Alignment.TopStart) {
            itemContent(index, item)
        }
    }
}
