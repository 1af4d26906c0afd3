/*
 * Reacts to each toggle-favorite result by storing its payload as the event result and inverting
 * wishListed for the product with the same id, in both the paging list and, when loaded, the
 * favorites list. The flag is negated locally rather than read from value.data.
 */
package com.zenlaro.zfeature_happy_shop.presentation.viewmodels

import androidx.paging.map
import com.android.zcore.ZapperFlowResource
import com.zenlaro.zfeature_happy_shop.presentation.views.models.ProductUiModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies a toggle favorite result to the event result, paging data and favorites state.
 */
internal class FavoriteResultCollector(
    private val model: HappyShopViewModel,
    private val product: ProductUiModel
) : FlowCollector<ZapperFlowResource<Boolean>> {
    override suspend fun emit(value: ZapperFlowResource<Boolean>) {
        // Stored as-is, whatever the status of the resource.
        model._eventResult.value = value.data

        model._pagingData.value =
            model._pagingData.value.map { oneOfPagingData ->
                if (oneOfPagingData.id == product.id) {
                    oneOfPagingData.copy(wishListed = !oneOfPagingData.wishListed)
                } else {
                    oneOfPagingData
                }
            }

        val favoriteState = model._favoriteUiState.value
        // Loading or other states are left untouched; only a Success list is rewritten.
        if (favoriteState is FavoriteUiState.Success) {
            // For example, product "p1" with wishListed true becomes false and all other items
            // stay the same. The result is wrapped in a new ArrayList, so Success holds a new
            // list.
            model._favoriteUiState.value =
                FavoriteUiState.Success(ArrayList(favoriteState.data
                    .map { oneOfFavorite ->
                        if (oneOfFavorite.id == product.id) {
                            oneOfFavorite.copy(wishListed = !oneOfFavorite.wishListed)
                        } else {
                            oneOfFavorite
                        }
                    }))
        }
    }
}
