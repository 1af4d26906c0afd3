/*
 * Holds footer content and draws it when invoked from a lazy item, without using the
 * LazyItemScope.
 */
package com.android.zcore_ui.compose.animated

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class AnimatedLazyColumn3FooterItem(
    private val footerContent: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope,
    ) {
        footerContent()
    }
}
