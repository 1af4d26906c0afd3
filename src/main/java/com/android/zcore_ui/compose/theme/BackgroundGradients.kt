/*
 * Shared Compose brushes built from the palette colors, for backgrounds and fills that need a
 * Brush rather than a plain Color.
 */
package com.android.zcore_ui.compose.theme

import androidx.compose.ui.graphics.Brush

val primaryBlueToSecondaryGradient = Brush.verticalGradient(
    listOf(
        primary_blue_500,
        secondary_blue,
    )
)

/**
 * Both ends use one color, so this draws as a solid fill; the other single-color brushes below
 * work the same way.
 */
val greyBrush = Brush.radialGradient(listOf(dark_grey, dark_grey))
val semiTransparentBrush =
    Brush.horizontalGradient(colorStops = arrayOf(0.35f to light_grey_semi_transparent, 1.00f to white_70_alpha))

val semiTransparentBrushReverse =
    Brush.horizontalGradient(colorStops = arrayOf(0.35f to black_60_alpha, 1.00f to light_grey_semi_transparent))

val transparentBrush = Brush.radialGradient(listOf(transparent, transparent))

val offwhiteBrush = Brush.radialGradient(listOf(off_white, off_white))

val whiteBrush = Brush.radialGradient(listOf(white, white))

val yellowBrush = Brush.verticalGradient(
    listOf(
        primary_yellow,
        primary_yellow
    )
)

val orangeToYellowGradient = Brush.verticalGradient(
    listOf(
        alert_orange,
        primary_yellow,
    )
)

/**
 * Stops are fractions of the height: dark_blue stays solid down to 15%, blends into
 * primary_blue_500 by 70%, then into secondary_blue at the bottom.
 */
val homeBackgroundGradient = Brush.verticalGradient(
    0.15f to dark_blue,
    0.7f to primary_blue_500,
    1.0f to secondary_blue,
)

val offWhiteFadeGradient =
    Brush.verticalGradient(
        listOf(
            transparent,
            white_50,
            transparent,
        )
    )
