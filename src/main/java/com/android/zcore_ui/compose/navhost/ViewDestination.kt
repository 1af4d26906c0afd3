/*
 * Pairs a route string with the composable content drawn for that route.
 */
package com.android.zcore_ui.compose.navhost

import androidx.compose.runtime.Composable
import java.io.Serializable

class ViewDestination(
    val routeId: String,
    val viewContent: @Composable () -> Unit,
): Serializable
