/*
 * Renders one row of an animated lazy column: it looks up the AnimatedItem at the given index,
 * keeps a remembered vertical-offset Animatable, and launches AnimatedLazyColumn2ItemEffect with
 * that offset, a stagger delay and both completion maps. The modifier chains the lazy scope's
 * animateItem fade and placement specs before a custom offset read from the Animatable. The
 * caller's content is drawn inside a Box with that modifier. The completion maps are only passed
 * through to the effect.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/**
 * 动画 LazyColumn 条目包装
 *
 * 负责管理单个列表项的动画状态和偏移量
 */
class AnimatedLazyColumn2ItemContent<T>(
    private val items: List<AnimatedItem<T>>,
    private val entryCompletions: Map<T?, Boolean>,
    private val exitCompletions: Map<T?, Boolean>,
    private val itemContent: @Composable (Int, T) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index comes from the lazy list and must be within items, or this lookup throws.
        val item = items[index]

        // Y 轴偏移动画状态
        val offsetY =
            remember {
                // remember has no keys, so the start value (0 if visible, 100 if hidden) is read
                // only on first composition; later visibility changes reach the offset through the
                // effect, not by recreating it.
                androidx.compose.animation.core.Animatable(
                    if (item.isVisible) 0f else 100f,
                )
            }

        // 前 12 项按索引错开 50ms 延迟，其余不延迟
        val animationDelay =
            if (index < 12) {
                // For example, index 3 waits 150 ms and index 11 waits 550 ms, the longest; index
                // 12 and beyond start at once.
                index * 50
            } else { 0 }

        // A change to isVisible or key cancels the running effect and starts a new one with the
        // current offset.
        LaunchedEffect(item.isVisible, item.key) {
            AnimatedLazyColumn2ItemEffect(
                item = item,
                offsetY = offsetY,
                animationDelay = animationDelay,
                entryCompletions = entryCompletions,
                exitCompletions = exitCompletions,
            )
        }

        // 在 LazyItemScope 中应用 animateItem modifier
        val modifier =
            with(scope) {
                // animateItem exists only on LazyItemScope, hence with(scope); the fade-in shares
                // the same stagger delay as the offset animation.
                Modifier
                    .animateItem(
                        // 进入动画：200ms 淡入，按索引延迟开始。
                        fadeInSpec = tween(200, animationDelay, FastOutSlowInEasing),
                        // 下面的动画：使用弹簧进行自然运动
                        placementSpec =
                            spring(
                                dampingRatio = Spring.DampingRatioMediumBouncy,
                                stiffness = Spring.StiffnessLow,
                            ),
                        // 立即开始 200 毫秒淡出。
                        fadeOutSpec = tween(200, 0, LinearOutSlowInEasing),
                    )
            }
                .offset { IntOffset(0, offsetY.value.roundToInt()) } // 再应用自定义偏移动画

        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            // The content receives the index and the unwrapped item, not the AnimatedItem wrapper.
            itemContent(index, item.item)
        }
    }
}
