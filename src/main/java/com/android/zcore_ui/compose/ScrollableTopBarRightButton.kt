/*
 * Options button for the right side of the scrollable top bar, usable only inside a RowScope.
 */
package com.android.zcore_ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

@Composable
internal fun RowScope.ScrollableTopBarRightButton(
    showRightSideButton: Boolean,
    onRightButtonPressed: (() -> Unit)?,
    rightSideButtonIcon: Int,
) {
    // Nothing is composed unless showRightSideButton is true.
    if (showRightSideButton) {
        // A null callback still shows a clickable button whose tap does nothing.
        IconButton(onClick = { onRightButtonPressed?.invoke() }) {
            // No tint is passed, so Icon uses its default content colour.
            Icon(
                painter = painterResource(rightSideButtonIcon),
                contentDescription = "Options",
            )
        }
    }
}
