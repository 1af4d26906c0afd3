/*
 * Draws the same back chevron as the untinted variant, but tinted with brandPrimaryBlue500 from
 * the given colour scheme.
 */
package com.android.zcore_ui.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import com.android.zcore_ui.R
import com.android.zcore_ui.compose.theme.ZapperColorScheme

@Composable
internal fun BackButtonFrameV3ChevronIcon(
    colors: ZapperColorScheme,
    showIconDown: Boolean,
) {
    // A -90 degree rotation turns the left-pointing chevron to point down when showIconDown is
    // true.
    Icon(
        painter = painterResource(R.drawable.ic_chevron_left),
        contentDescription = "Back",
        modifier =
            Modifier
                .rotate(if (showIconDown) -90f else 0f),
        tint = colors.brandPrimaryBlue500,
    )
}
