/*
 * Renders one row of an animated lazy column: it reads the item at the given index, tracks whether
 * that row has been shown, and moves it sideways with a remembered offset animation while the lazy
 * item scope handles fading and placement. A row that is not being removed starts 100 pixels to
 * the right and slides to 0, and the first twelve indexes get a staggered start. A row flagged by
 * isRemoving slides out to 100, and then onRemovalComplete receives the item. Visibility and
 * offset state are remembered per itemKey, so a row keeps them when its index changes.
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset

import com.android.zcore.logcat.ZapperLog

import kotlin.math.roundToInt

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds the list and callbacks; invoke is the composable body called once per index, so one
 * instance serves every row.
 */
class AnimatedLazyColumnItemsIndexed<T>(
    private val items: List<T>,
    private val isRemoving: (T) -> Boolean,
    private val itemKey: (T) -> String,
    private val onRemovalComplete: (T) -> Unit,
    private val itemContent: @Composable (index: Int, item: T) -> Unit
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // index must be within items, since List indexing throws otherwise.
        val item = items[index]

        val isRemoving = this.isRemoving(item)
        // Keyed by itemKey, so a row that moves keeps its visibility state; a new key starts
        // hidden.
        var isVisible by remember(itemKey(item)) { mutableStateOf(false) }

        if (isRemoving) {
            // Set during composition, so the stagger delay below treats a removing row as not yet
            // visible.
            isVisible = false
        } else {
            // Marks the row visible after its first composition. On the next composition its
            // stagger delay drops to 0. It reruns only when the item's hash changes.
            LaunchedEffect(item.hashCode()) {
                isVisible = true
            }
        }

        ZapperLog.d(
            "AnimatedLazyColumn",
            "item: $item at index: $index isVisible: $isVisible removing: $isRemoving"
        )

        val offsetAnimation = remember(itemKey(item)) {
            // The offset starts at 0 when the row is visible or removing, else at 100. For
            // example, a fresh key with isVisible false and isRemoving false gives 100f.
            Animatable(if (isVisible && !isRemoving || isRemoving) 0f else 100f)
        }

        // Staggers the entrance of the first items
        val delayMillis = if (index < 12 && !isVisible) index * 50 else 0
        // Restarts on any change of removal or item hash, cancelling the running
        // slide.
        LaunchedEffect(isRemoving, item.hashCode()) {
            // The effect keeps the delayMillis from the composition that started it. Later
            // compositions compute 0 once the row is visible, but they do not restart it because
            // its keys are unchanged.
            ZapperLog.d("AnimatedLazyColumn", "item: $item isVisible: $isVisible")
            ZapperLog.d(
                "AnimatedLazyColumn",
                "item: $item removing: $isRemoving"
            )

            // A resting, non-removing row at 0 skips animation. A new row at 100, or one
            // interrupted mid-slide, enters here.
            if (isRemoving || offsetAnimation.value != 0f) {
                ZapperLog.d(
                    "AnimatedLazyColumn",
                    "item: $item is being removed"
                )

                // coroutineScope makes the effect wait for the launched animation before it ends.
                coroutineScope {
                    launch {
                        ZapperLog.d(
                            "AnimatedLazyColumn",
                            "Starting animations for item $item"
                        )

                        if (isRemoving) {
                            ZapperLog.d(
                                "AnimatedLazyColumn",
                                "Starting slide-out animation for item $item"
                            )
                            try {
                                // Slides right to 100 over 300 ms after the stagger. For example,
                                // a removing row at index 4 waits 4 × 50 = 200 ms first.
                                offsetAnimation.animateTo(
                                    targetValue = 100f,
                                    animationSpec = tween(durationMillis = 300, delayMillis = delayMillis)
                                )
                                ZapperLog.d(
                                    "AnimatedLazyColumn",
                                    "Slide-out animation completed for item $item"
                                )
                            } catch (e: Exception) {
                                ZapperLog.e(
                                    "AnimatedLazyColumn",
                                    "Error during animation: ${e.message}"
                                )
                            }
                            ZapperLog.d(
                                "AnimatedLazyColumn",
                                "Calling onRemovalComplete for item $item"
                            )
                            // Runs after the try whether animateTo finished or threw, so the
                            // caller is notified in both cases.
                            onRemovalComplete(item)
                        } else {
                            // For entrance, start from 100f and animate to 0f
                            if (offsetAnimation.value != 100f) {
                                // A row not at 100, such as one reversed at 60 mid-exit, jumps
                                // back to 100 and waits delayMillis. The tween below then waits
                                // delayMillis again.
                                offsetAnimation.snapTo(100f)
                                delay(delayMillis.toLong())
                            }

                            try {
                                offsetAnimation.animateTo(
                                    targetValue = 0f,  // Animate to 0 for entrance
                                    animationSpec = tween(durationMillis = 300, delayMillis = delayMillis)
                                )
                            } catch (e: Exception) {
                                ZapperLog.e(
                                    "AnimatedLazyColumn",
                                    "Error during entrance animation: ${e.message}"
                                )
                                // Leaves the row at its resting offset 0 rather than partway off
                                // to the side.
                                offsetAnimation.snapTo(0f)  // Ensure final state
                            }
                        }
                    }
                }
            }
        }

        Box(
            modifier = with(scope) {
                // animateItem handles fade and list reordering, and the offset lambda adds only
                // the horizontal slide. The fade-in uses the same stagger delay as the slide.
                Modifier
                    .animateItem(
                        fadeInSpec = tween(
                            200,
                            delayMillis = delayMillis,
                            easing = FastOutSlowInEasing
                        ),
                        fadeOutSpec = tween(200, easing = LinearOutSlowInEasing),
                        placementSpec = spring(
                            dampingRatio = Spring.DampingRatioMediumBouncy,
                            stiffness = Spring.StiffnessLow
                        )
                    )
            }
                .offset { IntOffset(offsetAnimation.value.roundToInt(), 0) }
        ) {
            // The content is drawn inside the offset Box, so it moves with the slide.
            itemContent(index, item)
        }
    }
}
