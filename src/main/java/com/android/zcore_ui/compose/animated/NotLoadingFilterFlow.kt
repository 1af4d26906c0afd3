package com.android.zcore_ui.compose.animated

import androidx.paging.LoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Flow that filters another load state flow so it only emits [LoadState.NotLoading] events. */
class NotLoadingFilterFlow(
    private val upstream: Flow<LoadState>,
) : Flow<LoadState> {
    override suspend fun collect(collector: FlowCollector<LoadState>) {
        // Each collect wraps the given collector, so every collector gets its own filter and the
        // upstream is collected once per collector.
        upstream.collect(NotLoadingCollector(collector))
    }
}
