/*
 * Sets an item's visibility state to true, so composables reading it recompose.
 */
package com.android.zcore_ui.compose.animated

import androidx.compose.runtime.MutableState

internal suspend fun revealStaggeredItem(
    isVisible: MutableState<Boolean>,
) {
    isVisible.value = true
}
