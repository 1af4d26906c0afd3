/*
 * Two visual pieces for shop screens: a heart icon whose fill, colour and Y-axis turn come from
 * the caller, and a modifier that paints a moving translucent band over loading placeholders. The
 * heart holds no state, so callers make it flip by animating the rotation they pass in. The
 * shimmer's only state is its own infinite transition.
 */
package com.zenlaro.zfeature_happy_shop.presentation.views.screens

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.Dp

/**
 * The wishlist heart, flipped around its vertical axis by rotation degrees.
 */
@Composable
fun PlayHeartAnimation(iconSize: Dp, rotation: Float, isFavourite: Boolean) {
    // Filled red when favourited and a white outline otherwise. rotationY is in degrees, so 90
    // shows the icon edge-on and 180 shows it mirrored.
    Icon(
        imageVector = if (isFavourite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
        contentDescription = null,
        tint = if (isFavourite) Color.Red else Color.White,
        modifier = Modifier
            .size(iconSize)
            .graphicsLayer { rotationY = rotation }
    )
}

/**
 * A light band sweeping across a loading placeholder.
 */
fun Modifier.shimmerEffect(): Modifier = composed {
    val transition = rememberInfiniteTransition(label = "shimmer")
    // x moves linearly from -500 to 1500 pixels over 1200 ms and then jumps back, so each sweep
    // starts with the band fully left of the origin.
    val x by transition.animateFloat(
        initialValue = -500f,
        targetValue = 1500f,
        animationSpec = infiniteRepeatable(tween(1200, easing = LinearEasing), RepeatMode.Restart),
        label = "shimmer_offset"
    )
    // The band runs from x to x + 500, with half-alpha white at its middle. At 600 ms x is 500, so
    // the brightest point is at 750. Beyond the band, the transparent end colours repeat.
    background(
        Brush.linearGradient(
            colors = listOf(Color.Transparent, Color.White.copy(alpha = 0.5f), Color.Transparent),
            start = Offset(x, 0f),
            end = Offset(x + 500f, 0f)
        )
    )
}
