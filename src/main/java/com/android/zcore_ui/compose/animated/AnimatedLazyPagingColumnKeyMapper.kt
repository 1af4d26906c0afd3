/*
 * Returns a key mapper that maps every paging item to null.
 */
package com.android.zcore_ui.compose.animated

import androidx.paging.compose.LazyPagingItems

val <T : Any> LazyPagingItems<T>.animatedLazyPagingKeyMapper: (item: T) -> Any?
    get() = AnimatedLazyPagingColumnKeyMapper@ { item ->
        null
    }
