/*
 * Bundles nullable data, an error message that defaults to empty, and a loading flag.
 */
package com.android.zcore_ui.compose.state

data class DataState<T>(
    var data: T? = null,
    val error: String = "",
    val isLoading: Boolean = false
)
