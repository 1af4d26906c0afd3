/*
 * Pairs each event constant with a wire string, which for PRODUCT_VIEW differs from its name.
 */
package com.zenlaro.zfeature_happy_shop.data.model.request

enum class ProductEventType(val eventType: String) {
    PRODUCT_REDIRECT("product_redirect"),
    PRODUCT_FAVORISED("product_favorised"),
    PRODUCT_UNFAVORISED("product_unfavorised"),
    PRODUCT_VIEW("product_viewed"),
}
