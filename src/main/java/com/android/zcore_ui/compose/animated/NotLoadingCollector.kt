/*
 * Sits between an upstream load-state flow and a downstream collector. NotLoadingFilterFlow uses
 * it so that Loading and Error states never reach the downstream collector.
 */
package com.android.zcore_ui.compose.animated

import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

/** Collector that forwards only [LoadState.NotLoading] events downstream. */
class NotLoadingCollector(
    private val collector: FlowCollector<LoadState>,
) : FlowCollector<LoadState> {
    override suspend fun emit(value: LoadState) {
        if (value is LoadState.NotLoading)
            collector.emit(value)
    }
}
