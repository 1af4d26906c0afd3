/*
 * Pairs each product list constant with the lowercase string held in listType.
 */
package com.zenlaro.zfeature_happy_shop.data.model.request

enum class ProductListType(val listType: String) {
    RECOMMENDED("recommended"),
    FAVORITES("favorites"),
    SALE("sale"),
    SEARCH("search"),
    CATEGORY("category")
}
