/*
 * Draws the caller's options drawable, given by resource id, as an untinted icon with no click
 * handling.
 */
package com.android.zcore_ui.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

@Composable
internal fun BackButtonFrameOptionsIcon(rightSideButtonIcon: Int) {
    Icon(
        painter = painterResource(rightSideButtonIcon),
        contentDescription = "Options",
        tint = Color.Unspecified,
    )
}
