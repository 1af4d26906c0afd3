/*
 * Converts a data-layer product into the display model, turning its optional source fields into
 * empty strings, zero or false so the view model gets no nulls.
 */
@file:JvmName("ProductUiModelKt")

package com.zenlaro.zfeature_happy_shop.presentation.views.models

import com.zenlaro.zfeature_happy_shop.data.model.HappyShopProduct

fun HappyShopProduct.toUiModel(): ProductUiModel {
    // Only the first image is kept, isLoading keeps its default false, and discount stays 0 unless
    // both prices are present.
    return ProductUiModel(
        id = id,
        image = productImages.firstOrNull().orEmpty(),
        title = name,
        store = merchantName.orEmpty(),
        currentPrice = salePrice?.toString().orEmpty(),
        originalPrice = normalPrice?.toString().orEmpty(),
        // Percentage off the normal price, truncated to a whole number
        discount = if (normalPrice != null && salePrice != null) {
            ((normalPrice - salePrice) / normalPrice * 100).toInt()
        } else 0,
        currency = "R",
        wishListed = favored ?: false,
        url = redirectLink.orEmpty()
    )
}
