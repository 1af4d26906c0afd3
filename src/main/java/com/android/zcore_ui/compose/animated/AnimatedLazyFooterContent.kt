/*
 * Wraps a footer lambda so a staggered grid item scope can call it, forwarding directly without
 * any animation.
 */
package com.android.zcore_ui.compose.animated

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable

/**
 * The [Composable] content for the footer item.
 */
private class AnimatedLazyFooterContent(private val footerContent: @Composable () -> Unit) {
    @Composable
    fun LazyStaggeredGridItemScope.Footer() {
        footerContent()
    }
}
