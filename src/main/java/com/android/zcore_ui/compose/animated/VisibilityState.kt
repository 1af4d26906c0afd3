package com.android.zcore_ui.compose.animated

import androidx.compose.runtime.MutableState

/**
 * Reads and sets the visibility flag the animated list and paging items keep in a state.
 */
internal fun MutableState<Boolean>.isItemVisible() = value

/**
 * Paging items use the same flag. Writing the state makes Compose recompose whatever reads it.
 */
internal fun MutableState<Boolean>.isPagingItemVisible() = value

internal fun MutableState<Boolean>.setPagingItemVisible(visible: Boolean) {
    value = visible
}
