/*
 * Collects load states and animates the staggered grid back to its first item on every emitted
 * state, whatever its kind.
 */
package com.android.zcore_ui.compose.animated

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

internal class AnimatedLazyPagingScrollToTop(
    private val state: LazyStaggeredGridState,
) : FlowCollector<LoadState> {

    override suspend fun emit(value: LoadState) {
        state.animateScrollToItem(0)
    }
}
