package com.zenlaro.zfeature_happy_shop.presentation.viewmodels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow of search queries that skips non-empty queries shorter than 3 characters.
 */
class SearchQueryFilterFlow(private val upstream: Flow<String>) :
    Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collect wraps the caller's collector, so the length filter applies per collection
        // of upstream.
        upstream.collect(FilteredSearchCollector(collector))
    }
}
