package com.android.zcore_ui.compose.animated

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Shows the footer content below the animated items.
 * 
 * @param footerContent The footer content to display
 */
@Composable
fun LazyItemScope.AnimatedFooterItem(footerContent: @Composable () -> Unit) {
    // Rendered as is, with no offset or delay applied.
    footerContent()
}
