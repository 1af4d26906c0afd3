/*
 * Publishes each page of recommended products as UI models into the view model's paging data,
 * replacing any category or on-sale page held there before.
 */
package com.zenlaro.zfeature_happy_shop.presentation.viewmodels

import androidx.paging.PagingData
import androidx.paging.map

import com.zenlaro.zfeature_happy_shop.data.model.HappyShopProduct
import com.zenlaro.zfeature_happy_shop.presentation.views.models.toUiModel

import kotlinx.coroutines.flow.FlowCollector

internal class RecommendedProductsCollector(
    private val model: HappyShopViewModel,
) : FlowCollector<PagingData<HappyShopProduct>> {
    override suspend fun emit(value: PagingData<HappyShopProduct>) {
        model._pagingData.value = value.map { it.toUiModel() }
    }
}
