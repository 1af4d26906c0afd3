/*
 * Holds one product's display fields, with prices kept as ready-made strings and defaults so a
 * card can be built from identity, image, text and prices alone.
 */
package com.zenlaro.zfeature_happy_shop.presentation.views.models

data class ProductUiModel(
    val id: String,
    val image: String,
    val title: String,
    val store: String,
    val currentPrice: String,
    val originalPrice: String,
    val discount: Int,
    val currency: String = "R",
    val wishListed: Boolean = false,
    val url: String = "",
    val isLoading: Boolean = false,
)
