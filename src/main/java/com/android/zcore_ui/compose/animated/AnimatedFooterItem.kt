package com.android.zcore_ui.compose.animated

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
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

/**
 * Lets a footer slot accept plain content that doesn't need the grid item scope.
 */
private class AnimatedFooterItem(
    private val footerContent: @Composable () -> Unit
) {
    @Composable
    operator fun invoke(item: LazyStaggeredGridItemScope) {
        // The scope is ignored and nothing is animated here.
        footerContent()
    }
}
