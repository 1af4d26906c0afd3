/*
 * Drives a vertical offset animation. A visible item that is not being removed slides to 0 over
 * 200 ms after the given delay. Otherwise it slides with no delay to -200 when removing or 100
 * when hidden. Only for a removal is the item passed to onRemovalComplete.
 */
package com.android.zcore_ui.compose.animated

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

/**
 * 辅助函数：执行 Y 轴偏移动画，移除时在动画结束后回调
 *
 * @param removing 是否正在移除
 * @param offsetY Y 轴偏移动画
 * @param animationDelay 动画延迟时间(毫秒)
 * @param onRemovalComplete 退出完成回调
 * @param item 动画项目
 * @param isVisibleState 可见状态
 */
internal suspend fun animatedLazyColumn3Offset(
    removing: Boolean,
    offsetY: Animatable<Float, AnimationVector1D>,
    animationDelay: Int,
    onRemovalComplete: (Any?) -> Unit,
    item: Any?,
    isVisibleState: MutableState<Boolean>,
) {
    // removing takes precedence, so a visible item that is being removed still takes the exit
    // branch.
    if (isVisibleState.value && !removing) {
        offsetY.animateTo(
            targetValue = 0f,
            animationSpec =
                tween(
                    durationMillis = 200,
                    delayMillis = animationDelay,
                    easing = FastOutSlowInEasing,
                ),
        )
    } else {
        offsetY.animateTo(
            targetValue = if (removing) -200f else 100f,
            animationSpec =
                tween(
                    durationMillis = 200,
                    delayMillis = 0,
                    easing = LinearOutSlowInEasing,
                ),
        )
        // animateTo suspends until the slide ends, so the callback follows it; if the coroutine is
        // cancelled first, animateTo throws and the callback is skipped.
        if (removing) {
            onRemovalComplete(item)
        }
    }
}
