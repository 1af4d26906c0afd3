/*
 * Gives a list scroll state that survives configuration changes and the list leaving the
 * composition. Saved state restores it while the screen lives; after disposal a file-level map
 * keeps the last position by key.
 */
package com.android.zcore_ui.compose.state

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.saveable.rememberSaveable

// Last scroll position per key, kept after the list leaves the composition
private val saveMap: MutableMap<String, KeyParams> =
    LinkedHashMap<String, KeyParams>()

@Composable
fun rememberForeverLazyListState(
    key: String,
    params: String = "",
    index: Int = 0,
    scrollOffset: Int = 0
): LazyListState {

    val listState = rememberSaveable(saver = LazyListState.Saver) {
        // A stored entry is reused only if its params match: saved under "a" but now asked for "b"
        // falls back to index and scrollOffset.
        val keyParams = saveMap[key].let {
            if (it?.params == params)
                it
            else
                null
        }
        LazyListState(
            keyParams?.index ?: index,
            keyParams?.scrollOffset ?: scrollOffset
        )
    }

    DisposableEffect(key1 = Unit) {
        onDispose {
            // Entries are only overwritten, never removed.
            saveMap[key] = KeyParams(params, listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset)
        }
    }
    return listState
}
