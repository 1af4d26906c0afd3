/*
 * Maps the favorites loading flow to FavoriteUiState. A successful load converts the products to
 * UI models, logs them and reports a product view event for the favorites list before it publishes
 * the result.
 */
package com.zenlaro.zfeature_happy_shop.presentation.viewmodels

import com.android.zcore.ZapperFlowResource
import com.android.zcore.logcat.ZapperLog
import com.zenlaro.zfeature_happy_shop.data.model.HappyShopProduct
import com.zenlaro.zfeature_happy_shop.data.model.request.HappyShopProductEventRequest
import com.zenlaro.zfeature_happy_shop.data.model.request.ProductEventType
import com.zenlaro.zfeature_happy_shop.data.model.request.ProductListType
import com.zenlaro.zfeature_happy_shop.presentation.views.models.ProductUiModel
import com.zenlaro.zfeature_happy_shop.presentation.views.models.toUiModel

import kotlinx.coroutines.flow.FlowCollector

internal class FavoriteProductsCollector(
    private val model: HappyShopViewModel,
    private val currentData: ArrayList<ProductUiModel>,
) : FlowCollector<ZapperFlowResource<ArrayList<HappyShopProduct>>> {
    override suspend fun emit(value: ZapperFlowResource<ArrayList<HappyShopProduct>>) {
        model._favoriteUiState.value =
            when (value) {
                is ZapperFlowResource.Loading -> {
                    // Loading keeps the favorites already held instead of clearing them.
                    FavoriteUiState.Loading(currentData)
                }

                is ZapperFlowResource.EmptySuccess -> {
                    FavoriteUiState.Success(arrayListOf())
                }

                is ZapperFlowResource.Error -> {
                    // An Error without a message still produces an Error state, with an empty message.
                    FavoriteUiState.Error(value.message ?: "")
                }

                is ZapperFlowResource.Success -> {
                    val favoriteProductsUiModel = arrayListOf<ProductUiModel>()
                    // Null data in a Success is treated as an empty list.
                    value.data?.forEach {
                        favoriteProductsUiModel.add(it.toUiModel())
                    }

                    ZapperLog.d("HappyShopViewModel", "FavoriteProductsUiModel: $favoriteProductsUiModel")

                    // The product ids are sent as one string built by the list's toString. For
                    // example, ids 12 and 34 give "[12, 34]", and an empty list gives "[]".
                    try {
                        model.addProductEvent(
                            HappyShopProductEventRequest(
                                productId = favoriteProductsUiModel.map { it.id }.toString(),
                                eventType = ProductEventType.PRODUCT_VIEW.eventType,
                                listType = ProductListType.FAVORITES.listType,
                            ),
                        )
                    } catch (e: Exception) {
                        // Any Exception thrown by the event call is logged and dropped, so a
                        // failed event report does not block the Success state below.
                        ZapperLog.e("HappyShopViewModel", e.message, e)
                    }

                    // Published after the event call returns or fails.
                    FavoriteUiState.Success(favoriteProductsUiModel)
                }
            }
    }
}
