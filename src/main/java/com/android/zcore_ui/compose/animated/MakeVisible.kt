package com.android.zcore_ui.compose.animated

import androidx.compose.runtime.MutableState

/**
 * Marks an item as visible.
 */
suspend fun makeVisible(isVisibleState: MutableState<Boolean>) {
    // Only ever sets true; nothing here hides an item again.
    isVisibleState.value = true
}
