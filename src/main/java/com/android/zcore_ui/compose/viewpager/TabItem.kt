/*
 * Pairs a tab title with the composable that draws its page.
 */
package com.android.zcore_ui.compose.viewpager

import androidx.compose.runtime.Composable

data class TabItem(
    val title: String,
    val content: @Composable () -> Unit
)
