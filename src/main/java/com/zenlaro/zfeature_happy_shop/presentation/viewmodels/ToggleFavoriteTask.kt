/*
 * Builds a request with the inverse of the product's wishListed flag and records an add or remove
 * tracking call. It then collects the repository result into FavoriteResultCollector, which
 * updates the view model state.
 */
package com.zenlaro.zfeature_happy_shop.presentation.viewmodels

import com.zenlaro.zfeature_happy_shop.data.model.request.ToggleFavoriteRequest
import com.zenlaro.zfeature_happy_shop.presentation.views.models.ProductUiModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

/**
 * Task that toggles (adds/removes) a favorite.
 */
internal class ToggleFavoriteTask(
    private val product: ProductUiModel,
    private val model: HappyShopViewModel
) {

    suspend fun execute() {
        val request = ToggleFavoriteRequest(
            product.id,
            !product.wishListed
        )

        // Tracking runs before the request is sent, so it is recorded even if the call fails.
        if (product.wishListed) {
            model.trackWishlistRemoved(product.id)
        } else {
            model.trackWishlistAdded(product.id)
        }

        // flowOn moves only the upstream repository work to IO, so collection and state updates
        // stay in the caller's context.
        model.repository.toggleFavorites(
            (model._accountModel.value!!).email,
            request
        ).flowOn(Dispatchers.IO)
            .collect(FavoriteResultCollector(model, product))
    }
}
