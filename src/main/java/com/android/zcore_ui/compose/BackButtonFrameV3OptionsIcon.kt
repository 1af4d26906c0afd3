/*
 * Draws the caller's options drawable, given by resource id, tinted with brandPrimaryBlue500 from
 * the supplied colour scheme.
 */
package com.android.zcore_ui.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.android.zcore_ui.compose.theme.ZapperColorScheme

@Composable
internal fun BackButtonFrameV3OptionsIcon(
    rightSideButtonIcon: Int,
    colors: ZapperColorScheme,
) {
    Icon(
        painter = painterResource(rightSideButtonIcon),
        contentDescription = "Options",
        tint = colors.brandPrimaryBlue500,
    )
}
