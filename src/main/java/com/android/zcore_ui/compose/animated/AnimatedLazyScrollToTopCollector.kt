/*
 * Scrolls the staggered grid back to its first item, with animation, for each LoadState emitted,
 * whatever its value.
 */
package com.android.zcore_ui.compose.animated

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

internal class AnimatedLazyScrollToTopCollector(private val state: LazyStaggeredGridState) :
    FlowCollector<LoadState> {
    override suspend fun emit(value: LoadState) {
        state.animateScrollToItem(0)
    }
}
