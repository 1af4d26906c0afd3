/*
 * Supplies a Modifier.offset lambda that shifts content vertically by the animated value,
 * truncated toward zero, ignoring Density: -1.7 gives -1, 99.9 gives 99.
 */
package com.android.zcore_ui.compose.animated

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

/**
 * offset Lambda：按 Y 轴动画值计算偏移（取整时截断小数）
 */
internal class AnimatedLazyColumn3OffsetLambda(
    private val offsetY: Animatable<Float, AnimationVector1D>,
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset = IntOffset(0, offsetY.value.toInt())
}
