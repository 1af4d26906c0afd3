/*
 * Body of the favorite-toggle POST, pairing a product id with an isFavorite flag under their
 * SerializedName keys.
 */
package com.zenlaro.zfeature_happy_shop.data.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ToggleFavoriteRequest(
    @Expose
    @SerializedName("productId")
    val productId: String,
    @Expose
    @SerializedName("isFavorite")
    val isFavorite: Boolean
) : Serializable
