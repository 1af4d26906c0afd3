/*
 * Draws the back chevron as an icon with no click handling, rotated a quarter turn when
 * showIconDown is set.
 */
package com.android.zcore_ui.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.android.zcore_ui.R

@Composable
internal fun BackButtonFrameChevronIcon(
    showIconDown: Boolean,
) {
    // Color.Unspecified applies no tint, so the drawable keeps its own colours.
    Icon(
        painter = painterResource(R.drawable.ic_chevron_left),
        contentDescription = "Back",
        modifier =
            Modifier
                .rotate(if (showIconDown) -90f else 0f),
        tint = Color.Unspecified,
    )
}
