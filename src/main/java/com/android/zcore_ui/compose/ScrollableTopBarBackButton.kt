/*
 * Back button for the scrollable top bar: a tappable IconButton that calls onBackPressed and shows
 * the untinted left chevron.
 */
package com.android.zcore_ui.compose

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.android.zcore_ui.R

@Composable
internal fun ScrollableTopBarBackButton(
    showBackButton: Boolean,
    onBackPressed: () -> Unit,
    showIconDown: Boolean,
) {
    // When showBackButton is false nothing is composed, so the button takes no space in the
    // caller's layout.
    if (showBackButton) {
        IconButton(onClick = onBackPressed) {
            // As in the back-frame icons, a -90 degree rotation points the chevron down.
            Icon(
                painter = painterResource(R.drawable.ic_chevron_left),
                contentDescription = "Back",
                modifier =
                    Modifier
                        .rotate(if (showIconDown) -90f else 0f),
                tint = Color.Unspecified,
            )
        }
    }
}
