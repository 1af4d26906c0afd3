/*
 * Turns offsetY into an offset with x fixed at 0, reading the value on each call so it tracks the
 * running animation.
 */
package com.android.zcore_ui.compose.animated

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

/**
 * Offset lambda that follows the vertical offset animation
 */
private class FixedOffsetY(
    private val offsetY: Animatable<Float, AnimationVector1D>
) : (Density) -> IntOffset {
    /**
     * Truncates, e.g. 57.8f gives 57.
     */
    override fun invoke(p1: Density): IntOffset = IntOffset(0, offsetY.value.toInt())
}
