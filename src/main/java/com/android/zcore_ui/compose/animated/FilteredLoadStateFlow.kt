package com.android.zcore_ui.compose.animated

import androidx.paging.LoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Flow of [LoadState] that applies [NotLoadingFilterCollector] when
 * reacting to [LoadState] changes.
 *
 * @see LoadState
 * @see NotLoadingFilterCollector
 */
class FilteredLoadStateFlow(
    private val flow: Flow<LoadState>,
) : Flow<LoadState> {
    /**
     * Every collector gets its own NotLoadingFilterCollector, so filtering state is never shared
     * between collections of the upstream flow.
     */
    override suspend fun collect(collector: FlowCollector<LoadState>) {
        flow.collect(NotLoadingFilterCollector(collector))
    }
}
