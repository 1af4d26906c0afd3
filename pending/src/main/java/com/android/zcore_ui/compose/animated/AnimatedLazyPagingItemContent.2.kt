/*
 * Renders one entry of a paged staggered grid. A loaded entry slides up from a 100-pixel offset
 * and fades in, while an entry with no loaded value shows the placeholder instead. The index
 * modulo 15 picks a stagger slot. A launched effect flips a visibility flag, a second effect then
 * animates the offset, and the offset modifier reads that value at each layout.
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.paging.compose.LazyPagingItems

/**
 * The [Composable] content for each item of the
 * [androidx.paging.compose.LazyPagingItems] list.
 *
 * Loaded items are shown with a staggered entry animation; `null` items
 * show the placeholder content instead.
 */
private class AnimatedLazyPagingItemContent(
    private val items: LazyPagingItems<Any>,
    private val placeholderContent: @Composable (index: Int) -> Unit,
    private val itemContent: @Composable (index: Int, value: Any) -> Unit,
) {
    @Suppress("UNUSED")
    @Composable
    fun LazyStaggeredGridItemScope.Item(index: Int) {
        val item = items[index]
        if (item != null) {
            // Repeats every 15 entries: index 17 gives slot 2.
            val staggerableIndex = index % 15
            val isVisible = remember {
                mutableStateOf(false)
            }
            // Keyed on the item's hash code, so it runs again when a different value lands at this
            // position.
            LaunchedEffect(item.hashCode()) {
                isVisible.value = true
            }
            // Created once while the flag is still false, so the offset starts at 100.
            val initialYOffset = remember {
                Animatable(
                    initialValue = if (isVisible.value) 0f else 100f,
                )
            }
            // Slots 0 to 11 wait 50 ms per slot while not visible, so slot 3 waits 150 ms. Slots
            // 12 to 14, and entries already visible, wait 0.
            val startDelay =
                if (staggerableIndex < 12 && !isVisible.value) 50 * staggerableIndex else 0
            // Restarts when visibility or the hash code changes, sliding to 0 when visible and
            // back to 100 otherwise.
            LaunchedEffect(isVisible.value, item.hashCode()) {
                if (isVisible.value) {
                    initialYOffset.animateTo(
                        targetValue = 0f,
                        animationSpec = tween(
                            durationMillis = 200,
                            delayMillis = startDelay,
                            easing = FastOutSlowInEasing,
                        ),
                    )
                } else {
                    initialYOffset.animateTo(
                        targetValue = 100f,
                        animationSpec = tween(
                            durationMillis = 200,
                            delayMillis = 0,
                            easing = LinearOutSlowInEasing
                        ),
                    )
                }
            }
            // Fade-in uses the per-slot delay. A damping ratio of 1 keeps placement moves from
            // overshooting.
            val modifier = Modifier.animateItem(
                fadeInSpec = tween(
                    durationMillis = 200,
                    delayMillis = if (staggerableIndex < 12) 50 * staggerableIndex else 0,
                    easing = FastOutSlowInEasing,
                ),
                placementSpec = spring(
                    dampingRatio = 1f,
                    stiffness = 200f,
                ),
                fadeOutSpec = tween(
                    durationMillis = 200,
                    delayMillis = 0,
                    easing = LinearOutSlowInEasing,
                ),
            ).offset {
                // Slots up to 12 follow the animated value; slots 13 and 14 stay at y 0 and only
                // fade.
                IntOffset(
                    y = if (staggerableIndex <= 12)
                        initialYOffset.value.toInt() else 0,
                    x = 0,
                )
            }
            Box(
                modifier = modifier
            ) {
                itemContent(index, item)
            }
        } else {
            // Shown while the paging list holds no value at this index.
            placeholderContent(index)
        }
    }
}
