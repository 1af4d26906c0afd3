/*
 * Forwards only LoadState.NotLoading values to the wrapped collector. Loading and Error values are
 * dropped and nothing is emitted for them.
 */
package com.android.zcore_ui.compose.animated

import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

class NotLoadingFilterCollector(private val collector: FlowCollector<LoadState>)
    : FlowCollector<LoadState> {
    override suspend fun emit(value: LoadState) {
        when (value) {
            is LoadState.NotLoading -> collector.emit(value)
            else -> {  }
        }
    }
}
