/*
 * Body of the product-event POST, carrying a product id and event and list types as plain strings
 * under their SerializedName keys.
 */
package com.zenlaro.zfeature_happy_shop.data.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class HappyShopProductEventRequest(
    @Expose
    @SerializedName("productId")
    val productId: String,
    @Expose
    @SerializedName("eventType")
    val eventType: String,
    @Expose
    @SerializedName("listType")
    val listType: String
) : Serializable
