/*
 * Computes an item's slide offset: y follows offsetY only while the item is hidden and its index
 * is at most 12, else 0.
 */
package com.android.zcore_ui.compose.animated

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

/**
 * Offset lambda for the slide animation; only the first items are shifted while hidden.
 */
private class SlideOffset(
    private val index: Int,
    private val offsetY: Animatable<Float, AnimationVector1D>,
    private val isVisibleState: MutableState<Boolean>
) : (Density) -> IntOffset {
    override fun invoke(p1: Density): IntOffset {
        // E.g. hidden index 5 at 100f gives y 100; hidden index 13 or any visible item gives 0.
        return IntOffset(
            0,
            if (index <= 12 && !isVisibleState.value) {
                offsetY.value.toInt()
            } else {
                0
            }
        )
    }
}
