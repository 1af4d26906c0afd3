/*
 * Holds a composable footer and draws it unchanged as a staggered-grid item through the Content
 * extension, with no animation.
 */
package com.android.zcore_ui.compose.animated

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable

class AnimatedLazyFooterItem(
    private val footerContent: @Composable () -> Unit
) {
    @Composable
    fun LazyStaggeredGridItemScope.Content() {
        footerContent()
    }
}
