/*
 * Pairs an item with its key and mutable visibility and removal flags.
 */
package com.android.zcore_ui.compose.animated

data class AnimatedItem<T>(
    val item: T,
    val key: String,
    var isVisible: Boolean = true,
    var isRemoving: Boolean = false
)
