/*
 * Shows caller content in a full-width dialog window, with the given color resource placed into
 * the inherited theme as primaryContainer so the content can read it.
 */
package com.android.zcore_ui.compose.dialogs

import androidx.annotation.ColorRes
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.SecureFlagPolicy
import com.android.zcore_ui.R

@Composable
fun ContentOverlay(@ColorRes colorRes: Int = R.color.black_overlay, content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = MaterialTheme.colorScheme.copy(
            primaryContainer = colorResource(colorRes)
        ),
        content = {
            Dialog(
                onDismissRequest = {},
                properties = DialogProperties(
                    dismissOnBackPress = true,
                    dismissOnClickOutside = false,
                    securePolicy = SecureFlagPolicy.SecureOn,
                    usePlatformDefaultWidth = false,
                    decorFitsSystemWindows = true
                )
            ) {
                content()
            }
        }
    )
}
