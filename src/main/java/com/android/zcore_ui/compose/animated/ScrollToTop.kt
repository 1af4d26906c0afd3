/*
 * Animates the list back to the first item at zero offset, logging any failure instead of
 * propagating it.
 */
package com.android.zcore_ui.compose.animated

import androidx.compose.foundation.lazy.LazyListState
import com.android.zcore.logcat.ZapperLog
import java.util.concurrent.CancellationException

/**
 * Scroll list to top.
 */
suspend fun scrollToTop(state: LazyListState) {
    try {
        state.animateScrollToItem(0, scrollOffset = 0)
    } catch (e: CancellationException) {
        // Cancellation, such as an interrupted scroll, is logged rather than rethrown.
        ZapperLog.e("AnimatedLazyColumn", "Error scrolling to top", e)
    } catch (e: Exception) {
        ZapperLog.e("AnimatedLazyColumn", "Error scrolling to top", e)
    }
}
