/*
 * Converts each searched-products paging snapshot to UI models and publishes it as the view
 * model's paging data.
 */
package com.zenlaro.zfeature_happy_shop.presentation.viewmodels

import androidx.paging.PagingData
import androidx.paging.map
import com.zenlaro.zfeature_happy_shop.data.model.HappyShopProduct
import com.zenlaro.zfeature_happy_shop.presentation.views.models.toUiModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps searched products to UI models and publishes them as paging data.
 */
internal class SearchProductsPagingCollector(private val model: HappyShopViewModel) :
    FlowCollector<PagingData<HappyShopProduct>> {
    override suspend fun emit(value: PagingData<HappyShopProduct>) {
        // Replaces the previous snapshot, so wishListed flips made on the old PagingData are not
        // carried over.
        model._pagingData.value =
            value.map { searchResult -> searchResult.toUiModel() }
    }
}
