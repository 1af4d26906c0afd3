/*
 * Draws one non-null paging item with an entrance animation. The scope's animateItem fades the
 * item in and springs it into place, and a remembered Animatable slides it horizontally from 100
 * pixels to 0. Each item's position within a repeating group of 15 sets a staggered fade-in delay.
 * A LaunchedEffect keyed on the item's hash sets a remembered visibility flag, and a second effect
 * keyed on that flag runs the slide. Null placeholders from Paging compose nothing.
 */
package com.android.zcore_ui.compose.animated

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.paging.compose.LazyPagingItems

internal class AnimatedLazyPagingItemContent(
    private val items: LazyPagingItems<Any>,
    private val itemContent: @Composable (Int, Any) -> Unit
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Get the item from Paging
        items[index]?.let { item ->
            val localIndex = index % 15
            // State to track animation visibility trigger
            val isVisible = remember { mutableStateOf(false) }
            // Both effects use this hash as a key, so they restart when an item with a different
            // hash appears in this slot.
            val itemKey = item.hashCode()

            // Trigger visibility on first composition of this item
            androidx.compose.runtime.LaunchedEffect(itemKey) {
                isVisible.value = true
            }

            // Animation for slide transition
            val animatableOffsetX = remember {
                // The flag is still false on first composition, so the slide starts at 100.
                // Remember keeps the Animatable, so later recompositions do not reset its value.
                Animatable(
                    initialValue = if (isVisible.value) 0f else 100f,
                )
            }

            // While the flag is false this grows by 50 ms per position: localIndex 5 gives 250.
            // LocalIndex 12 to 14 gives 0, and so does any composition where the flag is already
            // true.
            val delayAnim = if (localIndex < 12 && !isVisible.value) 50 * localIndex else 0

            // Trigger animation when visibility changes
            androidx.compose.runtime.LaunchedEffect(isVisible.value, itemKey) {
                // The first run sees the flag as false and does nothing. The slide runs after the
                // first effect sets the flag and this effect restarts.
                if (isVisible.value) {
                    kotlinx.coroutines.delay(delayAnim.toLong())
                    animatableOffsetX.animateTo(
                        targetValue = 0f,
                        animationSpec = spring(
                            dampingRatio = Spring.DampingRatioMediumBouncy,
                            stiffness = Spring.StiffnessMediumLow,
                        ),
                    )
                }
            }

            // Apply animations: placement (fade) + slide offset
            Box(
                modifier = with(scope) {
                    // The fade-in delay steps by 50 ms per position, so localIndex 3 waits 150 ms.
                    // LocalIndex 12 and above fade in at once. Placement moves use a soft spring
                    // with damping 0.5 and stiffness 200.
                    Modifier
                        .animateItem(
                            fadeInSpec = tween(
                                easing = FastOutSlowInEasing,
                                delayMillis = if (localIndex < 12) localIndex * 50 else 0,
                                durationMillis = 200,
                            ),
                            placementSpec = spring(dampingRatio = 0.5f, stiffness = 200f),
                            fadeOutSpec = tween(easing = LinearOutSlowInEasing, durationMillis = 200),
                        )
                }
                    .offset {
                        // Only offset the first items of each page; the offset animates to 0 once visible
                        val offsetX = if (localIndex <= 12) animatableOffsetX.value.toInt() else 0
                        // LocalIndex 0 to 12 use the animated pixel offset, while 13 and 14 stay
                        // at 0.
                        IntOffset(offsetX, 0)
                    },
            ) {
                // Passes the global Paging index, not localIndex, to the caller's content.
                itemContent(index, item)
            }
        }
    }
}
