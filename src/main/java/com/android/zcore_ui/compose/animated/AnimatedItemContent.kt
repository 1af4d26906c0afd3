/*
 * Wraps each item of a lazy staggered grid in a Box that slides up into place, and gives the item
 * fade and placement animations whose start is staggered by its position within each block of
 * fifteen. The grid calls the object with an item scope and an index. It reads the item from the
 * shared list, sets a remembered visibility flag once per item hash, and drives a vertical pixel
 * offset from 100 toward 0.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset

private class AnimatedItemContent(
    private val items: MutableList<Any>,
    private val itemContent: @Composable (index: Int, item: Any) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyStaggeredGridItemScope, index: Int) {
        val item = items[index]
        // For example, index 17 maps to 2 and index 2 also maps to 2, so both get a 100 ms fade-in
        // delay below.
        val itemIndex =
            index % 15 // Use modulo to reset delay after every 15 items
        // The flag is false on first composition, so the Animatable below starts at 100, which is
        // the hidden offset.
        var isVisible by remember { mutableStateOf(false) }
        LaunchedEffect(item.hashCode()) {
            isVisible = true
        }
        val animation = remember { Animatable(if (isVisible) 0f else 100f) }
        val delay = if (itemIndex < 12 && !isVisible) itemIndex * 50 else 0
        // Performing the entry animation
        LaunchedEffect(isVisible, item.hashCode()) {
            if (isVisible) {

                animation.animateTo(
                    0f,
                    tween(200, delay, FastOutSlowInEasing)
                )
            } else {
                // Move the item back to its hidden offset
                animation.animateTo(100f, tween(200, 0, LinearOutSlowInEasing))
            }
        }
        // Animates the position of an item whenever its placement changes due to add/removed or size change.
        val itemModifier = with(scope) {
            // The scope's animateItem runs alongside the offset animation and handles fading and
            // moving when items are added, removed or resized.
            Modifier.animateItem(
                fadeInSpec = tween(
                    200,
                    if (itemIndex < 12) itemIndex * 50 else 0,
                    FastOutSlowInEasing
                ),
                placementSpec = spring(1f, 200f),
                fadeOutSpec = tween(200, 0, LinearOutSlowInEasing)
            )
        }

        Box(
            modifier = itemModifier.offset {
                IntOffset(
                    x = 0, y = if (itemIndex <= 12) {
                        animation.value.toInt()
                    } else 0
                )
            },
            content = {
                itemContent(index, item)
            }
        )
    }
}
