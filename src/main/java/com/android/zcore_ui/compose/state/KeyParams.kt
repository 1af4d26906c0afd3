/*
 * Saved scroll position of a list, tagged with the params string it was saved under.
 */
package com.android.zcore_ui.compose.state

internal data class KeyParams(
    val params: String = "",
    val index: Int,
    val scrollOffset: Int
)
