package com.android.zcore_ui.compose.animated

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Adds a footer item at the end of the list, after all main items.
 * 
 * @param footerContent The footer content to display
 */
@Composable
fun LazyItemScope.AnimatedFooterItem2(footerContent: @Composable () -> Unit) {
    // Rendered with no animation; placement depends on where the caller adds it.
    footerContent()
}
