package com.zenlaro.zfeature_happy_shop.presentation.viewmodels

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on a search query only when it is empty or has at least 3 characters.
 */
class FilteredSearchCollector(private val collector: FlowCollector<String>):
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Empty passes so a cleared query still reaches the collector; "ab" is dropped, "abc"
        // passes.
        if (value.isEmpty() || value.length >= 3) {
            collector.emit(value)
        }
    }
}
