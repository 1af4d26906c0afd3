/*
 * Turns each loaded page of search results into one product-view event on the view model, tagged
 * with the search list type.
 */
package com.zenlaro.zfeature_happy_shop.presentation.viewmodels

import com.android.zcore.logcat.ZapperLog
import com.zenlaro.zfeature_happy_shop.data.model.request.HappyShopProductEventRequest
import com.zenlaro.zfeature_happy_shop.data.model.request.ProductEventType
import com.zenlaro.zfeature_happy_shop.data.model.request.ProductListType

/**
 * Callback when a search products page is loaded; reports a product view event for its ids.
 */
internal class SearchPageLoadedHandler(private val model: HappyShopViewModel): ((List<String>) -> Unit) {
    override fun invoke(itemIds: List<String>) {
        ZapperLog.d("HappyShopViewModel", "Search products page loaded: $itemIds")
        model.addProductEvent(
            HappyShopProductEventRequest(
                itemIds.toString().replace("[","")
                    .replace("]",""),
                ProductEventType.PRODUCT_VIEW.eventType,
                ProductListType.SEARCH.listType
            )
        )
    }
}
