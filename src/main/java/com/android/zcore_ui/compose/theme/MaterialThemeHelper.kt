/*
 * Exposes the provided ZapperColorScheme as MaterialTheme.zapperColors inside composables.
 */
package com.android.zcore_ui.compose.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

val MaterialTheme.zapperColors: ZapperColorScheme
    @Composable
    get() = LocalCustomColors.current
