/*
 * Streams the repository's search results for one query into a collector, keyed by the account
 * email, and attaches a page-loaded callback that reports view events.
 */
package com.zenlaro.zfeature_happy_shop.presentation.viewmodels

import androidx.paging.PagingData
import com.zenlaro.zfeature_happy_shop.data.model.HappyShopProduct
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Loads the search results for a query into the collector.
 */
class SearchResultsLoader(
    private val model: HappyShopViewModel
) {
    suspend fun load(collector: FlowCollector<PagingData<HappyShopProduct>>, query: String) {
        // emitAll suspends until the repository flow ends or is cancelled. If _accountModel is
        // null, !! throws.
        collector.emitAll(
            model.repository.searchProducts(
                (model._accountModel.value!!).email,
                query,
                SearchPageLoadedHandler(model)
            )
        )
    }
}
