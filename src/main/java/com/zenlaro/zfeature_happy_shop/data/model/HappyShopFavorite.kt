/*
 * Gson-mapped reply holding two flags read from the JSON keys Success and IsFavorite.
 */
package com.zenlaro.zfeature_happy_shop.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A missing key is not an error: Gson leaves that flag false.
 */
data class HappyShopFavorite(
    @Expose @SerializedName("Success")
    val success: Boolean,
    @Expose @SerializedName("IsFavorite")
    val isFavorite: Boolean
) : Serializable
