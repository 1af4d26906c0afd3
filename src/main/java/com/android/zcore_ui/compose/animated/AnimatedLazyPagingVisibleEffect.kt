/*
 * Suspending effect that marks a paging item visible through setPagingItemVisible(true).
 */
package com.android.zcore_ui.compose.animated

import androidx.compose.runtime.MutableState

internal suspend fun animatedLazyPagingVisibleEffect(isVisible: MutableState<Boolean>) {
    isVisible.setPagingItemVisible(true)
}
