/*
 * Converts each page of category products to UI models and publishes it in the view model's paging
 * data. The on-sale and recommended collectors write the same field, so the latest emission
 * replaces it.
 */
package com.zenlaro.zfeature_happy_shop.presentation.viewmodels

import androidx.paging.PagingData
import androidx.paging.map

import com.zenlaro.zfeature_happy_shop.data.model.HappyShopProduct
import com.zenlaro.zfeature_happy_shop.presentation.views.models.toUiModel

import kotlinx.coroutines.flow.FlowCollector

internal class CategoryProductsCollector(
    private val model: HappyShopViewModel,
) : FlowCollector<PagingData<HappyShopProduct>> {
    override suspend fun emit(value: PagingData<HappyShopProduct>) {
        model._pagingData.value = value.map { it.toUiModel() }
    }
}
