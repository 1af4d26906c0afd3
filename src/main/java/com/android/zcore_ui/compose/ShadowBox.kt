package com.android.zcore_ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.android.zcore_ui.compose.theme.black_20_alpha

/**
 * Box with a drop shadow in the given shape. The shadow depth is the largest of shadowRadius,
 * shadowsize and elevation; cornerRadius, when given, replaces shape. The normal theme draws the
 * default black shadow, otherwise a lighter 20% black one.
 */
@Composable
fun ShadowBox(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    cornerRadius: Shape? = null,
    shadowRadius: Dp = 0.dp,
    shadowsize: Dp = 0.dp,
    elevation: Dp = 0.dp,
    showShadow: Boolean = true,
    clipShape: Boolean = false,
    normalTheme: Boolean = false,
    content: @Composable BoxScope.() -> Unit
) {
    val boxShape = cornerRadius ?: shape
    // Only the deepest of the three counts, so any one of them sets the shadow; for example 2dp,
    // 4dp and 0dp give 4dp.
    val depth = maxOf(shadowRadius, shadowsize, elevation)
    val shadowColor = if (normalTheme) Color.Black else black_20_alpha
    Box(
        modifier = if (showShadow) {
            // The same colour goes to the ambient and spot shadow. With clipShape true the content
            // is also clipped to boxShape.
            modifier.shadow(depth, boxShape, clipShape, shadowColor, shadowColor)
        } else {
            // With showShadow false the caller's modifier is used unchanged, so no clipping is
            // applied either.
            modifier
        },
        content = content
    )
}
