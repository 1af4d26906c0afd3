/*
 * Renders a paging list footer by calling the given composable directly, with no animation added.
 */
package com.android.zcore_ui.compose.animated

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun AnimatedLazyPagingFooter(
    scope: LazyItemScope,
    footerContent: @Composable () -> Unit,
) = footerContent()
