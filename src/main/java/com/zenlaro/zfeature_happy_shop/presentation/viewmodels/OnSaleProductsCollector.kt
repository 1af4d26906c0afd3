/*
 * Publishes each page of on-sale products as UI models into the shared paging data field, which
 * the category and recommended collectors also write.
 */
package com.zenlaro.zfeature_happy_shop.presentation.viewmodels

import androidx.paging.PagingData
import androidx.paging.map

import com.zenlaro.zfeature_happy_shop.data.model.HappyShopProduct
import com.zenlaro.zfeature_happy_shop.presentation.views.models.toUiModel

import kotlinx.coroutines.flow.FlowCollector

internal class OnSaleProductsCollector(
    private val model: HappyShopViewModel,
) : FlowCollector<PagingData<HappyShopProduct>> {
    override suspend fun emit(value: PagingData<HappyShopProduct>) {
        model._pagingData.value = value.map { it.toUiModel() }
    }
}
